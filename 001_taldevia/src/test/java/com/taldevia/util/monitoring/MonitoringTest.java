package com.taldevia.util.monitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.util.monitoring.memory.MemoryMonitoring;
import com.taldevia.util.monitoring.memory.MemoryUtil;
import com.taldevia.util.monitoring.space.SpaceMonitoring;
import com.taldevia.util.monitoring.thread.ThreadMonitoring;
import com.taldevia.util.system.SystemUtil;

import java.io.File;
import java.nio.file.Path;
import java.text.DecimalFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MonitoringTest {

	@TempDir
	Path tmp;

	@Test
	void measuresMemorySpaceThreadsAndSystemProperties() {
		// The "00.00" pattern depends on the default locale, so the expected texts are built with
		// the same format.
		String aZero = new DecimalFormat("00.00").format(0);
		assertEquals(new DecimalFormat("00.00").format(512) + " b", MemoryUtil.formatMemory(512));
		assertEquals(new DecimalFormat("00.00").format(2) + " k", MemoryUtil.formatMemory(2048));
		// Units step by 1024, so 3 MiB plus 5 bytes still shows as 3.00.
		assertEquals(new DecimalFormat("00.00").format(3) + " m", MemoryUtil.formatMemory(3L * 1024 * 1024 + 5));
		// 5 << 40 bytes is 5 × 1024⁴, shown with "t".
		assertEquals(new DecimalFormat("00.00").format(5) + " t", MemoryUtil.formatMemory(5L << 40));
		assertEquals(aZero + " b", MemoryUtil.formatMemory(0));

		MemoryMonitoring aMemory = new MemoryMonitoring();
		assertEquals(aMemory.getTotal() - aMemory.getFree(), aMemory.getUsed());
		assertTrue(aMemory.getUsedAsPercent() > 0 && aMemory.getUsedAsPercent() <= 100);
		assertTrue(aMemory.toString().startsWith("Memory: available("), aMemory.toString());

		SpaceMonitoring aSpace = new SpaceMonitoring(tmp.toString());
		File aRoot = tmp.toFile();
		// Space figures are those of the file system root holding the path, not of the folder
		// itself.
		while (aRoot.getParentFile() != null) {
			aRoot = aRoot.getParentFile();
		}
		assertEquals(aRoot.getTotalSpace(), aSpace.getTotal());
		assertEquals(aSpace.getTotal() - aSpace.getFree(), aSpace.getUsed());
		assertTrue(aSpace.toString().startsWith("DiskSpace(" + aRoot.getPath() + "): available("), aSpace.toString());

		ThreadMonitoring aThreads = new ThreadMonitoring();
		assertTrue(aThreads.getRunning() >= 1 && aThreads.getRunning() <= aThreads.getTotal());
		assertEquals("Threads: total(" + aThreads.getTotal() + "), running(" + aThreads.getRunning() + ")", aThreads.toString());

		assertEquals(System.getProperty("java.version"), SystemUtil.getPropertyMap().get("java.version"));
		// The class path value is reformatted to start with a line break and a tab.
		assertTrue(SystemUtil.getPropertyMap().get("java.class.path").startsWith("\n\t"));
		assertTrue(SystemUtil.getPropertyListAsString().contains("java.version=" + System.getProperty("java.version")));
	}
}
