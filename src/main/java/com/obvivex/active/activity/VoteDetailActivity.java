/*
 * Shows one vote entry fetched by id. LoadingData reads the "Id" extra (0 when absent), shows a
 * progress dialog and starts an AsyncManager task, and handleMessage receives the outcome. On what
 * 25949 it takes msg.obj as the VoteModel, binds it through initData and then reveals the Content
 * view. On 26206 it shows msg.obj as a toast. initView has to run before initData, because
 * initData writes into the views that initView looks up.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.VoteModel;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;
import com.obvivex.active.view.FlowLayout;

import java.io.Serializable;

public class VoteDetailActivity extends BaseActivity implements Handler.Callback {

	private VoteModel mVoteModel;
	private TextView vote_num, voteName, tickit, rank, choice_desc;
	private LinearLayout image_content;
	private FlowLayout surportFL;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		vote_num = (TextView) findViewById(R.id.vote_num);
		voteName = (TextView) findViewById(R.id.voteName);
		tickit = (TextView) findViewById(R.id.tickit);
		rank = (TextView) findViewById(R.id.rank);
		choice_desc = (TextView) findViewById(R.id.choice_desc);
		image_content = (LinearLayout) findViewById(R.id.image_content);
		surportFL = (FlowLayout) findViewById(R.id.surportFL);
	}

	private void initData() {
		// Appending "" turns the number into text, so setText takes a CharSequence rather than
		// treating an int as a string resource id.
		rank.setText(mVoteModel.Rank + "");
		tickit.setText(getString(R.string.vote_atTime, mVoteModel.TicketCount));
		voteName.setText(mVoteModel.Name);
		vote_num.setText(getString(R.string.vote_num, mVoteModel.Number));
		// When StringUtil.isNull reports Content as empty, a fixed placeholder text is shown
		// instead.
		if (StringUtil.isNull(mVoteModel.Content))
			choice_desc.setText("暂无简介");
		else
			choice_desc.setText(mVoteModel.Content);

		// Each image is appended to image_content as a clickable thumbnail; nothing is added when
		// hasItems rejects the list.
		if (ContextUtil.hasItems(mVoteModel.ImgList))
			for (int i = 0; i < mVoteModel.ImgList.size(); i++) {
				ImageView imageView = new ImageView(this);

				// Each thumbnail is a third of the screen width less dp2px(28), and its height is
				// 0.6471 of that. For example, a remaining width of 996 gives 332 wide and
				// (int)(332 * 0.6471) = 214 high. The integer division happens before the
				// multiply.
				int width = ObvivexApplication.getInstance().width
						- ContextUtil.dp2px(getApplicationContext(), 28);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						width / 3, (int) (width / 3 * 0.6471));
				params.leftMargin = ContextUtil.dp2px(getApplicationContext(),
						2);
				params.rightMargin = ContextUtil.dp2px(getApplicationContext(),
						2);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(params);
				ViewFactory.loadImageForUrl(imageView,
						mVoteModel.ImgList.get(i).Thumbnail);
				// The tag stores the loop index so that the click handler can read back which
				// thumbnail was tapped.
				imageView.setTag(i);
				imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(VoteDetailActivity.this,
								ViewPagerActivity.class);
						// The cast requires the list's runtime type to be Serializable. The viewer
						// receives the whole list plus the tapped "Position" as its starting
						// index.
						intent.putExtra("list", (Serializable) mVoteModel.ImgList);
						Bundle bundle = new Bundle();
						bundle.putInt("Position", (Integer) v.getTag());
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				// Passing getChildCount() as the index appends each view after the existing
				// children, which keeps list order.
				image_content.addView(imageView, image_content.getChildCount());
			}

		if (ContextUtil.hasItems(mVoteModel.SurpotList)) {
			// Supporter avatars are squares of one fifth of the screen width less dp2px(84); for
			// example, 980 gives 196 per side. One LayoutParams instance is shared by every avatar
			// and by the trailing ellipsis view, so the margins set in the loop apply to all of
			// them.
			int width = ObvivexApplication.getInstance().width
					- ContextUtil.dp2px(getApplicationContext(), 84);
			FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
					width / 5, width / 5);
			for (int i = 0; i < mVoteModel.SurpotList.size(); i++) {
				View view = mInflater.inflate(R.layout.image_layout, null);
				CircleImageView imageView = (CircleImageView) view
						.findViewById(R.id.image);
				params.rightMargin = ContextUtil.dp2px(getApplicationContext(),
						8);
				params.leftMargin = ContextUtil.dp2px(getApplicationContext(),
						8);
				params.bottomMargin = ContextUtil.dp2px(getApplicationContext(),
						10);
				view.setLayoutParams(params);
				ViewFactory.loadImageForUrl(imageView,
						mVoteModel.SurpotList.get(i).ImgUrl);
				surportFL.addView(view, surportFL.getChildCount());
			}
			// At 9 or more supporters, a "……" TextView is appended after all the avatars, which
			// are still all added.
			if (mVoteModel.SurpotList.size() >= 9) {
				TextView textView = new TextView(this);
				textView.setText("……");
				textView.setLayoutParams(params);
				textView.setGravity(Gravity.BOTTOM);
				surportFL.addView(textView, surportFL.getChildCount());
			}

		}
	}

	@Override
	public void LoadingData() {
		int id = getIntent().getIntExtra("Id", 0);
		showProgressDialog("正在请求数据……");
		AsyncManager.startVoteDetailTask(this, id);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_vote_detail;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 25949:
			dismissProgressDialog();
			mVoteModel = (VoteModel) msg.obj;
			initData();
			// The Content view is made visible only after initData has returned.
			findViewById(R.id.Content).setVisibility(View.VISIBLE);
			break;
		case 26206:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		}
		return true;
	}

}
