/*
 * Assembles a ListDialog from the common_dlg layout using the builder's fields, read once by
 * create. create fills it in one pass: title, optional icon and area backgrounds, the two buttons
 * (hidden when their text is null), the message, and then either a choice list or a custom view in
 * the middle area. With a list config, buttonAlignment picks the confirm button, which stores the
 * adapter's checked positions on the dialog through setExtraData before calling its listener.
 */
package com.cydalin.ui.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class DialogBuilder {
    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private int iconResId = 0;
    private int topBackgroundRes = 0;
    private int middleBackgroundRes = 0;
    private int bottomBackgroundRes = 0;
    /**
     * True by default, so the dialog can be cancelled unless this is changed.
     */
    private boolean cancelable = true;
    /**
     * create passes this to setTextSize unconditionally, in scaled pixels, so the default of 0 is
     * applied as is.
     */
    private int titleTextSize;
    private DialogItemsConfig listConfig;
    /**
     * Left by default, which makes the positive button confirm a list selection.
     */
    private ButtonAlignment buttonAlignment = ButtonAlignment.Left;
    private View customView;

    public DialogBuilder(Context context) {
        this.context = context;
    }
    public ListDialog create() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ListDialog dialog = new ListDialog(context, R.style.Dialog);
        dialog.setCancelable(cancelable);

        View layout = inflater.inflate(R.layout.common_dlg, null);
        // The layout is set as content here and again after it is filled at the end of create.
        dialog.setContentView(layout);
        TextView titleText = (TextView)layout.findViewById(R.id.dlg_title);
        titleText.setText(title);
        titleText.setTextSize(titleTextSize);
        // Zero means no icon: the icon view keeps whatever the layout gives it.
        if (iconResId != 0) {
            ImageView iconView=(ImageView)layout.findViewById(R.id.dlg_title_icon);
            iconView.setImageResource(iconResId);
        }

        // Each area background is applied only for a non-zero resource id; the same holds for the
        // two below.
        if (topBackgroundRes != 0) {
            ViewGroup titleArea = (ViewGroup) layout.findViewById(R.id.dlg_top_area);
            titleArea.setBackgroundResource(topBackgroundRes);
        }

        if (middleBackgroundRes != 0) {
            ViewGroup messageArea = (ViewGroup) layout.findViewById(R.id.dlg_middle_area);
            messageArea.setBackgroundResource(middleBackgroundRes);
        }

        if (bottomBackgroundRes != 0) {
            ViewGroup footerArea = (ViewGroup) layout.findViewById(R.id.dlg_bottom_area);
            footerArea.setBackgroundResource(bottomBackgroundRes);
        }

        Button positiveButton = (Button) layout.findViewById(R.id.ok_btn);
        if (positiveText != null) {
            positiveButton.setText(positiveText);
            // Without a listener the button stays visible, but no click handler is set on it here.
            if (positiveListener != null) {
                positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View v) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
        } else {
            // if no confirm button just set the visibility to GONE
            positiveButton.setVisibility(View.GONE);
        }
        Button negativeButton = (Button) layout.findViewById(R.id.cancel_btn);
        if (negativeText != null) {
            negativeButton.setText(negativeText);
            if (negativeListener != null) {
                negativeButton.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View v) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
        } else {
            // if no cancel button just set the visibility to GONE
            negativeButton.setVisibility(View.GONE);
        }

        TextView descText = (TextView) layout.findViewById(R.id.dlg_middle_area_desc);
        // With a null message the description keeps its layout visibility.
        if (message != null) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(message);
        }



        // A list config takes precedence: the description is hidden and customView is not used.
        if(listConfig!=null){
            descText.setVisibility(View.GONE);

            ListView list = (ListView) layout.findViewById(R.id.dlg_items);
            list.setVisibility(View.VISIBLE);

            final ChoiceListAdapter adapter = new ChoiceListAdapter(dialog, listConfig);
            list.setOnItemClickListener(adapter);
            list.setAdapter(adapter);
            dialog.setAdapter(adapter);
            // Right alignment gives the confirm role to the negative button and negativeListener;
            // the default Left uses positiveButton with positiveListener. This handler replaces
            // any set above on that button.
            Button confirmBtn = ButtonAlignment.Right.equals(buttonAlignment) ? negativeButton : positiveButton;
            final DialogInterface.OnClickListener listener = ButtonAlignment.Right.equals(buttonAlignment) ? negativeListener : positiveListener;
            confirmBtn.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    // Dismisses before reporting; the checked positions are stored only when a
                    // listener exists, and the listener receives 0 as its which argument.
                    dialog.dismiss();
                    if(listener != null) {
                        dialog.setExtraData(adapter.getCheckedItems());
                        listener.onClick(dialog, 0);
                    }
                }
            });
        }else if(customView != null) {
            // Clears the middle area before adding the custom view at wrap-content size.
            LinearLayout contentContainer = (LinearLayout) layout.findViewById(R.id.dlg_middle_area);
            contentContainer.removeAllViews();
            contentContainer.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(layout);
        return dialog;
    }

    public DialogBuilder setMessage(int resid) {
        // getText returns a CharSequence; the cast fails with ClassCastException for a styled
        // string resource.
        message = (String) context.getText(resid);
        return this;
    }
    /**
     * Sets text and listener together; a null listener leaves the button visible with no handler.
     */
    public DialogBuilder setPositiveButton(int resid, DialogInterface.OnClickListener dialogCallback) {
        positiveText = (String) context.getText(resid);
        positiveListener = dialogCallback;

        return this;
    }
}
