/*
 * Static starter methods for background tasks: each builds one task object, copies its arguments
 * into the task's public fields, attaches an android Handler and calls execute(). Results come
 * back as Messages on that Handler. For methods taking a Callback, the Handler wraps it, so
 * callback.handleMessage runs on the Looper of the thread that made the call. No state is kept
 * between calls, and every call creates a fresh task, so several tasks can run at once. Because
 * new Handler(...) binds to the current thread's Looper, every method that creates its Handler
 * here must be called from a thread that has one, such as the main thread.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Handler.Callback;

import com.obvivex.active.model.BaseMember;
import com.obvivex.active.model.BusinessListModel;
import com.obvivex.active.model.CrashLogModel;
import com.obvivex.active.model.MemberDetailInfo;
import com.obvivex.active.model.MyOrderWelfareListPostModel;
import com.obvivex.active.model.MyOrderWelfarePostModel;
import com.obvivex.active.model.PostActiveGroupModel;
import com.obvivex.active.model.PostActivieModel;
import com.obvivex.active.model.PostAddActive;
import com.obvivex.active.model.PostBusinessList;
import com.obvivex.active.model.PostCommentList;
import com.obvivex.active.model.PostCommentModel;
import com.obvivex.active.model.PostNoticeModel;
import com.obvivex.active.model.PostReplyModel;
import com.obvivex.active.model.PostTopicModel;
import com.obvivex.active.model.PostWelfare;
import com.obvivex.active.model.PublishTalkModel;
import com.obvivex.active.model.RegisterModel;
import com.obvivex.active.util.StringUtil;

import java.util.List;

/**
 * The class has no fields, and each method is static and independent, so calls can come in any
 * order. The task bodies read their fields when they run; BusinessDetailTask, for example, copies
 * id into its request in doInBackground. For that reason every assignment in these methods comes
 * before execute(), and a field set after execute() is not guaranteed to be seen.
 */
public class AsyncManager {
	/**
	 * 上传错误日志
	 */
	public static void startErrorLogTask(CrashLogModel model) {
		CrashLogTask crashLogTask = new CrashLogTask();
		// This Handler has no Callback. It is still bound to the calling thread's Looper like the
		// others. Since the base Handler.handleMessage does nothing, any message the task sends
		// here is dropped, and the caller learns nothing of the outcome.
		crashLogTask.mHandler = new Handler();
		crashLogTask.model = model;
		crashLogTask.execute();
	}

	/**
	 * 获取广告
	 */
	public static void startGetAdvertiseTask(Callback callback, int type) {
		GetAdvertiseTask getAdvertiseTask = new GetAdvertiseTask();
		// Handler(callback) sends every message from the task to callback.handleMessage on the
		// calling thread. There the caller reads msg.what to tell success from failure, in the
		// same way as BusinessDetailTask's 446 and 447 codes.
		getAdvertiseTask.mHandler = new Handler(callback);
		// type is passed through unchanged, and this method does no range check on it.
		getAdvertiseTask.type = type;
		getAdvertiseTask.execute();
	}

	/**
	 * 用户登录
	 */
	public static void startLoginTask(Callback callback, String acount, String pwd) {
		LoginTask loginTask = new LoginTask();
		loginTask.mHandler = new Handler(callback);
		// The account and password are stored exactly as given. No trimming, empty check or null
		// check happens here.
		loginTask.mAcount = acount;
		loginTask.mPwd = pwd;
		loginTask.execute();
	}

	/**
	 * 注册
	 */
	public static void startRegisterTask(Callback callback, RegisterModel registerModel) {
		RegisterTask registerTask = new RegisterTask();
		registerTask.mHandler = new Handler(callback);
		registerTask.mRegisterModel = registerModel;
		registerTask.execute();
	}

	/**
	 * 上传图片token
	 */
	public static void startUploadFileTokenTask(Callback callback) {
		UploadFileTask uploadFileTask = new UploadFileTask();
		// The key comes from StringUtil.getGUID() on every call rather than from the caller, so a
		// call site cannot choose or reuse a key. It is set before execute() like every other
		// field.
		uploadFileTask.mKey = StringUtil.getGUID();
		uploadFileTask.mHandler = new Handler(callback);
		uploadFileTask.execute();
	}

	/**
	 * 修改密码
	 */
	public static void startModifyTask(Callback callback, String newPwd, String oldPwd) {
		ModifyTask modifyTask = new ModifyTask();
		modifyTask.mHandler = new Handler(callback);
		// The argument order is the new password first, then the old one. newPwd goes to
		// mModifyStr and oldPwd to mOldPwd. Both are Strings, so swapping them at a call site
		// compiles without error and is not caught here.
		modifyTask.mModifyStr = newPwd;
		modifyTask.mOldPwd = oldPwd;
		modifyTask.execute();
	}

