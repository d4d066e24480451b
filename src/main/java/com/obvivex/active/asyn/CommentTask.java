/*
 * Posts the comment in model, parses the reply into a CommentRes and, on success, sends its model
 * field to mHandler with what 101. The fields are read only when doInBackground runs, so they can
 * be set at any time before that.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.PostCommentModel;
import com.obvivex.active.request.CommentReq;
import com.obvivex.active.response.CommentRes;

public class CommentTask extends ObvivexAsyncTask {

    public PostCommentModel model;
    public Handler mHandler ;

    @Override
    protected void doInBackground() {
        CommentReq surportReq = new CommentReq();
        surportReq.model = model;
        AbsResponseParse<CommentRes> parse = new AbsResponseParse<CommentRes>(
                HttpProxy.post(surportReq), 
                100,
                mHandler
        ) {
            @Override
            public void doRightLogic(CommentRes absRes) {
                Message msg = handler.obtainMessage();
                msg.what = 101;
                msg.obj = absRes.model;
                msg.sendToTarget();
            }
        };
        // A fresh CommentRes is created on every run, so the bean given to parseRes never holds an
        // earlier run's object.
        CommentRes be = new CommentRes();
        parse.parseRes(be);
    }
}
