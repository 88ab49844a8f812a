/*
 * Stores a text blob inside a bookmark tree as bookmark URLs and reads it back. setContent loads
 * the bookmarks JSON and splits the text into URL-sized chunks. It then adds a timestamped export
 * folder under NEPTUNEOSYNC/<SOURCE> with time, source, count and line_N entries, repoints the
 * 'last' entry at it, and writes the sync folder to an export file. getContent walks the same
 * path: 'last' names the export folder, and 'count' says how many line_N entries to join. Source
 * names are upper-cased on both sides, so 'app' and 'APP' share a folder.
 */
package com.taldevia.project.sync.google.bookmark;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taldevia.util.date.DateUtil;
import com.taldevia.util.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BookmarkSync
{
  private static final String BOOKMARK_FOLDER_NEPTUNEOSYNC = "NEPTUNEOSYNC";
  private static final String BOOKMARK_URL_LAST = "last";
  private static final String BOOKMARK_URL_SOURCE = "source";
  private static final String BOOKMARK_URL_TIME = "time";
  private static final String BOOKMARK_URL_COUNT = "count";
  private static final String BOOKMARK_URL_LINE = "line";
  
  public static final String URL_PREFIX = "https://www.google.fr/?param=";
  /**
   * Chunk size left after the 29-character prefix: 2083 - 29 = 2054 characters per line entry.
   */
  public static final int MAX_URL_SIZE = 2083 - URL_PREFIX.length();
  
  //Replacement of line separator
  private static final char LINE_SEPARATOR_REPLACEMENT = '@';

  /**
   * Counter behind generateId, starting at 10000 and shared by every caller in the process.
   */
  private static int count = 10000;
    
  private static Bookmarks getBookmarks(final String aBookmarkPath) throws Exception
  {
    final ObjectMapper mapper = new ObjectMapper();
    
    return mapper.readValue(new File(aBookmarkPath), Bookmarks.class);
  }
  
  /**
   * Lit le hub
   * @param aBookmarkPath
   * @param aSource
   * @return
   * @throws Exception
   */
  public static String getContent(final String aBookmarkPath, final String aSource) throws Exception
  {
    final Bookmarks bookmarks = getBookmarks(aBookmarkPath);
    final String aSourceParameter = aSource.toUpperCase();
    
    // A missing sync folder, or a 'last' value that names no existing folder, ends in null; only a
    // missing source folder throws.
    final Bookmark aSyncFolder = bookmarks.find(BOOKMARK_FOLDER_NEPTUNEOSYNC);
    if (aSyncFolder != null)
    {
      //Recherche du dossier export
      final Bookmark aSourceFolder = aSyncFolder.find(aSourceParameter);
      if (aSourceFolder == null)
      {
        throw new Exception("No source folder found with name(" + aSourceParameter + ")");
      }
      
      //Recherche du dernier export
      final Bookmark bookmarkLast = aSourceFolder.find(BOOKMARK_URL_LAST);
      final String folderExportName = bookmarkLast.getTaldeviaValue();
      final Bookmark exportFolder = aSourceFolder.find(folderExportName);
      if (exportFolder != null)
      {
        final Bookmark bookmarkCount = exportFolder.find(BOOKMARK_URL_COUNT);
        final int count = Integer.parseInt(bookmarkCount.getTaldeviaValue());
        
        final StringBuilder buffer = new StringBuilder();
        
        // Chunks are joined in index order 0..count-1 with no separator, and a count of 0 gives an
        // empty string. Each '@' turns back into '\n', so content round-trips unchanged only if it
        // held no '@' when written.
        for (int i = 0; i < count; i++)
        {
          System.out.println(i);
          final Bookmark bookmarkLine = exportFolder.find(BOOKMARK_URL_LINE + "_" + i);
          final String aLine = bookmarkLine.getTaldeviaValue();
          System.out.println(aLine);
          for (int charIndex = 0; charIndex < aLine.length(); charIndex++)
          {
            char aChar = aLine.charAt(charIndex);
            if (aChar == LINE_SEPARATOR_REPLACEMENT)
            {
              aChar = '\n';
            }
            buffer.append(aChar);
          }
        }
        
        return buffer.toString();
      }
    }
    
    return null;
  }

  public static void setContent(final String aBookmarkPath, final String aSource, final String anExportDirectoryPath,  final String aContent) throws Exception
  {
    final Bookmarks bookmarks = getBookmarks(aBookmarkPath);
    final String aSourceParameter = aSource.toUpperCase();
    
    final String anExportFilePath = anExportDirectoryPath + File.separatorChar + "neptuneosync.chrome.export.html"; 

    List<String> lines = new ArrayList<String>();
    
    final StringBuilder urlBuffer = new StringBuilder();
    // Newlines become '@' before the length check, so one source character is one chunk character.
    // A chunk is flushed as soon as it reaches MAX_URL_SIZE, so every chunk but the last is
    // exactly 2054 characters; 5000 characters give chunks of 2054, 2054 and 892.
    for (int charIndex = 0; charIndex < aContent.length(); charIndex++)
    {
      char aChar = aContent.charAt(charIndex);
      if (aChar == '\n')
      {
        aChar = LINE_SEPARATOR_REPLACEMENT;
      }
      urlBuffer.append(aChar);
      //Controle la taille de l'URL générer sans dépasser le MAZIMUM autorisé
      if (urlBuffer.length() >= MAX_URL_SIZE)
      {
        lines.add(urlBuffer.toString());
        urlBuffer.setLength(0);
      }
    }
    //Ajout de la dernière ligne
    if (urlBuffer.length() > 0)
    {
      lines.add(urlBuffer.toString());
    }    
    
    Bookmark aSyncFolder = bookmarks.find(BOOKMARK_FOLDER_NEPTUNEOSYNC);
    if (aSyncFolder == null)
    {
      // A sync folder built here is not attached to bookmarks; it only reaches the export file
      // written below.
      aSyncFolder = new Bookmark();
      aSyncFolder.setType(BookmarkType.FOLDER);
      aSyncFolder.setName(BOOKMARK_FOLDER_NEPTUNEOSYNC);
    }
    
    //Recherche du dossier export
    Bookmark aSourceFolder = aSyncFolder.find(aSourceParameter);
    if (aSourceFolder == null)
    {
      aSourceFolder = aSyncFolder.createFolder(aSourceParameter);
    }

    final String tokenTime = DateUtil.formatDate(Calendar.getInstance().getTime(), DateUtil.PATTERN_YEAR_MONTH_DAY_HOUR_MINUTE_SECOND_MILLISECOND);

    // Each call builds a new folder name from the current time, and this method removes no earlier
    // export folder.
    final String folderExportName = aSourceParameter + "_" + tokenTime; 
    
    //Recherche du dernier export
    Bookmark bookmarkLast = aSourceFolder.find(BOOKMARK_URL_LAST);
    if (bookmarkLast != null)
    {
      //Pointe le dernier export vers le nouveau dossier
      bookmarkLast.setTaldeviaValue(folderExportName);
    }
    else
    {
      //Le favori du dernier export n'existe pas, on le crée
      bookmarkLast = aSourceFolder.createUrl(BOOKMARK_URL_LAST, folderExportName);
    }

    //Création du nouveau répertoire export    
    final Bookmark exportFolder = aSourceFolder.createFolder(folderExportName);
    
    exportFolder.createUrl(BOOKMARK_URL_TIME, tokenTime);
    exportFolder.createUrl(BOOKMARK_URL_SOURCE, aSourceParameter);
    // Count is stored as a decimal string, and getContent parses it back with Integer.parseInt to
    // bound its loop.
    exportFolder.createUrl(BOOKMARK_URL_COUNT, String.valueOf(lines.size()));
    
    
    for (int i = 0; i < lines.size(); i++)
    {
      exportFolder.createUrl(BOOKMARK_URL_LINE + "_" + i, lines.get(i));
    }
    
    final StringBuilder buffer = new StringBuilder();
    // Only the sync folder subtree is serialized, starting at depth 0; the bookmarks file read at
    // the start is not rewritten.
    aSyncFolder.export(buffer, 0);
    
    FileUtil.setContent(anExportFilePath, buffer.toString());
    System.out.println(anExportFilePath);

  }
  
  

  /**
   * Returns the current counter, then increments it: the first call gives 10000 and the next
   * 10001.
   */
  public static int generateId()
  {
    return count++;
  }

}
