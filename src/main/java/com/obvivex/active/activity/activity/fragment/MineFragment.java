/*
 * Builds the user tab from two sources. onCreateView first fills the name and head from the
 * session held by AppContext, then loadUserDetail replaces them with the server's fuller details
 * and loadServicePhone fills the service line. onClick opens one screen per button. The job entry
 * first asks for the resume, so MyJobActivity knows whether one exists, and the advice entry asks
 * HomeActivity for its popup. Every answer is dropped once the fragment is no longer added.
 */
package com.obvivex.active.activity.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.CollectActivity;
import com.obvivex.active.activity.activity.ContributionDetailActivity;
import com.obvivex.active.activity.activity.HomeActivity;
import com.obvivex.active.activity.activity.JoinInActivity;
import com.obvivex.active.activity.activity.MakeMoneyActivity;
import com.obvivex.active.activity.activity.MyContactsActivity;
import com.obvivex.active.activity.activity.MyInfoActivity;
import com.obvivex.active.activity.activity.MyJobActivity;
import com.obvivex.active.activity.activity.MyMessageActivity;
import com.obvivex.active.activity.activity.OrderActivity;
import com.obvivex.active.activity.activity.PublishActivity;
import com.obvivex.active.activity.activity.QuWanActivity;
import com.obvivex.active.activity.activity.SettingActivity;
import com.obvivex.active.activity.activity.WalletActivity;
import com.obvivex.active.activity.activity.WalletRechargeActivity;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.bean.UserSession;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.widget.CircleImageView;

import org.json.JSONObject;

/**
 * 我的 tab of the home screen: the user's head (opening my info), name and signature, counts of
 * posts and clicks, and the way to the messages, the wallet, its recharge, 趣玩币, the orders, my
 * posts, collections, joined circles, contacts, jobs (with whether a resume is saved), the guide to
 * making money, contributions, the settings, feedback and the service phone. The user's details are
 * asked again each time the tab is made.
 */
public class MineFragment extends Fragment implements View.OnClickListener {

	/** 客服电话, as the server gives it. */
	public static String servicePhone;

