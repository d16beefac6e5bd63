/*
 * Static date helpers built on Calendar and SimpleDateFormat in the default time zone, except
 * getIntervalDays, which parses in UTC. Methods turn Dates into pattern strings or numeric forms
 * such as yyyyMMdd, shift dates by hours, days, weeks or months, and parse yyyyMMdd or yyyyMM
 * values back into Dates. The month-listing methods return "yyyy-MM-dd" strings from the latest
 * day back to the 1st. Each call builds its own Calendar or formatter, so no state is shared
 * between calls.
 */
package com.my.wifi.onekey.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 日期处理工具类
 */
public class DateUtil {

    //默认的日期格式 YYYYMMDD
    private static final String DEFAULT_DATE_FORMAT = "yyyyMMdd";

    /**
     * 返回本地系统时间格式
     */
    public static String toLocaleString(Date date, String fmt) {
        // A null date gives "", which the integer helpers below pass to parseInt and which fails
        // with NumberFormatException, so they need a non-null date.
        if (date == null) {
            return "";
        }

        String s = "";

        // A null or blank pattern falls back to yyyyMMdd. A new SimpleDateFormat is made on every
        // call, so callers on different threads never share one, which matters because the class
        // is not thread-safe.
        if (fmt == null || "".equals(fmt.trim())) {
            s = new SimpleDateFormat(DEFAULT_DATE_FORMAT).format(date);
        } else {
            s = new SimpleDateFormat(fmt).format(date);
        }

        return s;
    }


    /**
     * 返回系统整型日期值
     */
    public static int getDayInt(Date date) {
        String s = toLocaleString(date, "yyyyMMdd");
        return Integer.parseInt(s);
    }

    /**
     * 返回系统日期值的整型表达，精确到小时
     */
    public static int getDayHourInt(Date date) {
        String s = toLocaleString(date, "yyyyMMddHH");
        // A ten-digit yyyyMMddHH value stays below Integer.MAX_VALUE (2147483647) only while the
        // year is 2147 or less; from year 2148 on, parseInt overflows and throws.
        return Integer.parseInt(s);
    }

    /**
     * 返回系统时间值的整型表达，精确到秒
     */
    public static int getTimeInt(Date date) {
        // Leading zeros are lost in the int: 09:05:03 gives "090503", which becomes 90503.
        String s = toLocaleString(date, "HHmmss");
        return Integer.parseInt(s);
    }

    public static String getDayHourStr(Date date) {
        return toLocaleString(date, "yyyyMMddHH");
    }

    /**
     * 返回系统日期值的长整型表达，格式 yyyyMMddHHmmss
     */
    public static long getDaySecondLong(Date date) {
        // Fourteen digits do not fit in an int, so this parses to long.
        String s = toLocaleString(date, "yyyyMMddHHmmss");
        return Long.parseLong(s);
    }

    /**
     * 返回系统时间字符串
     */
    public static String getDayStr(Date date) {
        return toLocaleString(date, "yyyyMMdd");
    }

    /**
     * 返回本地系统时间格式
     */
    public static String toLocaleString(Date date) {
        // Passing a null pattern selects the default yyyyMMdd.
        return toLocaleString(date, null);
    }

    /**
     * 返回增加H小时的current
     */
    public static Date getSysDateAddHours(int h) {
        Calendar ca = Calendar.getInstance();
        // A negative h moves back in time. add also carries across day, month and year boundaries.
        ca.add(Calendar.HOUR, h);
        return ca.getTime();

    }

    /**
     * 返回增加N天的current
     */
    public static Date getSysDateAddDays(int n) {
        Calendar ca = Calendar.getInstance();
        ca.add(Calendar.DATE, n);
        return ca.getTime();
    }

    /**
     * 返回current
     */
    public static Date getCurrentTime() {
        return new Date();
    }


