/*
 * Sends a GetAdvertiseReq for type by GET, parses the answer into a GetAdvertiseRes and sends its
 * mAdvertises field to mHandler as message 72.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetAdvertiseReq;
import com.obvivex.active.response.GetAdvertiseRes;

public class GetAdvertiseTask extends ObvivexAsyncTask {

    public int type;
    public Handler mHandler ;

    @Override
    protected void doInBackground() {
        // The variable is named waitTreatReq but holds a GetAdvertiseReq, and type is the only
        // value set on it.
        GetAdvertiseReq waitTreatReq = new GetAdvertiseReq();
        waitTreatReq.type = type ;
        AbsResponseParse<GetAdvertiseRes> parse = new AbsResponseParse<GetAdvertiseRes>(
                HttpProxy.get(waitTreatReq), 
                73,
                mHandler
        ) {
            @Override
            public void doRightLogic(GetAdvertiseRes absRes) {
                Message msg = handler.obtainMessage();
                msg.what = 72;
                // The receiver gets mAdvertises alone, not the response wrapper.
                msg.obj = absRes.mAdvertises;
                msg.sendToTarget();
            }
        };
        GetAdvertiseRes bean = new GetAdvertiseRes();
        parse.parseRes(bean);
    }
}