	/**
	 * 获取用户信息
	 */
	public static void startGetUserInfoTask(Callback callback, int Id) {
		GetUserInfoTask getUserInfoTask = new GetUserInfoTask();
		getUserInfoTask.mHandler = new Handler(callback);
		// The parameter Id is stored in a field named mUserId.
		getUserInfoTask.mUserId = Id;
		getUserInfoTask.execute();
	}

	/**
	 * 获取手机验证码
	 */
	public static void startGetVerifyCodeTask(Callback callback, String phone) {
		// This runs GetVerifyCodeTask. getVerifyCodeTask further down also takes only a phone
		// number but runs ResetPasswordVerifyCodeTask, so choose between them by the task needed,
		// not by their similar names.
		GetVerifyCodeTask getVerifyCodeTask = new GetVerifyCodeTask();
		getVerifyCodeTask.mHandler = new Handler(callback);
		getVerifyCodeTask.mPhone = phone;
		getVerifyCodeTask.execute();
	}

	/**
	 * 找回密码
	 */
	public static void startFindBackPwdTask(Callback callback, String phone, String newPwd, String code) {
		// The local variable has the same name as its class. In Java a variable obscures a type of
		// the same name, so FinBackPwdTask.mHandler and the accesses below refer to this instance,
		// not to static members. The same pattern recurs in many of the methods that follow.
		FinBackPwdTask FinBackPwdTask = new FinBackPwdTask();
		FinBackPwdTask.mHandler = new Handler(callback);
		FinBackPwdTask.mPhone = phone;
		FinBackPwdTask.mNewPwd = newPwd;
		// phone, newPwd and code are all Strings set independently, so a call site must follow the
		// signature's order: phone, new password, code.
		FinBackPwdTask.mCode = code;
		FinBackPwdTask.execute();
	}

	/**
	 * 提交评论
	 */
	public static void startCommentTask(Callback callback, PostCommentModel model) {
		CommentTask CommentTask = new CommentTask();
		CommentTask.mHandler = new Handler(callback);
		CommentTask.model = model;
		CommentTask.execute();
	}

	/**
	 * 删除讨论
	 */
	public static void startDeleteTopicTask(Callback callback, int id) {
		DeleteTopicTask DeleteTopicTask = new DeleteTopicTask();
		DeleteTopicTask.mHandler = new Handler(callback);
		DeleteTopicTask.topicId = id;
		DeleteTopicTask.execute();
	}

	/**
	 * 修改我的资料
	 */
	public static void startModifyMyInfoTask(Callback callback, MemberDetailInfo model) {
		// The MemberDetailInfo is stored by reference and no copy is made here. If the caller
		// changes that object before the task reads it, the task sees the change.
		ModifyMyInfoTask mModifyMyInfoTask = new ModifyMyInfoTask();
		mModifyMyInfoTask.mHandler = new Handler(callback);
		mModifyMyInfoTask.mMyUserInfo = model;
		mModifyMyInfoTask.execute();
	}

	/**
	 * 数据字典
	 */
	public static void startDataDictionaryTask(Callback callback, int Type) {
		DataDictionaryTask DataDictionaryTask = new DataDictionaryTask();
		DataDictionaryTask.mHandler = new Handler(callback);
		DataDictionaryTask.Type = Type;
		DataDictionaryTask.execute();
	}

	/**
	 * The caller supplies the whole url, and this method neither builds nor checks it.
	 */
	public static void startGetUserMsgTask(Callback callback, String url) {
		GetUserMsgTask getUserMsgTask = new GetUserMsgTask();
		getUserMsgTask.mHandler = new Handler(callback);
		getUserMsgTask.url = url;
		getUserMsgTask.execute();
	}

	/**
	 * 获取我参与的活动列表
	 */
	public static void startGetMyEnrolledActiveListTask(Callback callback, int pageId, int Row) {
		GetMyAboutActiveListTask getMyAboutActiveListTask = new GetMyAboutActiveListTask();
		// This task's Handler field is named handler, not mHandler. pageId is stored in a field
		// named id, and Row in row.
		getMyAboutActiveListTask.handler = new Handler(callback);
		getMyAboutActiveListTask.id = pageId;
		getMyAboutActiveListTask.row = Row;
		getMyAboutActiveListTask.execute();
	}

