/*
 * Plain holder of a channel, an area, a type, a ctime stored as a double and a list of IPCCapInfo
 * entries. Its toString output is labelled IpcLogIconInfo rather than with the class name.
 */
package com.cydalin.business.device.ipc.bean;

import com.cydalin.business.family.bean.IPCCapInfo;

import java.util.List;

public class IPCDetectLogInfo {
    public int                 ch;
    public int                 area; //区域
    public int                 type; //类型
    public double              ctime;
    public List<IPCCapInfo> capinfos;

    @Override
    public String toString() {
        return "IpcLogIconInfo [capinfos=" + capinfos + ", ch=" + ch
                + ", area=" + area + ", type=" + type + ", ctime=" + ctime + "]";
    }
}