	private CircleImageView headView;
	private TextView nameView;
	private TextView signView;
	private TextView countsView;
	private TextView serviceView;
	/**
	 * Last known head image URL, taken from the session and then from the server; openJobs passes
	 * it on to MyJobActivity.
	 */
	private String avatar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		headView = (CircleImageView) view.findViewById(R.id.mine_head);
		nameView = (TextView) view.findViewById(R.id.mine_name);
		signView = (TextView) view.findViewById(R.id.mine_sign);
		countsView = (TextView) view.findViewById(R.id.mine_counts);
		serviceView = (TextView) view.findViewById(R.id.mine_service);
		view.findViewById(R.id.mine_message).setOnClickListener(this);
		view.findViewById(R.id.mine_advice).setOnClickListener(this);
		view.findViewById(R.id.mine_wallet).setOnClickListener(this);
		view.findViewById(R.id.mine_recharge).setOnClickListener(this);
		view.findViewById(R.id.mine_qu_wan).setOnClickListener(this);
		view.findViewById(R.id.mine_order).setOnClickListener(this);
		// These buttons are wired in a loop; each one goes through the same onClick switch as the
		// buttons above.
		for (int id : new int[] { R.id.mine_publish, R.id.mine_collect, R.id.mine_join, R.id.mine_contacts, R.id.mine_job,
				R.id.mine_make_money, R.id.mine_contribution, R.id.mine_setting }) {
			view.findViewById(id).setOnClickListener(this);
		}
		headView.setOnClickListener(this);
		// The session may be absent; the name and head then stay empty until loadUserDetail gets
		// an accepted answer.
		UserSession user = AppContext.getInstance().getUser();
		if (user != null) {
			nameView.setText(user.getName());
			avatar = user.getImageUrl();
			ImageLoader.display(avatar, headView);
		}
		// Both requests start on every view creation, so coming back to the tab fetches the
		// details and the phone again.
		loadUserDetail();
		loadServicePhone();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_message:
			startActivity(new Intent(getActivity(), MyMessageActivity.class));
			break;
		// The advice popup belongs to the host, so this case requires HomeActivity as the hosting
		// activity.
		case R.id.mine_advice:
			((HomeActivity) getActivity()).showAdvicePopup();
			break;
		case R.id.mine_wallet:
			startActivity(new Intent(getActivity(), WalletActivity.class));
			break;
		case R.id.mine_recharge:
			startActivity(new Intent(getActivity(), WalletRechargeActivity.class));
			break;
		case R.id.mine_qu_wan:
			startActivity(new Intent(getActivity(), QuWanActivity.class));
			break;
		case R.id.mine_order:
			startActivity(new Intent(getActivity(), OrderActivity.class));
			break;
		case R.id.mine_head:
			startActivity(new Intent(getActivity(), MyInfoActivity.class));
			break;
		case R.id.mine_publish:
			startActivity(new Intent(getActivity(), PublishActivity.class));
			break;
		case R.id.mine_collect:
			startActivity(new Intent(getActivity(), CollectActivity.class));
			break;
		case R.id.mine_join:
			startActivity(new Intent(getActivity(), JoinInActivity.class));
			break;
		case R.id.mine_contacts:
			startActivity(new Intent(getActivity(), MyContactsActivity.class));
			break;
		case R.id.mine_job:
			// Not a direct start: the resume request decides the extras first.
			openJobs();
			break;
		case R.id.mine_make_money:
			startActivity(new Intent(getActivity(), MakeMoneyActivity.class));
			break;
		case R.id.mine_contribution:
			startActivity(new Intent(getActivity(), ContributionDetailActivity.class));
			break;
		case R.id.mine_setting:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		default:
			break;
		}
	}

	private void loadUserDetail() {
		HttpUtils.get(getActivity(), "http://api.service.example:8088/api/My/GetUserDetail", null, JsonParser.getParser(),
				new RequestCallback<BaseListModel>() {
					@Override
					protected void onSuccess(BaseListModel result) {
						// Dropped if the fragment was detached while the request ran, because
						// getString and the views need an attached fragment.
						if (!isAdded()) {
							return;
						}
						if (!result.isSuccess()) {
							Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
							return;
						}
						JSONObject user = result.getDataObject();
						nameView.setText(user.optString("UserName"));
						// An empty or missing Sign shows the no-sign text, since optString gives
						// an empty string when the key is absent.
						signView.setText(user.optString("Sign").length() == 0 ? getString(R.string.no_sign) : user.optString("Sign"));
						// The post count, then the click count, fill the two arguments of
						// mine_counts; missing keys give 0 from optInt.
						countsView.setText(getString(R.string.mine_counts, user.optInt("PostCount"), user.optInt("ClickCount")));
						// The server's image URL replaces the session's one, and openJobs later
						// passes this URL on.
						avatar = user.optString("ImgUrl");
						ImageLoader.display(avatar, headView);
					}
				});
	}

	/** My jobs, told whether a resume is saved (a resume, or none) and given my head. */
	private void openJobs() {
		HttpUtils.get(getActivity(), "http://api.service.example:8088/api/My/GetResume", null, JsonParser.getParser(),
				new RequestCallback<BaseListModel>() {
					@Override
					protected void onSuccess(BaseListModel result) {
						if (isAdded()) {
							// isHas is true when the returned resume object has at least one key,
							// so an empty object means no resume. Only onSuccess here starts the
							// screen.
							startActivity(new Intent(getActivity(), MyJobActivity.class)
									.putExtra("isHas", result.getDataObject().length() > 0).putExtra("avatar", avatar));
						}
					}
				});
	}

	private void loadServicePhone() {
		HttpUtils.get(getActivity(), "http://api.service.example:8088/api/Dic/GetServicePhone", null, JsonParser.getParser(),
				new RequestCallback<BaseListModel>() {
					@Override
					protected void onSuccess(BaseListModel result) {
						if (isAdded() && result.isSuccess()) {
							// Stored in the public static field, so the number outlives this
							// fragment; the field stays null until an accepted answer arrives.
							servicePhone = String.valueOf(result.getData());
							serviceView.setText(getString(R.string.service_phone, servicePhone));
						}
					}
				});
	}
}
