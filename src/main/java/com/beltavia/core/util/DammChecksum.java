package com.beltavia.core.util;

/**
 * Table-based mod-10 check digit over the digits of a string, read left to right. All other
 * characters are skipped.
 */
public class DammChecksum {

    /**
     * Indexed by a value taken modulo 10, so the table must keep exactly 10 entries.
     */
    static int[] DAMM_TABLE = {0, 9, 4, 6, 8, 2, 7, 1, 3, 5};


    /**
     * Convert a series of characters to an array of numeric digits. Non-digits are skipped.
     */
    protected static int[] toDigits(char[] in) {

        int cnt = 0;
        for( int i = 0; i < in.length; i++ )
        {
            if( Character.isDigit(in[i]) )
            {
                cnt++;
            }
        }

        final int[] out = new int[cnt];
        int n = 0;
        for( int i = 0; i < in.length; i++ )
        {
            if( Character.isDigit(in[i]) )
            {
                out[n++] = Character.digit(in[i], 10);
            }
        }
        return out;
    }

    /**
     * Convert a series of characters to an array of numeric digits in reverse order. Non-digits are skipped.
     */
    protected static int[] toReversedDigits(char[] in) {

        int cnt = 0;
        for( int i = 0; i < in.length; i++ )
        {
            if( Character.isDigit(in[i]) )
            {
                cnt++;
            }
        }

        int[] out = new int[cnt];
        int n = 0;
        for( int i = 0; i < in.length; i++ )
        {
            if( Character.isDigit(in[i]) )
            {
                out[n++] = Character.digit(in[i], 10);
            }
        }

        int[] rev = new int[out.length];
        for( int i = out.length - 1, j = 0; i >= 0; --i, ++j )
        {
            rev[j] = out[i];
        }

        return rev;

    }

    /**
     * Finds the check digit (modulus 10 value) for a segment of a numeric string. Usually, 'vin' is the segment and the check digit is appended to or stored after the given vin object.
     *
     * @param vin
     * @return An integer from 0 to 9, inclusive.
     */

    /**
     * Calculate table based recursive modulus 10 checksum for numeric string, non-digits are skipped
     *
     * @param vin   any string
     * @return checksum value
     */

    public static int checkDigit(String vin) {

        // vin must not be null. Digits are used in reading order, unlike Luhn, which reverses
        // them.
        final int[] digits = toDigits(vin.toCharArray());

        int interim = 0;

        for( int i = 0; i < digits.length; i++ )
        {
            // Each step feeds the previous result into the next lookup, so digit order changes the
            // result. Example "1": interim = DAMM_TABLE[1] = 9, and the check digit is 1.
            interim = DAMM_TABLE[(interim + digits[i]) % 10];
        }

        // The outer % 10 maps an interim of 0 to check digit 0 instead of 10.
        return (10 - interim) % 10;
    }

    /**
     * @param toVerify
     * @return true if the checksum could be validated.
     */
    public static boolean isValid(String toVerify) {
        return isValid(toVerify, 0);
    }

    /**
     * @param toVerify
     * @param minLength if <=0 there are no restrictions for min length
     * @return true if the checksum could be validated.
     */
    public static boolean isValid(final String toVerify, int minLength) {

        // Null or empty input is invalid. A string without any digit is invalid too.
        if( toVerify == null || toVerify.length() == 0 )
        {
            return false;
        }
        // minLength counts every character, including separators that are not digits.
        if( minLength > 0 && toVerify.length() < minLength )
        {
            return false;
        }
        final char[] chars = toVerify.toCharArray();
        int lastDigit = -1;
        for( int i = chars.length - 1; i >= 0; --i )
        {
            if( Character.isDigit(chars[i]) )
            {
                lastDigit = i;
                break;
            }
        }
        if( lastDigit != -1 )
        {
            // The last digit is the check digit and everything before it is the payload. "0" is
            // valid because an empty payload gives 0.
            final int checkDigit = DammChecksum.checkDigit(new String(chars, 0, lastDigit));
            if( Character.digit(chars[lastDigit], 10) == checkDigit )
            {
                return true;
            }
        }
        return false;
    }

}
