package unnamed;

import com.dravofen.android.common.DateUtil;

import java.util.Calendar;

/**
 * 查询条件的日期区间校验。starts[i] and ends[i] form one range; a range is checked only when both
 * of its ends read as yyyy-MM-dd (or yyyy-MM, a month picker's), so an empty or unpicked field passes.
 */
public class DateRangeChecker {

	/** A month (yyyy-MM) is read as its first day. */
	private static String day(String text) {
		return text != null && text.length() == 7 ? text + "-01" : text;
	}

	/**
	 * 起始时间不大于结束时间
	 */
	public static boolean isStartNotAfterEnd(String[] starts, String[] ends) {
		for (int i = 0; i < Math.min(starts.length, ends.length); i++) {
			Calendar start = DateUtil.parseCalendarDayFormat(day(starts[i]));
			Calendar end = DateUtil.parseCalendarDayFormat(day(ends[i]));
			if (start != null && end != null && start.after(end)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 起止日期在同一年份中
	 */
	public static boolean isSameYear(String[] starts, String[] ends) {
		for (int i = 0; i < Math.min(starts.length, ends.length); i++) {
			Calendar start = DateUtil.parseCalendarDayFormat(day(starts[i]));
			Calendar end = DateUtil.parseCalendarDayFormat(day(ends[i]));
			if (start != null && end != null && start.get(Calendar.YEAR) != end.get(Calendar.YEAR)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isValidRange(String[] starts, String[] ends) {
		return isStartNotAfterEnd(starts, ends);
	}

	public static boolean isRangeValid(String[] starts, String[] ends) {
		return isStartNotAfterEnd(starts, ends);
	}

	public static boolean isBeginNotAfterEnd(String[] starts, String[] ends) {
		return isStartNotAfterEnd(starts, ends);
	}

	public static boolean checkStartNotAfterEnd(String[] starts, String[] ends) {
		return isStartNotAfterEnd(starts, ends);
	}

	public static boolean checkSameYear(String[] starts, String[] ends) {
		return isSameYear(starts, ends);
	}
}
