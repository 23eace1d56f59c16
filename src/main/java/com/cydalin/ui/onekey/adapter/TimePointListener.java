/*
 * Callbacks TimePointView fires with a point's id and index.
 */
package com.cydalin.ui.onekey.adapter;

public interface TimePointListener {

    void onDelete(int id, int index);

    void onEdit(int id, int index);

}
