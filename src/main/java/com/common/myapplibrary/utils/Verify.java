package com.common.myapplibrary.utils;

/**
 * Input checks.
 */
public class Verify {

    /** A mainland-China mobile number: 11 digits starting with 1. */
    public static boolean isMobileNum(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }
}
