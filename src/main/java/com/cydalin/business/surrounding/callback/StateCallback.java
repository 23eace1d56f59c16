/*
 * Reports one boolean state, which is true when the state is normal.
 */
package com.cydalin.business.surrounding.callback;

/**
 * 状态回调
 */
public interface StateCallback {
    void onState(boolean is_normal);
}
