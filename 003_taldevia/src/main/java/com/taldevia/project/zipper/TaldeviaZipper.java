package com.taldevia.project.zipper;

import com.taldevia.util.file.FileUtil;
import com.taldevia.util.file.extract.ExtractUtil;
import com.taldevia.util.math.Base62Util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.nio.file.Files;

/**
 * Carries a directory's files as one text: the selected files zipped, the zip written in base 62.
 */
public class TaldeviaZipper
{
	/**
	 * The files, either under a directory (to compress) or held in a zip (to extract).
	 */
	public static class Uncompression
	{
		private final String directoryPath;
		private final FileFilter fileFilter;
		private final byte[] zipData;

		public Uncompression(String aDirectoryPath, FileFilter aFileFilter)
		{
			directoryPath = aDirectoryPath;
			fileFilter = aFileFilter;
			zipData = null;
		}

		private Uncompression(byte[] aZipData)
		{
			directoryPath = null;
			fileFilter = null;
			zipData = aZipData;
		}

		/**
		 * Zips the accepted files under the directory, each entry named by its path relative to the directory.
		 */
		public Compression compress() throws Exception
		{
			File aSelectionDirectory = Files.createTempDirectory("taldevia").toFile();
			try
			{
				FileUtil.copyDirectory(directoryPath, aSelectionDirectory.getPath(), FileUtil.createFileAcceptor(fileFilter));
				File aZipFile = ExtractUtil.zipFiles("taldevia.zip", aSelectionDirectory);
				return new Compression(FileUtil.getData(aZipFile));
			}
			finally
			{
				FileUtil.deleteDirectory(aSelectionDirectory);
			}
		}

		/**
		 * Writes the files under the directory with their relative paths.
		 */
		public void extractTo(String aDirectoryPath) throws Exception
		{
			ExtractUtil.extractZipToDirectory(new ByteArrayInputStream(zipData), null, null, aDirectoryPath, true);
		}
	}

	/**
	 * The zip of the files.
	 */
	public static class Compression
	{
		private final byte[] zipData;

		private Compression(byte[] aZipData)
		{
			zipData = aZipData;
		}

		/**
		 * Reads back a text that format() wrote.
		 */
		public Compression(String aFilePath) throws Exception
		{
			zipData = Base62Util.parseByteArray(FileUtil.getContent(aFilePath).trim());
		}

		public String format() throws Exception
		{
			return Base62Util.formatByteArray(zipData);
		}

		public Uncompression uncompress()
		{
			return new Uncompression(zipData);
		}
	}
}
