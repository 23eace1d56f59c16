/*
 * Groups a list of album files with the time string they are filed under.
 */
package com.cydalin.ui.ipc.bean;

import java.io.File;
import java.util.List;

public class IPCAlbumInfo {
    /**
    * 文件列表
    */
   public List<File> data;

    /**
    * 时间
    */
   public String time;
}
