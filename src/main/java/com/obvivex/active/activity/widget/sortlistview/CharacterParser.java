package com.obvivex.active.activity.widget.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音: spells Chinese characters in lower-case pinyin without tones (北京 gives "beijing");
 * other characters stay as they are.
 */
public class CharacterParser {

	private static final CharacterParser INSTANCE = new CharacterParser();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static CharacterParser getInstance() {
		return INSTANCE;
	}

	/** The pinyin of the text, each character by its first reading. */
	public String getSpelling(String text) {
		StringBuilder out = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				readings = null;
			}
			out.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
		}
		return out.toString();
	}

	/** The same as getSpelling. */
	public String getPinyin(String text) {
		return getSpelling(text);
	}
}
