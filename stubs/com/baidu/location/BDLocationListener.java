// Stand-in for Baidu's BDLocationListener (location service, not to be had here).
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
