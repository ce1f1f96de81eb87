/*
 * Formats prices for display with ',' grouping and '.' as the decimal point, keeping at most two
 * fraction digits and none for a whole value.
 */
package com.almetra.m_commerce;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class PriceFormatter {

    public static boolean isValid(String price) {

        return true;
    }

    public static String formatPrice(double price) {

        String priceStr = "";

        try {
            Double temp = new Double(price);
            DecimalFormatSymbols custom = DecimalFormatSymbols.getInstance();
            custom.setGroupingSeparator(',');
            custom.setDecimalSeparator('.');
            // Example: 1234567.891 becomes "1,234,567.89"; if formatting throws, the plain Double
            // text is returned instead.
            DecimalFormat df = new DecimalFormat("###,###.##", custom);
            priceStr = df.format(temp.doubleValue());

        } catch (Exception e) {
            priceStr = String.valueOf(price);
        }

        return priceStr;
    }

}
