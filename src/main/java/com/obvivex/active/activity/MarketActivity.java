/*
 * Builds a market screen from fixed sample data: a banner pager and two horizontal rows, one of
 * businesses and one of goods. LoadingData fills three lists with five placeholder entries each,
 * all using the empty_photo drawable, and initView hands each list to its adapter. No request is
 * started anywhere in the class, and handleMessage returns false for every message, so the screen
 * shows only this sample content.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chat.hx.domain.BusinessInfo;
import com.obvivex.active.adapter.MarketBannerAdapter;
import com.obvivex.active.adapter.MarketRecruitmentRecyAdapter;
import com.obvivex.active.adapter.MarketYouLikeGoodInfoRecAdapter;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.GoodInfo;

import java.util.ArrayList;
import java.util.List;

public class MarketActivity extends BaseActivity implements Handler.Callback {

	private ImageView mShopBackImg,mShopSouSuoImg;
	private EditText mShopSouSuo;
	private ImageView mShopRecordImg;
	private ImageView mShopCheckImg;
	/**
	 * Drawable resource ids, one per banner page.
	 */
	private List<Integer> mBannerList;
	private ViewPager mBanner;
	private LinearLayout mShop_recruitmentCheckAll_linearLayout;
	private List<BusinessInfo> mBusinessInfos;
	private List<GoodInfo> mGoodInfoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();

	}
	@Override
	public void onBack(View v) {
		onBackPressed();
	}
	private void initView() {
		mShopBackImg = (ImageView) findViewById(R.id.shop_back_img);
		mShopSouSuoImg = (ImageView) findViewById(R.id.shop_souSuo_img);
		mShopSouSuo = (EditText) findViewById(R.id.shop_souSuo_editText);
		mShopRecordImg = (ImageView) findViewById(R.id.shop_record_img);
		mShopCheckImg = (ImageView) findViewById(R.id.shop_checkImg);

		mBanner = (ViewPager) findViewById(R.id.market_viewPager);
		// The adapter receives whatever list mBannerList refers to when initView runs.
		MarketBannerAdapter marketBannerAdapter = new MarketBannerAdapter(mBannerList, this);
		mBanner.setAdapter(marketBannerAdapter);
		marketBannerAdapter.notifyDataSetChanged();

		mShop_recruitmentCheckAll_linearLayout = (LinearLayout) findViewById(R.id.shop_recruitmentCheckAll_linearLayout);

		RecyclerView marketRecruitmentRecyclerView = (RecyclerView) findViewById(R.id.market_recruitment_recyclerView);
		recylerViewParams(marketRecruitmentRecyclerView);
		// Both rows get the same horizontal setup from recylerViewParams before their adapters are
		// set.
		MarketRecruitmentRecyAdapter marketRecruitmentRecyAdapter = new MarketRecruitmentRecyAdapter(mBusinessInfos, this);
		marketRecruitmentRecyclerView.setAdapter(marketRecruitmentRecyAdapter);

		RecyclerView market_YouLikeGoodInfo_recyclerView = (RecyclerView) findViewById(R.id.market_YouLikeGoodInfo_recyclerView);
		recylerViewParams(market_YouLikeGoodInfo_recyclerView);
		MarketYouLikeGoodInfoRecAdapter marketYouLikeGoodInfoRecAdapter = new MarketYouLikeGoodInfoRecAdapter(mGoodInfoList, this);
		market_YouLikeGoodInfo_recyclerView.setAdapter(marketYouLikeGoodInfoRecAdapter);

	}

	/**
	 * setHasFixedSize tells RecyclerView its own size does not depend on the adapter's contents.
	 * The horizontal LinearLayoutManager makes items scroll sideways.
	 */
	private void recylerViewParams(RecyclerView marketRecruitmentRecyclerView) {
		marketRecruitmentRecyclerView.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		marketRecruitmentRecyclerView.setLayoutManager(linearLayoutManager);
	}

	@Override
	public void LoadingData() {
		mBannerList = new ArrayList<Integer>();
		// Five banner pages, all showing the same drawable.
		for (int i = 0; i < 5; i++) {
			mBannerList.add(R.drawable.empty_photo);
		}
		mBusinessInfos = new ArrayList<BusinessInfo>();
		// One BusinessInfo instance is added five times, so every row refers to the same object,
		// and a change to it shows in all five.
		BusinessInfo businessInfo = new BusinessInfo(R.drawable.empty_photo, "示例商家");
		for (int i = 0; i < 5; i++) {
			mBusinessInfos.add(businessInfo);
		}
		mGoodInfoList = new ArrayList<GoodInfo>();
		// Like the business row, all five goods rows share this single GoodInfo instance.
		GoodInfo goodInfo = new GoodInfo(R.drawable.empty_photo, "示例商家", 12.3f, 5555);
		for (int i = 0; i < 5; i++) {
			mGoodInfoList.add(goodInfo);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_market;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false leaves every message unhandled by this activity.
		return false;
	}

}
