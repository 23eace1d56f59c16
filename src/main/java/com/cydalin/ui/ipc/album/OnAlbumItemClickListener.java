/*
 * Callback for taps on a grid cell, giving the cell view, its group and its index.
 */
package com.cydalin.ui.ipc.album;

public interface OnAlbumItemClickListener {
    public abstract void onAlbumItemClick(AlbumItemView view, AlbumGroup group, int index);
}
