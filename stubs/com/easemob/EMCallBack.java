// Stand-in for Easemob's EMCallBack (chat service, not to be had here): the outcome of a chat service call.
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