	/**
	 * 获取学习小组列表
	 */
	public static void startGetStudentGroupListTask(Callback callback, PostActiveGroupModel model) {
		StudentGroupListTask StudentGroupListTask = new StudentGroupListTask();
		StudentGroupListTask.mHandler = new Handler(callback);
		StudentGroupListTask.model = model;
		StudentGroupListTask.execute();
	}

	/**
	 * 学习小组详情接口
	 */
	public static void startStudentGroupInfoTask(Callback callback, int Id) {
		// The local variable again shares its class's name, so these accesses go to the new
		// instance.
		GroupInfoTask GroupInfoTask = new GroupInfoTask();
		GroupInfoTask.mHandler = new Handler(callback);
		GroupInfoTask.Id = Id;
		GroupInfoTask.execute();
	}

	/**
	 * 获取公告列表
	 */
	public static void startGetSearchHeadLineListTask(Callback callback, PostNoticeModel model) {
		SearchHeadLineListTask SearchHeadLineListTask = new SearchHeadLineListTask();
		SearchHeadLineListTask.mHandler = new Handler(callback);
		SearchHeadLineListTask.model = model;
		SearchHeadLineListTask.execute();
	}

	/**
	 * 获取活动列表接口
	 */
	public static void startActivieListTask(Callback callback, PostActivieModel model) {
		ActivieListTask ActivieListTask = new ActivieListTask();
		ActivieListTask.mHandler = new Handler(callback);
		ActivieListTask.model = model;
		ActivieListTask.execute();
	}

	/**
	 * 获取活动详情数据接口
	 */
	public static void startActivieInfoTask(Callback callback, int Id) {
		ActivieInfoTask ActivieInfoTask = new ActivieInfoTask();
		ActivieInfoTask.mHandler = new Handler(callback);
		ActivieInfoTask.Id = Id;
		ActivieInfoTask.execute();
	}
	
	/**
	 * This has the same shape as startActivieInfoTask but runs TalentActivieInfoTask with the
	 * given Id.
	 */
	public static void startTalentActivieInfoTask(Callback callback, int Id) {
		TalentActivieInfoTask talent = new TalentActivieInfoTask();
		talent.mHandler = new Handler(callback);
		talent.Id = Id;
		talent.execute();
	}

	/**
	 * 公告详情
	 */
	public static void startNoticeInfoTask(Callback callback, int id) {
		NoticeInfoTask NoticeInfoTask = new NoticeInfoTask();
		NoticeInfoTask.mHandler = new Handler(callback);
		NoticeInfoTask.id = id;
		NoticeInfoTask.execute();
	}

	/**
	 * The BaseMember is placed in the task's mBaseMember by reference, with no copy or null check
	 * here.
	 */
	public static void startCompleteInfoTask(Callback callback, BaseMember mBaseMember) {
		CompleteInfoTask InfoTask = new CompleteInfoTask();
		InfoTask.mHandler = new Handler(callback);
		InfoTask.mBaseMember = mBaseMember;
		InfoTask.execute();
	}

	/**
	 * 团队资料
	 * 
	 * @param callback
	 * @param UserId
	 */
	public static void getTeamInfoTask(Callback callback, int UserId) {
		GetTeamInfoTask GetTeamTask = new GetTeamInfoTask();
		// UserId is assigned before the Handler here. The order among the assignments does not
		// matter; what matters is that all of them come before execute().
		GetTeamTask.UserId = UserId;
		GetTeamTask.mHandler = new Handler(callback);
		GetTeamTask.execute();
	}

	/**
	 * 根据城市获取学校列表
	 * 
	 * @param callback
	 * @param city
	 */
	public static void getSchoolListTask(Callback callback, String city) {
		SchoolListTask SchoolListTask = new SchoolListTask();
		SchoolListTask.mHandler = new Handler(callback);
		SchoolListTask.city = city;
		SchoolListTask.execute();
	}

	/**
	 * The photo list is stored by reference and not copied, so later changes the caller makes to
	 * the list are visible to the task. ActiveId travels with it in a separate field.
	 */
	public static void getUploadPhotoTask(Callback callback, List<String> list, int ActiveId) {
		UploadPhotoTask UploadPhotoTask = new UploadPhotoTask();
		UploadPhotoTask.mHandler = new Handler(callback);
		UploadPhotoTask.list = list;
		UploadPhotoTask.ActiveId = ActiveId;
		UploadPhotoTask.execute();
	}

