/*
 * Lets Jackson write a Bookmarks object by passing the generator to its export method; unlike
 * SyncContentSerializer it does not check for null, so value must be non-null.
 */
package com.taldevia.project.sync.google.bookmark;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class BookmarksSerializer extends JsonSerializer<Bookmarks>
{

  @Override
  public void serialize(final Bookmarks value, final JsonGenerator jgen, final SerializerProvider provider) throws IOException, JsonProcessingException
  {
    value.export(jgen);
  }

}
