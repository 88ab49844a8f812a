/*
 * Captures a snapshot of files, with one fingerprint per file (its size or the MD5 of its content)
 * and the time the snapshot finished. getChanges compares two snapshots into a list of Change
 * entries. A snapshot either rescans a directory on each index() call or fingerprints a fixed set
 * of paths that the caller supplies. Snapshots round-trip through JSON: export writes paths
 * relative to the directory and the JsonNode constructor prepends the directory again. The
 * annotations route Jackson to IndexationSerializer and IndexationDeserializer.
 */
package com.taldevia.util.file.watcher;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.taldevia.util.file.FileUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.commons.codec.digest.DigestUtils;

@JsonDeserialize(using = IndexationDeserializer.class)
@JsonSerialize(using = IndexationSerializer.class)
public class Indexation {

    private final FingerPrintType printType;
    private final String directoryPath;
    /**
     * This is a sorted TreeSet in directory mode and after JSON loading. In fixed-path mode it is
     * the caller's own set, which index() reads but never clears.
     */
    private final Set<String> paths;
    /**
     * Keys are the same full path strings as in paths. index() overwrites entries but never
     * removes them, and every reader iterates paths, so prints left over from vanished files are
     * never reached.
     */
    private final Map<String,String> prints = new TreeMap<String,String>();
    /**
     * Milliseconds since the epoch, taken when index() finishes. isModified compares file
     * modification times against it.
     */
    private long indexationTimestamp;
    
    public Indexation(FingerPrintType aPrintType,
            String aDirectoryPath){
        printType = aPrintType;
        directoryPath = aDirectoryPath;
        paths = new TreeSet<String>();
    }

    /**
     * directoryPath stays null, so index() keeps this path set instead of rescanning a directory.
     */
    public Indexation(FingerPrintType aPrintType,
            Set<String> aPaths){
        printType = aPrintType;
        directoryPath = null;
        paths = aPaths;
    }
    
    /**
     * Rebuilds a snapshot from the layout that export writes. Each stored path is joined to
     * directoryPath by plain concatenation: directory "/data" and path "/a.txt" give
     * "/data/a.txt".
     */
    public Indexation(JsonNode aNode){
        printType = FingerPrintType.valueOf(aNode.get("printType").asText());
        directoryPath = aNode.has("directoryPath") ?
                aNode.get("directoryPath").asText() : null;
        paths = new TreeSet<String>();
        indexationTimestamp = aNode.get("indexationTimestamp").asLong();
        ArrayNode aJSONPaths = (ArrayNode)aNode.get("prints");
        if(aJSONPaths != null && aJSONPaths.size() > 0){
            for(int pathIndex=0 ; pathIndex < aJSONPaths.size() ; pathIndex++){
                JsonNode aPathNode = aJSONPaths.get(pathIndex);
                String aPath = aPathNode.get("path").asText();
                if(directoryPath != null)
                    aPath = directoryPath+aPath;
                String aPathFingerPrint = aPathNode.get("print").asText();
                paths.add(aPath);
                prints.put(aPath, aPathFingerPrint);
            }
        }
    }
    
    public FingerPrintType getPrintType(){
        return printType;
    }
    
    public String getDirectoryPath(){
        return directoryPath;
    }
    
    public Set<String> getPaths(){
        return paths;
    }
    
    public String getPrint(String aPath){
        if(prints.containsKey(aPath))
            return prints.get(aPath);
        return null;
    }
    
    public long getIndexationTimestamp(){
        return indexationTimestamp;
    }
    
    /**
     * In directory mode the path set is replaced by a fresh listing that keeps regular files only.
     * Every path is then fingerprinted, and the timestamp is recorded last.
     */
    public void index() throws Exception{
        if(directoryPath != null){
            paths.clear();
            paths.addAll(FileUtil.getFilePathList(directoryPath,
                new FileFilter(){
                    @Override
                    public boolean accept(File aFile){
                        return aFile.isFile();
                    }
                },true));
        }
        for(String aPath : paths){
            prints.put(aPath, buildPrint(aPath));
        }
        indexationTimestamp = Calendar.getInstance().getTimeInMillis();
    }
    
    private String buildPrint(String aFilePath) throws Exception{
        switch(printType){
            // The length in bytes as decimal text, so a 1024-byte file prints as "1024".
            case SIZE : 
                return String.valueOf(new File(aFilePath).length());
            case MD5 :
                // This is the hex MD5 of the whole content, and try-with-resources closes the
                // stream even if hashing fails.
                try(FileInputStream anInputStream = new FileInputStream(aFilePath)){
                    return DigestUtils.md5Hex(anInputStream);
                }
            default :
                throw new Exception("Unhandled print type("+printType+")");
        }        
    }
    
    /**
     * The copy gets its own TreeSet and TreeMap filled with these entries, so either snapshot's
     * collections can change without affecting the other.
     */
    public Indexation copy(){
        Indexation anIndexation = new Indexation(printType,directoryPath);
        anIndexation.paths.clear();
        anIndexation.paths.addAll(paths);
        anIndexation.prints.putAll(prints);
        anIndexation.indexationTimestamp = indexationTimestamp;
        return anIndexation;
    }
    
