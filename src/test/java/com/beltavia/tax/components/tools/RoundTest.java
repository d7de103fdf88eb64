/*
 * Pins the Round helpers. The round methods go to the nearest step, with halves away from zero
 * (-0.025 gives -0.05). The floor methods go towards negative infinity. The trim methods cut
 * towards zero. A negative scale works on tens and hundreds. Each helper must absorb the binary
 * noise of double products.
 */
package com.beltavia.tax.components.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The rounding rules the calculators rest on, each method at its edges.
 */
class RoundTest
{
    @Test
    void roundingGoesHalfUp()
    {
        assertEquals(61.70, Round.round05(61.72));
        // 61.725 lies exactly halfway between 61.70 and 61.75 and goes up.
        assertEquals(61.75, Round.round05(61.725));
        assertEquals(61.80, Round.round05(61.775));
        assertEquals(-0.05, Round.round05(-0.025));
        assertEquals(0.01, Round.round01(0.005));
        assertEquals(1.0, Round.round01(1.004));
        assertEquals(0.0001, Round.round0001(0.00005));
        // 0.04 * 3 is 0.12000000000000001 as a double; four decimals give 0.12.
        assertEquals(0.12, Round.round0001(0.04 * 3));
        // 2.675 is 2.67499.. in binary; the decimal value is rounded
        assertEquals(2.68, Round.roundDecimals(2.675));
        assertEquals(0.3, Round.roundToScale(2.3 - 2, 2));
        // A scale of -2 rounds to hundreds, so 1'150 becomes 1'200.
        assertEquals(1200.0, Round.roundToScale(1150, -2));
        // a product is rounded by its decimal value, not by the binary one just below the half
        assertEquals(6239.60, Round.round01(3670.35 * 1.7));
        assertEquals(0.55, Round.round05(0.75 * 0.7));
        // a rate from a division by zero passes unchanged
        assertEquals(Double.NaN, Round.round05(0.0 / 0.0));
        assertEquals(Double.POSITIVE_INFINITY, Round.trimPercent(1.0 / 0.0));
    }

    @Test
    void flooringGoesDown()
    {
        assertEquals(123.0, Round.floorAmount(123.99));
        // -0.5 floors to -1, not to 0.
        assertEquals(-1.0, Round.floorAmount(-0.5));
        assertEquals(12300.0, Round.floorToScale(12399, -2));
        assertEquals(0.123456, Round.floorToScale(0.1234567, 6));
    }

    @Test
    void trimmingCutsTowardsZeroWithoutDoubleNoise()
    {
        assertEquals(123.45, Round.trimAmount(123.459));
        assertEquals(-123.45, Round.trimAmount(-123.459));
        assertEquals(123.45, Round.trimDecimals(123.459));
        // 0.7 * 0.1 is 0.06999999999999999 as a double; trimming still gives 0.07.
        assertEquals(0.07, Round.trimDecimals(0.7 * 0.1));
        assertEquals(0.12345, Round.trimToScale(0.123456789, 5));
        assertEquals(0.0018, Round.trimPercent(0.9 * 0.002));
        // trimPercent keeps six decimals: 1 / 60 = 0.0166666... becomes 0.016666.
        assertEquals(0.016666, Round.trimPercent(1.0 / 60));
        assertEquals(12300.0, Round.trim100(12399));
        // Anything below 100 trims to 0.
        assertEquals(0.0, Round.trim100(99.99));
        assertEquals(12000.0, Round.trim1000(12999.99));
    }
}
