/*
 * String keys for Intent extras shared by the screens; the private constructor keeps the class
 * from being instantiated.
 */
package com.obvivex.active.activity.activity;

/**
 * Extra names that the screens pass between them.
 */
public final class Constants {

	private Constants() {
	}

	public static final String PHONE_NUMBER = "phone";
	public static final String NAME = "nick_name";
	public static final String IMAGEID = "imageKey";
	public static final String IS_THIRD_PARTY_LOGIN = "is_third_party_login";
	public static final String USER_INFO = "user_info";
}
