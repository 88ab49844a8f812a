/*
 * Polls one directory on a background thread and reports file additions, deletions and content
 * changes to registered listeners. Each pass of the loop in start() builds a fresh Indexation and
 * compares it with the one kept in lastIndexation. It then calls every listener once per change
 * and stores the new index as the baseline. The first pass has no baseline, so it only records
 * state and notifies nothing. stop() interrupts the thread, which ends the loop at its next sleep,
 * so start() must have run before stop() is called.
 */
package com.taldevia.util.file.watcher;

import com.taldevia.util.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class FileWatcher {

    private final FingerPrintType printType;
    private final String directoryPath;
    private final int interval;
    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
    
    private Runnable runnable = null;
    private Thread thread = null;
    private Indexation lastIndexation = null;

    public FileWatcher(FingerPrintType aPrintType,
            String aDirectoryPath,
            int anInterval){
        printType = aPrintType;
        directoryPath = aDirectoryPath;
        interval = anInterval;
    }
    
    public void addListener(ChangeListener aListener){
        listeners.add(aListener);
    }
    
    public void start(){
        if(runnable == null){
            runnable = new Runnable() {
                @Override
                public void run() {
                    try{
                        while (true) {
                            try{
                                // A failing scan is printed and swallowed, so the loop keeps
                                // polling at the next interval instead of dying.
                                index();
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                            // The sleep is where an interrupt from stop() arrives, as the
                            // InterruptedException caught below, which ends the loop quietly.
                            Thread.sleep(interval);
                        }
                    }catch(InterruptedException e){
                        //stopped
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            };
        }
        // The Runnable is built once and reused, but each call starts a new thread, and only the
        // latest one is held for stop().
        thread = new Thread(runnable,"FileWtacher("+directoryPath+")");
        thread.start();
        System.out.println("Watching directory("+directoryPath+")");
    }
    
    public void stop(){
        thread.interrupt();
    }
    
    public void index() throws Exception{
        Indexation anIndexation = new Indexation(printType,directoryPath);
        anIndexation.index();
        List<Change> aChanges = Indexation.getChanges(lastIndexation,
                anIndexation);
        if(!CollectionUtil.isEmptyOrNull(aChanges)){
            for(Change aChange : aChanges){
                notifyChange(aChange);
            }
        }
        // This is set only after the scan succeeded; if index() throws earlier, the old baseline
        // stays and the next pass compares against it.
        lastIndexation = anIndexation;
    }
    
    private void notifyChange(Change aChange) throws Exception{
        for(ChangeListener aListener : listeners){
            try{
                switch(aChange.getChange()){
                    case ADD :
                        aListener.onFileAdded(directoryPath,
                                aChange.getFilePath());
                        break;
                    case DELETE :
                        aListener.onFileDeleted(directoryPath,
                                aChange.getFilePath());
                        break;
                    case MODIFY :
                        aListener.onFileModified(directoryPath,
                                aChange.getFilePath());
                        break;
                }
            }catch(Exception e){
                // Each listener gets its own try, so one failing listener does not keep the rest
                // from hearing the same change.
                new Exception("Error while notifying change",e).printStackTrace();
            }
        }
    }
    
    /**
     * This delegates to Indexation.isModified. In the shown code it is consulted only through the
     * three-argument Indexation.getChanges, while index() uses the two-argument form.
     */
    public boolean isModified(String aPath,
            String anOldPrint,
            String aNewPrint,
            long aLastCheckTimestamp){
        return Indexation.isModified(aPath, anOldPrint, aNewPrint, aLastCheckTimestamp);
    }
    
    /**
     * Callbacks receive the watched directory and the file path exactly as it is stored in the
     * index.
     */
    public static interface ChangeListener{
        
        public void onFileModified(String aDirectoryPath,
                String aFilePath) throws Exception;
        
        public void onFileAdded(String aDirectoryPath,
                String aFilePath) throws Exception;
        
        public void onFileDeleted(String aDirectoryPath,
                String aFilePath) throws Exception;
    }

}
