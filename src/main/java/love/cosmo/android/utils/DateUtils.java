/*
 * Formats dates for display: getTimeFormatText turns the time elapsed since a Date into a relative
 * Chinese label, and the other two methods build a Date or a formatted string from a millisecond
 * count held in a string.
 */
package love.cosmo.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	private static final long year = 3600L * 1000 * 24 * 31 * 12;
	/**
	 * A month counts as 31 days and a year as 372 days; the L suffix keeps these products in long,
	 * since 31 days in milliseconds exceeds the int range.
	 */
	private static final long month = 3600L * 1000 * 24 * 31;
	private static final long day = 3600 * 1000 * 24;
	private static final long hour = 3600 * 1000;
	private static final long minute = 60 * 1000;

	/**
	 * get time format text
	 */
	public static String getTimeFormatText(Date time) {
		if (time == null) {
			return null;
		}

		long diff = new Date().getTime() - time.getTime();
		long r = 0;
		// Thresholds are strict: 90 minutes yields 1个小时前, exactly one hour falls to the minute
		// branch as 60分钟前, and a future time gives 刚刚.
		if (diff > year) {
			r = (diff / year);
			return (r + "年前");
		}
		if (diff > month) {
			r = (diff / month);
			return (r + "个月前");
		}
		if (diff > day) {
			r = (diff / day);
			return (r + "天前");
		}
		if (diff > hour) {
			r = (diff / hour);
			return (r + "个小时前");
		}
		if (diff > minute) {
			r = (diff / minute);
			return (r + "分钟前");
		}
		return "刚刚";
	}

	/**
	 * 将毫秒时间戳转换为时间
	 */
	public static Date stringToDate(String lStringTime) {
		long millis = new Long(lStringTime);
		Date date = null;
		try {
			date = new Date(millis);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 转换时间戳为指定日期格式
	 */
	public static String timeStamp2Date(String seconds, String format) {
		if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
			return "";
		}
		if (format == null || format.isEmpty()) {
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(Long.valueOf(seconds)));
	}
}
