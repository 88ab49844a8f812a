package com.taldevia.stubs.jarc;

import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for the jarc jar comparison tool (outside code, not in the project), which JarCompareUtil
 * runs as "java -jar jarc.zip jar1 jar2". The build packs this class as the runnable jar
 * com/taldevia/util/resources/jarc/jarc.zip. It compares the two jars' entries by name and content
 * and prints the number of entries that differ as <totalDifferences>N</totalDifferences>.
 */
public class JarCompare
{
	public static void main(String[] args) throws IOException
	{
		Map<String, byte[]> aFirstEntries = read(args[0]);
		Map<String, byte[]> aSecondEntries = read(args[1]);
		TreeSet<String> aNames = new TreeSet<>(aFirstEntries.keySet());
		aNames.addAll(aSecondEntries.keySet());
		int aCount = 0;
		for (String aName : aNames)
		{
			if (!Arrays.equals(aFirstEntries.get(aName), aSecondEntries.get(aName)))
			{
				System.out.println("<difference>" + aName + "</difference>");
				aCount++;
			}
		}
		System.out.println("<totalDifferences>" + aCount + "</totalDifferences>");
	}

	private static Map<String, byte[]> read(String aJarPath) throws IOException
	{
		Map<String, byte[]> anEntries = new TreeMap<>();
		try (JarFile aJar = new JarFile(aJarPath))
		{
			for (Enumeration<JarEntry> e = aJar.entries(); e.hasMoreElements();)
			{
				JarEntry anEntry = e.nextElement();
				if (!anEntry.isDirectory())
				{
					anEntries.put(anEntry.getName(), aJar.getInputStream(anEntry).readAllBytes());
				}
			}
		}
		return anEntries;
	}
}
