/*
 * Sends topicId through HttpProxy.get in a DeleteTopicReq and, if the response parses as a
 * CommonRes, notifies mHandler with message 574, which carries no data.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.DeleteTopicReq;
import com.obvivex.active.response.CommonRes;

public class DeleteTopicTask extends ObvivexAsyncTask {
    
    /**
     * If never assigned this stays 0, and 0 is what the request then carries.
     */
    public int topicId ;
    public Handler mHandler;

    @Override
    protected void doInBackground() {
        DeleteTopicReq surportReq = new DeleteTopicReq();
        surportReq.topicId = this.topicId;
        AbsResponseParse<CommonRes> parse = new AbsResponseParse<CommonRes>(
                HttpProxy.get(surportReq), 
                317,
                mHandler) {
            @Override
            public void doRightLogic(CommonRes absRes) {
                // No obj is set, so the receiver must know which topic it asked about; the what
                // value 574 is the only signal of success.
                Message msg = handler.obtainMessage();
                msg.what = 574;
                msg.sendToTarget();
            }
        };
        CommonRes be = new CommonRes();
        parse.parseRes(be);
    }
}