	/**
	 * 获取图片列表
	 * 
	 * @param callback
	 * @param PageId
	 * @param ActiveId
	 */
	public static void getPicListTask(Callback callback, int PageId, int ActiveId) {
		PicListTask PicListTask = new PicListTask();
		PicListTask.mHandler = new Handler(callback);
		// PageId and ActiveId are both ints, so swapping them at a call site compiles silently.
		// The signature order is PageId, then ActiveId.
		PicListTask.PageId = PageId;
		PicListTask.ActiveId = ActiveId;
		PicListTask.execute();
	}

	/**
	 * 评论列表
	 * 
	 * @param callback
	 * @param model
	 */
	public static void getCommentListTask(Callback callback, PostCommentList model) {
		CommentListTask CommentListTask = new CommentListTask();
		CommentListTask.mHandler = new Handler(callback);
		CommentListTask.model = model;
		CommentListTask.execute();
	}

	/**
	 * 返回签到数据
	 * 
	 * @param callback
	 * @param ActiveId
	 */
	public static void getSignTask(Callback callback, int ActiveId) {
		SignTask SignTask = new SignTask();
		SignTask.mHandler = new Handler(callback);
		SignTask.ActiveId = ActiveId;
		SignTask.execute();
	}

	/**
	 * 关注
	 * 
	 * @param callback
	 * @param ToId
	 * @param Type
	 */
	public static void getFocusTask(Callback callback, int ToId, int Type) {
		// ToId and Type are passed straight through with no check. getPariseTask below takes the
		// same pair of arguments in the same order.
		FocusTask FocusTask = new FocusTask();
		FocusTask.mHandler = new Handler(callback);
		FocusTask.ToId = ToId;
		FocusTask.Type = Type;
		FocusTask.execute();
	}

	/**
	 * 赞
	 * 
	 * @param callback
	 * @param ToId
	 * @param Type
	 */
	public static void getPariseTask(Callback callback, int ToId, int Type) {
		// The task class is named getPariseTask, with a lowercase initial and the same text as
		// this method's name. The local variable PariseTask holds the instance.
		getPariseTask PariseTask = new getPariseTask();
		PariseTask.mHandler = new Handler(callback);
		PariseTask.ToId = ToId;
		PariseTask.Type = Type;
		PariseTask.execute();
	}

	/**
	 * 提交channelId
	 */
	public static void startChannelIdTask(String channelId) {
		ChannelIdTask channelIdTask = new ChannelIdTask();
		// As in startErrorLogTask, the Handler has no Callback, so any reply from ChannelIdTask
		// reaches no caller code.
		channelIdTask.mHandler = new Handler();
		channelIdTask.ChannelId = channelId;
		channelIdTask.execute();
	}

	/**
	 * 我关注的活动和话题列表
	 */
	public static void getAboutActiviesTask(Callback callback, int pageId, int Row) {
		AboutActivieTask getAboutTask = new AboutActivieTask();
		// pageId goes into a field named id, as in startGetMyEnrolledActiveListTask, while Row
		// goes to row. getMyaboutTeamTask below does the same for AboutTeamTask.
		getAboutTask.id = pageId;
		getAboutTask.row = Row;
		getAboutTask.mHandler = new Handler(callback);
		getAboutTask.execute();
	}

	/**
	 * 我关注的团队
	 */
	public static void getMyaboutTeamTask(Callback callback, int pageId, int Row) {
		AboutTeamTask getAboutTeamTask = new AboutTeamTask();
		getAboutTeamTask.id = pageId;
		getAboutTeamTask.row = Row;
		getAboutTeamTask.mHandler = new Handler(callback);
		getAboutTeamTask.execute();
	}

	/**
	 * 签到
	 */
	public static void startActiveSignTask(Callback callback, String ActivieId) {
		ActiveSignTask signTask = new ActiveSignTask();
		signTask.mHandler = new Handler(callback);
		// Unlike most ids in this class, the active id arrives as a String and is stored as one.
		signTask.ActivieId = ActivieId;
		signTask.execute();
	}

	/**
	 * 删除评论
	 */
	public static void startDeleteCommentTask(Callback callback, int commentId) {
		DeleteCommentTask deleteCommentTask = new DeleteCommentTask();
		deleteCommentTask.mHandler = new Handler(callback);
		deleteCommentTask.commentId = commentId;
		deleteCommentTask.execute();
	}

	/**
	 * 获取验证码
	 */
	public static void getVerifyCodeTask(Callback callback, String phone) {
		ResetPasswordVerifyCodeTask VerifyCodeTask = new ResetPasswordVerifyCodeTask();
		// This is the counterpart of startGetVerifyCodeTask. It takes the same phone argument but
		// stores it in a field named Phone on ResetPasswordVerifyCodeTask.
		VerifyCodeTask.mHandler = new Handler(callback);
		VerifyCodeTask.Phone = phone;
		VerifyCodeTask.execute();
	}

