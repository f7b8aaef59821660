package com.ysscale.framework.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the com.ysscale framework, which no registry serves: only the members this project calls.
 */
public class DateUtils {

    /** 当天 00:00 */
    public static Date getCurrertDate(Date date) {
        return org.apache.commons.lang.time.DateUtils.truncate(date, Calendar.DAY_OF_MONTH);
    }

    public static Date addDate(Date date, int days) {
        return org.apache.commons.lang.time.DateUtils.addDays(date, days);
    }
}
