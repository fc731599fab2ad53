package com.game.pets.Util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU use from two readings of /proc/stat.
 */
public class CpuUtil {

    private static final long INTERVAL_MS = 360;

    /**
     * The CPU use in percent over a short interval; 0 where /proc/stat can't be read.
     */
    public static int getCpuUsage() {
        try {
            String before = readCpuLine();
            Thread.sleep(INTERVAL_MS);
            return usage(before, readCpuLine());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String readCpuLine() throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"));
        try {
            return reader.readLine();
        } finally {
            reader.close();
        }
    }

    /**
     * Percent of the time between two "cpu ..." lines that was not idle: user, nice, system,
     * idle, iowait, irq, softirq, steal; idle and iowait count as idle.
     */
    static int usage(String before, String after) {
        long[] first = parse(before);
        long[] second = parse(after);
        long total = second[0] - first[0];
        long idle = second[1] - first[1];
        if (total <= 0) {
            return 0;
        }
        return (int) ((total - idle) * 100 / total);
    }

    // {total, idle} of a "cpu ..." line.
    private static long[] parse(String line) {
        String[] fields = line.trim().split("\\s+");
        long total = 0;
        for (int i = 1; i < fields.length && i <= 8; i++) {
            total += Long.parseLong(fields[i]);
        }
        return new long[]{total, Long.parseLong(fields[4]) + Long.parseLong(fields[5])};
    }
}
