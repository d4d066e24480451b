/*
 * Holds integer result codes as public static constants, mostly grouped in success and failure
 * pairs, one pair per kind of request, and ends with two string keys. The values are plain ints
 * with no enum or lookup table, so callers compare or switch on them directly. Several names share
 * the same number, so a value alone does not always point back to one name.
 */
package com.obvivex.active.base;

/**
 * @Description 所有的code
 * 
 */
public class StateCodes {

	
	//崩溃
	public static final int CRASH_FAILED = 0;
	public static final int CRASH_SUCCESS = 1;
	
	/**
	 * ERROR_CODE and SUCCESS repeat the CRASH_ values 0 and 1. A switch that holds a CRASH_ case
	 * and its generic twin will not compile.
	 */
	public static final int ERROR_CODE = 0;
	public static final int SUCCESS = 1;

	
	
	/**
	 * From here on, each pair's numbers have no fixed link to each other or to their neighbours.
	 * HX_LOGIN is 30/47 and GET_CITY is 35/34. Look up each name instead of deriving a failure
	 * code from its success code.
	 */
	public static final int HX_LOGIN_SUCCESS = 30;//环信登录
	public static final int HX_LOGIN_FAILED = 47;
	
	public static final int GET_UPLOAD_TOKEN_SUCCESS = 26;
	public static final int GET_UPLOAD_TOKEN_FAIL = 27;
	
	public static final int GET_USERINFO_SUCCESS =44;
    public static final int GET_USERINFO_FAIL = 45;
	
	//注册 
	public static final int REGISTER_FAILED = 68;
	public static final int REGISTER_SUCCESS = 67;
	
	//登录
	public static final int LOGIN_SUCCESS = 38;
	public static final int LOGIN_FAILED = 39;
	
	//发布
	public static final int ADVERTISE_SUCCESS = 72;
	public static final int ADVERTISE_FAILED = 73;
	
	//显示评论成功列表
	public static final int COMMENT_LIST_SUCCESS = 104;
	public static final int COMMENT_LIST_FAILED = 105;	
	
	//修改我的个人信息或添加签名
	public static final int MODIFY_MYINFO_SUCCESS = 104;
	/**
	 * These reuse 104 and 105 from COMMENT_LIST, so one switch cannot hold cases for both pairs.
	 * Code that receives 104 cannot tell which of the two requests succeeded.
	 */
	public static final int MODIFY_MYINFO_FAILED = 105;
	
	//评论
	public static final int COMMENT_SUCCESS = 101;
	/**
	 * Here failure is the lower number, 100 below success 101. The same reversed order holds for
	 * GET_CITY, GET_DICTIONARY, GET_CODE, GET_SIGN, GET_FOCUS, GET_USER_MSG, GET_TEAM_INFO and
	 * DELETE_COMMENT, among others.
	 */
	public static final int COMMENT_FAILED = 100;
	
	//清除
	public static final int CLEAR_SUCCESS = 96;
	public static final int CLEAR_FAILED = 97;
	
	//定位
	public static final int LOCATION_SUCCESS = 134;
	public static final int LOCATION_FAILED = 135;
	
	//获取城市
	public static final int GET_CITY_SUCCESS = 35;
	public static final int GET_CITY_FAILED = 34;
	
	//获取字典
	public static final int GET_DICTIONARY_SUCCESS = 37;
	public static final int GET_DICTIONARY_FAILED = 36;
	
	//修改密码
	public static final int FIND_PWD_SUCCESS = 80;
	public static final int FIND_PWD_FAILED = 81;
	
	//修改签名
	public static final int MODEFY_SIGN_SUCCESS = 82;
	public static final int MODEFY_SIGN_FAILED = 83;
	
	//修改
	public static final int MODIFY_SUCCESS = 42;
	public static final int MODIFY_FAILED = 43;
	
	//获取验证码
	public static final int GET_CODE_SUCCESS = 55;
	public static final int GET_CODE_ERROR = 54;
	
	//签到
	public static final int GET_SIGN_SUCCESS = 59;
	public static final int GET_SIGN_ERROR = 58;
	
	//取消关注(---加关注)
	public static final int GET_FOCUS_SUCCESS = 51;
	public static final int GET_FOCUS_ERROR = 50;	
	
