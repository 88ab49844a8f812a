/*
 * Reads, writes, copies, deletes, filters and lists files and directory trees on the local file
 * system through static helpers that share one date formatter and two filters. Content moves in
 * two forms: raw bytes through copyStream, which closes both streams it is given, and text through
 * getContent(Reader), which rebuilds the text line by line. Write helpers first call createFile so
 * that missing parent directories exist before any output stream is opened. Tree operations
 * recurse depth-first over File.listFiles, with a FileFilter that usually decides only which files
 * count while directories are still descended.
 */
package com.taldevia.util.file;

import com.taldevia.util.collection.CollectionUtil;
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
import java.util.TreeSet;

public class FileUtil {

	public static File getSystemTempDir() {
		return new File(System.getProperty("java.io.tmpdir"));
	}

	/**
	 * Canonical form resolves relative segments and symbolic links, which is why it can throw
	 * IOException where getSystemTempDir cannot.
	 */
	public static String getSystemTempDirPath() throws IOException {
		return getSystemTempDir().getCanonicalPath();
	}

	/**
	 * Shared by fillFilePathList to pick the subdirectories to recurse into, whatever filter the
	 * caller chose for the results.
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
	 * Uses hyphens and an underscore instead of colons and spaces, down to milliseconds, so the
	 * text can sit inside a file name.
	 */
	private final static SimpleDateFormat DATEFORMATFORFILE = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS");

	/**
	 * Returns null rather than throwing when the path does not exist.
	 */
	public static byte[] getData(String aFilePath) throws Exception {
		return getData(new File(aFilePath));
	}

	public static byte[] getData(File aFile) throws Exception {
		if (aFile.exists()) {
			// Presizes the buffer to the file length, cast to int, so a typical read fills it
			// without regrowing; copyStream closes the FileInputStream.
			ByteArrayOutputStream out = new ByteArrayOutputStream((int) aFile.length());
			try {
				copyStream(new FileInputStream(aFile), out);
				return out.toByteArray();
			}
			finally {
				out.flush();
			}
		}
		return null;
	}

