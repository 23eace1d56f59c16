// Stand-in for the location SDK's listener interface (an outside location service).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
