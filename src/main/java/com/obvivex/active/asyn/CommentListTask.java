/*
 * Posts a comment-list query built from model and, when the reply parses into a CommentListRes,
 * forwards the whole response to mHandler as message 104. Assign model and mHandler before the
 * task runs.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.PostCommentList;
import com.obvivex.active.request.CommentListReq;
import com.obvivex.active.response.CommentListRes;

public class CommentListTask extends ObvivexAsyncTask {

    public PostCommentList model;
    public Handler mHandler ;

    @Override
    protected void doInBackground() {
        CommentListReq req = new CommentListReq();
        req.model = model;
        AbsResponseParse<CommentListRes> parse = new AbsResponseParse<CommentListRes>(
                HttpProxy.post(req), 
                105,
                mHandler
        ) {
            @Override
            public void doRightLogic(CommentListRes absRes) {
                // Unlike the tasks that forward a single field, this passes absRes itself, so
                // whatever handles what 104 casts msg.obj to CommentListRes.
                Message msg = handler.obtainMessage();
                msg.what = 104;
                msg.obj = absRes;
                msg.sendToTarget();
            }
        };
        CommentListRes bean = new CommentListRes();
        parse.parseRes(bean);
    }
}