	public static void startGeLotteryListTask(Callback callback, int welfareId, int pageId, int pageRow) {
		GetLotteryListTask getLotteryListTask = new GetLotteryListTask();
		getLotteryListTask.mHandler = new Handler(callback);
		getLotteryListTask.welfareId = welfareId;
		getLotteryListTask.pageId = pageId;
		// The pageRow argument is stored in the row field. welfareId, pageId and pageRow are all
		// ints, so a call site must follow the signature's order.
		getLotteryListTask.row = pageRow;
		getLotteryListTask.execute();
	}
	
	public static void getTeamActivieListTask(Callback callback,int userId,int pageId,int row) {
	TeamActivieTask TeamActivieTask = new TeamActivieTask();
	TeamActivieTask.pageId = pageId;
	TeamActivieTask.row = row;
	TeamActivieTask.userId = userId;
	// Here all data fields are set before the Handler. The task sees the same state either way,
	// because execute() comes last.
	TeamActivieTask.mHandler = new Handler(callback);
	TeamActivieTask.execute();
	}
	
	public static  void getTeamReportListTask(Callback callback, int userId, int pageId, int row)  {
		TeamReportTask TeamReportTask = new TeamReportTask();
		TeamReportTask.pageId = pageId;
		TeamReportTask.row = row;
		// The signature order is userId, pageId, row, the same as getTeamActivieListTask, though
		// the assignments run in a different order.
		TeamReportTask.userId = userId;
		TeamReportTask.mHandler = new Handler(callback);
		TeamReportTask.execute();
	}
	
	/**
	 * 修改用户信息
	 */
	public static void modifyUserInfoTask (Callback callback, int type, String value) {
		ModifyUserInfoTask modifyUserInfoTask = new ModifyUserInfoTask();
		// type and value are stored as a pair, and nothing here checks that the value suits the
		// type.
		modifyUserInfoTask.type = type;
		modifyUserInfoTask.value = value;
		modifyUserInfoTask.mHandler = new Handler(callback);
		modifyUserInfoTask.execute();
	}
	
	/**
	 * 企业列表
	 */
	public static void StartBusinessListTask(Callback callback, PostBusinessList model) {
		BusinessListTask businessListTask = new BusinessListTask();
		businessListTask.mHandler = new Handler(callback);
		businessListTask.model = model;
		businessListTask.execute();
	}
	
	/**
	 * 企业详情
	 */
	public static void StartBusinessDetailTask(Callback callback, int id) {
		// This runs BusinessDetailTask, which posts what 446 with the business model on success
		// and uses 447 as its failure code. The callback should handle both codes.
		BusinessDetailTask businessDetailTask = new BusinessDetailTask();
		businessDetailTask.mHandler = new Handler(callback);
		businessDetailTask.id = id;
		businessDetailTask.execute();
	}
	
	/**
	 * 修改商家信息接口
	 */
	public static void modifyBusinessTask(Callback callback, BusinessListModel model) {
		ModifyBusinessTask modifyBusinessTask = new ModifyBusinessTask();
		modifyBusinessTask.mHandler = new Handler(callback);
		modifyBusinessTask.model = model;
		modifyBusinessTask.execute();
	}
	
	/**
	 * 福利卷列表
	 */
	public static void startGetSchoolWelareTask(Callback callback, PostWelfare model) {
		GetSchoolWelareTask getSchoolWelareTask = new GetSchoolWelareTask();
		getSchoolWelareTask.mHandler= new Handler(callback);
		// The PostWelfare model is shared by reference. startGetlWelareDynamicListTask takes the
		// same type, so one object passed to both is seen by both tasks.
		getSchoolWelareTask.model = model;
		getSchoolWelareTask.execute();
	}
	
	/**
	 * 通过Id获取福利卷详情
	 */
	public static void startGetlWelareDetailByIdTask(Callback callback , int id) {
		GetlWelareDetailByIdTask getlWelareDetailByIdTask = new GetlWelareDetailByIdTask();
		getlWelareDetailByIdTask.mHandler = new Handler(callback);
		getlWelareDetailByIdTask.id = id;
		getlWelareDetailByIdTask.execute();
	}
	
