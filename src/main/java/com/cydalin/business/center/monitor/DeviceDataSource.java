/*
 * Holds the app's in-memory device list and tells registered listeners when it changes. Reads and
 * writes of the list happen under one lock object. Changes find devices by id, merge name and
 * group changes into the stored instance, and then send notifications through four listener lists.
 * Listeners are held as weak references. Each notification runs at once when the caller is on the
 * main thread; otherwise it is posted to a main-looper Handler. findDevicesByProductId,
 * findDevicesByType, getAllDevices and getSupportedDevices return new lists, so callers can
 * iterate them without the lock.
 */
package com.cydalin.business.center.monitor;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cydalin.business.center.event.ChangeKind;
import com.cydalin.business.center.event.DeviceRemovalListener;
import com.cydalin.business.center.event.DeviceTag;
import com.cydalin.business.center.event.DeviceUpdateListener;
import com.cydalin.business.center.event.ListChangeListener;
import com.cydalin.business.center.event.OnDeviceAdded;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ReferenceUtils;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.RemoteConnection;
import com.cydalin.main.AppContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 设备数据管理
 */
public class DeviceDataSource implements DeviceTag {
    /**
     * Order matters here: addDevice inserts new devices at index 0, updateDevices appends them,
     * and getDeviceAt indexes straight into this list. Guarded by lock.
     */
    private ArrayList<Device> devices = new ArrayList<>();
    /**
     * Single monitor for the device list and the listener lists. Blocks on it can nest, because
     * Java monitors are reentrant; for example, addDevice calls indexOfDevice while already
     * holding it.
     */
    private final Object lock = new Object();
    /**
     * Bound to the main looper, so posted notifications always run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A listener stays registered only while something else holds it strongly. Once it has been
     * collected, the notify loops skip its entry, but the entry stays in the list until it is
     * removed or cleared.
     */
    private ArrayList<WeakReference<ListChangeListener>> listChangeListeners = new ArrayList<>();
    /**
     * Receives onDeviceChanged from notifyDeviceChanged.
     */
    private ArrayList<WeakReference<DeviceRemovalListener>>  changeListeners = new ArrayList<>();
    private ArrayList<WeakReference<OnDeviceAdded>> addListeners = new ArrayList<>();
    /**
     * Receives onDeviceRemoved from notifyDeviceRemoved.
     */
    private ArrayList<WeakReference<DeviceUpdateListener>> removeListeners = new ArrayList<>();
    private boolean enabled = false;

    /**
     * Merges an incoming copy into the stored instance instead of replacing it, so references held
     * elsewhere see the update. An empty name or a null group in newDev means keep the old value.
     * Called under lock by addDevice and updateDevices.
     */
    private void updateDevice(Device oldDev, Device newDev){
        boolean changed = false;
        if(!TextUtils.isEmpty(newDev.name) && !newDev.name.equals(oldDev.name)){
            changed = true;
            oldDev.name = newDev.name;
        }

        // Example: stored group A, incoming group B. The device is detached from A and attached to
        // B, and at most one change notification is sent after both checks, even if the name
        // changed as well.
        if(newDev.group != null && !newDev.group.equals(oldDev.group)){
            changed = true;
            if (oldDev.group != null)
                oldDev.group.removeAssociation(oldDev);
            oldDev.group = newDev.group;
            oldDev.group.addAssociation(oldDev);
        }

        if(changed){
            Logger.info("DeviceDataSource", "updateDevice:changed,newDev" + newDev + " oldDev=" + oldDev);
            notifyDeviceChanged(oldDev);
        }
    }

