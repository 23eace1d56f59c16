/*
 * Coarse kinds that group the IpcFileType entries, from UNKNOWN to LocalImage.
 */
package com.cydalin.business.device.ipc;

public enum IpcFileKind {
    UNKNOWN, Video, Image, LocalImage
}
