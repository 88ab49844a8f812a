package com.taldevia.util.file;

import com.taldevia.util.Util;
import com.taldevia.util.file.compression.CompressionUtil;
import com.taldevia.util.string.StringUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Utility class about File
 */
public class FileUtil {
	
	/*
	 * System
	 */
	public static File getSystemTempDir() {
		return new File(System.getProperty("java.io.tmpdir"));
	}
	
	public static String getSystemTempDirPath() throws IOException {
		// The canonical form resolves "." and ".." and symbolic links in the temp directory path.
		return getSystemTempDir().getCanonicalPath();
	}
	
	/**
	 * List file filtering
	 */
	public static final FileFilter DIRECTORY_FILTER = new FileFilter() {
		@Override
		public boolean accept(File aFile) {
			return aFile.isDirectory();
		}
	};
	public static final FileFilter FILE_FILTER = new FileFilter() {
		@Override
		public boolean accept(File aFile) {
			return aFile.isFile();
		}
	};
	
	/**
	 * Date format
	 */
	private static final SimpleDateFormat DATEFORMATFORFILE = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS");

	/*
	 * Data
	 */
	/**
	 * Get data
	 * @param aFilePath
	 * @return byte[]
	 * @throws Exception
	 */
	public static byte[] getData(String aFilePath) throws Exception {
		return getData(new File(aFilePath));
	}
	
