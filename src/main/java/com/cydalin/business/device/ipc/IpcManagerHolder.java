/*
 * Holds the single IpcManager, created when this class is first initialized through getInstance.
 */
package com.cydalin.business.device.ipc;

class IpcManagerHolder {
    static final IpcManager instance = new IpcManager();
}
