/*
 * Runs a shake-to-draw prize screen. LoadingData asks AsyncManager for the event detail.
 * handleMessage stores the reply in mModel, and fillData fills the page and installs the shake
 * callback only for a running, not-full event with tries left. A shake stops the ShakeListener,
 * plays the swing animation, vibration and sound, sets mIsDrawing and requests a draw; the draw
 * reply lowers HasCount and, one second later, shows the win or fail overlay. Overlay buttons,
 * back and onResume re-arm the listener under their own checks, while onPause and onDestroy stop
 * it.
 */
package com.obvivex.active.activity;

import android.app.Service;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.http.Configurations;
import com.obvivex.active.listener.ShakeListener;
import com.obvivex.active.model.ShakingWelfareErnie;
import com.obvivex.active.model.UserBusiness;
import com.obvivex.active.model.WelfareErnie;
import com.obvivex.active.response.GetWelfareErnieDetailRes;
import com.obvivex.active.response.GetWelfareErnieRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.active.view.RoundAngleImageView;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as its own animation listener (attached only to the star animation), as the Handler
 * callback that receives AsyncManager replies, and as the click listener for the share, record,
 * overlay and other-welfare views.
 */
public class ShakingActivity extends BaseActivity implements Animation.AnimationListener, Handler.Callback, View.OnClickListener {


    private Vibrator mVibrator;
    private TextView mTitle, mTitle1, mMaxPeople_hasPeople, mHasTimes,
            mTime_toStart, mWelareTime, mWelareIntroduction, mReceiveType,
            mText_win, mGood_name, mGood_price, mWelare_rule;
    private TextView mCheck_win_form;
    private LinearLayout mWelare_business;
    private LinearLayout hasTimesLL,mShaking_fail_btnLy,price_LL;
    private RoundAngleImageView mWelate_logo;
    private ImageView mShaking_iv_img, mShaking_iv_txt, mShaking_before,
            mShaking_ago, mShaking_black, mShaking_gift, mShaking_star,
            mShaking_dialog, mShaking_wheel, mShaking_get, mShaking_again,
            mShaking_fail_img, mShaking_otherwelear,shaking_other,secret_price;
    private RelativeLayout mShare_rl, mShaking_dialog_rl,mBlack_rl,mAll_rll,mAnim_rl;
    private TextView mPrice;
    /**
     * Event detail from the detail reply; it stays null until then, so onResume checks it, and the
     * share and record click listeners are attached only after it is set.
     */
    private ShakingWelfareErnie mModel;
    /**
     * True while the win or fail overlay is on screen; onBackPressed uses it to close the overlay
     * instead of leaving.
     */
    private boolean mIsShow;
    /**
     * True from a shake until the draw reply or an error message arrives; onResume will not re-arm
     * the listener while it is set.
     */
    private boolean mIsDrawing;
    /**
     * Kept as a field, unlike the other delayed handlers, so onPause can drop a pending re-arm
     * posted by handleMessage.
     */
    private Handler mRearmHandler = new Handler();

    private Animation mShaking_black_anim, mShaking_gift_anim,
            mShaking_star_anim, mShaking_dialog_anim, mShaking_fail_dailog,
            mShaking_wheel_anim;
    private ShakeListener mShakeListener = null;
    private SoundPool sndPool;
    /**
     * Maps keys 0, 1 and 2 to the SoundPool IDs of the shake, win and fail sounds; filled on a
     * background thread by loadSound.
     */
    private HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();
    private ScrollView mShaking_scrollView;
    
    /**
     * Type selectors for startAnim: the shake swing, the win overlay and the fail overlay.
     */
    private int SHAKING_HANDER = 0x0001;
    private int SHAKING_WIN = 0x0002;
    private int SHAKING_FAIL = 0x0003;
    /**
     * Event id from the launching intent, -1 when absent; sent with each detail and draw request.
     */
    private int mId;
    /**
     * Result of the latest draw; the shaking_get click reads its AwardId and IsAward.
     */
    private WelfareErnie mWelfareErnie;

