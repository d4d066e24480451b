/*
 * Screen that only supplies its layout resource to BaseActivity; onCreate defers to the base class
 * and LoadingData does nothing.
 */
package com.obvivex.active.photo;

import android.os.Bundle;

import com.obvivex.active.R;
import com.obvivex.active.base.BaseActivity;

//选择照片界面
public class ChoicePhotoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_choice_photo;
	}
	@Override
	public void LoadingData() {
	}
	
}
