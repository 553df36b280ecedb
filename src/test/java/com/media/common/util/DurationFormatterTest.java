/*
 * Checks the switch points: 999 ms truncates to 0:00, 3599000 ms is the last m:ss value, 3600000
 * ms is the first h:mm:ss value, and 36069000 ms pads minutes and seconds.
 */
package com.media.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationFormatterTest {

    @Test
    public void minutesThenHours() {
        assertEquals("0:00", DurationFormatter.formatDuration(999));
        assertEquals("59:59", DurationFormatter.formatDuration(3_599_000));
        assertEquals("1:00:00", DurationFormatter.formatDuration(3_600_000));
        assertEquals("10:01:09", DurationFormatter.formatDuration(36_069_000));
    }
}