	/**
	 * Reads the stream to its end and closes it, because copyStream closes its input.
	 */
	public static byte[] getData(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			copyStream(in, out);
			return out.toByteArray();
		}
		finally {
			out.flush();
		}
	}

	/**
	 * With null or empty data no output stream is opened, so a file that already existed keeps its
	 * old bytes and a new one stays empty.
	 */
	public static void setData(String aFilePath, byte[] data) throws Exception {
		createFile(aFilePath);
		if (!CollectionUtil.isEmptyOrNull(data)) {
			copyStream(new ByteArrayInputStream(data), new FileOutputStream(aFilePath));
		}
	}

	/**
	 * Gives a temp file holding the given bytes that is scheduled for deletion when the JVM exits.
	 */
	public static File getFile(byte[] data) throws Exception {
		File aFile = createTempFile("temp");
		aFile.deleteOnExit();
		if (!CollectionUtil.isEmptyOrNull(data)) {
			copyStream(new ByteArrayInputStream(data), new FileOutputStream(aFile));
		}
		return aFile;
	}

	/**
	 * The resource name must contain a dot, otherwise substring gets -1 and throws; for
	 * "/data/sample.xml" the prefix becomes the class name plus "__data_sample" and the suffix
	 * ".xml".
	 */
	public static File createTempFile(Class<?> aClass, String aResourceName) throws Exception {
		String aFileName = aResourceName.substring(0, aResourceName.lastIndexOf('.'));
		String aFileExtension = getFileExtension(aResourceName);
		File aFile = createTempFile(aClass.getName() + "_" + aFileName.replace('/', '_'), "." + aFileExtension);
		InputStream in = aClass.getResourceAsStream(aResourceName);
		OutputStream out = new FileOutputStream(aFile);
		copyStream(in, out);
		return aFile;
	}

	public static File createTempFile(String aName) throws Exception {
		return createTempFile(aName, ".temp");
	}

	/**
	 * File.createTempFile rejects prefixes shorter than three characters; that and any IO failure
	 * are rethrown with the name and extension in the message.
	 */
	public static File createTempFile(String aName, String anExtension) throws Exception {
		try {
			File aFile = File.createTempFile(aName, anExtension);
			aFile.deleteOnExit();
			return aFile;
		}
		catch (Exception e) {
			throw new Exception("Cannot create temp file from name(" + aName + ") and extension(" + anExtension + ")", e);
		}
	}

	public static File getAsFile(String aFilePath) {
		if (!StringUtil.isEmptyOrNull(aFilePath)) {
			return new File(aFilePath);
		}
		return null;
	}

	/**
	 * Null or empty paths give false, as in isFile and exists, instead of failing inside
	 * getAsFile.
	 */
	public static boolean isDirectory(String aFilePath) {
		if (!StringUtil.isEmptyOrNull(aFilePath)) {
			return getAsFile(aFilePath).isDirectory();
		}
		return false;
	}

	public static boolean isFile(String aFilePath) {
		if (!StringUtil.isEmptyOrNull(aFilePath)) {
			return getAsFile(aFilePath).isFile();
		}
		return false;
	}

	public static boolean exists(String aFilePath) {
		if (!StringUtil.isEmptyOrNull(aFilePath)) {
			return getAsFile(aFilePath).exists();
		}
		return false;
	}

	public static PrintWriter buildWriter(String aFilePath) throws Exception {
		createFile(aFilePath);
		// Opens in append mode with autoflush, so existing content is kept and each println
		// reaches the file at once.
		PrintWriter aPrintWriter = new PrintWriter(new FileOutputStream(aFilePath, true), true);
		return aPrintWriter;
	}

	public static List<String> getLineList(String in) throws FileNotFoundException, IOException {
		String aContent = FileUtil.getContent(in);
		// lines() splits on the '\n' that getContent appends, and a final terminator yields no
		// trailing empty entry; the copy into ArrayList makes the result mutable.
		return new ArrayList<String>(aContent.lines().toList());
	}

	public static List<String> getLineList(File in) throws FileNotFoundException, IOException {
		String aContent = FileUtil.getContent(in);
		return new ArrayList<String>(aContent.lines().toList());
	}

	public static List<String> getLineList(InputStream in) throws FileNotFoundException, IOException {
		String aContent = FileUtil.getContent(in);
		return new ArrayList<String>(aContent.lines().toList());
	}

	/**
	 * The channels belong to the streams closed by try-with-resources.
	 */
	@SuppressWarnings("resource")
	public static void copyFile(String aSource, String aDestination) throws Exception {
		File aDestinationFile = new File(aDestination);
		// Creates the destination and its parent directories, which FileOutputStream would not do.
		FileUtil.createFile(aDestinationFile);
		try (FileInputStream in = new FileInputStream(aSource); FileOutputStream out = new FileOutputStream(aDestination)) {
			FileChannel inChannel = in.getChannel();
			FileChannel outChannel = out.getChannel();
			long aPosition = 0;
			while (aPosition < inChannel.size()) {
				// transferTo may move fewer bytes than asked, so the loop resumes from the running
				// position until the whole source size is copied.
				aPosition += inChannel.transferTo(aPosition, inChannel.size() - aPosition, outChannel);
			}
			System.out.println("File copied from(" + aSource + ") to (" + aDestination + ")");
		}
	}

	/**
	 * Reads the whole file into memory, compresses it and overwrites the same path;
	 * uncompressFileContent below is the reverse step.
	 */
	public static void compressFileContent(String aFilePath) throws Exception {
		byte[] aSourceData = getData(aFilePath);
		byte[] aTargetData = CompressionUtil.compress(aSourceData);
		setData(aFilePath, aTargetData);
	}

	public static void uncompressFileContent(String aFilePath) throws Exception {
		byte[] aSourceData = getData(aFilePath);
		byte[] aTargetData = CompressionUtil.decompress(aSourceData);
		setData(aFilePath, aTargetData);
	}

	/**
	 * Takes ownership of both streams: they are closed in the finally block even when reading or
	 * writing fails, so callers must not reuse them.
	 */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		try {
			// Transfer bytes from in to out
			byte[] buffer = new byte[512];
			int bytesRead;
			while ((bytesRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
			}
		}
		finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * Get the content of specified file as String by considering that file contains text.
	 * 
	 * @param aFile
	 *            the file to parse
	 * @return the content of the specified file as a string
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static String getContent(String aFile) throws java.io.FileNotFoundException, IOException {
		return getContent(new File(aFile));
	}

	public static String getCanonicalPath(String aPath) {
		try {
			// The regex "\\\\" matches one backslash, so Windows separators become forward
			// slashes; on IOException the input is returned unchanged.
			return new File(aPath).getCanonicalPath().replaceAll("\\\\", "/");
		}
		catch (IOException e) {
		}
		return aPath;
	}

	/**
	 * Get the content of specified file as String by considering that file contains text.
	 * 
	 * @param aFile
	 *            the file to parse
	 * @return the content of the specified file as a string
	 * @throws IOException
	 */
	public static String getContent(File aFile) throws IOException {
		// FileReader decodes with the platform default charset, unlike the InputStream overload,
		// which assumes UTF-8.
		return getContent(new FileReader(aFile));
	}

	/**
	 * Get the content of specified InputStream as String by considering that it contains text.
	 * 
	 * @param anInputStream
	 *            the stream to parse
	 * @return the content of the specified stream as a string, UTF-8 encoding assumed
	 * @throws IOException
	 */
	public static String getContent(InputStream anInputStream) throws IOException {
		return getContent(anInputStream, "UTF-8");
	}

	/**
	 * Get the content of specified InputStream as String by considering that it contains text.
	 * 
	 * @param anInputStream
	 *            the stream to parse
	 * @param anEncoding
	 *            the encoding of the stream content
	 * @return the content of the specified stream as a string
	 * @throws IOException
	 */
	public static String getContent(InputStream anInputStream, String anEncoding) throws IOException {
		return getContent(new InputStreamReader(anInputStream, anEncoding));
	}

	/**
	 * Parse file to get its data. Empty lines are skipped.
	 * 
	 * @param aReader
	 *            the reader on file
	 * @return the content of the specified file as a string
	 * @throws IOException
	 */
	public static String getContent(Reader aReader) throws IOException {
		// Every line, empty or not, is appended with a single '\n', so "a\r\nb" becomes "a\nb\n"
		// and empty input gives "".
		BufferedReader in = null;
		try {
			// assures the reader is bufferized
			in = new BufferedReader(aReader);
			StringBuilder aContent = new StringBuilder(1024);
			String aFileLine = null;
			while ((aFileLine = in.readLine()) != null) {
				aContent.append(aFileLine);
				aContent.append('\n');
			}
			return aContent.toString();
		}
		finally {
			if (in != null) {
				// Closing the BufferedReader also closes the wrapped reader and any stream beneath
				// it.
				in.close();
			}
		}
	}

	public static void setContent(String aFile, String aContent) throws Exception {
		setContent(new File(aFile), aContent);
	}

	public static void setContent(String aFile, String aContent, Charset aCharset) throws Exception {
		setContent(new File(aFile), aContent, aCharset);
	}

	/**
	 * Set file content by using UTF-8
	 * 
	 * @param aFile
	 * @param aContent
	 */
	public static void setContent(File aFile, String aContent) throws Exception {
		setContent(aFile, aContent, StandardCharsets.UTF_8);
	}

	/**
	 * Set file content by using specified char set
	 * 
	 * @param aFile
	 * @param aContent
	 * @param aCharset
	 * @throws Exception
	 */
	@SuppressWarnings("resource")
	public static void setContent(File aFile, String aContent, Charset aCharset) throws Exception {
		// Null or empty content still truncates the file to zero bytes, since a FileOutputStream
		// without append is opened in either case.
		if (StringUtil.isEmptyOrNull(aContent)) {
			aContent = "";
		}
		FileUtil.createFile(aFile);
		try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(aFile), aCharset))) {
			out.write(aContent);
		}
	}

	@SuppressWarnings("resource")
	public static void setContent(OutputStream aStream, String aContent) throws Exception {
		setContent(aStream, aContent, StandardCharsets.UTF_8);
	}

	@SuppressWarnings("resource")
	public static void setContent(OutputStream aStream, String aContent, Charset aCharset) throws Exception {
		if (StringUtil.isEmptyOrNull(aContent)) {
			aContent = "";
		}
		// Closing the writer also closes the caller's stream, so the stream cannot be written to
		// afterwards.
		try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(aStream, aCharset))) {
			out.write(aContent);
		}
	}

	public static String getCurrentDateString() {
		return DATEFORMATFORFILE.format(Calendar.getInstance().getTime());
	}

	/**
	 * Create directory
	 * 
	 * @param aDirectoryPath
	 *            the full path of directory to create
	 * @throws Exception
	 *             exception
	 */
	public static void createDirectory(String aDirectoryPath) throws Exception {
		File aDirectory = new File(aDirectoryPath);
		createDirectory(aDirectory);
	}

	/**
	 * Create directory
	 * 
	 * @param aDirectory
	 *            the directory to create
	 * @throws Exception
	 *             exception
	 */
	public static void createDirectory(File aDirectory) throws Exception {
		if (!aDirectory.exists()) {
			// mkdirs also creates missing parents; a path that already exists, even as a plain
			// file, is accepted silently.
			if (!aDirectory.mkdirs()) {
				throw new Exception("Unable to create directory(" + aDirectory.getPath() + ")");
			}
		}
	}

	public static void createFile(String aFilePath) throws Exception {
		File aFile = new File(aFilePath);
		createFile(aFile);
	}

	public static void createFile(File aFile) throws Exception {
		if (!aFile.exists()) {
			// A bare file name has no parent, so directory creation is skipped and the file is
			// created in the working directory.
			if (aFile.getParentFile() != null) {
				FileUtil.createDirectory(aFile.getParentFile());
			}
			try {
				// createNewFile returns false when the file appeared since the exists check; both
				// that and an IOException are turned into the same message.
				if (!aFile.createNewFile()) {
					throw new Exception("Unable to create file(" + aFile.getPath() + ")");
				}
			}
			catch (IOException e) {
				throw new Exception("Unable to create file(" + aFile.getPath() + ")", e);
			}
		}
	}

	public static void deleteFileOrDirectory(String aPath) throws Exception {
		deleteFileOrDirectory(aPath, true);
	}

	public static void deleteFileOrDirectory(String aPath, boolean throwsException) throws Exception {
		File aFileOrDirectory = new File(aPath);
		deleteFileOrDirectory(aFileOrDirectory, throwsException);
	}

	public static void deleteFileOrDirectory(File aFileOrDirectory) throws Exception {
		deleteFileOrDirectory(aFileOrDirectory, true);
	}

	public static void deleteFileOrDirectory(File aFileOrDirectory, boolean throwsException) throws Exception {
		if (aFileOrDirectory.exists()) {
			// Plain files go to deleteFile, which throws on failure whatever throwsException says;
			// only the directory path uses the flag.
			if (aFileOrDirectory.isFile()) {
				deleteFile(aFileOrDirectory);
			}
			else {
				deleteDirectory(aFileOrDirectory, throwsException);
			}
		}
	}

	public static void deleteDirectory(String aDirectoryPath) throws Exception {
		deleteDirectory(aDirectoryPath, true);
	}

	public static void deleteDirectory(String aDirectoryPath, boolean throwsException) throws Exception {
		File aDirectory = new File(aDirectoryPath);
		deleteDirectory(aDirectory, throwsException);
	}

	public static void deleteDirectory(File aDirectory) throws Exception {
		deleteDirectory(aDirectory, true);
	}

	public static void deleteDirectory(File aDirectory, boolean throwsException) throws Exception {
		if (aDirectory.exists()) {
			if (aDirectory.isDirectory()) {
				// Children must go first because File.delete fails on a directory that still has
				// entries.
				File[] aFileList = aDirectory.listFiles();
				if (!CollectionUtil.isEmptyOrNull(aFileList)) {
					for (File aFile : aFileList) {
						if (aFile.isFile()) {
							deleteFile(aFile);
						}
						else {
							deleteDirectory(aFile, throwsException);
						}
					}
				}
				// The second delete call is a single retry after a first failure; only when both
				// fail is the flag consulted.
				if (!aDirectory.delete() && !aDirectory.delete()) {
					if (throwsException) {
						throw new Exception("Unable to delete directory(" + aDirectory.getPath() + ")");
					}
					else {
						System.err.println("Unable to delete directory(" + aDirectory.getPath() + ")");
					}
				}
				else {
					System.out.println("Directory(" + aDirectory.getPath() + ") deleted");
				}
			}
			else {
				// A path that exists but is not a directory always throws, whatever
				// throwsException says.
				throw new Exception("Directory(" + aDirectory.getPath() + ") is not a directory");
			}
		}
		else {
			System.out.println("No need to delete unexisting directory(" + aDirectory.getPath() + ")");
		}
	}

	public static void deleteFile(String aFilePath) throws Exception {
		File aFile = new File(aFilePath);
		deleteFile(aFile);
	}

	public static void deleteFile(File aFile) throws Exception {
		// A missing file is ignored; an existing directory throws instead of being deleted.
		if (aFile.exists()) {
			if (aFile.isFile()) {
				if (!aFile.delete()) {
					throw new Exception("Unable to delete file(" + aFile.getPath() + ")");
				}
				System.out.println("File deleted(" + aFile.getPath() + ")");
			}
			else {
				throw new Exception("File(" + aFile.getPath() + ") is not a file");
			}
		}
	}

	public static void copyDirectory(String aSource, String aDestination) throws Exception {
		copyDirectory(aSource, aDestination, null);
	}

	/**
	 * The filter applies only to files; every subdirectory is copied recursively, so empty
	 * destination directories can appear when nothing in them matches.
	 */
	public static void copyDirectory(String aSource, String aDestination, FileFilter aFileFilter) throws Exception {
		File aDirectory = new File(aSource);
		if (aDirectory.exists()) {
			if (aDirectory.isDirectory()) {
				FileUtil.createDirectory(aDestination);
				File[] aFileList = aDirectory.listFiles();
				if (!CollectionUtil.isEmptyOrNull(aFileList)) {
					for (File aFile : aFileList) {
						if (aFile.isFile()) {
							if (aFileFilter == null || aFileFilter.accept(aFile)) {
								FileUtil.copyFile(aFile.getPath(), aDestination + File.separator + aFile.getName());
							}
						}
						else {
							FileUtil.copyDirectory(aFile.getPath(), aDestination + File.separator + aFile.getName(), aFileFilter);
						}
					}
				}
			}
			else {
				throw new Exception("Directory(" + aSource + ") is not a directory");
			}
		}
		else {
			throw new Exception("Directory(" + aSource + ") does not exist");
		}
	}

	/**
	 * Get FileFilter from specified extension.
	 * 
	 * @param anExtension
	 *            the extension to filter
	 * @return the built FileFilter
	 */
	public static FileFilter getFileFilter(final String anExtension) {
		return new FileFilter() {
			@Override
			public boolean accept(File aFile) {
				if (aFile.isFile()) {
					// Matches a case-insensitive suffix including the dot: for "TXT", "notes.txt"
					// matches but a file named just "txt" does not.
					return (aFile.getName().toLowerCase().endsWith("." + anExtension.toLowerCase()));
				}
				return false;
			}
		};
	}

	/**
	 * Get FileFilter from anExtensionList.
	 * 
	 * @param anExtensionList
	 *            array of extension
	 * @return the built FileFilter
	 */
	public static FileFilter getFileFilter(final String[] anExtensionList) {
		return new FileFilter() {
			@Override
			public boolean accept(File aFile) {
				if (aFile.isFile()) {
					// A null or empty extension array accepts every file; directories are always
					// rejected.
					if (!CollectionUtil.isEmptyOrNull(anExtensionList)) {
						for (String anExtension : anExtensionList) {
							// Consider that name must ends with the specified string
							if ((aFile.getName().toLowerCase().endsWith("." + anExtension.toLowerCase()))) {
								return true;
							}
						}
						return false;
					}
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * Takes the text after the last dot: "archive.tar.gz" gives "gz", "name." gives "", ".bashrc"
	 * gives "bashrc", and no dot gives null.
	 */
	public static String getFileExtension(String aFileName) {
		if (!StringUtil.isEmptyOrNull(aFileName)) {
			int index = aFileName.lastIndexOf('.');
			if (index >= 0) {
				return aFileName.substring(index + 1, aFileName.length());
			}
		}
		return null;
	}

	public static String[] getFileNameArray(String aDirectoryPath, FileFilter aFileFilter) {
		List<String> aFileList = FileUtil.getFileNameList(aDirectoryPath, aFileFilter);
		if (!CollectionUtil.isEmptyOrNull(aFileList)) {
			return aFileList.toArray(new String[CollectionUtil.getLength(aFileList)]);
		}
		return null;
	}

	public static List<String> getFileNameList(String aDirectoryPath, FileFilter aFileFilter) {
		List<String> aFileList = new ArrayList<String>();
		fillFileNameList(aFileList, new File(aDirectoryPath), aFileFilter);
		return aFileList;
	}

	private static void fillFileNameList(List<String> aFileList, File aFile, FileFilter aFileFilter) {
		// Directories always pass so the walk reaches nested files; only files are tested by the
		// filter.
		File[] aSonFileList = aFile.listFiles(aChild -> aChild.isDirectory() || aFileFilter == null || aFileFilter.accept(aChild));
		if (!CollectionUtil.isEmptyOrNull(aSonFileList)) {
			for (File aSonFile : aSonFileList) {
				if (aSonFile.isFile()) {
					// Only bare names are stored, so files with the same name in different
					// subdirectories appear once per occurrence.
					aFileList.add(aSonFile.getName());
				}
				else {
					fillFileNameList(aFileList, aSonFile, aFileFilter);
				}
			}
		}
	}

	public static Set<String> getRelativeFilePathList(String aDirectoryPath, FileFilter aFileFilter, boolean isRecursive) {
		Set<String> aRelativeFileList = new TreeSet<String>();
		Set<String> aFilePathList = getFilePathList(aDirectoryPath, aFileFilter, isRecursive);
		for (String aFilePath : aFilePathList) {
			// Each absolute path is made relative to the absolute directory path; a file below it
			// keeps the leading separator, so "/a/b/c.txt" under "/a" becomes "/b/c.txt".
			aRelativeFileList.add(getRelativePath(aFilePath, new File(aDirectoryPath).getAbsolutePath()));
		}
		return aRelativeFileList;
	}

	public static Set<String> getFilePathList(String aDirectoryPath, FileFilter aFileFilter, boolean isRecursive) {
		// TreeSet keeps the absolute paths sorted and free of duplicates.
		Set<String> aFilePathList = new TreeSet<String>();
		fillFilePathList(aFilePathList, new File(aDirectoryPath), aFileFilter, isRecursive);
		return aFilePathList;
	}

	private static void fillFilePathList(Set<String> aFilePathList, File aDirectory, FileFilter aFileFilter, boolean isRecursive) {
		// With no filter, subdirectories themselves are added to the result as well as files; with
		// a filter, whatever it accepts is added.
		File[] aMatchChildList = aFileFilter != null ? aDirectory.listFiles(aFileFilter) : aDirectory.listFiles();
		if (!CollectionUtil.isEmptyOrNull(aMatchChildList)) {
			for (File aChild : aMatchChildList) {
				aFilePathList.add(aChild.getAbsolutePath());
			}
		}
		// Recursion uses DIRECTORY_FILTER, so it reaches every subdirectory even when the result
		// filter rejects directories.
		if (isRecursive) {
			File[] aDirectoryChildList = aDirectory.listFiles(DIRECTORY_FILTER);
			if (!CollectionUtil.isEmptyOrNull(aDirectoryChildList)) {
				for (File aChild : aDirectoryChildList) {
					fillFilePathList(aFilePathList, aChild, aFileFilter, isRecursive);
				}
			}
		}
	}

	public static Date getFileOrDirectoryLastModificationDate(String aFileOrDirectoryPath, FileFilter aFileFilter) throws Exception {
		File aFileOrDirectory = new File(aFileOrDirectoryPath);
		if (aFileOrDirectory.exists()) {
			if (aFileOrDirectory.isDirectory()) {
				// Starts from the directory's own timestamp and keeps the latest of it and all
				// filtered descendants, so the result is never older than the directory itself.
				Date aLastModificationDate = new Date(aFileOrDirectory.lastModified());
				// Subdirectories always pass the filter so their contents are checked; the filter
				// excludes only files.
				File[] aSonFileList = aFileFilter != null ? aFileOrDirectory.listFiles(aChild -> aChild.isDirectory() || aFileFilter.accept(aChild)) : aFileOrDirectory.listFiles();
				if (!CollectionUtil.isEmptyOrNull(aSonFileList)) {
					for (File aSonFile : aSonFileList) {
						Date aSonFileLastModificationDate = getFileOrDirectoryLastModificationDate(aSonFile.getPath(), aFileFilter);
						if (aSonFileLastModificationDate.after(aLastModificationDate)) {
							aLastModificationDate = aSonFileLastModificationDate;
						}
					}
				}
				return aLastModificationDate;
			}
			return new Date(aFileOrDirectory.lastModified());
		}
		throw new Exception("File or Directory(" + aFileOrDirectoryPath + ") does not exist");
	}

	public static String getFileSize(byte[] aData) {
		double aSize = 0;
		if (!CollectionUtil.isEmptyOrNull(aData)) {
			aSize = aData.length;
		}
		return getFileSize(aSize);
	}

	public static String getFileSize(File aFile) {
		double aSize = 0;
		if (aFile != null) {
			aSize = aFile.length();
		}
		return getFileSize(aSize);
	}

	public static String getFileSize(double aSize) {
		// Sizes are shown in kilobytes until they exceed 1024 k: 1536 bytes gives "1.50 k",
		// 1048576 bytes gives "1024.00 k" and 2621440 bytes gives "2.50 M", with the default
		// locale's decimal separator.
		if (aSize > 0) {
			aSize = aSize / 1024;
			if (aSize > 1024) {
				aSize = aSize / 1024;
				return new DecimalFormat("0.00").format(aSize) + " M";
			}
			return new DecimalFormat("0.00").format(aSize) + " k";
		}
		return "0 k";
	}

	/**
	 * Reports a difference when either file is missing, when lengths differ or at the first
	 * differing byte; both files are read fully into memory.
	 */
	public static boolean hasDifference(String aFilePath1, String aFilePath2) throws Exception {
		File aFile1 = new File(aFilePath1);
		if (aFile1.exists()) {
			File aFile2 = new File(aFilePath2);
			if (aFile2.exists()) {
				byte[] data1 = getData(aFile1);
				byte[] data2 = getData(aFile2);
				if (data1.length == data2.length) {
					for (int i = 0; i < data1.length; i++) {
						if (data1[i] != data2[i]) {
							return true;
						}
					}
				}
				else {
					return true;
				}
				return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * Returns the path to aFilePath relative to the aDirectoryPath.
	 * 
	 * @param aFilePath
	 *            file path
	 * @param aDirectoryPath
	 *            directory path
	 * @return relative path
	 */
	public static String getRelativePath(String aFilePath, String aDirectoryPath) {
		// Both paths are rewritten with the platform separator first so mixed slash styles compare
		// as equal.
		aFilePath = aFilePath.replace('/', File.separatorChar);
		aDirectoryPath = aDirectoryPath.replace('/', File.separatorChar);
		// The equality check ignores case, while the prefix checks below are case-sensitive.
		if (StringUtil.equalsIgnoreCase(aFilePath, aDirectoryPath)) {
			return ".";
		}
		// the directory lies below the file path: go up one level per separator
		if (aDirectoryPath.startsWith(aFilePath + File.separatorChar)) {
			String aSubPath = aDirectoryPath.substring(aFilePath.length(), aDirectoryPath.length());
			int aCount = StringUtil.count(aSubPath, String.valueOf(File.separatorChar));
			String aRelativePath = "";
			for (int i = 0; i < aCount; i++) {
				aRelativePath += ".." + File.separatorChar;
			}
			return aRelativePath;
		}
		else if (aFilePath.startsWith(aDirectoryPath + File.separatorChar)) {
			String aSubPath = aFilePath.substring(aDirectoryPath.length(), aFilePath.length());
			return aSubPath;
		}
		else {
			// Unrelated paths climb the file's parents until one is related: "/a/x/f.txt" against
			// "/a/b" yields "../" for "/a", then "../x", then "../x/f.txt".
			String aRelativePath = getRelativePath(new File(aFilePath).getParent(), aDirectoryPath);
			if (!aRelativePath.endsWith(String.valueOf(File.separatorChar))) {
				aRelativePath += File.separatorChar;
			}
			return aRelativePath + new File(aFilePath).getName();
		}
	}

	/**
	 * Pre-order walk: the filter decides only whether a path is handed to the visitor, and every
	 * directory is descended whether accepted or not; the filter must not be null.
	 */
	public static void visit(String aFileOrDirectoryPath, FileFilter aFileFilter, FileVisitor aFileVisitor) throws Exception {
		File aFileOrDirectory = new File(aFileOrDirectoryPath);
		if (aFileOrDirectory.exists()) {
			if (aFileFilter.accept(aFileOrDirectory)) {
				aFileVisitor.visit(aFileOrDirectory);
			}
			if (aFileOrDirectory.isDirectory()) {
				File[] aSonFileList = aFileOrDirectory.listFiles();
				if (!CollectionUtil.isEmptyOrNull(aSonFileList)) {
					for (File aSonFile : aSonFileList) {
						visit(aSonFile.getPath(), aFileFilter, aFileVisitor);
					}
				}
			}
			return;
		}
		throw new Exception("File or Directory(" + aFileOrDirectoryPath + ") does not exist");
	}

	/**
	 * Walks a fixed directory and renames each file whose name contains "Web", replacing "Web"
	 * with "Mobile" everywhere in its full path and printing each old and new path.
	 */
	public static void main(String[] args) throws Exception {
		String aDirectory = "D:/projects/example/dataManagementUIMobile";
		visit(aDirectory, new FileFilter() {

			@Override
			public boolean accept(File aFile) {
				return aFile.isFile();
			}
		}, new FileVisitor() {

			@Override
			public void visit(File aFile) throws Exception {
				if (aFile.getName().contains("Web")) {
					aFile.renameTo(new File(aFile.getPath().replaceAll("Web", "Mobile")));
					System.out.println(aFile.getPath() + "-->" + aFile.getPath().replaceAll("Web", "Mobile"));
				}
			}
		});
	}

}
