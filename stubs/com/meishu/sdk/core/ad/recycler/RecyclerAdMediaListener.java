// Stand-in for the Meishu ad SDK's RecyclerAdMediaListener (an ad service, not served): a recycler ad's video events; the stand-in's ads carry no video, so none is ever sent.
package com.meishu.sdk.core.ad.recycler;

public interface RecyclerAdMediaListener {
}
