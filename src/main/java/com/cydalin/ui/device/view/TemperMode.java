/*
 * Two temperature modes as enum constants: COLOR and WHITE.
 */
package com.cydalin.ui.device.view;

public enum TemperMode {
    COLOR,
    WHITE
}
