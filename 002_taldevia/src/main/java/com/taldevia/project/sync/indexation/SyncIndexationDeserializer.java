/*
 * Jackson deserializer for SyncIndexation: it reads the current JSON value as a tree and hands the
 * tree to the SyncIndexation constructor.
 */
package com.taldevia.project.sync.indexation;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class SyncIndexationDeserializer extends JsonDeserializer<SyncIndexation>{
    
	public SyncIndexation deserialize(JsonParser jp, DeserializationContext ctxt)
    		    throws IOException, JsonProcessingException {
        
		// This reads the whole value, object or array, at the parser's position into a JsonNode.
		JsonNode node = jp.getCodec().readTree(jp);
    	try {
	     	return new SyncIndexation(node);
	    }
	    catch(Exception e) {
	    	// Any failure while building the object is rethrown as a JsonParseException, which is
	    	// an IOException, with no location and the original exception as the cause.
	    	throw new JsonParseException(e.getMessage(),null,e);
	    }
    }
}
