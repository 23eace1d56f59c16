/*
 * Plain holder for one line of marquee text, which MarqueView shows as a TextView.
 */
package com.cydalin.ui.view.marqueview;

public class MarqueItem {
    public String text;
}
