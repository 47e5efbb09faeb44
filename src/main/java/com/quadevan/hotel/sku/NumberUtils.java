/*
 * Rounds a price half-up to two decimals, starting from the double's decimal string, so 2.675
 * gives "2.68".
 */
package com.quadevan.hotel.sku;

import java.math.BigDecimal;

/**
 * 价格显示: 保留两位小数(四舍五入), 如 12.5 → "12.50"。
 */
public class NumberUtils {

    public static String formatNumber(double number) {
        return new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
