/*
 * Reports a string result with a flag that says whether it succeeded.
 */
package com.cydalin.business.surrounding.callback;

/**
 * 结果回调
 */
public interface ResultCallback {
    void onResult(String result, boolean is_succ);
}