    public void export(JsonGenerator jgen) throws IOException{
        jgen.writeStartObject();
        jgen.writeStringField("printType",getPrintType().name());
        if(getDirectoryPath() != null)
            jgen.writeStringField("directoryPath",getDirectoryPath());
        jgen.writeNumberField("indexationTimestamp", getIndexationTimestamp());
        jgen.writeArrayFieldStart("prints");
        for(String aPath : getPaths()){
            jgen.writeStartObject();
            if(getDirectoryPath() != null){
                // The directory prefix is cut off by its length, which relies on every stored path
                // starting with directoryPath: "/data/a.txt" under "/data" is written as "/a.txt".
                jgen.writeStringField("path", aPath.substring(
                    getDirectoryPath().length(),aPath.length()));
            }else{
                jgen.writeStringField("path", aPath);
            }
            jgen.writeStringField("print", getPrint(aPath));
            jgen.writeEndObject();
        }
        jgen.writeEndArray();
        jgen.writeEndObject();
    }

    public static List<Change> getChanges(Indexation aLastIndexation,
            Indexation aNewIndexation){
        return getChanges(aLastIndexation,aNewIndexation,null);
    }

    /**
     * Returns null, not an empty list, when there is no previous snapshot, which is why
     * FileWatcher checks for null. Deletions come first, then additions and modifications in the
     * iteration order of the new snapshot's paths.
     */
    public static List<Change> getChanges(Indexation aLastIndexation,
            Indexation aNewIndexation,
            FileWatcher aWatcher){
        if(aLastIndexation != null){
            List<Change> aChanges = new ArrayList<Change>();
            /** Deleted files **/
            for(String aPath : aLastIndexation.getPaths()){
                if(!aNewIndexation.getPaths().contains(aPath)){
                    aChanges.add(new Change(FileModificationType.DELETE,
                        aPath));
                }
            }
            /** Added and modified files **/
            for(String aPath : aNewIndexation.getPaths()){
                if(!aLastIndexation.getPaths().contains(aPath)){
                    aChanges.add(new Change(FileModificationType.ADD,
                        aPath));
                }else{
                    // When a watcher is given, its isModified is asked instead of the static rule,
                    // so a FileWatcher subclass can change how modification is judged.
                    if(aWatcher != null){
                        if(aWatcher.isModified(aPath,
                                aLastIndexation.getPrint(aPath), 
                                aNewIndexation.getPrint(aPath),
                                aLastIndexation.getIndexationTimestamp())){
                            aChanges.add(new Change(FileModificationType.MODIFY,
                                aPath));
                        }
                    }else{
                        if(isModified(aPath, 
                                aLastIndexation.getPrint(aPath), 
                                aNewIndexation.getPrint(aPath),
                                aLastIndexation.getIndexationTimestamp())){
                            aChanges.add(new Change(FileModificationType.MODIFY,
                                aPath));
                        }
                    }
                }
            }
            return aChanges;
        }
        return null;
    }
    
    public static boolean isModified(String aPath,
            String anOldPrint,
            String aNewPrint,
            long aLastCheckTimestamp){
        // The on-disk modification time is checked first. With the last scan at 1000 ms and the
        // file modified at 1500 ms, the file counts as modified even if its size or hash is
        // unchanged.
        if(new File(aPath).lastModified() > aLastCheckTimestamp){
            return true;
        }
        // Otherwise any fingerprint difference counts. With SIZE prints, this catches a size
        // change that the timestamp test did not.
        if(!aNewPrint.equals(anOldPrint)){
            return true;
        }
        return false;
    }
    
    /**
     * Jackson reads the file through the IndexationDeserializer named in the class annotation.
     */
    public static Indexation load(String aFilePath) 
            throws JsonParseException, JsonMappingException, IOException{
        ObjectMapper mapper = new ObjectMapper();
        Indexation data = 
                mapper.readValue(new File(aFilePath), Indexation.class);
        return data;
    }
    
    /**
     * Serializes through IndexationSerializer with indentation turned on, then writes the whole
     * text with FileUtil.setContent.
     */
    public static void export(Indexation data, String aFilePath) 
            throws JsonProcessingException, Exception{
        ObjectMapper mapper = 
                new ObjectMapper();
        mapper.configure(SerializationFeature.INDENT_OUTPUT, true);
        FileUtil.setContent(aFilePath, 
                mapper.writeValueAsString(data));
    }
    
    /**
     * Indexes a directory with MD5 prints and exports it, then loads that export and writes it
     * again to a second file, which exercises the full JSON round trip.
     */
    public static void main(String[] args) 
            throws JsonProcessingException, Exception{
        
        Indexation anIndexation = new Indexation(
                FingerPrintType.MD5, 
                "C:\\user\\neptuneosync_test\\data");
        anIndexation.index();
        
        export(anIndexation,
                "C:\\user\\neptuneosync_test\\received"+File.separatorChar+"indexation.json");
        
        export(load("C:\\user\\neptuneosync_test\\received"+File.separatorChar+"indexation.json"),
                "C:\\user\\neptuneosync_test\\received"+File.separatorChar+"indexation2.json");
        
    }
}
