/*
 * Checks PriceUtil's parsing and formatting of price text, and DateUtil's month and day under a
 * changed default time zone.
 */
package com.seltavo.shoppingguide.util.format;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    @Test
    public void priceTextParsesToZeroWhenBadAndFormatsWithoutTrailingZeros() {
        assertEquals(0, PriceUtil.toDouble(""), 0);
        assertEquals(0, PriceUtil.toDouble(null), 0);
        assertEquals(0, PriceUtil.toDouble("abc"), 0);
        assertEquals(19.9, PriceUtil.toDouble("19.90"), 1e-9);
        assertEquals("19.9", PriceUtil.formatPrice("19.90"));
        assertEquals("20", PriceUtil.formatPrice("20.00"));
    }

    @Test
    public void dateLabelPartsFollowTheDefaultTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        long time = 1700000000000L; // 2023-11-14 22:13 UTC
        // The default zone is restored in finally, so later tests in the same JVM keep the zone
        // they started with.
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            // In Shanghai (UTC+8), 22:13 UTC on the 14th becomes 06:13 on the 15th, while UTC
            // keeps it on the 14th.
            assertEquals(11, DateUtil.getMonth(time));
            assertEquals(15, DateUtil.getDay(time));
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            assertEquals(14, DateUtil.getDay(time));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
