/*
 * Jackson serializer that writes a SyncIndexation as one JSON object, with the value's own export
 * method filling in the fields between the opening and closing braces.
 */
package com.taldevia.project.sync.indexation;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class SyncIndexationSerializer extends JsonSerializer<SyncIndexation>
{
	@Override
	public void serialize(SyncIndexation value, JsonGenerator jgen, SerializerProvider aSerializer) throws IOException,  JsonProcessingException
    {
		// A null value writes nothing at all, not even a JSON null.
		if (value != null)
		{
			// The object is opened and closed here, so export must write only field entries and
			// not its own enclosing object.
			jgen.writeStartObject();
			value.export(jgen);
			jgen.writeEndObject();
		}
    }
}
