package com.obvivex.active.activity.activity;

import android.view.View;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.CircleInfo;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.httplibrary.RequestCallback;

/**
 * A circle's details on its page: name, picture, description, members and posts, and the card
 * button as the user stands (加入, 签到, 已签到); members other than its owner may quit it.
 */
class CircleDetailCallback extends RequestCallback<BaseListModel> {

	private final CircleDetailInfoActivity activity;

	CircleDetailCallback(CircleDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		activity.resetState();
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		show(activity, CircleInfo.fromJson(result.getDataObject()));
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.resetState();
		activity.showToast(activity.getString(R.string.network_failure));
	}

	/** Shows circle on its page. */
	static void show(CircleDetailInfoActivity activity, CircleInfo circle) {
		activity.circleInfo = circle;
		activity.circleNameText.setText(circle.getName());
		activity.contentText.setText(circle.getDescription());
		ImageLoader.display(circle.getImage(), activity.circleImage);
		activity.focusText.setText(String.valueOf(circle.getCount()));
		activity.releaseText.setText(String.valueOf(circle.getPostCount()));
		activity.cardButton.setText(!circle.isJoined() ? "加入" : circle.isSigned() ? "已签到" : "签到");
		activity.exitText.setVisibility(circle.isJoined() && !circle.isOwner() ? View.VISIBLE : View.GONE);
	}
}
