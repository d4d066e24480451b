/*
 * Updates profile data by POSTing mMyUserInfo in a ModifyMyInfofoReq. Once ModifyUserInfoRes
 * parses, doRightLogic posts a bare what 104 to mHandler with no payload, so the receiver learns
 * only that this path ran.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.MemberDetailInfo;
import com.obvivex.active.request.ModifyMyInfofoReq;
import com.obvivex.active.response.ModifyUserInfoRes;

public class ModifyMyInfoTask extends ObvivexAsyncTask {
	public Handler mHandler;
	public MemberDetailInfo mMyUserInfo;
	public ModifyMyInfoTask(){}
	@Override
	protected void doInBackground() {
		ModifyMyInfofoReq mModifyMyInfoReq = new ModifyMyInfofoReq();
		mModifyMyInfoReq.mMyUserInfo = mMyUserInfo;
		new AbsResponseParse<ModifyUserInfoRes>(HttpProxy.post(mModifyMyInfoReq), 105, mHandler){
			@Override
			public void doRightLogic(ModifyUserInfoRes absRes) {
				// Goes through the task's own mHandler field rather than the parser's handler, so
				// it reads whatever mHandler holds at this moment, not necessarily the value given
				// to the constructor.
				Message msg = ModifyMyInfoTask.this.mHandler.obtainMessage();
				msg.what = 104;
				msg.sendToTarget();
			}
		}.parseRes(new ModifyUserInfoRes());
	}
}
