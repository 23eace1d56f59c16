/*
 * Builds IPCAlbumEntry objects for the parcel framework, reading through the entry's parcel
 * constructor and sizing typed arrays on request.
 */
package com.cydalin.ui.ipc.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class IPCAlbumEntryCreator implements Parcelable.Creator<IPCAlbumEntry> {
    @Override
    public IPCAlbumEntry createFromParcel(Parcel in) {
        return new IPCAlbumEntry(in);
    }

    @Override
    public IPCAlbumEntry[] newArray(int size) {
        return new IPCAlbumEntry[size];
    }
}