    /**
     * @param time 秒
     */
    public static Date addTime(Date d, int time) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);// 设置日期起始时间
        // add carries overflow into the larger fields, so 90 seconds moves the minute as well; a
        // negative time moves backwards.
        c.add(Calendar.SECOND, time);
        return c.getTime();
    }

    /**
     * @param time 天
     */
    public static Date addDay(Date d, int time) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);// 设置日期起始时间
        c.add(Calendar.DATE, time);
        return c.getTime();
    }

    /**
     * 日期转换成String
     */
    public static String dateToStr(Date date, String format) {
        // Unlike toLocaleString, this has no null handling, so both date and format must be
        // non-null.
        DateFormat ymdhmsFormat = new SimpleDateFormat(format);
        return ymdhmsFormat.format(date);
    }

    /**
     * 生成当前时间
     */
    public static Date getToday() {
        Calendar ca = Calendar.getInstance();
        return ca.getTime();
    }

    /**
     * 按照指定格式转换String，解析失败返回null
     */
    public static Date strToDate(String strDate, String format) {
        // If format is null, the pattern falls back to millisecond precision with '-' and ':'
        // separators.
        String str = "yyyy-MM-dd HH:mm:ss.SSS";
        if (format != null) {
            str = format;
        }
        DateFormat ymdhmsFormat = new SimpleDateFormat(str);

        try {
            return ymdhmsFormat.parse(strDate);
        } catch (ParseException xe) {
            // A parse failure returns null instead of throwing, so callers must check for null.
            return null;
        }
    }


    /**
     * 通过传入的y，m，d生成
     *
     * @param y 年
     * @param m 月
     * @param d 月份中的某一天
     */
    public static Date mkDate(int y, int m, int d) {
        Calendar ca = Calendar.getInstance();
        // Calendar months count from zero, hence m - 1. Hour, minute and second keep the current
        // time of day rather than midnight.
        ca.set(y, m - 1, d);
        return ca.getTime();
    }

    /**
     * 获得当前月天的列表：yyyy-MM-dd
     */
    public static List<String> currentMonthDays() {
        List<String> list = new ArrayList<>();
        Calendar ca = Calendar.getInstance();
        // The list runs from today back to the 1st, so on the 3rd it holds three entries, newest
        // first.
        int c = ca.get(Calendar.DAY_OF_MONTH);

        for (int i = c; i >= 1; i--) {
            ca.set(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), i);
            // Building a new GregorianCalendar from year, month and day alone sets the time to
            // midnight before formatting.
            GregorianCalendar agoDate = new GregorianCalendar(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));
            String ymdStr = toLocaleString(agoDate.getTime(), "yyyy-MM-dd");
            list.add(ymdStr);
        }
        return list;
    }

    /**
     * 其他月要从1号查到最后一天
     */
    public static List<String> getMonthDays(int month) {
        List<String> list = new ArrayList<String>();
        Calendar ca = Calendar.getInstance();
        // month is 1-based. The current month is handed to currentMonthDays, so it lists only the
        // days up to today.
        int curMonth = ca.get(Calendar.MONTH) + 1;
        if (month == curMonth) {
            return currentMonthDays();
        }
        // The year is always the current year, so for example a later month number refers to this
        // year and not last year.
        GregorianCalendar agoDate = new GregorianCalendar(ca.get(Calendar.YEAR), month - 1, 1);
        // getActualMaximum gives the real length of the month, including 29 for February in a leap
        // year.
        int lastD = agoDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDay = 1;
        for (int i = lastD; i >= firstDay; i--) {
            ca.set(agoDate.get(Calendar.YEAR), agoDate.get(Calendar.MONTH), i);
            GregorianCalendar lsDate = new GregorianCalendar(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));
            String ymdStr = toLocaleString(lsDate.getTime(), "yyyy-MM-dd");
            list.add(ymdStr);
        }
        return list;
    }

    /**
     * @param firstDay 非当月，从哪天开始
     */
    public static List<String> getMonthDays(int month, int firstDay) {
        List<String> list = new ArrayList<String>();
        Calendar ca = Calendar.getInstance();
        int curMonth = ca.get(Calendar.MONTH) + 1;
        // The current month ignores firstDay and lists from today back to the 1st.
        if (month == curMonth) {
            return currentMonthDays();
        }
        GregorianCalendar agoDate = new GregorianCalendar(ca.get(Calendar.YEAR), month - 1, 1);
        int lastD = agoDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        // firstDay sets the lower bound; a firstDay larger than the month length gives an empty
        // list.
        for (int i = lastD; i >= firstDay; i--) {
            ca.set(agoDate.get(Calendar.YEAR), agoDate.get(Calendar.MONTH), i);
            GregorianCalendar lsDate = new GregorianCalendar(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));
            String ymdStr = toLocaleString(lsDate.getTime(), "yyyy-MM-dd");
            list.add(ymdStr);
        }
        return list;
    }

    /**
     * 获取指定日期的当月月末
     */
    public static Date lastDayOfMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DATE, 1);
        // After setting the 1st, roll -1 wraps within the same month to its last day without
        // changing the month, for example from day 1 to day 30 in a 30-day month.
        cal.roll(Calendar.DATE, -1);
        return cal.getTime();
    }

    /**
     * 获取一周前的day
     */
    public static Date getWeekAgo() {
        Calendar ca = Calendar.getInstance();
        // add moves across month boundaries, so seven days before the 3rd lands in the previous
        // month.
        ca.add(Calendar.DAY_OF_MONTH, -7);
        return ca.getTime();
    }

    /**
     * 获取指定日期一周后
     *
     * @param day 格式 yyyyMMdd
     */
    public static Date getWeekAfter(int day) {
        // day is an eight-digit yyyyMMdd int, parsed by getAnotherDay.
        return getAnotherDay(day, 7);
    }

    public static Date getNextDay(int day) {
        return getAnotherDay(day, 1);
    }

    /**
     * 获取指定日期偏移量日期
     */
    public static Date getAnotherDay(int day, int interval) {
        // day must parse as yyyyMMdd. Otherwise strToDate returns null and setTime on the next
        // lines fails with NullPointerException.
        Date date = strToDate(Integer.toString(day), "yyyyMMdd");
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        ca.add(Calendar.DATE, interval);
        return ca.getTime();
    }

    /**
     * 获取指定两个日期的天数差
     * date1Str 日期1 格式：yyyyMMdd
     * date2Str 日期2 格式：yyyyMMdd
     */
    public static int getIntervalDays(String date1Str, String date2Str) throws ParseException {
        SimpleDateFormat sim = new SimpleDateFormat("yyyyMMdd");
        // Parsed in UTC, so a daylight-saving change in between doesn't shorten a day.
        sim.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date1 = sim.parse(date1Str);
        Date date2 = sim.parse(date2Str);

        // The Calendar only hands back the parsed instants, and the UTC parse above fixes them.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        long time1 = cal.getTimeInMillis();
        cal.setTime(date2);
        long time2 = cal.getTimeInMillis();
        // The divisor 1000 * 3600 * 24 = 86,400,000 still fits in an int. Dates ten days apart
        // give 864,000,000 / 86,400,000 = 10. The result is negative when date2 is earlier, and
        // integer division drops any remainder.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 获取下一天的日期String
     *
     * @param dateStr 日期字符串
     */
    public static String getNextDayStr(String dateStr) throws ParseException {
        SimpleDateFormat sim = new SimpleDateFormat("yyyyMMdd");
        // Parsing and formatting use the same local-zone formatter, so the result keeps the
        // yyyyMMdd form, and month and year ends roll over.
        Date date = sim.parse(dateStr);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, 1);
        return sim.format(cal.getTime());
    }

    /**
     * 前天
     */
    public static Date getBeforeYesterday() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Adding to DAY_OF_YEAR crosses into the previous year when needed.
        cal.add(Calendar.DAY_OF_YEAR, -2);
        return cal.getTime();
    }

    /**
     * 昨天
     */
    public static Date getYesterday() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, -1);
        return cal.getTime();
    }

    /**
     * 毫秒转日期
     */
    public static String convertMsToDate(Long milisecondDate) {
        // A null Long throws NullPointerException when it is unboxed here.
        Date dat = new Date(milisecondDate);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(dat);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(gc.getTime());
    }

    /**
     * 本月第一天
     */
    public static Date firstDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Only the day becomes 1; the current time of day is kept.
        cal.set(Calendar.DATE, 1);
        return cal.getTime();
    }

    /**
     * 获取日期的星期 【重要注意】在美国， 星期天为一周的开始
     * 星期天：1，星期一：2，星期二：3，星期三：4，星期四：5，星期五：6，星期六：7
     */
    public static int getDayOfWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers the days Sunday = 1 through Saturday = 7, whatever the locale.
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 显示格式： yyyy/mm/dd E
     */
    public static String getDateAndDayOfWeekStr(Integer opDate) {
        // opDate must be a yyyyMMdd value; the result is the date with slashes, a space, then one
        // Chinese weekday character.
        Date date = strToDate(String.valueOf(opDate), "yyyyMMdd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int week = cal.get(Calendar.DAY_OF_WEEK);

        // The trailing space in the pattern separates the date from the weekday character added
        // below.
        String result = dateToStr(date, "yyyy/MM/dd ");
        switch (week) {
            case 1:
                result = result + "日";
                break;
            case 2:
                result = result + "一";
                break;
            case 3:
                result = result + "二";
                break;
            case 4:
                result = result + "三";
                break;
            case 5:
                result = result + "四";
                break;
            case 6:
                result = result + "五";
                break;
            case 7:
                result = result + "六";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Values outside 1 to 7 return only "星期" with no day character.
     */
    public static String getDayOfWeekStr(int dayOfWeek) {
        String result = "星期";
        switch (dayOfWeek) {
            case 1:
                result = result + "日";
                break;
            case 2:
                result = result + "一";
                break;
            case 3:
                result = result + "二";
                break;
            case 4:
                result = result + "三";
                break;
            case 5:
                result = result + "四";
                break;
            case 6:
                result = result + "五";
                break;
            case 7:
                result = result + "六";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 获取指定日期的下个月的同一天
     */
    public static Date getDayOfNextMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // When the next month is shorter, add clamps the day, so the 31st moves to the 30th.
        cal.add(Calendar.MONTH, 1);
        return cal.getTime();
    }

    /**
     * 上个月的年月数, 格式 yyyyMM
     */
    public static int getLastMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.MONTH, -1);
        // In January, add -1 gives December of the previous year, which yields a six-digit value
        // such as yyyy12.
        return Integer.parseInt(dateToStr(cal.getTime(), "yyyyMM"));
    }

    /**
     * 获取指定月份的月末日期
     *
     * @param month 月份，格式 yyyyMM
     */
    public static Date lastDayOfMonth(Integer month) {
        Calendar cal = Calendar.getInstance();
        // Parsing yyyyMM gives the 1st of that month at midnight; then the same set and roll as
        // above reaches its last day.
        cal.setTime(strToDate(String.valueOf(month), "yyyyMM"));
        cal.set(Calendar.DATE, 1);
        cal.roll(Calendar.DATE, -1);
        return cal.getTime();
    }

    /**
     * 获取指定时间的第二天凌晨时间（秒）
     */
    public static long getNextDayZeroTime(Date date) {
        Calendar cal = Calendar.getInstance();
        // The hour, minute, second and millisecond are cleared first, so the day added next lands
        // exactly on the next local midnight. The millisecond value is divided by 1000 to return
        // seconds.
        cal.setTime(date);
        //设置小时数为00
        cal.set(Calendar.HOUR_OF_DAY, 0);
        //设置分钟数为00
        cal.set(Calendar.MINUTE, 0);
        //设置秒数为00
        cal.set(Calendar.SECOND, 0);
        //设置毫秒数为00
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DATE, 1);
        return cal.getTimeInMillis() / 1000L;
    }

    /**
     * Only concatenates "a" and "b" and prints "ab"; no date helper is used.
     */
    public static void main(String[] args) {
        String a = "a";
        a += "b";
        System.out.println(a);
    }
}
