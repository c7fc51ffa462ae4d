package com.dravofen.android.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具。日期文本为 yyyy-MM-dd，时间文本为 yyyy-MM-dd HH:mm:ss；月份与 Calendar.MONTH 一样从 0 开始。
 */
public class DateUtil {

	private static final String DAY_FORMAT = "yyyy-MM-dd";
	private static final String SECOND_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static Calendar getCalendar() {
		return Calendar.getInstance();
	}

	public static Calendar getCalendar(int month, int day, int year) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, day);
		return cal;
	}

	public static Date getDate() {
		return new Date();
	}

	public static Date getDate(int month, int day, int year) {
		return getCalendar(month, day, year).getTime();
	}

	public static Date addDays(Date date, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DATE, days);
		return cal.getTime();
	}

	public static String getDateDayFormat() {
		return getDateDayFormat(new Date());
	}

	public static String getDateDayFormat(Date date) {
		return new SimpleDateFormat(DAY_FORMAT).format(date);
	}

	public static String getDateDayFormat(Calendar cal) {
		return getDateDayFormat(cal.getTime());
	}

	public static String getDateSecondFormat() {
		return getDateSecondFormat(new Date());
	}

	public static String getDateSecondFormat(Date date) {
		return new SimpleDateFormat(SECOND_FORMAT).format(date);
	}

	/**
	 * Reads the yyyy-MM-dd at the start of the text (a time after it is ignored); empty or
	 * unreadable text gives null.
	 */
	public static Calendar parseCalendarDayFormat(String text) {
		Date date = parse(text, DAY_FORMAT);
		if (date == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	/**
	 * end - start in the given unit ("second", "minute", "hour" or "day"), both read as
	 * yyyy-MM-dd HH:mm:ss or yyyy-MM-dd. Unreadable text gives 0.
	 */
	public static long dateDiff(String unit, String end, String start) {
		Date endDate = parseTime(end);
		Date startDate = parseTime(start);
		if (endDate == null || startDate == null) {
			return 0L;
		}
		long millis = endDate.getTime() - startDate.getTime();
		if ("day".equals(unit)) {
			return millis / (24L * 3600 * 1000);
		} else if ("hour".equals(unit)) {
			return millis / (3600L * 1000);
		} else if ("minute".equals(unit)) {
			return millis / (60L * 1000);
		}
		return millis / 1000;
	}

	/**
	 * True when the day of the first date is before the day of the second; unreadable text gives
	 * false.
	 */
	public static boolean beforeByDay(String date, String other) {
		Date first = parse(date, DAY_FORMAT);
		Date second = parse(other, DAY_FORMAT);
		return first != null && second != null && first.before(second);
	}

	private static Date parseTime(String text) {
		Date date = null;
		if (text != null && text.trim().length() > DAY_FORMAT.length()) {
			date = parse(text, SECOND_FORMAT);
		}
		return date != null ? date : parse(text, DAY_FORMAT);
	}

	private static Date parse(String text, String pattern) {
		if (StringUtil.isBlank(text)) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern).parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
