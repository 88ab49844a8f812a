/*
 * Extracts single entries or whole archives from ZIP, GZIP and RAR files onto disk, and packs
 * files or directory trees into a new ZIP. The single-entry retrieve methods scan entries in
 * archive order and copy the first one whose name matches an optional prefix and suffix into a
 * temp file marked for deletion on JVM exit. When nothing matches, they return null. The directory
 * extract methods build each destination path from the entry name and pass it through
 * checkDestination so it stays under the target directory. They then create parent folders and
 * stream the bytes. Zipping writes into a fresh timestamped folder under the system temp directory
 * and walks directories recursively through addZipEntry.
 */
package com.taldevia.util.file.extract;

import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;
import com.taldevia.util.file.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ExtractUtil {

  /**
   * Suffix checked by extractGZipToFile(String) to derive a destination name without the
   * extension.
   */
  public static final String EXTENSION_GZIP = ".gz";
  public static final String EXTENSION_RAR = ".rar";

  /**
   * Returns the first matching entry as a temp file, or null when the archive has no match. A null
   * or empty prefix or suffix matches every name.
   */
  public static File retrieveZipEntryAsFile(File aZipFile, String anEntryPrefix, String anEntrySuffix) throws Exception {
    ZipInputStream anInputStream = null;
    try {
      anInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(aZipFile.getPath())));
      ZipEntry aZipEntry = null;
      while ((aZipEntry = anInputStream.getNextEntry()) != null) {
        if ((StringUtil.isEmptyOrNull(anEntryPrefix) || aZipEntry.getName().startsWith(anEntryPrefix))
            && (StringUtil.isEmptyOrNull(anEntrySuffix) || aZipEntry.getName().endsWith(anEntrySuffix))) {
          // Drops any folder part so the temp file is named after the bare entry, e.g.
          // "docs/2/report.csv" gives "report.csv".
          String aSimpleEntryName = aZipEntry.getName()
              .substring(aZipEntry.getName().lastIndexOf('/') + 1, aZipEntry.getName().length());
          FileOutputStream aFileOutputStream = null;
          try {
            // The prefix must be at least three characters or createTempFile throws
            // IllegalArgumentException. A null suffix makes the JVM append ".tmp".
            File aDestination = File.createTempFile(aSimpleEntryName, null);
            aDestination.deleteOnExit();
            aFileOutputStream = new FileOutputStream(aDestination);
            byte[] aByteArray = new byte[512];
            int aLength = 0;
            // ZipInputStream.read returns -1 at the end of the current entry, so this loop copies
            // only the matched entry's bytes.
            while ((aLength = anInputStream.read(aByteArray)) != -1) {
              aFileOutputStream.write(aByteArray, 0, aLength);
            }
            System.out.println("Zip entry(" + aZipFile.getPath() + "!" + aZipEntry.getName()
                + ") extracted to (" + aDestination.getPath() + ")");

            // Returning here still runs both finally blocks, closing the output file and then the
            // zip stream.
            return aDestination;
          } finally {
            if (aFileOutputStream != null) {
              aFileOutputStream.close();
            }
          }
        }
      }
    } catch (Exception e) {
      throw e;
    } finally {
      if (anInputStream != null) {
        anInputStream.close();
      }
    }

    return null;
  }

  /**
   * Decompresses the whole GZIP file into a sibling file named source path plus ".extracted",
   * which is deleted when the JVM exits.
   */
  public static File retrieveGZipAsFile(File aZipFile) throws Exception {
    GZIPInputStream anInputStream = null;
    try {
      anInputStream = new GZIPInputStream(new BufferedInputStream(new FileInputStream(aZipFile.getPath())));
      FileOutputStream aFileOutputStream = null;
      try {
        File aDestination = new File(aZipFile.getPath() + ".extracted");
        FileUtil.createFile(aDestination.getPath());
        aDestination.deleteOnExit();
        aFileOutputStream = new FileOutputStream(aDestination);
        byte[] aByteArray = new byte[512];
        int aLength = 0;
        while ((aLength = anInputStream.read(aByteArray)) != -1) {
          aFileOutputStream.write(aByteArray, 0, aLength);
        }
        System.out.println("GZip file(" + aZipFile.getPath() + ") extracted to (" + aDestination.getPath()
            + ")");

        return aDestination;
      } finally {
        if (aFileOutputStream != null) {
          aFileOutputStream.close();
        }
      }
    } catch (Exception e) {
      throw e;
    } finally {
      if (anInputStream != null) {
        anInputStream.close();
      }
    }
  }

  /**
   * RAR counterpart of retrieveZipEntryAsFile. Names are trimmed first, and prefix and suffix go
   * straight to startsWith and endsWith, where an empty string matches any name.
   */
  public static File retrieveRarEntryAsFile(String aRarFilePath, String anEntryPrefix, String anEntrySuffix)
      throws Exception {
    Archive anArchive = null;
    try {
      anArchive = new Archive(new File(aRarFilePath));
      FileHeader aRarEntry = null;
      while ((aRarEntry = anArchive.nextFileHeader()) != null) {
        String aRarEntryName = aRarEntry.getFileNameString().trim();
        if (aRarEntryName.startsWith(anEntryPrefix) && aRarEntryName.endsWith(anEntrySuffix)) {
          // Keeps only the text after the last backslash, so an entry "dir\\sub\\a.txt" is saved
          // under the temp prefix "a.txt".
          String aSimpleEntryName = aRarEntryName.substring(aRarEntryName.lastIndexOf('\\') + 1,
              aRarEntryName.length());
          FileOutputStream aFileOutputStream = null;
          try {
            File aDestination = File.createTempFile(aSimpleEntryName, null);
            aDestination.deleteOnExit();
            aFileOutputStream = new FileOutputStream(aDestination);
            // Junrar writes the decoded entry straight into the output stream. No read loop is
            // needed.
            anArchive.extractFile(aRarEntry, aFileOutputStream);
            System.out.println("Rar entry(" + aRarFilePath + "!" + aRarEntryName
                + ") extracted to (" + aDestination.getPath() + ")");

            return aDestination;
          } finally {
            if (aFileOutputStream != null) {
              aFileOutputStream.close();
            }
          }
        }
      }
    } catch (Exception e) {
      throw e;
    } finally {
      if (anArchive != null) {
        anArchive.close();
      }
    }

    return null;
  }

  /**
   * Opens the file and delegates to the stream overload. That overload closes the ZipInputStream,
   * and closing it also closes this FileInputStream.
   */
  public static void extractZipToDirectory(String aZipFilePath, String anEntryPrefix, String anEntrySuffix,
      String aDirectoryPath, boolean keepZipStructure) throws Exception {
    System.out.println("Zip (" + aZipFilePath + ")");
    extractZipToDirectory(new FileInputStream(aZipFilePath), anEntryPrefix, anEntrySuffix, aDirectoryPath,
        keepZipStructure);
  }

  /**
   * Writes every matching non-folder entry under aDirectoryPath. Folder entries, which end in "/",
   * are skipped, because parent directories are created per file.
   */
  public static void extractZipToDirectory(InputStream aZipFile, String anEntryPrefix, String anEntrySuffix,
      String aDirectoryPath, boolean keepZipStructure) throws Exception {
    ZipInputStream anInputStream = null;
    try {
      anInputStream = new ZipInputStream(new BufferedInputStream(aZipFile));
      ZipEntry aZipEntry = null;
      while ((aZipEntry = anInputStream.getNextEntry()) != null) {
        if ((StringUtil.isEmptyOrNull(anEntryPrefix) || aZipEntry.getName().startsWith(anEntryPrefix))
            && (StringUtil.isEmptyOrNull(anEntrySuffix) || aZipEntry.getName().endsWith(anEntrySuffix))) {
          // extract only files; folders will be created when extracting files
          if (!aZipEntry.getName().endsWith("/")) {
            FileOutputStream aFileOutputStream = null;
            try {
              String aDestinationPath = aDirectoryPath;
              // Without keepZipStructure, the prefix is cut off the entry name. For example,
              // prefix "data/" and entry "data/x/y.csv" give aDirectoryPath/x/y.csv. Since the
              // name starts with the prefix, indexOf returns 0 here.
              if (!StringUtil.isEmptyOrNull(anEntryPrefix) && !keepZipStructure) {
                String aSimpleEntryName = aZipEntry.getName().substring(
                    aZipEntry.getName().indexOf(anEntryPrefix) + anEntryPrefix.length(), aZipEntry.getName().length());
                aDestinationPath += File.separator + aSimpleEntryName.replace('/', File.separatorChar)
                    .replace('\\', File.separatorChar);
              } else {
                // Keeps the full entry path, e.g. "data/x/y.csv" becomes
                // aDirectoryPath/data/x/y.csv. Both slash kinds are mapped to the platform
                // separator.
                aDestinationPath += File.separator
                    + aZipEntry.getName().replace('/', File.separatorChar).replace('\\',
                        File.separatorChar);
              }
              // Throws IOException before any file is opened if the entry name, after resolving
              // ".." parts, would land outside aDirectoryPath.
              File aDestination = checkDestination(aDirectoryPath, new File(aDestinationPath));
              FileUtil.createDirectory(aDestination.getParent());
              aFileOutputStream = new FileOutputStream(aDestination);
              byte[] aByteArray = new byte[512];
              int aLength = 0;
              // Copies in 512-byte chunks until the current entry ends. getNextEntry then advances
              // to the next one.
              while ((aLength = anInputStream.read(aByteArray)) != -1) {
                aFileOutputStream.write(aByteArray, 0, aLength);
              }
              System.out.println("Zip entry(" + "..." + "!" + aZipEntry.getName() + ") extracted to ("
                  + aDestination.getPath() + ")");
            } finally {
              if (aFileOutputStream != null) {
                aFileOutputStream.close();
              }
            }
          }
        }
      }
    } catch (Exception e) {
      throw e;
    } finally {
      if (anInputStream != null) {
        anInputStream.close();
      }
    }
  }

  /**
   * Picks a default destination. For "/data/log.gz", the name without ".gz" is used as both folder
   * and file name, giving "/data/log/log". Any other name, e.g. "/data/log.z", gives
   * "/data/log.z.extracted".
   */
  public static void extractGZipToFile(String aZipFilePath) throws Exception {
    String aDestinationPath = aZipFilePath + ".extracted";
    if (aZipFilePath.endsWith(EXTENSION_GZIP)) {
      File aFile = new File(aZipFilePath);
      String aSimpleName = aFile.getName().substring(0, aFile.getName().length() - EXTENSION_GZIP.length());
      aDestinationPath = new File(aFile.getParent(), aSimpleName + File.separator + aSimpleName).getPath();
    }
    extractGZipToFile(aZipFilePath, aDestinationPath);
  }

  /**
   * Decompresses to the given path, creating missing parent directories first. An existing file at
   * that path is overwritten by FileOutputStream.
   */
  public static void extractGZipToFile(String aZipFilePath, String aDestinationPath) throws Exception {
    GZIPInputStream anInputStream = null;
    try {
      anInputStream = new GZIPInputStream(new BufferedInputStream(new FileInputStream(aZipFilePath)));
      FileOutputStream aFileOutputStream = null;
      try {
        File aDestination = new File(aDestinationPath);
        FileUtil.createDirectory(aDestination.getParent());
        aFileOutputStream = new FileOutputStream(aDestination);
        byte[] aByteArray = new byte[512];
        int aLength = 0;
        while ((aLength = anInputStream.read(aByteArray)) != -1) {
          aFileOutputStream.write(aByteArray, 0, aLength);
        }
        System.out.println(
            "GZip file(" + aZipFilePath + ") extracted to (" + aDestination.getPath() + ")");
      } finally {
        if (aFileOutputStream != null) {
          aFileOutputStream.close();
        }
      }
    } catch (Exception e) {
      throw e;
    } finally {
      if (anInputStream != null) {
        anInputStream.close();
      }
    }
  }

  /**
   * Mirrors the ZIP directory extraction, with the branch order swapped: the full name is kept
   * when keepZipStructure is set or the prefix is empty. Directory entries are detected through
   * isDirectory rather than a trailing slash.
   */
  public static void extractRarToDirectory(String aRarFilePath, String anEntryPrefix, String anEntrySuffix,
      String aDirectoryPath, boolean keepZipStructure) throws Exception {
    Archive anArchive = new Archive(new File(aRarFilePath));
    FileHeader aRarEntry = null;
    while ((aRarEntry = anArchive.nextFileHeader()) != null) {
      String aRarEntryName = aRarEntry.getFileNameString().trim();
      if ((StringUtil.isEmptyOrNull(anEntryPrefix) || aRarEntryName.startsWith(anEntryPrefix))
          && (StringUtil.isEmptyOrNull(anEntrySuffix) || aRarEntryName.endsWith(anEntrySuffix))) {
        // extract only files; folders will be created when extracting files
        if (!aRarEntry.isDirectory()) {
          FileOutputStream aFileOutputStream = null;
          try {
            String aDestinationPath = aDirectoryPath;
            if (keepZipStructure || StringUtil.isEmptyOrNull(anEntryPrefix)) {
              aDestinationPath += File.separator
                  + aRarEntryName.replace('/', File.separatorChar).replace('\\',
                      File.separatorChar);
            } else {
              // Strips the prefix as in the ZIP variant. Prefix "logs\\" and entry
              // "logs\\a\\b.txt" give aDirectoryPath/a/b.txt.
              String aSimpleEntryName = aRarEntryName.substring(
                  aRarEntryName.indexOf(anEntryPrefix) + anEntryPrefix.length(), aRarEntryName.length());
              aDestinationPath += File.separator + aSimpleEntryName.replace('/', File.separatorChar)
                  .replace('\\', File.separatorChar);
            }
            // Same containment check as for ZIP entries, applied before the parent folders are
            // created.
            File aDestination = checkDestination(aDirectoryPath, new File(aDestinationPath));
            FileUtil.createDirectory(aDestination.getParent());
            aFileOutputStream = new FileOutputStream(aDestination);
            anArchive.extractFile(aRarEntry, aFileOutputStream);
            System.out.println("Rar entry(" + aRarFilePath + "!" + aRarEntryName
                + ") extracted to (" + aDestination.getPath() + ")");
          } finally {
            if (aFileOutputStream != null) {
              aFileOutputStream.close();
            }
          }
        }
      }
    }
    // Closes the archive after the last header has been read.
    anArchive.close();
  }

  /**
   * Canonicalizes both paths, which resolves ".." and symbolic links, and requires the destination
   * to start with the base directory. Otherwise it throws IOException, and on success it returns
   * the destination unchanged.
   */
  private static File checkDestination(String aDirectoryPath, File aDestination) throws IOException {
    String aBasePath = new File(aDirectoryPath + File.separator).getCanonicalPath();
    // The trailing separator stops a sibling such as "/out2/f" from passing a prefix test against
    // base "/out".
    if (!aBasePath.endsWith(File.separator)) {
      aBasePath += File.separator;
    }
    if (!aDestination.getCanonicalPath().startsWith(aBasePath)) {
      throw new IOException("Entry is outside of the target directory: " + aDestination.getPath());
    }
    return aDestination;
  }

  /**
   * Wraps a single file or directory into "<name>.zip" using zipFiles.
   */
  public static File zipFile(File aFile) throws Exception {
    return zipFiles(aFile.getName() + ".zip", aFile);
  }

  /**
   * Returns the new archive even when aFileList is empty or null, in which case it holds no
   * entries.
   */
  public static File zipFiles(String aZipName, File... aFileList) throws Exception {
    ZipOutputStream aZipOutputStream = null;
    try {
      // The current time in milliseconds names a new subfolder, e.g.
      // <tmp>/1700000000000/report.zip. This keeps repeated calls with the same name apart unless
      // they fall in the same millisecond.
      File aZipDestination = new File(FileUtil.getSystemTempDirPath() + File.separator
          + Calendar.getInstance().getTimeInMillis() + File.separator + aZipName);
      FileUtil.createFile(aZipDestination);
      aZipOutputStream = new ZipOutputStream(new FileOutputStream(aZipDestination));
      if (!CollectionUtil.isEmptyOrNull(aFileList)) {
        for (File aFile : aFileList) {
          // Each top-level file acts as its own source root, so entry names are relative to it.
          addZipEntry(aFile, aFile, aZipOutputStream);
          System.out.println("File(" + aFile.getPath() + ") has been zipped to destination(" + aZipDestination
              + ")");
        }
      }

      return aZipDestination;
    } finally {
      if (aZipOutputStream != null) {
        aZipOutputStream.close();
      }
    }
  }

  /**
   * Recurses through directories and writes one entry per regular file. Empty directories produce
   * no entry.
   */
  private static void addZipEntry(File aSourceDirectory, File aFile, ZipOutputStream aZipOutputStream)
      throws Exception {
    if (aFile.isDirectory()) {
      File[] aSonFileList = aFile.listFiles();
      if (!CollectionUtil.isEmptyOrNull(aSonFileList)) {
        for (File aSonFile : aSonFileList) {
          addZipEntry(aSourceDirectory, aSonFile, aZipOutputStream);
        }
      }
    } else {
      byte[] buf = new byte[1024];
      FileInputStream aFileInputStream = null;
      try {
        aFileInputStream = new FileInputStream(aFile);
        // The entry name is the file path minus the source path. Source "/x/dir" and file
        // "/x/dir/sub/a.txt" give "/sub/a.txt", with a leading separator.
        String aZipEntryName = aFile.getPath().substring(aSourceDirectory.getPath().length());
        // When the source is the file itself the difference is empty, so the plain file name is
        // used instead.
        if (StringUtil.isEmptyOrNull(aZipEntryName)) {
          aZipEntryName = aFile.getName();
        }
        aZipOutputStream.putNextEntry(new ZipEntry(aZipEntryName));
        int len;
        while ((len = aFileInputStream.read(buf)) > 0) {
          aZipOutputStream.write(buf, 0, len);
        }
        // Each entry must be closed before the next putNextEntry call on the same ZipOutputStream.
        aZipOutputStream.closeEntry();
        System.out.println("Zip entry(" + aZipEntryName + ") from file(" + aFile.getPath() + ") has been added to zip of directory("
            + aSourceDirectory.getPath() + ")");
      } finally {
        if (aFileInputStream != null) {
          aFileInputStream.close();
        }
      }
    }
  }
}
