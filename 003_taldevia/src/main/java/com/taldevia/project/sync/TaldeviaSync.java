package com.taldevia.project.sync;

import com.taldevia.project.sync.google.bookmark.BookmarkSync;
import com.taldevia.project.zipper.TaldeviaZipper;
import com.taldevia.util.date.DateUtil;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.string.StringUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

/**
 * Syncs the data folder through the Chrome bookmark file. Every working path hangs off the
 * TALDEVIA_SYNC_FOLDER environment variable: conf, data, backup, temp, received and export.
 */
public class TaldeviaSync
{
	// Variable names
	private static final String TALDEVIA_SYNC_FOLDER="TALDEVIA_SYNC_FOLDER";
	private static final String TALDEVIA_SYNC_SOURCE="TALDEVIA_SYNC_SOURCE";
	
	// Get the file path of the chrome bookmark repository
	private static String getBookmarkPath()
	{
		// The path uses backslashes, so it only fits a Windows Chrome profile layout under
		// user.home.
		return new StringBuilder(String.valueOf(System.getProperty("user.home"))).
			append("\\AppData\\Local\\Google\\Chrome\\User Data\\Default\\Bookmarks").
			toString();
	}
	
	/**
	 * Get the local sync folder
	 * @return Folder where the files to sync are
	 */
	private static String getSyncFolder()
	{
		return System.getenv(TALDEVIA_SYNC_FOLDER);
	}
	
	private static String getSyncFolderConf()
	{
		// If TALDEVIA_SYNC_FOLDER is unset, String.valueOf yields "null", so every folder below
		// becomes a relative path starting with "null".
		return new StringBuilder(String.valueOf(getSyncFolder())).
			append(File.separatorChar).
			append("conf").
			toString();
	}
	
	private static String getSyncFolderConfPropertyFile()
	{
		return new StringBuilder(getSyncFolderConf()).
			append(File.separatorChar).
			append("sync.properties").
			toString();
	}
	
	private static Properties getSyncFolderConfProperties() throws Exception
	{
		String aPropertyFile=getSyncFolderConfPropertyFile();
		Properties aProperties=new Properties();
		// A missing property file gives empty properties, so the file selection accepts
		// everything.
		if (FileUtil.exists(aPropertyFile))
		{
			aProperties.load(new FileInputStream(new File(aPropertyFile)));
		}
		return aProperties;
	}
	
	private static String getSyncFolderData()
	{
		return new StringBuilder(String.valueOf(getSyncFolder())).
			append(File.separatorChar).
			append("data").
			toString();
	}
	
	private static String getSyncFolderBackup()
	{
		return new StringBuilder(String.valueOf(getSyncFolder())).
			append(File.separatorChar).
			append("backup").
			toString();
	}
	
	private static String getSyncFolderTemp()
	{
		return new StringBuilder(String.valueOf(getSyncFolder())).
			append(File.separatorChar).
			append("temp").
			toString();
	}
	
	private static String getSyncFolderReceived()
	{
		return new StringBuilder(String.valueOf(getSyncFolder())).
			append(File.separatorChar).
			append("received").
			toString();
	}
	
	private static String getSyncFolderExport()
	{
		return new StringBuilder(String.valueOf(getSyncFolder())).
			append(File.separatorChar).
			append("export").
			toString();
	}
	
	/**
	 * Get the sync source environment variable
	 * @return Source environment variable
	 */
	private static String getSyncSource()
	{
		return System.getenv(TALDEVIA_SYNC_SOURCE);
	}
	
