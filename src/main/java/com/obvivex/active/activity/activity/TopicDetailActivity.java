/*
 * Shows one post with its details, a paged list of its comments and a comment box that can carry
 * emoji and attached images. h() finds the views and builds the list header and emoji pager, and
 * f() resets the load view and calls loadPostDetail, which binds the header and then loads the
 * first comment page; pull-to-refresh repeats that path. Sending a comment with images first gets
 * an upload token, starts one ImageUploadTask per selected path and lets uploadHandler gather the
 * returned keys until pendingUploads drains, then submitComment posts the text and keys. Praise,
 * collect and delete requests update shared fields such as praised, collected and praiseCount.
 */
package com.obvivex.active.activity.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.core.ImageUploadTask;
import com.obvivex.active.activity.model.ActivityItem;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.model.PostComment;
import com.obvivex.active.activity.model.PostDetail;
import com.obvivex.active.activity.utils.AppCacheManager;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.active.activity.utils.ListUtils;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.utils.TimeFormatter;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.active.activity.widget.adapter.CommentAdapter;
import com.obvivex.active.activity.widget.adapter.FaceGridAdapter;
import com.obvivex.active.activity.widget.adapter.FacePagerAdapter;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.utils.DensityUtils;
import com.obvivex.utils.ScreenUtils;
import com.obvivex.widget.CircleImageView;
import com.obvivex.widget.ReHeightImageView;
import com.obvivex.widget.WebView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicDetailActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Index of the comment being edited in another screen; onActivityResult reads it to know which
	 * adapter item to remove or update, so it must match the row that started that screen.
	 */
	public static int selectedIndex;
	/**
	 * Request code for the comment edit screen; onActivityResult only takes edit results that come
	 * back with this code and RESULT_OK.
	 */
	public static int editRequestCode = 1;

	private ImageView bannerIv, sexIv, vipIv, floorIv, circleIv, moreIv;
	private CircleImageView headIv;
	private TextView usernameTv, addressTv, timeTv, contentTv;
	TextView priseCountTv, peopleCountTv;
	private LinearLayout imageContainer;
	public LinearLayout emptyLayout;
	CustomListView listView;
	CommentAdapter commentAdapter;
	public boolean isAuthor;
	
	public int totalCount;
	
	public String userId;

	private ImageView rankIv;

	private TextView titleTv;
	public boolean featured;
	public String location;
	public String bannerUrl;
	public int praiseCount;
	public String headUrl;
	public String postId;
	/**
	 * Set to 0 by initViewPager but not read in this class; the pager's real position comes from
	 * viewPager.getCurrentItem().
	 */
	int currentPage = 0;
	/**
	 * Becomes true after a comment page comes back full (size equal to pageSize), meaning another
	 * page may exist.
	 */
	Boolean isLoading = true;
	/**
	 * Zero-based comment page sent as PageId; reset to 0 before a fresh load and increased by one
	 * after each successful page.
	 */
	int pageId = 0;
	int pageSize = 30;

	private ImageView addPicIv;
	LinearLayout picLayout, picContent, keyboardLayout;
	/**
	 * File paths chosen in the photo picker; both the send button and the preview row work from
	 * this list.
	 */
	ArrayList selectedImages = new ArrayList();
	/**
	 * Request code for the photo picker; paired with result code 8193 in onActivityResult.
	 */
	private int picRequestCode = 2;
	/**
	 * Keys of finished image uploads, sent as the ImgKey JSON array; cleared before each send and
	 * after a successful comment.
	 */
	ArrayList imageKeys = new ArrayList();
	String pendingFile;
	ImageView collectIv;
	EditText contentEdt;
	
	float scale = 0;
	public boolean praised = false;

	ViewPager viewPager;
	private LinearLayout pointLayout;
	//表情
	private ArrayList pageViews;
	List gridAdapters;
	ArrayList dotViews;
	private List emojiGroups;
	boolean collected;
	public String postTitle;
	
	private ImageView priseImg;
	private ImageView priseUpIv;
	private WebView contentWebView;
	private LinearLayout appView;
	
	@Override
	protected void a(View v) {
		// The super call runs before the lookups below; collectIv and moreIv found here are later
		// used by bindDetail and the more-menu popup.
		super.a(v);
		setTitle(getString(R.string.topic_detail));
		moreIv = (ImageView) v.findViewById(R.id.img_more);
		collectIv = (ImageView) v.findViewById(R.id.collect);
	}
	private UMShareAPI shareApi = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so onActivityResult can hand every result to the share API before its own null
		// check returns.
		shareApi = UMShareAPI.get(this);
		ActionBar actionBar = b();
		actionBar.f(true);
		actionBar.e(false);
		actionBar.a(false);
		actionBar.d(true);
		// Inflates a custom action bar layout that fills the whole bar, then a(v) sets the title
		// and picks up the more and collect icons from it.
		View v = c(R.layout.layout_topic_actionbar);
		actionBar.a(v, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		a(v);
		// Asks for an upload token up front; with no images selected yet, the callbacks only act
		// if ListUtils.a(selectedImages) is false.
		fetchUploadToken();
	}

	/**
	 * One entry per image still uploading; uploadHandler removes one per finished upload, so with
	 * three images the list is drained on the third message.
	 */
	List pendingUploads = new ArrayList();

	// 上传图片
	Handler uploadHandler = new Handler() {

		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 is handled, which is what uploadImage sends; other messages are
			// dropped without touching pendingUploads.
			if (msg.what != 1) {
				return;
			}
			// A failed upload arrives with an empty or missing key; it is reported and left out of
			// imageKeys, but still counts toward draining the pending list.
			if (StringUtils.a(new String[] { (String) msg.obj })) {
				b("上传失败：" +msg.obj);
			} else {
				imageKeys.add(msg.obj);
			}
			// Removes one entry per message regardless of which upload finished, since only the
			// count of remaining uploads matters here.
			pendingUploads.remove(0);
			// The comment is posted once, on the message that drains the list, with whatever keys
			// were gathered by then.
			if (ListUtils.a(pendingUploads)) {
				submitComment();
			}
		}
	};



	/**
	 * 加载评论列表
	 */
	private void loadComments(int orderType, final PostDetail detail) {
		// Requests one comment page for the post id from the intent, with Type 18, PageId, Row =
		// pageSize (30) and the given ordering.
		RequestParams params = new RequestParams(true);
		params.a("ToId", getIntent().getStringExtra("id"));
		params.a("Type", 18);
		params.a("PageId", pageId);
		params.a("Row", pageSize);
		params.a("OrderByType", orderType);
		HttpUtils.a(this, "http://api.server.example:8088/api/Circle/PostCircleCommentByToId", params, JsonParser.a(),
				new HttpRequestListener() {

					@Override
					public void onSuccess(BaseListModel model) {
						// totalCount is stored before the success check, so it is updated even
						// when model.a() is false.
						totalCount = model.b();
						listView.onRefreshComplete();
						if (model.a()) {
							// The first page passes true to the adapter and later pages pass
							// false, so a refresh from pageId 0 is treated differently from
							// appending.
							if (pageId == 0) {
								commentAdapter.a(
										(ArrayList<PostComment>) model.c(),
										true);
							} else {
								commentAdapter.a(
										(ArrayList<PostComment>) model.c(),
										false);
							}
							// A page of exactly 30 items marks that more may follow; 12 items sets
							// isLoading false. Either way pageId moves on, e.g. from 0 to 1.
							isLoading = ((List) model.c()).size() == pageSize;
							pageId++;
						} else {
							b(model.e());
						}
					}

					@Override
					public void onFailure(BaseListModel model) {
						listView.onRefreshComplete();
						b(model.e());
					}
				});
	}

	/**
	 * 绑定数据
	 */
	private void bindDetail(PostDetail detail) {
		// Post id is taken from the launching intent, not from the detail, so the later collect,
		// praise and edit actions use the same id the screen was opened with.
		postId = getIntent().getStringExtra("id");
		praised = detail.l();
		// Header and bottom-bar praise icons are set together from the server flag so both show
		// the same state.
		if (praised) {
			priseImg.setImageDrawable(getResources().getDrawable(R.drawable.praise_ok_down));
			priseUpIv.setImageDrawable(getResources().getDrawable(R.drawable.red_heart));
		}else {
			priseImg.setImageDrawable(getResources().getDrawable(R.drawable.praise_nook_down));
			priseUpIv.setImageDrawable(getResources().getDrawable(R.drawable.grey_heart));
		}
		userId = detail.e();
		collected = detail.a;
		postTitle = detail.d();

		location = detail.n();
		featured = detail.m();
		isAuthor = detail.a();
		commentAdapter.a(isAuthor);
		bannerUrl = detail.c();
		headUrl = detail.b();
		praiseCount = detail.i();
		ImageLoader.a(detail.c(), bannerIv);
		ImageLoader.a(detail.f(), headIv);
		addressTv.setText(detail.j());
		timeTv.setText(TimeFormatter.a(detail.h()));
		// Praise count is shown with the 人 suffix; praisePost raises praiseCount and rewrites this
		// text after a successful praise.
		priseCountTv.setText(detail.i() + "人");;
		// 补充聊天表情元素
		titleTv.setText(AppCacheManager.a().a(this, detail.n()));
		usernameTv.setText(detail.g());
		// Content type 0 is rendered as HTML in the WebView; any other value is shown as text in
		// contentTv and the WebView is hidden.
		if(detail.p() == 0){//HTML
			contentWebView.loadDataWithBaseURL(null, detail.o(), "text/html", "utf-8", null);
			contentWebView.setVisibility(View.VISIBLE);
		}else{//文本
			contentTv.setText(AppCacheManager.a().a(this, detail.o()));
			contentWebView.setVisibility(View.GONE);
		}
		final List<ActivityItem> imageList = detail.q();
		// Old images are removed first, because a pull-to-refresh calls bindDetail again and would
		// otherwise add duplicates.
		imageContainer.removeAllViews();
		for (int i = 0; i < imageList.size(); i++) {
			ReHeightImageView img = new ReHeightImageView(this);
			LinearLayout.LayoutParams imgLP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imgLP.setMargins(DensityUtils.a(this, 10),
					DensityUtils.a(this, 2), DensityUtils.a(this, 10),
					DensityUtils.a(this, 2));
			img.setLayoutParams(imgLP);
			ImageLoader.a(imageList.get(i).a(), img);
			// Copy of the loop index that the click listener can capture, so each image opens the
			// browser at its own position.
			final int j = i;
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The full list is rebuilt on every click so the browser can page through all
					// post images starting at the tapped one.
					ArrayList<ImageItem> datas = new ArrayList<ImageItem>();
					for (int m = 0; m < imageList.size(); m++) {
						datas.add(new ImageItem(imageList.get(m).a(), imageList
								.get(m).b()));
					}
					ImageBrowserActivity.a(TopicDetailActivity.this, datas, j);
				}
			});
			imageContainer.addView(img, imageContainer.getChildCount());
		}
		if (detail.m()) {// 精华
			circleIv.setVisibility(View.VISIBLE);
		} else {
			circleIv.setVisibility(View.GONE);
		}
		// Gender code 1 and 2 pick the two icons; any other value sets resource id -1.
		switch (detail.k()) {
		case 1:
			sexIv.setImageResource(R.drawable.men_small);
			break;
		case 2:
			sexIv.setImageResource(R.drawable.women_small);
			break;
		default:
			sexIv.setImageResource(-1);
			break;
		}
		ListUtils.b(detail.b, rankIv);
		// Collect icon follows the server flag here; collectPost later flips both the flag and the
		// icon after each successful toggle.
		if (collected) {
			collectIv.setImageResource(R.drawable.collect_blue_img);
		} else {
			collectIv.setImageResource(R.drawable.collect_img);
		}
	}

	@Override
	public boolean e() {
		return true;
	}

	@Override
	public void f() {
		super.f();
		// Load view goes to state 0 before the request; loadPostDetail moves it to 1 on success or
		// 2 on failure.
		d.setState(0);
		loadPostDetail();
	}

	@Override
	protected void onResume() {
		// Event is logged before super.onResume, so every return to this screen is counted.
		MobclickAgent.onEvent(this, "enter_post");
		super.onResume();
	}

	/**
	 * Uploads one file with a key from ListUtils.a() and, when done, posts a what = 1 message to
	 * uploadHandler carrying the key on success or an empty string on failure.
	 */
	private void uploadImage(File f, final String token) {
		UploadManager uploadManager = new UploadManager();
		String imageKey = ListUtils.a();
		UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {

			@Override
			public void complete(String key, ResponseInfo info,
					JSONObject response) {
				if (info.isOK()) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = key;
					uploadHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = "";
					uploadHandler.sendMessage(msg);
				}
			}
		};

		// The progress callback is empty, so no upload progress is shown.
		UploadOptions uploadOptions = new UploadOptions(null, null, false,
				new UpProgressHandler() {

					public void progress(String key, double percent) {

					}
				}, null);
		uploadManager.put(f, imageKey, token, upCompletionHandler, uploadOptions);
	}

	@Override
	public int g() {
		return R.layout.activity_topic_detail;
	}

	@Override
	public void h() {
		priseImg = (ImageView) findViewById(R.id.parise_img);
		// listView must be found before initHeader, which adds the header view to it.
		listView = (CustomListView) findViewById(R.id.listView);
		initHeader();
		commentAdapter = new CommentAdapter(this);
		// Adapter starts with an empty list so the list can show before any comment page arrives.
		commentAdapter.a(new ArrayList(), false);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(commentAdapter);
		listView.setOnRefreshEventListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts from page 0 and reloads the post itself, which then
				// reloads the comments.
				pageId = 0;
				loadPostDetail();
			}
		});
		// Touching the list hides the input bar and emoji panel; returning false lets the list
		// still scroll and take clicks.
		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					ScreenUtils.a(TopicDetailActivity.this);
					keyboardLayout.setVisibility(View.GONE);
					findViewById(R.id.face_content_ll).setVisibility(View.GONE);
					break;
				default:
					break;
				}
				return false;
			}
		});
		addPicIv = (ImageView) findViewById(R.id.add_pic_iv);
		addPicIv.setOnClickListener(this);
		picLayout = (LinearLayout) findViewById(R.id.pic_ll);
		picContent = (LinearLayout) findViewById(R.id.pic_content_ll);
		keyboardLayout = (LinearLayout) findViewById(R.id.key_bord);
		contentEdt = (EditText) findViewById(R.id.content_edt);
		
		viewPager = (ViewPager) findViewById(R.id.vp_contains);
		pointLayout = (LinearLayout) findViewById(R.id.point_ll);
		peopleCountTv = (TextView) findViewById(R.id.had_people_count);
		// The emoji groups are read from AppCacheManager after it is given the application, and
		// must be set before initEmojiPages builds a grid per group.
		AppCacheManager.a().a(getApplication());
		emojiGroups = AppCacheManager.a().a;
		// Order matters: pages are built first, dots are sized from pageViews, then the pager is
		// bound and set to page 1.
		initEmojiPages();
		initDots();
		initViewPager();
		
	}
	
	private void initHeader() {
		View headerView = a(R.layout.layout_topic_head, null);
		
		bannerIv = (ImageView) headerView.findViewById(R.id.banner);
		headIv = (CircleImageView) headerView.findViewById(R.id.head_imageview);
		headIv.setOnClickListener(this);
		usernameTv = (TextView) headerView.findViewById(R.id.username);
		sexIv = (ImageView) headerView.findViewById(R.id.sex_iv);
		vipIv = (ImageView) headerView.findViewById(R.id.vip_iv);
		floorIv = (ImageView) headerView.findViewById(R.id.floor_iv);
		circleIv = (ImageView) headerView.findViewById(R.id.circle_iv);
		rankIv = (ImageView) headerView.findViewById(R.id.rank_iv);
		addressTv = (TextView) headerView.findViewById(R.id.address_tv);
		timeTv = (TextView) headerView.findViewById(R.id.time_tv);
		priseCountTv = (TextView) headerView.findViewById(R.id.parise_tv);
		priseUpIv = (ImageView) headerView.findViewById(R.id.parise_up);
		contentTv = (TextView) headerView.findViewById(R.id.content_tv);
		contentWebView = (WebView) headerView.findViewById(R.id.webView);
		appView = (LinearLayout) headerView.findViewById(R.id.app_view);
		imageContainer = (LinearLayout) headerView.findViewById(R.id.img_ll);
		// The second lookup repeats the one above and gets the same view.
		imageContainer = (LinearLayout) headerView.findViewById(R.id.img_ll);
		contentTv = (TextView) headerView.findViewById(R.id.content_tv);
		titleTv = (TextView) headerView.findViewById(R.id.content_title_tv);
		emptyLayout = (LinearLayout) headerView.findViewById(R.id.empty_ll);
		// Banner height is half of the width from ScreenUtils.b, e.g. a width of 1080 gives a
		// height of 540, with a 58 dp bottom margin.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.b(this),(int)(ScreenUtils.b(this)*0.5));
		params.setMargins(0, 0, 0, DensityUtils.a(this, 58));
		bannerIv.setLayoutParams(params);
		// The header is added to the list, so post details scroll together with the comments.
		listView.addHeaderView(headerView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share API is given the result before the null check, so it sees results that carry
		// no extras.
		shareApi.onActivityResult(requestCode, resultCode, data);
		if (data == null || data.getExtras() == null) {
			return;
		}
		// Photo picker results come back with code 8193, not RESULT_OK, and replace the whole
		// selected list before the preview is redrawn.
		if (resultCode == 8193
				&& requestCode == picRequestCode) {// 从相册返回
			selectedImages = (ArrayList)data.getStringArrayListExtra("image_list");
			showSelectedImages();
		}  else if (resultCode == RESULT_OK
				&& requestCode == editRequestCode) {
			// A delete result removes the comment at selectedIndex and stops, skipping the
			// reply-list update below.
			if (data.getBooleanExtra("isDelete", false)) {
				commentAdapter.a().remove(TopicDetailActivity.selectedIndex);
				commentAdapter.notifyDataSetChanged();
				return;
			} 
			List list = (List) data.getSerializableExtra("list");
			int sum = data.getIntExtra("count", 0);
			if (!ListUtils.a(list)) {
				((PostComment) commentAdapter.a().get(TopicDetailActivity.selectedIndex)).d().clear();
				// When two or more entries return, only the first two are kept on the comment;
				// with one, that one is kept.
				if (list.size() > 1) {
					((PostComment) commentAdapter.a().get(TopicDetailActivity.selectedIndex)).d().addAll(list.subList(0, 2));
				} else if(list.size() > 0){
					((PostComment) commentAdapter.a().get(TopicDetailActivity.selectedIndex)).d().addAll(list);
				}else{
					((PostComment) commentAdapter.a().get(TopicDetailActivity.selectedIndex)).d().clear();
				}
			}
			((PostComment) commentAdapter.a().get(TopicDetailActivity.selectedIndex)).b = sum;
			// The count extra is stored on the comment even when the list was empty, defaulting to
			// 0 if the extra is absent.
			commentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 表情展示
	 */
	private void initEmojiPages() {
		// Pages are one blank view, one grid per emoji group, then another blank view, so grids
		// sit at pager positions 1 to emojiGroups.size().
		pageViews = new ArrayList();
		View pageView = new View(this);
		pageView.setBackgroundColor(0x00000000);
		pageViews.add(pageView);
		gridAdapters = new ArrayList();
		for (int i = 0; i < emojiGroups.size(); i++) {
			GridView view = new GridView(this);
			FaceGridAdapter adapter = new FaceGridAdapter(this,
					(List) emojiGroups.get(i));
			view.setAdapter(adapter);
			gridAdapters.add(adapter);
			// Seven columns per grid; together with the capacity check below, a full page holds 20
			// emoji plus one delete cell.
			view.setNumColumns(7);
			view.setBackgroundColor(0x00000000);
			view.setHorizontalSpacing(1);
			view.setVerticalSpacing(1);
			view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			view.setCacheColorHint(0);
			view.setPadding(5, 0, 5, 0);
			view.setSelector(new ColorDrawable(0x00000000));
			view.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);
			view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> viewAdapter, View arg1,
						int position, long arg3) {
					int faceImgId = ((FaceGridAdapter) viewAdapter.getAdapter())
							.getItem(position);
					int currentPageNum = viewPager.getCurrentItem();
					// Grid pages hold 20 emoji, so position 20 is the delete cell; the last group
					// page uses 4, e.g. with 5 groups page 5 deletes at position 4.
					int maxCapacity = 20;
					if (currentPageNum == emojiGroups.size()) {
						maxCapacity = 4;
					}
					// Deletion is taken only on pages 1 to 5 when the tapped cell is at that
					// capacity or its id is 0; otherwise the emoji id is inserted into the text.
					if ((position == maxCapacity || faceImgId == 0x0)
							&& currentPageNum > 0 && currentPageNum < 6) {
						((FaceGridAdapter) viewAdapter.getAdapter()).clear(currentPageNum - 1);
						contentEdt.setText(StringUtils.b(contentEdt,""));
					} else {
						contentEdt.setText(StringUtils.a(contentEdt,TopicDetailActivity.this,
								faceImgId));
					}
				}
			});
			pageViews.add(view);
		}
		View nullView2 = new View(this);
		nullView2.setBackgroundColor(0x00000000);
		pageViews.add(nullView2);
	}

	/**
	 * 初始化viewpager
	 */
	private void initViewPager() {
		FacePagerAdapter adapter = new FacePagerAdapter(pageViews);
		viewPager.setAdapter(adapter);
		// Starts on page 1 because page 0 is the blank padding view.
		viewPager.setCurrentItem(1);
		currentPage = 0;
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Each page change moves the highlighted dot to the same index.
				highlightDot(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * 初始化小圆点
	 */
	private void initDots() {
		dotViews = new ArrayList();
		// One dot per page; with 3 emoji groups there are 5 pages and 5 dots, of which dots 1 to 3
		// stay visible.
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView view = new ImageView(this);
			view.setBackgroundResource(R.drawable.noxuanzhong);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 10;
			params.rightMargin = 10;
			params.width = 8;
			params.height = 8;
			pointLayout.addView(view, params);
			// The first and last dots match the blank padding pages and are hidden.
			if (i == 0 || i == pageViews.size() - 1) {
				view.setVisibility(View.GONE);
			}
			// Dot 1 starts highlighted to match setCurrentItem(1).
			if (i == 1) {
				view.setBackgroundResource(R.drawable.xuanzhong);
			}
			dotViews.add(view);
		}
	}

	public void highlightDot(int position) {
		// Starts at 1 because dot 0 belongs to the hidden leading page; every other dot is reset
		// so only the matching one stays highlighted.
		for (int i = 1; i < dotViews.size(); i++) {
			if (position == i) {
				((ImageView) dotViews.get(i))
						.setBackgroundResource(R.drawable.xuanzhong);
			} else {
				((ImageView) dotViews.get(i))
						.setBackgroundResource(R.drawable.noxuanzhong);
			}
		}
	}

	/**
	 * Rebuilds the preview row from selectedImages, each tile a quarter of the width from
	 * ScreenUtils.b.
	 */
	final void showSelectedImages() {
		picContent.removeAllViews();
		int size = selectedImages.size();
		for (int i = 0; i < size; i++) {
			View v = a(R.layout.layout_image_item, null);
			ImageView image = (ImageView) v.findViewById(R.id.image);
			RelativeLayout deleteRl = (RelativeLayout) v
					.findViewById(R.id.delete_rl);
			ImageLoader.a("file://" + selectedImages.get(i), image);
			LinearLayout.LayoutParams layoutLP = new LinearLayout.LayoutParams(
					(ScreenUtils.b(this) / 4),
					ScreenUtils.b(this) / 4);
			layoutLP.setMargins(DensityUtils.a(this, 10), 0,
					DensityUtils.a(this, 0), DensityUtils.a(this, 10));
			v.setLayoutParams(layoutLP);
			picContent.addView(v, picContent.getChildCount());
			// Each delete button stores its index; after a removal the whole row is redrawn, so
			// tags are renumbered, e.g. removing index 1 of 3 leaves tags 0 and 1.
			deleteRl.setTag(i);
			deleteRl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					int index = (Integer) view.getTag();
					selectedImages.remove(index);
					showSelectedImages();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.see_sth://键盘图标
			keyboardLayout.setVisibility(View.VISIBLE);
			contentEdt.requestFocus();
			ScreenUtils.a(this, contentEdt);
			// With no images picked, the emoji and input areas are hidden; otherwise the input
			// area and the picked-image row stay visible.
			if (ListUtils.a(selectedImages)) {
				findViewById(R.id.face_content_ll).setVisibility(View.GONE);
				findViewById(R.id.input_area).setVisibility(View.GONE);
			} else {
				findViewById(R.id.input_area).setVisibility(View.VISIBLE);
				picLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.collect:
			// Collect and more actions wait until bindDetail has set postId; before that they only
			// show a message.
			if (StringUtils.a(new String[] { postId })) {
				b(getString(R.string.wait_more));
			} else {
				a(getString(R.string.submitting));
				collectPost();
			}
			break;
		case R.id.img_more:

			if (StringUtils.a(new String[] { postId })) {
				b(getString(R.string.wait_more));
				return;
			}
			boolean hasAuthority = false;
			// Edit and delete are offered when AppContext.a().c().c() as a string equals the
			// post's userId, or when isAuthor is set.
			if (("" + AppContext.a().c().c()).equals(userId) || isAuthor) {
				hasAuthority = true;
			} else {
				hasAuthority = false;
			}
			PopupWindow popupWindow = new TopicMorePopupView(this, hasAuthority);
			((TopicMorePopupView) popupWindow).a(new PopupClickListener() {

				@Override
				public void barMenuOnClick(int pos) {
					Intent i = null;
					// Menu position 0 opens PublishActivity for this post id and position 1 calls
					// removePost; other positions do nothing.
					switch (pos) {
					case 0:// 编辑贴子
						i = new Intent(TopicDetailActivity.this, PublishActivity.class);
						i.putExtra("id", postId);
						startActivity(i);
						break;
					case 1:// 删除贴子
						removePost();
						break;
					default:
						break;
					}
				}
			});
			popupWindow.showAsDropDown(moreIv);
			break;
		case R.id.add_face_iv:
			findViewById(R.id.face_content_ll).setVisibility(View.VISIBLE);
			picLayout.setVisibility(View.GONE);
			contentEdt.clearFocus();
			ScreenUtils.a(this);
			break;
		case R.id.add_pic_iv:
			picLayout.setVisibility(View.VISIBLE);
			contentEdt.clearFocus();
			ScreenUtils.a(this);
			findViewById(R.id.face_content_ll).setVisibility(View.GONE);
			break;
		case R.id.icon_zhaopian:
			Intent intent = new Intent(TopicDetailActivity.this, PhotoExplorerActivity.class);
			// Picker allows up to 9 images and is handed the current selection.
			intent.putExtra("key_max_count", 9);
			intent.putExtra("key_select_images", selectedImages);
			startActivityForResult(intent, picRequestCode);
			break;
		case R.id.award_tv:
			b("打赏");
			break;
		case R.id.parise_tv:
			// Icons switch to praised before the request; praisePost puts them back if the request
			// fails.
			if(praised){
				b("您已经点过赞了");
			}else{
				a("正在点赞");
				priseImg.setImageDrawable(getResources().getDrawable(R.drawable.praise_ok_down));
				priseUpIv.setImageDrawable(getResources().getDrawable(R.drawable.red_heart));
				praisePost();
			}
			break;
		case R.id.head_imageview:
			ListUtils.a(this, userId);
			break;
		case R.id.send://发送按钮
			final String content = contentEdt.getText().toString().trim();
			// Sending is refused only when both the trimmed text and the image list are reported
			// empty by the two checks.
			if (StringUtils.a(new String[] { content })
					&& ListUtils.a(selectedImages)) {
				b("不能发表空");
				return;
			}
			imageKeys.clear();
			a(getString(R.string.submitting));
			// Text-only comments are posted at once; with images, the comment is posted by
			// uploadHandler after the last upload reports back.
			if (ListUtils.a(selectedImages)) {
				submitComment();
			}else {
				// When pendingFile is reported empty, a fresh token is fetched and its success
				// callback starts the uploads; otherwise uploads start here.
				if (StringUtils.a(new String[] { pendingFile })) {
						fetchUploadToken();
				} else {
					pendingUploads.clear();
					pendingUploads.addAll(selectedImages);
					for (final String path : (ArrayList<String>) selectedImages) {
						new ImageUploadTask(uploadHandler, 200, path).a();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Gets an upload token, hands it to ListUtils.a(uploadToken), and when images are selected
	 * queues them in pendingUploads and starts one ImageUploadTask per path.
	 */
	private void fetchUploadToken() {
		HttpUtils.c(this, "http://api.server.example:8088/api/Dic/GetUploadToken", new RequestParams(),
				new HttpRequestListener() {
					@Override
					public void onFailure(BaseListModel model) {
						if (!ListUtils.a(selectedImages)) {
							E();
							b(model.e());
						}
					}

					@Override
					public void onSuccess(BaseListModel model) {
						// A token counts only when model.a() is true and the returned value passes
						// the string check; otherwise it becomes an empty string.
						String uploadToken = model.a()
								&& !StringUtils.a(new String[] { (String) model
										.c() }) ? (String) model.c() : "";
						if (!StringUtils.a(new String[] { uploadToken })) {
							ListUtils.a(uploadToken);
							if (!ListUtils.a(selectedImages)) {
								pendingUploads.clear();
								pendingUploads.addAll(selectedImages);
								for (String path : (ArrayList<String>) selectedImages) {
									new ImageUploadTask(uploadHandler, 200,
											path).a();
								}
							}
						} else if (!ListUtils.a(selectedImages)) {
							E();
							b(model.e());
						}
					}
				});
	}

	/**
	 * 加载贴子详情
	 */
	final void loadPostDetail() {
		// Loads the post for the intent's id and, on success, binds it and loads the first comment
		// page with order type 0.
		RequestParams params = new RequestParams(false);
		params.a("id", getIntent().getStringExtra("id"));
		HttpUtils.b(this, "http://api.server.example:8088/api/Circle/GetPostDetail", params, JsonParser.a(),
				new HttpRequestListener() {

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(BaseListModel model) {
						listView.onRefreshComplete();
						if (model.a()) {
							d.setState(1);
							bindDetail((PostDetail) model.c());
							// pageId is reset again here so comments always start from page 0
							// after the details load.
							pageId = 0;
							loadComments(0, (PostDetail) model.c());
						} else {
							b(model.e());
							LoadView loadView = d;
							loadView.setState(2);
						}
					}

					@Override
					public void onFailure(BaseListModel model) {
						listView.onRefreshComplete();
						b(model.e());
						LoadView loadView = d;
						loadView.setState(2);
					}
				});
	}

	/**
	 * 赞贴子
	 */
	private void praisePost() {
		// Sends the praise for postId; only a successful result sets praised and adds one to the
		// shown count.
		RequestParams params = new RequestParams(false);
		params.a("postId", postId);
		HttpUtils.b(this, "http://api.server.example:8088/api/Circle/CreatePostPraise", params, JsonParser.a(),
				new HttpRequestListener() {

					@Override
					public void onSuccess(BaseListModel model) {
						E();
						b(model.f());
						if (model.a()) {
							praised = true;
							praiseCount++;
							priseCountTv.setText(praiseCount + "人");
						}
					}

					@Override
					public void onFailure(BaseListModel model) {
						E();
						b(model.f());
						// On failure the praise icons go back to the unpraised images set before
						// the request.
						priseImg.setImageDrawable(getResources().getDrawable(R.drawable.praise_nook_down));
						priseUpIv.setImageDrawable(getResources().getDrawable(R.drawable.grey_heart));
					}
				});
	}

	/**
	 * 删除贴子
	 */
	final void removePost() {
		// Removes the post; on success broadcasts a refresh intent and closes this screen.
		RequestParams params = new RequestParams(false);
		params.a("id", getIntent().getStringExtra("id"));
		HttpUtils.b(this, "http://api.server.example:8088/api/Circle/RemovePost", params, JsonParser.a(),
				new HttpRequestListener() {
					@Override
					public void onSuccess(BaseListModel model) {
						if (!model.a()) {
							b(model.e());
						} else {
							b("删除成功");
							Intent intent = new Intent(
									Intents.INTENT_ACTION_REFRESH_POST_DETAIL);
							sendBroadcast(intent);
							finish();
						}
					}

					@Override
					public void onFailure(BaseListModel model) {
						b(model.e());
					}
				});
	}

	/**
	 * 收藏贴子
	 */
	private void collectPost() {
		// Same request body both ways; the current collected flag picks whether the collect is
		// removed or created.
		RequestParams params = new RequestParams(true);
		params.a("CollectType", 1);
		params.a("ToId", getIntent().getStringExtra("id"));
		HttpUtils.a(
				this,
				collected ? "http://api.server.example:8088/api/User/RemoveCollect"
						: "http://api.server.example:8088/api/User/CreateCollect", params, JsonParser.a(),
				new HttpRequestListener() {
					@Override
					public void onSuccess(BaseListModel model) {
						E();
						if (model.a()) {
							// The flag and icon flip only after the server agrees, and the
							// broadcast carries the new state so other screens can follow it.
							collected = !collected;
							if (collected) {
								collectIv
										.setImageResource(R.drawable.collect_blue_img);
							} else {
								collectIv
										.setImageResource(R.drawable.collect_img);
							}
							Intent intent = new Intent(
									Intents.INTENT_ACTION_COLLECT_POST);
							intent.putExtra("id", postId);// 贴子ID
							intent.putExtra("isCollect", collected);// true为收藏，false为取消收藏
							sendBroadcast(intent);
						} else {
							b(model.e());
						}
					}

					@Override
					public void onFailure(BaseListModel model) {
						E();
						b(model.e());
					}
				});
	}

	/**
	 * Posts the trimmed text with Type 18, the post id and imageKeys as a JSON array; images must
	 * be uploaded before this runs.
	 */
	final void submitComment() {
		RequestParams params = new RequestParams(true);
		params.a("Content", contentEdt.getText().toString().trim());
		params.a("Type", 18);
		params.a("ToId", getIntent().getStringExtra("id"));
		params.a("ImgKey", new JSONArray(imageKeys));
		HttpUtils.a(TopicDetailActivity.this, "http://api.server.example:8088/api/Circle/AddComment", params,
				JsonParser.a(), new HttpRequestListener() {
					@Override
					public void onSuccess(BaseListModel model) {
						E();
						if (model.a()) {
							Intent intent = new Intent(
									Intents.INTENT_ACTION_COMMENT_TOPIC);
							intent.putExtra("id", postId);
							sendBroadcast(intent);
							b("发表成功");
							// After a successful post, the input, images and keys are cleared and
							// comments reload from page 0 so the new comment appears.
							pageId = 0;
							selectedImages.clear();
							picContent.removeAllViews();
							contentEdt.setText("");
							imageKeys.clear();
							ScreenUtils.a(TopicDetailActivity.this);
							picLayout.setVisibility(View.GONE);
							keyboardLayout.setVisibility(View.GONE);
							loadComments(0, null);
							emptyLayout.setVisibility(View.GONE);
						} else {
							b(model.e());
						}
					}

					@Override
					public void onFailure(BaseListModel model) {
						E();
						b(model.e());
					}
				});
	}
	
}
