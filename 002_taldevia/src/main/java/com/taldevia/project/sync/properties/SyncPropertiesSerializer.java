/*
 * Jackson serializer that hands the whole output to the value's export method. It opens no
 * enclosing object itself, so whatever export writes is the full JSON for the value.
 */
package com.taldevia.project.sync.properties;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class SyncPropertiesSerializer extends JsonSerializer<SyncProperties>
{
	@Override
	public void serialize(SyncProperties value, JsonGenerator jgen, SerializerProvider aSerializer) throws IOException,  JsonProcessingException
    {
		// A null value writes nothing, not even a JSON null.
		if (value != null)
			value.export(jgen);
    }
}
