/*
 * Shows one comment with its replies and lets the user answer the comment or one of its replies.
 * loadDetail and loadReplies fetch the comment and a page of its replies by the intent's
 * commentId, with results going to the callback classes. showComment fills the header and stores
 * the author, topic and circle ids that onClick and removeComment read later. replyToId holds the
 * current target: "0" means the comment itself, and replyTo or the intent's userId switch it to a
 * user before sendReply posts the trimmed text. initView builds the face pager in a fixed order,
 * because the dots and the pager both read the page list.
 */
package com.obvivex.active.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.model.CommentInfo;
import com.obvivex.active.activity.model.ImageInfo;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.model.ReplyTarget;
import com.obvivex.active.activity.utils.AppCacheManager;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.active.activity.utils.ListUtils;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.utils.TimeFormatter;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.FaceGridAdapter;
import com.obvivex.active.activity.widget.adapter.FacePagerAdapter;
import com.obvivex.active.activity.widget.adapter.ReplyListAdapter;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.utils.DensityUtils;
import com.obvivex.utils.ScreenUtils;
import com.obvivex.widget.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReplyActivity extends BaseActivity implements View.OnClickListener {
	
	CustomListView listView;
	ReplyListAdapter replyAdapter;
	EditText contentEdit;

	/**
	 * Paging state for loadReplies, which sends pageIndex and pageSize as they stand, starting at
	 * page 0 with 50 replies per request. They are package-private, so listener and callback
	 * classes in this package can reach them.
	 */
	boolean hasMore = true;
	int pageIndex = 0;
	int pageSize = 50;
	
	private TextView titleView;
	private CircleImageView headImageView;
	private TextView titleTv;
	private TextView contentTv;
	private TextView timeTv;
	private ImageView sexIv;
	private ImageView rankIv;
	private ImageView floorIv;
	private ImageView circleIv;
	private LinearLayout moreJianLayout;
	private LinearLayout morePointLayout;
	private LinearLayout imgLayout;
	private ImageView addPicIv;
	private LinearLayout picLayout;
	private LinearLayout picContentLayout;
	LinearLayout keyBordLayout ;
	private ViewPager viewPager; // 用于放置表情控件
	private LinearLayout pointLayout; // 装点的ImageView的布局

	/**
	 * Holds one transparent blank view at each end and one face grid per face group in between, so
	 * page 1 is the first real group.
	 */
	private ArrayList pageViews; // 放置表情控件
	/**
	 * One FaceGridAdapter per face group; the adapter at index i belongs to the grid at pager
	 * position i + 1.
	 */
	List faceAdapters;
	/**
	 * One dot per entry in pageViews, kept at the same index as its page.
	 */
	ArrayList pointViews; // 放置点
	private List faceGroups; // 表情集合总列表

	private String userName;
	private String topicId = "";
	String userId = "";
	public TextView countTv;
	/**
	 * Sent as ReplyUserId by sendReply; "0" targets the comment itself, which the more_point_ll
	 * button restores, while replyTo and the topic intent set a user id.
	 */
	private String replyToId = "0";
	/**
	 * Stays "0" until showComment copies it from the comment; removeComment sends it with the
	 * delete request.
	 */
	public String circleId = "0";
	/**
	 * Copied from the comment; if true, the more_jian_ll dialog is opened with management allowed
	 * even for another user's comment.
	 */
	public Boolean isOwner = false;
	public String content ="";
	/**
	 * Returned to the caller as the "count" extra in onBackPressed.
	 */
	public int count =0;
	public Boolean isTop = false;
	// 当前页数
	int currentPage = 0;
	
	@Override
	public boolean isSwipeEnabled() {
		return true;
	}
	
	@Override
	public void onLoadData() {
		super.onLoadData();
		loadView.setState(0);
		loadDetail();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_reply;
	}
	
	@Override
	public void initView() {
		listView = (CustomListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		// Needs listView to be assigned already, because addHeadView attaches the header to it.
		addHeadView();
		titleView = (TextView) findViewById(R.id.title);
		replyAdapter = new ReplyListAdapter(this);
		// Starts with an empty list; the header comment is shown through the header view, not the
		// adapter.
		replyAdapter.setData(new ArrayList(), hasMore);
		listView.setAdapter(replyAdapter);
		addPicIv = (ImageView) findViewById(R.id.add_pic_iv);
		addPicIv.setOnClickListener(this);
		picLayout = (LinearLayout) findViewById(R.id.pic_ll);
		picContentLayout = (LinearLayout) findViewById(R.id.pic_content_ll);
		keyBordLayout = (LinearLayout) findViewById(R.id.key_bord);
		contentEdit = (EditText) findViewById(R.id.content_edt);
		viewPager = (ViewPager) findViewById(R.id.vp_contains);
		pointLayout = (LinearLayout) findViewById(R.id.point_ll);
		
		findViewById(R.id.add_pic_iv).setVisibility(View.GONE);
		// The cache must be initialised before faceList is read on the next line.
		AppCacheManager.getInstance().init(getApplication());
		faceGroups = AppCacheManager.getInstance().faceList;
		// initFaceViews has to come first, since initPointViews sizes its dots from pageViews and
		// initPager hands pageViews to the adapter.
		initFaceViews();
		initPointViews();
		initPager();
		listView.setOnRefreshEventListener(new ReplyRefreshListener(this));
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The cast requires the adapter's list to be Serializable, otherwise it throws
		// ClassCastException. isDelete false tells a caller that checks it, as ReplyMeActivity
		// does, to keep its row.
		intent.putExtra("list", (Serializable) replyAdapter.getData());
		intent.putExtra("count", count);
		intent.putExtra("isDelete", false);
		setResult(Activity.RESULT_OK, intent);
		ScreenUtils.hideKeyboard(this);
		finish();
	}
	/**
	 * 显示回复
	 */
	void showComment(final CommentInfo comment) {
		ImageLoader.load(comment.getHeadUrl(), headImageView);
		titleTv.setText(comment.getUserName());
		timeTv.setText(TimeFormatter.format(comment.getTime()));
		contentTv.setText(AppCacheManager.getInstance().parseFaceText(this, comment.getContent()));

		// Stored for later use: userId by the avatar click and the manage check, userName by the
		// reply hint, topicId by the title click, circleId by removeComment.
		topicId = comment.getTopicId();
		userId = comment.getUserId();
		userName = comment.getUserName();
		circleId = comment.getCircleId();
		isOwner = comment.isCircleOwner();
		content = comment.getContent();
		
		if (comment.isCircleOwner()) {
			circleIv.setVisibility(View.VISIBLE);
		} else {
			circleIv.setVisibility(View.GONE);
		}
		
		if (comment.isFloorOwner()) {
			floorIv.setVisibility(View.VISIBLE);
		} else {
			floorIv.setVisibility(View.GONE);
		}
		
		// Three images fit across the screen after 28dp of padding; for example a 1080px screen at
		// density 3 gives (1080 - 84) / 3 = 332px squares.
		int width = (ScreenUtils.getScreenWidth(this) - DensityUtils.dpToPx(this, 28)) / 3;
		// One LayoutParams object is shared by every image view, so all images get the same size
		// and 2dp side margins.
		LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(width, width);
		for (int i = 0; i < comment.getImages().size(); i++) {
			ImageView imgView = new ImageView(this);
			imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imgLp.setMargins(DensityUtils.dpToPx(this, 2), 0, DensityUtils.dpToPx(this, 2), 0);
			imgView.setLayoutParams(imgLp);
			ImageLoader.load(((ImageInfo) comment.getImages().get(i)).getUrl(), imgView);
			imgLayout.addView(imgView, imgLayout.getChildCount());
		}
		
		
		// The intent must carry a "topic" extra, or equals throws NullPointerException. The value
		// "1" opens straight into reply mode: it hides the title row, shows the input with an "@"
		// hint for the intent's userName, and aims the reply at the intent's userId.
		if(getIntent().getStringExtra("topic").equals("1")){
			titleLayout.setVisibility(View.GONE);
			keyBordLayout.setVisibility(View.VISIBLE);
			if(!StringUtils.isEmpty(getIntent().getStringExtra("userName")))
			{
				contentEdit.setHint("@"+getIntent().getStringExtra("userName"));
				contentEdit.setHintTextColor(getResources().getColor(R.color.color_7));
			}
			contentEdit.requestFocus();
			replyToId = getIntent().getStringExtra("userId");
			ScreenUtils.showKeyboard(this,contentEdit);
		}
		else
		{
			// Any other value shows the comment's title row and keeps the input bar hidden.
			titleLayout.setVisibility(View.VISIBLE);
			keyBordLayout.setVisibility(View.GONE);
			titleView.setText(comment.getTitle());
		}
	}
	
	private LinearLayout titleLayout;
	
	/**
	 * 添加头部显示信息
	 */
	private void addHeadView() {
		// Inflated without a parent and added to the list as a header, so it scrolls with the
		// replies.
		View headView = inflateView(R.layout.layout_reply_head, null);
		headImageView = (CircleImageView) headView.findViewById(R.id.head_imageview);
		headImageView.setOnClickListener(this);
		contentTv = (TextView) headView.findViewById(R.id.content_tv);
		rankIv = (ImageView) headView.findViewById(R.id.rank_iv);
		titleTv = (TextView) headView.findViewById(R.id.title_tv);
		sexIv = (ImageView) headView.findViewById(R.id.sex_iv);
		circleIv = (ImageView) headView.findViewById(R.id.circle_iv);
		floorIv = (ImageView) headView.findViewById(R.id.floor_iv);
		timeTv = (TextView) headView.findViewById(R.id.time_tv);
		imgLayout = (LinearLayout) headView.findViewById(R.id.img_ll);
		countTv = (TextView) headView.findViewById(R.id.count_tv);
		morePointLayout = (LinearLayout) headView.findViewById(R.id.more_point_ll);
		morePointLayout.setOnClickListener(this);
		moreJianLayout = (LinearLayout) headView.findViewById(R.id.more_jian_ll);
		moreJianLayout.setOnClickListener(this);
		titleLayout = (LinearLayout)headView.findViewById(R.id.title_ll);
		titleLayout.setOnClickListener(this);
		// The "more replies" row and its divider are hidden here because every reply is already
		// listed below.
		headView.findViewById(R.id.more_reply_rl).setVisibility(View.GONE);
		headView.findViewById(R.id.line).setVisibility(View.GONE);
		
		listView.addHeaderView(headView);
	}
	
	private void loadDetail() {
		RequestParams params = new RequestParams(false);
		// The same commentId extra keys the reply list, new replies and deletion.
		params.put("id", getIntent().getStringExtra("commentId"));
		HttpUtils.get(this, "http://api.service.example:8088/api/Circle/GetCommentDetail", params, JsonParser.getInstance(), new CommentDetailCallback(this));
	}
	
	final void loadReplies() {
		RequestParams params = new RequestParams(false);
		// Uses the current pageIndex; code that changes it must do so before calling this method.
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("id", getIntent().getStringExtra("commentId"));
		HttpUtils.get(this, "http://api.service.example:8088/api/Circle/GetCommentReplyList", params, JsonParser.getInstance(), new ReplyListCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Replying to the comment itself: the target goes back to "0", the face panel is hidden
		// and the keyboard opens on the input.
		case R.id.more_point_ll:
			keyBordLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.face_content_ll).setVisibility(View.GONE);
			contentEdit.setHint("@" +userName);
			contentEdit.setHintTextColor(getResources().getColor(R.color.color_7));
			replyToId = "0";
			contentEdit.requestFocus();
			ScreenUtils.showKeyboard(this,contentEdit);
			break;
		case R.id.head_imageview:
			ListUtils.openUserPage(this, userId);
			break;
		case R.id.more_jian_ll:
			// Management is allowed when the logged-in user's id, as a string, equals the comment
			// author's userId or when isOwner is true.
			boolean canManage = String.valueOf(AppContext.getInstance().getUser().getUserId()).equals(userId) || isOwner.booleanValue();
			new ReplyMoreDialog(this, this, canManage).show();
			break;

		case R.id.add_face_iv:
			findViewById(R.id.face_content_ll).setVisibility(View.VISIBLE);
			picLayout.setVisibility(View.GONE);
			contentEdit.clearFocus();
			ScreenUtils.hideKeyboard(this);
			break;
		case R.id.title_ll:
			// topicId is empty until showComment has run, so taps before the detail loads do
			// nothing.
			if (!StringUtils.isEmpty(topicId)) {
				Intent intent = new Intent(this, TopicDetailActivity.class);
				intent.putExtra("id", topicId);
				startActivity(intent);
			}
			break;
		case R.id.send:
			// Whitespace-only text counts as empty and only shows a toast; otherwise the progress
			// dialog is shown before the request goes out.
			if (!StringUtils.isEmpty(contentEdit.getText().toString().trim())) {
				showProgress(getString(R.string.submitting));
				sendReply(replyToId);
			} else {
				showToast("不能发表空");
			}
			break;
		}
	}

	private void sendReply(String replyToId) {
		RequestParams params = new RequestParams(true);
		// Trimmed again here so the server gets the same text that the empty check tested.
		params.put("Content",contentEdit.getText().toString().trim());
		params.put("ReplyUserId", replyToId);
		// ToId is the parent comment, while ReplyUserId names the user being answered.
		params.put("ToId", getIntent().getStringExtra("commentId"));
		HttpUtils.post(this, "http://api.service.example:8088/api/Circle/AddChildComment", params, JsonParser.getInstance(), new ReplySendCallback(this));
	}

	final void removeComment() {
		RequestParams params = new RequestParams(false);
		params.put("id", getIntent().getStringExtra("commentId"));
		params.put("circleId",circleId);
		HttpUtils.get(this, "http://api.service.example:8088/api/Circle/RemoveComment", params, JsonParser.getInstance(), new RemoveCommentCallback(this));
	}
	
	/**
	 * 初始化表情
	 */
	private void initFaceViews() {
		pageViews = new ArrayList();
		// 左侧添加空页
		View nullView1 = new View(this);
		nullView1.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView1);
		faceAdapters = new ArrayList();
		// Each face group becomes one 7-column grid; with 3 groups pageViews ends up with 5
		// entries, positions 0 to 4, and the real grids sit at 1 to 3.
		for (int i = 0; i < faceGroups.size(); i++) {
			GridView view = new GridView(this);
			FaceGridAdapter adapter = new FaceGridAdapter(this, (List) faceGroups.get(i));
			view.setAdapter(adapter);
			faceAdapters.add(adapter);
			view.setNumColumns(7);
			view.setBackgroundColor(Color.TRANSPARENT);
			view.setHorizontalSpacing(1);
			view.setVerticalSpacing(1);
			view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			view.setCacheColorHint(0);
			view.setPadding(5, 0, 5, 0);
			view.setSelector(new ColorDrawable(Color.TRANSPARENT));
			view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);
			
			view.setOnItemClickListener(new FaceItemClickListener(this));
			pageViews.add(view);
		}
		// 右侧末尾添加空页面
		View nullView2 = new View(this);
		// 设置透明背景
		nullView2.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView2);
	}
	
	/**
	 * 初始化viewPager包含的view
	 */
	private void initPager() {
		viewPager.setAdapter(new FacePagerAdapter(pageViews));
		// Position 1 skips the blank left page so the first face group shows on open.
		viewPager.setCurrentItem(1);
		currentPage = 0;
		viewPager.setOnPageChangeListener(new FacePageChangeListener(this));
	}
	
	/**
	 * 初始化点点点
	 */
	private void initPointViews() {
		pointViews = new ArrayList();
		// 添加点到视图中
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView point = new ImageView(this);
			point.setBackgroundResource(R.drawable.noxuanzhong);
			LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			margin.leftMargin = 10;
			margin.rightMargin = 10;
			// LayoutParams sizes are in pixels, so each dot is 8 by 8 px with 10 px on each side.
			margin.width = 8;
			margin.height = 8;
			pointLayout.addView(point, margin);
			if (i == 0 || i == pageViews.size() - 1) {
				point.setVisibility(View.GONE);
			}
			if (i == 1) {
				point.setBackgroundResource(R.drawable.xuanzhong);
			}
			pointViews.add(point);
		}
	}
	
	/**
	 * Public entry for answering a single reply: the next send goes to that reply's user. Unlike
	 * the more_point_ll button, it leaves the face panel as it is.
	 */
	public void replyTo(ReplyTarget reply) {
		replyToId = reply.getUserId();
		keyBordLayout.setVisibility(View.VISIBLE);
		contentEdit.setHint("@" +reply.getUserName());
		contentEdit.setHintTextColor(getResources().getColor(R.color.color_7));
		contentEdit.requestFocus();
		ScreenUtils.showKeyboard(this,contentEdit);
	}
	
	/**
	 * 选择点点点
	 * 
	 * @param index
	 *            当前页
	 */
	public void selectPoint(int index) {
		// Starts at 1, so dot 0 is never changed. For index 2 with 5 dots, dot 2 is selected and
		// dots 1, 3 and 4 are cleared; an index of 0 or 4 selects only a hidden dot.
		for (int i = 1; i < pointViews.size(); i++) {
			if (index == i) {
				((ImageView) pointViews.get(i))
						.setBackgroundResource(R.drawable.xuanzhong);
			} else {
				((ImageView) pointViews.get(i))
						.setBackgroundResource(R.drawable.noxuanzhong);
			}
		}
	}
}
