package com.obvivex.active.activity.utils;

import java.util.regex.Pattern;

/**
 * 手机号工具: a mainland mobile number is 11 digits starting with 1 and 3 to 9.
 */
public final class PhoneUtils {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	private PhoneUtils() {
	}

	public static boolean isPhoneNumber(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}

	/** The same as isPhoneNumber. */
	public static boolean isValid(String phone) {
		return isPhoneNumber(phone);
	}
}
