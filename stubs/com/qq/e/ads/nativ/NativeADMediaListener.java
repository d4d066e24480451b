// Stand-in for GDT's (Tencent Guangdiantong ad SDK, not served) NativeADMediaListener: a native ad's video events; the stand-in's ads have no video, so none is ever sent.
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
}
