/*
 * Posts a list query built from the PostWelfare model and, after the reply parses into a
 * DynamicListRes, sends the full response to mHandler as message 2526.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.PostWelfare;
import com.obvivex.active.request.DynamicListReq;
import com.obvivex.active.response.DynamicListRes;

public class DynamicListTask extends ObvivexAsyncTask {

    public PostWelfare model;
    public Handler mHandler ;

    @Override
    protected void doInBackground() {
        DynamicListReq req = new DynamicListReq();
        req.model = model;
        // The codes 2784 and 2526 are the same as in GetMyDynamicListTask, which parses the same
        // DynamicListRes, so one receiver can take results from either task.
        AbsResponseParse<DynamicListRes> parse = new AbsResponseParse<DynamicListRes>(
                HttpProxy.post(req), 
                2784,
                mHandler
        ) {
            @Override
            public void doRightLogic(DynamicListRes absRes) {
                Message msg = handler.obtainMessage();
                msg.what = 2526;
                msg.obj = absRes;
                msg.sendToTarget();
            }
        };
        DynamicListRes bean = new DynamicListRes();
        parse.parseRes(bean);
    }
}
