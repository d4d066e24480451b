/*
 * Fetches data for SpecialId by GET, parses it into a ColumnFirstRes and, on success, hands only
 * that response's model field to the handler as message 37725.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.ColumnFirstReq;
import com.obvivex.active.response.ColumnFirstRes;

public class ColumnFirstTask extends ObvivexAsyncTask {

    /**
     * Copied into the request unchanged; if it is never set it goes out as 0, the Java default for
     * an int field.
     */
    public int SpecialId;
    public Handler mHandler;

    @Override
    protected void doInBackground() {
        ColumnFirstReq surportReq = new ColumnFirstReq();
        surportReq.SpecialId = this.SpecialId;
        AbsResponseParse<ColumnFirstRes> parse = new AbsResponseParse<ColumnFirstRes>(
                HttpProxy.get(surportReq), 
                37470,
                this.mHandler) {
            @Override
            public void doRightLogic(ColumnFirstRes absRes) {
                Message msg = handler.obtainMessage();
                msg.what = 37725;
                // The receiver gets absRes.model rather than the whole response, so msg.obj must
                // be cast to that field's type.
                msg.obj = absRes.model;
                msg.sendToTarget();
            }
        };
        ColumnFirstRes be = new ColumnFirstRes();
        parse.parseRes(be);
    }
}
