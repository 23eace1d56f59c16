/*
 * Empty interface, stored by SelectableListItem as its click listener.
 */
package com.cydalin.ui.ipc.adapter;

interface OnListItemClickedListener {
}
