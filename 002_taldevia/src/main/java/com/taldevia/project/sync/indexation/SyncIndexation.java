/*
 * Holds a record of file changes grouped by modification type, plus a sorted set of paths, and
 * converts that record to and from JSON. load reads a file through an ObjectMapper, which Jackson
 * routes to the deserializer named in the annotations. format goes the other way with indented
 * output, and the static export writes that text to a file. The instance export writes only the
 * "changes" and "paths" array fields, so its caller must open and close the enclosing JSON object
 * around it.
 */
package com.taldevia.project.sync.indexation;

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
import com.taldevia.util.file.watcher.FileModificationType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

@JsonDeserialize(using = SyncIndexationDeserializer.class)
@JsonSerialize(using = SyncIndexationSerializer.class)
public class SyncIndexation
{
	/**
	 * A TreeMap keyed by an enum iterates in the enum's declaration order; each list keeps input
	 * order and may hold duplicate paths.
	 */
	private final Map<FileModificationType, List<String>> changeMap;
	/**
	 * A TreeSet sorts paths and drops duplicates, so exported paths always come out in ascending
	 * string order.
	 */
	private final Set<String> paths;
	
	public SyncIndexation()
	{
		this.changeMap = new TreeMap<FileModificationType, List<String>>();
		this.paths = new TreeSet<String>();
	}
	
	public SyncIndexation(JsonNode aNode)
	{
		this.changeMap = new TreeMap<FileModificationType, List<String>>(); 
		// A missing "changes" key yields null and is skipped; a present value that is not an array
		// fails the cast.
		ArrayNode aJSONChanges = (ArrayNode) aNode.get("changes");
		if (aJSONChanges != null && aJSONChanges.size() > 0)
		{
			for (int index=0; index<aJSONChanges.size(); index++)
			{
				JsonNode aJSONChange = aJSONChanges.get(index);
				// valueOf throws IllegalArgumentException for any name that is not an enum
				// constant, which aborts the whole parse.
				FileModificationType aChange = FileModificationType.valueOf(aJSONChange.get("change").asText());
				String aPath = aJSONChange.get("path").asText();
				
				// The first path seen for a type creates its list, so two entries with the same
				// change value end up in one list in input order.
				if (!changeMap.containsKey(aChange))
					changeMap.put(aChange, new ArrayList<String>());
				
				changeMap.get(aChange).add(aPath);
			}
		}
		
		this.paths = new TreeSet<String>(); 
		ArrayNode aJSONPaths = (ArrayNode) aNode.get("paths");
		if (aJSONPaths != null && aJSONPaths.size() > 0)
		{
			for (int index=0; index<aJSONPaths.size(); index++)
			{
				JsonNode aJSONPath = aJSONPaths.get(index);
				String aPath = aJSONPath.asText();
				paths.add(aPath);
			}
		}
	}
	
	public void export(JsonGenerator jgen) throws IOException
    {
		jgen.writeArrayFieldStart("changes");
		// Flattens the map back into one object per path, grouped by type in enum order, so the
		// input's interleaving of types is not kept.
		for (FileModificationType aChange: getChangeMap().keySet()) 
		{
			for (String aPath: getChangeMap().get(aChange)) 
			{
				jgen.writeStartObject();
				jgen.writeStringField("change", aChange.name());
				jgen.writeStringField("path", aPath);
				jgen.writeEndObject();
			}
		}
        jgen.writeEndArray();
        jgen.writeArrayFieldStart("paths");
        for (String aPath: getPaths())
        	jgen.writeString(aPath);
        jgen.writeEndArray();
    }

	public Map<FileModificationType, List<String>> getChangeMap()
	{
		return changeMap;
	}

	public Set<String> getPaths()
	{
		return paths;
	}
	
	public static SyncIndexation load(String aFilePath) throws JsonParseException, JsonMappingException, IOException
	{
		ObjectMapper mapper = new ObjectMapper();
		return mapper.readValue(new File(aFilePath), SyncIndexation.class);
	}
	
	public static void export(SyncIndexation data, String aFilePath) throws JsonProcessingException, Exception
	{
		FileUtil.setContent(aFilePath, SyncIndexation.format(data));
	}
	
	public static String format(SyncIndexation data) throws JsonProcessingException, Exception
	{
		ObjectMapper mapper = new ObjectMapper();
	    // Turns on pretty-printing so the exported file is indented and readable.
	    mapper.configure(SerializationFeature.INDENT_OUTPUT, true);
        return mapper.writeValueAsString(data);
	}
}
