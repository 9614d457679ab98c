/*
 * Checks that millisecond totals are formatted as minutes, two-digit seconds and three-digit
 * milliseconds.
 */
package dms.pastor.colorrace.utils;

import org.junit.Test;

import static dms.pastor.colorrace.utils.EEUtils.getResultTimeAsString;
import static org.junit.Assert.assertEquals;

public class EEUtilsTest {

    @Test
    public void timesReadAsMinutesSecondsAndMilliseconds() {
        assertEquals("0:00.000", getResultTimeAsString(0));
        // 62345 ms is 62 s and 345 ms, so 1 minute, 02 seconds, .345.
        assertEquals("1:02.345", getResultTimeAsString(62345));
        // The minus sign leads the whole text.
        assertEquals("-0:01.500", getResultTimeAsString(-1500));
        // the value of an empty best-times place
        assertEquals("1440000:00.000", getResultTimeAsString(86400000000L));
    }
}
