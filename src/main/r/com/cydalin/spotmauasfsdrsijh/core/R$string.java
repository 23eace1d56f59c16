/*
 * Constant IDs of string resources for the app name, album media types and device product names.
 * Text is looked up by ID, for example through ResUtils.getString2.
 */
package com.cydalin.spotmauasfsdrsijh.core;

public final class R$string {
    public final static int app_name = 2131099741;

    /**
     * Album type labels. The IDs run consecutively from 2131099722 to 2131099728 in the order
     * declared.
     */
    public final static int album_type_alarm_image = 2131099722;
    public final static int album_type_alarm_video = 2131099723;
    public final static int album_type_capture_image = 2131099724;
    public final static int album_type_capture_video = 2131099725;
    public final static int album_type_normal_video = 2131099726;
    public final static int album_type_scenecapture_image = 2131099727;
    public final static int album_type_scenecapture_video = 2131099728;

    /**
     * Product name IDs are not in declared order. str_name_outletusb (2131101031) follows
     * str_name_switcher (2131101042), so index them by name and never by arithmetic.
     */
    public static final int str_name_product_ipc = 2131101036;
    public static final int str_name_product_ipc_spotmau = 2131101037;
    public static final int str_name_product_unknown = 2131101038;
    public static final int str_name_switcher = 2131101042;
    public static final int str_name_outletusb = 2131101031;
    public static final int str_name_switcherN1 = 2131101043;
    public static final int str_name_switcherN2 = 2131101044;
    public static final int str_name_switcherN3 = 2131101045;
    public static final int str_name_outlet = 2131101030;
    public static final int str_name_sensor_temp = 2131101040;
    public static final int str_name_sensor_infrared = 2131101039;
    public static final int str_name_sensordoorcontact = 2131101041;

    /**
     * Curtain, door lock and doorbell names, with IDs 2131101032 to 2131101035.
     */
    public static final int str_name_product_curtain_lr = 2131101032;
    public static final int str_name_product_curtain_up_down = 2131101033;
    public static final int str_name_product_doorlock = 2131101035;
    public static final int str_name_product_doorbell = 2131101034;

    /**
     * Channel prefix and box names, the lowest IDs in this product range.
     */
    public static final int str_name_channel_pefix = 2131101029;
    public static final int str_name_cbox = 2131101028;

}
