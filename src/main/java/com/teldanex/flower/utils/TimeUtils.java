/*
 * Formats times for display. Two methods turn Unix seconds into relative Chinese labels by
 * comparing them with the current clock. The others format milliseconds with fixed date patterns
 * or split a countdown. All pattern output goes through format, which uses Locale.CHINA and the
 * device's default time zone.
 */
package com.teldanex.flower.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。服务器给的时间（gmt_time、reply_time、active_time等）是Unix秒；format开头的方法接收毫秒。
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 发布、评论等时间的显示：刚刚 / x分钟前 / x小时前 / 昨天 HH:mm / MM-dd（今年） / yyyy-MM-dd
     *
     * @param seconds Unix时间（秒）
     */
    public static String getTimeStr(long seconds) {
        long time = seconds * 1000L;
        long diff = System.currentTimeMillis() - time;
        // A time in the future gives a negative diff and also shows 刚刚.
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division truncates, so 119 seconds ago shows 1分钟前.
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        // Beyond 24 hours the choice switches to calendar dates. A time 30 hours ago can be
        // yesterday or two days back, depending on the current hour.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar yesterday = Calendar.getInstance();
        // Adding −1 day on January 1 moves to December 31 of the previous year, which is why the
        // year is compared too.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + format("HH:mm", time);
        }
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format("MM-dd", time);
        }
        return format("yyyy-MM-dd", time);
    }

    /**
     * 偶遇卡片上的活跃时间：刚刚 / x分钟前 / x小时前 / x天前 / x个月前 / x年前
     *
     * @param seconds Unix时间（秒）
     */
    public static String getTimeStrEncounter(long seconds) {
        long diff = System.currentTimeMillis() - seconds * 1000L;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        // Months are 30-day blocks and years are 365 days: 60 days gives 2个月前, 364 days gives
        // 12个月前 and 400 days gives 1年前.
        if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        if (diff < 365 * DAY) {
            return diff / (30 * DAY) + "个月前";
        }
        return diff / (365 * DAY) + "年前";
    }

    /**
     * @param millis 毫秒
     * @return yyyy.MM.dd，如有效期"2017.05.01-2017.06.01"的两端
     */
    public static String formatTimeDate(long millis) {
        return format("yyyy.MM.dd", millis);
    }

    /**
     * @param millis 毫秒
     * @return yyyy-MM-dd
     */
    public static String formatTimeDay(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * @return 今天的日期 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /**
     * 倒计时拆分
     *
     * @param millis 剩余毫秒，负数按0算
     * @return {天, 时, 分, 秒}，时分秒为两位数字
     */
    public static String[] getDetailTime(long millis) {
        // Example: 90,061,000 ms is 90,061 s, giving {"1", "01", "01", "01"}.
        long rest = Math.max(0, millis) / 1000;
        long days = rest / (24 * 3600);
        long hours = rest % (24 * 3600) / 3600;
        long minutes = rest % 3600 / 60;
        long secs = rest % 60;
        return new String[]{
                String.valueOf(days),
                String.format(Locale.US, "%02d", hours),
                String.format(Locale.US, "%02d", minutes),
                String.format(Locale.US, "%02d", secs)
        };
    }

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat per call means no formatter state is shared between callers.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
