/*
 * Turns an index chosen in a position view into an open percentage on the curtain activity. Each
 * index change asks the device for its curtain type. When the answer arrives, the index is passed
 * on as is or mirrored, depending on that type.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.business.device.curtain.CurtainDevice;
import com.cydalin.business.device.curtain.CurtainType;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.ui.device.view.OnIndexSelectedListener;

public class CurtainPositionListener implements OnIndexSelectedListener {

    final CurtainActivity activity;

    public CurtainPositionListener(CurtainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(final int position) {
        // With no device nothing is fetched, so the selection is dropped.
        if (activity.device != null) {
           ((CurtainDevice)activity.device).fetchCurtainType(new ResultCallback() {
               @Override
               public void onResultCallback(int resultCode, Object data) {
                   // The callback data is taken to be the device's CurtainType.
                   applyCurtainResult(resultCode, (CurtainType) data);
               }

               private void applyCurtainResult(int resultCode, CurtainType type) {
                   Logger.debug("CurtainActivity", "type=" + type + " progress=" + position);
                   // LeftOpen passes the index unchanged, while the three types below mirror it,
                   // so index 30 becomes 70; any other type leaves the percent untouched.
                   switch (type) {
                       case LeftOpen: {
                           activity.setOpenPercent(position);
                           break;
                       }
                       case RightOpen:
                       case LROpen:
                       case UpDownOpen:
                       {
                           activity.setOpenPercent(100-position);
                           break;
                       }
                   }
               }
           });
        }
    }
}
