package com.taldevia.project.sync.google.bookmark;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taldevia.util.date.DateUtil;
import com.taldevia.util.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stores text in the bookmark tree as NEPTUNEOSYNC/<SOURCE>/. A "last" url names the newest export
 * folder, <SOURCE>_<time>. That folder holds time, source, count and line_0 to line_(count-1)
 * urls.
 */
public class BookmarkSync
{
	// Constants
	private static final String BOOKMARK_FOLDER_NEPTUNEOSYNC="NEPTUNEOSYNC";
	private static final String BOOKMARK_URL_LAST="last";
	private static final String BOOKMARK_URL_SOURCE="source";
	private static final String BOOKMARK_URL_TIME="time";
	private static final String BOOKMARK_URL_COUNT="count";
	private static final String BOOKMARK_URL_LINE="line";
	
	// Max size of url in google chrome
	public static final String URL_PREFIX="https://www.google.fr/?param=";
	/**
	 * Each chunk is kept short enough that URL_PREFIX plus the chunk stays within 2083 characters,
	 * which leaves 2083-29=2054.
	 */
	public static final int MAX_URL_SIZE=2083-URL_PREFIX.length();
	/**
	 * Newlines become '@' when written and '@' becomes a newline when read. Content that already
	 * holds '@' comes back with newlines in its place.
	 */
	private static final char LINE_SEPARATOR_REPLACEMENT='@';
	// Bookmark id
	private static int count=10000;
	
	/**
	 * Get the bookmark from its file path 
	 */
	private static Bookmarks getBookmarks(String aBookmarkPath) throws Exception
	{
		// Instantiate a mapper
		ObjectMapper mapper=new ObjectMapper();
		// Transform the json file into a bookmark object
		Bookmarks bookmarks=mapper.readValue(new File(aBookmarkPath),Bookmarks.class);
		
		return bookmarks;
	}
	
	/**
	 * Get the content from the google chrome bookmark file
	 */
	public static String getContent(String aBookmarkPath,String aSource) throws Exception
	{
		// Get the list of bookmarks
		Bookmarks bookmarks=getBookmarks(aBookmarkPath);
		
		// Change source value
		aSource=aSource.toUpperCase();
		// Find the sync folder
		Bookmark aSyncFolder=bookmarks.find(BOOKMARK_FOLDER_NEPTUNEOSYNC);
		// With no sync folder, or no export folder named by "last", the method returns null
		// instead of throwing.
		if (aSyncFolder!=null)
		{
			// Find the source folder
			Bookmark aSourceFolder=aSyncFolder.find(aSource);
			if (aSourceFolder==null)
			{
				throw new Exception(new StringBuilder("No source folder found with name(").append(aSource).append(")").toString());
			}
			// Find the last compression url
			Bookmark bookmarkLast=aSourceFolder.find(BOOKMARK_URL_LAST);
			// Get the folder name that is located in the last bookmark
			String folderExportName=bookmarkLast.getTaldeviaValue();
			// Get the folder
			Bookmark exportFolder=aSourceFolder.find(folderExportName);
			if (exportFolder!=null)
			{
				// Get the line count information
				Bookmark bookmarkCount=exportFolder.find(BOOKMARK_URL_COUNT);
				// Lines are read in index order 0 to count-1 and concatenated, which undoes the
				// chunking done in setContent.
				int count=Integer.parseInt(bookmarkCount.getTaldeviaValue());
				StringBuilder buffer=new StringBuilder();
				// Build back the string
				for (int i=0;i<count;i++)
				{
					System.out.println(i);
					Bookmark bookmarkLine=exportFolder.find(new StringBuilder(BOOKMARK_URL_LINE).append("_").append(i).toString());
					String aLine=bookmarkLine.getTaldeviaValue();
					System.out.println(aLine);
					for (int charIndex=0;charIndex<aLine.length();charIndex++)
					{
						char aChar=aLine.charAt(charIndex);
						if (aChar==LINE_SEPARATOR_REPLACEMENT)
						{
							aChar='\n';
						}
						buffer.append(aChar);
					}
				}
				return buffer.toString();
			}
		}
		return null;
	}
	
