/*
 * Builds the family-management UI pieces. It provides an anchored menu popup whose item clicks log
 * an analytics event and open the matching family screen, and confirmation and member dialogs
 * built on CommonDialog with texts from string resources. It also builds a member label of name
 * plus phone or email, and checks for a camera. All methods are static and keep no state, and each
 * popup or dialog is created fresh per call and handed back to the caller. The two confirm dialogs
 * turn CommonDialog's button callback into a ResultCallback of Boolean, and the member dialog puts
 * the describeMember label into its message.
 */
package com.cydalin.ui.usr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.settings.activity.CreateFamilyActivity;
import com.cydalin.ui.usr.activity.FamilySearchActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

/**
 * family related dialogs helper
 */
public class FamilyDialogHelper {

    /**
     * Returns null without an Activity; otherwise the popup is fully configured but not shown, so
     * the caller must call show() on it.
     */
    public static ListPopupWindow createMenuPopup(final Activity activity,
            View anchorView) {
        if (activity == null) {
            return null;
        }

        final ListPopupWindow popup = new ListPopupWindow(activity);

        // The click switch below is keyed on position, so the order of entries in this string
        // array must match cases 0 to 3; any extra entries fall to default and only dismiss the
        // popup.
        final String[] items = activity.getResources().getStringArray(
                R.array.familymag_top_pop);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                                                                R.layout.popupwin_more_menu, items);
        popup.setAdapter(adapter);
        // Fixed width of 150dp converted to pixels, while the height follows the list content.
        popup.setWidth(ScreenUtils.dip2px(150f));
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnchorView(anchorView);
        popup.setBackgroundDrawable(ResUtils.getDrawable2(R.drawable.popup_box_bg_round));
        popup.setListSelector(new ColorDrawable(Color.TRANSPARENT));
        // Modal so the popup takes focus while it is open.
        popup.setModal(true);
        
        // These offsets are raw pixel values, not converted from dp like the width.
        popup.setVerticalOffset(5);
        popup.setHorizontalOffset(5);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Used only by cases 1 and 2; the other cases navigate through ActivityNavigator
                // instead.
                Intent intent = null;
                switch (position) {
                case 0:
                    // switch family
                    CollectionAgent.queueKeyValue("app_click",
                                "home_mng_switch", "1");
                    // Each case logs an app_click event first and then navigates; switch and exit
                    // both open the family selection screen and differ only in the mode value
                    // passed, 2 here and 3 for exit.
                    ActivityNavigator.startFamilySelect(activity, 2);
                    break;
                case 1:
                    // create family
                    CollectionAgent.queueKeyValue("app_click",
                                "create_home", "1");
                    intent = new Intent(activity, CreateFamilyActivity.class);
                    // from_type is always 2 for launches from this menu.
                    intent.putExtra("from_type", 2);
                    activity.startActivity(intent);
                    break;
                case 2:
                    // join family
                    CollectionAgent.queueKeyValue("app_click",
                                "join_home", "1");
                    intent = new Intent(activity, FamilySearchActivity.class);
                    activity.startActivity(intent);
                    break;

                case 3:
                    // exit family
                    CollectionAgent.queueKeyValue("app_click",
                                "exit_home", "1");
                    ActivityNavigator.startFamilySelect(activity, 3);
                    break;

                default:
                    break;
                }
                // Dismissal runs after every click, including positions with no case.
                popup.dismiss();
            }
        });
        
        return popup;
    }

    /**
     * A null member yields null and no dialog; otherwise the dialog is shown at once and the
     * caller's callback gets the raw button press, with no dismissal wired here, unlike the
     * confirm dialogs.
     */
    public static CommonDialog showFamilyMemberDialog(Context context,
            FamilyMemberInfo member, DialogCallback callback) {
        if (member == null) {
            return null;
        }

        CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage(buildMemberTitle(member));
        // Left and right button labels come from string resources by numeric id.
        dialog.setButtonTexts(ResUtils.getString2(2131099809),
                ResUtils.getString2(2131100262));
        dialog.setCallback(callback);
        dialog.show();

        return dialog;
    }

    /**
     * Only a null context is rejected; the dialog is built with its callback but returned unshown,
     * so the caller decides when to show it.
     */
    public static CommonDialog showConfirmDialog(Context context, String name,
            final ResultCallback<Boolean> callback) {
        if (context == null) {
            return null;
        }

        CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage(ResUtils.getFormattedString(
                2131100197,
                name));
        dialog.setButtonTexts(ResUtils.getString2(2131099809),
                ResUtils.getString2(2131099814));
        // Wraps the caller's callback: it always reports code 200, with true only for the right
        // button and false for any other press, then dismisses the dialog.
        dialog.setCallback(new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton which, CommonDialog dialog) {
                callback.onResultCallback(200, which == DialogButton.rightButton);
                dialog.dismiss();
            }
        });

        return dialog;
    }
    
    
    /**
     * Same flow as showConfirmDialog, but isMember picks the message: a formatted string
     * containing the name for members, or a fixed string otherwise, in which case name is not
     * used.
     */
    public static CommonDialog showOptionalConfirmDialog(boolean isMember, Context context, String name,
            final ResultCallback<Boolean> callback) {
        if (context == null) {
            return null;
        }

        CommonDialog dialog = new CommonDialog(context);
        if (isMember) {
            dialog.setMessage(ResUtils.getFormattedString(
                    2131100196,
                    name));
        } else {
            dialog.setMessage(ResUtils.getString2(2131100195));
        }
        
        dialog.setButtonTexts(ResUtils.getString2(2131099809),
                ResUtils.getString2(2131099814));
        dialog.setCallback(new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton which, CommonDialog dialog) {
                callback.onResultCallback(200, which == DialogButton.rightButton);
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Returns an empty string for null; otherwise the name if non-empty, then the phone in
     * parentheses, falling back to the email when the phone is empty, e.g. name N, empty phone,
     * email E gives N(E).
     */
    public static String describeMember(FamilyMemberInfo member) {
        StringBuilder builder = new StringBuilder();
        if (member == null) {
            return builder.toString();
        }
        if (!StringUtils.isEmpty(member.name)) {
            builder.append(member.name);
        }
        if (!StringUtils.isEmpty(member.phone)) {// prefer phone
            builder.append("(" + member.phone + ")");
        } else {// if no phone ,use email
            builder.append("(" + member.email + ")");
        }
        return builder.toString();
    }

    /**
     * Inserts the describeMember label into a formatted string resource for the member dialog's
     * message.
     */
    private static String buildMemberTitle(FamilyMemberInfo member) {
        return ResUtils.getFormattedString(
                2131100264,
                describeMember(member));
    }

    /**
     * Tests availability by actually opening the default camera and releasing it at once, so an
     * exception from open, such as when another client holds it, or a null result both report
     * false.
     */
    private static boolean isCameraAvailable() {
        boolean canOpen = true;
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            canOpen = false;
        }
        if (camera != null)
            camera.release();
        else
            canOpen = false;
        return canOpen;
    }

    private static boolean hasCameraFeature(Context context) {
        // check to see if there's camera
        return (context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA));
    }

    /**
     * The system feature is checked first so the camera is only opened when the device declares
     * one; both checks must pass.
     */
    public static boolean isCameraSupported(Context context) {
        return hasCameraFeature(context) && isCameraAvailable();
    }

}
