package com.obvivex.active.util;

import net.sourceforge.pinyin4j.PinyinHelper;

public class LetterUtil {

    public static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /**
     * The pinyin readings of a Chinese character (e.g. 北 gives "bei3"); any other character gives
     * itself.
     */
    public static String[] getFirstPinyin(char c) {
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        return pinyin == null || pinyin.length == 0 ? new String[]{String.valueOf(c)} : pinyin;
    }
}
