/*
 * Shows a product detail web page, lets the user pick a quantity from MIN_AMOUNT to MAX_AMOUNT,
 * and places an order and starts payment for it. LoadingData asks AsyncManager for the price of
 * ARTICLE_ID, and handleMessage stores the reply as mArticlePrice, which the quantity watcher, the
 * pay button and sharing all read and which they skip while it is null. The isOver flag is shared
 * by the WebView progress callback and the price reply, so the progress bar is finished by
 * whichever of the two arrives second. A pay click posts an order, and the order reply passes the
 * rounded payPrice to Alipayutil and then asks for the price again.
 */
package com.obvivex.active.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blueware.agent.android.util.OneapmWebViewClient;
import com.obvivex.active.R;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.http.Configurations;
import com.obvivex.active.model.ArticlePrice;
import com.obvivex.active.response.ArticlePriceRes;
import com.obvivex.active.response.PostAddOrderRes;
import com.obvivex.active.util.Alipayutil;
import com.obvivex.active.util.PreferenceUtils;

import java.math.BigDecimal;

public class SimpleMarketWebActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	private RelativeLayout mShare_relativeLayout;
	private WebView mSimpMarketWeb_webView;
	private TextView mGoodInfoPrice_textView;
	private TextView mGoodInfoSaleOfMonth_textView;
	private ImageView mGoodAmountReduce_img;
	private TextView mGoodAmount_editText;
	private ImageView mGoodAmountAdd_img;
	private TextView mGood_goPay_textView;
	private ArticlePrice mArticlePrice;
	private SharedPreferences mPre;
	private TextWatcher textWatcher;
	/**
	 * Hint layout: hidden while a page loads or on any error, and shown after a page finishes only
	 * if isshow is true.
	 */
	private LinearLayout linearLayout;//提示布局
	private ImageView goPay_shape;//不能购买，购买不闪图
	/**
	 * payPricef is quantity times unit price; payPrice is that value rounded to two decimals, and
	 * it is sent with the order and later with the payment.
	 */
	private float payPrice,payPricef;
	private LinearLayout content;
	/**
	 * Set by whichever comes first, page progress 100 or the price reply, so the second of them
	 * sees true and completes the progress bar.
	 */
	private boolean isOver;
	private ProgressBar progressBar;
	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		initView();
		webViewParams();// webView参数设置
		setListener();
		mPre = PreferenceUtils.getBaseInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	/**
	 * True only after a successful price reply; onPageFinished reads it to decide whether the hint
	 * layout appears.
	 */
	private boolean isshow;

	private void setListener() {
		mGoodAmountReduce_img.setOnClickListener(this);
		mGoodAmountAdd_img.setOnClickListener(this);
		mGood_goPay_textView.setOnClickListener(this);
		mShare_relativeLayout.setOnClickListener(this);
	}

	private void initView() {
		mShare_relativeLayout = (RelativeLayout) findViewById(R.id.share_relativeLayout);
		mSimpMarketWeb_webView = (WebView) findViewById(R.id.simpMarketWeb_WebView);
		mGoodInfoPrice_textView = (TextView) findViewById(R.id.goodInfoPrice_textView);
		mGoodInfoSaleOfMonth_textView = (TextView) findViewById(R.id.goodInfoSaleOfMonth_textView);
		mGoodAmountReduce_img = (ImageView) findViewById(R.id.goodAmountReduce_img);
		mGoodAmount_editText = (TextView) findViewById(R.id.goodAmount_editText);
		mGoodAmountAdd_img = (ImageView) findViewById(R.id.goodAmountAdd_img);
		mGood_goPay_textView = (TextView) findViewById(R.id.good_goPay_textView);
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout_goodDetail);
		goPay_shape = (ImageView) findViewById(R.id.simmarket_gopay_shape);
		content = (LinearLayout) findViewById(R.id.market_content);
		
		textWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				Integer num = Integer.valueOf( mGoodAmount_editText.getText().toString());
				// Both buttons swap icons at the ends of the range, 1 and MAX_AMOUNT; since
				// onClick keeps the count between 1 and 2, these two branches cover every value it
				// can set.
				if(num==1){
					mGoodAmountReduce_img.setImageResource(R.mipmap.reduce_img);
					mGoodAmountAdd_img.setImageResource(R.mipmap.add_img);
				}else if(num==MAX_AMOUNT){
					mGoodAmountReduce_img.setImageResource(R.mipmap.reduceable_img);
					mGoodAmountAdd_img.setImageResource(R.mipmap.noadd_img);
				}
				if (mArticlePrice != null) {
					// The shown total is unit price times quantity, e.g. a price of 30 with
					// quantity 2 formats 60 through shop_goodPriceStr.
					mGoodInfoPrice_textView.setText(getResources().getString(R.string.shop_goodPriceStr,mArticlePrice.Price* num));
				}
			}

		};
		mGoodAmount_editText.addTextChangedListener(textWatcher);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}

	private void webViewParams() {
		mSimpMarketWeb_webView.getSettings().setJavaScriptEnabled(true);
		// DEBUG picks the test host or the live host; both load item 1, the same item as
		// ARTICLE_ID.
		if (Configurations.DEBUG) 	mSimpMarketWeb_webView.loadUrl("http://test.market-demo.example:6089/shop/appshopdetail/1");
		else 						mSimpMarketWeb_webView.loadUrl("http://www.market-demo.example/shop/appshopdetail/1");
		mSimpMarketWeb_webView.setWebChromeClient(new WebChromeClient() {
			@Override
				public void onProgressChanged(WebView view, int newProgress) {
				
					// Until both loads are done, progress is held between 20 and 80, e.g. 10 shows
					// 20 and 95 shows 80; the first 100 only sets isOver, leaving the bar at its
					// last value until the price reply fills it.
					if ( newProgress == 100 && isOver) {
						isOver = true;
						progressBar.setProgress(newProgress);
						progressBar.setVisibility(View.GONE);
					} else {
						if (newProgress == 100) {
							isOver = true;
						}
						if (newProgress < 20) {
							progressBar.setProgress(20);
						} else if (newProgress > 80) {
							progressBar.setProgress(80);
						} else {
							progressBar.setProgress(newProgress);
						}
							progressBar.setVisibility(View.VISIBLE);
						}
				}});
		mSimpMarketWeb_webView.setWebViewClient(new OneapmWebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps every link inside this WebView.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				linearLayout.setVisibility(View.GONE);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				content.setClickable(true);
				// isshow comes from the price reply, so the hint is shown only when that reply
				// succeeded before the page finished.
				if (isshow) {
					linearLayout.setVisibility(View.VISIBLE);
					mSimpMarketWeb_webView.setVisibility(View.VISIBLE);
				} else {
					linearLayout.setVisibility(View.GONE);
				}
				super.onPageFinished(view, url);
			}
			
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Both error callbacks hide the hint and show the same retry toast, for network
				// failures and HTTP error responses alike.
				showToast("加载请求失败,请重试");
				linearLayout.setVisibility(View.GONE);
				super.onReceivedError(view, request, error);
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request,
					WebResourceResponse errorResponse) {
				linearLayout.setVisibility(View.GONE);
				showToast("加载请求失败,请重试");
				super.onReceivedHttpError(view, request, errorResponse);
			}
		});
		
	}
	
	@Override
	public void LoadingData() {
		// The reply comes back through handleMessage as message 39902 or 36064.
		AsyncManager.startGetArticlePriceTask(this, ARTICLE_ID);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_simplemarketweb;
	}
	
	/**
	 * Item 1 is the same item loaded in the web page and used in the share link.
	 */
	private static final int ARTICLE_ID = 1;
	/**
	 * The quantity cap; at this value the add button shows a toast saying a user may buy at most
	 * two tickets.
	 */
	private static final int MAX_AMOUNT = 2;
	private static final int MIN_AMOUNT = 1;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Failure of the price request: msg.obj is shown as a toast.
		case 36064:
			linearLayout.setVisibility(View.GONE);
			showToast(msg.obj);
			break;

		case 39902:
			// The first of the two completions only sets the flag; the second fills the bar to 100
			// and hides it 1000 ms later.
			if(!isOver){
				isOver = true;
			}else{
				progressBar.setProgress(100);
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						progressBar.setVisibility(View.GONE);
					}
				}, 1000);
				
			}
			ArticlePriceRes ar = (ArticlePriceRes) msg.obj;
			mArticlePrice = ar.model;
			
			mGoodInfoPrice_textView.setText(getResources().getString(R.string.shop_goodPriceStr, mArticlePrice.Price));
			
			// With no stock, 0 is shown and the pay button image is swapped; the pay click also
			// refuses when Num is 0 or less.
			if(mArticlePrice.Num<=0){
				mGoodInfoSaleOfMonth_textView.setText(this.getResources()
						.getString(R.string.shop_goodNumStr ,0) );
				goPay_shape.setImageResource(R.drawable.simmarket_nocanpay_shape);
			}else{
				mGoodInfoSaleOfMonth_textView.setText(getResources().getString(R.string.shop_goodNumStr,mArticlePrice.Num));
			}
			// Only a successful reply lets onPageFinished reveal the hint layout.
			if (ar.mIsSuccess) {
				isshow = true;
			} else {
				linearLayout.setVisibility(View.GONE);
				isshow = false;
			}
			break;
		case 333:
			dismissProgressDialog();
			PostAddOrderRes paor = (PostAddOrderRes) msg.obj;
			// The order reply supplies indentId, and payPrice comes from the latest pay click;
			// asking for the price again refreshes the stock count after the order.
			Alipayutil alipayutil = new Alipayutil(this, paor.indentId);
			alipayutil.pay(payPrice+"", mArticlePrice.ArticleName);
			AsyncManager.startGetArticlePriceTask(this, ARTICLE_ID);
			break;
		case 590:
			// Failure of the order post: close the dialog opened by the pay click and show the
			// message.
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		String str = mGoodAmount_editText.getText().toString();
		// The quantity text is parsed once and used by every branch below.
		Integer number = Integer.valueOf(str);
		switch (v.getId()) {
		case R.id.share_relativeLayout:
			if (mArticlePrice == null) {
				break;
			}
			mPre.getString("ImgUrl", null);
			String userName = mPre.getString("UserName", null);
			int  userId = mPre.getInt("UserId", 0);
			showShare(userName,userId);
			break;
		case R.id.goodAmountReduce_img:
			// The count never drops below 1: at 1, 1-1 is 0 and fails the check.
			if(number-1>0){
				mGoodAmount_editText.setText(""+(number-1));
			}
			break;
		case R.id.goodAmountAdd_img:
			// Adding works only from 1 to MAX_AMOUNT-1, so the count can go from 1 to 2; at 2 the
			// limit toast is shown instead.
			if(number>=MIN_AMOUNT&&number<MAX_AMOUNT){
				mGoodAmount_editText.setText(""+(number+1));
			}else{
				showToast("一个用户最多买两张票");
			}
			
			break;
		case R.id.good_goPay_textView://去支付
			if (mArticlePrice == null) {
				break;
			}
			if(mArticlePrice.Num>0){
				// For example, quantity 2 at 19.99 gives about 39.98f; building the BigDecimal
				// from Float.toString uses that short decimal form rather than the float's exact
				// binary value, so HALF_UP at two places gives 39.98.
				payPricef = Float.valueOf(str)*mArticlePrice.Price;
				BigDecimal b = new BigDecimal(Float.toString(payPricef));
				payPrice =  b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
				showProgressDialog("正在提交订单");
				AsyncManager.startPostAddOrderTask(this, ARTICLE_ID, number, payPrice);
			}else{
				showToast("库存不足，不能支付");
			}
			break;
		}
	}


	private void showShare(String userName,int userId) {
		// userId comes from preferences and defaults to 0 when none is stored.
		String url = "http://www.market-demo.example/Shop/shopdetail/1?userId="+userId;
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		
		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle(mArticlePrice.ArticleName+"");
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl(url);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(mArticlePrice.ArticleName+"" + url);
		oks.setImageUrl("https://cdn.market-demo.example/1.png");
		// url在微信、Facebook等平台中使用
		oks.setUrl(url);
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("好啊");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("www.market-demo.example");

		// 启动分享GUI
		oks.show(this);
	}
	
}
