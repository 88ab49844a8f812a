/*
 * Takes a single snapshot of JVM heap figures from Runtime at construction and derives used memory
 * and its share of the total. The values never refresh, so a new reading needs a new instance.
 */
package com.taldevia.util.monitoring.memory;

import com.taldevia.util.Util;

import java.text.DecimalFormat;

public class MemoryMonitoring {


    private final long total;
    private final long free;
    private final long max;
    private final long used;
    private final double usedAsPercent;


    public MemoryMonitoring() {
        Runtime runtime = Runtime.getRuntime();
        total = runtime.totalMemory();
        free = runtime.freeMemory();
        max = runtime.maxMemory();
        // Used is allocated heap minus its free part; for example, a total of 256 MB with 96 MB
        // free gives 160 MB. The max value plays no part here.
        used = total - free;
        usedAsPercent = Util.getPercent(total, used);
    }


    public long getTotal() {
        return total;
    }


    public long getFree() {
        return free;
    }


    public long getMax() {
        return max;
    }


    public long getUsed() {
        return used;
    }


    public double getUsedAsPercent() {
        return usedAsPercent;
    }


    @Override
    public String toString() {
        // The used figure appears twice, once alone and once beside the percentage. The percentage
        // is padded to two integer digits, so 7.5 prints as "07.50".
        return "Memory: available("
                + MemoryUtil.formatMemory(max)
                + "), total("
                + MemoryUtil.formatMemory(total)
                + "),  used("
                + MemoryUtil.formatMemory(used)
                + "), free("
                + MemoryUtil.formatMemory(free)
                + "), used/total("
                + MemoryUtil.formatMemory(used)
                + " --> "
                + new DecimalFormat("00.00").format(usedAsPercent)
                + "%)";
    }
}
