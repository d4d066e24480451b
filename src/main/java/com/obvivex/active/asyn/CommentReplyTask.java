/*
 * Posts a reply described by model and, when the answer parses into a CommentReplyRes, passes that
 * response's model field to mHandler as message 23006. The parser receives the post result and
 * mHandler together, so both fields need values before the task runs.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.PostReplyModel;
import com.obvivex.active.request.CommentReplyReq;
import com.obvivex.active.response.CommentReplyRes;

public class CommentReplyTask extends ObvivexAsyncTask {

    public PostReplyModel model;
    public Handler mHandler ;

    @Override
    protected void doInBackground() {
        CommentReplyReq req = new CommentReplyReq();
        req.model = model;
        AbsResponseParse<CommentReplyRes> parse = new AbsResponseParse<CommentReplyRes>(
                HttpProxy.post(req),
                15072,
                mHandler
        ) {
            @Override
            public void doRightLogic(CommentReplyRes absRes) {
                Message msg = handler.obtainMessage();
                msg.what = 23006;
                // Only the nested model is forwarded, not the whole response.
                msg.obj = absRes.model;
                msg.sendToTarget();
            }
        };
        CommentReplyRes bean = new CommentReplyRes();
        parse.parseRes(bean);
    }
}
