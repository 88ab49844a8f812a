/*
 * Starts an external command with its parameters in a working directory and passes its output to
 * registered listeners. run builds the command array, reports it through processInput, and starts
 * the process. Two reader threads then forward each non-empty stdout line to processInput and each
 * stderr line to processError. The calling thread waits for exit, optionally with a timeout, and
 * throws when the process ends with a non-zero exit value. Parameters and listeners must be added
 * before run. Listeners are called from the calling thread and from both reader threads.
 */
package com.taldevia.util.process;

import com.taldevia.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProcessRunner {

	/**
	 * Marks a status that waitFor has not yet set; the reader threads keep looping while status
	 * still equals it.
	 */
	private final static int DEFAULT_STATUS = -1;
	private final String command;
	private final List<String> parameterList = new ArrayList<String>();
	private final String workingDirectory;
	public final List<IProcessListener> listenerList = new ArrayList<IProcessListener>();
	private Process process = null;
	private int status = DEFAULT_STATUS;
	private Thread inputThread = null;
	private Thread errorThread = null;

	public ProcessRunner(String aCommand, String aWorkingDirectory) {
		super();

		// Command
		this.command = aCommand;

		// Working Directory
		this.workingDirectory = aWorkingDirectory;
	}

	public void run() throws Exception {
		run(0);
	}

	/**
	 * A timeout of zero or less waits without limit and joins both readers; a positive value is in
	 * milliseconds. For a command of n elements, 2 + 2n log lines reach the listeners before the
	 * process starts.
	 */
	public void run(int aTimeOut) throws Exception {
		// Build command list
		String aCommandList[] = getCommandList();

		// Logging
		processInput("Running following process from path(\"" + this.getWorkingDirectory()
				+ "\": " + Util.formatAsString(aCommandList, ' '));

		for (String aCommand : aCommandList) {
			processInput(aCommand);
		}

		// Logging
		processInput("Running following process from path(\"" + this.getWorkingDirectory() + "\": ");
		for (String aCommand : aCommandList) {
			processInput(aCommand);
		}

		// Execute process
		setProcess(Runtime.getRuntime().exec(aCommandList, null, getWorkingFile()));

		// Build Input and Error Threads
		setInputThread(getInputThread(this));
		setErrorThread(getErrorThread(this));

		// Start Input and Error Threads
		getInputThread().start();
		getErrorThread().start();

		// Wait for end or break
		try {
			if (aTimeOut > 0) {
				// On timeout the process is killed, and the blocking waitFor then collects its
				// exit value. The readers are not joined on this path.
				if (!getProcess().waitFor(aTimeOut, TimeUnit.MILLISECONDS)) {
					getProcess().destroyForcibly();
				}
				setStatus(getProcess().waitFor());
			} else {
				setStatus(getProcess().waitFor());
				getInputThread().join();
				getErrorThread().join();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// After an exception the status becomes 0, which leaves the DEFAULT_STATUS state, so
			// the reader threads stop looping.
			setStatus(0);
		} finally {
			getInputThread().interrupt();
			getErrorThread().interrupt();
		}

		// Check result
		if (getStatus() != DEFAULT_STATUS && getProcess().exitValue() != 0) {
			throw new Exception("Process failed : " + Util.formatAsString(aCommandList, ' ')
					+ " with exit value(" + getProcess().exitValue() + ")");
		} else {
			processInput("Process finished : " + Util.formatAsString(aCommandList, ' '));
		}
	}

	private Thread getInputThread(ProcessRunner aProcessRunner) {
		return getThread(aProcessRunner, aProcessRunner.getProcess().getInputStream(), "Input");
	}

	private Thread getErrorThread(ProcessRunner aProcessRunner) {
		return getThread(aProcessRunner, aProcessRunner.getProcess().getErrorStream(), "Error");
	}

	private Thread getThread(final ProcessRunner aProcessRunner, final InputStream anInputStream,
			final String aThreadName) {
		// Runnable
		Runnable aRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					// The do-while guarantees at least one pass that reads to end of stream. A
					// further pass is made only while status is still DEFAULT_STATUS, and any
					// IOException ends the thread silently.
					do {
						BufferedReader aBufferedReader = new BufferedReader(
								new InputStreamReader(anInputStream));
						String aFileLine = null;
						while ((aFileLine = aBufferedReader.readLine()) != null) {
							// Empty lines are not forwarded, and the thread name decides between
							// the input and error channels.
							if (!Util.isEmptyOrNull(aFileLine)) {
								if (aThreadName.equals("Input"))
									processInput(aFileLine);
								else
									processError(aFileLine);
							}
						}
						aBufferedReader.close();
					} while (aProcessRunner.getStatus() == DEFAULT_STATUS);
				} catch (IOException e) {
				}
			}
		};

		// Build thread
		return new Thread(aRunnable, "Process " + aThreadName + " Listener Thread");
	}

	public File getWorkingFile() {
		if (!Util.isEmptyOrNull(getWorkingDirectory())) {
			return new File(getWorkingDirectory());
		}
		return null;
	}

	/**
	 * Puts the command first and then the parameters in insertion order, since exec takes element
	 * zero as the program.
	 */
	private String[] getCommandList() {
		return Util.concat(new String[] { getCommand() },
				getParameterList().toArray(new String[getParameterList().size()]), String.class);
	}

	/**
	 * Process input.
	 * 
	 * @param aText
	 *            the a text
	 */
	private void processInput(String aText) {
		for (IProcessListener aListener : getListenerList()) {
			aListener.processInput(aText);
		}
	}

	/**
	 * Process error.
	 * 
	 * @param aText
	 *            the a text
	 */
	private void processError(String aText) {
		for (IProcessListener aListener : getListenerList()) {
			aListener.processError(aText);
		}
	}

	/**
	 * Gets the command.
	 * 
	 * @return the command
	 */
	public String getCommand() {
		return command;
	}

	/**
	 * Gets the listener list.
	 * 
	 * @return the listener list
	 */
	public List<IProcessListener> getListenerList() {
		return listenerList;
	}

	/**
	 * Gets the parameter list.
	 * 
	 * @return the parameter list
	 */
	public List<String> getParameterList() {
		return parameterList;
	}

	/**
	 * Gets the working directory.
	 * 
	 * @return the working directory
	 */
	public String getWorkingDirectory() {
		return workingDirectory;
	}

	public Process getProcess() {
		return process;
	}

	private int getStatus() {
		return status;
	}

	private void setStatus(int status) {
		this.status = status;
	}

	private Thread getErrorThread() {
		return errorThread;
	}

	private void setErrorThread(Thread errorThread) {
		this.errorThread = errorThread;
	}

	private Thread getInputThread() {
		return inputThread;
	}

	private void setInputThread(Thread inputThread) {
		this.inputThread = inputThread;
	}

	private void setProcess(Process process) {
		this.process = process;
	}

	/**
	 * processInput receives stdout lines plus run()'s own log messages; processError receives only
	 * stderr lines.
	 */
	public interface IProcessListener {
		public void processInput(String aText);

		public void processError(String aText);
	}
}
