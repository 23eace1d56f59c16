/*
 * Package-private three-value enum: right, left, or no slide.
 */
package com.cydalin.ui.view.customcalendarview;

enum SlideDirection {
    RIGHT, LEFT, NO_SILDE;
}
