package com.taldevia.util.error;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.lang.JavaInterface;
import com.taldevia.util.Util;
import com.taldevia.util.commandline.CommandLineUtil;
import com.taldevia.util.logging.console.DefaultConsoleHandler;
import com.taldevia.util.security.SecurityUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.Options;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ErrorsLoggingTest {

	@TempDir
	Path tmp;

	@Test
	void describesNestedErrors() {
		// The middle cause has a null message, which exercises the fallback to the class name.
		Exception anError = new Exception("outer", new IllegalStateException(null, new OutOfMemoryError("deep")));
		assertEquals("outer", ErrorUtil.getErrorMessage(anError));
		assertEquals("java.lang.IllegalStateException", ErrorUtil.getErrorMessage(anError.getCause()));
		// For this error the class name is put in front of the message.
		assertEquals("java.lang.OutOfMemoryError: deep", ErrorUtil.getErrorMessage(anError.getCause().getCause()));
		// Messages along the cause chain are joined with no separator.
		assertEquals("outerjava.lang.IllegalStateExceptiondeep", ErrorUtil.getRecursiveErrorMessage(anError));
		String aTraces = ErrorUtil.getErrorTraces(anError);
		assertTrue(aTraces.startsWith("java.lang.Exception: outer"), aTraces);
		assertTrue(aTraces.contains("Caused by: java.lang.OutOfMemoryError: deep"), aTraces);
	}

	@Test
	void logsThroughTheConfiguredConsoleHandler() throws Exception {
		// Installs DefaultConsoleHandler on the root logger.
		JavaInterface.getInstance().getLoggingInterface().initLogging();
		Logger aLogger = Util.getLogger(ErrorsLoggingTest.class);
		assertTrue(Arrays.stream(Logger.getLogger("").getHandlers()).anyMatch(aHandler -> aHandler instanceof DefaultConsoleHandler));

		// The streams are swapped and restored in finally, so later tests print normally.
		PrintStream anOut = System.out;
		PrintStream anErr = System.err;
		ByteArrayOutputStream aBuffer = new ByteArrayOutputStream();
		ByteArrayOutputStream anErrBuffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(aBuffer, true, StandardCharsets.UTF_8));
		System.setErr(new PrintStream(anErrBuffer, true, StandardCharsets.UTF_8));
		try {
			// Built after the swap, so its output goes to the buffer.
			Handler aHandler = new DefaultConsoleHandler();
			aHandler.publish(new LogRecord(java.util.logging.Level.INFO, "to standard output"));
			System.err.print("error still open");
			// Publishing must not close or break System.err.
			assertFalse(System.err.checkError());
		} finally {
			System.setOut(anOut);
			System.setErr(anErr);
		}
		assertTrue(aBuffer.toString(StandardCharsets.UTF_8).contains("to standard output"));
		assertEquals("error still open", anErrBuffer.toString(StandardCharsets.UTF_8));

		StringBuilder aLogged = new StringBuilder();
		aLogger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord aRecord) {
				// Records level, message and the thrown message, so all three can be checked at
				// once.
				aLogged.append(aRecord.getLevel()).append(':').append(aRecord.getMessage()).append(':').append(aRecord.getThrown().getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Util.logError(aLogger, new Exception("boom"));
		// logError logs at SEVERE and uses the exception message as the record message.
		assertEquals("SEVERE:boom:boom", aLogged.toString());
	}

	@Test
	void parsesACommandLineAndDigestsAFile() throws Exception {
		Options anOptions = new Options();
		// The arguments are name, description, whether a value is taken, whether the option is
		// required, and the value type.
		CommandLineUtil.addOption(anOptions, "file", "the file", true, true, String.class);
		CommandLineUtil.addOption(anOptions, "verbose", "talk more", false, false, Boolean.class);
		CommandLine aLine = new DefaultParser().parse(anOptions, new String[] {"-file", "a.txt", "-verbose"});
		assertEquals("a.txt", aLine.getOptionValue("file"));
		assertTrue(aLine.hasOption("verbose"));
		// A missing required option throws, and the message names the option.
		assertTrue(assertThrows(MissingOptionException.class,
				() -> new DefaultParser().parse(anOptions, new String[] {"-verbose"})).getMessage().contains("file"));

		// Files.writeString writes exactly the three bytes, with no newline added.
		Path aFile = Files.writeString(tmp.resolve("a.txt"), "abc");
		assertEquals("900150983cd24fb0d6963f7d28e17f72", SecurityUtil.md5(aFile.toString()));
		// Both entry points must give the same digest for the same file.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", JavaInterface.getInstance().getIOInterface().md5(aFile.toString()));
	}
}
