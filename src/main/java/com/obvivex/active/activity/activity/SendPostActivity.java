/*
 * Screen for composing a post to a circle. It takes the target circle and the user from intent
 * extras and the app user, restores a saved draft, and lets the user edit a title and a body,
 * insert faces from a paged grid, attach up to nine pictures through PhotoExplorerActivity, and
 * toggle a located address. The face panel and the picture panel share the bottom area, so
 * showFaceMode, hideFaceMode, showImageMode, hideImageMode and the PostMessageHandler cases all
 * switch the same views and the faceShowing, imagesShown and waitingFace flags. Sending checks the
 * body, then either posts at once through session() or, when pictures are attached, first requests
 * an upload token. Files that reach the handler as message 8209 are uploaded together once there
 * is one for each picture path. A popup lists myCircles and recommendCircles for choosing the
 * circle, and marks the row whose id matches circleId.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.db.DraftDao;
import com.obvivex.active.activity.model.CircleDraft;
import com.obvivex.active.activity.model.CircleItem;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.AppCacheManager;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.util.ImageUtils;
import com.obvivex.active.activity.utils.ListUtils;
import com.obvivex.active.activity.utils.LocationHelper;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.widget.AlertDialogBuilder;
import com.obvivex.active.activity.widget.KeyboardLayout;
import com.obvivex.active.activity.widget.adapter.FaceGridAdapter;
import com.obvivex.active.activity.widget.adapter.FacePagerAdapter;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.log.Logger;
import com.obvivex.utils.DensityUtils;
import com.obvivex.utils.ScreenUtils;
import com.obvivex.widget.CircleImageView;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SendPostActivity extends BaseActivity implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {
    /**
     * Draft slot that is passed with userId to DraftDao.queryDraft when the screen opens.
     */
    int draftType = 10;

    private KeyboardLayout keyboardLayout;
    private LinearLayout bottomTabLayout;

    private RelativeLayout sendLayout;
    private FrameLayout titleLayout;
    private RelativeLayout imgLayout;
    private RelativeLayout postLayout;
    private RelativeLayout adrLayout;
    RelativeLayout bottomLayout;
    private View dividerLine;
    private ImageView addPicIcon, addFaceIcon, sendIcon;
    TextView bottomCircleText;
    EditText titleEdit;
    private TextView titleCountView;
    private EditText contentEdit;
    EditText bodyEdit;
    private TextView bodyCountView;

    TextView addressView2;
    TextView addressView;
    private View dividerLine2;
    ImageView sanIcon;
    private ImageView uploadIcon;
    private RelativeLayout uploadRl;
    private ImageView faceIcon;
    private ImageView phoneIcon;
    private LinearLayout picLayout;
    private LinearLayout picContentLayout;
    private RelativeLayout faceContentLayout;
    LinearLayout photoLayout;
    LinearLayout photosLayout;
    private RelativeLayout uploadLayout;
    private LinearLayout faceLayout;
    private LinearLayout pointLayout;
    ViewPager viewPager;
    private ImageView closeButton;

    PopupWindow choiceCirclePopup;
    /**
     * Hold CircleItem objects. Both start empty, so the popup shows only the current circle until
     * they are filled.
     */
    List myCircles = new ArrayList();
    List recommendCircles = new ArrayList();
    private TextView myJoinHint;
    private LinearLayout circleLayout;
    private LinearLayout myJoinLayout;

    /**
     * faceShowing and imagesShown record which bottom panel is open. The show/hide methods and
     * handler message 2 keep them in step with view visibility.
     */
    private boolean faceShowing = false;
    boolean imagesShown = false;

    /**
     * Field that face clicks insert into. onFocusChange sets it, and showFaceMode falls back to
     * titleEdit while it is still null.
     */
    private EditText currentEdit;

    private ArrayList pageViews;
    ArrayList pointViews;
    List gridAdapters;
    private List faceList;
    /**
     * Character limit of the focused field: 32 for the title and 2000 for the body, set in
     * onFocusChange. It is 0 until a field first gains focus.
     */
    private int maxLength;
    /**
     * True after handler message 2. While set, the face and picture buttons first hide the soft
     * keyboard before they change panels.
     */
    private boolean waitingFace = false;

    Handler handler;
    LocationHelper locationHelper;
    String address = null;
    String location = null;

    /**
     * Request code for PhotoExplorerActivity. onActivityResult accepts only results that carry
     * this code.
     */
    private int requestCode = 0x02;
    /**
     * imagePaths holds local file paths of the chosen pictures, and imageUrls is sent as ImgList
     * by session(). imageUrls is cleared at each send.
     */
    ArrayList imagePaths = new ArrayList();
    ArrayList imageUrls = new ArrayList();
    ArrayList uploadedUrls = new ArrayList();
    String uploadToken;

    int currentPage = 0;

    /**
     * Files collected from handler message 8209. Uploads start only when its size reaches
     * imagePaths.size().
     */
    List uploadedFiles = new ArrayList();

    /**
     * These start from the intent extras and are overwritten by fillDraft when a draft exists.
     * session() posts to circleId.
     */
    int circleId;
    String circleName;
    String circleImage;
    int circleFollowCount;
    int userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_post;
    }

    @Override
    public void initView() {
        // The "id" and "count" extras arrive as strings and are parsed to int. A missing or
        // non-numeric value throws here, before any view is bound.
        userId = Integer.parseInt(AppContext.getInstance().getUser().getUserId());
        circleId = Integer.parseInt(getIntent().getStringExtra("id"));
        circleName = getIntent().getStringExtra("name");
        circleImage = getIntent().getStringExtra("img");
        circleFollowCount = Integer.parseInt(getIntent().getStringExtra("count"));
        // Starts the circle list request before the views are looked up. Its result is handled by
        // CircleListCallback.
        loadCircleList();

        keyboardLayout = (KeyboardLayout) findViewById(R.id.kbl_send_post);
        sendLayout = (RelativeLayout) findViewById(R.id.layout_send);
        titleLayout = (FrameLayout) findViewById(R.id.layout_title);
        postLayout = (RelativeLayout) findViewById(R.id.layout_post);
        adrLayout = (RelativeLayout) findViewById(R.id.layout_adr);
        bottomTabLayout = (LinearLayout) findViewById(R.id.layout_bottom_tab);
        bottomCircleText = (TextView) findViewById(R.id.txt_circle_name);
        titleEdit = (EditText) findViewById(R.id.edit_title);
        titleCountView = (TextView) findViewById(R.id.txt_title_number);
        bodyEdit = (EditText) findViewById(R.id.edit_content);
        bodyCountView = (TextView) findViewById(R.id.txt_content_number);
        addressView = (TextView) findViewById(R.id.txt_adr);
        addressView2 = (TextView) findViewById(R.id.txt_adr2);
        dividerLine2 = (View) findViewById(R.id.line2);
        faceIcon = (ImageView) findViewById(R.id.img_face);
        imgLayout = (RelativeLayout) findViewById(R.id.layout_img);
        phoneIcon = (ImageView) findViewById(R.id.img_phone);
        sanIcon = (ImageView) findViewById(R.id.iv_san);
        uploadIcon = (ImageView) findViewById(R.id.iv_upload);
        uploadRl = (RelativeLayout) findViewById(R.id.rl_upload);
        bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
        // 显示照片
        photoLayout = (LinearLayout) findViewById(R.id.ll_photo);
        photosLayout = (LinearLayout) findViewById(R.id.ll_photos);
        // addressView2 is the alternative address row. It stays hidden until a face panel is
        // shown.
        addressView2.setVisibility(View.GONE);

        uploadLayout = (RelativeLayout) findViewById(R.id.layout_upload);
        faceLayout = (LinearLayout) findViewById(R.id.layout_face);
        faceLayout.setVisibility(View.GONE);

        bottomCircleText.setText(circleName);
        // Counters start at the full limits of 32 and 2000 and count down in afterTextChanged.
        titleCountView.setText("32");
        bodyCountView.setText("2000");

        sendLayout.setOnClickListener(this);
        uploadIcon.setOnClickListener(this);
        addressView.setOnClickListener(this);
        addressView2.setOnClickListener(this);
        faceIcon.setOnClickListener(this);
        imgLayout.setOnClickListener(this);
        titleEdit.addTextChangedListener(this);
        bodyEdit.addTextChangedListener(this);
        titleEdit.setOnFocusChangeListener(this);
        bodyEdit.setOnFocusChangeListener(this);
        titleEdit.setFocusable(true);
        // Listeners are attached before the draft is filled, so setText in fillDraft triggers
        // afterTextChanged while maxLength is still 0. Only an empty text passes that check, so
        // non-empty draft text leaves the counters at their starting values.
        keyboardLayout.setOnkbdStateListener(new KeyboardStateListener(this));

        // 读取本地草稿
        DraftDao draftDao = new DraftDao(getApplication());
        // The DAO is closed right after the single query. When no draft exists, the screen keeps
        // the values from the intent.
        CircleDraft draft = draftDao.queryDraft(draftType, userId);
        draftDao.close();
        if (draft != null) {
            fillDraft(draft);
        }

        addFaceIcon = (ImageView) findViewById(R.id.add_face_iv);
        addFaceIcon.setImageResource(R.drawable.ic_face_before);
        dividerLine = findViewById(R.id.line);
        dividerLine.setVisibility(View.GONE);
        sendIcon = (ImageView) findViewById(R.id.send);
        sendIcon.setVisibility(View.GONE);
        addPicIcon = (ImageView) findViewById(R.id.add_pic_iv);
        findViewById(R.id.green_line).setVisibility(View.GONE);
        // Checked after fillDraft, so pictures restored from a draft already switch the icon to
        // the "after" state.
        if (imagePaths.size() > 0) {
            addPicIcon.setImageResource(R.drawable.ic_phone_after);
        } else {
            addPicIcon.setImageResource(R.drawable.ic_phone_before);
        }

        picLayout = (LinearLayout) findViewById(R.id.pic_ll);
        picContentLayout = (LinearLayout) findViewById(R.id.pic_content_ll);

        faceContentLayout = (RelativeLayout) findViewById(R.id.face_content_ll);
        contentEdit = (EditText) findViewById(R.id.content_edt);
        contentEdit.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.vp_contains);
        pointLayout = (LinearLayout) findViewById(R.id.point_ll);

        AppCacheManager.getInstance().init(getApplication());
        // Face pages used by setupFaceGrids, one grid per list entry. The list must be ready
        // before any field gains focus, because onFocusChange rebuilds the grids.
        faceList = AppCacheManager.getInstance().facePages;

    }

    final void loadCircleList() {
        // GET request with no parameters. The response is parsed by JsonParser and handed to
        // CircleListCallback.
        HttpUtils.get(this, "http://api.sample.example:8088/api/Circle/GetSimpleCircleList", null,
                JsonParser.create(), new CircleListCallback(this));
    }

    /**
     * Restores a saved draft into the screen, replacing the circle taken from the intent with the
     * draft's circle.
     */
    private void fillDraft(CircleDraft draft) {
        circleId = draft.getCircleId();
        circleName = draft.getCircleName();
        circleImage = draft.getCircleImage();

        // fill circle
        bottomCircleText.setText(draft.getCircleName());

        // fill title
        titleEdit.setText(AppCacheManager.getInstance().parseFace(this, draft.getTitle()));

        // Title and body go through AppCacheManager.parseFace before they are shown, so stored
        // face text is rendered the same way as when it was typed.
        bodyEdit.setText(AppCacheManager.getInstance().parseFace(this, draft.getContent()));

        // fill adr
        if (!StringUtils.isEmpty(draft.getAddress())) {
            addressView.setText(draft.getAddress());
            address = draft.getAddress();
            location = draft.getLocation();

            Drawable addrDrawable = ContextCompat.getDrawable(this, R.drawable.ic_post_adr);
            Drawable delDrawable = ContextCompat.getDrawable(this, R.drawable.ic_post_del);
            // Compound drawables need explicit bounds to be drawn by setCompoundDrawables. Each is
            // sized to its own minimum width and height.
            addrDrawable.setBounds(0, 0, addrDrawable.getMinimumWidth(), addrDrawable.getMinimumHeight());
            delDrawable.setBounds(0, 0, delDrawable.getMinimumWidth(), delDrawable.getMinimumHeight());

            addressView.setCompoundDrawables(addrDrawable, null, delDrawable, null);
            addressView.setCompoundDrawablePadding(DensityUtils.dpToPx(this, 10));
        }

        // photos
        if (draft.getImages().size() > 0) {
            imagePaths = (ArrayList) draft.getImages();

            showImageMode();
            showImages();
        }
    }

    private void fetchUploadToken() {
        RequestParams params = new RequestParams();
        // The response goes to UploadTokenCallback. This is the first step of a send that has
        // pictures attached.
        HttpUtils.request(this, "http://api.sample.example:8088/api/Dic/GetUploadToken", params,
                new UploadTokenCallback(this));

    }

    /**
     * Builds and posts the new post. It runs either straight from onOptionsItemSelected when there
     * are no pictures, or after the uploads have produced imageUrls.
     */
    final void session() {
        RequestParams params = new RequestParams(true);
        params.put("Id", circleId);

        String title = titleEdit.getText().toString();
        Logger.e("title", title);
        params.put("Title", title);
        params.put("Content", bodyEdit.getText().toString());
        // location and address stay null when no position was taken or when the user removed it in
        // updateLocationView.
        params.put("Location", location);

        // With URLs, ImgList is a JSON array of them, for example ["u1","u2"]. Without any, it is
        // an empty string rather than an empty array.
        if (imageUrls.size() > 0) {
            JSONArray array = new JSONArray(imageUrls);
            params.put("ImgList", array);
        } else {
            params.put("ImgList", "");
        }

        params.put("Address", address);

        HttpUtils.post(this, "http://api.sample.example:8088/api/Circle/AddPost", params, JsonParser.create(),
                new AddPostCallback(this));
    }

    private void startLocation() {
        // The helper is created once and reused, so later taps restart the same LocationHelper
        // with the same LocationCallback.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(new LocationCallback(this), this);
        }
        locationHelper.start();
    }

    private void setupViewPager() {
        // pageViews has a blank page at each end, so the pager starts on index 1, the first real
        // face grid.
        viewPager.setAdapter(new FacePagerAdapter(pageViews));
        viewPager.setCurrentItem(1);
        currentPage = 0;
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    // 设置点
    private void setupPoints() {
        // Rebuilds one indicator per page in pageViews. For example, three face pages give five
        // points: indexes 0 and 4 are hidden blanks, and index 1 starts highlighted.
        pointLayout.removeAllViews();
        pointViews = new ArrayList();
        if (pointViews.size() > 0) {
            pointViews.clear();
        }

        for (int i = 0; i < pageViews.size(); i++) {
            ImageView point = new ImageView(this);
            point.setBackgroundResource(R.drawable.noxuanzhong);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins and size are raw pixel values here, not dp.
            lp.leftMargin = 10;
            lp.rightMargin = 10;
            lp.width = 8;
            lp.height = 8;
            pointLayout.addView(point, lp);

            // 首尾两页为空白页，不显示点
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
     * 填充表情
     */
    private void setupFaceGrids(final EditText edit) {
        // 将多个GridView装入ViewPager
        pageViews = new ArrayList();

        if (pageViews.size() > 0) {
            pageViews.clear();
        }
        View nullView1 = new View(this);
        // 设置透明背景
        nullView1.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView1);

        // gridAdapters is rebuilt in the same order as the grids, one adapter per face page.
        gridAdapters = new ArrayList();
        // 左右滑动page
        for (int i = 0; i < faceList.size(); i++) {
            GridView view = new GridView(this);
            FaceGridAdapter gridAdapter = new FaceGridAdapter(this, (List) faceList.get(i));
            view.setAdapter(gridAdapter);
            gridAdapters.add(gridAdapter);
            view.setNumColumns(7);

            view.setBackgroundColor(Color.TRANSPARENT);
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            // Transparent cache hint and selector keep the grid free of a background when
            // scrolling or touching.
            view.setCacheColorHint(0);
            view.setPadding(5, 0, 5, 0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            view.setOnItemClickListener(new GridItemClickListener(this, edit));
            pageViews.add(view);
        }

        View nullView2 = new View(this);
        // 设置透明背景
        nullView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView2);
    }

    /**
     * Toggles the address on the given row. With no address it shows the locating text with a
     * delete icon and starts location. With an address it clears address and location, so a second
     * tap removes the position.
     */
    private void updateLocationView(TextView tv) {
        Drawable addrDrawable = ContextCompat.getDrawable(this, R.drawable.ic_post_adr);
        Drawable delDrawable = ContextCompat.getDrawable(this, R.drawable.ic_post_del);
        addrDrawable.setBounds(0, 0, addrDrawable.getMinimumWidth(), addrDrawable.getMinimumHeight());
        delDrawable.setBounds(0, 0, delDrawable.getMinimumWidth(), delDrawable.getMinimumHeight());
        if (StringUtils.isEmpty(address)) {
            tv.setText("正在定位...");
            tv.setCompoundDrawables(addrDrawable, null, delDrawable, null);
            tv.setCompoundDrawablePadding(DensityUtils.dpToPx(this, 10));
            startLocation();
        } else {
            tv.setText("显示位置");
            tv.setCompoundDrawables(addrDrawable, null, null, null);
            tv.setCompoundDrawablePadding(DensityUtils.dpToPx(this, 10));
            address = null;
            location = null;
        }
    }

    private void uploadFile(File file, String token) {
        // A new UploadManager is made per file. Each upload gets a key from
        // ListUtils.createUploadKey, the shared token, a completion listener, and UploadOptions
        // carrying the progress listener with its other slots null or false.
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, ListUtils.createUploadKey(), token, new UploadCompleteListener(this), new UploadOptions(null, null,
                false, new UploadProgressListener(this), null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the picker sent no data, so cancelling keeps the current imagePaths.
        if (data == null || data.getExtras() == null) {
            return;
        }
        // Only a result code of 8193 for this screen's request code is taken. The returned
        // "image_list" replaces the whole selection rather than adding to it.
        if (resultCode == 8193 && requestCode == this.requestCode) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                imagePaths = data.getStringArrayListExtra("image_list");
                showImageMode();
                showImages();
            }
        }
    }

    /**
     * Only the body is checked; the title may be empty. Example: a 14-character body fails with a
     * toast, and a 15-character body passes.
     */
    private boolean validateContent() {
        boolean b = false;
        String content = bodyEdit.getText().toString();
        if (StringUtils.isEmpty(content)) {
            showToast("内容不能为空");
            b = false;
        } else if (content.length() < 15) {
            showToast("內容能少于15个字符");
            b = false;
        } else {
            b = true;
        }
        return b;
    }

    private void showChoicePopup(View parent) {
        View popupView = inflate(R.layout.pop_choice_circle, null);
        // Full-screen focusable popup. The empty BitmapDrawable background is what lets an outside
        // touch dismiss it on older Android versions.
        choiceCirclePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Views are bound before the popup is shown, so the circle rows exist when it appears.
        initPopupViews(popupView);

        choiceCirclePopup.setAnimationStyle(android.R.style.Animation_Toast);
        choiceCirclePopup.setFocusable(true);
        choiceCirclePopup.setOutsideTouchable(true);
        choiceCirclePopup.setBackgroundDrawable(new BitmapDrawable());

        choiceCirclePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        choiceCirclePopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Rebuilds the joined-circles list from myCircles. Each row's tags hold the circle id, image
     * and follow count for MyCircleClickListener, and the row matching circleId gets the checked
     * icon.
     */
    private void fillMyCircles() {
        myJoinLayout.removeAllViews();
        for (Object circle : myCircles) {
            CircleItem item = (CircleItem) circle;

            View itemLayout = inflateLayout(R.layout.item_choice_circle);
            CircleImageView iv_touxiang = (CircleImageView) itemLayout.findViewById(R.id.touxiang);
            TextView tv_name = (TextView) itemLayout.findViewById(R.id.txt_circle_name);
            TextView tv_guanzhu = (TextView) itemLayout.findViewById(R.id.txt_guanzhu);
            ImageView iv_choice = (ImageView) itemLayout.findViewById(R.id.iv_choice);

            if (item.getId() == circleId) {
                iv_choice.setImageResource(R.drawable.ic_qu_wan_on);
            }

            ImageUtils.displayImage(item.getImage(), iv_touxiang);
            tv_name.setText(item.getName());
            itemLayout.setTag(R.id.tag_first, item.getId());
            itemLayout.setTag(R.id.tag_second, item.getImage());
            itemLayout.setTag(R.id.tag_third, item.getFollowCount());

            tv_guanzhu.setText(item.getFollowCount() + "人关注");

            itemLayout.setOnClickListener(new MyCircleClickListener(this, tv_name));

            myJoinLayout.addView(itemLayout, myJoinLayout.getChildCount());
        }
    }

    /**
     * Same row building as fillMyCircles, but for recommendCircles and with
     * RecommendCircleClickListener. It clears the list and returns early when there are none.
     */
    private void fillRecommendCircles() {
        circleLayout.removeAllViews();
        if (recommendCircles.size() == 0) {
            return;
        }
        for (Object circle : recommendCircles) {
            CircleItem item = (CircleItem) circle;

            View itemLayout = inflateLayout(R.layout.item_choice_circle);
            CircleImageView iv_touxiang = (CircleImageView) itemLayout.findViewById(R.id.touxiang);
            TextView tv_name = (TextView) itemLayout.findViewById(R.id.txt_circle_name);
            TextView tv_guanzhu = (TextView) itemLayout.findViewById(R.id.txt_guanzhu);
            ImageView iv_choice = (ImageView) itemLayout.findViewById(R.id.iv_choice);

            if (item.getId() == circleId) {
                iv_choice.setImageResource(R.drawable.ic_qu_wan_on);
            }

            ImageUtils.displayImage(item.getImage(), iv_touxiang);
            tv_name.setText(item.getName());
            itemLayout.setTag(R.id.tag_first, item.getId());
            itemLayout.setTag(R.id.tag_second, item.getImage());
            itemLayout.setTag(R.id.tag_third, item.getFollowCount());

            tv_guanzhu.setText(item.getFollowCount() + "人关注");

            itemLayout.setOnClickListener(new RecommendCircleClickListener(this, tv_name));

            circleLayout.addView(itemLayout, circleLayout.getChildCount());
        }
    }

    /**
     * When waitingFace is set, it hides the keyboard and posts message 1 with obj "true" 500 ms
     * later, so the face panel opens after the keyboard has gone. Otherwise it toggles the face
     * panel, closing the picture panel first.
     */
    private void onFaceClick() {
        if (waitingFace) {
            ScreenUtils.hideSoftInput(SendPostActivity.this);
            Looper looper = Looper.getMainLooper();
            // A new handler on the main looper is created at every call and stored in handler, so
            // earlier delayed messages stay queued on the old instance.
            handler = new PostMessageHandler(looper);
            handler.removeMessages(0);
            Message message = handler.obtainMessage(1, 1, 1, "true");
            handler.sendMessageDelayed(message, 500);
        } else if (faceShowing) {
            hideFaceMode();
        } else {
            if (imagesShown) {
                hideImageMode();
            }
            showFaceMode();
        }
    }

    // 弹出图片的选择窗口
    private void onImageClick() {
        // Both branches behave the same except that the first hides the keyboard and clears
        // waitingFace. With pictures chosen, a tap toggles the picture panel. With none, it opens
        // the picker for up to nine images, passing the current selection.
        if (waitingFace) {
            ScreenUtils.hideSoftInput(SendPostActivity.this);
            waitingFace = false;
            if (imagePaths.size() > 0) {
                if (imagesShown) {
                    hideImageMode();
                    imagesShown = false;
                } else {
                    showImageMode();
                    showImages();
                    imagesShown = true;
                }
            } else {
                Intent intent = new Intent(SendPostActivity.this, PhotoExplorerActivity.class);
                intent.putExtra("key_max_count", 9);
                intent.putExtra("key_select_images", imagePaths);
                startActivityForResult(intent, requestCode);
            }
        } else {

            if (imagePaths.size() > 0) {
                if (imagesShown) {
                    hideImageMode();
                    imagesShown = false;
                } else {
                    showImageMode();
                    showImages();
                    imagesShown = true;
                }
            } else {
                Intent intent = new Intent(SendPostActivity.this, PhotoExplorerActivity.class);
                intent.putExtra("key_max_count", 9);
                intent.putExtra("key_select_images", imagePaths);
                startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Fills the popup header with the circle currently chosen, always marked as selected. Then it
     * builds the lists: the joined-circles hint is hidden when myCircles is empty, and recommended
     * rows are added only when there are any.
     */
    private void initPopupViews(View popupView) {
        closeButton = (ImageView) popupView.findViewById(R.id.close);
        FrameLayout layout = (FrameLayout) popupView.findViewById(R.id.layout_choice);
        CircleImageView iv_touxiang = (CircleImageView) popupView.findViewById(R.id.touxiang);
        TextView txt_name = (TextView) popupView.findViewById(R.id.txt_circle_name);
        TextView txt_guanzhu = (TextView) popupView.findViewById(R.id.txt_guanzhu);
        ImageView iv_statue = (ImageView) popupView.findViewById(R.id.iv_statue);

        iv_statue.setImageResource(R.drawable.ic_qu_wan_on);
        ImageUtils.displayImage(circleImage, iv_touxiang);
        txt_name.setText(circleName);
        txt_guanzhu.setText(circleFollowCount + "人关注");

        layout.setOnClickListener(new PopupContentClickListener(this));
        myJoinHint = (TextView) popupView.findViewById(R.id.text);
        myJoinLayout = (LinearLayout) popupView.findViewById(R.id.layout_my_join);
        circleLayout = (LinearLayout) popupView.findViewById(R.id.layout_circle);

        // The close button reuses this activity's onClick, where R.id.close dismisses
        // choiceCirclePopup.
        closeButton.setOnClickListener(this);

        if (myCircles.size() == 0) {
            myJoinHint.setVisibility(View.GONE);
        } else {
            myJoinHint.setVisibility(View.VISIBLE);
            fillMyCircles();
        }
        if (recommendCircles.size() > 0) {
            fillRecommendCircles();
        }
    }

    /**
     * 高亮当前页对应的指示点
     *
     * @param position
     */
    public void updatePoints(int position) {
        // Starts at 1 because point 0 belongs to the hidden leading blank page. The trailing
        // blank's point is reset too, but it stays hidden.
        for (int i = 1; i < pointViews.size(); i++) {
            if (position == i) {
                ((ImageView) pointViews.get(i)).setBackgroundResource(R.drawable.xuanzhong);
            } else {
                ((ImageView) pointViews.get(i)).setBackgroundResource(R.drawable.noxuanzhong);
            }
        }
    }

    /**
     * Opens the face panel in place of the upload area and the picture strip, and swaps
     * addressView for addressView2. Grids, points and pager are rebuilt for currentEdit so faces
     * go into the focused field.
     */
    private void showFaceMode() {
        faceShowing = true;
        addressView2.setVisibility(View.VISIBLE);
        addressView.setVisibility(View.GONE);
        dividerLine2.setVisibility(View.GONE);
        faceLayout.setVisibility(View.VISIBLE);
        uploadLayout.setVisibility(View.GONE);
        faceContentLayout.setVisibility(View.VISIBLE);
        addFaceIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_face_after));
        picLayout.setVisibility(View.GONE);
        photosLayout.setVisibility(View.GONE);
        if (currentEdit == null) {
            currentEdit = titleEdit;
        }
        setupFaceGrids(currentEdit);
        setupPoints();
        setupViewPager();
    }

    /**
     * Returns the bottom area to the upload view and the main address row. It does not touch the
     * picture strip or the face icon.
     */
    private void hideFaceMode() {
        uploadLayout.setVisibility(View.VISIBLE);
        faceLayout.setVisibility(View.GONE);
        addressView2.setVisibility(View.GONE);
        addressView.setVisibility(View.VISIBLE);
        dividerLine2.setVisibility(View.VISIBLE);
        bodyCountView.setVisibility(View.VISIBLE);
        faceShowing = false;
    }

    /**
     * Opens the picture panel and clears faceShowing. The caller must follow with showImages to
     * fill the strip.
     */
    private void showImageMode() {


        faceLayout.setVisibility(View.GONE);
        uploadLayout.setVisibility(View.VISIBLE);
        addressView2.setVisibility(View.GONE);
        addressView.setVisibility(View.VISIBLE);
        dividerLine2.setVisibility(View.VISIBLE);
        bottomLayout.setBackgroundColor(getResources().getColor(R.color.white_color));
        photoLayout.setVisibility(View.VISIBLE);
        sanIcon.setVisibility(View.VISIBLE);
        phoneIcon.setImageResource(R.drawable.ic_phone_after);
        faceShowing = false;
        imagesShown = true;
    }

    /**
     * Closes the picture panel and restores the content background and the "before" phone icon.
     * imagePaths is left unchanged.
     */
    private void hideImageMode() {
        uploadLayout.setVisibility(View.VISIBLE);
        faceLayout.setVisibility(View.GONE);
        addressView2.setVisibility(View.GONE);
        addressView.setVisibility(View.VISIBLE);
        dividerLine2.setVisibility(View.VISIBLE);
        bottomLayout.setBackgroundColor(getResources().getColor(R.color.content_color));
        photoLayout.setVisibility(View.GONE);
        sanIcon.setVisibility(View.GONE);
        phoneIcon.setImageResource(R.drawable.ic_phone_before);
        imagesShown = false;
    }

    /**
     * Redraws the picture strip from imagePaths. Each tile is a quarter of the screen width less
     * 50 dp and 20 dp. For example, a 1080-pixel screen where those come to 150 and 60 pixels
     * gives (1080 − 150 − 60) / 4 = 217-pixel squares.
     */
    final void showImages() {

        photosLayout.setVisibility(View.VISIBLE);

        photosLayout.removeAllViews();
        if (imagePaths != null) {
            int width = (int) ((ScreenUtils.getScreenWidth(this) - DensityUtils.dpToPx(this, 50)
                    - DensityUtils.dpToPx(this, 20)) / 4);
            LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(width, width);
            ps.setMargins(DensityUtils.dpToPx(this, 18), 0, 0, 0);
            // The upload tile gets the same square size with an 18 dp left margin, so it lines up
            // with the picture tiles.
            uploadRl.setLayoutParams(ps);
            for (int i = 0; i < imagePaths.size(); i++) {
                View itemView = inflate(R.layout.layout_send_post_image, null);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_photo);
                ImageView imageView_del = (ImageView) itemView.findViewById(R.id.iv_del);
                RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.rl_image);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                layoutParams.setMargins(DensityUtils.dpToPx(this, 8), 0, 0, 0);
                layout.setLayoutParams(layoutParams);

                ImageUtils.displayImage("file://" + imagePaths.get(i), imageView);
                // The tag is the tile's index in imagePaths at draw time, read by
                // ImageDeleteListener.
                imageView_del.setTag(i);
                imageView_del.setOnClickListener(new ImageDeleteListener(this));
                photosLayout.addView(itemView, photosLayout.getChildCount());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter shows the characters left, for example 32 − 10 = 22 for a 10-character
        // title. maxLength below 2000 means the title is focused and 2000 means the body. Text
        // longer than the limit leaves the counter unchanged.
        if (s.length() <= maxLength) {
            if (maxLength < 2000) {
                titleCountView.setText(String.valueOf(maxLength - s.length()));
            } else {
                bodyCountView.setText(String.valueOf(maxLength - s.length()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Routes taps on this activity's views. close and view dismiss choiceCirclePopup, which
        // exists only after showChoicePopup.
        switch (v.getId()) {
            case R.id.layout_send:
                showChoicePopup(sendLayout);
                break;
            case R.id.close:
                choiceCirclePopup.dismiss();
                break;
            case R.id.img_face:
                onFaceClick();
                break;
            case R.id.layout_img:
                onImageClick();
                break;
            case R.id.add_face_iv: // 表情
                onFaceClick();
                break;
            case R.id.add_pic_iv: // 图片
                onImageClick();
                break;
            case R.id.txt_adr:
                updateLocationView(addressView);
                break;
            // Opens the picker even when pictures are already chosen, with the same limit of nine
            // and the current selection.
            case R.id.iv_upload:
                // 弹出图片的选择窗口
                Intent intent = new Intent(SendPostActivity.this, PhotoExplorerActivity.class);
                intent.putExtra("key_max_count", 9);
                intent.putExtra("key_select_images", imagePaths);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.txt_adr2:
                updateLocationView(addressView2);
                break;
            case R.id.view:
                choiceCirclePopup.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus matters. It sets the limit for the counter and rebuilds the face
        // grids bound to the new field.
        if (hasFocus) {
            if (v == titleEdit) {
                maxLength = 32;
                currentEdit = titleEdit;
                setupFaceGrids(currentEdit);
                setupPoints();
                setupViewPager();
            } else if (v == bodyEdit) {
                maxLength = 2000;
                currentEdit = bodyEdit;
                setupFaceGrids(currentEdit);
                setupPoints();
                setupViewPager();

            }
        }
    }

    /**
     * Starts a DraftLoadThread for the given draft on a background thread.
     */
    private void loadDraftAsync(CircleDraft draft) {
        DraftLoadThread thread = new DraftLoadThread(SendPostActivity.this, draft);
        thread.start();
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.a.f item) {
        switch (item.b()) {
            case R.id.menu_item:
                // The progress text stays until the request callbacks or handler message 8210
                // dismiss it.
                if (validateContent()) {
                    showProgress("正在发表");
                    imageUrls.clear();
                    // With pictures, the token request comes first. Without them, the post goes
                    // straight to session().
                    if (!ListUtils.isEmpty(imagePaths)) {
                        fetchUploadToken();
                    } else {
                        session();
                    }
                }

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.a.d menu) {
        menu.b();
        menu.a(R.string.app_name).a(R.id.menu_item).b(R.drawable.ic_send).d(2);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back press asks whether to save the page. SaveConfirmListener and SaveCancelListener
        // decide what happens.
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(SendPostActivity.this);
        alertDialogBuilder.setMessage("是否保存本页内容？")
                .setPositiveButton("确认", new SaveConfirmListener(SendPostActivity.this))
                .setNegativeButton("取消", new SaveCancelListener(SendPostActivity.this)).show();
    }

    /**
     * Main-thread handler that drives the panel switching around the soft keyboard and the picture
     * upload step. Messages 1 and 2 set waitingFace and the panel views, 8209 collects processed
     * files and uploads them, and 8210 stops a failed send.
     */
    class PostMessageHandler extends Handler {

        public PostMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Clears waitingFace and restores the main address row and a 12-line body. With
                // obj "true" it opens the face panel. Otherwise it reopens the picture panel when
                // pictures exist, or shows the plain upload area.
                case 1:
                    waitingFace = false;
                    addressView2.setVisibility(View.GONE);
                    addressView.setVisibility(View.VISIBLE);
                    dividerLine2.setVisibility(View.VISIBLE);
                    bodyEdit.setLines(12);

                    if ("true".equals((String) msg.obj)) {
                        showFaceMode();
                    } else {
                        if (imagePaths.size() > 0) {
                            showImageMode();
                            showImages();
                        } else {
                            uploadLayout.setVisibility(View.VISIBLE);
                            faceLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Enters the waiting state: both panels are closed and the body shrinks to 2
                // lines. The next face or picture tap will then hide the keyboard first.
                case 2:
                    waitingFace = true;
                    faceShowing = false;
                    imagesShown = false;
                    bodyEdit.setLines(2);
                    faceLayout.setVisibility(View.VISIBLE);
                    uploadLayout.setVisibility(View.GONE);
                    addFaceIcon.setImageResource(R.drawable.ic_face_before);
                    bottomLayout.setBackgroundColor(getResources().getColor(R.color.content_color));
                    photoLayout.setVisibility(View.GONE);
                    sanIcon.setVisibility(View.GONE);
                    phoneIcon.setImageResource(R.drawable.ic_phone_before);
                    faceContentLayout.setVisibility(View.GONE);
                    addressView2.setVisibility(View.VISIBLE);
                    addressView.setVisibility(View.GONE);
                    dividerLine2.setVisibility(View.GONE);
                    break;

                case 8209:
                    // 所有图片处理完成后再逐个上传
                    uploadedFiles.add((File) msg.obj);
                    // Uploads start only when the count matches, for example after the third file
                    // when three pictures are chosen. All of them use the uploadToken already
                    // stored.
                    if (uploadedFiles.size() == imagePaths.size()) {
                        for (Object object : uploadedFiles) {
                            File itemFile = (File) object;
                            uploadFile(itemFile, uploadToken);
                        }
                    }
                    break;
                case 8210:
                    // Clears the collected files so the next send counts from zero, then ends the
                    // progress display and asks the user to send again.
                    uploadedFiles.clear();
                    dismissProgress();
                    showToast("图片处理失败，请重新发表");
                    break;
                default:
                    break;
            }
        }
    }

}