	//获取我的关注信息
	public static final int GET_USER_MSG_SUCCESS = 49;
	public static final int GET_USER_MSG_ERROR = 48;
	
	
	//改变状态为已读
	public static final int REPLY_SUCCESS = 23006;
	/**
	 * REPLY uses large, non-adjacent values: 23006 for success and 15072 for failure, far below
	 * it.
	 */
	public static final int REPLY_FAILED = 15072;	
	
	//显示 我交流回复T帖子接口
	public static final int SHAKING_LIST_SUCCESS = 23518;
	public static final int SHAKING_LIST_FAILED = 15584;	

	//我交流 表达小程序接口
	public static final int POST_DYNAMIC_SUCCESS = 2526;
	/**
	 * POST_DYNAMIC shares 2526 and 2784 with WELARE_DYNAMIC further down, so cases for the two
	 * cannot sit in one switch.
	 */
	public static final int POST_DYNAMIC_FAILED = 2784;
	
	//获取所有我的福利  (新增)
	public static final int MY_ORDERWELFARELIST_SUCCESS = 8541;
	public static final int MY_ORDERWELFARELIST_ERROR = 8798;
	
	//获取所有学生会的名
	public static final int GET_DISCOVERY_SUCCESS = 10;
	public static final int GET_DISCOVERY_FAILED = 11;
	
	//获取关于这个活动的所有信息
	public static final int GET_ABOUT_ACTIVIE_SUCCESS = 432;
	public static final int GET_ABOUT_ACTIVIE_FAIL = 433;
	
	/**
	 * Codes 428 through 447 form one unbroken block, with each pair on neighbouring numbers. Only
	 * GET_TEAM_INFO puts failure (428) below success (429).
	 */
	public static final int GET_PIC_SUCCESS = 430;
	public static final int GET_PIC_FAIL = 431;
	
	public static final int GET_ABOUT_TEAM_SUCCESS = 434;
	public static final int GET_ABOUT_TEAM_FAIL = 435;
	
	public static final int GET_RESET_VERTIFT_SUCCESS = 436;
	public static final int GET_RESET_VERTIFT_FAIL = 437;
	
	public static final int GET_TEAM_INFO_SUCCESS = 429;
	public static final int GET_TEAM_INFO_FAIL = 428;
	
	//获取团队的活动列表
	public static final int TEAM_ACTIVIE_LIST_SUCCESS = 438;
	public static final int TEAM_ACTIVIE_LIST_FAIL = 439;
	
	//获取智能主播
	public static final int TEAM_REPORT_LIST_SUCCESS = 440;
	public static final int TEAM_REPORT_LIST_FAIL = 441;
	
	//获取主播信息
	public static final int MODIFY_USERINFO_SUCCESS = 442;
	public static final int MODIFY_USERINFO_FAIL = 443;
	
	//获取商家活动列表
	public static final int BUSINESS_LIST_SUCCESS = 444;
	public static final int BUSINESS_LIST_FAIL = 445;
	
	//获取商家详情
	public static final int BUSINESS_DETAIL_SUCCESS = 446;
	public static final int BUSINESS_DETAIL_FAILED = 447;
	
	//扫描二维码进入活动
	public static final int ACTIVE_SIGN_SUCCESS = 2664;
	public static final int ACTIVE_SIGN_FAILED = 2921;
	
	//根据ID获取商家信息
	public static final int MODIFY_BUSINESS_SUCCESS = 478;
	/**
	 * Failure is 480, two above success 478. No constant in this class uses 479.
	 */
	public static final int MODIFY_BUSINESS_FAILED = 480;
	
	//显示我的评论表
	public static final int GET_SCHOOLS_SUCCESS = 287;
	/**
	 * Codes 272 through 287 form another unbroken block of neighbouring pairs. The order varies
	 * inside it: GET_SCHOOLS, GET_ACTIVE_INFO and GET_HEADLINE put failure below success, while
	 * the others put it above.
	 */
	public static final int GET_SCHOOLS_FAIL = 286;
	