	/**
	 * 福利卷动态列表
	 */
	public static void startGetlWelareDynamicListTask(Callback callback , PostWelfare model) {
		// This takes the same PostWelfare type as startGetSchoolWelareTask but runs
		// DynamicListTask.
		DynamicListTask dynamicListTask = new DynamicListTask();
		dynamicListTask.mHandler = new Handler(callback);
		dynamicListTask.model = model;
		dynamicListTask.execute();
	}
	
	/**
	 * 查看我参加的福利卷动态
	 */
	public static void startGetMyDynamicListTask(Callback callback,int pageId , int row) {
		GetMyDynamicListTask dynamicListTask = new GetMyDynamicListTask();
		dynamicListTask.mHandler = new Handler(callback);
		dynamicListTask.pageId = pageId;
		dynamicListTask.row = row;
		dynamicListTask.execute();
	}
	
	/**
	 * 新建讨论接口
	 */
	public static void startPostTopicTask(Callback callback , PostTopicModel model) {
		PostTopicTask postTopicTask = new PostTopicTask();
		postTopicTask.mHandler = new Handler(callback);
		postTopicTask.model = model;
		postTopicTask.execute();
	}
	
	/**
	 * 福利卷报名（结账）
	 */
	public static void startWelareRegisterTask(Callback callback , int id) {
		WelareRegisterTask welareRegisterTask = new WelareRegisterTask();
		welareRegisterTask.mHandler = new Handler(callback);
		welareRegisterTask.id = id;
		welareRegisterTask.execute();
	}
	
	/**
	 * 福利卷讨论话题详情
	 */
	public static void startTopicDetailTask(Callback callback , int id) {
		TopicDetailTask topicDetailTask = new TopicDetailTask();
		topicDetailTask.mHandler = new Handler(callback);
		topicDetailTask.Id = id;
		topicDetailTask.execute();
	}
	
	/**
	 * 讨论评论回复
	 */
	public static void startCommentReplyTask(Callback callback , PostReplyModel model) {
		CommentReplyTask commentReplyTask = new CommentReplyTask();
		commentReplyTask.mHandler = new Handler(callback);
		commentReplyTask.model = model;
		commentReplyTask.execute();
	}

	/**
	 * 摇一摇和普通
	 */
	public static void startShakingListTask(Callback callback , int PageId, int Row, int welfareSeachType, int Type) {
		ShakingListTask shakingListTask = new ShakingListTask();
		shakingListTask.mHandler = new Handler(callback);
		shakingListTask.PageId = PageId;
		shakingListTask.Row = Row;
		// The signature order is PageId, Row, welfareSeachType, Type, while the fields are
		// assigned in a different order. Three of these are ints, so a swapped call site compiles
		// without error.
		shakingListTask.Type = Type;
		shakingListTask.welfareSeachType = welfareSeachType;
		shakingListTask.execute();
	}
	
	/**
	 * 获取我的福利卷列表
	 */
	public static void startGetMyWelareListTask(Callback callback , int PageId, int Row) {
		GetMyWelareListTask getMyWelareListTask = new GetMyWelareListTask();
		getMyWelareListTask.mHandler = new Handler(callback);
		getMyWelareListTask.PageId = PageId;
		getMyWelareListTask.Row = Row; 
		getMyWelareListTask.execute();
	}
	
	/**
	 * 获取我的福利卷详情
	 */
	public static void startGetMyWelareDetailTask(Callback callback , int Id) {
		GetMyWelareDetailTask getMyWelareDetailTask = new GetMyWelareDetailTask();
		getMyWelareDetailTask.mHandler = new Handler(callback);
		getMyWelareDetailTask.Id = Id;
		getMyWelareDetailTask.execute();
	}
	
	public static void startGetArticleDetailTask(Callback callback, int articleId) {
		ArticleDetailTask articleDetailTask = new ArticleDetailTask();
		articleDetailTask.mHandler = new Handler(callback);
		articleDetailTask.articleId = articleId;
		articleDetailTask.execute();
	}
	
	public static void startGetArticlePriceTask(Callback callback, int articleId) {
		ArticlePriceTask articlePriceTask = new ArticlePriceTask();
		articlePriceTask.mHandler = new Handler(callback);
		articlePriceTask.articleId = articleId;
		articlePriceTask.execute();
	}
	
	public static void startPostAddOrderTask(Callback callback, int articleId, int num, float payPrice) {
		PostAddOrderTask postAddOrderTask = new PostAddOrderTask();
		postAddOrderTask.mHandler = new Handler(callback);
		postAddOrderTask.articleId = articleId;
		postAddOrderTask.num = num;
		// num and payPrice are stored as given. This method does not compute payPrice from num or
		// check one against the other. Because payPrice is a float, a price such as 0.1 is held
		// only approximately.
		postAddOrderTask.payPrice = payPrice;
		postAddOrderTask.execute();
	}
	
