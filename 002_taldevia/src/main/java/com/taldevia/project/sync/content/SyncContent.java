/*
 * Holds one sync state, an indexation plus an optional zipper string, and moves it between JSON
 * files and memory. load lets Jackson hand the parse to the deserializer class named on the type.
 * export(data, path) formats through the serializer class named on the type, with indented output.
 * The JsonNode constructor and the instance export method use the same layout, so a zipper written
 * as JSON null reads back as null.
 */
package com.taldevia.project.sync.content;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.taldevia.project.sync.indexation.SyncIndexation;
import com.taldevia.util.file.FileUtil;

import java.io.File;
import java.io.IOException;

@JsonDeserialize(using=SyncContentDeserializer.class)
@JsonSerialize(using=SyncContentSerializer.class)
public class SyncContent
{
  private SyncIndexation indexation = null;
  private String zipper = null;

  public SyncContent()
  {
    
  }
    
  /**
   * A missing indexation field yields an empty SyncIndexation, so an object built here never holds
   * a null indexation. A zipper that is absent or JSON null stays null.
   */
  public SyncContent(final JsonNode aNode)
  {
    final JsonNode aJSONIndexation = aNode.get("indexation");
    if (aJSONIndexation != null)
    {
      this.indexation = new SyncIndexation(aJSONIndexation);
    }
    else
    {
      this.indexation = new SyncIndexation();
    }
    final JsonNode aJSONZipper = aNode.get("zipper");
    if (aJSONZipper != null && !aJSONZipper.isNull())
    {
      this.zipper = aJSONZipper.asText();
    }
    else
    {
      this.zipper = null;
    }
  }

  /**
   * Requires a non-null indexation, which the no-arg constructor does not set. The indexation
   * object is opened and closed here, so indexation.export must write only its fields into it.
   */
  public void export(final JsonGenerator jgen) throws IOException
  {
    jgen.writeStartObject();
    
    jgen.writeObjectFieldStart("indexation");
    indexation.export(jgen);
    jgen.writeEndObject();
   
    jgen.writeStringField("zipper", this.zipper);
    jgen.writeEndObject();
  }

  public SyncIndexation getIndexation()
  {
    return this.indexation;
  }
  public void setIndexation(SyncIndexation indexation)
  {
    this.indexation = indexation;
  }
  public String getZipper()
  {
    return zipper;
  }
  public void setZipper(String zipper)
  {
    this.zipper = zipper;
  }
   
  public static SyncContent load(final String aFilePath) throws JsonParseException, JsonMappingException, IOException
  {
    final ObjectMapper mapper = new ObjectMapper();
    
    return mapper.readValue(new File(aFilePath), SyncContent.class);
  }

  public static void export(final SyncContent data, final String aFilePath) throws JsonProcessingException, Exception
  {
    FileUtil.setContent(aFilePath, format(data));
  }

  public static String format(final SyncContent data) throws JsonProcessingException, Exception
  {
    final ObjectMapper mapper = new ObjectMapper();
    
    mapper.configure(SerializationFeature.INDENT_OUTPUT, true);
    
    return mapper.writeValueAsString(data);    
  }
  
}
