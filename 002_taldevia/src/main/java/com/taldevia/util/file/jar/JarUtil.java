/*
 * Packs files, directory trees and the contents of other jars into one jar archive. createJar
 * opens the target stream, hands each source path to the File overload of addJarEntry, and that
 * overload walks directories recursively. A file ending in ".jar" is opened and each of its
 * entries is copied. Any other file becomes an entry named relative to the source path it was
 * found under. Every byte copy goes through the JarEntry/InputStream overload, which closes the
 * input and keeps the first entry written under a given name. printjar is a separate instance
 * method that jars only the direct children of one directory.
 */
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

public class JarUtil {

	/**
	 * Writes with deflate at the highest level, which is slower but smaller; the manifest is
	 * written only when one is given.
	 */
	public static void createJar(String aPath, Manifest aManifest, String... aSourcePathList) throws FileNotFoundException, IOException {
		FileOutputStream aFileOutputStream = new FileOutputStream(aPath);
		try {
			JarOutputStream aJarOutputStream = null;
			if (aManifest != null) {
				aJarOutputStream = new JarOutputStream(aFileOutputStream, aManifest);
			} else {
				aJarOutputStream = new JarOutputStream(aFileOutputStream);
			}
			aJarOutputStream.setMethod(ZipOutputStream.DEFLATED);
			aJarOutputStream.setLevel(Deflater.BEST_COMPRESSION);
			try {
				for (String aSourcePath : aSourcePathList) {
					addJarEntry(aJarOutputStream, new File(aSourcePath), aSourcePath);
				}
			} finally {
				// The jar stream is closed first so it can finish the archive; a failure there is
				// only printed, and the outer finally still closes the file stream.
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
	 * Opens with signature verification on; a ZipException (corrupt or non-zip file) yields null
	 * after printing the path, while other IOExceptions propagate.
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

	private static void addJarEntry(JarOutputStream aJarOutputStream, JarFile aJarFile) throws IOException {
		// A null jar from getJarFile is skipped, so one unreadable nested jar does not stop the
		// build.
		if (aJarFile != null) {
			Enumeration<JarEntry> anEntryList = aJarFile.entries();
			while (anEntryList.hasMoreElements()) {
				JarEntry anEntry = anEntryList.nextElement();
				addJarEntry(aJarOutputStream, anEntry, aJarFile.getInputStream(anEntry));
			}
		}
	}

	private static void addJarEntry(JarOutputStream aJarOutputStream, JarEntry anEntry, InputStream anInputStream) throws IOException {
		// Any name ending in "MF", such as META-INF/MANIFEST.MF, is not copied, so merged jars do
		// not add a manifest beside the one createJar may write.
		if (anEntry.getName().endsWith("MF")) {
			return;
		}
		try {
			final byte[] buffer = new byte[2 * 1024];
			int bytesRead = 0;
			try {
				aJarOutputStream.putNextEntry(new JarEntry(anEntry.getName()));
				while ((bytesRead = anInputStream.read(buffer)) != -1) {
					aJarOutputStream.write(buffer, 0, bytesRead);
				}
			} catch (ZipException e) {
				// duplicate entries are skipped silently
				if (!e.getMessage().startsWith("duplicate entry:")) {
					e.printStackTrace();
				}
			}
		} finally {
			anInputStream.close();
		}
	}

	private static void addJarEntry(JarOutputStream aJarOutputStream, File aFile, String aPrefixToRemove) throws IOException {
		if (aFile.isDirectory()) {
			addJarEntryFromDirectory(aJarOutputStream, aFile, aPrefixToRemove);
		} else {
			addJarEntryFromFile(aJarOutputStream, aFile, aPrefixToRemove);
		}
	}

	private static void addJarEntryFromDirectory(JarOutputStream aJarOutputStream, File aFile, String aPrefixToRemove) throws IOException {
		// The prefix stays the top-level source path through the recursion, so nested files keep
		// their subfolder in the entry name.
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

	private static void addJarEntryFromFile(JarOutputStream aJarOutputStream, File aFile, String aPrefixToRemove) throws IOException {
		if (aFile.getName().endsWith(".jar")) {
			addJarEntry(aJarOutputStream, getJarFile(aFile.getPath()));
		} else {
			// Example: prefix "build/classes" (a directory, so its URI ends in "/") and file
			// "build/classes/com/A.class" give "com/A.class"; when the prefix is the file itself
			// the path is empty, so the bare file name is used.
			String anEntryName = new File(aPrefixToRemove).toURI().relativize(aFile.toURI()).getPath();
			JarEntry anEntry = new JarEntry(anEntryName.isEmpty() ? aFile.getName() : anEntryName);
			addJarEntry(aJarOutputStream, anEntry, new FileInputStream(aFile));
		}
	}
	
   public void printjar (String aJarName, String aSourceDirectoryPath, String aDirectoryPath) throws IOException{
        
        java.util.Calendar cal;
        cal = Calendar.getInstance();

        // Example: directory "out", name "lib", on the 7th of the month gives "out/7/lib.jar".
        aDirectoryPath =aDirectoryPath + File.separator + cal.get(Calendar.DATE)  + File.separator +aJarName+".jar";

        File aJarFile = new File(aDirectoryPath);
        aJarFile.getParentFile().mkdir();
        JarOutputStream jar = new JarOutputStream (new FileOutputStream (aJarFile.toString()),new Manifest() );
        System.out.println(aDirectoryPath +" cree");

        try {
            byte[] buffer = new byte[1024];

            File aSourceDirectory = new File(aSourceDirectoryPath);
            File[] aSourceFileList;
            // Only direct children are read; each entry is named by the file name alone.
            aSourceFileList = aSourceDirectory.listFiles();
            int i  ;
            for (i = 0; i < aSourceFileList.length; i++) {

                try {
                    FileInputStream file = new FileInputStream (aSourceFileList[i]);
                    try {
                        JarEntry entry = new JarEntry (aSourceFileList[i].getName());
                        aSourceDirectoryPath =aSourceDirectoryPath + i;
                      
                      
                                int bytesRead;
                        jar.putNextEntry (entry);
                        while ((bytesRead = file.read(buffer))!=-1) {
                            jar.write(buffer, 0, bytesRead);
                        }
                        System.out.println(entry.getName()+" inseree");
                       
                    }
                    catch(Exception ex) {
                       System.out.println(ex);
                    }
                    finally {
                       
                       file.close();
                    }
                }
                catch(IOException ex) {
                    System.out.println(ex);
                }
            }
        }
        finally {
          jar.close();
           System.out.println(aDirectoryPath +" fermee");
        }

}
}
