// Stand-in for the smart-config (one-key Wi-Fi setup) device library: it sends nothing and
// reports success for each call.
package com.mediatek.elian;

public class ElianNative {
    public int InitSmartConnection(String target, int sendV1, int sendV4) {
        return 0;
    }

    public int StartSmartConnection(String ssid, String password, String custom) {
        return 0;
    }

    public int StopSmartConnection() {
        return 0;
    }
}
