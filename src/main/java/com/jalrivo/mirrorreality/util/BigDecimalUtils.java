package com.jalrivo.mirrorreality.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额等十进制数的精确计算，参数都是数字字符串
 */
public class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    /**
     * v1 + v2，保留 scale 位小数（四舍五入），如 add("0", "99.5", 2) 得 "99.50"
     */
    public static String add(String v1, String v2, int scale) {
        BigDecimal sum = new BigDecimal(v1.trim()).add(new BigDecimal(v2.trim()));
        return sum.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * v1 是否大于 v2（相等不算大于），如 compare("230.5", "230") 为 true，compare("230", "230") 为 false
     */
    public static boolean compare(String v1, String v2) {
        return new BigDecimal(v1.trim()).compareTo(new BigDecimal(v2.trim())) > 0;
    }
}
