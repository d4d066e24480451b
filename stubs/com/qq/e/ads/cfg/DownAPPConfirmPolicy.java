// Stand-in for GDT's (Tencent Guangdiantong ad SDK, not served) DownAPPConfirmPolicy: whether an app ad asks before downloading.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
