/*
 * Reads the whole JSON value into a tree and passes it to the Indexation constructor, turning any
 * failure while building it into a Jackson parse error.
 */
package com.taldevia.util.file.watcher;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class IndexationDeserializer extends JsonDeserializer<Indexation>{
    
	public Indexation deserialize(JsonParser jp, DeserializationContext ctxt)
    		    throws IOException, JsonProcessingException {
        
		// Reading the tree consumes the full current value, including nested objects.
		JsonNode node = jp.getCodec().readTree(jp);
    	try {
	     	return new Indexation(node);
	    }
	    catch(Exception e) {
	    	// The location is null and the original exception is kept as the cause.
	    	throw new JsonParseException(e.getMessage(),null,e);
	    }
    }
}