	public static FileFilter getFileSelection() throws Exception
	{
		Properties aProperties=getSyncFolderConfProperties();
		final List<String> includes=StringUtil.parseAsStringList(aProperties.getProperty("includes"),',');
		final List<String> excludes=StringUtil.parseAsStringList(aProperties.getProperty("excludes"),',');
		
		return new FileFilter()
		{
			public boolean accept(File aFile)
			{
				// Includes win: once any include is set, excludes are ignored. Matching is a
				// case-insensitive suffix test, so ".TXT" accepts "notes.txt".
				if (includes!=null && includes.size()>0)
				{
					for (String anInclude:includes)
					{
						if (aFile.getName().toLowerCase().endsWith(anInclude.toLowerCase()))
						{
							return true;
						}
					}
					return false;
				}
				else if (excludes!=null && excludes.size()>0)
				{
					for (String anExclude:excludes)
					{
						if (aFile.getName().toLowerCase().endsWith(anExclude.toLowerCase()))
						{
							return false;
						}
					}
				}
				// Reached when there are no rules, or when no exclude suffix matched.
				return true;
			}
		};
	}
	
	/**
	 * Exports the sync data directory to the google chrome bookmark file
	 */
	public static void send() throws Exception
	{
		// Clean temp sync directory
		FileUtil.deleteDirectory(getSyncFolderTemp());
		
		// Compress the sync data directory
		TaldeviaZipper.Uncompression uncompression=new TaldeviaZipper.Uncompression
			(
				getSyncFolderData(),
				getFileSelection()
			);
		
		// Compress it to a content string
		String aContent=uncompression.compress().format();
		
		// Now set the compression content into the google chrome bookmark bar, under neptuneosync folder
		BookmarkSync.setContent
			(
				getBookmarkPath(),
				getSyncSource(),
				getSyncFolderExport(),
				aContent
			);
	}
	
	public static void receive(String aSource) throws Exception
	{
		receive(aSource,false);
	}
	
	
	/**
	 * Same as receive, but the current data folder is kept and the received files are extracted
	 * over it.
	 */
	public static void merge(String aSource) throws Exception
	{
		receive(aSource,true);
	}
	
	
	
	/**
	 * Get the last export done by the target source
	 * Unpack it to the sync data directory.
	 */
	public static void receive(String aSource,boolean merge) throws Exception
	{
		// Declare the action
		String action=(merge?"merge":"receive");
		// Get the current date
		String timestamp=DateUtil.formatDate(Calendar.getInstance().getTime(),DateUtil.PATTERN_YEAR_MONTH_DAY_HOUR_MINUTE_SECOND_MILLISECOND.replace(':','.'));
		// Reset the temp target folder
		FileUtil.deleteDirectory(getSyncFolderTemp());
		// If the target directory already exists, make a backup first
		if (FileUtil.exists(getSyncFolderData()))
		{
			// The backup is taken before anything is deleted or overwritten. Timestamp and action
			// keep each backup folder name distinct from the previous runs.
			FileUtil.copyDirectory(getSyncFolderData(),new StringBuilder(getSyncFolderBackup()).append(File.separatorChar).append(timestamp).append("_").append(action).append("_backup").toString());
		}
		// Only a plain receive empties the data folder. A merge keeps files that the export does
		// not contain.
		if (!merge)
		{
			// Now delete the target folder 
			FileUtil.deleteDirectory(getSyncFolderData());
			// And recreate it
			FileUtil.createDirectory(getSyncFolderData());
		}
		
		// Now get the content from the bookmark from the path
		String aContent=BookmarkSync.getContent(getBookmarkPath(),aSource);
		
		// The received text is written to a file first because Compression is built from a file
		// path. That file also stays as a record of each run.
		String aReceiveFile=new StringBuilder(getSyncFolderReceived()).append(File.separatorChar).append(timestamp).append("_").append(action).append(".txt").toString();
		FileUtil.setContent(aReceiveFile,aContent);
		
		
		// Uncompress it to the sync data directory
		TaldeviaZipper.Compression compression=new TaldeviaZipper.Compression(aReceiveFile);
		// Now extract it
		compression.uncompress().extractTo(getSyncFolderData());
	}
	
	public static void main(String[] args) throws Exception
	{
		// Sources are upper-cased on lookup, so this matches a WORKPLACE folder in any case.
		receive("WORKPLACE");
	}
}
