/*
 * Album entry extended with a cached local file path, the device used to fetch the image,
 * selectable and checked state, file kind and time.
 */
package com.cydalin.ui.ipc.album;

import com.cydalin.business.device.ipc.IpcFileType;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.ui.ipc.bean.IPCAlbumEntry;

public class AlbumItem extends IPCAlbumEntry {
    public String localPath;
    public SpotmauIpcDevice resolver;
    public boolean selectable;
    public boolean checked;
    public IpcFileType entry;
    public long time;
}
