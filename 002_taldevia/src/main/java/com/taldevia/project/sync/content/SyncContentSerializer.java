/*
 * Lets Jackson write a SyncContent by handing the generator to the value's own export method, so
 * the value decides its JSON layout; a null value writes nothing.
 */
package com.taldevia.project.sync.content;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class SyncContentSerializer extends JsonSerializer<SyncContent>
{

  @Override
  public void serialize(SyncContent value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException
  {
    if (value != null)
    {
      value.export(jgen);
    }
  }

}