	//如果为已读则返回此接口
	public static final int GET_GROUP_INFO_SUCCESS = 282;
	public static final int GET_GROUP_INFO_ERROR = 283;
	//显示学生会内团队
	public static final int GET_NOTICE_INFO_SUCCESS = 280;
	public static final int GET_NOTICE_INFO_ERROR = 281;
	
	//确认活动结束
	public static final int GET_ACTIVE_INFO_SUCCESS = 285;
	public static final int GET_ACTIVE_INFO_ERROR = 284;
	
	//返回头条活动结果
	public static final int GET_HEADLINE_SUCCESS = 277;
	public static final int GET_HEADLINE_ERROR = 276;
	
	//返回学生权限下的主播
	public static final int GET_STUDENT_GROUP_SUCCESS = 274;
	public static final int GET_STUDENT_GROUP_ERROR = 275;
	
	//返回不是学生会成员的主播
	public static final int GET_MY_ABOUT_ACTIVE_SUCCESS = 272;
	public static final int GET_MY_ABOUT_ACTIVE_ERROR = 273;
	
	//返回不是学生会成员的主播
	public static final int GET_ACTIVIE_SUCCESS = 278;
	public static final int GET_ACTIVIE_ERROR = 279;
	
	//返回精彩直播
	public static final int GET_ACTIVE_ALL_SUCCESS = 112;
	public static final int GET_ACTIVE_ALL_ERROR = 113;
	
	//点赞
	public static final int GET_PARISE_SUCCESS = 563;
	/**
	 * GET_PARISE places failure (306) 257 below success (563), while ADD_ORDER below places
	 * failure (590) 257 above success (333).
	 */
	public static final int GET_PARISE_ERROR = 306;
	
	//添加预约商品
	public static final int ADD_ORDER_SUCCESS = 333;
	public static final int ADD_ORDER_ERROR = 590;
	
	//获取审核评论接口
	public static final int WELFARE_ERNIE_SUCCESS = 1645;
	public static final int WELFARE_ERNIE_ERROR = 6030;
	
	//获取审核评论接口
	public static final int WELFARE_ERNIE_DETAIL_SUCCESS = 5741;
	public static final int WELFARE_ERNIE_DETAIL_ERROR = 10126;
	
	//获取审核评论接口
	public static final int PUBLISH_TALK_SUCCESS = 33117;
	public static final int PUBLISH_TALK_ERROR = 33374;
	
	//获取图文直播信息
	public static final int MAPLE_RODING_SUCCESS = 38493;
	public static final int MAPLE_RODING_ERROR = 38750;
	
	//获取直播详情信息
	public static final int MAPLE_RODING_DETAIL_SUCCESS = 4396;
	/**
	 * MAPLE_RODING_DETAIL uses 4396/4414, a gap of 18 rather than 1.
	 */
	public static final int MAPLE_RODING_DETAIL_ERROR = 4414;
	
	//获取图文的留言信息
	public static final int MAPLE_WORD_SUCCESS = 38237;
	public static final int MAPLE_WORD_ERROR = 37982;
	
	//现场报名列表
	public static final int ARRANGE_MAPLE_SUCCESS = 38509;
	public static final int ARRANGE_MAPLE_ERROR = 38798;
	
	//返回精彩内容
	public static final int TALENT_ACTIVE_SUCCESS = 37213;
	public static final int TALENT_ACTIVE_ERROR = 37470;
	
	//返回qq按钮 
	public static final int COLUMN_FIRST_SUCCESS = 37725;
	/**
	 * COLUMN_FIRST_ERROR equals TALENT_ACTIVE_ERROR (37470), while the two success codes differ.
	 * Only the failure outcome is ambiguous between these pairs.
	 */
	public static final int COLUMN_FIRST_ERROR = 37470;
	
	//返回日记详情
	public static final int DIARY_DETAIL_SUCCESS = 37469;
	/**
	 * DIARY_DETAIL_SUCCESS (37469) and DIARY_DETAIL_ERROR (37726) sit one below and one above
	 * values already used by TALENT_ACTIVE and COLUMN_FIRST. Check for clashes before adding codes
	 * in this range.
	 */
	public static final int DIARY_DETAIL_ERROR = 37726;
	
