/*
 * Pairs a file modification kind with a file path, and groups lists of such pairs by kind. The
 * three static methods share one pattern: they bucket the input into a TreeMap keyed by the change
 * kind, so keys come out in FileModificationType's natural order. Each returns null, not an empty
 * map, when CollectionUtil.isEmptyOrNull accepts the input.
 */
package com.taldevia.util.file.watcher;

import com.taldevia.util.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Change {

    private final FileModificationType change;
    private final String filePath;
    
    public Change(FileModificationType aChange,
            String aFilePath){
        change = aChange;
        filePath = aFilePath;
    }

    /**
     * @return the change
     */
    public FileModificationType getChange() {
        return change;
    }
    
    /**
     * @return the filePath
     */
    public String getFilePath() {
        return filePath;
    }
    
    public static Map<FileModificationType,List<Change>> getMap(List<Change> aChanges){
        if(!CollectionUtil.isEmptyOrNull(aChanges)){
            Map<FileModificationType,List<Change>> aChangeMap =
                    new TreeMap<FileModificationType,List<Change>>();
            for(Change aChange : aChanges){
                // A kind gets a key only when a change of that kind occurs, so no key ever maps to
                // an empty list; each list keeps input order.
                if(!aChangeMap.containsKey(aChange.getChange()))
                    aChangeMap.put(aChange.getChange(), new ArrayList<Change>());
                aChangeMap.get(aChange.getChange()).add(aChange);
            }
            return aChangeMap;
        }
        // Callers must check for null here.
        return null;
    }
    
    /**
     * Same grouping as getMap, but each bucket holds only the file paths.
     */
    public static Map<FileModificationType,List<String>> getPathMap(List<Change> aChanges){
        if(!CollectionUtil.isEmptyOrNull(aChanges)){
            Map<FileModificationType,List<String>> aChangeMap =
                    new TreeMap<FileModificationType,List<String>>();
            for(Change aChange : aChanges){
                if(!aChangeMap.containsKey(aChange.getChange()))
                    aChangeMap.put(aChange.getChange(), new ArrayList<String>());
                aChangeMap.get(aChange.getChange()).add(aChange.getFilePath());
            }
            return aChangeMap;
        }
        return null;
    }
    
    public static Map<FileModificationType,List<String>> getPathMap(List<Change> aChanges,
            String aDirectoryPath){
        if(!CollectionUtil.isEmptyOrNull(aChanges)){
            Map<FileModificationType,List<String>> aChangeMap =
                    new TreeMap<FileModificationType,List<String>>();
            for(Change aChange : aChanges){
                if(!aChangeMap.containsKey(aChange.getChange()))
                    aChangeMap.put(aChange.getChange(), new ArrayList<String>());
                // Only the length of aDirectoryPath is used, and the prefix text is not compared;
                // one more character is dropped for the separator. With directory "/data" (length
                // 5) and path "/data/a.txt", substring(6) gives "a.txt".
                aChangeMap.get(aChange.getChange()).add(aChange.getFilePath().substring(
                        aDirectoryPath.length()+1,aChange.getFilePath().length()));
            }
            return aChangeMap;
        }
        return null;
    }

    @Override
    public String toString() {
        return "change(" + change + "), filePath(" + filePath + ")";
    }
    
}
