/*
 * Holds int codes in separate groups: image resizing, listing kinds, welfare and notice kinds,
 * layout kinds, ad targets, and a single pipe value.
 */
package com.obvivex.active.base;

public class Types {
	public static final int TYPE_NEED_RESIZE_IMAGE = 1;//需要裁切 图片的  类型
	public static final int TYPE_NO_NEED_RESIZE_IMAGE = -1;//不需要裁切 图片的  类型
	
	public static final int TYPE_RENT = -2;//租
	public static final int TYPE_SALE = 5;//售
	public static final int TYPE_TWO_SALE = 6;//二手售	
	public static final int TYPE_OTHER = 7;//好友 求购	
	public static final int TYPE_SEA_MAPLE = -1;//最新枫			
	
	public static final int ENROLL_WELFARE = 5;//报名 福利	
	public static final int JOIN_WELFARE = 7;//参加 福利	
	public static final int NOTICE = 8;//公告	  
	public static final int TOP_NOTICE = 9;//头部通告	
	
	

	/**
	 * Values repeat across groups: 1 is also TYPE_NEED_RESIZE_IMAGE and TYPE_AD_WEB, 5 and 7
	 * recur, and -1 appears twice above. Compare a value only against names from its own group.
	 */
	public static final int TYPE_LINEARLAYOUT = 1;
	public static final int TYPE_RELATIVELAYOUT = 2;
	public static final int TYPE_FRAMELAYOUT = 3;
	public static final int TYPE_ABS_LISTVIEW = 4;
	
	                   //点开网页
	public static final int TYPE_AD_NO = 0;	
	public static final int TYPE_AD_WEB = 1;		 
	public static final int TYPE_AD_WELFARE = 2;		 	
	public static final int TYPE_AD_SCHOOL = 3;			
	public static final int TYPE_AD_COLUMN = 4;			
	/**
	 * The ad values skip 5, jumping from 4 to 6.
	 */
	public static final int TYPE_AD_TANLENT = 6;	
	
	
	public static final int TYPE_PIPE_OPEN = 2;	
	
	
	
	
}
