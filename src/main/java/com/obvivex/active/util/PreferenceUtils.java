/*
 * Persists a logged-in user's profile from a LoginModel into the private "BaseInfo" preferences
 * file, and hands back SharedPreferences handles for reading that file or a separate "student"
 * file. Readers of getBaseInfo only see values after savaBaseInfo has run. Every method opens its
 * file through the application-wide context from ObvivexApplication, so all callers share the same
 * stored data.
 */
package com.obvivex.active.util;

import android.content.SharedPreferences;

import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.LoginModel;

public class PreferenceUtils {
	
	/**
	 * 保存基础数据
	 * @param mLoginModel
	 * @param isDegree
	 */
	public static void savaBaseInfo(LoginModel mLoginModel, boolean isDegree){
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
		// mLoginModel.mBaseInfo must be non-null, or the field reads below throw.
		SharedPreferences prefs=ObvivexApplication.getInstance().getApplicationContext().getSharedPreferences("BaseInfo",0);
		SharedPreferences.Editor editor=prefs.edit();
		
		// Prefer the base-info name, and fall back to the top-level UserName when
		// StringUtil.isNull flags it.
		if(StringUtil.isNull(mLoginModel.mBaseInfo.mUserName)){
			editor.putString("UserName", mLoginModel.UserName);
		}else{
			editor.putString("UserName", mLoginModel.mBaseInfo.mUserName);
		}
		editor.putInt("No", mLoginModel.No);
	    editor.putInt("RoleId", mLoginModel.RoleId);
	    editor.putInt("UserId", mLoginModel.UserId);
	    editor.putInt("MyMsgSum", mLoginModel.MyMsgSum);
	    editor.putString("ImgUrl", mLoginModel.ImgUrl);
	    editor.putBoolean("IsDegree", mLoginModel.IsDegree);
	    editor.putString("HxUm", mLoginModel.HxUm);
	    editor.putString("HxPw", mLoginModel.HxPw);
	    editor.putBoolean("IsAmbassador", mLoginModel.IsAmbassador);
	    editor.putString("Sex", mLoginModel.mBaseInfo.mSex);
	    editor.putString("SchoolName", mLoginModel.mBaseInfo.mSchoolName);
	    editor.putString("StudentNo", mLoginModel.mBaseInfo.mStudentNo);
	    editor.putString("QQ", mLoginModel.mBaseInfo.mQQ);
	    editor.putString("room", mLoginModel.mBaseInfo.mBedRoom);
	    editor.putString("ClassName", mLoginModel.mBaseInfo.mClassName);
	    editor.putString("EntranceTime", mLoginModel.mBaseInfo.mEntranceTime);
	    editor.putString("Education", mLoginModel.mBaseInfo.mEducation);
	    editor.putString("Professional", mLoginModel.mBaseInfo.mProfessional);
	    editor.putString("BedRoom", mLoginModel.mBaseInfo.mBedRoom);
	    
	    // commit writes to disk synchronously, and its boolean success result is ignored.
	    editor.commit();
	}
	
	/**
	 * 获取基础信息
	 * @return
	 */
	public static SharedPreferences getBaseInfo(){
		SharedPreferences prefs=ObvivexApplication.getInstance().getApplicationContext().getSharedPreferences("BaseInfo",0);
		return prefs;
	}
	
	/**
	 * 获取学生信息
	 * @return
	 */
	public static SharedPreferences getInstence(){
	    // This file is separate from BaseInfo, and no method here writes to it.
	    SharedPreferences prefstudent  = ObvivexApplication.getInstance().getApplicationContext().getSharedPreferences("student", 0);
	    return prefstudent;
	}

}
