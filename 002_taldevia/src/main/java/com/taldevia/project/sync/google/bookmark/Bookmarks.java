/*
 * Holds a parsed bookmarks document: checksum and version at the top, and under 'roots' a
 * sync_transaction_version plus up to three bookmark trees named bookmark_bar, other and synced.
 * The JsonNode constructor and export use the same layout, so a tree absent on read stays null and
 * is omitted on write. find and log visit the three trees in a fixed order and delegate the work
 * to Bookmark.
 */
package com.taldevia.project.sync.google.bookmark;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.IOException;

@JsonDeserialize(using=BookmarksDeserializer.class)
@JsonSerialize(using=BookmarksSerializer.class)
public class Bookmarks
{
  private String checksum = null;
  private String version = null;
  private String sync_transaction_version = null;
  private Bookmark bookmark_bar = null;
  private Bookmark other = null;
  private Bookmark synced = null;

  public Bookmarks()
  {
    
  }
  
  /**
   * A document without 'roots' leaves all three trees and sync_transaction_version null. Each tree
   * is built only when its key is present.
   */
  public Bookmarks(final JsonNode node)
  {
    this.checksum = JSONUtil.getString(node, "checksum");
    this.version = JSONUtil.getString(node, "version");
    
    final JsonNode rootNode = node.get("roots");
    if (rootNode != null)
    {
      this.sync_transaction_version = JSONUtil.getString(rootNode, "sync_transaction_version");
      final JsonNode bookmark_barNode = rootNode.get("bookmark_bar");
      if (bookmark_barNode != null)
      {
        this.bookmark_bar = new Bookmark(bookmark_barNode);
      }
      final JsonNode otherNode = rootNode.get("other");
      if (otherNode != null)
      {
        this.other = new Bookmark(otherNode);
      }
      final JsonNode syncedNode = rootNode.get("synced");
      if (syncedNode != null)
      {
        this.synced = new Bookmark(syncedNode);
      }
    }
  }

  /**
   * Exporte les Bookmarks dans le générateur JSON
   * @param jgen
   * @throws JsonGenerationException
   * @throws IOException
   */
  public void export(final JsonGenerator jgen) throws JsonGenerationException, IOException
  {
    // The 'roots' object is written even when every tree is null. sync_transaction_version goes
    // inside it, matching where the constructor reads it.
    jgen.writeStartObject();

    JSONUtil.setString(jgen, "checksum", this.checksum);
    JSONUtil.setString(jgen, "version", this.version);
    
    jgen.writeObjectFieldStart("roots");
    
    JSONUtil.setString(jgen, "sync_transaction_version", this.sync_transaction_version);

    // Each tree writes under the field name passed to Bookmark.export, so a null tree produces no
    // key at all.
    if (this.bookmark_bar != null)
    {
      this.bookmark_bar.export(jgen, "bookmark_bar");
    }
    if (this.other != null)
    {
      this.other.export(jgen, "other");
    }
    if (this.synced != null)
    {
      this.synced.export(jgen, "synced");
    }
    
    jgen.writeEndObject();
    
    jgen.writeEndObject();
  }
  
  /**
   * Affiche l'arborescence des favoris
   * @param aFolderOnly
   */
  public void log(final boolean aFolderOnly)
  {
    if (this.bookmark_bar != null)
    {
      // Each tree is logged from depth 0, one after another.
      this.bookmark_bar.log(0, aFolderOnly);
    }
    if (this.other != null)
    {
      this.other.log(0, aFolderOnly);
    }
    if (this.synced != null)
    {
      this.synced.log(0, aFolderOnly);
    }
  }  
  
  /**
   * Searches bookmark_bar, then other, then synced, and returns the first match. A name present in
   * several trees therefore resolves to the bookmark_bar one. The result is null when no tree has
   * the name or all trees are null.
   */
  public Bookmark find(final String aName)
  {
    Bookmark foundBookmark = (this.bookmark_bar != null) ? this.bookmark_bar.find(aName) : null;
    if (foundBookmark != null)
    {
      return foundBookmark;
    }
    else
    {
      foundBookmark = (this.other != null) ? this.other.find(aName) : null;
      if (foundBookmark != null)
      {
        return foundBookmark;
      }
      else
      {
        foundBookmark = (this.synced != null) ? this.synced.find(aName) : null;
        if (foundBookmark != null)
        {
          return foundBookmark;
        }
      }
    }
    
    return null;
  }

  public String getChecksum()
  {
    return checksum;
  }

  public void setChecksum(String checksum)
  {
    this.checksum = checksum;
  }

  public String getVersion()
  {
    return version;
  }

  public void setVersion(String version)
  {
    this.version = version;
  }

  public String getSync_transaction_version()
  {
    return sync_transaction_version;
  }

  public void setSync_transaction_version(String sync_transaction_version)
  {
    this.sync_transaction_version = sync_transaction_version;
  }

  public Bookmark getBookmark_bar()
  {
    return bookmark_bar;
  }



  public void setBookmark_bar(Bookmark bookmark_bar)
  {
    this.bookmark_bar = bookmark_bar;
  }



  public Bookmark getOther()
  {
    return other;
  }



  public void setOther(Bookmark other)
  {
    this.other = other;
  }



  public Bookmark getSynced()
  {
    return synced;
  }



  public void setSynced(Bookmark synced)
  {
    this.synced = synced;
  }

  

}
