package com.common.myapplibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date comparison.
 */
public class DateUtils {

    /** True when d1 is on or before d2, both in pattern; false when either can't be parsed. */
    public static boolean compareDate(String d1, String d2, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        try {
            return !f.parse(d1).after(f.parse(d2));
        } catch (ParseException e) {
            return false;
        }
    }
}
