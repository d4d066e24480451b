// Stand-in for Umeng's UmengUpdateListener (update check service, not to be had here).
package com.umeng.update;

public interface UmengUpdateListener {

    /** updateStatus: 0 has update, 1 no update, 2 no wifi, 3 time out. */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
