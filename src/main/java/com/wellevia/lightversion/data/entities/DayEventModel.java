/*
 * Wraps one Date and tests whether another Date falls on the same calendar day. Both dates go
 * through Calendar in the device's default time zone, so the same pair of instants can match on
 * one device and not on another.
 */
package com.wellevia.lightversion.data.entities;

import java.util.Calendar;
import java.util.Date;

public class DayEventModel {

    private Date date;

    public DayEventModel(Date date){
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Compares day of year, month and year. So 01:00 and 23:00 on the same local day match, while
     * the same moment a year apart does not. Both dates must be non-null for Calendar.setTime.
     */
    public boolean isEqual(Date otherDate) {
        Calendar dateToCompareCalendar = Calendar.getInstance();
        dateToCompareCalendar.setTime(date);
        Calendar currentDayCalendar = Calendar.getInstance();
        currentDayCalendar.setTime(otherDate);
        return dateToCompareCalendar.get(Calendar.DAY_OF_YEAR) == currentDayCalendar.get(Calendar.DAY_OF_YEAR)
                && dateToCompareCalendar.get(Calendar.MONTH) == currentDayCalendar.get(Calendar.MONTH)
                && dateToCompareCalendar.get(Calendar.YEAR) == currentDayCalendar.get(Calendar.YEAR);

    }

    /**
     * Built from the date's millisecond value, so two models on the same day but at different
     * times usually hash differently even though isEqual treats them as one day.
     */
    @Override
    public int hashCode() {
        return getDate() != null ? getDate().hashCode() : 0;
    }
}
