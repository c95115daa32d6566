package com.lorvotix.boilerplate.utilities;

import java.text.NumberFormat;

public class NumberUtil {

    /**
     * Formats with the locale's grouping, e.g. 12345 gives "12,345".
     */
    public static String format(int number) {
        return NumberFormat.getIntegerInstance().format(number);
    }
}
