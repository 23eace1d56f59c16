/*
 * Receives a TypeFilterView choice: a plain type, or a type with its sub-value.
 */
package com.cydalin.ui.view;

public interface OnTypeSelectedListener {
    void onTypeSelected(int typeValue, String typeName);
    void onTypeSelectedDetailed(int parentValue, String parentName, String childValue, String childName);
}