	public static void startGetMyOrderListTask(Callback callback, int pageId, int row) {
		MyOrderListTask state = new MyOrderListTask();
		state.mHandler = new Handler(callback);
		state.pageId = pageId;
		state.row = row;
		state.execute();
	}
	
	public static void startGetMyOrderWelfareListTask(Callback callback, MyOrderWelfareListPostModel model) {
		MyOrderWelfareListTask listTask = new MyOrderWelfareListTask();
		listTask.mHandler = new Handler(callback);
		listTask.model = model;
		listTask.execute();
	}
	
	public static void startPostMyOrderWelfareTask(Callback callback, MyOrderWelfarePostModel model) {
		PostMyOrderWelfareTask task = new PostMyOrderWelfareTask();
		task.mHandler = new Handler(callback);
		task.model = model;
		task.execute();
	}
	
	public static void startGetSuccessOrderTask(Handler mHandler, String orderId) {
		GetSuccessOrderTask mTask = new GetSuccessOrderTask();
		// Unlike the others, this method takes a ready Handler from the caller rather than
		// wrapping a Callback. The caller therefore decides which thread and Looper receive the
		// result, and this method creates no Handler of its own.
		mTask.mHandler = mHandler;
		mTask.orderId = orderId;
		mTask.execute();
	}
	
	public static void startGetIsPushTask(Callback callback) {
		GetIsPushTask task = new GetIsPushTask();
		// No arguments are needed besides the callback, so the task has nothing to configure
		// before execute().
		task.mHandler = new Handler(callback);
		task.execute();
	}
	
	public static void startGetMyInviteUserListTask(Callback callback, int pageId, int row) {
		GetMyInviteUserListTask task = new GetMyInviteUserListTask();
		task.mHandler = new Handler(callback);
		task.pageId = pageId;
		task.row = row;
		task.execute();
	}
	
	public static void startGetMyInviteShopListTask(Callback callback, int pageId, int row) {
		GetMyInviteShopListTask task = new GetMyInviteShopListTask();
		task.mHandler = new Handler(callback);
		task.pageId = pageId;
		task.row = row;
		task.execute();
	}
	
	/**
	 * 投票列表
	 */
	public static void startVoteListTask(Callback callback , int PageId, int row, int activeId) {
		VoteListTask votelistTask = new VoteListTask();
		votelistTask.mHandler = new Handler(callback);
		votelistTask.PageId = PageId;
		// The fields are set in the order PageId, activeId, row, but the signature order is
		// PageId, row, activeId. Call sites must follow the signature.
		votelistTask.activeId = activeId;
		votelistTask.row = row;
		votelistTask.execute();	
	}
	
	/**
	 * 用户投票
	 */
	public static void startVoteTask(Callback callback , int playId, int activeId) {
		VoteTask voteTask = new VoteTask();
		voteTask.mHandler = new Handler(callback);
		// playId and activeId are both ints, so swapping them at a call site compiles silently.
		voteTask.playId  = playId;
		voteTask.activeId = activeId;
		voteTask.execute();
	}
	
	/**
	 * 投票详情
	 */
	public static void startVoteDetailTask(Callback callback ,int id) {
		VoteDetailTask voteDetailTask = new VoteDetailTask();
		voteDetailTask.mHandler = new Handler(callback);
		voteDetailTask.id = id;
		voteDetailTask.execute();
	}
	
	public static void startReportTask(Callback callback ,int pageId , int row, int activeId) {
		ReportTask reportTask = new ReportTask();
		reportTask.mHandler = new Handler(callback);
		// As with startVoteListTask, the signature order is pageId, row, activeId, while activeId
		// is assigned before row.
		reportTask.pageId = pageId;
		reportTask.activeId = activeId;
		reportTask.row = row;
		reportTask.execute();
	}

	/**
	 * 个人活动列表
	 */
	public static void startPostPersonalActiveListTask(Callback callback,PostActivieModel active){
		PostPersonalActiveListTask tasks = new PostPersonalActiveListTask();
		tasks.mHandler = new Handler(callback);
		// This reuses PostActivieModel, the same type startActivieListTask takes, but stores it in
		// a field named active and runs PostPersonalActiveListTask.
		tasks.active = active;
		tasks.execute();
	}
	/**
	 * 个人活动添加
	 */
	public static void startAddActiveTask(Callback callback,PostAddActive pa){
		AddActiveTask tasks = new AddActiveTask();
		tasks.mHandler = new Handler(callback);
		// The PostAddActive argument pa is stored in the task's model field.
		tasks.model = pa;
		tasks.execute();
	}
	
