/*
 * Holds one node of a bookmark tree, either a folder with child nodes or a URL entry. The JsonNode
 * constructor reads the string fields and recurses into the children array. export(JsonGenerator,
 * String) writes the same keys back with the same nesting, so a tree that was read can be written
 * out again. export(StringBuilder, int) renders the tree as nested DT/DL HTML markup, log prints
 * names, find searches depth first, and createFolder and createUrl grow the tree.
 */
package com.taldevia.project.sync.google.bookmark;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Bookmark
{
  private String date_added = null;
  private String date_modified = null;
  private String id = null;
  private String name = null;
  private String sync_transaction_version = null;
  private BookmarkType type = null;
  private String url = null;
  /**
   * Never null and owned by this node; getChildren returns this same list, so callers that change
   * it change the tree.
   */
  private final List<Bookmark> children = new ArrayList<Bookmark>();

  public Bookmark()
  {
    
  }
  
  public Bookmark(final JsonNode node)
  {
    this.date_added = JSONUtil.getString(node, "date_added");
    this.date_modified = JSONUtil.getString(node, "date_modified");
    this.id = JSONUtil.getString(node, "id");
    this.name = JSONUtil.getString(node, "name");
    this.sync_transaction_version = JSONUtil.getString(node, "sync_transaction_version");

    // The stored name is matched upper-cased, so "folder" becomes FOLDER. A missing type key gives
    // null and toUpperCase throws, and any other name makes valueOf throw
    // IllegalArgumentException.
    this.type = BookmarkType.valueOf(JSONUtil.getString(node, "type").toUpperCase());
    
    this.url = JSONUtil.getString(node, "url");
    
    // Each element is parsed recursively and kept in array order; a missing or empty array leaves
    // children empty.
    final ArrayNode childrenNode = (ArrayNode)node.get("children");
    if ((childrenNode != null) && (childrenNode.size() > 0))
    {
      for (int index = 0; index < childrenNode.size(); index++)
      {
        final JsonNode bookmarkNode = childrenNode.get(index); 
        final Bookmark bookmark = new Bookmark(bookmarkNode);
        this.children.add(bookmark);       
      }
    }
  }

  /**
   * Retourne la valeur de l'url TALDEVIA décoder
   * @return
   */
  public String getTaldeviaValue()
  {
    // Only URL nodes carry a value: the prefix length is cut off and the rest URL-decoded, the
    // inverse of setTaldeviaValue. For example, "a b" is stored as the prefix plus "a+b" and
    // decodes back to "a b".
    if (this.type == BookmarkType.URL)
    {
      return URLDecoder.decode(this.url.substring(BookmarkSync.URL_PREFIX.length(), this.url.length()));
    }
    else
    {
      return null;      
    }
  }

  /**
   * Replaces url with the prefix followed by the form-encoded value; type is left unchanged, and
   * getTaldeviaValue returns the value only while the type is URL.
   */
  public void setTaldeviaValue(final String aValue)
  {
    this.url = BookmarkSync.URL_PREFIX + URLEncoder.encode(aValue);
  }

  /**
   * Appends this node on a new line indented by level tabs plus one. A folder writes its H3 title,
   * opens a DL block, renders each child at level+1 and then closes the block; any other type
   * becomes a single A link. Name and url are inserted as they are.
   */
  public void export(final StringBuilder buffer, final int level)
  {
    String indent = "";
    for (int i = 0; i < level; i++)
    {
      indent = indent + "\t";
    }
    
    if (this.type == BookmarkType.FOLDER)
    {
      buffer.append("\n" +  indent + "\t<DT><H3>" + this.name + "</H3>");
      buffer.append("\n" +  indent + "\t<DL><p>");
      
      for (Bookmark bookmark : this.children)
      {
        bookmark.export(buffer, level+1);
      }
      
      buffer.append("\n" +  indent + "\t</DL><p>");
    }
    else
    {
      buffer.append("\n" +  indent + "\t<DT><A HREF=\"" + this.url + "\">" + this.name + "</A>");
    }
  }

  /**
   * Exporte le Bookmark dans le générateur JSON
   * @param jgen
   * @param aFieldName
   * @throws JsonGenerationException
   * @throws IOException
   */
  public void export(final JsonGenerator jgen, final String aFieldName) throws JsonGenerationException, IOException
  {
    // With a field name, the object is nested under that key of the enclosing object; children
    // pass null because array elements have no key.
    if (aFieldName != null)
    {
      jgen.writeObjectFieldStart(aFieldName);
    }
    else
    {
      jgen.writeStartObject();
    }    
        
    JSONUtil.setString(jgen, "date_added", this.date_added);
    JSONUtil.setString(jgen, "date_modified", this.date_modified);
    JSONUtil.setString(jgen, "id", this.id);
    JSONUtil.setString(jgen, "name", this.name);
    JSONUtil.setString(jgen, "sync_transaction_version", this.sync_transaction_version);
    // Written lower-cased, the form the constructor upper-cases again when reading; null fields
    // above are skipped by setString.
    JSONUtil.setString(jgen, "type", this.type.name().toLowerCase());
    JSONUtil.setString(jgen, "url", this.url);
    
    // The children key is left out when the list is empty, and the constructor reads that back as
    // an empty list.
    if ((this.children != null) && (this.children.size() > 0))
    {
      jgen.writeArrayFieldStart("children");
        
      for (final Bookmark bookmark: this.children)
      {
        bookmark.export(jgen, null);
      }
    
      jgen.writeEndArray();
    }
  
    // Closes the object whichever way it was opened above.
    jgen.writeEndObject();
  }

  /**
   * Affiche l'arborescence des favoris
   * @param level
   * @param folderOnly
   */
  public void log(final int level, final boolean folderOnly)
  {
    String tabulation = "";
    for (int i = 0; i < level; i++)
    {
      tabulation = tabulation + "\t";
    }
    System.out.println(tabulation + this.getName());
    for (Bookmark bookmark : this.children)
    {
      if ((!folderOnly) || (bookmark.getType() == BookmarkType.FOLDER))
      {
        bookmark.log(level + 1, folderOnly);
      }        
    }
  }
    
  /**
   * Pre-order and case-insensitive: checks this node first, then each child's subtree in list
   * order, and returns the first match or null.
   */
  public Bookmark find(final String aName)
  {
    if (this.getName().equalsIgnoreCase(aName))
    {
      return this;
    }
    else
    {
      for (Bookmark bookmark : this.children)
      {
        final Bookmark foundBookmark = bookmark.find(aName);
        if (foundBookmark != null)
        {
          return foundBookmark;
        }        
      }
      return null;
    }    
  }

  public void clear()
  {
    this.children.clear();
  }
  
  /**
   * Appends the new folder at the end of children and returns it so the caller can fill it.
   */
  public Bookmark createFolder(final String aName)
  {
    final Bookmark bookmark = new Bookmark();
    bookmark.setType(BookmarkType.FOLDER);
    bookmark.setName(aName);
    this.children.add(bookmark);
    return bookmark;
  }
  
  /**
   * The given url goes through setTaldeviaValue, so the stored url gets the prefix and is encoded.
   */
  public Bookmark createUrl(final String aName, final String anUrl)
  {
    final Bookmark bookmark = new Bookmark();
    bookmark.setType(BookmarkType.URL);
    bookmark.setName(aName);
    bookmark.setTaldeviaValue(anUrl);
    this.children.add(bookmark);
    return bookmark;
  }

  public String getDate_added()
  {
    return date_added;
  }

  public void setDate_added(String date_added)
  {
    this.date_added = date_added;
  }

  public String getDate_modified()
  {
    return date_modified;
  }

  public void setDate_modified(String date_modified)
  {
    this.date_modified = date_modified;
  }

  public String getId()
  {
    return id;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getSync_transaction_version()
  {
    return sync_transaction_version;
  }

  public void setSync_transaction_version(String sync_transaction_version)
  {
    this.sync_transaction_version = sync_transaction_version;
  }

  public BookmarkType getType()
  {
    return type;
  }

  public void setType(BookmarkType type)
  {
    this.type = type;
  }

  public String getUrl()
  {
    return url;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public List<Bookmark> getChildren()
  {
    return children;
  }

  
}