    /**
     * Initialises ShareSDK and binds views, then loads sounds and animations before starting the
     * ShakeListener; the shake callback itself is installed later by fillData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        initView();
        mVibrator = (Vibrator) getApplication().getSystemService(
                Service.VIBRATOR_SERVICE);
        // 加载音乐
        loadSound();
        // 动画
        loadAnim();
        // 状态改变的监听器
        mShakeListener = new ShakeListener(this);
        // 开始监听
        mShakeListener.start();
    }

    /**
     * Loads the overlay animations once; only the star animation gets this activity as its
     * listener, and its end is what onAnimationEnd reacts to.
     */
    private void loadAnim() {
        mShaking_black_anim = AnimationUtils.loadAnimation(this,
                R.anim.shaking_black_anim);
        mShaking_gift_anim = AnimationUtils.loadAnimation(this,
                R.anim.shaking_gift_anim);
        mShaking_star_anim = AnimationUtils.loadAnimation(this,
                R.anim.shaking_star_anim);
        mShaking_dialog_anim = AnimationUtils.loadAnimation(this,
                R.anim.shaking_dialog_anim);
        mShaking_fail_dailog = AnimationUtils.loadAnimation(this,
                R.anim.shaking_fail_dailog);
        mShaking_wheel_anim = AnimationUtils.loadAnimation(this,
                R.anim.shaking_wheel_anim);
        mShaking_star_anim.setAnimationListener(this);
    }

