/*
 * Links each custom view's XML attributes to slots in a styled-attribute lookup. Every int[] lists
 * the attribute resource IDs that one view reads, and each int constant named Array_attr is the
 * position of that attribute inside the array its prefix names. A view passes the array to
 * Context.obtainStyledAttributes and reads the returned TypedArray with the matching index, so an
 * index means something only alongside its own array. Every array shown lists its IDs in ascending
 * order, and that ID order, not name order, sets each index.
 */
package com.cydalin.spotmauasfsdrsijh;

/**
 * The app attribute IDs 0x7f010000 to 0x7f010059 make 90 attributes, and each appears in exactly
 * one array, in consecutive runs. The one extra entry across all arrays is the framework ID in
 * RecyclerView, giving 91 array slots in total.
 */
public final class R$styleable {
    /**
     * Indices follow attribute ID, not name: addType is 0 (0x7f010000), updateDynamic is 1
     * (0x7f010001), and imageSrc is 2 (0x7f010002).
     */
    public static final int AddButton_addType = 0x00000000;
    public static final int AddButton_imageSrc = 0x00000002;
    public static final int AddButton_updateDynamic = 0x00000001;
    public static final int AutoScrollViewPager_ez_asvp_dot = 0x00000001;
    public static final int AutoScrollViewPager_ez_asvp_num = 0x00000000;
    public static final int AutoScrollViewPager_ez_asvp_period = 0x00000002;
    public static final int CurtainProgress_layout = 0x00000000;
    public static final int CurtainProgress_leftOpen = 0x00000001;
    /**
     * CurtainView indices are written in hex, so 0x0a to 0x13 mean 10 to 19.
     */
    public static final int CurtainView_curtain_double_img_close = 0x00000008;
    public static final int CurtainView_curtain_double_img_left = 0x00000006;
    public static final int CurtainView_curtain_double_img_offline = 0x00000009;
    public static final int CurtainView_curtain_double_img_right = 0x00000007;
    public static final int CurtainView_curtain_icon_left = 0x00000010;
    public static final int CurtainView_curtain_icon_lr = 0x00000011;
    public static final int CurtainView_curtain_icon_right = 0x00000012;
    public static final int CurtainView_curtain_single_img_close = 0x00000004;
    public static final int CurtainView_curtain_single_img_offline = 0x00000005;
    public static final int CurtainView_curtain_single_img_open = 0x00000003;
    public static final int CurtainView_curtain_top_img_close = 0x00000001;
    public static final int CurtainView_curtain_top_img_offline = 0x00000002;
    public static final int CurtainView_curtain_top_img_open = 0x00000000;
    public static final int CurtainView_curtain_up_down_img_close = 0x0000000e;
    public static final int CurtainView_curtain_up_down_img_offline = 0x0000000f;
    public static final int CurtainView_curtain_up_down_img_open = 0x0000000d;
    public static final int CurtainView_curtain_up_down_top_img_close = 0x0000000b;
    public static final int CurtainView_curtain_up_down_top_img_offline = 0x0000000c;
    public static final int CurtainView_curtain_up_down_top_img_open = 0x0000000a;
    /**
     * 0x13 is 19, the last slot of the 20-entry CurtainView array, which selects 0x7f01001b
     * (0x7f010008 + 19).
     */
    public static final int CurtainView_curtain_window = 0x00000013;
    /**
     * Curtain_single is a separate one-attribute array, so its only index is 0 and selects
     * 0x7f01001c, not a CurtainView entry.
     */
    public static final int Curtain_single_leftOpenType = 0x00000000;
    public static final int DateSelect_startYear = 0x00000000;
    public static final int DeviceIcon_showStatus = 0x00000000;
    public static final int DeviceIcon_switchDotHeight = 0x00000002;
    public static final int DeviceIcon_switchDotWidth = 0x00000001;
    public static final int DoorlockPwdView_dlBackground = 0x00000002;
    public static final int DoorlockPwdView_dlDotImg = 0x00000001;
    public static final int DoorlockPwdView_dlMaxCount = 0x00000000;
    public static final int MaskImage_image = 0x00000000;
    public static final int MaskImage_mask = 0x00000001;
    /**
     * 0x10 is slot 16 of PullToRefresh, which is 0x7f010036 (0x7f010026 + 16). ptrDrawableBottom
     * at 0x12 (18) is the last of its 19 entries.
     */
    public static final int PullToRefresh_ptrAdapterViewBackground = 0x00000010;
    public static final int PullToRefresh_ptrAnimationStyle = 0x0000000c;
    public static final int PullToRefresh_ptrDrawable = 0x00000006;
    public static final int PullToRefresh_ptrDrawableBottom = 0x00000012;
    public static final int PullToRefresh_ptrDrawableEnd = 0x00000008;
    public static final int PullToRefresh_ptrDrawableStart = 0x00000007;
    public static final int PullToRefresh_ptrDrawableTop = 0x00000011;
    public static final int PullToRefresh_ptrHeaderBackground = 0x00000001;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 0x00000003;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 0x0000000a;
    public static final int PullToRefresh_ptrHeaderTextColor = 0x00000002;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 0x0000000e;
    public static final int PullToRefresh_ptrMode = 0x00000004;
    public static final int PullToRefresh_ptrOverScroll = 0x00000009;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0x00000000;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0x0000000f;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0x0000000d;
    public static final int PullToRefresh_ptrShowIndicator = 0x00000005;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0x0000000b;
    /**
     * Index 0 selects 0x010100c4, whose 0x01 package byte marks a framework attribute rather than
     * one of the app's. It comes first because its ID is below every 0x7f ID, which pushes the
     * app's own RecyclerView attributes to indices 1 through 4.
     */
    public static final int RecyclerView_android_orientation = 0x00000000;
    public static final int RecyclerView_layoutManager = 0x00000001;
    public static final int RecyclerView_reverseLayout = 0x00000003;
    public static final int RecyclerView_spanCount = 0x00000002;
    public static final int RecyclerView_stackFromEnd = 0x00000004;
    /**
     * SettingItemView uses indices 0 to 0x0e across 15 entries. itemChecked at 0x0e (14) selects
     * 0x7f01004b (0x7f01003d + 14).
     */
    public static final int SettingItemView_itemArrow = 0x0000000c;
    public static final int SettingItemView_itemChecked = 0x0000000e;
    public static final int SettingItemView_itemContentColor = 0x00000006;
    public static final int SettingItemView_itemContentSize = 0x00000007;
    public static final int SettingItemView_itemContentText = 0x00000008;
    public static final int SettingItemView_itemLine = 0x0000000d;
    public static final int SettingItemView_itemMode = 0x0000000a;
    public static final int SettingItemView_itemProgressButtonText = 0x00000009;
    public static final int SettingItemView_itemStyle = 0x0000000b;
    public static final int SettingItemView_itemSubTitleColor = 0x00000003;
    public static final int SettingItemView_itemSubTitleSize = 0x00000004;
    public static final int SettingItemView_itemSubTitleText = 0x00000005;
    public static final int SettingItemView_itemTitleColor = 0x00000000;
    public static final int SettingItemView_itemTitleSize = 0x00000001;
    public static final int SettingItemView_itemTitleText = 0x00000002;
    public static final int SlideUnlockView_slide_begin_img = 0x00000001;
    public static final int SlideUnlockView_slide_end_img = 0x00000002;
    public static final int SlideUnlockView_slide_unlock_background = 0x00000000;
    public static final int TitleBarView_center_title_text = 0x00000000;
    public static final int Zxing_scan_hint = 0x00000000;
    /**
     * The array name starts lower-case, and the index constants keep that spelling. textColor at 0
     * selects 0x7f010051, and passwordType at 7 selects 0x7f010058.
     */
    public static final int gridPasswordView_gridColor = 0x00000003;
    public static final int gridPasswordView_lineColor = 0x00000002;
    public static final int gridPasswordView_lineWidth = 0x00000004;
    public static final int gridPasswordView_passwordLength = 0x00000005;
    public static final int gridPasswordView_passwordTransformation = 0x00000006;
    public static final int gridPasswordView_passwordType = 0x00000007;
    public static final int gridPasswordView_textColor = 0x00000000;
    public static final int gridPasswordView_textSize = 0x00000001;
    /**
     * This single index selects 0x7f010059, the highest app attribute ID.
     */
    public static final int unlockload_orientation = 0x00000000;
    /**
     * The arrays follow all the index constants. Reordering or inserting an entry shifts every
     * later index for that view, and the matching constants above must shift with it, or reads
     * land on the wrong attribute.
     */
    public static final int[] AddButton = {
            0x7f010000, 0x7f010001, 0x7f010002
    };
    public static final int[] AutoScrollViewPager = {
            0x7f010003, 0x7f010004, 0x7f010005
    };
    public static final int[] CurtainProgress = {
            0x7f010006, 0x7f010007
    };
    /**
     * This array has 20 entries, 0x7f010008 to 0x7f01001b, covering CurtainView indices 0 to 0x13.
     */
    public static final int[] CurtainView = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
            0x7f01001a, 0x7f01001b
    };
    public static final int[] Curtain_single = {
            0x7f01001c
    };
    public static final int[] DateSelect = {
            0x7f01001d
    };
    public static final int[] DeviceIcon = {
            0x7f01001e, 0x7f01001f, 0x7f010020
    };
    public static final int[] DoorlockPwdView = {
            0x7f010021, 0x7f010022, 0x7f010023
    };
    public static final int[] MaskImage = {
            0x7f010024, 0x7f010025
    };
    /**
     * This array has 19 consecutive app IDs, 0x7f010026 to 0x7f010038.
     */
    public static final int[] PullToRefresh = {
            0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
            0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
            0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037,
            0x7f010038
    };
    /**
     * This is the only array that mixes a framework attribute with app attributes.
     */
    public static final int[] RecyclerView = {
            0x010100c4, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c
    };
    /**
     * These are the 15 consecutive IDs from 0x7f01003d, matching SettingItemView indices 0 to
     * 0x0e.
     */
    public static final int[] SettingItemView = {
            0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042,
            0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048,
            0x7f010049, 0x7f01004a, 0x7f01004b
    };
    public static final int[] SlideUnlockView = {
            0x7f01004c, 0x7f01004d, 0x7f01004e
    };
    public static final int[] TitleBarView = {
            0x7f01004f
    };
    public static final int[] Zxing = {
            0x7f010050
    };
    /**
     * These are eight IDs, 0x7f010051 to 0x7f010058, for gridPasswordView indices 0 to 7.
     */
    public static final int[] gridPasswordView = {
            0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056,
            0x7f010057, 0x7f010058
    };
    /**
     * This array ends the attribute run with its single entry, 0x7f010059.
     */
    public static final int[] unlockload = {
            0x7f010059
    };
}
