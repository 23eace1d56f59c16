/*
 * Three button placements; DialogBuilder checks only for Right when wiring list confirmation.
 */
package com.cydalin.ui.view;

public enum ButtonAlignment {
    Left,
    Center,
    Right
}
