package com.taldevia.util.file.jar;

import com.taldevia.util.collection.CollectionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.Deflater;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

/**
 * Utility class to create Jar files.
 *
 */
public class JarUtil {

	/**
	 * Creates Jar file that will contain all {@link JarEntry} from existing files or directories.
	 *
	 * @param aPath the Jar file path
	 * @param aManifest the Jar file Manifest if exists
	 * @param aSourcePathList a list of path from which Jar {@link JarEntry} will be added.
	 * @throws FileNotFoundException if a file is not found
	 * @throws IOException if an error occurs
	 */
	public static void createJar(String aPath, Manifest aManifest, String... aSourcePathList)
			throws FileNotFoundException, IOException {
		FileOutputStream aFileOutputStream = new FileOutputStream(aPath);
		try {
			JarOutputStream aJarOutputStream = null;
			if (aManifest != null) {
				aJarOutputStream = new JarOutputStream(aFileOutputStream, aManifest);
			} else {
				aJarOutputStream = new JarOutputStream(aFileOutputStream);
			}
			// Setting method and compression level
			aJarOutputStream.setMethod(ZipOutputStream.DEFLATED);
			aJarOutputStream.setLevel(Deflater.BEST_COMPRESSION);

			try {
				for (String aSourcePath : aSourcePathList) {
					addJarEntry(aJarOutputStream, new File(aSourcePath), aSourcePath);
				}
			} finally {
				try {
					aJarOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} finally {
			aFileOutputStream.close();
		}
	}

	/**
	 * Gets a {@link JarFile} for a given path.
	 *
	 * @param aPath the Jar file path
	 * @return the {@link JarFile} from the given path.
	 */
	public static JarFile getJarFile(String aPath) throws IOException {
		try {
			return new JarFile(aPath, true);
		} catch (ZipException e) {
			System.err.println(aPath);
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Adds all entries from a given Jar file to the Jar stream.
	 *
	 * @param aJarOutputStream The Jar stream
	 * @param aJarFile The Jar file
	 * @throws IOException if an error occurs
	 */
	private static void addJarEntry(JarOutputStream aJarOutputStream, JarFile aJarFile) throws IOException {
		if (aJarFile != null) {
			Enumeration<JarEntry> anEntryList = aJarFile.entries();
			while (anEntryList.hasMoreElements()) {

				JarEntry anEntry = anEntryList.nextElement();
				addJarEntry(aJarOutputStream, anEntry, aJarFile.getInputStream(anEntry));
			}
		}
	}

	/**
	 * Adds an entry to the jar file stream.
	 *
	 * @param aJarOutputStream The Jar stream
	 * @param anEntry The Jar entry
	 * @param anInputStream The Jar entry stream
	 * @throws IOException if an error occurs.
	 */
	private static void addJarEntry(JarOutputStream aJarOutputStream, JarEntry anEntry, InputStream anInputStream)
			throws IOException {
		// Excluding Jar manifest
		if (anEntry.getName().endsWith("MF")) {
			return;
		}
		try {
			byte[] buffer = new byte[2048];
			int bytesRead = 0;
			try {
				aJarOutputStream.putNextEntry(new JarEntry(anEntry.getName()));
				while ((bytesRead = anInputStream.read(buffer)) != -1) {
					aJarOutputStream.write(buffer, 0, bytesRead);
				}
			} catch (ZipException e) {
				if (!e.getMessage().startsWith("duplicate entry:")) {
					e.printStackTrace();
				}
			}
		} finally {
			anInputStream.close();
		}
	}

	/**
	 * Adds a Jar file or a directory to the Jar file.
	 *
	 * @param aJarOutputStream The Jar stream
	 * @param aFile The file or directory to add as Jar entry
	 * @param aPrefixToRemove The prefix to remove from the directory path.
	 * @throws IOException if an error occurs.
	 */
	private static void addJarEntry(JarOutputStream aJarOutputStream, File aFile, String aPrefixToRemove)
			throws IOException {
		if (aFile.isDirectory()) {
			addJarEntryFromDirectory(aJarOutputStream, aFile, aPrefixToRemove);
		} else {
			addJarEntryFromFile(aJarOutputStream, aFile, aPrefixToRemove);
		}
	}

	/**
	 * Adds all files under a directory to the Jar file stream. If one files is a directory the
	 * process is recursively repeated.
	 *
	 * @param aJarOutputStream The Jar stream
	 * @param aFile The directory to add as Jar entry
	 * @param aPrefixToRemove The prefix to remove from the file path.
	 * @throws IOException if an error occurs.
	 */
	private static void addJarEntryFromDirectory(JarOutputStream aJarOutputStream, File aFile, String aPrefixToRemove)
			throws IOException {
		File[] aSonFileList = aFile.listFiles();
		if (!CollectionUtil.isEmptyOrNull(aSonFileList)) {
			for (File aSonFile : aSonFileList) {
				if (aSonFile.isFile()) {
					addJarEntryFromFile(aJarOutputStream, aSonFile, aPrefixToRemove);
				} else {
					addJarEntryFromDirectory(aJarOutputStream, aSonFile, aPrefixToRemove);
				}
			}
		}
	}

	/**
	 * Adds a file to the Jar file stream.
	 *
	 * @param aJarOutputStream The Jar stream
	 * @param aFile The file to add as Jar entry
	 * @param aPrefixToRemove The prefix to remove from the file path.
	 * @throws IOException if an error occurs.
	 */
	private static void addJarEntryFromFile(JarOutputStream aJarOutputStream, File aFile, String aPrefixToRemove)
			throws IOException {
		if (aFile.getName().endsWith(".jar")) {
			addJarEntry(aJarOutputStream, getJarFile(aFile.getPath()));
		} else {
			String anEntryName = new File(aPrefixToRemove).toURI().relativize(aFile.toURI()).getPath();
			JarEntry anEntry = new JarEntry(anEntryName.isEmpty() ? aFile.getName() : anEntryName);
			addJarEntry(aJarOutputStream, anEntry, new FileInputStream(aFile));
		}
	}

	public void printjar(String aJarName, String aSourceDirectoryPath, String aDirectoryPath) throws IOException {
		// chemin du Jar dans un repertoire du jour
		Calendar cal = Calendar.getInstance();
		aDirectoryPath = aDirectoryPath + File.separator + cal.get(Calendar.DAY_OF_MONTH) + File.separator
				+ aJarName + ".jar";

		// cree un fichier .Jar dans le repertoire
		File aJarFile = new File(aDirectoryPath);
		aJarFile.getParentFile().mkdir();
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(aJarFile.toString()), new Manifest());
		System.out.println(aDirectoryPath + " cree");

		try {
			byte[] buffer = new byte[1024];
			File aSourceDirectory = new File(aSourceDirectoryPath);
			File[] aSourceFileList = aSourceDirectory.listFiles();

			for (int i = 0; i < aSourceFileList.length; i++) {
				try {
					FileInputStream file = new FileInputStream(aSourceFileList[i]);
					try {
						JarEntry entry = new JarEntry(aSourceFileList[i].getName());
						aSourceDirectoryPath = aSourceDirectoryPath + i;
						jar.putNextEntry(entry);
						int bytesRead;
						// creation du Jar
						while ((bytesRead = file.read(buffer)) != -1) {
							jar.write(buffer, 0, bytesRead);
						}
						System.out.println(entry.getName() + " inseree");
					} catch (Exception ex) {
						System.out.println(ex);

					} finally {
						file.close();
					}
				} catch (IOException ex) {
					System.out.println(ex);
				}
			}
		} finally {
			jar.close();
			System.out.println(aDirectoryPath + " fermee");
		}

	}
}
