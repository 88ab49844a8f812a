/*
 * Builds a snapshot of the files under one directory, mapping each file's path relative to that
 * directory to a fingerprint (the raw bytes, the size or an MD5), and compares two snapshots to
 * find deleted, added and modified files. A snapshot is filled by index(), which also sets the
 * timestamp that isIndexed() and the comparison methods require. It can be saved as JSON and read
 * back: export(JsonGenerator) writes the same field names that the JsonNode constructor reads.
 * getChanges treats its first snapshot as the source and its second as the destination, asMap
 * groups the result by kind, and synchronize deletes and copies files so the destination directory
 * follows the source.
 */
package com.taldevia.util.file.watcher;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.taldevia.lang.JavaInterface;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.Util;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.string.StringUtil;

import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

@JsonDeserialize(using = IndexationDeserializer.class)
@JsonSerialize(using = IndexationSerializer.class)
@DartIgnore
public class Indexation {
	public final static Logger logger = Util.getLogger(Indexation.class);
	private final FingerPrintType printType;
	private final String directoryPath;
	private final FileFilter fileFilter;
	/**
	 * Holds the same paths as the key set of prints, sorted by the TreeSet, so export and the
	 * comparisons walk paths in order.
	 */
	private final Set<String> keys;
	/**
	 * Relative path to fingerprint string; the format of the string depends on printType.
	 */
	private final Map<String, String> prints;
	/**
	 * Zero means no index has been built; index() sets it to the wall-clock milliseconds at the
	 * end of a run.
	 */
	private long indexationTimestamp;
	
	/**
	 * A null filter means every regular file is indexed; the directory path is also the prefix cut
	 * from each found path to make its key.
	 */
	public Indexation(FingerPrintType aPrintType, String aDirectoryPath, FileFilter aFileFilter) {
		prints = new TreeMap<>();
		indexationTimestamp = 0;
		printType = aPrintType;
		directoryPath = aDirectoryPath;
		fileFilter = aFileFilter;
		keys = new TreeSet<>();
	}
	
	/**
	 * Rebuilds a snapshot from JSON in the layout written by export; printType and
	 * indexationTimestamp must be present, while directoryPath and prints may be missing, and the
	 * filter stays null so a later index() here accepts every file.
	 */
	public Indexation(JsonNode aNode) {
		prints = new TreeMap<>();
		indexationTimestamp = 0;
		fileFilter = null;
		this.printType = FingerPrintType.valueOf(aNode.get("printType").asText());
		if(aNode.has("directoryPath")) {
			directoryPath = aNode.get("directoryPath").asText();
		} else {
			directoryPath = null;
		}
		keys = new TreeSet<>();
		this.indexationTimestamp = aNode.get("indexationTimestamp").asLong();
		ArrayNode aJSONPaths = (ArrayNode)aNode.get("prints");
		// With no prints the snapshot is empty, yet it still counts as indexed if the stored
		// timestamp is positive.
		if(aJSONPaths == null || aJSONPaths.size()<=0) {
			return;
		}
		for(int pathIndex=0; pathIndex<aJSONPaths.size(); pathIndex++) {
			JsonNode aPathNode = aJSONPaths.get(pathIndex);	
			String aKey = aPathNode.get("key").asText();
			String aPathFingerPrint = aPathNode.get("print").asText();
			keys.add(aKey);
			prints.put(aKey, aPathFingerPrint);
		}
	}

	public FingerPrintType getPrintType() {
		return printType;
	}

	public String getDirectoryPath() {
		return directoryPath;
	}

	public Set<String> getKeys() {
		return keys;
	}
	
	/**
	 * Returns null for a path that is not in this snapshot.
	 */
	public String getPrint(String aPath) {
		if(prints.containsKey(aPath)) {
			return prints.get(aPath);
		} else {
			return null;
		}
	}
	
	public long getIndexationTimestamp() {
		return indexationTimestamp;
	}
	
