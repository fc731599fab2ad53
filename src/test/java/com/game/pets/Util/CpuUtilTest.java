/*
 * Checks CpuUtil's arithmetic on two fixed /proc/stat lines and that a live reading stays within
 * 0..100.
 */
package com.game.pets.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CpuUtilTest {

    @Test
    public void usageIsTheShareOfTimeNotIdleOrWaiting() {
        // user nice system idle iowait irq softirq steal guest
        String before = "cpu  100 0 50 800 50 0 0 0 40";
        String after = "cpu  130 0 60 850 60 0 0 0 90";
        // Only the first eight counters count, so guest is ignored: the total grows by 100, idle
        // plus iowait by 60, giving (100 - 60) * 100 / 100 = 40.
        assertEquals(40, CpuUtil.usage(before, after));
        assertEquals(0, CpuUtil.usage(before, before));
    }

    @Test
    public void readsThisMachine() {
        int usage = CpuUtil.getCpuUsage();
        assertTrue(usage >= 0 && usage <= 100);
    }
}
