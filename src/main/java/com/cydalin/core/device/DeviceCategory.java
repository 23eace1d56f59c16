/*
 * Classifies devices into a two-level tree of categories, each with a numeric id and able to build
 * the device object for itself. Every constant overrides createDevice, which picks the concrete
 * Device class for that category, and parentType, which links concrete categories to the Sensor or
 * Control groups or directly to All. All and Unknown have no parent. valueOf(int) turns a raw id
 * into a category, falling back to Unknown, and that category's createDevice then builds the
 * device; grouping categories only yield UnknownDevice. Display names are not stored here but
 * looked up by id in ProductStore.
 */
package com.cydalin.core.device;

import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.curtain.CurtainDevice;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.ipc.spotmau.SpotmauDoorbellDevice;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.business.device.light.LightDevice;
import com.cydalin.business.device.outlet.bean.Outlet;
import com.cydalin.business.device.sensor.bean.DoorContact;
import com.cydalin.business.device.sensor.bean.InfraredSensor;
import com.cydalin.business.device.sensor.bean.TemperHumidityDevice;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.core.coap.bean.UnknownDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备类别
 */
public enum DeviceCategory {
    /**
     * Fallback for ids that match no constant; it sits outside the tree, so its parent is null.
     */
    Unknown(100000) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new UnknownDevice(deviceId, productId);
        }

        @Override
        public DeviceCategory parentType() {
            return null;
        }
    },

    /**
     * Root of the tree; like Sensor and Control it is only a grouping node, so creating a device
     * from it yields an UnknownDevice.
     */
    All(1) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new UnknownDevice(deviceId, productId);
        }

        @Override
        public DeviceCategory parentType() {
            return null;
        }
    },

    /**
     * Parent group for the door contact, infrared and temperature-humidity sensor categories.
     */
    Sensor(3) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new UnknownDevice(deviceId, productId);
        }

        @Override
        public DeviceCategory parentType() {
            return DeviceCategory.All;
        }
    },

    /**
     * Parent group for the outlet, switcher, door lock, IPC, doorbell, curtain and LED light
     * categories.
     */
    Control(4) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new UnknownDevice(deviceId, productId);
        }

        @Override
        public DeviceCategory parentType() {
            return DeviceCategory.All;
        }
    },

    //100 中控
    CentralBox(100) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new CBoxDevice(deviceId, productId);
        }

        // The central box is attached straight to All instead of to one of the two groups.
        @Override
        public DeviceCategory parentType() {
            return DeviceCategory.All;
        }
    },

    //传感器 门磁
    SensorDoorContact(200) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new DoorContact(deviceId, productId);
        }

        @Override
        public DeviceCategory parentType() {
            return DeviceCategory.Sensor;
        }
    },

    //红外
    SensorInfrared(220) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new InfraredSensor(deviceId, productId);
        }

        @Override
        public DeviceCategory parentType() {
            return DeviceCategory.Sensor;
        }
    },

    //温湿度传感器
    SensorTemperHumidity(260) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new TemperHumidityDevice(deviceId, productId);
        }

        @Override
        public DeviceCategory parentType() {
            return DeviceCategory.Sensor;
        }
    },

    //500
    Outlet(500) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new Outlet(deviceId, productId);
        }

        @Override
        public DeviceCategory parentType() {
            return DeviceCategory.Control;
        }
    },


    //Switch
    Switcher(510) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new SwitcherDevice(deviceId, productId);
        }

        @Override
        public DeviceCategory parentType() {
            return Control;
        }
    },

    //520 Door Lock
    DoorLock(520) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new DoorLockDevice(deviceId, productId);
        }

        @Override
        public DeviceCategory parentType() {
            return DeviceCategory.Control;
        }
    },

    //530 IPC
    IPC(530) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new SpotmauIpcDevice(deviceId, productId);
        }

        @Override
        public DeviceCategory parentType() {
            return DeviceCategory.Control;
        }
    },

    //540 Doorbell
    Doorbell(540) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new SpotmauDoorbellDevice(deviceId, productId);
        }

        @Override
        public DeviceCategory parentType() {
            return Control;
        }
    },

    //Curtain
    Curtain(550) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            return new CurtainDevice(deviceId, productId);
        }

        @Override
        public DeviceCategory parentType() {
            return Control;
        }
    },

    LedLight(560) {
        @Override
        public Device createDevice(String deviceId, int productId) {
            // Unlike the other factories, this one also hands its own category to the LightDevice
            // constructor.
            return new LightDevice(deviceId, productId, LedLight);
        }

        @Override
        public DeviceCategory parentType() {
            return Control;
        }
    },
    /**
     * The lone semicolon closes the constant list, which Java requires before the static method,
     * field and constructor below.
     */
    ;


    /**
     * 支持的设备类别映射表
     */
    public static List<DeviceCategory> getSupportedCategories() {
        // A new list is built on every call, so callers may change it freely; it holds only the
        // leaf categories, leaving out Unknown, All, Sensor and Control, in the order central box,
        // sensors, then control devices.
        List<DeviceCategory> devType = new ArrayList<>();
        //中控、传感器
        devType.add(CentralBox);
        devType.add(SensorDoorContact);
        devType.add(SensorInfrared);
        devType.add(SensorTemperHumidity);
        //控制类
        devType.add(Outlet);
        devType.add(Switcher);
        devType.add(DoorLock);
        devType.add(IPC);
        devType.add(Doorbell);
        devType.add(Curtain);
        devType.add(LedLight);
        return devType;
    }

    /**
     * Ids must stay unique: valueOf returns the first constant in declaration order whose id
     * matches, so a duplicate would hide the later one.
     */
    public final int id;

    /**
     * Linear scan over values(); for example 530 gives IPC, while 999 matches nothing and gives
     * Unknown, so the result is never null.
     */
    public static DeviceCategory valueOf(int id) {
        DeviceCategory category = Unknown;
        for (DeviceCategory c : DeviceCategory.values()) {
            if (c.id == id) {
                category = c;
                break;
            }
        }
        return category;
    }

    DeviceCategory(int id) {
        this.id = id;
    }

    /**
     * 创建类型设备对象
     */
    public abstract Device createDevice(String deviceId, int productId);

    /**
     * 父类类型
     */
    public abstract DeviceCategory parentType();

    /**
     * The name is fetched from the ProductStore singleton by id on each call rather than stored in
     * the enum.
     */
    public String getCategoryName() {
        return ProductStore.getInstance().getCategoryName(id);
    }
}
