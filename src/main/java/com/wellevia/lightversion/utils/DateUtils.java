/*
 * Date and time helpers built on Calendar and SimpleDateFormat. They shift the current time by the
 * device's raw zone offset, truncate dates to the hour or the day, format with a pattern and zone,
 * and turn hours into 12-hour labels. Static methods use the device's default zone unless given
 * one, while several instance overloads default to GMT or UTC. Each call builds its own Calendar
 * or formatter, so calls share no state.
 */
package com.wellevia.lightversion.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Adds the zone's raw offset, which leaves out daylight saving, to epoch milliseconds. In a
     * GMT+2 zone the result is 7,200,000 ms ahead of epoch time.
     */
    public static long currentDateWithTimezoneOffset(){
        long localTime = Calendar.getInstance().getTimeInMillis();
        TimeZone currentTimezone = Calendar.getInstance().getTimeZone();
        int offset = currentTimezone.getRawOffset(); //- milliseconds from GMT

        return localTime + offset;
    }

    /**
     * A null timeZone keeps the device zone. component is a Calendar field constant such as
     * Calendar.HOUR_OF_DAY.
     */
    public static int getDateComponent(Date date, int component, String timeZone) {
        Calendar calendar = Calendar.getInstance();
        if (timeZone != null) {
            calendar.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        calendar.setTime(date);
        return calendar.get(component);
    }

    /**
     * Both times are cut to the start of their hour in the device zone, so a date within the
     * current hour is not past. At 14:40, a date at 14:05 gives false and one at 13:59 gives true.
     */
    public static boolean isPastDateIgnoringMinutes(Date date) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        dateCalendar.set(Calendar.MINUTE, 0);
        dateCalendar.set(Calendar.SECOND, 0);
        dateCalendar.set(Calendar.MILLISECOND, 0);
        return dateCalendar.before(now);
    }

    /**
     * unixTime is in seconds and is multiplied by 1000. With checkTimezone, the device's raw
     * offset is added to the current time before subtracting. A time already passed returns
     * Integer.MIN_VALUE instead of the negative difference, and a time exactly now returns 0.
     */
    public static long millisecondsUntil(final long unixTime, final boolean checkTimezone) {
        Calendar localCalendar = Calendar.getInstance();
        final TimeZone currentTimezone = localCalendar.getTimeZone();
        long timezoneOffset = 0;
        if (checkTimezone) {
            timezoneOffset = currentTimezone.getRawOffset();
        }
        final long time = Calendar.getInstance().getTimeInMillis() + timezoneOffset;
        final long gmtTime = unixTime * 1000;
        final long msTillTime = gmtTime - time;
        if (msTillTime >= 0) {
            return msTillTime;
        } else {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Formats in the device's default zone with English month abbreviations: day, short month,
     * year, then 12-hour time and an AM/PM marker.
     */
    public String formatDateTimeForServer(Date date) {
        String pattern = "dd MMM yyyy hh:mm a";
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        return dateFormat.format(date);
    }

    public String format(Date date, String pattern) {
        return format(date, pattern, "UTC");
    }

    /**
     * Any exception from building or applying the formatter, such as an invalid pattern, returns
     * null instead of a string. A null timezone uses the device zone.
     */
    public String format(Date date, String pattern, String timezone) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
            if (timezone != null) {
                dateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
            }
            return dateFormat.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only the hour of day is replaced, in the given zone (the device zone if null). The minutes,
     * seconds and milliseconds of epochTime stay as they are, so 10:25 with hour 8 gives 08:25.
     */
    public Date createDateWithTime(long epochTime, int hour, String timezone) {
        Calendar calendar = Calendar.getInstance();
        if (timezone != null) {
            calendar.setTimeZone(TimeZone.getTimeZone(timezone));
        }
        calendar.setTime(new Date(epochTime));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTime();
    }

    public Date createDateWithTime(long epochTime, int hour) {
        return createDateWithTime(epochTime, hour, "GMT");
    }

    /**
     * Today's midnight is read before setTime reuses the same calendar for the given date, so the
     * order of these steps matters. Days are compared in the device zone, or in GMT when
     * shouldIncludeTimeZone is true. An exception, such as one from a null date, returns false.
     */
    public boolean isToday(Date date, boolean shouldIncludeTimeZone) {
        try {
            Calendar calendarTimezone = Calendar.getInstance();
            if (shouldIncludeTimeZone) {
                calendarTimezone = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            }

            calendarTimezone.set(Calendar.HOUR_OF_DAY, 0);
            calendarTimezone.set(Calendar.MINUTE, 0);
            calendarTimezone.set(Calendar.SECOND, 0);
            calendarTimezone.set(Calendar.MILLISECOND, 0);

            Date today = calendarTimezone.getTime();

            calendarTimezone.setTime(date);
            calendarTimezone.set(Calendar.HOUR_OF_DAY, 0);
            calendarTimezone.set(Calendar.MINUTE, 0);
            calendarTimezone.set(Calendar.SECOND, 0);
            calendarTimezone.set(Calendar.MILLISECOND, 0);

            Date givenDay = calendarTimezone.getTime();

            return (givenDay.compareTo(today) == 0);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A non-positive epochTime leaves the calendar at the current time, so 0 yields today's
     * midnight in the zone rather than the epoch day.
     */
    public Date dateWithoutTime(long epochTime, String timezone) {
        Calendar calendar = Calendar.getInstance();

        if (timezone != null) {
            calendar.setTimeZone(TimeZone.getTimeZone(timezone));
        }

        if (epochTime > 0) {
            calendar.setTime(new Date(epochTime));
        }

        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public Date dateWithoutTime(long epochTime) {
        return dateWithoutTime(epochTime, "GMT");
    }

    public int getDateComponent(Date date, int component) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTime(date);
        return calendar.get(component);
    }

    /**
     * Traced: 9 gives "9am", 12 gives "12pm", 15 gives "3pm" and 0 gives "0am".
     */
    public String from24to12(int format24) {
        String time = "";
        if (format24 == 12) {
            time = format24 + "pm";
        } else if (format24 < 12) {
            // Morning
            time = format24 + "am";
        } else {
            // After noon
            time =(format24 - 12) + "pm";
        }
        return time;
    }
}