    /**
     * Plays one of three sequences chosen by type; any other value does nothing.
     */
    private void startAnim(int type) {
        if (type == SHAKING_HANDER) {
            // 摇一摇动画
            RotateAnimation shaking = new RotateAnimation(15, -15,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
            // 动画持续时间
            shaking.setDuration(100);
            // Swings between 15 and -15 degrees about the bottom centre; 12 repeats in REVERSE
            // mode give 13 passes of 100 ms, so the swing lasts about 1300 ms.
            shaking.setRepeatCount(12);
            shaking.setRepeatMode(Animation.REVERSE);
            // 顶部图片开始动画
            mShaking_iv_img.startAnimation(shaking);

            // 背景光晕动画
            RotateAnimation halo = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            // One full turn over 2400 ms; setFillAfter keeps the final transform after the halo
            // stops.
            halo.setDuration(2400);
            halo.setFillAfter(true);
            // 光晕
            mShaking_ago.startAnimation(halo);
        } else if (type == SHAKING_WIN) {
            // Shows the dark layer and overlay container and hides the fail-only title and
            // buttons, because the same views serve both overlays.
            mBlack_rl.setVisibility(View.VISIBLE);
            mAnim_rl.setVisibility(View.VISIBLE);
            mShaking_fail_img.setVisibility(View.GONE);
            mShaking_fail_btnLy.setVisibility(View.GONE);
            // 悬浮礼物
            mShaking_gift.setVisibility(View.VISIBLE);
            mShaking_gift.setImageResource(R.mipmap.shaking_gift);

            // 礼物跳跃
            mShaking_gift.startAnimation(mShaking_gift_anim);

            // 黑色遮罩层
            mShaking_black.setBackgroundResource(R.mipmap.shaking_black);
            mShaking_black.startAnimation(mShaking_black_anim);

            //翅膀
            mShaking_star.setVisibility(View.VISIBLE);
            mShaking_star.setImageResource(R.mipmap.shaking_start);
            mShaking_star.startAnimation(mShaking_star_anim);

            // dialog展示
            mShaking_dialog.setImageResource(R.mipmap.shaking_red5);

            // 恭喜中奖
            mText_win.setVisibility(View.VISIBLE);

            // 商品名称
            mGood_name.setVisibility(View.VISIBLE);

            // ￥？
            mGood_price.setVisibility(View.VISIBLE);

            // 领取并且去支付
            mShaking_get.setVisibility(View.VISIBLE);

            // dialog展示动画
            mShaking_dialog_rl.startAnimation(mShaking_dialog_anim);

            mShaking_wheel.setVisibility(View.VISIBLE);
            mShaking_wheel.setImageResource(R.mipmap.shaking_wheel);
            // HasCount was already lowered in handleMessage before this overlay was scheduled, so
            // a zero here means the last try was just used, and one second later the top image is
            // swapped to the no-chances picture.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (mModel.HasCount == 0) {// 进入这里说明摇一次动画结束了，如果HasCount=0的话，改变背景提示用户
                        mShaking_iv_txt
                                .setImageResource(R.mipmap.shaking_choic_no);
                        mShaking_iv_img.setVisibility(View.GONE);
                        mShaking_iv_txt.setVisibility(View.VISIBLE);
                    }
                }
            }, 1000);
            mShaking_wheel.startAnimation(mShaking_wheel_anim);
        } else if (type == SHAKING_FAIL) {
            // The fail overlay turns off the win-only gift, wheel, headline and claim button that
            // an earlier win overlay may have left visible.
            mBlack_rl.setVisibility(View.VISIBLE);
            mAnim_rl.setVisibility(View.VISIBLE);
            mShaking_gift.setVisibility(View.GONE);
            mShaking_wheel.setVisibility(View.GONE);
            // 恭喜中奖
            mText_win.setVisibility(View.GONE);
            mShaking_fail_btnLy.setVisibility(View.VISIBLE);

            // 领取并且去支付
            mShaking_get.setVisibility(View.GONE);

            //失败背景图片黑色透明
            mShaking_black.setBackgroundResource(R.mipmap.shaking_black);
            mShaking_black.startAnimation(mShaking_black_anim);
            mShaking_dialog.setImageResource(R.mipmap.shaking_red5);

            // 产品名称与价格
            mGood_name.setTextColor(Color.WHITE);
            mGood_price.setTextColor(Color.WHITE);

            // 大标题显示失败图片
            mShaking_fail_img.setVisibility(View.VISIBLE);
            // 显示其他福利按钮
            mShaking_otherwelear.setVisibility(View.VISIBLE);

            // 显示内容文字
            mGood_name.setVisibility(View.VISIBLE);
            mGood_price.setVisibility(View.VISIBLE);
            // With tries left the again button is offered; with none, the again and other-welfare
            // buttons are hidden, shaking_other is shown instead, and the top image is switched
            // after a second as in the win branch.
            if (mModel.HasCount > 0) {
                mShaking_again.setVisibility(View.VISIBLE);
                mGood_name.setText(getResources().getString(R.string.shaking_failStr));
                mGood_price.setText(getResources().getString(R.string.shaking_againStr));
            } else {
                mGood_name.setText(getResources().getString(R.string.shaking_fail_no_chance));
                mGood_price.setText(getResources().getString(R.string.go_other_welfera));
                mGood_price.setVisibility(View.VISIBLE);
                mShaking_again.setVisibility(View.GONE);
                mShaking_otherwelear.setVisibility(View.GONE);
                shaking_other.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (mModel.HasCount == 0) {// 进入这里说明摇一次动画结束了，如果HasCount=0的话，改变背景提示用户
                            mShaking_iv_txt
                                    .setImageResource(R.mipmap.shaking_choic_no);
                            mShaking_iv_img.setVisibility(View.GONE);
                            mShaking_iv_txt.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000);
            }
            // dialog展示动画
            mShaking_dialog_rl.startAnimation(mShaking_fail_dailog);
        }
    }

    /**
     * Creates a pool of up to three concurrent streams and loads the three sounds on a separate
     * thread, so onCreate does not wait for the asset reads.
     */
    private void loadSound() {
        sndPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 5);

        // 通过线程
        new Thread() {
            @Override
            public void run() {
                // If one load throws, the keys after it in soundPoolMap stay unset.
                try {
                    soundPoolMap.put(
                            0,
                            loadAsset("sound/shake_sound_male.mp3"));
                    soundPoolMap
                            .put(1,
                                    loadAsset("sound/shake_win.ogg"));
                    soundPoolMap
                            .put(2,
                                    loadAsset("sound/shake_fail.ogg"));
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returns the SoundPool ID for an asset; the descriptor is closed in finally whether load
     * succeeds or throws.
     */
    private int loadAsset(String path) throws IOException {
        AssetFileDescriptor afd = getAssets().openFd(path);
        try {
            return sndPool.load(afd, 1);
        } finally {
            afd.close();
        }
    }

    /**
     * The pattern in milliseconds alternates off and on, starting with off: wait 500, buzz 200,
     * wait 500, buzz 200, about 1400 ms in total; the draw reply cancels it when the overlay
     * appears.
     */
    public void startVibrato() {
        mVibrator.vibrate(new long[]{500, 200, 500, 200}, -1); // 第一个｛｝里面是节奏数组，
        // 第二个参数是重复的起始下标，-1为不重复
    }

    /**
     * Looks up every view the other methods use; only shaking_other gets its click listener here,
     * while share, record and the overlay buttons get theirs when the detail or a draw result
     * arrives.
     */
    private void initView() {
        mAll_rll = (RelativeLayout) findViewById(R.id.all_Rll);
        mShaking_scrollView = (ScrollView) findViewById(R.id.shaking_scrollView);
        mAnim_rl = (RelativeLayout) findViewById(R.id.anim_rl);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle1 = (TextView) findViewById(R.id.title1);
        mWelate_logo = (RoundAngleImageView) findViewById(R.id.welate_logo);
        mPrice = (TextView) findViewById(R.id.price);
        mMaxPeople_hasPeople = (TextView) findViewById(R.id.maxPeople_HasPeople);
        mHasTimes = (TextView) findViewById(R.id.hasTimes);
        hasTimesLL = (LinearLayout) findViewById(R.id.hasTimesLL);
        mTime_toStart = (TextView) findViewById(R.id.time_toStart);
        mWelareTime = (TextView) findViewById(R.id.welareTime);
        mWelare_business = (LinearLayout) findViewById(R.id.welare_business);
        mWelareIntroduction = (TextView) findViewById(R.id.welareIntroduction);
        mReceiveType = (TextView) findViewById(R.id.ReceiveType);
        mShare_rl = (RelativeLayout) findViewById(R.id.share);
        mCheck_win_form = (TextView) findViewById(R.id.check_win_form);

        //摇一摇背景图片控件
        mBlack_rl = (RelativeLayout) findViewById(R.id.black_Rl);
        mShaking_iv_img = (ImageView) findViewById(R.id.shaking_iv_img);
        mShaking_iv_txt = (ImageView) findViewById(R.id.shaking_iv_txt);
        mShaking_before = (ImageView) findViewById(R.id.shaking_before);
        mShaking_ago = (ImageView) findViewById(R.id.shaking_ago);
        mShaking_black = (ImageView) findViewById(R.id.shaking_black);
        mShaking_gift = (ImageView) findViewById(R.id.shaking_gift);
        mShaking_star = (ImageView) findViewById(R.id.shaking_star);

        //弹框样式和文字说明
        mShaking_dialog = (ImageView) findViewById(R.id.shaking_dialog);
        mShaking_wheel = (ImageView) findViewById(R.id.shaking_wheel);
        mText_win = (TextView) findViewById(R.id.text_win);
        mGood_name = (TextView) findViewById(R.id.good_name);
        mGood_price = (TextView) findViewById(R.id.good_price);
        mShaking_get = (ImageView) findViewById(R.id.shaking_get);
        mWelare_rule = (TextView) findViewById(R.id.welare_rule);
        mShaking_fail_img = (ImageView) findViewById(R.id.shaking_fail_img);
        mShaking_again = (ImageView) findViewById(R.id.shaking_again);
        mShaking_otherwelear = (ImageView) findViewById(R.id.shaking_otherwelear);
        mShaking_dialog_rl = (RelativeLayout) findViewById(R.id.shaking_dialog_rl);
        mShaking_fail_btnLy = (LinearLayout) findViewById(R.id.shaking_fail_btnLy);
        shaking_other = (ImageView) findViewById(R.id.shaking_other);
        shaking_other.setOnClickListener(this);
        secret_price = (ImageView) findViewById(R.id.secret_price);
        price_LL = (LinearLayout) findViewById(R.id.price_LL);
    }

    /**
     * Drops any pending delayed re-arm and stops sensing, so the delayed re-arm from handleMessage
     * cannot restart the listener while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        mRearmHandler.removeCallbacksAndMessages(null);
        if (mShakeListener != null) {
            mShakeListener.stop();
        }
    }

    /**
     * Restarts sensing only when the detail has loaded, tries remain, no draw is awaiting a reply,
     * the event is running and places remain; otherwise the listener stays stopped from onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 重新加速传感监听。
        if (mModel != null && mModel.HasCount > 0 && !mIsDrawing
                && mModel.EWelfareActiveType == Constants.STARTING
                && mModel.MaxPeople > mModel.HasPeople) {
            mShakeListener.start();
        }
    }

    /**
     * Stops sensing and frees the SoundPool, after which the stored sound IDs are no longer valid.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK();
        if (mShakeListener != null) {
            mShakeListener.stop();
        }
        if (sndPool != null) {
            sndPool.release();
        }
    }

    /**
     * Reads the event id and shows a progress dialog that the detail reply or the error branch of
     * handleMessage dismisses.
     */
    @Override
    public void LoadingData() {
        mId = getIntent().getIntExtra("Id", -1);
        showProgressDialog(getResources().getString(R.string.loading));
        AsyncManager.startGetWelfareErnieDetailTask(this, mId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shaking;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * When the wing animation ends, the wheel and wings are cleared and hidden, ending the win
     * sequence's decoration while the dialog stays.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == mShaking_star_anim) {
            mShaking_wheel.clearAnimation();
            mShaking_star.clearAnimation();
            mShaking_star.setVisibility(View.GONE);
            mShaking_wheel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Dispatches AsyncManager replies by message code; returning true marks every message,
     * including unknown codes, as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Detail reply: a negative HasCount is clamped to 0, so every later check treats it as
            // no tries; the share and record clicks are wired only now because they read mModel.
            case 5741:
                dismissProgressDialog();
                GetWelfareErnieDetailRes res = (GetWelfareErnieDetailRes) msg.obj;
                mModel = res.model;
                if (mModel.HasCount < 0) {
                    mModel.HasCount = 0;
                }
                mShare_rl.setOnClickListener(this);
                mCheck_win_form.setOnClickListener(this);
                fillData();
                mAll_rll.setVisibility(View.VISIBLE);
                break;
            // Draw reply: the count drops by one but never below zero, e.g. 1 becomes 0 and 0
            // stays 0. Texts are set in the win color before the one-second delay, and the fail
            // overlay overrides them.
            case 1645:
                mIsDrawing = false;
                GetWelfareErnieRes mErnieRes = (GetWelfareErnieRes) msg.obj;
                mWelfareErnie = mErnieRes.model;
                if (mModel.HasCount >= 1) {
                    mModel.HasCount--;
                }
                mHasTimes.setText("" + mModel.HasCount);
                mGood_name.setTextColor(Color.rgb(234, 195, 68));
                mGood_price.setTextColor(Color.rgb(234, 195, 68));
                mGood_name.setText(getString(R.string.shaking_win_good, mModel.Title));
                mGood_price.setText(getString(R.string.shaking_price, mModel.Price));
                // Both outcomes wait 1000 ms, then play the matching sound, stop the vibration,
                // wire that overlay's buttons and set mIsShow before drawing the overlay.
                if (mWelfareErnie.IsAward) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sndPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
                            mVibrator.cancel();
                            mShaking_get.setOnClickListener(ShakingActivity.this);
                            mIsShow = true;
                            startAnim(SHAKING_WIN);
                        }
                    },1000);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sndPool.play(soundPoolMap.get(2), 1, 1, 0, 0, 1);
                            mVibrator.cancel();
                            mShaking_again.setOnClickListener(ShakingActivity.this);
                            mShaking_otherwelear.setOnClickListener(ShakingActivity.this);
                            mIsShow = true;
                            startAnim(SHAKING_FAIL);
                        }
                    },1000);
                }
                
                break;
            // Error branch: clears the drawing flag and the progress dialog but does not restart
            // the listener.
            case 10126:
                mIsDrawing = false;
                showToast(msg.obj);
                dismissProgressDialog();
                break;
            // Shows the message, clears the drawing flag and re-arms the listener 3000 ms later
            // through mRearmHandler, which onPause clears.
            case 6030:
                showToast(msg.obj);
                mIsDrawing = false;
                mRearmHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mShakeListener.start();
                    }
                }, 3000);
                break;
            default:
                break;
        }
        return true;
    }

    private void isCanShaking() {
        if (mModel.HasCount == 0) {
            mShakeListener.stop();
            mShaking_iv_txt.setImageResource(R.mipmap.shaking_choic_no);
            mShaking_iv_img.setVisibility(View.GONE);
            mShaking_iv_txt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the page from mModel and decides whether shaking is possible. A not-yet-started event,
     * a full one, one with no tries left or an ended one stops the listener; only a running,
     * not-full event with HasCount above zero installs the shake callback.
     */
    private void fillData() {
        mTitle.setText(mModel.Title);
        mTitle1.setText(mModel.Title);
        // A Price of -1 hides the numeric price and shows the secret-price image instead.
        if (mModel.Price == -1) {
        	price_LL.setVisibility(View.GONE);
        	secret_price.setVisibility(View.VISIBLE);
        } else {
        	price_LL.setVisibility(View.VISIBLE);
        	secret_price.setVisibility(View.GONE);
        	mPrice.setText("" + mModel.Price);
        }
        mMaxPeople_hasPeople.setText(getResources().getString(
                R.string.maxPeople_hasPeople, mModel.MaxPeople, mModel.HasPeople));
        ViewFactory.loadImageForUrl(mWelate_logo, mModel.Logo);
        // Not started yet: the countdown text is built from HasTime, and the tries row is hidden.
        if (mModel.EWelfareActiveType == Constants.WILL_START) {
            mShaking_iv_txt.setImageResource(R.mipmap.start_will_txt);
            mTime_toStart.setText(getString(R.string.time_toStart, 
                    DateUtil.getDataClear(this, mModel.HasTime, getString(R.string.shaking_get))));
            mShaking_iv_img.setVisibility(View.GONE);
            mShaking_iv_txt.setVisibility(View.VISIBLE);
            hasTimesLL.setVisibility(View.GONE);
            if (mShakeListener != null) {
                mShakeListener.stop();
            }
        } else if (mModel.EWelfareActiveType == Constants.STARTING) {
            mTime_toStart.setText(getString(R.string.time_toEnd_today, 
                    DateUtil.getDataClear(this, mModel.HasTime, getString(R.string.everyday_get))));
            // Full when places are used up, e.g. MaxPeople 100 and HasPeople 100; the no-places
            // image then replaces the shake image.
            if (mModel.MaxPeople <= mModel.HasPeople) {
                mShaking_iv_img.setVisibility(View.GONE);
                mShaking_iv_txt.setImageResource(R.mipmap.shaking_welare_no);
                mShaking_iv_txt.setVisibility(View.VISIBLE);
                if (mShakeListener != null) {
                    mShakeListener.stop();
                }
            } else {
                if (mModel.HasCount > 0) {
                    mShaking_iv_txt.setVisibility(View.GONE);
                    mShaking_iv_img.setVisibility(View.VISIBLE);
                    mShakeListener
                            .setOnShakeListener(new ShakeListener.OnShakeListener() {
                                public void onShake() {
                                    // The listener is stopped first so one shake sends one
                                    // request. It is restarted by the overlay buttons and back
                                    // only while HasCount is above zero, by onResume only while
                                    // a draw is running, not full and not waiting for a reply,
                                    // and without those checks by the delayed re-arm in
                                    // handleMessage.
                                    mShakeListener.stop();
                                    mShaking_scrollView.scrollTo(0, 0);
                                    startAnim(SHAKING_HANDER);// 开始动画
                                    startVibrato(); // 开始 震动
                                    sndPool.play(soundPoolMap.get(0), 1, 1, 0, 0,
                                            1.2f);
                                    mIsDrawing = true;
                                    AsyncManager.startGetWelfareErnieTask(ShakingActivity.this,
                                            mId);
                                }
                            });
                } else {
                    hasTimesLL.setVisibility(View.GONE);
                    mShaking_iv_txt.setImageResource(R.mipmap.shaking_choic_no);
                    mShaking_iv_txt.setVisibility(View.VISIBLE);
                    mShaking_iv_img.setVisibility(View.GONE);
                    if (mShakeListener != null) {
                        mShakeListener.stop();
                    }
                }
            }
        } else if (mModel.EWelfareActiveType == Constants.HAD_OVER) {
            mShaking_iv_txt.setImageResource(R.mipmap.shaking_welare_end);
            hasTimesLL.setVisibility(View.GONE);
            mTime_toStart.setVisibility(View.GONE);
            mShaking_iv_img.setVisibility(View.GONE);
            mShaking_iv_txt.setVisibility(View.VISIBLE);
            if (mShakeListener != null) {
                mShakeListener.stop();
            }
        }
        mHasTimes.setText("" + mModel.HasCount);
        // StartTime and EndTime are in seconds; multiplying by 1000L does the arithmetic in long
        // milliseconds, so 1500000000 gives 1500000000000 ms without int overflow.
        mWelareTime
                .setText(getResources().getString(R.string.welareTime, DateUtil.formatDate(new Date(mModel.StartTime * 1000L), "yyyy-MM-dd HH:mm"), DateUtil.formatDate(new Date(mModel.EndTime * 1000L), "yyyy-MM-dd HH:mm")));
        mWelareIntroduction.setText(mModel.Introduction);
        mWelare_rule.setText(mModel.Rule);
        mReceiveType.setText(mModel.ReceiveType);
        // Adds one inflated row per business at the end of the container; clicking a row opens
        // BusinessDetailsActivity with that business's UserId, captured through the final local.
        for (int i = 0; i < mModel.BusinessList.size(); i++) {
            View view = mInflater.inflate(R.layout.businusse_list, null);
            RoundAngleImageView mCoffee_iv = (RoundAngleImageView) view
                    .findViewById(R.id.coffee_iv);
            TextView mCoffee_tv = (TextView) view.findViewById(R.id.coffee_tv);
            TextView mContent = (TextView) view.findViewById(R.id.content);
            final UserBusiness userBusiness = mModel.BusinessList.get(i);
            ViewFactory.loadImageForUrl(mCoffee_iv, userBusiness.ImgUrl);
            mCoffee_tv.setText(userBusiness.UserName);
            mContent.setText(userBusiness.UserIntro);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("Id", userBusiness.UserId);
                    ContextUtil.alterActivity(ShakingActivity.this,
                            BusinessDetailsActivity.class, bundle);
                }
            });
            mWelare_business.addView(view, mWelare_business.getChildCount());
        }
    }

    /**
     * Routes the share, record, overlay and other-welfare clicks; the overlay buttons clear
     * mIsShow, and the claim and again buttons re-arm sensing only while HasCount is above zero.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
            	showShare();
                break;

            case R.id.check_win_form:// 查看中奖记录列表
                Bundle winBundle = new Bundle();
                winBundle.putInt("Id", this.mModel.Id);
                ContextUtil.alterActivity(this, LotteryActivity.class,
                        winBundle);
                break;

            // Closes the win overlay and opens the prize detail with the award id and share data,
            // then re-arms the listener if tries remain.
            case R.id.shaking_get:// 领取并且去支付
            	mShaking_gift.clearAnimation();
                mShaking_gift.setVisibility(View.GONE);
                mAnim_rl.setVisibility(View.GONE);
                mIsShow = false;
                Bundle bundle = new Bundle();
                bundle.putInt("Id", mWelfareErnie.AwardId);
                bundle.putBoolean("IsShare", mWelfareErnie.IsAward);
                bundle.putString("ShareTitle", mModel.Title);
                bundle.putString("ShareIntro", mModel.Introduction);
                bundle.putString("ShareImg", mModel.Logo);
                ContextUtil.alterActivity(this, MyWelareDetailActivity.class,
                        bundle);
                if (mModel.HasCount > 0)
                    mShakeListener.start();
                break;
            case R.id.shaking_again://再摇一次
                mAnim_rl.setVisibility(View.GONE);
                mIsShow = false;
                if (mModel.HasCount > 0) {
                    mShakeListener.start();
                }
                break;
            // Both other-welfare buttons close the overlay and leave this screen.
            case R.id.shaking_otherwelear://更多福利
                mAnim_rl.setVisibility(View.GONE);
                mIsShow = false;
                finish();
                break;
            case R.id.shaking_other://更多福利
                mAnim_rl.setVisibility(View.GONE);
                mIsShow = false;
                finish();
                break;
            default:
                break;
        }
    }

    
    /**
     * Builds the one-key share sheet; the link is this event's Id appended to a debug or release
     * base, chosen by Configurations.DEBUG.
     */
    private void showShare() {
        String url = "";
        if(Configurations.DEBUG) {
        	url = "http://test.shake-app.example:6089/Share/ErnieWelfareActive/"+this.mModel.Id;
        } else {
        	url = "http://www.shake-app.example/Share/ErnieWelfareActive/"+this.mModel.Id;
        }
        // Calls initSDK again before building the share; onDestroy stops the SDK.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize(); 

        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(this.mModel.Title);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(this.mModel.Introduction);
        // imageUrl是图片的网络地址，没有logo时使用默认图片
        if(StringUtil.isNull(this.mModel.Logo)) {
        	oks.setImageUrl(Constants.SHARE_DEFULT_IMAGE);
        } else {
        	oks.setImageUrl(this.mModel.Logo);
        }
       
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("好啊");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("www.shake-app.example");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * While an overlay is shown, back closes it and re-arms sensing if tries remain, instead of
     * leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (mIsShow) {
            mShaking_gift.clearAnimation();
            mAnim_rl.setVisibility(View.GONE);
            if (mModel.HasCount > 0) {
                mShakeListener.start();
            }
            mIsShow = false;
        } else {
            super.onBackPressed();
        }
    }

}
