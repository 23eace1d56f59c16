/*
 * Holds the one ActivityStack, built when this holder class first loads.
 */
package com.cydalin.main;

class ActivityStackHolder {

    public static final ActivityStack instance = new ActivityStack();
}
