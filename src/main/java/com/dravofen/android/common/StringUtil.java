package com.dravofen.android.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 * <p>
 * The empty checks take any object: null is empty, a CharSequence by its length (blank: after
 * trimming), a collection, map or array by its size; any other object is never empty.
 */
public class StringUtil {

	private static final Pattern ID_CARD = Pattern.compile("\\d{15}|\\d{17}[0-9Xx]");
	private static final Pattern PHONE_DIGITS = Pattern.compile("\\d{7,}");
	private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}");

	private static final String[] CAPITAL_DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
	private static final String[] CAPITAL_UNITS = {"", "拾", "佰", "仟"};
	private static final String[] CAPITAL_SECTIONS = {"", "万", "亿", "万亿"};

	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			return ((CharSequence) obj).length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		if (obj.getClass().isArray()) {
			return java.lang.reflect.Array.getLength(obj) == 0;
		}
		return false;
	}

	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}

	public static boolean isBlank(Object obj) {
		if (obj instanceof CharSequence) {
			return obj.toString().trim().length() == 0;
		}
		return isEmpty(obj);
	}

	public static boolean isNotBlank(Object obj) {
		return !isBlank(obj);
	}

	public static boolean isTrimEmpty(String str) {
		return isBlank(str);
	}

	public static boolean isTrimNotEmpty(String str) {
		return isNotBlank(str);
	}

	/**
	 * 按逗号拆分，如多个电话号码 "a,b"
	 */
	public static String[] split(String str) {
		return split(str, ",");
	}

	/**
	 * Splits on the literal separator and trims each part; empty parts are dropped, so a blank
	 * string gives an empty array.
	 */
	public static String[] split(String str, String separator) {
		List<String> parts = new ArrayList<String>();
		if (str != null) {
			for (String part : str.split(Pattern.quote(separator))) {
				if (part.trim().length() > 0) {
					parts.add(part.trim());
				}
			}
		}
		return parts.toArray(new String[0]);
	}

	/**
	 * 用逗号连接，split(String, ",") 可读回
	 */
	public static String convertToString(List<String> list) {
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			for (String item : list) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(item);
			}
		}
		return sb.toString();
	}

	/**
	 * 数字格式化，如 format(5, 2, 0, false) 为 "05"，format(85.5, 1, 2, false) 为 "85.50"
	 */
	public static String format(Number number, int minIntegerDigits, int fractionDigits, boolean grouping) {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumIntegerDigits(minIntegerDigits);
		nf.setMinimumFractionDigits(fractionDigits);
		nf.setMaximumFractionDigits(fractionDigits);
		nf.setGroupingUsed(grouping);
		return nf.format(number);
	}

	public static boolean isNumeric(String str) {
		return isNotEmpty(str) && str.matches("\\d+");
	}

	/**
	 * 身份证号：15位数字，或17位数字加数字或X
	 */
	public static boolean isIdCard(String str) {
		return str != null && ID_CARD.matcher(str).matches();
	}

	/**
	 * True when the text holds a phone number (seven digits or more, dashes ignored), so a field
	 * with two numbers such as "a,b" passes too.
	 */
	public static boolean isPhoneNumber(String str) {
		return str != null && PHONE_DIGITS.matcher(str.replace("-", "")).find();
	}

	/**
	 * yyyy-MM-dd 格式的有效日期
	 */
	public static boolean isDate(String str) {
		if (str == null || !DATE.matcher(str).matches()) {
			return false;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		sdf.setLenient(false);
		try {
			sdf.parse(str);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * 金额转大写，如 "1500.0" 为 "壹仟伍佰元整"，"1234.56" 为 "壹仟贰佰叁拾肆元伍角陆分"。
	 * Text that is no number gives "".
	 */
	public static String toCapitalAmount(String money) {
		BigDecimal amount;
		try {
			amount = new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP);
		} catch (Exception e) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		if (amount.signum() < 0) {
			sb.append("负");
			amount = amount.negate();
		}
		long yuan = amount.longValue();
		int cents = amount.subtract(new BigDecimal(yuan)).movePointRight(2).intValue();
		if (yuan > 0) {
			sb.append(capitalInteger(yuan)).append("元");
		}
		if (cents == 0) {
			return sb.append(yuan > 0 ? "整" : "零元整").toString();
		}
		int jiao = cents / 10;
		int fen = cents % 10;
		if (jiao > 0) {
			sb.append(CAPITAL_DIGITS[jiao]).append("角");
		} else if (yuan > 0) {
			sb.append("零");
		}
		if (fen > 0) {
			sb.append(CAPITAL_DIGITS[fen]).append("分");
		}
		return sb.toString();
	}

	private static String capitalInteger(long number) {
		StringBuilder sb = new StringBuilder();
		int section = 0;
		boolean zeroPending = false;
		while (number > 0) {
			int part = (int) (number % 10000);
			if (part > 0) {
				String text = capitalSection(part) + CAPITAL_SECTIONS[section];
				if (zeroPending) {
					text += "零";
				}
				sb.insert(0, text);
			}
			// A section under 1000 that has a higher section before it is read with a leading 零.
			zeroPending = part < 1000 && (part > 0 || sb.length() > 0);
			number /= 10000;
			section++;
		}
		return sb.toString();
	}

	private static String capitalSection(int part) {
		StringBuilder sb = new StringBuilder();
		boolean zero = false;
		for (int unit = 3; unit >= 0; unit--) {
			int digit = part / (int) Math.pow(10, unit) % 10;
			if (digit == 0) {
				zero = sb.length() > 0;
			} else {
				if (zero) {
					sb.append("零");
					zero = false;
				}
				sb.append(CAPITAL_DIGITS[digit]).append(CAPITAL_UNITS[unit]);
			}
		}
		return sb.toString();
	}
}
