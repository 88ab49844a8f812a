/*
 * Snapshots disk capacity for the topmost ancestor of a given path. The constructor walks up the
 * parents, reads total, free and usable space once, then derives used space and its percentage.
 * toString formats these with the same byte formatter as the heap figures.
 */
package com.taldevia.util.monitoring.space;

import com.taldevia.util.Util;
import com.taldevia.util.monitoring.memory.MemoryUtil;

import java.io.File;
import java.text.DecimalFormat;

public class SpaceMonitoring {


    private final File rootDirectory;
    private final long total;
    private final long free;
    private final long max;
    private final long used;
    private final double usedAsPercent;


    public SpaceMonitoring(String aDirectoryPath) {
        this(new File(aDirectoryPath));
    }


    public SpaceMonitoring(File aDirectory) {
        // Space is read from the topmost ancestor, not from the given directory. For a relative
        // path such as "data/logs", getParentFile stops at "data", because it only follows the
        // path's own name components.
        rootDirectory = getRootDirectory(aDirectory);
        total = rootDirectory.getTotalSpace();
        free = rootDirectory.getFreeSpace();
        max = rootDirectory.getUsableSpace();
        // Used is derived from free space, while max holds the usable space, which can be smaller.
        // Because of this, used plus max can fall short of total.
        used = total - free;
        usedAsPercent = Util.getPercent(total, used);
    }


    private static File getRootDirectory(File aDirectory) {
        File aCurrentDirectory = aDirectory;
        while (aCurrentDirectory.getParentFile() != null) {
            aCurrentDirectory = aCurrentDirectory.getParentFile();
        }
        return aCurrentDirectory;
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
        return "DiskSpace("
                + rootDirectory.getPath()
                + "): available("
                + MemoryUtil.formatMemory(max)
                + "), total(" + MemoryUtil.formatMemory(total)
                + "), free(" + MemoryUtil.formatMemory(free)
                + "), used/total(" + MemoryUtil.formatMemory(used)
                + " --> "
                + new DecimalFormat("00.00").format(usedAsPercent)
                + "%)";
    }
}
