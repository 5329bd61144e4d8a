/*
 * Date formats plus date arithmetic on Calendar in the default time zone and locale. The add
 * methods shift a base date by a field amount, and the period methods clamp a date to the first or
 * last millisecond of its year, month or week.
 */
package com.mitenex.core.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期格式与日期计算。base 为 null 时以当前时间为准。
 */
public class DateUtil {

	/**
	 * Each formatter is one shared instance.
	 */
	public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

	public static final DateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy-MM");

	public static final DateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy");

	public static DateFormat getCnDateFormat(String pattern) {
		// Returns a new instance on each call.
		return new SimpleDateFormat(pattern, Locale.CHINA);
	}

	public static Date getDateByAddYear(int amount) {
		return getDateByAddYear(null, amount);
	}

	public static Date getDateByAddYear(Date base, int amount) {
		return _add(base, Calendar.YEAR, amount);
	}

	public static Date getDateByAddMonth(int amount) {
		return getDateByAddMonth(null, amount);
	}

	public static Date getDateByAddMonth(Date base, int amount) {
		return _add(base, Calendar.MONTH, amount);
	}

	public static Date getDateByAddWeekOfYear(int amount) {
		return getDateByAddWeekOfYear(null, amount);
	}

	public static Date getDateByAddWeekOfYear(Date base, int amount) {
		return _add(base, Calendar.WEEK_OF_YEAR, amount);
	}

	public static Date getDateByAddDayOfYear(int amount) {
		return getDateByAddDayOfYear(null, amount);
	}

	public static Date getDateByAddDayOfYear(Date base, int amount) {
		return _add(base, Calendar.DAY_OF_YEAR, amount);
	}

	public static Date getFirstDateOfYear(Date date) {
		Calendar cal = _startOfDay(date);
		// Midnight of the year's first day.
		cal.set(Calendar.DAY_OF_YEAR, 1);
		return cal.getTime();
	}

	public static Date getLastDateOfYear(Date date) {
		Calendar cal = _endOfDay(date);
		// getActualMaximum gives 366 for a leap year and 365 otherwise, so the result is the last
		// day at 23:59:59.999.
		cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
		return cal.getTime();
	}

	public static Date getFirstDateOfMonth(Date date) {
		Calendar cal = _startOfDay(date);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getTime();
	}

	public static Date getLastDateOfMonth(Date date) {
		Calendar cal = _endOfDay(date);
		// For February the maximum is 28 or 29, depending on the year.
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		return cal.getTime();
	}

	public static Date getFirstDateOfWeek(Date date) {
		Calendar cal = _startOfDay(date);
		// The first day of the week follows the default locale, for example Sunday in the United
		// States and Monday in much of Europe.
		cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
		return cal.getTime();
	}

	public static Date getLastDateOfWeek(Date date) {
		Calendar cal = _startOfDay(date);
		cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
		// Adding 7 days and subtracting 1 ms gives 23:59:59.999 on the week's last day.
		cal.add(Calendar.DAY_OF_YEAR, 7);
		cal.add(Calendar.MILLISECOND, -1);
		return cal.getTime();
	}

	/**
	 * 两个日期之间相隔的整周数。
	 */
	public static int getWeeksBetween(Date start, Date end, TimeZone timeZone) {
		Calendar startCal = Calendar.getInstance(timeZone);
		startCal.setTime(start);
		Calendar endCal = Calendar.getInstance(timeZone);
		endCal.setTime(end);

		// Divides by 86,400,000 ms and truncates. For example, 13 days give 1 week, and an end
		// before the start gives a negative count.
		long days = (endCal.getTimeInMillis() - startCal.getTimeInMillis()) /
			(24L * 60 * 60 * 1000);

		return (int)(days / 7);
	}

	private static Date _add(Date base, int field, int amount) {
		// Starts from the current time, which is kept when base is null.
		Calendar cal = Calendar.getInstance();
		if (base != null) {
			cal.setTime(base);
		}
		// Calendar.add rolls larger fields. For example, adding one month to the 31st of a 30-day
		// month lands on the 30th.
		cal.add(field, amount);
		return cal.getTime();
	}

	private static Calendar _startOfDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	private static Calendar _endOfDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);
		return cal;
	}

}
