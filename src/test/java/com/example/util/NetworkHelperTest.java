/*
 * Checks how NetworkHelper.formatCount shortens counts, from 0 up to Integer.MAX_VALUE.
 */
package com.example.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NetworkHelperTest {
    @Test
    public void countsBelowAThousandStayAsTheyAre() {
        assertEquals("999", NetworkHelper.formatCount(999));
        assertEquals("0", NetworkHelper.formatCount(0));
    }

    @Test
    public void largerCountsTakeKMOrBRoundedToTwoDecimals() {
        assertEquals("1.0k", NetworkHelper.formatCount(1000));
        assertEquals("1.23m", NetworkHelper.formatCount(1234567));
        // 2147483647 / 10^9 = 2.147…, which shows as 2.15 at two decimals.
        assertEquals("2.15b", NetworkHelper.formatCount(Integer.MAX_VALUE));
    }
}
