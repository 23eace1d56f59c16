/*
 * Dialog that passes TypeFilterView choices on to its own listener, dismissing itself first.
 * filterView is protected and not assigned here, so setSelection does nothing until something
 * assigns it.
 */
package com.cydalin.ui.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;

public class SelectionDialog extends WidthLimitDialog implements OnTypeSelectedListener {

    private OnTypeSelectedListener listener;
    protected TypeFilterView filterView;

    public SelectionDialog(Context context) {
        super(context, R.style.CameraDialog);

    }

    @Override
    public void onTypeSelected(int typeValue, String typeName) {
        // Dismisses even when no listener is set.
        dismiss();

        if (listener != null) {
            listener.onTypeSelected(typeValue, typeName);
        }
    }

    @Override
    public void onTypeSelectedDetailed(int typeValue, String typeName, String valueCode, String valueName) {
        dismiss();

        if (listener != null) {
            listener.onTypeSelectedDetailed(typeValue, typeName, valueCode, valueName);
        }
    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelection(int typeValue,String valuecode){
        if(filterView!=null){
            filterView.setSelection(typeValue,valuecode);
        }
    }
}
