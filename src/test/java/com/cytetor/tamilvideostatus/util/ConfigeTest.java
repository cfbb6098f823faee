/*
 * Checks that Confige.format leaves counts below 1000 as they are and shortens larger ones to K, M
 * or B with one decimal cut off, not rounded, so 1299 gives 1.2K.
 */
package com.cytetor.tamilvideostatus.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigeTest {

    @Test
    public void countsAreCutDownToOneDecimalWithTheirUnit() {
        assertEquals("950", Confige.format(950));
        assertEquals("1K", Confige.format(1000));
        assertEquals("1.2K", Confige.format(1299));
        assertEquals("999.9K", Confige.format(999999));
        assertEquals("3.4M", Confige.format(3400000));
        assertEquals("2B", Confige.format(2000000000));
    }
}