	/**
	 * Export the zip content to google chrome bookmark file
	 */
	public static void setContent(String aBookmarkPath,String aSource,String anExportDirectoryPath,String aContent) throws Exception
	{
		// Get the list of bookmarks
		Bookmarks bookmarks=getBookmarks(aBookmarkPath);
		
		// Change source value
		aSource=aSource.toUpperCase();
		// Get the export file path
		String anExportFilePath=new StringBuilder(String.valueOf(anExportDirectoryPath)).append(File.separatorChar).append("neptuneosync.chrome.export.html").toString();
		
		// Decompose the content into a set of url sized lines
		List<String> lines=new ArrayList<String>();
		StringBuilder urlBuffer=new StringBuilder();
		for (int charIndex=0;charIndex<aContent.length();charIndex++)
		{
			char aChar=aContent.charAt(charIndex);
			if (aChar=='\n')
			{
				aChar=LINE_SEPARATOR_REPLACEMENT;
			}
			urlBuffer.append(aChar);
			// Chunks are cut at exactly MAX_URL_SIZE. For example, 5000 characters split into
			// 2054, 2054 and 892.
			if (urlBuffer.length()>=MAX_URL_SIZE)
			{	
				lines.add(urlBuffer.toString());
				urlBuffer.setLength(0);
			}
		}
		// Empty content produces no lines, so count is stored as 0.
		if (urlBuffer.length()>0)
		{
			lines.add(urlBuffer.toString());
		}

		
		// Find the sync folder
		Bookmark aSyncFolder=bookmarks.find(BOOKMARK_FOLDER_NEPTUNEOSYNC);
		// The folder created here is only used for the HTML export below. The Chrome Bookmarks
		// file itself is never rewritten.
		if (aSyncFolder==null)
		{
			aSyncFolder=new Bookmark();
			aSyncFolder.setType(BookmarkType.FOLDER);
			aSyncFolder.setName(BOOKMARK_FOLDER_NEPTUNEOSYNC);
		}
		
		// Find or create the source folder
		Bookmark aSourceFolder=aSyncFolder.find(aSource);
		if (aSourceFolder==null)
		{
			aSourceFolder=aSyncFolder.createFolder(aSource);
		}
		
		// Set the time related to the current export
		String tokenTime=DateUtil.formatDate(Calendar.getInstance().getTime(),DateUtil.PATTERN_YEAR_MONTH_DAY_HOUR_MINUTE_SECOND_MILLISECOND);
		// Compute the folder name to include the export datetime
		String folderExportName=new StringBuilder(aSource).append("_").append(tokenTime).toString();
		
		// Now store the export value into the last url
		Bookmark bookmarkLast=aSourceFolder.find(BOOKMARK_URL_LAST);
		// "last" is repointed to the new export. Earlier export folders are left in place.
		if (bookmarkLast!=null)
		{
			bookmarkLast.setTaldeviaValue(folderExportName);
		}
		else
		{
			bookmarkLast=aSourceFolder.createUrl(BOOKMARK_URL_LAST,folderExportName);
		}

		// Create the export folder
		Bookmark exportFolder=aSourceFolder.createFolder(folderExportName);
		// Create the time url
		exportFolder.createUrl(BOOKMARK_URL_TIME,tokenTime);
		// Create the source
		exportFolder.createUrl(BOOKMARK_URL_SOURCE,aSource);
		// Create the count
		exportFolder.createUrl(BOOKMARK_URL_COUNT,String.valueOf(lines.size()));		
		
		// The names line_0 onward must match the order that getContent reads them in.
		for (int i=0;i<lines.size();i++)
		{
			// Create the line
			exportFolder.createUrl(new StringBuilder(BOOKMARK_URL_LINE).append("_").append(i).toString(),lines.get(i));
		}
		
		// Now write the file
		StringBuilder buffer=new StringBuilder();
		// Set the root content into the buffer
		aSyncFolder.export(buffer,0);
		// Set the content of the buffer into file
		FileUtil.setContent(anExportFilePath,buffer.toString());
		System.out.println(anExportFilePath);
	}
	
	/**
	 * Auto increment bookmark id
	 */
	public static int generateId()
	{
		// Ids start at 10000 and go up by one per call for the life of the JVM.
		return count++;
	}
}
