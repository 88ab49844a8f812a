package com.taldevia.util.process;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.util.file.watcher.ChangeListener;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProcessRunnerTest {

	@TempDir
	Path tmp;

	private static ProcessRunner.IProcessListener collect(List<String> anInputs, List<String> anErrors) {
		return new ProcessRunner.IProcessListener() {
			@Override
			public void processInput(String aText) {
				anInputs.add(aText);
			}

			@Override
			public void processError(String aText) {
				anErrors.add(aText);
			}
		};
	}

	private static void assertLine(List<String> aLines, String aLine) {
		assertTrue(aLines.contains(aLine), aLines.toString());
	}

	@Test
	void javapDecompilesAClassOfTheBuild() throws Exception {
		// This works only when the classes sit in a directory, since the class path is appended to
		// the code source location.
		String aClassFile = ChangeListener.class.getProtectionDomain().getCodeSource().getLocation().getPath()
				+ "com/taldevia/util/file/watcher/ChangeListener.class";
		String aResult = JavapProcessRunner.decompilFile(System.getProperty("java.home"), aClassFile);
		assertTrue(aResult.contains("public interface com.taldevia.util.file.watcher.ChangeListener"), aResult);
	}

	@Test
	void aFailingCommandRaisesProcessFailedAfterItsOutputReachesTheListeners() throws Exception {
		List<String> anInputs = new CopyOnWriteArrayList<>();
		List<String> anErrors = new CopyOnWriteArrayList<>();
		// Needs a Unix shell. The command prints to both streams before exiting with 3.
		ProcessRunner aRunner = new ProcessRunner("/bin/sh", tmp.toString());
		aRunner.getParameterList().addAll(List.of("-c", "echo out; echo err >&2; exit 3"));
		aRunner.getListenerList().add(collect(anInputs, anErrors));
		// run() throws only after the output has reached the listeners, as the checks below show.
		Exception e = assertThrows(Exception.class, aRunner::run);
		assertTrue(e.getMessage().startsWith("Process failed : /bin/sh -c"), e.getMessage());
		assertTrue(e.getMessage().endsWith("with exit value(3)"), e.getMessage());
		assertLine(anInputs, "out");
		assertLine(anErrors, "err");

		// The timed variant reports a non-zero exit the same way.
		assertTrue(assertThrows(Exception.class, () -> aRunner.run(10000)).getMessage().endsWith("with exit value(3)"));
		ProcessRunner aSlowRunner = new ProcessRunner("/bin/sleep", tmp.toString());
		aSlowRunner.getParameterList().add("30");
		// After 200 ms the sleeping process is given up on, reported as a failure and no longer
		// alive.
		assertTrue(assertThrows(Exception.class, () -> aSlowRunner.run(200)).getMessage().startsWith("Process failed : /bin/sleep 30"));
		assertFalse(aSlowRunner.getProcess().isAlive());
	}

	@Test
	void aRunnerRunsItsCommandFromTheHomeWithItsParameters() throws Exception {
		// The runner starts bin/mvn.cmd under the given home on every platform. The script echoes
		// its path and arguments, then its working directory.
		Path aCommand = Files.createDirectories(tmp.resolve("maven/bin")).resolve("mvn.cmd");
		Files.writeString(aCommand, "#!/bin/sh\necho \"$0 $*\"\npwd\n");
		aCommand.toFile().setExecutable(true);
		List<String> anInputs = new CopyOnWriteArrayList<>();
		MavenProcessRunner aRunner = new MavenProcessRunner(tmp.resolve("maven").toString(), tmp.toString(), new String[] {"clean", "install"});
		aRunner.getListenerList().add(collect(anInputs, new CopyOnWriteArrayList<>()));
		aRunner.run();
		assertLine(anInputs, aCommand + " clean install");
		// pwd prints the resolved path, so the temporary folder is compared through toRealPath.
		assertLine(anInputs, tmp.toRealPath().toString());

		Path anIkvmc = Files.createDirectories(tmp.resolve("ikvm/bin")).resolve("ikvmc");
		Files.writeString(anIkvmc, "#!/bin/sh\npwd\n");
		anIkvmc.toFile().setExecutable(true);
		// The second argument is the working directory, checked through pwd.
		IkvmProcessRunner anIkvmRunner = new IkvmProcessRunner(tmp.resolve("ikvm").toString(), tmp.resolve("ikvm/bin").toString());
		anIkvmRunner.getListenerList().add(collect(anInputs, new CopyOnWriteArrayList<>()));
		anIkvmRunner.run();
		assertLine(anInputs, tmp.resolve("ikvm/bin").toRealPath().toString());
	}
}
