package com.taldevia.project.sync;

/**
 * Test helper: starts TaldeviaSync.merge in its own JVM, as the programs' mains start send and receive.
 */
public class TaldeviaSyncMerger
{
	public static void main(String[] args) throws Exception
	{
		// args[0] is the source name; the tests pass "laptop".
		TaldeviaSync.merge(args[0]);
	}
}
