/*
 * Gives callers a small front over the DBManger singleton for caching three lists locally: the
 * main activity list, the wonderful activity list and banner adverts. Its constants name the
 * tables and columns that DBHelper creates and that DBManger reads and writes, so a rename here
 * changes the schema and the queries together. Creating an ActivieDao is what hands a Context to
 * DBManger, so one must be built before any save or get method runs.
 */
package com.obvivex.active.db;

import android.content.Context;

import com.obvivex.active.model.ActivieListModel;
import com.obvivex.active.model.Advertise;

import java.util.List;

public class ActivieDao {

	public static final String TABLE_NAME = "activies";
	public static final String WONDERFUL_ACTIVIES = "wonderful_activies";
	public static final String BANNER_TABLE_NAME = "banner";
	public static final String COLUMN_ACTIVIE_ID = "activie_id";
	public static final String COLUMN_ACTIVIE_STATE = "activie_state";
	public static final String COLUMN_START_TIME = "start_time";
	public static final String COLUMN_END_TIME = "end_time";
	public static final String COLUMN_MONEY = "money";
	public static final String COLUMN_HAS_PEOPLE = "haspeople";
	/**
	 * Despite the constant's name, this column holds each model's AboutNumint value.
	 */
	public static final String COLUMN_ABOUT_SUM = "join_state";
	public static final String COLUMN_IMG_URL = "img_url";
	public static final String COLUMN_IMG_KEY = "img_key";
	public static final String COLUMN_ACTIVIE_TITLE = "activie_title";
	public static final String COLUMN_SCHOOL_NAME = "school_name";
	public static final String COLUMN_USER_NAME = "user_name";
	
	public static final String COLUMN_IMG_TYPE = "img_type";
	public static final String COLUMN_BANNER_URL = "banner_url";
	public static final String COLUMN_BANNER_IMGURL = "banner_img_url";
	
	
	/**
	 * Binds the shared DBManger to the shared DBHelper. Later instances rebind the same helper
	 * unless DBHelper.closeDB has cleared it in between.
	 */
	public ActivieDao(Context context) {
		
		DBManger.getInstance().onInit(context);
		
	}

	/**
	 * 保存精彩活动
	 * @param contactList
	 */
	public void saveActivies(List<ActivieListModel> contactList) {
		// Replaces the whole table contents with contactList rather than merging with what is
		// cached.
		DBManger.getInstance().saveMainActivityData(contactList);
	}
	
	/**
	 * 缓存数据库中精彩活动
	 * @return
	 */
	public List<ActivieListModel> getActivies(){
		return DBManger.getInstance().getActiviesList();
	}
	
	/**
	 * 保存最新最精彩的活动
	 * @param contactList
	 */
	public void saveWonderfulActivies(List<ActivieListModel> contactList) {
		DBManger.getInstance().saveWonderfulActivityData(contactList);
	}
	
	/**
	 * 缓存最新最精彩活动
	 * @return
	 */
	public List<ActivieListModel> getWonderfulActivies(){
		return DBManger.getInstance().getWonderfulActivies();
	}
	
	/**
	 * 保存banner
	 * @param banners
	 */
	public void saveBanners(List<Advertise> banners) {
		// Clears the banner cache before storing the new banners.
		DBManger.getInstance().saveBannerData(banners);
	}
	
	/**
	 * 缓存数据库中的banner
	 * @return
	 */
	public List<Advertise> getBanners(){
		return DBManger.getInstance().getBanners();
	}
	
}