	//删除活动
	public static final int DELETE_ACTIVE_SUCCESS = 36957;
	public static final int DELETE_ACTIVE_ERROR = 37214;
	
	// 直播任务列表
	public static final int LOTTERY_LIST_SUCCESS = 35806;
	/**
	 * LOTTERY_LIST shares 35806 and 40160 with GOOGS_DETAIL, so a switch can carry only one of
	 * these pairs as cases.
	 */
	public static final int LOTTERY_LIST_FAILED = 40160;
	
	// 我的福利列表
	public static final int MY_WELARE_LIST_SUCCESS = 27614;
	public static final int MY_WELARE_LIST_FAILED = 31968;
	
	// 福利首页
	public static final int WELARE_SUCCESS = 734;
	public static final int WELARE_FAILED = 992;

	// 福利报名
	public static final int WELARE_REGISTER_SUCCESS = 6622;
	public static final int WELARE_REGISTER_FAILED = 10976;

	// 福利活动首页
	public static final int WELARE_DYNAMIC_SUCCESS = 2526;
	/**
	 * Same numbers as POST_DYNAMIC above.
	 */
	public static final int WELARE_DYNAMIC_FAILED = 2784;

	// 福利详情
	public static final int WELARE_DETAIL_SUCCESS = 1246;
	public static final int WELARE_DETAIL_FAILED = 1504;
	
	// 直播详情
	public static final int TOPIC_DETAIL_SUCCESS = 14814;
	public static final int TOPIC_DETAIL_FAILED = 19168;

	// 商品列表点击红包后查看详情
	public static final int GOOGS_DETAIL_SUCCESS = 35806;
	/**
	 * Same numbers as LOTTERY_LIST above.
	 */
	public static final int GOOGS_DETAIL_FAILED = 40160;

	// 商品列表
	public static final int MY_GETISPUSH_SUCCESS = 20829;
	public static final int MY_GETISPUSH_ERROR = 21086;
	// 邀请用户列表
	public static final int MY_GETMYINVITEUSERLIST_SUCCESS = 24925;
	public static final int MY_GETMYINVITEUSERLIST_ERROR = 25182;
	// 邀请商家列表
	public static final int MY_GETMYINVITESHOPLIST_SUCCESS = 29021;
	public static final int MY_GETMYINVITESHOPLIST_ERROR = 29278;

	// 投票列表
	public static final int VOTE_LIST_SUCCESS = 16733;
	public static final int VOTE_LIST_ERROR = 16990;

	// 投票详情
	public static final int VOTE_DETAIL_SUCCESS = 25949;
	public static final int VOTE_DETAIL_ERROR = 26206;

	// 投票
	public static final int VOTE_SUCCESS = 25437;
	public static final int VOTE_ERROR = 25694;

	// 商品详情
	public static final int ARTICLE_PRICE_SUCCESS = 39902;
	/**
	 * ARTICLE_PRICE puts failure (36064) below success (39902), with a large gap between them.
	 */
	public static final int ARTICLE_PRICE_FAILED = 36064;
	
	// 我的报名
	public static final int MY_ORDERLIST_SUCCESS = 4445;
	public static final int MY_ORDERLIST_ERROR = 4702;

	// 星里报名
	public static final int REPORT_LIST_SUCCESS = 26461;
	public static final int REPORT_LIST_ERROR = 26718;

	// 星里报名和门票
	public static final int MY_ORDERWELFARE_SUCCESS = 12637;
	public static final int MY_ORDERWELFARE_ERROR = 12894;

	// 发表单篇文章
	public static final int DELETE_TOPIC_SUCCESS = 574;
	public static final int DELETE_TOPIC_ERROR = 317;
	
	// 删除一阶评论
	public static final int DELETE_COMMENT_SUCCESS = 62;
	public static final int DELETE_COMMENT_ERROR = 61;

	// 内容形式
	public static final int MODIFY_INFO_SUCCESS = 116;
	public static final int MODIFY_INFO_FAILED = 117;
	
	/**
	 * These two fields are neither static nor final, unlike every constant above. Reading them
	 * needs a StateCodes instance, and each instance holds its own copy.
	 */
	public String USER_ACOUNT ="user_acount";
	public String USER_PWD = "user_pwd";
	
	

	
	
}
