/*
 * Describes one album item (title, kind, path or address, storage location and size) and carries
 * it across Android parcels. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and the package's creator class builds instances through that
 * constructor.
 */
package com.cydalin.ui.ipc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IPCAlbumEntry implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild entries from a parcel; it delegates to
     * the package-private creator.
     */
    public static final Parcelable.Creator<IPCAlbumEntry> CREATOR = new IPCAlbumEntryCreator();
    /**
     * 存储在应用端
     */
    public static final int LOCATION_TYPE_APP = 0;
    /**
     * 存储在IPC端
     */
    public static final int LOCATION_TYPE_IPC = 1;
    /**
     * These are the values for the type field. They are separate from the storage-location values
     * even though both sets start at 0, so the two must not be mixed.
     */
    public static final int TYPE_PICTURE = 0;
    public static final int TYPE_LOCAL_VIDEO = 1;
    public static final int TYPE_REMOTE_VIDEO = 2;
    private String title;
    private int type;
    private String url;
    private int storageLocationType;
    private long fileSize;

    public IPCAlbumEntry() {
    }

    /**
     * Reads title, type, url, storage location and size, in that order. If writeToParcel changes
     * its order, this must change too, or the fields are read shifted; for example, the size long
     * would be taken from int slots.
     */
    protected IPCAlbumEntry(Parcel in) {
        title = in.readString();
        type = in.readInt();
        url = in.readString();
        storageLocationType = in.readInt();
        fileSize = in.readLong();
    }

    public IPCAlbumEntry(String title, int type, String url, int locationType, long fileSize) {
        this.title = title;
        this.type = type;
        this.url = url;
        this.storageLocationType = locationType;
        this.fileSize = fileSize;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * 存储位置
     * <p/>
     * 0 {@link IPCAlbumEntry#LOCATION_TYPE_APP}存储在应用端
     * <p/>
     * 1 {@link IPCAlbumEntry#LOCATION_TYPE_IPC} 存储在设备端
     */
    public int getStorageLocationType() {
        return storageLocationType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 文件类型
     * <p/>
     * <li>0 {@link IPCAlbumEntry#TYPE_PICTURE} 图片</li>
     * <li>1 {@link IPCAlbumEntry#TYPE_LOCAL_VIDEO}本地视频</li>
     * <li>2 {@link IPCAlbumEntry#TYPE_REMOTE_VIDEO}远程视频</li>
     */
    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setStorageLocationType(int storageLocationType) {
        this.storageLocationType = storageLocationType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IPCAlbumEntry{");
        sb.append("title='").append(title).append('\'');
        sb.append(", type=").append(type);
        sb.append(", url='").append(url).append('\'');
        sb.append(", storageLocationType=").append(storageLocationType);
        sb.append(", fileSize=").append(fileSize);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the order the parcel constructor reads back; flags are not used.
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeInt(storageLocationType);
        dest.writeLong(fileSize);
    }
}
