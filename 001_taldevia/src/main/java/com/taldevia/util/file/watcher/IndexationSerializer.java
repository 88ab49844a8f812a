/*
 * Jackson serializer that writes an Indexation as JSON by passing the generator to the object's
 * own export method, and writes nothing for a null value.
 */
package com.taldevia.util.file.watcher;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.io.IOException;

@DartIgnore
public class IndexationSerializer extends JsonSerializer<Indexation> {

	@Override
	public void serialize(Indexation value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
		if(value==null) {
			return;
		}
		// The JSON layout is decided entirely by Indexation.export, not by this class.
		value.export(jgen);
	}
}
