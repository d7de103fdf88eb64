package com.beltavia.core.util;

/**
 * Luhn mod-10 check digits over the digits of a string. All other characters are skipped.
 */
public class LuhnChecksum {

    /**
         * Convert a series of characters to an array of numeric digits. Non-digits are skipped.
     */
    protected static int[] toDigits(char[] in) {

        int cnt = 0;
        for( int i = 0; i < in.length; i++ )
        {
            // Character.isDigit also accepts non-ASCII Unicode digits, and Character.digit maps
            // them to 0 to 9. The first pass only sizes the array exactly.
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
     * Calculate LuhnChecksum for numeric string, non-digits are skipped
     *
     * @param vin   any string
     * @return LuhnChecksum value
     */

    public static int checkDigit(String vin) {

        // vin must not be null. With no digits the result is 0. Reversing puts the digit next to
        // the check position at index 0, which is doubled.
        final int[] charsReversed = toReversedDigits(vin.toCharArray());

        int sum1 = 0;
        int sum2 = 0;
        int length = 0;

        // add the digits in the even positions (2, 4, 6, ...)
        for( int i = 0; i < charsReversed.length; i += 2 )
        {
            final int doubled = charsReversed[i] * 2;
            // Subtracting 9 equals adding the two digits of the product: 8 * 2 = 16 counts as 7.
            sum1 += (doubled > 9) ? (doubled - 9) : doubled;
        }
        // add the digits in the odd positions (1, 3, 5, ...)
        for( int i = 1; i < charsReversed.length; i += 2 )
        {
            sum2 += charsReversed[i];
        }

        final int check = ((sum1 + sum2) % 10);
        // Example "7992739871": the doubled sum is 28 and the plain sum is 39, so the total is 67,
        // 67 % 10 = 7, and the check digit is 10 - 7 = 3.
        return (check == 0) ? 0 : (10 - check);
    }

    /**
     * @param toVerify
     * @return true if luhn checksum could be validated.
     */
    public static boolean isValid(String toVerify) {
        return isValid(toVerify, 0);
    }

    /**
     * @param toVerify
     * @param minLength if <=0 there are no restrictions for min length
     * @return true if luhn checksum could be validated.
     */
    public static boolean isValid(final String toVerify, int minLength) {

        if( StringUtil.isNotBlank(toVerify) )
        {
            // minLength counts every character, including separators that are not digits.
            if( minLength > 0 && toVerify.length() < minLength )
            {
                return false;
            }
            final char[] chars = toVerify.toCharArray();
            // The last digit in the string is the check digit. Characters after it are ignored.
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
                // Everything before the check digit is the payload, so "79927398713" is valid. "0"
                // is valid because an empty payload gives 0.
                final int checkDigit = LuhnChecksum.checkDigit(new String(chars, 0, lastDigit));
                if( Character.digit(chars[lastDigit], 10) == checkDigit )
                {
                    return true;
                }
            }
        }
        return false;
    }

}