	/**
	 * Get data
	 * @param aFile
	 * @return byte[]
	 * @throws Exception
	 */
	public static byte[] getData(File aFile) throws Exception {
		// A missing file gives null. The buffer is sized from the file length, and copyStream
		// closes the file stream.
		if (aFile.exists()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream((int)aFile.length());
			try {
				FileUtil.copyStream(new FileInputStream(aFile), out);
				return out.toByteArray();
			} finally {
				out.flush();
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Get data
	 * @param in
	 * @return byte[]
	 * @throws Exception
	 */
	public static byte[] getData(InputStream in) throws Exception {
		// The caller's stream is read to its end and closed.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			FileUtil.copyStream(in, out);
			return out.toByteArray();
		} finally {
			out.flush();
		}
	}

	/**
	 * Set data to a file
	 * @param aFilePath
	 * @param data
	 * @throws Exception
	 */
	public static void setData(String aFilePath, byte[] data) throws Exception {
		FileUtil.createFile(aFilePath);
		// Null or empty data writes nothing, so an existing file keeps its content and a new one
		// stays empty.
		if(!Util.isEmptyOrNull(data)){
			FileUtil.copyStream(new ByteArrayInputStream(data), new FileOutputStream(aFilePath));
		}
	}
	
	/**
	 * Get File for given data
	 * @param data
	 * @return File
	 * @throws Exception
	 */
	public static File getFile(byte[] data) throws Exception {
		File aFile = FileUtil.createTempFile("temp");
		aFile.deleteOnExit();
		// Null or empty data leaves an empty temp file.
		if (!Util.isEmptyOrNull(data)) {
			FileUtil.copyStream(new ByteArrayInputStream(data), new FileOutputStream(aFile));
		}
		return aFile;
	}
	
	
	/*
	 * Temp File
	 */
	/**
	 * Create a new tempory File based on a resource name
	 * @param aClass
	 * @param aResourceName
	 * @return File
	 * @throws Exception
	 */
	public static File createTempFile(Class<?> aClass, String aResourceName) throws Exception {	
		// Find file name and file extension
		String aFileName = aResourceName.substring(0, aResourceName.lastIndexOf('.'));
		// The line above needs a dot in aResourceName, otherwise substring throws. For
		// "/conf/app.xml" and class com.x.Foo the prefix is "com.x.Foo__conf_app" and the suffix
		// ".xml".
		String aFileExtension = FileUtil.getFileExtension(aResourceName);
		// Create temp file
		File aFile = FileUtil.createTempFile(aClass.getName() + "_" + aFileName.replace('/', '_'), "." + aFileExtension);
		// Copy resource as temp file
		InputStream in = aClass.getResourceAsStream(aResourceName);
		OutputStream out = new FileOutputStream(aFile);
		FileUtil.copyStream(in, out);
		
		return aFile;
	}

	/**
	 * Create a new tempory File based on a name
	 * @param aName
	 * @return File
	 * @throws Exception
	 */
	public static File createTempFile(String aName) throws Exception {
		return FileUtil.createTempFile(aName, ".temp");
	}

	/**
	 * Create a new tempory File based on a name and an extension
	 * @param aName
	 * @param anExtension
	 * @return File
	 * @throws Exception
	 */
	public static File createTempFile(String aName, String anExtension) throws Exception {
		try {
			// File.createTempFile needs a prefix of at least three characters and inserts a
			// generated part between prefix and suffix. Any failure is rethrown with the name and
			// extension.
			File aFile = File.createTempFile(aName, anExtension);
			// deleteOnExit removes the file only when the JVM terminates normally.
			aFile.deleteOnExit();
			return aFile;
		} catch (Exception e) {
			throw new Exception("Cannot create temp file from name(" + aName + ") and extension(" + anExtension + ")", e);
		}
	}

	/*
	 * Directory
	 */
	/**
	 * Parse a file path, split path with File.separator char
	 * @param aFilePath
	 * @return String[]
	 */
	public static String[] parseFilePath(String aFilePath) {
		if (!Util.isEmptyOrNull(aFilePath)) {
			// Only File.separator splits, and runs of it collapse: "a//b" gives ["a", "b"] on
			// Unix.
			StringTokenizer aStringTokenizer = new StringTokenizer(aFilePath, File.separator);
			List<String> anArrayList = new ArrayList<String>();
			while (aStringTokenizer.hasMoreTokens()) {
				anArrayList.add(aStringTokenizer.nextToken());
			}
			String[] aFileList = Util.toArray(anArrayList, String.class);
			// StringTokenizer drops empty tokens, so a leading separator or the "\\" prefix of a
			// UNC path is lost, and it is put back on the first element. On Windows
			// "\\server\share" gives ["\\server", "share"].
			if (aFilePath.startsWith("\\\\")) {
				aFileList[0] = "\\\\" + aFileList[0];
			} else if (aFilePath.startsWith(File.separator) && !Util.isEmptyOrNull(aFileList)) {
				aFileList[0] = File.separator + aFileList[0];
			}
			return aFileList;
		} else {
			return null;
		}
	}
	
	/**
	 * Merge file name (or file path) in a file path, use File.separator char
	 * @param aFilePath
	 * @return String
	 */
	public static String getAsFilePath(String... aFilePath) {
		if (!Util.isEmptyOrNull(aFilePath)) {
			StringBuffer aStringBuffer = new StringBuffer();
			for (int i = 0; i < aFilePath.length; i++) {
				aStringBuffer.append(aFilePath[i]);
				// A separator goes between parts only, and none are merged: ("a/", "b") gives
				// "a//b" on Unix. A null or empty array gives null.
				if (i < aFilePath.length - 1) {
					aStringBuffer.append(File.separator);
				}
			}
			return aStringBuffer.toString();
		}
		return null;
	}
	
	/**
	 * Returns file with given path
	 * @param aFilePath
	 * @return File
	 */
	public static File getAsFile(String... aFilePath) {
		if (!Util.isEmptyOrNull(aFilePath)) {
			return new File(FileUtil.getAsFilePath(aFilePath));
		}
		return null;
	}

	/**
	 * Return true if file with given path is a directory
	 * @param aFilePath
	 * @return boolean
	 */
	public static boolean isDirectory(String... aFilePath) {
		if (!Util.isEmptyOrNull(aFilePath)) {
			return FileUtil.getAsFile(aFilePath).isDirectory();
		}
		return false;
	}

	/**
	 * Return true if file with given path is a file
	 * @param aFilePath
	 * @return boolean
	 */
	public static boolean isFile(String... aFilePath) {
		if (!Util.isEmptyOrNull(aFilePath)) {
			return FileUtil.getAsFile(aFilePath).isFile();
		}
		return false;
	}

	/**
	 * Return true if file with file name in given path exists 
	 * @param aFilePath
	 * @return boolean
	 */
	public static boolean fileExists(String aFilePath) {
		// The path is split and rejoined with File.separator before the check, so doubled
		// separators collapse. A null or empty path gives false.
		return FileUtil.exists(FileUtil.parseFilePath(aFilePath));
	}

	/**
	 * Return true if file with given path exists as file or directory
	 * @param aFilePath
	 * @return boolean
	 */
	public static boolean exists(String... aFilePath) {
		if (!Util.isEmptyOrNull(aFilePath)) {
			return FileUtil.getAsFile(aFilePath).exists();
		}
		return false;
	}
	
	/**
	 * Build a print writer on a given path
	 * @param aFilePath
	 * @return PrintWriter
	 * @throws Exception
	 */
	public static PrintWriter buildWriter(String aFilePath) throws Exception {
		FileUtil.createFile(aFilePath);
		// Append mode keeps existing content, and auto-flush sends each println to the file at
		// once.
		PrintWriter aPrintWriter = new PrintWriter(new FileOutputStream(aFilePath, true), true);
		return aPrintWriter;
	}

	/**
	 * Get content of a given stream file,
	 * parse line data from '\n' char
	 * @param in
	 * @return List<String>
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static List<String> getLineList(String in) throws FileNotFoundException, IOException {
		String aContent = FileUtil.getContent(in);
		// Every line of the content ends with '\n', so lines() yields no trailing empty element.
		// The ArrayList copy can be changed by the caller.
		return new ArrayList<String>(aContent.lines().toList());
	}
	
	/**
	 * Get content of a given stream file,
	 * @param in
	 * @return List<String>
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static List<String> getLineList(File in) throws FileNotFoundException, IOException {
		String aContent = FileUtil.getContent(in);
		return new ArrayList<String>(aContent.lines().toList());
	}
	
	/**
	 * Get content of a given stream file,
	 * @param in
	 * @return List<String>
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static List<String> getLineList(InputStream in) throws FileNotFoundException, IOException {
		String aContent = FileUtil.getContent(in);
		return new ArrayList<String>(aContent.lines().toList());
	}

	/**
	 * Copy a file from given source path to given destination path,
	 * copy absolutly
	 * @param aSource
	 * @param aDestination
	 * @throws Exception
	 */
	public static void copyFile(String aSource, String aDestination) throws Exception {
		File aDestinationFile = new File(aDestination);
		// Creates missing parent directories of the destination. The FileOutputStream below then
		// truncates any existing destination.
		FileUtil.createFile(aDestinationFile);
		try (FileInputStream in = new FileInputStream(aSource);
				FileOutputStream out = new FileOutputStream(aDestination)) {
			FileChannel inChannel = in.getChannel();
			FileChannel outChannel = out.getChannel();
			long aPosition = 0;
			while (aPosition < inChannel.size()) {
				// transferTo may move fewer bytes than asked, so the loop runs until the position
				// reaches the source size. An empty source copies nothing and leaves an empty
				// destination.
				aPosition += inChannel.transferTo(aPosition, inChannel.size() - aPosition, outChannel);
			}
			System.out.println("File copied from(" + aSource + ") to (" + aDestination + ")");
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * Compress content of file with given path (then file size can be reduced)
	 * @param aFilePath
	 * @throws Exception
	 */
	public static void compressFileContent(String aFilePath) throws Exception {
		byte[] aSourceData = FileUtil.getData(aFilePath);
		byte[] aTargetData = CompressionUtil.compress(aSourceData);
		FileUtil.setData(aFilePath, aTargetData);
	}

	/**
	 * Uncompress content of file with given path (then file size can be increased)
	 * @param aFilePath
	 * @throws Exception
	 */
	public static void uncompressFileContent(String aFilePath) throws Exception {
		byte[] aSourceData = FileUtil.getData(aFilePath);
		byte[] aTargetData = CompressionUtil.decompress(aSourceData);
		FileUtil.setData(aFilePath, aTargetData);
	}

	/**
	 * Copy all data from an input stream to an outputstream, then close both streams
	 * @param in
	 * @param out
	 * @throws IOException
	 */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		// Both streams are closed in every case, also when a read or write fails, so callers must
		// not reuse the streams they pass in. The 512-byte buffer only bounds each read.
		try {
			byte[] buffer = new byte[512];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * Get content of a given file
	 * This method puts '\n' when encountering end of line
	 * @param aFile
	 * @return String
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static String getContent(String aFile) throws FileNotFoundException, IOException {
		return FileUtil.getContent(new File(aFile));
	}

	/**
	 * Get canonical path for a given path String
	 * @param aPath
	 * @return String
	 */
	public static String getCanonicalPath(String aPath) {
		try {
			// The regex "\\\\" matches a single backslash, so Windows paths come back with '/'. If
			// canonicalisation fails, the input is returned unchanged.
			return new File(aPath).getCanonicalPath().replaceAll("\\\\", "/");
		} catch (IOException e) {
		}
		return aPath;
	}

	/**
	 * Get content of a given file
	 * This method puts '\n' when encountering end of line
	 * @param aFile
	 * @return String
	 * @throws IOException
	 */
	public static String getContent(File aFile) throws IOException {
		// FileReader decodes with the platform default charset, while the InputStream variants
		// default to UTF-8.
		return FileUtil.getContent(new FileReader(aFile));
	}

	/**
	 * @see FileUtil#getContent(InputStream, String)
	 * @see FileUtil#getContent(Reader)
	 * @param anInputStream
	 * @return String
	 * @throws IOException
	 */
	public static String getContent(InputStream anInputStream) throws IOException {
		return getContent(anInputStream, "UTF-8");
	}

	/**
	 * @see FileUtil#getContent(Reader)
	 * @param anInputStream
	 * @param anEncoding
	 * @return String
	 * @throws IOException
	 */
	public static String getContent(InputStream anInputStream, String anEncoding) throws IOException {
		return getContent(new InputStreamReader(anInputStream, anEncoding));
	}
	
	/**
	 * Get content of a given reader,
	 * use buffered reader with "\n" when line separator
	 * @param aReader
	 * @return String
	 * @throws IOException
	 */
	public static String getContent(Reader aReader) throws IOException {
		// readLine strips "\n", "\r" or "\r\n", and every line, the last included, gets one '\n'.
		// "a\r\nb" gives "a\nb\n" and an empty reader gives "". The reader is closed afterwards.
		BufferedReader in = null;
		try {
			in = new BufferedReader(aReader);
			StringBuilder aContent = new StringBuilder(1024);
			String aFileLine = null;
			while ((aFileLine = in.readLine()) != null) {
				aContent.append(aFileLine);
				aContent.append('\n');
			}
			return aContent.toString();
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * Set content of a given file path
	 * @param aFile
	 * @param aContent
	 * @throws Exception
	 */
	public static void setContent(String aFile, String aContent) throws Exception {
		FileUtil.setContent(new File(aFile), aContent);
	}

	/**
	 * Set content of a given file path, with a given encoding
	 * @param aFile
	 * @param aContent
	 * @param aCharset
	 * @throws Exception
	 */
	public static void setContent(String aFile, String aContent, Charset aCharset) throws Exception {
		FileUtil.setContent(new File(aFile), aContent, aCharset);
	}

	/**
	 * Set content of a given file, with default encoding UTF_8
	 * @see StandardCharsets#UTF_8
	 * @param aFile
	 * @param aContent
	 * @throws Exception
	 */
	public static void setContent(File aFile, String aContent) throws Exception {
		setContent(aFile, aContent, StandardCharsets.UTF_8);
	}
	
	/**
	 * Set content of a given file with a given encoding
	 * @param aFile
	 * @param aContent
	 * @param aCharset
	 * @throws Exception
	 */
	public static void setContent(File aFile, String aContent, Charset aCharset) throws Exception {
		// Null or empty content still creates the file or truncates it to zero length.
		if(Util.isEmptyOrNull(aContent)) aContent = "";
		FileUtil.createFile(aFile);
		try(BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(aFile), aCharset))) {
			out.write(aContent);
		}
	}

	/**
	 * Set content of an output stream file
	 * Use default encoding UTF_8
	 * @see StandardCharsets#UTF_8
	 * @param aStream
	 * @param aContent
	 * @throws Exception
	 */
	public static void setContent(OutputStream aStream, String aContent) throws Exception {
		FileUtil.setContent(aStream, aContent, StandardCharsets.UTF_8);
	}
	
	/**
	 * Set content of an output stream file
	 * @param aStream
	 * @param aContent
	 * @param aCharset
	 * @throws Exception
	 */
	public static void setContent(OutputStream aStream, String aContent, Charset aCharset) throws Exception {
		if(Util.isEmptyOrNull(aContent)) aContent = "";
		// The given stream is closed together with the writer.
		try(BufferedWriter out = new BufferedWriter(new OutputStreamWriter(aStream, aCharset))) {
			out.write(aContent);
		}
	}


	/**
	 * Get current Date String using the file date format
	 * @return String
	 */
	public static String getCurrentDateString() {
		// The pattern yields only digits, '-' and '_', so the result can go into a file name.
		return DATEFORMATFORFILE.format(Calendar.getInstance().getTime());
	}

	/**
	 * Create Directory with given path (any directory missing in the path will be created)
	 * @param aDirectoryPath
	 * @throws Exception
	 */
	public static void createDirectory(String aDirectoryPath) throws Exception {
		File aDirectory = new File(aDirectoryPath);
		FileUtil.createDirectory(aDirectory);
	}
	
	/**
	 * Create Directory with given path (any directory missing in the path will be created)
	 * @param aDirectory
	 * @throws Exception
	 */
	public static void createDirectory(File aDirectory) throws Exception {
		// exists is checked first because mkdirs also returns false when the directory is already
		// there.
		if(!aDirectory.exists() && !aDirectory.mkdirs()) {
			throw new Exception("Unable to create directory(" +aDirectory.getPath() + ")");
		}
	}

	/**
	 * Create a file from a given path (any directory missing in the path will be created)
	 * @param aFilePath
	 * @throws Exception
	 */
	public static void createFile(String aFilePath) throws Exception {
		File aFile = new File(aFilePath);
		FileUtil.createFile(aFile);
	}

	/**
	 * Create a file from given path (any directory missing in the path will be created)
	 * @param aFile
	 * @throws Exception
	 */
	public static void createFile(File aFile) throws Exception {
		if (!aFile.exists()) {
			// We create parent directory if aFile does not exist
			if (aFile.getParentFile() != null) {
				// A bare file name has no parent, so no directory is created for it.
				FileUtil.createDirectory(aFile.getParentFile());
			}
			try {
				// createNewFile returns false when the file appeared meanwhile, and that is
				// treated as a failure.
				if (!aFile.createNewFile()) {
					throw new Exception("Unable to create file(" + aFile.getPath() + ")");
				}
			} catch (IOException e) {
				throw new Exception("Unable to create file(" + aFile.getPath() + ")", e);
			}
		}
	}

	/**
	 * Delete a directory or file with given path
	 * @param aPath
	 * @throws Exception
	 */
	public static void deleteFileOrDirectory(String aPath) throws Exception {
		FileUtil.deleteFileOrDirectory(aPath, true);
	}

	/**
	 * Delete a directory or file with given path, enable or disable error throwing
	 * @param aPath
	 * @param throwsException
	 * @throws Exception
	 */
	public static void deleteFileOrDirectory(String aPath, boolean throwsException) throws Exception {
		File aFileOrDirectory = new File(aPath);
		FileUtil.deleteFileOrDirectory(aFileOrDirectory, throwsException);
	}

	/**
	 * Delete a directory or file
	 * @see FileUtil#deleteFileOrDirectory(File, boolean)
	 * @param aFileOrDirectory
	 * @throws Exception
	 */
	public static void deleteFileOrDirectory(File aFileOrDirectory) throws Exception {
		deleteFileOrDirectory(aFileOrDirectory, true);
	}

	/**
	 * Delete directory or file, with error throwing if failing to delete and enable or disable error throwing
	 * @param aFileOrDirectory
	 * @param throwsException
	 * @throws Exception
	 */
	public static void deleteFileOrDirectory(File aFileOrDirectory, boolean throwsException) throws Exception {
		// A missing path does nothing.
		if (aFileOrDirectory.exists()) {
			if(aFileOrDirectory.isFile()) {
				FileUtil.deleteFile(aFileOrDirectory);
			} else {
				FileUtil.deleteDirectory(aFileOrDirectory, throwsException);
			}
		}
	}

	/**
	 * Delete a directory, with error throwing if failing to delete
	 * @see FileUtil#deleteDirectory(String, boolean)
	 * @param aDirectoryPath
	 * @throws Exception
	 */
	public static void deleteDirectory(String aDirectoryPath) throws Exception {
		FileUtil.deleteDirectory(aDirectoryPath, true);
	}

	/**
	 * Delete a directory with given path, with error throwing if failing to delete and enable or disable error throwing
	 * @param aDirectoryPath
	 * @param throwsException
	 * @throws Exception
	 */
	public static void deleteDirectory(String aDirectoryPath, boolean throwsException) throws Exception {
		File aDirectory = new File(aDirectoryPath);
		deleteDirectory(aDirectory, throwsException);
	}

	/**
	 * Delete directory, with error throwing if failing to delete
	 * @see FileUtil#deleteDirectory(File, boolean)
	 * @param aDirectory
	 * @throws Exception
	 */
	public static void deleteDirectory(File aDirectory) throws Exception {
		deleteDirectory(aDirectory, true);
	}

	/**
	 * Delete directory, with error throwing if failing to delete and enable or disable error throwing
	 * @param aDirectory
	 * @param throwsException
	 * @throws Exception
	 */
	public static void deleteDirectory(File aDirectory, boolean throwsException) throws Exception {
		if (aDirectory.exists()) {
			if (aDirectory.isDirectory()) {
				// Children are removed first, since deleting a directory only succeeds once it is
				// empty.
				File[] aFileList = aDirectory.listFiles();
				if (!Util.isEmptyOrNull(aFileList)) {
					for (File aFile : aFileList) {
						if(aFile.isFile()) {
							// Files go through deleteFile, which throws on failure whatever
							// throwsException says.
							deleteFile(aFile);
						} else {
							deleteDirectory(aFile, throwsException);
						}
					}
				}
				// The second delete only runs when the first one failed.
				if (!aDirectory.delete() && !aDirectory.delete()) {// Retried once when the first delete fails
					if(throwsException) {
						throw new Exception("Unable to delete directory(" + aDirectory.getPath() + ")");
					} else {
						System.err.println("Unable to delete directory(" + aDirectory.getPath() + ")");
					}
				} else {
					System.out.println("Directory(" + aDirectory.getPath() + ") deleted");
				}
			} else {
				// Thrown even when throwsException is false.
				throw new Exception("Directory(" + aDirectory.getPath() + ") is not a directory");					
			}
		} else {
			// A missing directory is only logged, not treated as an error.
			System.out.println("No need to delete unexisting directory(" + aDirectory.getPath() + ")");
		}
	}

	/**
	 * Delete a file with given path, with error throwing if failing to delete
	 * @param aFilePath
	 * @throws Exception
	 */
	public static void deleteFile(String aFilePath) throws Exception {
		File aFile = new File(aFilePath);
		deleteFile(aFile);
	}

	/**
	 * Delete a file with given File, with error throwing if failing to delete
	 * @param aFile
	 * @throws Exception
	 */
	public static void deleteFile(File aFile) throws Exception {
		if (aFile.exists()) {
			if(aFile.isFile()) {
				if (!aFile.delete()) {
					throw new Exception("Unable to delete file(" + aFile.getPath() + ")");
				} else {
					System.out.println("File deleted(" + aFile.getPath() + ")");
				}
			} else {
				throw new Exception("File(" + aFile.getPath() + ") is not a file");					
			}
		}
	}

	/**
	 * Copy a directory
	 * @param aSource	: Directory path to be copied
	 * @param aDestination	: Directory path where directory from aSource will be copied
	 * @throws Exception
	 */
	public static void copyDirectory(String aSource, String aDestination) throws Exception {
		copyDirectory(aSource, aDestination, null);
	}
	
	/**
	 * Copy a directory
	 * @param aSource	: Directory path to be copied
	 * @param aDestination	: Directory path where directory from aSource will be copied
	 * @param aFileFilter	: if non null, only accepted files will be copied
	 * @throws Exception
	 */
	public static void copyDirectory(String aSource, String aDestination, FileFilter aFileFilter) throws Exception {
		File aDirectory = new File(aSource);
		if (aDirectory.exists()) {
			if (aDirectory.isDirectory()) {
				FileUtil.createDirectory(aDestination);
				File[] aFileList = aDirectory.listFiles();
				if (!Util.isEmptyOrNull(aFileList)) {
					for (File aFile : aFileList) {
						if (aFile.isFile()) {
							// The filter is only asked about files. Subdirectories are always
							// recursed into, so destination directories are created even when none
							// of their files match.
							if(aFileFilter == null || aFileFilter.accept(aFile)) {
								FileUtil.copyFile(aFile.getPath(), aDestination + File.separator + aFile.getName());
							}
						} else {
							copyDirectory(aFile.getPath(), aDestination + File.separator + aFile.getName(), aFileFilter);
						}
					}
				}
			} else {
				throw new Exception("Directory(" + aSource + ") is not a directory");					
			}
		} else {
			throw new Exception("Directory(" + aSource + ") does not exist");
		}
	}

	/*
	 * Extension or extension list filter 
	 */
	/**
	 * Return a FileFilter able to filter files according to given extension
	 * @param anExtension
	 * @return FileFilter
	 */
	public static FileFilter getFileFilter(final String anExtension) {
		return new FileFilter() {
			@Override
			public boolean accept(File aFile) {
				if (aFile.isFile()) {
					// Matching ignores case and includes the dot. "ZIP" accepts "a.zip", "tar.gz"
					// accepts "b.tar.gz", and directories never match.
					return aFile.getName().toLowerCase().endsWith("." + anExtension.toLowerCase());
				} else {
					return false;
				}
			}
		};
	}

	/**
	 * Return a FileFilter able to filter files according to given extension list
	 * @param anExtensionList
	 * @return FileFilter
	 */
	public static FileFilter getFileFilter(final String[] anExtensionList) {
		return new FileFilter() {
			@Override
			public boolean accept(File aFile) {
				if (aFile.isFile()) {
					if (!Util.isEmptyOrNull(anExtensionList)) {
						for (String anExtension : anExtensionList) {
							if (aFile.getName().toLowerCase().endsWith("." + anExtension.toLowerCase())) {
								return true;
							}
						}
						return false;
					} else {
						// A null or empty extension list accepts every file.
						return true;
					}
				} else {
					return false;
				}
			}
		};
	}

	/**
	 * Get extension part of a given file name
	 * @param aFileName
	 * @return String
	 */
	public static String getFileExtension(String aFileName) {
		if (!Util.isEmptyOrNull(aFileName)) {
			// Uses the last dot: "a.tar.gz" gives "gz" and "a." gives "". No dot, or a null or
			// empty name, gives null.
			int index = aFileName.lastIndexOf('.');
			if (index >= 0) {
				return aFileName.substring(index + 1, aFileName.length());
			}
		}
		return null;
	}

	/**
	 * Get file name array inside a given directory, according to a given file filter
	 * @see FileUtil#getFileFilter(String)
	 * @see FileUtil#getFileFilter(String[])
	 * @param aDirectoryPath
	 * @param aFileFilter
	 * @return String[]
	 */
	public static String[] getFileNameArray(String aDirectoryPath, FileFilter aFileFilter) {
		List<String> aFileList = getFileNameList(aDirectoryPath, aFileFilter);
		// An empty result gives null rather than an empty array.
		if (!Util.isEmptyOrNull(aFileList)) {
			return aFileList.toArray(new String[aFileList.size()]);
		}
		return null;
	}
	
	
	/**
	 * Get file name list inside a given directory, according to a given file filter
	 * @see FileUtil#getFileFilter(String)
	 * @see FileUtil#getFileFilter(String[])
	 * @param aDirectoryPath
	 * @param aFileFilter
	 * @return List<String>
	 */
	public static List<String> getFileNameList(String aDirectoryPath, FileFilter aFileFilter) {
		List<String> aFileList = new ArrayList<String>();
		fillFileNameList(aFileList, new File(aDirectoryPath), aFileFilter);
		return aFileList;
	}

	/**
	 * Fill file name list inside a given directory (recursively), according to a given file filter
	 * @param aFileList
	 * @param aFile
	 * @param aFileFilter
	 */
	private static void fillFileNameList(List<String> aFileList, File aFile, FileFilter aFileFilter) {
		// Directories pass the listing whatever the filter, so the walk always descends. Only bare
		// file names are kept, so same-named files in different subdirectories appear more than
		// once.
		File[] aSonFileList = aFile.listFiles(aChild -> aChild.isDirectory() || aFileFilter == null || aFileFilter.accept(aChild));
		if (!Util.isEmptyOrNull(aSonFileList)) {
			for (File aSonFile : aSonFileList) {
				if (aSonFile.isFile()) {
					aFileList.add(aSonFile.getName());
				} else {
					fillFileNameList(aFileList, aSonFile, aFileFilter);
				}
			}
		}
	}

	/**
	 * Get relative file path list inside a given directory (relative to aDirectoryPath), according to a given file filter
	 * @see FileUtil#getFileFilter(String)
	 * @see FileUtil#getFileFilter(String[])
	 * @param aDirectoryPath
	 * @param aFileFilter
	 * @param isRecursive
	 * @return Set<String>
	 */
	public static Set<String> getRelativeFilePathList(String aDirectoryPath, FileFilter aFileFilter, boolean isRecursive) {
		Set<String> aRelativeFileList = new TreeSet<String>();
		Set<String> aFilePathList = FileUtil.getFilePathList(aDirectoryPath, aFileFilter, isRecursive);
		for (String aFilePath : aFilePathList) {
			// Paths found below the directory come back with a leading separator, as
			// getRelativePath keeps it.
			aRelativeFileList.add(FileUtil.getRelativePath(aFilePath, aDirectoryPath));
		}
		return aRelativeFileList;
	}

	/**
	 * Get file path list inside a given directory (absolute), according to a given file filter
	 * @see FileUtil#getFileFilter(String)
	 * @see FileUtil#getFileFilter(String[])
	 * @param aDirectoryPath
	 * @param aFileFilter
	 * @param isRecursive
	 * @return Set<String>
	 */
	public static Set<String> getFilePathList(String aDirectoryPath, FileFilter aFileFilter, boolean isRecursive) {
		Set<String> aFilePathList = new TreeSet<String>();
		fillFilePathList(aFilePathList, new File(aDirectoryPath), aFileFilter, isRecursive);
		return aFilePathList;
	}
	
	/**
	 * Fill file path list inside a given directory (absolute), according to a given file filter
	 * @param aFilePathList
	 * @param aDirectory
	 * @param aFileFilter
	 * @param isRecursive
	 */
	private static void fillFilePathList(Set<String> aFilePathList, File aDirectory, FileFilter aFileFilter, boolean isRecursive) {
		// Fill aFilePathList with sub files which match given filter
		File[] aMatchChildList = aFileFilter != null ? aDirectory.listFiles(aFileFilter) : aDirectory.listFiles();
		// The filter applies to every child, directories included. With no filter, subdirectories
		// themselves are added as paths. The TreeSet keeps paths sorted and without duplicates.
		if (!Util.isEmptyOrNull(aMatchChildList)) {
			for (File aChild : aMatchChildList) {
				aFilePathList.add(aChild.getAbsolutePath());
			}
		}
		// Subdirectories are listed again with DIRECTORY_FILTER so the walk descends even when
		// aFileFilter rejects directories.
		if(isRecursive) {
			// Fill aFilePathList with sub directory if processing has to be recursive
			File[] aDirectoryChildList = aDirectory.listFiles(DIRECTORY_FILTER);
			if (!Util.isEmptyOrNull(aDirectoryChildList)) {
				for (File aChild : aDirectoryChildList) {
					fillFilePathList(aFilePathList, aChild, aFileFilter, isRecursive);
				}
			}
		}
	}
	


	/**
	 * Get last modification date of given file or directory (recursively), according to a given file filter
	 * @param aFileOrDirectoryPath
	 * @param aFileFilter
	 * @return Date
	 * @throws Exception
	 */
	public static Date getFileOrDirectoryLastModificationDate(String aFileOrDirectoryPath, FileFilter aFileFilter) throws Exception {
		File aFileOrDirectory = new File(aFileOrDirectoryPath);
		if(aFileOrDirectory.exists()) {
			if(aFileOrDirectory.isDirectory()) {
				Date aLastModificationDate = new Date(aFileOrDirectory.lastModified());
				// Directories always pass so nested files are reached. The result is the latest of
				// the directory's own time and that of all accepted descendants.
				File[] aSonFileList = (aFileFilter != null) ? aFileOrDirectory.listFiles(aChild -> aChild.isDirectory() || aFileFilter.accept(aChild)) : aFileOrDirectory.listFiles();
				if (!Util.isEmptyOrNull(aSonFileList)) {
					for(File aSonFile : aSonFileList) {
						Date aSonFileLastModificationDate = getFileOrDirectoryLastModificationDate(aSonFile.getPath(), aFileFilter);
						if(aSonFileLastModificationDate.after(aLastModificationDate)) {
							aLastModificationDate = aSonFileLastModificationDate;
						}
					}
				}
				return aLastModificationDate;
			} else {
				return new Date(aFileOrDirectory.lastModified());
			}
		} else {
			throw new Exception("File or Directory(" + aFileOrDirectoryPath + ") does not exist");
		}
	}

	/*
	 * Size
	 */
	/**
	 * Compute a String which represents aData length (byte) with most appropriate number (k, M)
	 * @param aData
	 * @return String
	 */
	public static String getFileSize(byte[] aData) {
		double aSize = 0;
		if (!Util.isEmptyOrNull(aData)) {
			aSize = aData.length;
		}
		return FileUtil.getFileSize(aSize);
	}

	/**
	 * Compute a String which represents aFile length (byte) with most appropriate number (k, M)
	 * @param aFile
	 * @return String
	 */
	public static String getFileSize(File aFile) {
		double aSize = 0;
		if (aFile != null) {
			// A file that does not exist has length 0 and so shows "0 k".
			aSize = aFile.length();
		}
		return FileUtil.getFileSize(aSize);
	}

	/**
	 * Compute a String which represents a size (byte) with most appropriate number (k, M)
	 * @param aSize
	 * @return String
	 */
	public static String getFileSize(double aSize) {
		// Sizes are divided by 1024 and switch to M only above 1024 k. 1536 bytes give "1.50 k",
		// 1048576 give "1024.00 k", 2097152 give "2.00 M", and zero or less gives "0 k".
		// DecimalFormat uses the default locale's decimal separator.
		if (aSize > 0) {
			aSize = aSize / 1024;
			if (aSize > 1024) {
				aSize = aSize / 1024;
				return new DecimalFormat("0.00").format(aSize) + " M";
			} else {
				return new DecimalFormat("0.00").format(aSize) + " k";
			}
		} else {
			return "0 k";
		}
	}

	/**
	 * Return true when file with aFilePath1 is different from file with aFilePath2
	 * This method load all file content (byte[])
	 * @param aFilePath1
	 * @param aFilePath2
	 * @return boolean
	 * @throws Exception
	 */
	public static boolean hasDifference(String aFilePath1, String aFilePath2) throws Exception {
		File aFile1 = new File(aFilePath1);
		// A missing file on either side counts as a difference, even when both are missing. Both
		// files are read whole into memory.
		if (aFile1.exists()) {
			File aFile2 = new File(aFilePath2);
			if (aFile2.exists()) {
				byte[] data1 = FileUtil.getData(aFile1);
				byte[] data2 = FileUtil.getData(aFile2);
				// Different lengths differ at once. Equal lengths are compared byte by byte until
				// the first mismatch.
				if (data1.length == data2.length) {
					for (int i = 0; i < data1.length; i++) {
						if (data1[i] != data2[i]) {
							return true;
						}
					}
				} else {
					return true;
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Get a relative path of a file relative to a directory
	 * @param aFilePath
	 * @param aDirectoryPath
	 * @return String
	 */
	public static String getRelativePath(String aFilePath, String aDirectoryPath) {
		aFilePath = aFilePath.replace('/', File.separatorChar);
		aDirectoryPath = aDirectoryPath.replace('/', File.separatorChar);
		String aRelativePath;
		// Slashes were turned into the platform separator above so both paths compare alike.
		// Equality here ignores case, while the prefix checks below do not.
		if(StringUtil.equalsIgnoreCase(aFilePath, aDirectoryPath)) {
			return ".";
		} if (aDirectoryPath.startsWith(aFilePath + File.separatorChar)) {
			String aSubPath = aDirectoryPath.substring(aFilePath.length(), aDirectoryPath.length());
			int aCount = StringUtil.count(aSubPath, String.valueOf(File.separatorChar));
			aRelativePath = "";
			for (int i = 0; i < aCount; i++) {
				aRelativePath += ".." + File.separatorChar;
			}
		} else if (aFilePath.startsWith(aDirectoryPath + File.separatorChar)) {
			// The file lies below the directory. The remainder keeps its leading separator, so
			// "/d/x/a.txt" against "/d" gives "/x/a.txt".
			String aSubPath = aFilePath.substring(aDirectoryPath.length(), aFilePath.length());
			return aSubPath;
		} else {
			// Otherwise the file's parent is resolved first and the name appended. "/a/x.txt"
			// against "/a/b" resolves "/a" to "../" and returns "../x.txt".
			aRelativePath = getRelativePath(new File(aFilePath).getParent(), aDirectoryPath);
			if (!aRelativePath.endsWith(String.valueOf(File.separatorChar))) {
				aRelativePath = aRelativePath + File.separatorChar;
			}
			aRelativePath += new File(aFilePath).getName();
		}

		return aRelativePath;
	}
	
	/*
	 * Visitor
	 */
	public static void visit(String aFileOrDirectoryPath, FileFilter aFileFilter, FileVisitor aFileVisitor) throws Exception {
		File aFileOrDirectory = new File(aFileOrDirectoryPath);
		if(aFileOrDirectory.exists()) {
			// The filter only decides whether the visitor is called. Directories are descended
			// into whether accepted or not, and a node is visited before its children. aFileFilter
			// must not be null.
			if(aFileFilter.accept(aFileOrDirectory)) {
				aFileVisitor.visit(aFileOrDirectory);
			}
			if(aFileOrDirectory.isDirectory()) {
				File[] aSonFileList = aFileOrDirectory.listFiles();
				if (!Util.isEmptyOrNull(aSonFileList)) {
					for (File aSonFile : aSonFileList) {
						visit(aSonFile.getPath(), aFileFilter, aFileVisitor);
					}
				}
			}
			
		} else {
			throw new Exception("File or Directory(" + aFileOrDirectoryPath + ") does not exist");
		}
	}
	
	/**
	 * Renames every file whose name contains "Web", replacing each "Web" in the whole path with
	 * "Mobile". aFile still holds the old path after renameTo, so both sides of the printed arrow
	 * can be built from it.
	 */
	public static void main(String[] args) throws Exception {
		String aDirectory = "D:/workspace/sample/dev/java/sample/sampleDataManagementUIMobile";
		visit(aDirectory, new FileFilter() {
			@Override
			public boolean accept(File aFile) {
				return aFile.isFile();
			}
		}, new FileVisitor() {
			@Override
			public void visit(File aFile) throws Exception {
				if(aFile.getName().contains("Web")) {
					aFile.renameTo(new File(aFile.getPath().replaceAll("Web", "Mobile")));
					System.out.println(aFile.getPath() + "-->" + aFile.getPath().replaceAll("Web", "Mobile"));
				}
			}
		});
	}
}
