/*
 * Routes a tap on an Advertise item to its target screen. mType picks the destination, mUrl (or
 * mId for type -1) carries the numeric id, and the chosen Activity is started through ContextUtil
 * with that id in a Bundle. Type 0 always shows a coming-soon toast. Types 2 to 9 and -1 show the
 * same toast when StringUtil.isNull flags their id string. A type outside these does nothing.
 */
package com.obvivex.active.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obvivex.active.activity.ActivieInfoActivity;
import com.obvivex.active.activity.DiaryDetailActivity;
import com.obvivex.active.activity.HeadLineDetailActivity;
import com.obvivex.active.activity.NoticeDetailActivity;
import com.obvivex.active.activity.SeaMapleMainActivity;
import com.obvivex.active.activity.ShakingActivity;
import com.obvivex.active.activity.ShakingDetailActivity;
import com.obvivex.active.activity.WelareDetailActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.Advertise;

/**
 * 类名称：ActivityUtil 类描述：统一处理各种action跳转
 */
public class ActivityUtil {
	/**
	 * 统一跳转
	 * 
	 * @param activity
	 * @param info
	 */
	public static void goToActivity(Context activity, Advertise info) {
		// One Bundle serves whichever case runs; each case puts in only the keys its target screen
		// reads.
		Bundle bundle = new Bundle();
		switch (info.mType) {
		case 0:
			// 无行为
			ContextUtil.showToast("敬请期待", activity);
			break;
		// Opens mUrl with ACTION_VIEW, so the system picks a handler such as a browser; here mUrl
		// is used as a link, not an id.
		case 1:
			// 跳转到浏览器
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(info.mUrl);
			intent.setData(content_url);
			activity.startActivity(intent);
			break;
		case 2:
			// 福利详情
			if (!StringUtil.isNull(info.mUrl)) {
				// Integer.valueOf throws NumberFormatException unless mUrl is a decimal int
				// string; for example "42" puts Id=42.
				bundle.putInt("Id", Integer.valueOf(info.mUrl));
				ContextUtil.alterActivity(activity, WelareDetailActivity.class, bundle);
			} else {
				ContextUtil.showToast("敬请期待", activity);
			}
			break;
		case 3:
			// 公共活动
			if (!StringUtil.isNull(info.mUrl)) {
				bundle.putInt("Id", Integer.valueOf(info.mUrl));
				// Cases 3 and 6 open the same screen and differ only in this Type value,
				// PUBLIC_ACTIVE here and PERSONAL_ACTIVE there.
				bundle.putInt("Type", Constants.PUBLIC_ACTIVE);
				ContextUtil.alterActivity(activity, ActivieInfoActivity.class, bundle);
			} else {
				ContextUtil.showToast("敬请期待", activity);
			}
			break;
		case 4:
			if (!StringUtil.isNull(info.mUrl)) {
				bundle.putInt("Id", Integer.valueOf(info.mUrl));
				// Besides the id, this target also receives the advertisement image URL under
				// ImgUrl.
				bundle.putString("ImgUrl", info.mImgUrl);
				ContextUtil.alterActivity(activity, SeaMapleMainActivity.class, bundle);
			} else {
				ContextUtil.showToast("敬请期待", activity);
			}
			break;
		case 5:
			// 摇一摇
			if (!StringUtil.isNull(info.mUrl)) {
				bundle.putInt("Id", Integer.valueOf(info.mUrl));
				ContextUtil.alterActivity(activity, ShakingActivity.class, bundle);
			} else {
				ContextUtil.showToast("敬请期待", activity);
			}
			break;
		case 6:
			// 个人活动
			if (!StringUtil.isNull(info.mUrl)) {
				bundle.putInt("Id", Integer.valueOf(info.mUrl));
				bundle.putInt("Type", Constants.PERSONAL_ACTIVE);
				ContextUtil.alterActivity(activity, ActivieInfoActivity.class, bundle);
			} else {
				ContextUtil.showToast("敬请期待", activity);
			}
			break;
		case 7:
			// 摇一摇详情
			if (!StringUtil.isNull(info.mUrl)) {
				bundle.putInt("Id", Integer.valueOf(info.mUrl));
				ContextUtil.alterActivity(activity, ShakingDetailActivity.class, bundle);
			} else {
				ContextUtil.showToast("敬请期待", activity);
			}
			break;
		case 8:
			// 通告详情
			if (!StringUtil.isNull(info.mUrl)) {
				// Cases 8 and 9 store the id under NoticeId rather than Id.
				bundle.putInt("NoticeId", Integer.valueOf(info.mUrl));
				ContextUtil.alterActivity(activity, NoticeDetailActivity.class, bundle);
			} else {
				ContextUtil.showToast("敬请期待", activity);
			}
			break;
		case 9:
			// 头条新闻详情
			if (!StringUtil.isNull(info.mUrl)) {
				bundle.putInt("NoticeId", Integer.valueOf(info.mUrl));
				ContextUtil.alterActivity(activity, HeadLineDetailActivity.class, bundle);
			} else {
				ContextUtil.showToast("敬请期待", activity);
			}
			break;
		case -1:
			// 嘟爬客详情
			if (!StringUtil.isNull(info.mId)) {
				bundle.putInt("Id", Integer.valueOf(info.mId));
				ContextUtil.alterActivity(activity, DiaryDetailActivity.class, bundle);
			} else {
				ContextUtil.showToast("敬请期待", activity);
			}
			break;

		}
	}
}
