/*
 * Holds the integer resource IDs of the app's styles and themes, one constant per style, so Java
 * code can refer to a style by name wherever Android expects a style resource ID. Every field is a
 * compile-time constant, so code that uses one copies the number in at build time; a changed ID
 * only takes effect in callers that are rebuilt. The values must agree with the resource table
 * packaged with the app, or a lookup reaches a different style or none at all. The class holds no
 * other state and has no methods.
 */
package com.cydalin.spotmauasfsdrsijh;

/**
 * The IDs form one gapless run starting at 2131427328, which in hex is 0x7f0b0000. Under Android's
 * package/type/entry layout, the top byte 0x7f is the app's own package, the next byte is the type
 * shared by every style here, and the low 16 bits are the entry number. AppTheme at 2131427329 is
 * therefore entry 1.
 */
public final class R$style {
    /**
     * AppBaseTheme has the lowest ID, 2131427328, so it is entry 0 of the style run.
     */
    public static final int AppBaseTheme = 2131427328;
    public static final int AppTheme = 2131427329;
    public static final int CustomCalendar_style = 2131427330;
    public static final int Dialog = 2131427331;
    public static final int DialogText = 2131427333;
    public static final int DialogText_Title = 2131427334;
    /**
     * ID order does not match field order here. Dialog_Button is 2131427332, which falls between
     * Dialog (2131427331) and DialogText (2131427333), yet it is listed after DialogText_Title
     * (2131427334). A style's neighbours therefore cannot be inferred from its position in this
     * class.
     */
    public static final int Dialog_Button = 2131427332;
    /**
     * Numbering picks up again at 2131427335, right after DialogText_Title's 2131427334, so the
     * Dialog group leaves no gap.
     */
    public static final int EHouseActivityTheme = 2131427335;
    public static final int GridPasswordView = 2131427336;
    public static final int GridPasswordView_Divider = 2131427337;
    public static final int GridPasswordView_EditText = 2131427338;
    public static final int GridPasswordView_TextView = 2131427339;
    public static final int SplashTheme = 2131427340;
    /**
     * The run continues without a break from the capitalised names to the lower-case ones:
     * SplashTheme is 2131427340 and activityDialog is 2131427341.
     */
    public static final int activityDialog = 2131427341;
    public static final int anim_style_right_in_out = 2131427342;
    public static final int btn_black = 2131427343;
    public static final int btn_cbox_opreate = 2131427344;
    public static final int btn_device_detail = 2131427345;
    public static final int btn_device_detail_small = 2131427346;
    public static final int btn_device_detail_tiny = 2131427347;
    public static final int btn_getcode = 2131427348;
    public static final int btn_gray = 2131427349;
    public static final int btn_gray_30 = 2131427350;
    public static final int btn_green = 2131427351;
    public static final int btn_green_public = 2131427352;
    public static final int btn_login = 2131427353;
    public static final int btn_opreate_common = 2131427354;
    public static final int btn_opreate_common_gray = 2131427355;
    public static final int btn_oval = 2131427356;
    public static final int btn_settime = 2131427357;
    public static final int btn_white = 2131427358;
    /**
     * The curtain style sits at 2131427359, in the middle of the run. It is a separate style entry
     * from the curtain-related attribute IDs that the styleable arrays use.
     */
    public static final int curtain = 2131427359;
    public static final int customer_progress_dialog = 2131427360;
    public static final int device_status = 2131427361;
    public static final int edit_hint_style = 2131427362;
    public static final int feedbackRatingbar = 2131427363;
    public static final int ipc_detection_sens_item = 2131427364;
    public static final int ipc_setting_view_item = 2131427365;
    public static final int leftmenu_anim_style = 2131427366;
    public static final int linear_ipc_setting_content = 2131427367;
    public static final int linear_ipc_setting_title = 2131427368;
    public static final int linear_ipc_setting_title_main = 2131427369;
    public static final int linear_item_normal = 2131427370;
    public static final int listpopwindow_bottom_text = 2131427371;
    public static final int listpopwindow_bottom_text1 = 2131427372;
    public static final int msg_setting_tag = 2131427373;
    public static final int mydialog = 2131427374;
    public static final int page_other_item_frame = 2131427375;
    public static final int page_other_item_img_right = 2131427376;
    public static final int page_other_item_text_left = 2131427377;
    /**
     * The text_ group holds most of the entries, from 2131427378 to 2131427434. Its size-suffixed
     * variants, such as _12 and _14, each have their own ID rather than sharing one.
     */
    public static final int text_befor_title = 2131427378;
    public static final int text_blue_content_normal = 2131427379;
    public static final int text_blue_withline = 2131427380;
    public static final int text_condition_key = 2131427381;
    public static final int text_condition_value = 2131427382;
    public static final int text_content = 2131427383;
    public static final int text_content_assist = 2131427384;
    public static final int text_content_assist_12 = 2131427385;
    public static final int text_content_assist_14 = 2131427386;
    public static final int text_content_assist_15 = 2131427387;
    public static final int text_content_assist_16 = 2131427388;
    public static final int text_content_assist_18 = 2131427389;
    public static final int text_content_assist_25 = 2131427390;
    public static final int text_content_assist_small = 2131427391;
    public static final int text_content_button = 2131427392;
    public static final int text_content_display = 2131427393;
    public static final int text_content_display_12 = 2131427394;
    public static final int text_content_display_13 = 2131427395;
    public static final int text_content_display_14 = 2131427396;
    public static final int text_content_display_16 = 2131427397;
    public static final int text_content_display_17 = 2131427398;
    public static final int text_content_display_25 = 2131427399;
    public static final int text_content_linklist = 2131427400;
    public static final int text_content_main = 2131427401;
    public static final int text_content_main_17 = 2131427402;
    public static final int text_content_main_size_44 = 2131427403;
    public static final int text_content_normal = 2131427404;
    public static final int text_content_normal_second = 2131427405;
    public static final int text_content_normal_second_14 = 2131427406;
    public static final int text_content_normal_second_green = 2131427407;
    public static final int text_content_normal_sel = 2131427408;
    public static final int text_content_opreate = 2131427409;
    public static final int text_content_white_display_14 = 2131427410;
    public static final int text_dialog_cancel = 2131427411;
    public static final int text_dialog_execute = 2131427412;
    public static final int text_dialog_opreate = 2131427413;
    public static final int text_dialog_title = 2131427414;
    public static final int text_flag_01 = 2131427415;
    public static final int text_green = 2131427416;
    public static final int text_green_thin = 2131427417;
    public static final int text_help_content = 2131427418;
    public static final int text_help_smart_title = 2131427419;
    public static final int text_home_dev_normal = 2131427420;
    public static final int text_ipc_setting_item = 2131427421;
    public static final int text_ipc_setting_item_main = 2131427422;
    public static final int text_ipc_setting_title = 2131427423;
    public static final int text_leftmenu_list_name = 2131427424;
    public static final int text_oneket_edit_content = 2131427425;
    public static final int text_onekey_content = 2131427426;
    public static final int text_public_content = 2131427427;
    public static final int text_public_title_smart = 2131427428;
    public static final int text_rideo = 2131427429;
    public static final int text_runstyle = 2131427430;
    public static final int text_smartctrl_desc = 2131427431;
    public static final int text_title_bold = 2131427432;
    public static final int text_titlebar = 2131427433;
    public static final int text_week_sel = 2131427434;
    /**
     * The view_ entries close the run.
     */
    public static final int view_horizontal_line = 2131427435;
    public static final int view_splite = 2131427436;
    public static final int view_splite_bold = 2131427437;
    /**
     * This is the highest ID, 2131427438 (0x7f0b006e), so it is entry 110. That makes 111 styles
     * in all, one for each field from AppBaseTheme down to here.
     */
    public static final int view_splite_vertical = 2131427438;
}
