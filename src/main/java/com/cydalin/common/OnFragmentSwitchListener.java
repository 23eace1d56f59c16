/*
 * Callback told which radio button id and page index were just switched to.
 */
package com.cydalin.common;

import android.widget.RadioGroup;

public interface OnFragmentSwitchListener {
    void onFragmentSwitched(RadioGroup group, int checkedId, int index);
}
