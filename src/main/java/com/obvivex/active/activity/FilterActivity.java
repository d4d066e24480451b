/*
 * Lets the user pick activity search filters and returns them to the caller in the
 * PostActivieModel passed in the "Model" intent extra. LoadingData resets the model's filter
 * fields to their "all" values and starts a data-dictionary request. When message 37 delivers the
 * list of type names, the five button rows are built. In each row one button is checked and
 * disabled, and a tapped label is written into a model field: a numeric code for four rows, the
 * label text for the type row. The confirm button returns the model with RESULT_OK, and reset
 * rebuilds every row and restores the defaults.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obvivex.active.R;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.PostActivieModel;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.FlowRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity implements Handler.Callback ,View.OnClickListener {
	/**
	 * The five button rows, in layout order of the ids; each is filled by its own init*Group
	 * method.
	 */
	private FlowRadioGroup mTimedayGroup,mIsMoneyGroup,mActiveGroup,mRegisterGroup,LimitGroup;
	/**
	 * The weekday labels must match the cases in getDayforNumber exactly; a label with no matching
	 * case falls to the default branch and leaves Week unchanged.
	 */
	private String[] mStringDays = { "全部", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
	private String[] mIsMoney = { "全部", "免费", "收费"};
	private String[] mIsRegister = { "全部", "报名中", "报名结束", "活动结束"};
	private String[] mIsLimit = { "全部", "限制人数", "不限制人数"};
	/**
	 * Type names from the dictionary response, with the R.string.whole label inserted at index 0
	 * before the row is built.
	 */
	private List<String> mList;
	private PostActivieModel mModel;
	private int mWidth;
	private RadioGroup.LayoutParams mLayoutParams;
	private LinearLayout.LayoutParams mParams;
	/**
	 * The currently selected button of each row; a click handler re-enables it when another button
	 * in that row is chosen.
	 */
	private RadioButton mPreviasView, mActiveTypeView, mPreviasMoneyView , mPreviasRegisterView,mPreviasLimitView;
	private LinearLayout Content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWidth = ObvivexApplication.mInstance.width;
		Content =(LinearLayout)findViewById(R.id.Content);
		LimitGroup =(FlowRadioGroup)findViewById(R.id.limit);
		mRegisterGroup =(FlowRadioGroup)findViewById(R.id.register);
		mIsMoneyGroup =(FlowRadioGroup)findViewById(R.id.isMoney);
		mTimedayGroup = (FlowRadioGroup) findViewById(R.id.timeday);
		mActiveGroup = (FlowRadioGroup) findViewById(R.id.ActiveType);
		// Each cell is a third of the screen width and 60dp tall, so three buttons fit per line;
		// with a 1080px width a cell is 360px. The button is 10dp narrower and has 5dp side
		// margins, so it fills the cell horizontally.
		mLayoutParams = new RadioGroup.LayoutParams(mWidth / 3, ContextUtil.dp2px(this, 60));
		mParams = new LinearLayout.LayoutParams(mWidth / 3 - ContextUtil.dp2px(this, 10), ContextUtil.dp2px(this, 45));
		mParams.setMargins(ContextUtil.dp2px(this, 5), ContextUtil.dp2px(this, 10), ContextUtil.dp2px(this, 5),
				ContextUtil.dp2px(this, 10));

	}

	/**
	 * Rebuilds the limit row. removeAllViews comes first so that calling it again on reset does
	 * not append a second set of buttons. The first button starts checked and disabled, so it
	 * cannot be tapped again while selected.
	 */
	private void initLimitGroup() {
		LimitGroup.removeAllViews();
		for (int i = 0; i < mIsLimit.length; i++) {
			// Inflated with no parent; the layout params are therefore set by hand on the next
			// lines.
			View view = mInflater.inflate(R.layout.rediobutton, null);
			final RadioButton button = (RadioButton) view.findViewById(R.id.day);
			view.setLayoutParams(mLayoutParams);
			button.setLayoutParams(mParams);
			button.setText(mIsLimit[i]);
			if (i == 0) {
				mPreviasLimitView = button;
				button.setChecked(true);
				button.setEnabled(false);
			}
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					button.setChecked(true);
					button.setEnabled(false);
					// The previous selection is unchecked and made clickable again before this
					// button becomes the remembered one.
					mPreviasLimitView.setChecked(false);
					mPreviasLimitView.setEnabled(true);
					mPreviasLimitView = button;
					// The label text is turned into a numeric IsLimit code by the string switch in
					// getdataforLimit.
					getdataforLimit(button.getText().toString().toString());

				}
			});
			LimitGroup.addView(view, LimitGroup.getChildCount());
		}
	}

	/**
	 * Rebuilds the registration-state row in the same way; taps update HasEnd through
	 * getdataforEnd.
	 */
	private void initRegisterGroup() {
		mRegisterGroup.removeAllViews();
		for (int i = 0; i < mIsRegister.length; i++) {
			View view = mInflater.inflate(R.layout.rediobutton, null);
			final RadioButton button = (RadioButton) view.findViewById(R.id.day);
			view.setLayoutParams(mLayoutParams);
			button.setLayoutParams(mParams);
			button.setText(mIsRegister[i]);
			if (i == 0) {
				mPreviasRegisterView = button;
				button.setChecked(true);
				button.setEnabled(false);
			}
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					button.setChecked(true);
					button.setEnabled(false);
					mPreviasRegisterView.setChecked(false);
					mPreviasRegisterView.setEnabled(true);
					mPreviasRegisterView = button;
					getdataforEnd(button.getText().toString().toString());

				}
			});
			mRegisterGroup.addView(view, mRegisterGroup.getChildCount());
		}
	}

	/**
	 * Rebuilds the type row from mList rather than a fixed array, so it can only run after message
	 * 37 has replaced mList.
	 */
	private void initActiveGroup() {
		mActiveGroup.removeAllViews();
		for (int i = 0; i <mList.size() ; i++) {
			final View view = mInflater.inflate(R.layout.rediobutton, null);
			final RadioButton button = (RadioButton) view.findViewById(R.id.day);
			view.setLayoutParams(mLayoutParams);
			button.setLayoutParams(mParams);
			button.setText(mList.get(i));
			if (i == 0) {
				mActiveTypeView = button;
				button.setChecked(true);
				button.setEnabled(false);
			}
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					button.setChecked(true);
					button.setEnabled(false);
					mActiveTypeView.setChecked(false);
					mActiveTypeView.setEnabled(true);
					mActiveTypeView = button;
					// Unlike the other rows, the trimmed label text itself is stored, including
					// the text of the leading R.string.whole entry.
					mModel.MarkStr = button.getText().toString().trim();

				}
			});
			mActiveGroup.addView(view, mActiveGroup.getChildCount());
		}
	}

	/**
	 * Rebuilds the fee row; taps update IsMonery through getDayforMoney.
	 */
	private void initIsMoneyGroup() {
		mIsMoneyGroup.removeAllViews();
		for (int i = 0; i < mIsMoney.length; i++) {
			View view = mInflater.inflate(R.layout.rediobutton, null);
			final RadioButton button = (RadioButton) view.findViewById(R.id.day);
			view.setLayoutParams(mLayoutParams);
			button.setLayoutParams(mParams);
			button.setText(mIsMoney[i]);
			if (i == 0) {
				mPreviasMoneyView = button;
				button.setChecked(true);
				button.setEnabled(false);
			}
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					button.setChecked(true);
					button.setEnabled(false);
					mPreviasMoneyView.setChecked(false);
					mPreviasMoneyView.setEnabled(true);
					mPreviasMoneyView = button;
					getDayforMoney(button.getText().toString().toString());

				}
			});
			mIsMoneyGroup.addView(view, mIsMoneyGroup.getChildCount());
		}
	}


	/**
	 * Rebuilds the weekday row; taps update Week through getDayforNumber.
	 */
	private void initTimedayGroup() {
		mTimedayGroup.removeAllViews();
		for (int i = 0; i < mStringDays.length; i++) {
			View view = mInflater.inflate(R.layout.rediobutton, null);
			final RadioButton button = (RadioButton) view.findViewById(R.id.day);
			view.setLayoutParams(mLayoutParams);
			button.setLayoutParams(mParams);
			button.setText(mStringDays[i]);
			if (i == 0) {
				mPreviasView = button;
				button.setChecked(true);
				button.setEnabled(false);
			}
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					button.setChecked(true);
					button.setEnabled(false);
					mPreviasView.setChecked(false);
					mPreviasView.setEnabled(true);
					mPreviasView = button;
					getDayforNumber(button.getText().toString().toString());

				}
			});
			mTimedayGroup.addView(view, mTimedayGroup.getChildCount());
		}
	}

	@Override
	public void LoadingData() {
		// Starts empty and is replaced by the list carried in message 37.
		mList=new ArrayList<String>();
		// The caller must supply the model, because the next lines write to it straight away.
		mModel =(PostActivieModel)getIntent().getSerializableExtra("Model");

		mModel.IsMonery=0;
		// Week uses -1 for "all" because 0 is the code for Sunday.
		mModel.Week=-1;
		mModel.HasEnd=0;

		mModel.IsLimit=0;
		mModel.MarkStr="";
		// The dialog stays up until handleMessage receives 36 or 37.
		showProgressDialog(getString(R.string.loading));
		AsyncManager.startDataDictionaryTask(this, 3);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_filter;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The model goes back under the same "Model" key the caller used to pass it in.
			case R.id.sureLL:
				Bundle bundle=new Bundle();
				bundle.putSerializable("Model",mModel);
				setResult(RESULT_OK,new Intent().putExtras(bundle));
				finish();

		break;
			case R.id.resetLL:

				//重新初始化控件
				initTimedayGroup();
				initIsMoneyGroup();
				initRegisterGroup();
				initLimitGroup();
				initActiveGroup();
				// These are the same defaults LoadingData sets; ActiveType is left as it is.
				mModel.IsMonery=0;
				mModel.Week=-1;
				mModel.HasEnd=0;
				mModel.IsLimit=0;
				mModel.MarkStr="";

				break;
		}
	}
	/**
	 * Maps a weekday label to Week: Monday to Saturday become 1 to 6, Sunday becomes 0 and "all"
	 * becomes -1. For example, tapping 星期日 sets Week to 0.
	 */
	public void getDayforNumber(String str) {
		switch (str) {
			case "全部":
				mModel.Week = -1;

				break;
			case "星期一":
				mModel.Week = 1;
				break;
			case "星期二":
				mModel.Week = 2;
				break;
			case "星期三":
				mModel.Week = 3;
				break;
			case "星期四":
				mModel.Week = 4;
				break;
			case "星期五":
				mModel.Week = 5;
				break;
			case "星期六":
				mModel.Week = 6;
				break;
			case "星期日":
				mModel.Week = 0;
				break;
			default:
				break;
		}
	}

	/**
	 * "All" maps to 0, 收费 (charged) to 1 and 免费 (free) to 2. In the row, the free button comes
	 * second and the charged button third.
	 */
	public void getDayforMoney(String str) {
		switch (str) {
			case "全部":
				mModel.IsMonery = 0;
				break;
			case "收费":
				mModel.IsMonery = 1;
				break;
			case "免费":

				mModel.IsMonery = 2;
				break;
			default:
				break;
		}
	}

	/**
	 * Maps the registration-state labels to HasEnd codes 0 to 3, in the same order as mIsRegister.
	 */
	public void getdataforEnd(String str) {
		switch (str) {
			case "全部":
				mModel.HasEnd = 0;
				break;
			case "报名中":
				mModel.HasEnd = 1;
				break;
			case "报名结束":
				mModel.HasEnd = 2;
				break;
			case "活动结束":
				mModel.HasEnd = 3;
				break;

			default:
				break;
		}
	}

	/**
	 * Maps three fixed labels to ActiveType codes 0 to 2; any other text leaves ActiveType
	 * unchanged.
	 */
	public void getActiveType(String str ){
		switch (str) {
			case "全部":
				mModel.ActiveType = 0;
				break;
			case "最新活动":
				mModel.ActiveType = 1;
				break;
			case "精彩活动":
				mModel.ActiveType = 2;
				break;
			default:
				break;
		}
	}
	/**
	 * Maps the limit labels to IsLimit codes 0 to 2, in the same order as mIsLimit.
	 */
	public void getdataforLimit(String str) {
		switch (str) {
			case "全部":
				mModel.IsLimit = 0;
				break;
			case "限制人数":
				mModel.IsLimit = 1;
				break;
			case "不限制人数":
				mModel.IsLimit = 2;
				break;

			default:
				break;
		}
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 36:
				dismissProgressDialog();
				showToast(msg.obj);
				break;
			case 37:
				dismissProgressDialog();
				// The payload is cast to a string list and used directly; the "all" entry is then
				// inserted at its front.
				mList=(ArrayList<String>)msg.obj;
				Content.setVisibility(View.VISIBLE);
				mList.add(0,getString(R.string.whole));
				initTimedayGroup();
				initIsMoneyGroup();
				initRegisterGroup();
				initActiveGroup();
				initLimitGroup();
				break;
		}
		return true;
	}
}
