package com.taldevia.util.process;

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

	private static void awaitLine(List<String> aLines, String aLine) throws InterruptedException {
		for (int i = 0; i < 100 && !aLines.contains(aLine); i++) {
			Thread.sleep(50);
		}
		assertTrue(aLines.contains(aLine), aLines.toString());
	}

	@Test
	void javapDecompilesAClassOfTheBuild() throws Exception {
		String aClassFile = ChangeListener.class.getProtectionDomain().getCodeSource().getLocation().getPath()
				+ "com/taldevia/util/file/watcher/ChangeListener.class";
		String aResult = JavapProcessRunner.decompilFile(System.getProperty("java.home"), aClassFile);
		assertTrue(aResult.contains("public interface com.taldevia.util.file.watcher.ChangeListener"), aResult);
	}

	@Test
	void aFailingCommandRaisesProcessFailedAfterItsOutputReachesTheListeners() throws Exception {
		List<String> anInputs = new CopyOnWriteArrayList<>();
		List<String> anErrors = new CopyOnWriteArrayList<>();
		ProcessRunner aRunner = new ProcessRunner("/bin/sh", tmp.toString());
		aRunner.getParameterList().addAll(List.of("-c", "echo out; echo err >&2; exit 3"));
		aRunner.getListenerList().add(collect(anInputs, anErrors));
		Exception e = assertThrows(Exception.class, aRunner::run);
		assertTrue(e.getMessage().startsWith("Process failed : /bin/sh -c"), e.getMessage());
		assertTrue(e.getMessage().endsWith("with exit value(3)"), e.getMessage());
		awaitLine(anInputs, "out");
		awaitLine(anErrors, "err");
	}

	@Test
	void aRunnerRunsItsCommandFromTheHomeWithItsParameters() throws Exception {
		Path aCommand = Files.createDirectories(tmp.resolve("maven/bin")).resolve("mvn.cmd");
		Files.writeString(aCommand, "#!/bin/sh\necho \"$0 $*\"\npwd\n");
		aCommand.toFile().setExecutable(true);
		List<String> anInputs = new CopyOnWriteArrayList<>();
		MavenProcessRunner aRunner = new MavenProcessRunner(tmp.resolve("maven").toString(), tmp.toString(), new String[] {"clean", "install"});
		aRunner.getListenerList().add(collect(anInputs, new CopyOnWriteArrayList<>()));
		aRunner.run();
		awaitLine(anInputs, aCommand + " clean install");
		awaitLine(anInputs, tmp.toRealPath().toString());
	}
}