	/**
	 * 达人活动列表
	 */
	public static void startGetTanlentActiveListTask(Callback callback,String url){
		TanlentListTask tasks = new TanlentListTask();
		tasks.mHandler = new Handler(callback);
		// As with startGetUserMsgTask, the caller supplies the complete url.
		tasks.url = url;
		tasks.execute();
	}
	
	/**
	 * 删除个人活动
	 */
	public static void startGetDelPersonalActiveTask(Callback callback,int Id){
		GetDelPersonalActiveTask tasks = new GetDelPersonalActiveTask();
		tasks.mHandler = new Handler(callback);
		tasks.Id = Id;
		tasks.execute();
	}
	/**
	 *  专栏列表每个专辑首页接口
	 */
	public static void startColumnFirstTask(Callback callback,int SpecialId){
		ColumnFirstTask  tasks= new  ColumnFirstTask();
		tasks.mHandler = new Handler(callback);
		tasks.SpecialId = SpecialId;
		tasks.execute();
	}
	/**
	 *  楓文在线
	 */
	public static void startMapleWordListTask(Callback callback,int pageId,int row,int SpecialId){
		MapleWordListTask   tasks= new  MapleWordListTask();
		tasks.mHandler = new Handler(callback);
		// SpecialId, pageId and row go to fields of the same names. startMapleRoadingListTask and
		// startArrangeMapleListTask take the same argument order (pageId, row, SpecialId) and
		// differ only in the task class they run.
		tasks.SpecialId = SpecialId;
		tasks.pageId = pageId;
		tasks.row = row;
		tasks.execute();
	}
	/**
	 *  返回日抄详情
	 */
	public static void startGetUserDiaryDetailTask(Callback callback,int Id){
		GetUserDiaryDetailTask    tasks= new  GetUserDiaryDetailTask();
		tasks.mHandler = new Handler(callback);
		tasks.Id = Id;
		tasks.execute();
	}
	/**
	 *  枫之行
	 */
	public static void startMapleRoadingListTask(Callback callback,int pageId,int row,int SpecialId){
		MapleRoadingListTask    tasks= new  MapleRoadingListTask();
		tasks.mHandler = new Handler(callback);
		tasks.SpecialId = SpecialId;
		tasks.pageId = pageId;
		tasks.row = row;
		tasks.execute();
	}

	public static void startArrangeMapleListTask(Callback callback,int pageId,int row,int SpecialId){
		// This takes the same arguments as the two Maple list methods above and runs them through
		// ArrangeMapleListTask.
		ArrangeMapleListTask    tasks= new  ArrangeMapleListTask();
		tasks.mHandler = new Handler(callback);
		tasks.SpecialId = SpecialId;
		tasks.pageId = pageId;
		tasks.row = row;
		tasks.execute();
	}
	
	/**
	 *  发布话题
	 */
	public static void startSendTalkTask(Callback callback,PublishTalkModel model){
		SendTalkTask    tasks= new  SendTalkTask();
		tasks.mHandler = new Handler(callback);
		tasks.model = model;
		tasks.execute();
		
	}
	
	/**
	 *  话题详情
	 */
	public static void startGetTalkAboutDetailTask(Callback callback,int Id){
		GetTalkAboutDetailTask    tasks= new  GetTalkAboutDetailTask();
		tasks.mHandler = new Handler(callback);
		tasks.Id = Id;
		tasks.execute();
		
	}
	
	public static void startGetWelfareErnieTask(Callback callback,int Id){
		// This method and the two below each take a single Id and differ only in the task class:
		// GetWelfareErnieTask, GetWelfareErnieDetailTask and GetEveryGetDetailTask.
		GetWelfareErnieTask    tasks= new  GetWelfareErnieTask();
		tasks.mHandler = new Handler(callback);
		tasks.Id = Id;
		tasks.execute();
		
	}
	
	public static void startGetWelfareErnieDetailTask(Callback callback,int Id){
		GetWelfareErnieDetailTask  tasks= new  GetWelfareErnieDetailTask();
		tasks.mHandler = new Handler(callback);
		tasks.Id = Id;
		tasks.execute();
		
	}
	
	public static void startGetEveryGetDetailTask(Callback callback,int Id){
		GetEveryGetDetailTask  tasks= new  GetEveryGetDetailTask();
		tasks.mHandler = new Handler(callback);
		tasks.Id = Id;
		tasks.execute();
		
	}
	
}