    /**
     * 通知设备列表更改
     * @param devices
     */
    private void notifyListChanged(final List<Device> devices, final ChangeKind kind){
        // Chooses delivery per call. On the main thread, listeners run synchronously, inside the
        // caller's lock. On any other thread, each listener is posted to mainHandler and runs
        // later.
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        // Snapshot of the full list taken now, so a posted callback sees the list as it was at
        // this change, even if later changes happen before it runs.
        final List<Device> listAll = (List<Device>)this.devices.clone();
        for (int i = 0; i < listChangeListeners.size(); i++) {
            final ListChangeListener listener = listChangeListeners.get(i).get();
            if (listener != null) {
                if (mainThread) {
                    listener.onListChanged(listAll, devices, kind);
                } else {//使用拷贝数据，防止用户操作导致数据有误
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onListChanged(listAll, devices, kind);
                        }
                    });
                }
            }
        }
    }

    /**
     * 通知有设备新增
     * @param device
     */
    private void notifyDeviceAdded(final Device device){
        // A null device is dropped and no listener is called.
        if(device != null) {
            boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
            for (int i = 0; i < addListeners.size(); i++) {
                final OnDeviceAdded listener = addListeners.get(i).get();
                if (listener != null) {
                    if (mainThread) {
                        listener.onDeviceAdded(device);
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDeviceAdded(device);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 通知有设备移除
     * @param device
     */
    private void notifyDeviceRemoved(final Device device) {
        if (device != null) {
            boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
            for (int i = 0; i < removeListeners.size(); i++) {
                final DeviceUpdateListener listener = removeListeners.get(i).get();
                if (listener != null) {
                    if (mainThread) {
                        listener.onDeviceRemoved(device);
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDeviceRemoved(device);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 通知有设备更新
     * @param device
     */
    private void notifyDeviceChanged(final Device device) {
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        for (int i = 0; i < changeListeners.size(); i++) {
            final DeviceRemovalListener listener = changeListeners.get(i).get();
            if (listener != null) {
                if (mainThread) {
                    listener.onDeviceChanged(device);
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDeviceChanged(device);
                        }
                    });
                }
            }
        }
    }

    /**
     * Matches on the numeric productId field. Returns an empty list, never null, when nothing
     * matches.
     */
    public List<Device> findDevicesByProductId(int productID) {
        synchronized (lock) {
            ArrayList<Device> products = new ArrayList<>();
            for (int i = 0; i < devices.size(); i++) {
                Device dev = devices.get(i);
                if (productID == dev.productId) {
                    products.add(dev);
                }
            }
            return products;
        }
    }

    /**
     * 按设备类型查找设备
     *
     * @param type 设备类型
     * @return
     */
    public List<Device> findDevicesByType(Class<? extends Device> type) {
        synchronized (lock) {
            ArrayList<Device> results = new ArrayList<>();
            for (int i = 0; i < devices.size(); i++) {
                Device dev = devices.get(i);
                // isAssignableFrom makes subclasses match too: asking for CBoxDevice also returns
                // instances of its subclasses.
                if(type.isAssignableFrom(dev.getClass()))
                    results.add(dev);
            }
            return results;
        }
    }

    /**
     * 清除所有数据,重新初始化
     */
    public void clearAll() {
        // Devices are cleared before listeners, so the current listeners still receive the Remove
        // notifications. After clearListeners, nobody is registered until an add*Listener method
        // is called again.
        clearDevices();
        clearListeners();
        enabled = false;//设置为false
    }

    /**
     * 仅清空数据
     */
    public void clearDevices() {
        synchronized (lock) {
            // Copy taken before clear() so the removed devices can still be reported.
            List<Device> devices = (List<Device>) this.devices.clone();

            this.devices.clear();
            // One Remove batch goes to list listeners first, then one removal callback per device.
            notifyListChanged(devices, ChangeKind.Remove);
            for (Device device : devices) {
                notifyDeviceRemoved(device);
            }
        }
    }

    public void clearListeners(){
        synchronized (lock) {
            listChangeListeners.clear();
            addListeners.clear();
            removeListeners.clear();
            changeListeners.clear();
        }
    }

    /**
     * 添加一个添加回调
     *
     * @param callback 改变后回调
     */
    public void addAddListener(OnDeviceAdded callback) {
        synchronized (lock) {
            // Registration is skipped for null and for a callback that indexOfReference already
            // finds (non-negative index), so adding the same object twice keeps one entry.
            if (callback != null && ReferenceUtils.indexOfReference(addListeners, callback)<0) {
                addListeners.add(new WeakReference<>(callback));
            }
        }
    }

    /**
     * 添加一个改变回调
     *
     * @param callback 改变后回调
     */
    public void addChangeListener(DeviceRemovalListener callback) {
        synchronized (lock) {
            // Same duplicate and null guard as addAddListener.
            if (callback != null && ReferenceUtils.indexOfReference(changeListeners,callback)<0) {
                changeListeners.add(new WeakReference<>(callback));
            }
        }
    }

    /**
     * 添加一个列表改变回调
     *
     * @param callback 改变后回调
     */
    public void addListChangeListener(ListChangeListener callback) {
        synchronized (lock) {
            // Same duplicate and null guard as addAddListener.
            if (callback != null && ReferenceUtils.indexOfReference(listChangeListeners,callback)<0) {
                listChangeListeners.add(new WeakReference<>(callback));
            }
        }
    }

    /**
     * 添加一个删除回调
     *
     * @param callback 改变后回调
     */
    public void addRemoveListener(DeviceUpdateListener callback) {
        synchronized (lock) {
            // Same duplicate and null guard as addAddListener.
            if (callback != null && ReferenceUtils.indexOfReference(removeListeners,callback)<0) {
                removeListeners.add(new WeakReference<>(callback));
            }
        }
    }


    /**
     * 添加一个设备到设备列表中,如果已经存在，则更新改设备
     * @param device
     */
    public void addDevice(Device device){
        synchronized (lock){
            // Matches by id through indexOfDevice; the nested hold on lock is reentrant.
            int index = indexOfDevice(device);
            if(index < 0){
                // New devices go to the front, so index 0 holds the latest device added through
                // this method.
                devices.add(0,device);
                notifyDeviceAdded(device);
                notifyListChanged(Arrays.asList(device), ChangeKind.Add);
            }else{//存在
                // For a known id, no add callbacks fire. notifyDeviceChanged fires only if
                // updateDevice finds a real difference.
                updateDevice(devices.get(index), device);
            }
        }
    }

    /**
     * 把设备移到新组中
     * @param dev
     * @param group
     */
    public void moveDeviceToGroup(Device dev, @NonNull GroupNode group){
        // Works on the stored instance found by id, not on dev itself, and a dev whose id is not
        // in the list is ignored. A change notification is sent even when the new group equals the
        // old one.
        if(dev != null){
            synchronized (lock){
                int index = indexOfDevice(dev);
                if(index >= 0){
                    Device oldDev = devices.get(index);
                    if (oldDev.group != null)
                        oldDev.group.removeAssociation(oldDev);
                    oldDev.group = group;
                    group.addAssociation(oldDev);
                    notifyDeviceChanged(oldDev);
                }
            }
        }
    }

    /**
     * 设置设备所在组的名称
     *  @param device
     * @param group
     */
    public void setGroupName(Device device, @NonNull String group){
        if(device != null && !TextUtils.isEmpty(group)){
            synchronized (lock){
                int index = indexOfDevice(device);
                if(index >= 0){
                    Device oldDev = devices.get(index);
                    // Renames the shared GroupNode object, so every device whose group field
                    // points at this node sees the new name. Only this device is reported as
                    // changed.
                    oldDev.group.groupName = group;
                    notifyDeviceChanged(oldDev);
                }
            }
        }
    }

    /**
     * 删除一个设备
     */
    public void removeDevice(String deviceId) {
        synchronized (lock) {
            // An id that is not in the list leaves everything unchanged and sends nothing.
            int index = indexOfDeviceId(deviceId);
            if (index >= 0) {
                Device device = devices.get(index);
                devices.remove(index);

                // The per-device callback goes first, then the one-element Remove batch.
                notifyDeviceRemoved(device);
                notifyListChanged(Arrays.asList(device), ChangeKind.Remove);
            }
        }
    }

    /**
     * 更新设备在线状态
     * @param devId
     */
    public void updateOnlineState(String devId, boolean isOnline){
        synchronized (lock) {
            // Only the remote channel state changes, and no listener is notified. A device without
            // a remote channel is left as it is.
            int index = ConnectUtil.indexOfDeviceId(devices,devId);
            if(index >= 0) {
                Device device = devices.get(index);
                RemoteConnection remoteConnection = device.getRemoteChannel();
                if(remoteConnection != null) {

                    remoteConnection.setState(isOnline ? DeviceConnectState.Connected : DeviceConnectState.Disconnected);
                    // A CBoxDevice also gets its online flag set through ConnectUtil, true or
                    // false to match isOnline.
                    if (device instanceof CBoxDevice) {
                        if(isOnline)
                            ConnectUtil.setCBoxOnline((CBoxDevice) device, true);
                        else
                            ConnectUtil.setCBoxOnline((CBoxDevice) device, false);
                    }
                    Logger.info("DeviceDataSource","update online device:" + device + ",isonline-" + isOnline);
                }
            }
        }
    }


    /**
     * 更新或添加远程网关设备加入设备列表（如果已经存在）每个设备信息将被用新列表的设备数据替换
     *
     * @param newDevices
     */
    public void updateDevices(List<Device> newDevices) {
        if(newDevices != null){
            List<Device> addList;
            Device dev;
            boolean needNotifyChange = false;
            synchronized (lock) {
                // The log line reads the current Wi-Fi SSID from the app context.
                Logger.info("DeviceDataSource","update local gw:" + NetworkUtils2.getWifiSsidUnquoted(AppContext.getInstance().getContext()));
                addList = new ArrayList<>();
                for (Iterator<Device> iterator = newDevices.iterator(); iterator.hasNext(); ) {
                    dev = iterator.next();
                    // Unknown ids are appended at the end and collected into addList; known ids
                    // are merged through updateDevice. Example: stored [a,b], incoming [b,c]. b is
                    // merged, c is appended to give [a,b,c], and list listeners get one Add batch
                    // with [c]. No onDeviceAdded callback is made on this path.
                    int index = ConnectUtil.indexOfDeviceId(devices, dev.id);
                    if (index < 0) {
                        needNotifyChange = true;
                        devices.add(dev);
                        addList.add(dev);
                    } else {
                        updateDevice(devices.get(index), dev);
                    }
                }

                // Skipped when every incoming id was already known, so a call that only updates
                // sends no list notification.
                if(needNotifyChange)
                    notifyListChanged(addList, ChangeKind.Add);
            }
        }
    }

    /**
     * 获取设备
     *
     * @param index
     * @return
     */
    public Device getDeviceAt(int index) {
        synchronized (lock) {
            // An out-of-range index, including the -1 from a failed lookup, gives null instead of
            // an exception.
            return index >= 0 && index < devices.size() ? devices.get(index) : null;
        }
    }

    /**
     * 通过设备的id获取设备
     *
     * @param name
     * @return
     */
    public Device getDeviceById(String name) {
        // The lookup and the fetch are done under one hold of lock.
        synchronized (lock) {
            int index = indexOfDeviceId(name);
            return getDeviceAt(index);
        }
    }

    /**
     * 获取设备所在的下标
     * @param name
     * @return
     */
    public int indexOfDeviceId(String name){
        synchronized (lock){
            return ConnectUtil.indexOfDeviceId(devices,name);
        }
    }

    /**
     * 获取所有的设备列表
     *
     * @return
     */
    public List<Device> getAllDevices() {
        synchronized (lock) {
            // Shallow copy: the list is new, but the Device objects are the stored ones, so
            // changing a returned device changes the stored state.
            return (List<Device>) this.devices.clone();
        }
    }

    /**
     * 获取所有支持的设备列表
     * @return
     */
    public List<Device> getSupportedDevices(){
        // Copies under the lock, then filters outside it, so the ProductStore lookup does not run
        // while lock is held.
        List<Device> devices = new ArrayList<>();
        synchronized (lock){
            devices.addAll(this.devices);
        }

        List<Integer> ids = ProductStore.getInstance().getSupportedProductIds();
        // Walks backwards so that remove(i) only shifts elements already checked. Example:
        // [p1,p2,p3] with supported ids {1,3}: i=2 keeps p3, i=1 removes p2, i=0 keeps p1.
        for(int i = devices.size() - 1; i >= 0; i --){
            Device dev = devices.get(i);
            if(!ids.contains(dev.productId)){
                devices.remove(i);
            }
        }
        return devices;
    }

    /**
     * 删除一个设备
     * @param dev
     */
    public void removeDeviceByItem(Device dev) {
        if (dev != null) {
            // Removal is by id, so any Device carrying the same id removes the stored one.
            removeDevice(dev.id);
        }
    }

    /**
     * 获取此设备的下标
     *
     * @param dev
     * @return
     */
    public int indexOfDevice(Device dev) {
        // A null device returns -1 before the lock is taken.
        if (dev == null)
            return -1;
        synchronized (lock) {
            return ConnectUtil.indexOfDeviceId(devices, dev.id);
        }
    }

    /**
     * 设置指定设备的名称
     * @param device
     * @param name
     */
    public void setDeviceName(Device device, final String name) {
        // Any name is written, including null or empty, and a change is reported even if the name
        // is the same.
        synchronized (lock){
            int index = indexOfDevice(device);
            if(index >= 0){
                Device dev = devices.get(index);
                dev.name = name;
                notifyDeviceChanged(dev);
            }
        }
    }


    /**
     * Removes the entry that indexOfReference finds. Null or unregistered callbacks are ignored.
     */
    public void removeAddListener(OnDeviceAdded callback) {
        if (callback != null) {
            synchronized (lock) {
                int index = ReferenceUtils.indexOfReference(addListeners, callback);
                if (index >= 0) {
                    addListeners.remove(index);
                }
            }
        }
    }

    public void removeChangeListener(DeviceRemovalListener callback) {
        if (callback != null) {
            synchronized (lock) {
                int index = ReferenceUtils.indexOfReference(changeListeners, callback);
                if (index >= 0) {
                    changeListeners.remove(index);
                }
            }
        }
    }

    public void removeListChangeListener(ListChangeListener callback) {
        if (callback != null) {
            synchronized (lock) {
                int index = ReferenceUtils.indexOfReference(listChangeListeners, callback);
                if (index >= 0) {
                    listChangeListeners.remove(index);
                }
            }
        }
    }

    public void removeRemoveListener(DeviceUpdateListener callback) {
        if (callback != null) {
            synchronized (lock) {
                int index = ReferenceUtils.indexOfReference(removeListeners, callback);
                if (index >= 0) {
                    removeListeners.remove(index);
                }
            }
        }
    }

    /**
     * 判断设备分类是否是要展示
     * @param dev
     * @return
     */
    public boolean isDisplayCategory(Device dev){
        if(dev != null) {
            // Categories All and Unknown are hidden; every other category is shown, and a null
            // device counts as hidden.
            switch (dev.category) {
                case All:
                case Unknown:
                    return false;
            }
            return true;
        }

        return false;
    }

    /**
     * 设置昵称
     * @param device
     * @param nickName
     */
    public void setNickName(Device device, final String nickName){
        // Same pattern as setDeviceName: finds the stored instance by id, writes unconditionally
        // and reports a change.
        synchronized (lock){
            int index = indexOfDevice(device);
            if(index >= 0){
                Device dev = devices.get(index);
                dev.nickName = nickName;
                notifyDeviceChanged(dev);
            }
        }
    }

    public List<Device> getDevicesByProduct(int type) {
        synchronized (lock) {
            // The lookup is done by ConnectUtil; this method only holds lock around the call.
            return ConnectUtil.getDevicesByProduct(type);
        }
    }

    /**
     * 设置数据状态
     * @param enable
     */
    public void setEnabled(boolean enable){
        // Plain write without the lock; clearAll resets it to false.
        this.enabled = enable;
    }

    /**
     * 更新连接状态
     * @param devices
     */
    public void updateConnectState(List<Device> devices){
        // Null or empty input does nothing.
        if(devices != null && devices.size() > 0){
            synchronized (lock){
                int index = -1;
                for(Device device : devices){
                    index = ConnectUtil.indexOfDeviceId(this.devices,device.id);
                    if(index >= 0){
                        // Only the Remote-mode connection state is copied onto the stored device
                        // with the same id. Other fields, unknown ids and listeners are left
                        // untouched.
                        DeviceConnectState state = device.getDeviceConnectState(ConnectionMode.Remote);
                        this.devices.get(index).setDeviceConnectState(ConnectionMode.Remote,state);
                    }
                }
            }
        }
    }

}
