/*
 * Holds sync exclusion settings as four string lists (file extensions, file names, directory
 * names, directory paths) kept under an "exclude" object, and converts them to and from JSON. load
 * and format hand the work to Jackson, which uses the annotated serializer and deserializer
 * classes. The static export writes the formatted text to a file. SyncProperties.export writes the
 * complete enclosing object itself. Exclude.export writes only array fields, into an object its
 * caller has already opened.
 */
package com.taldevia.project.sync.properties;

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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@JsonDeserialize(using = SyncPropertiesDeserializer.class)
@JsonSerialize(using = SyncPropertiesSerializer.class)
public class SyncProperties 
{
	/**
	 * Never null: an absent "exclude" key still gets an empty Exclude, so callers can read the
	 * lists without checks.
	 */
	private final Exclude exclude;
	
	public SyncProperties()
	{
		this.exclude = new Exclude();
	}
	
	public SyncProperties(JsonNode aNode)
	{
		// Only an absent key takes the else branch; an explicit JSON null arrives as a NullNode,
		// whose get calls return null, so every list stays empty.
		JsonNode aJSONExclude = aNode.get("exclude");
		if (aJSONExclude != null)
			this.exclude = new Exclude(aJSONExclude);
		else
			this.exclude = new Exclude();
	}
	
	public void export(JsonGenerator jgen) throws IOException
    {
        // Order matters: the outer object opens first, then "exclude" opens, Exclude adds its
        // arrays, and the two closes end the inner object before the outer one.
        jgen.writeStartObject();
        jgen.writeObjectFieldStart("exclude");
        getExclude().export(jgen);
        jgen.writeEndObject();
        jgen.writeEndObject();
    }
    
	
	
	public static SyncProperties load(String aFilePath) throws JsonParseException, JsonMappingException, IOException
	{
		ObjectMapper mapper = new ObjectMapper();
		return mapper.readValue(new File(aFilePath), SyncProperties.class);
	}
	
	public static void export(SyncProperties data, String aFilePath) throws JsonProcessingException, Exception
	{
		FileUtil.setContent(aFilePath, SyncProperties.format(data));
	}
	
	public static String format(SyncProperties data) throws JsonProcessingException, Exception
	{
		ObjectMapper mapper = new ObjectMapper();
	    mapper.configure(SerializationFeature.INDENT_OUTPUT, true);
        return mapper.writeValueAsString(data);
	}

	public Exclude getExclude()
	{
		return exclude;
	}
	
	public static class Exclude 
	{
		/**
		 * Plain ArrayLists keep file order and duplicates, unlike the sorted set in
		 * SyncIndexation.
		 */
		private final List<String> fileExtensions;
		private final List<String> fileNames;
		private final List<String> directoryNames;
		private final List<String> directoryPaths;
		
		public Exclude()
		{
			this.fileExtensions = new ArrayList<String>();
			this.fileNames = new ArrayList<String>();
			this.directoryNames = new ArrayList<String>();
			this.directoryPaths = new ArrayList<String>();
		}
		
		public Exclude(JsonNode aNode)
		{
			// Runs the no-arg constructor first so all four lists exist before the loops; any key
			// that is missing or empty leaves its list empty.
			this();
			// JSON keys are hyphenated, unlike the field names; a value that is not an array fails
			// the cast.
			ArrayNode aJSONFileExtensions = (ArrayNode) aNode.get("file-extensions");
			if (aJSONFileExtensions != null && aJSONFileExtensions.size() > 0)
			{
				for (int index=0; index<aJSONFileExtensions.size(); index++)
				{
					JsonNode aJSONFileExtension = aJSONFileExtensions.get(index);
					// asText turns a non-text element into its text form, so the number 5 is
					// stored as "5".
					String anExtension = aJSONFileExtension.asText();
					fileExtensions.add(anExtension);
				}
			}
			
			ArrayNode aJSONFileNames = (ArrayNode) aNode.get("file-names");
			if (aJSONFileNames != null && aJSONFileNames.size() > 0)
			{
				for (int index=0; index<aJSONFileNames.size(); index++)
				{
					JsonNode aJSONFileName = aJSONFileNames.get(index);
					String aName = aJSONFileName.asText();
					fileNames.add(aName);
				}
			}
			
			ArrayNode aJSONDirectoryNames = (ArrayNode) aNode.get("directory-names");
			if (aJSONDirectoryNames != null && aJSONDirectoryNames.size() > 0)
			{
				for (int index=0; index<aJSONDirectoryNames.size(); index++)
				{
					JsonNode aJSONDirectoryName = aJSONDirectoryNames.get(index);
					String aName = aJSONDirectoryName.asText();
					directoryNames.add(aName);
				}
			}
			
			ArrayNode aJSONDirectoryPaths = (ArrayNode) aNode.get("directory-paths");
			if (aJSONDirectoryPaths != null && aJSONDirectoryPaths.size() > 0)
			{
				for (int index=0; index<aJSONDirectoryPaths.size(); index++)
				{
					JsonNode aJSONDirectoryPath = aJSONDirectoryPaths.get(index);
					String aPath = aJSONDirectoryPath.asText();
					directoryPaths.add(aPath);
				}
			}
		}
		
		/**
		 * Always writes all four arrays, empty ones included, in fixed order, so exported files
		 * carry every key.
		 */
		public void export(JsonGenerator jgen) throws IOException
	    {
	        jgen.writeArrayFieldStart("file-extensions");
	        for (String anExtension: this.fileExtensions)
	        	jgen.writeString(anExtension);
	        jgen.writeEndArray();
	        jgen.writeArrayFieldStart("file-names");
	        for (String aName: this.fileNames)
	        	jgen.writeString(aName);
	        jgen.writeEndArray();
	        jgen.writeArrayFieldStart("directory-names");
	        for (String aName: this.directoryNames)
	        	jgen.writeString(aName);
	        jgen.writeEndArray();
	        jgen.writeArrayFieldStart("directory-paths");
	        for (String aPath: this.directoryPaths)
	        	jgen.writeString(aPath);
	        jgen.writeEndArray();
	    }
		

		/**
		 * Returns the live list rather than a copy; changes made through it show up in the next
		 * export.
		 */
		public List<String> getFileExtensions()
		{
			return fileExtensions;
		}

		public List<String> getFileNames()
		{
			return fileNames;
		}

		public List<String> getDirectoryNames()
		{
			return directoryNames;
		}

		public List<String> getDirectoryPaths()
		{
			return directoryPaths;
		}
	}
}
