/*
 * Static helpers that produce chart colours and time-axis labels. excuteDate widens or shifts Date
 * objects the caller owns, in place, and calcDate turns a base date plus an offset into one label
 * whose format depends on the time rank. getXmlCategoriesByTime chooses a label count and calls
 * calcDate once for each offset from 0 upward. The methods that branch on timerank call equals on
 * it, so a null timerank throws NullPointerException.
 */
package com.mitenex.core.chart.fusioncharts;

import com.mitenex.core.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class FusionChartsUtil {
    /**
     * Builds six lowercase hex digits with no leading '#': components 10, 200 and 255 give
     * "0ac8ff". A new Random is made on each call.
     */
    public static String getRandomColor() {
        Random random = new Random();
        StringBuffer randomCode = new StringBuffer();
        for (int k = 0; k < 3; k++) {
            int part = random.nextInt(256);
            // keep each colour component at two hex digits
            if (part < 16) {
                randomCode.append('0');
            }
            randomCode.append(Integer.toHexString(part));
        }
        return randomCode.toString();
    }

    /**
     * Writes into the caller's Date objects through setTime: startDate moves to the first and
     * endDate to the last date of its year, month or week. For "day" only startDate changes, to a
     * value that does not depend on its old one. Any other rank leaves both dates unchanged.
     */
    public static void excuteDate(Date startDate, Date endDate, String timerank) {
        if (timerank.equals("year")) {
            startDate.setTime(DateUtil.getFirstDateOfYear(startDate).getTime());
            endDate.setTime(DateUtil.getLastDateOfYear(endDate).getTime());
        } else if (timerank.equals("month")) {
            startDate.setTime(DateUtil.getFirstDateOfMonth(startDate).getTime());
            endDate.setTime(DateUtil.getLastDateOfMonth(endDate).getTime());
        } else if (timerank.equals("week")) {
            startDate.setTime(DateUtil.getFirstDateOfWeek(startDate).getTime());
            endDate.setTime(DateUtil.getLastDateOfWeek(endDate).getTime());
        } else if (timerank.equals("day")) {
            startDate.setTime(DateUtil.getDateByAddDayOfYear(-1).getTime());
        }
    }

    /**
     * Only startDate moves, to the date that DateUtil gives for amount units of the rank, and its
     * old value is not read. endDate is never changed.
     */
    public static void excuteDate(Date startDate, Date endDate, String timerank, int amount) {
        if (timerank.equals("year")) {
            startDate.setTime(DateUtil.getDateByAddYear(amount).getTime());
        } else if (timerank.equals("month")) {
            startDate.setTime(DateUtil.getDateByAddMonth(amount).getTime());
        } else if (timerank.equals("week")) {
            startDate.setTime(DateUtil.getDateByAddWeekOfYear(amount).getTime());
        } else if (timerank.equals("day")) {
            startDate.setTime(DateUtil.getDateByAddDayOfYear(amount).getTime());
        }
    }


    /**
     * Passes a null base, which is then handed to DateUtil as it is.
     */
    public static String calcDate(String timerank, int amount) {
        return calcDate(null, timerank, amount);
    }

    public static String calcDate(Date base, String timerank, int amount) {
        return calcDate(base, timerank, amount, null);
    }

    /**
     * For "day", "dayOfWeek" (a day each, from base) and for an unrecognised timerank, control falls through to DATE_FORMAT. An
     * unrecognised timerank formats the current time, because date still holds new Date().
     */
    public static String calcDate(Date base, String timerank, int amount, Locale locale) {
        Date date = new Date();
        if (timerank.equals("year")) {
            date = DateUtil.getDateByAddYear(base, amount);
            return DateUtil.YEAR_FORMAT.format(date);
        } else if (timerank.equals("month")) {
            date = DateUtil.getDateByAddMonth(base, amount);
            return DateUtil.MONTH_FORMAT.format(date);
        } else if (timerank.equals("week")) {
            date = DateUtil.getDateByAddWeekOfYear(base, amount);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The week number comes from a Calendar with the default time zone and locale, so
            // numbering follows those defaults. Week 5 gives "05".
            int weeks = calendar.get(Calendar.WEEK_OF_YEAR);
            if (weeks < 10) {
                return new StringBuilder("0").append(weeks).toString();
            } else {
                return String.valueOf(weeks);
            }
        } else if (timerank.equals("day") || timerank.equals("dayOfWeek")) {
            date = DateUtil.getDateByAddDayOfYear(base, amount);
        } else if (timerank.equals("hour")) {
            // Hour labels ignore base and only pad amount: 7 gives "07" and 15 gives "15". A
            // negative amount also takes the padded branch.
            if (amount < 10) {
                return new StringBuilder("0").append(amount).toString();
            } else {
                return new StringBuilder().append(amount).toString();
            }
        }
        return DateUtil.DATE_FORMAT.format(date);

    }

    public static String formatDate(Date date, String timerank) {
        if (timerank.equals("year")) {
            return DateUtil.YEAR_FORMAT.format(date);
        } else if (timerank.equals("month")) {
            return DateUtil.MONTH_FORMAT.format(date);
        } else if (timerank.equals("week")) {
            // Padded like calcDate, so week 3 gives "03".
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int weeks = calendar.get(Calendar.WEEK_OF_YEAR);
            return weeks < 10 ? "0" + weeks : String.valueOf(weeks);
        } else if (timerank.equals("hour")) {
            // The two-digit hour of day, as calcDate labels the hours: 7 o'clock gives "07".
            return DateUtil.getCnDateFormat("HH").format(date);
        }
        return DateUtil.DATE_FORMAT.format(date);
    }

    /**
     * Picks the label count: 24 for "hour", 7 for "dayOfWeek", the UTC week count between start
     * and end for "week", and 12 for any other rank, including "year", "month" and "day". end is
     * read only for "week".
     */
    public static String[] getXmlCategoriesByTime(Date start,Date end,String timerank,Locale locale) {

        int amount;
        if (timerank.equals("hour")) {
            amount = 24;
        } else if (timerank.equals("week")) {
            amount = DateUtil.getWeeksBetween(start, end, TimeZone.getTimeZone("UTC"));
        } else if (timerank.equals("dayOfWeek")) {
            amount = 7;
        } else {
            amount = 12;
        }
        return getXmlCategoriesByTime(start,timerank,amount,locale);
    }


    public static String[] getXmlCategoriesByTime(Date base,String timerank, int amount,Locale locale) {
        // Offsets 0 to amount-1 from base fill the array in order, so "month" with amount 3 gives
        // the labels for base, base plus one month and base plus two. Zero gives an empty array,
        // and a negative amount makes the allocation throw NegativeArraySizeException.
        String[] cols = new String[amount];
        for (int i = 0; i < amount; i++) {
            cols[i] = calcDate(base, timerank, i,locale);
        }
        return cols;
    }

    public static String[] getXmlCategoriesByTime(Date base,String timerank, int amount) {
        return getXmlCategoriesByTime(base,timerank,amount,null);
    }
}
