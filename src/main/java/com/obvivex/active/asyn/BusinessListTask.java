/*
 * Posts the business-list request built from model and, once the reply parses into a
 * BusinessListRes, sends that whole response to mHandler as message 444. Both public fields are
 * read without checks when doInBackground runs, so assign them before the task starts.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.PostBusinessList;
import com.obvivex.active.request.BusinessListReq;
import com.obvivex.active.response.BusinessListRes;

public class BusinessListTask extends ObvivexAsyncTask {

    public PostBusinessList model;
    public Handler mHandler ;

    @Override
    protected void doInBackground() {
        BusinessListReq req = new BusinessListReq();
        req.model = model;
        AbsResponseParse<BusinessListRes> parse = new AbsResponseParse<BusinessListRes>(
                HttpProxy.post(req), 
                445,
                mHandler
        ) {
            @Override
            public void doRightLogic(BusinessListRes absRes) {
                // Message 444 carries the full response rather than one field of it, so the
                // receiver casts msg.obj to BusinessListRes.
                Message msg = handler.obtainMessage();
                msg.what = 444;
                msg.obj = absRes;
                msg.sendToTarget();
            }
        };
        BusinessListRes bean = new BusinessListRes();
        parse.parseRes(bean);
    }

}
