/*
 * Null-tolerant helpers for the bookmark JSON: getString returns a key's text, or null when the
 * key is absent, and setString writes a string field only for a non-null value, so an absent key
 * and a null field read and write the same way.
 */
package com.taldevia.project.sync.google.bookmark;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class JSONUtil
{
  public static String getString(final JsonNode aNode, final String aKey)
  {
    final JsonNode aValueNode = aNode.get(aKey);
    if (aValueNode != null)
    {
      return aValueNode.asText();
    }
    else
    {
      return null;
    }
  }

  public static void setString(final JsonGenerator jgen, final String aKey, final String aValue) throws JsonGenerationException, IOException
  {
    if (aValue != null)
    {
      jgen.writeStringField(aKey, aValue);
    }
  }

}
