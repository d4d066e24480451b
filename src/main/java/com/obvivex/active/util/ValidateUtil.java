/*
 * Checks a phone number against one fixed 11-digit pattern; a null number returns false instead of
 * throwing.
 */
package com.obvivex.active.util;

import java.util.regex.Pattern;

public class ValidateUtil {

    private static final Pattern CALL_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 校验手机号: 11 digits starting with 13 to 19.
     */
    public static boolean v_callPhone(String phone) {
        return phone != null && CALL_PHONE.matcher(phone).matches();
    }
}
