/*
 * Runs an external command with its parameters, optionally in a given working directory, and
 * passes its output lines to registered listeners. The run method builds the argument array,
 * reports it to the listeners, starts the process and two reader threads, one for standard output
 * and one for standard error, and then waits. The status field is shared with those threads: they
 * keep reading while it still holds its unset value. Parameters and listeners must be added
 * through the returned lists before run is called.
 */
package com.taldevia.util.process;

import com.taldevia.util.Util;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;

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
     * Marks that no status has been recorded yet; the reader threads loop while status equals it,
     * and run skips the exit-value check while it does.
     */
    private static final int DEFAULT_STATUS = -1;
    private final String command;
    private final List<String> parameterList = new ArrayList<String>();
    private final String workingDirectory;
    public final List<IProcessListener> listenerList = new ArrayList<IProcessListener>();
    private Process process = null;
    private int status = DEFAULT_STATUS;
    private Thread inputThread = null;
    private Thread errorThread = null;


    public ProcessRunner(String aCommand, String aWorkingDirectory) {
        command = aCommand;
        workingDirectory = aWorkingDirectory;
    }


    public void run() throws Exception {
        run(0);
    }


    /**
     * aTimeOut is in milliseconds; zero or a negative value waits without limit and joins both
     * reader threads, while a positive value waits at most that long and does not join them.
     */
    public void run(int aTimeOut) throws Exception {
        String[] aCommandList = this.getCommandList();
        // Listeners first get the whole command line joined by spaces, then each argument on its
        // own line.
        processInput("Running following process from path(\"" + this.getWorkingDirectory() + "\": " + StringUtil.formatAsString(aCommandList, ' '));
        for (String aCommand : aCommandList) {
            processInput(aCommand);
        }
        processInput("Running following process from path(\"" + this.getWorkingDirectory() + "\": ");
        for (String aCommand : aCommandList) {
            processInput(aCommand);
        }
        // A null environment makes the child inherit this process's environment, and a null
        // working file (see getWorkingFile) runs it in the current directory.
        this.setProcess(Runtime.getRuntime().exec(aCommandList, null, this.getWorkingFile()));
        // The reader threads can only be built after the process exists, because they take its
        // output and error streams.
        this.setInputThread(getInputThread(this));
        this.setErrorThread(getErrorThread(this));
        this.getInputThread().start();
        this.getErrorThread().start();
        try {
            if (aTimeOut > 0) {
                // A false result means the process was still running when the timeout ran out.
                if (!this.getProcess().waitFor(aTimeOut, TimeUnit.MILLISECONDS)) {
                    this.getProcess().destroyForcibly();
                }
                // Waits again so that a forcibly destroyed process has really ended before its
                // exit value is read.
                this.setStatus(this.getProcess().waitFor());
            } else {
                this.setStatus(this.getProcess().waitFor());
                // Joining makes sure every output line reaches the listeners before run returns.
                this.getInputThread().join();
                this.getErrorThread().join();
            }
        } catch (Exception anException) {
            anException.printStackTrace();
            this.setStatus(0);
        } finally {
            // Runs on every path, including after an exception, so both reader threads are
            // signalled.
            this.getInputThread().interrupt();
            this.getErrorThread().interrupt();
        }
        // For example, exit value 2 throws "Process failed : <command line> with exit value(2)".
        if (this.getStatus() != DEFAULT_STATUS && this.getProcess().exitValue() != 0) {
            throw new Exception("Process failed : " + StringUtil.formatAsString(aCommandList, ' ') + " with exit value(" + this.getProcess().exitValue() + ")");
        }
        processInput("Process finished : " + StringUtil.formatAsString(aCommandList, ' '));
    }


    private Thread getInputThread(ProcessRunner aProcessRunner) {
        return getThread(aProcessRunner, aProcessRunner.getProcess().getInputStream(), "Input");
    }


    private Thread getErrorThread(ProcessRunner aProcessRunner) {
        return getThread(aProcessRunner, aProcessRunner.getProcess().getErrorStream(), "Error");
    }


    /**
     * aThreadName both names the thread, as in "Process Error Listener Thread", and chooses the
     * listener method: "Input" goes to processInput and any other name to processError.
     */
    private Thread getThread(final ProcessRunner aProcessRunner, final InputStream anInputStream, final String aThreadName) {
        Runnable aRunnable = new Runnable() {
            @Override
            public void run() {
                try {

                    do {
                        BufferedReader aBufferedReader = new BufferedReader(new InputStreamReader(anInputStream));
                        String aFileLine = null;
                        while ((aFileLine = aBufferedReader.readLine()) != null) {
                            // Null and empty lines are dropped rather than sent to listeners.
                            if (!StringUtil.isEmptyOrNull(aFileLine)) {
                                if (aThreadName.equals("Input")) {
                                    processInput(aFileLine);
                                } else {
                                    processError(aFileLine);
                                }
                            }
                        }
                        // Once end of stream is reached, the reader is closed and, if no status is
                        // recorded yet, the stream is wrapped and read again; an IOException ends
                        // the loop.
                        aBufferedReader.close();
                    } while (aProcessRunner.getStatus() == DEFAULT_STATUS);

                } catch (IOException anIOException) {
                    // stream closed: stop listening
                }
            }
        };
        return new Thread(aRunnable, "Process " + aThreadName + " Listener Thread");
    }


    /**
     * Returns null for a null or empty directory so that exec uses the current directory.
     */
    public File getWorkingFile() {
        if (!StringUtil.isEmptyOrNull(getWorkingDirectory())) {
            return new File(getWorkingDirectory());
        }
        return null;
    }


    /**
     * The command name becomes the first array and the parameter list, in insertion order, the
     * second one passed to Util.concat.
     */
    private String[] getCommandList() {
        return Util.concat(
                new String[]
                        {getCommand()},
                getParameterList().toArray(new String[CollectionUtil.getLength(getParameterList())]),
                String.class);
    }


    /**
     * Called from the thread running run and from the input reader thread, so listeners may be
     * invoked from either.
     */
    private void processInput(String aText) {
        for (IProcessListener aListener : getListenerList()) {
            aListener.processInput(aText);
        }
    }


    private void processError(String aText) {
        for (IProcessListener aListener : getListenerList()) {
            aListener.processError(aText);
        }
    }


    public String getCommand() {
        return command;
    }


    public List<IProcessListener> getListenerList() {
        return listenerList;
    }


    public List<String> getParameterList() {
        return parameterList;
    }


    public String getWorkingDirectory() {
        return workingDirectory;
    }


    public Process getProcess() {
        return process;
    }


    private int getStatus() {
        return status;
    }


    private void setStatus(int aStatus) {
        status = aStatus;
    }


    private Thread getErrorThread() {
        return errorThread;
    }


    private void setErrorThread(Thread anErrorThread) {
        errorThread = anErrorThread;
    }


    private Thread getInputThread() {
        return inputThread;
    }


    private void setInputThread(Thread anInputThread) {
        inputThread = anInputThread;
    }


    private void setProcess(Process aProcess) {
        process = aProcess;
    }


    /**
     * processInput receives standard output lines and run's own status messages; processError
     * receives standard error lines.
     */
    public static interface IProcessListener {


        public void processInput(String aText);


        public void processError(String aText);
    }
}
