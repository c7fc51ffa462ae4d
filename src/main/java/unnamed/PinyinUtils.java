/*
 * Converts text to pinyin one character at a time through pinyin4j, returning either each
 * character's whole reading or only its first letter. Every public method ends in convert:
 * getFullPinyin and toPinyin forward to getPinyin, and getPinyinInitials and toInitials forward to
 * getInitials.
 */
package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，用于按全拼或简拼搜索，如 "驾校" 的全拼为 "jiaxiao"，简拼为 "jx"。
 * Characters without a reading (letters, digits) are kept as they are, in lower case.
 */
public class PinyinUtils {

	public static String getPinyin(String text) {
		return convert(text, false);
	}

	public static String getInitials(String text) {
		return convert(text, true);
	}

	public static String getFullPinyin(String text) {
		return getPinyin(text);
	}

	public static String toPinyin(String text) {
		return getPinyin(text);
	}

	public static String getPinyinInitials(String text) {
		return getInitials(text);
	}

	public static String toInitials(String text) {
		return getInitials(text);
	}

	/**
	 * A null text gives an empty string, not an exception. A character with several readings
	 * always uses the first entry of the array, so the same character maps to the same output
	 * every time.
	 */
	private static String convert(String text, boolean initialsOnly) {
		StringBuilder sb = new StringBuilder();
		if (text == null) {
			return "";
		}
		// The output format is built again on each call, giving lower-case readings with no tone
		// marks or digits.
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
			}
			// A null or empty result, including one left null by the swallowed format exception,
			// sends the character to the lower-case branch below.
			if (readings != null && readings.length > 0) {
				// In initials mode only the first letter of the first reading is kept, so each
				// character adds exactly one char to the result.
				sb.append(initialsOnly ? readings[0].substring(0, 1) : readings[0]);
			} else {
				sb.append(Character.toLowerCase(c));
			}
		}
		return sb.toString();
	}
}
