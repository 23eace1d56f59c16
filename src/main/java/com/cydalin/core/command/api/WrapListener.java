/*
 * Single notification hook for a sequence counter that is close to wrapping.
 */
package com.cydalin.core.command.api;

public interface WrapListener {
    public void onWrap();
}
