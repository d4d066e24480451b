/*
 * Requests a list by GET using id and row, parses it into a GetActivesMsgRes and sends the full
 * response to the handler as message 272. Here the handler field is named handler rather than
 * mHandler.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetMyAboutActiveListReq;
import com.obvivex.active.response.GetActivesMsgRes;

public class GetMyAboutActiveListTask extends ObvivexAsyncTask {
    
    public int id ;
    public int row;
    /**
     * Passed to the parser's constructor, but inside the anonymous parser the name handler refers
     * to the member inherited from AbsResponseParse, which takes precedence over this outer field.
     */
    public Handler handler ;

    @Override
    protected void doInBackground() {
        GetMyAboutActiveListReq req = new GetMyAboutActiveListReq();
        req.id = this.id;
        req.row = this.row ;
        AbsResponseParse<GetActivesMsgRes> parse = new AbsResponseParse<GetActivesMsgRes>(
                HttpProxy.get(req),
                273,
                handler
        ){
            @Override
            public void doRightLogic(GetActivesMsgRes absRes) {
                Message msg = handler.obtainMessage();
                msg.what = 272;
                msg.obj = absRes;
                msg.sendToTarget();
            }
        };
        GetActivesMsgRes bean = new GetActivesMsgRes();
        parse.parseRes(bean);
    }
}
