/*
 * Text helpers: null-like checks, turning JSON and objects into text where null becomes "", random
 * UUID texts, quote stripping, a prefix check, email matching on trimmed text, and copying to the
 * clipboard.
 */
package com.obvivex.active.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.json.JSONObject;

import java.util.UUID;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * null, "" and "null" count as no value; blanks are a value, so callers trim first.
     */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    public static String parseStr(JSONObject object) {
        return object == null ? "" : object.toString();
    }

    public static String parseObj2Str(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static String getGUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Drops the quotes that a JSON array's text leaves around each item.
     */
    public static String replaceShadow(String str) {
        // Every double quote is removed, including any inside an item's own text.
        return str == null ? "" : str.replace("\"", "");
    }

    public static boolean startWithHttp(String str) {
        // The check is case-sensitive, and "https" also passes.
        return str != null && str.startsWith("http");
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
