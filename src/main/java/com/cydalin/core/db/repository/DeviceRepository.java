/*
 * Converts Device models to and from stored EZDevice rows and runs single-device insert, update,
 * delete and lookup through one DAO taken from EzDatabaseManager when the class loads. Writes
 * encrypt the extra data with DesCipher and tag the row "new". Reads decrypt the extra data only
 * for rows that carry that tag.
 */
package com.cydalin.core.db.repository;

import com.cydalin.common.util.DesCipher;
import com.cydalin.core.db.EzDatabaseManager;
import com.cydalin.core.db.bean.EZDevice;
import com.cydalin.core.db.dao.EZDeviceDao;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;

import java.util.List;

public class DeviceRepository {

    private static DeviceRepository instance;
    private static EZDeviceDao deviceDao = EzDatabaseManager.getInstance().getDeviceDao();


    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static DeviceRepository getInstance() {
        if (instance == null){
            instance = new DeviceRepository();
        }
        return instance;
    }

    /**
     * Device--
     * @param id
     */
    public int deleteDevice(String id) {
        deviceDao.deleteByKey(id);
        // Returns 1 whether or not a row with this key existed.
        return 1;
    }

    /**
     * Device++
     * @param device
     */
    public long insertDevice(Device device) {
        if(device == null) {
            return -1;
        }
        EZDevice ezDevice = toEzDevice(device);
        if (ezDevice != null) {
            try {
                // If encryption throws, the extra field keeps its unencrypted value and the status
                // is not set to "new", so toDeviceModel later skips decryption for that row.
                ezDevice.setExtra(DesCipher.encrypt(ezDevice.getExtra()));
                ezDevice.setExtraStatus("new");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return deviceDao.insert(ezDevice);
    }

    public int updateDevice(final Device device){
        if(device == null) {
            return -1;
        }
        EZDevice ezDevice = toEzDevice(device);
        if (ezDevice != null) {
            try {
                ezDevice.setExtra(DesCipher.encrypt(ezDevice.getExtra()));
                ezDevice.setExtraStatus("new");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        deviceDao.update(ezDevice);
        // Returns 1 whatever the update matched; the row is located by the id copied in
        // toEzDevice.
        return 1;
    }

    /**
     * Device==
     * @param id
     */
    public Device queryDevice(String id){
        // Only the first matching row is used, and null is returned when no row has this id.
        List<EZDevice> list =  deviceDao.queryBuilder().where(EZDeviceDao.Properties.id.eq(id)).list();
        if(list != null && list.size() > 0 && list.get(0) != null) {
            return toDeviceModel(list.get(0));
        }
        return null;
    }

    private EZDevice toEzDevice(Device device) {
        EZDevice ezDevice = new EZDevice();
        ezDevice.setId(device.id);
        ezDevice.setCategoryId(device.category.id);
        ezDevice.setProductId(device.productId);
        ezDevice.setName(device.name);
        ezDevice.setNickNo(device.nickName);
        ezDevice.setFirmwareVerion(device.firmwareVerion);
        ezDevice.setSecureData(device.getSecureData());
        ezDevice.setExtra(device.getExtraData());
        ezDevice.setExtendData(device.getExtendData());
        return ezDevice;
    }

    private Device toDeviceModel(EZDevice ezDevice) {
        // The stored category id selects the DeviceCategory, which builds the concrete Device from
        // the id and product id before the other fields are copied in.
        Device device = DeviceCategory.valueOf(ezDevice.getCategoryId()).createDevice(ezDevice.getId(), ezDevice.getProductId());
        device.name = ezDevice.getName();
        device.nickName = ezDevice.getNickNo();
        device.firmwareVerion = ezDevice.getFirmwareVerion();
        // A row whose status is not "new" or whose extra is null leaves the device's extra data as
        // it was created; a decryption failure is printed and leaves it the same way.
        if("new".equals(ezDevice.getExtraStatus()) && ezDevice.getExtra() != null) {
            try {
                device.setExtraData(DesCipher.decrypt(ezDevice.getExtra()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        device.setExtendData(ezDevice.getExtendData());
        device.setSecureData(ezDevice.getSecureData());
        return device;
    }

}