	/**
	 * A snapshot counts as indexed only when its timestamp is positive.
	 */
	public boolean isIndexed() {
		if(indexationTimestamp>0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Old results are cleared first; if buildPrint throws partway, the maps hold only the files
	 * done so far and the timestamp keeps its earlier value.
	 */
	public void index() throws Exception {
		prints.clear();
		keys.clear();
		Set<String> aFilePathList = FileUtil.getFilePathList(this.directoryPath, (aFile) -> {
			if(aFile.isFile()) {
				if(fileFilter!=null) {
					return fileFilter.accept(aFile);
				} else {
					return true;
				}
			} else {
				return false;
			}
		}, true);
		for(String aFilePath : aFilePathList) {
			// The key is the path with the directory prefix cut off, e.g. directory "C:\a" and
			// file "C:\a\b\c.txt" give "\b\c.txt"; this needs each returned path to begin with
			// directoryPath exactly as given.
			String aKey = aFilePath.substring(directoryPath.length(), aFilePath.length());
			keys.add(aKey);
			prints.put(aKey, buildPrint(aFilePath));
		}
		// Taken after every print is built, so later lastModified checks compare file times
		// against the end of this run.
		indexationTimestamp = Calendar.getInstance().getTimeInMillis();
	}
	
	/**
	 * A BYTE print holds the whole file content as comma-separated text, so its length grows with
	 * the file; a type without a case here throws.
	 */
	private String buildPrint(String aFilePath) throws Exception {
		switch (this.printType) {
		case BYTE:
			return StringUtil.formatAsString(JavaInterface.getInstance().getIOInterface().getData(aFilePath), ',');
		case SIZE:
			return String.valueOf(JavaInterface.getInstance().getIOInterface().getSize(aFilePath));
		case MD5:
			return JavaInterface.getInstance().getIOInterface().md5(aFilePath);
		default:
			throw new Exception(new StringBuilder("Unhandled print type(").append(printType).append(")").toString());
		}
	}
	
	/**
	 * The copy gets its own key set and map, so a later index() on either instance leaves the
	 * other unchanged; the filter object is shared.
	 */
	public Indexation copy() {
		Indexation anIndexation = new Indexation(printType, directoryPath, fileFilter);
		anIndexation.keys.clear();
		anIndexation.keys.addAll(keys);
		anIndexation.prints.putAll(prints);
		anIndexation.indexationTimestamp = indexationTimestamp;
		return anIndexation;
	}
	
	/**
	 * Prints are written as an array of {key, print} objects in sorted key order; the field names
	 * must stay in step with the JsonNode constructor.
	 */
	public void export(JsonGenerator jgen) throws IOException {
        jgen.writeStartObject();
        jgen.writeStringField("printType", this.getPrintType().name());
        jgen.writeStringField("directoryPath", this.getDirectoryPath());
        jgen.writeNumberField("indexationTimestamp", this.getIndexationTimestamp());
        jgen.writeArrayFieldStart("prints");
        for (String aKey : getKeys()) {
        	jgen.writeStartObject();
        	jgen.writeStringField("key", aKey);
        	jgen.writeStringField("print", this.getPrint(aKey));
        	jgen.writeEndObject();
		}
        jgen.writeEndArray();
        jgen.writeEndObject();
	}
	
	/**
	 * With no watcher, the static isModified rule decides modifications.
	 */
	public static List<Change> getChanges(Indexation aSourceIndexation, Indexation aDestinationIndexation) throws Exception {
		return getChanges(aSourceIndexation, aDestinationIndexation, null);
	}
	
	/**
	 * Keys only in the destination become DELETE, keys only in the source become ADD, and keys in
	 * both become MODIFY if the check says so; deletions come first. Example: source {a, b} and
	 * destination {b, c} give DELETE c, ADD a, then b is checked.
	 */
	public static List<Change> getChanges(Indexation aSourceIndexation, Indexation aDestinationIndexation, FileWatcher aWatcher) throws Exception {
		if(!aSourceIndexation.isIndexed()) {
			throw new Exception("Source indexation not indexed");
		}
		if(!aDestinationIndexation.isIndexed()) {
			throw new Exception("Destination indexation not indexed");
		}
		List<Change> aChanges = new ArrayList<>();
		for (String aKey : aDestinationIndexation.getKeys()) {
			if(!aSourceIndexation.getKeys().contains(aKey)) {
				aChanges.add(new Change(FileModificationType.DELETE, aKey));
			}
		}
		for (String aKey : aSourceIndexation.getKeys()) {
			if(!aDestinationIndexation.getKeys().contains(aKey)) {
				aChanges.add(new Change(FileModificationType.ADD, aKey));
			} else {
				if(aWatcher!=null) {
					// The destination print is passed as the old one, the source print as the new
					// one, and the destination timestamp as the last check time.
					if(aWatcher.isModified(aKey, aDestinationIndexation.getPrint(aKey), aSourceIndexation.getPrint(aKey), aDestinationIndexation.getIndexationTimestamp())) {
						aChanges.add(new Change(FileModificationType.MODIFY, aKey));
					} 
				} else {
					if(isModified(aKey, aDestinationIndexation.getPrint(aKey), aSourceIndexation.getPrint(aKey), aDestinationIndexation.getIndexationTimestamp())) {
						aChanges.add(new Change(FileModificationType.MODIFY, aKey));
					} 
				}
			}
		}
		return aChanges;
	}
	
	/**
	 * True when the file's lastModified is later than the check time or when the two prints
	 * differ; aNewPrint must not be null. Example: equal prints, file time 1000 and check time
	 * 2000 give false.
	 */
	public static boolean isModified(String aPath, String anOldPrint, String aNewPrint, long aLastCheckTimestamp) {
		if(JavaInterface.getInstance().getIOInterface().getFile(aPath).lastModified()>aLastCheckTimestamp) {
			return true;
		} else if(!aNewPrint.equals(anOldPrint)) {
			return true;
		}
		return false;
	}
	
	public static Indexation load(String aFilePath) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		// Jackson picks the deserializer named by the class annotation.
		return mapper.readValue(JavaInterface.getInstance().getIOInterface().getFile(aFilePath), Indexation.class);
	}
	
	public static void export(Indexation data, String aFilePath) throws Exception {
		final ObjectMapper mapper = new ObjectMapper();
		// The snapshot is written as indented JSON through the annotated serializer.
		mapper.configure(SerializationFeature.INDENT_OUTPUT, true);
		FileUtil.setContent(aFilePath, mapper.writeValueAsString(data));
	}
	
	/**
	 * Every modification type gets an entry, empty if nothing matched, so callers can call get and
	 * loop without null checks; a null or empty list returns only empty sets.
	 */
	public static Map<FileModificationType, Set<String>> asMap(List<Change> aChanges) {
		Map<FileModificationType, Set<String>> aChangeMap = new TreeMap<>();
		for (FileModificationType aFileModificationType : FileModificationType.values()) {
			aChangeMap.put(aFileModificationType, new TreeSet<>());
		}
		if(CollectionUtil.isEmptyOrNull(aChanges)) {
			return aChangeMap;
		}
		for (Change aChange : aChanges) {
			Set<String> aLocalChanges = aChangeMap.get(aChange.getChange());
			aLocalChanges.add(aChange.getFilePath());
		}
		return aChangeMap;
	}
	
	public static Map<FileModificationType, Set<String>> getChangeMap(Indexation aSourceIndexation, Indexation aDestinationIndexation) throws Exception {
		return getChangeMap(aSourceIndexation, aDestinationIndexation, null);
	}
	
	public static Map<FileModificationType, Set<String>> getChangeMap(Indexation aSourceIndexation, Indexation aDestinationIndexation, FileWatcher aWatcher) throws Exception {
		return asMap(getChanges(aSourceIndexation, aDestinationIndexation, aWatcher));
	}
	
	public static void logChanges(Level aLevel, Indexation aSourceIndexation, Indexation aDestinationIndexation) throws Exception {
		logger.log(aLevel, new StringBuilder("Check changes between [").append(aSourceIndexation.getDirectoryPath()).append("] and [").append(aDestinationIndexation.getDirectoryPath()).append("]").toString());
		Map<FileModificationType, Set<String>> aChangeMap = getChangeMap(aSourceIndexation, aDestinationIndexation);
		// Each path is logged with the source directory as prefix, even deletions whose files
		// exist only in the destination.
		for (String deletion : aChangeMap.get(FileModificationType.DELETE)) {
			logger.log(aLevel, new StringBuilder("CHANGE:DELETION:").append(aSourceIndexation.getDirectoryPath()).append(deletion).toString());
		}
		for (String addition : aChangeMap.get(FileModificationType.ADD)) {
			logger.log(aLevel, new StringBuilder("CHANGE:ADDITION:").append(aSourceIndexation.getDirectoryPath()).append(addition).toString());
		}
		for (String modification : aChangeMap.get(FileModificationType.MODIFY)) {
			logger.log(aLevel, new StringBuilder("CHANGE:MODIFICATION:").append(aSourceIndexation.getDirectoryPath()).append(modification).toString());
		}
	}

	/**
	 * Applies the changes to the destination directory: deletions first, then copies of added and
	 * modified files from the source. Paths are joined by plain concatenation of directory and
	 * key. Neither snapshot is re-indexed here, so the destination's stored prints are out of date
	 * until index() runs again.
	 */
	public static void synchronize(Level aLevel, Indexation aSourceIndexation, Indexation aDestinationIndexation) throws Exception {
		logger.log(aLevel, new StringBuilder("Check changes between [").append(aSourceIndexation.getDirectoryPath()).append("] and [").append(aDestinationIndexation.getDirectoryPath()).append("]").toString());
		Map<FileModificationType, Set<String>> aChangeMap = getChangeMap(aSourceIndexation, aDestinationIndexation);
		
		for (String deletion : aChangeMap.get(FileModificationType.DELETE)) {
			FileUtil.deleteFile(new StringBuilder(String.valueOf(aDestinationIndexation.getDirectoryPath())).append(deletion).toString());
			logger.log(aLevel, new StringBuilder("CHANGE:DELETION:").append(aSourceIndexation.getDirectoryPath()).append(deletion).toString());
		}
		
		for (String addition : aChangeMap.get(FileModificationType.ADD)) {
			FileUtil.copyFile(new StringBuilder(String.valueOf(aSourceIndexation.getDirectoryPath())).append(addition).toString(), new StringBuilder(String.valueOf(aDestinationIndexation.getDirectoryPath())).append(addition).toString());
			logger.log(aLevel, new StringBuilder("CHANGE:ADDITION:").append(aSourceIndexation.getDirectoryPath()).append(addition).toString());
		}
		
		for (String modification : aChangeMap.get(FileModificationType.MODIFY)) {
			FileUtil.copyFile(new StringBuilder(String.valueOf(aSourceIndexation.getDirectoryPath())).append(modification).toString(), new StringBuilder(String.valueOf(aDestinationIndexation.getDirectoryPath())).append(modification).toString());
			logger.log(aLevel, new StringBuilder("CHANGE:MODIFICATION:").append(aSourceIndexation.getDirectoryPath()).append(modification).toString());
		}
	}

	/**
	 * Indexes two fixed directories with MD5 prints and logs their differences; any exception is
	 * logged rather than thrown.
	 */
	public static void main(String[] args) {
		try {
			Indexation aSourceIndexation = new Indexation(FingerPrintType.MD5, "C:\\test\\indexation\\source", null);
			Indexation aDestinationIndexation = new Indexation(FingerPrintType.MD5, "C:\\test\\indexation\\destination", null);
			aSourceIndexation.index();
			aDestinationIndexation.index();
			logChanges(Level.INFO, aSourceIndexation, aDestinationIndexation);
		} catch (Exception e) {
			Util.logError(logger, e);
		}
	}
}
