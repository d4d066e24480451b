/*
 * Shows the user's avatar from their detail, fetched each time the screen loads its data. If the
 * server refuses, its message appears in a toast and the image is left as it was.
 */
package com.obvivex.active.activity.activity;

import android.widget.ImageView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.model.UserDetail;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.httplibrary.request.RequestParams;

/**
 * 我的相册: my head picture, as my info gives it.
 */
public class AlbumActivity extends BaseActivity {

	ImageView albumImage;

	@Override
	public int getLayoutId() {
		return R.layout.activity_album;
	}

	@Override
	public void initViews() {
		albumImage = (ImageView) findViewById(R.id.album_image);
	}

	@Override
	public void onLoadData() {
		// Runs BaseActivity's default loading first, which calls loadData while isLoadEnabled,
		// before the detail request is sent.
		super.onLoadData();
		HttpUtils.get(this, "http://api.service.example:8088/api/My/GetUserDetail", new RequestParams(),
				JsonParser.getInstance(), new RequestCallback<BaseListModel>() {
					@Override
					protected void onSuccess(BaseListModel result) {
						if (result.isSuccess()) {
							// albumImage is already set here, because BaseActivity calls initViews
							// before onLoadData.
							ImageLoader.display(new UserDetail(result.getDataObject()).getAvatar(), albumImage);
						} else {
							showToast(result.getMessage());
						}
					}
				});
	}
}
