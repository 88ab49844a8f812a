/*
 * Implements LangIOInterface directly on java.io and java.nio, addressing files by path strings.
 * Base64 handles encode and decode, and commons-codec computes MD5. The byte-reading paths all go
 * through copyStream, which closes both streams it is given. Text reads go through the private
 * getContent, and text writes go through the private setContent. Writes to a path call createFile
 * first so missing parent directories exist. The only shared state is the static logger.
 */
package com.taldevia.lang.io;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.logging.Logger;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Java io interface implementation
 */
@DartIgnore
public class JavaIOInterface implements LangIOInterface {

    /**
     * Logs successful deletes and copies at FINE level, so these messages appear only when the
     * logger is configured at FINE or below.
     */
    public static final Logger logger = Logger.getLogger(JavaIOInterface.class.getName());

    @Override
    public File getFile(String aFilePath) {
        return new File(aFilePath);
    }

    @Override
    public File[] getChilds(String aDirectory) {
        // listFiles returns null, not an empty array, when the path is not a directory or cannot
        // be read.
        return new File(aDirectory).listFiles();
    }

    @Override
    public File[] selectChilds(String aDirectory, FileAcceptor aFileFilter) {
        // The lambda adapts FileAcceptor to java.io.FileFilter. The result is null on the same
        // conditions as getChilds.
        return new File(aDirectory).listFiles(aFile ->{return aFileFilter.accept(aFile);});
    }

    @Override
    public byte[] decode(String aData) {
        // Uses the basic Base64 alphabet; malformed input makes the decoder throw
        // IllegalArgumentException.
        return Base64.getDecoder().decode(aData);
    }

    @Override
    public byte[] encode(byte[] aData) {
        return Base64.getEncoder().encode(aData);
    }

    @Override
    public String md5(String aFile) throws Exception {
        return DigestUtils.md5Hex(new FileInputStream(aFile));
    }

    @Override
    public String formatByteArray(byte[] aData, Charset encoding) {
        // The bytes are Base64 encoded and the resulting characters are decoded with the given
        // charset; for example, the bytes 1, 2, 3 become "AQID".
        return new String(encode(aData), encoding);
    }

    @Override
    public byte[] getStreamData(InputStream anInputStream) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // copyStream closes out, but toByteArray still works because closing a
            // ByteArrayOutputStream has no effect.
            copyStream(anInputStream, out);
            return out.toByteArray();
        } finally {
            out.flush();
        }
    }

    @Override
    public byte[] getData(String aFilePath) throws Exception {
        File aFile = new File(aFilePath);
        // A missing path yields null instead of an exception.
        if (aFile.exists()) {
            // file content
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) aFile.length());
            try {
                copyStream(new FileInputStream(aFile), out);
                return out.toByteArray();
            } finally {
                out.flush();
            }
        } else {
            return null;
        }
    }

    @Override
    public File buildFile(byte[] data) throws Exception {
        // The helper's File.createTempFile call gives the file the prefix "temp" and the suffix
        // ".temp".
        File aFile = createTempFile("temp");
        aFile.deleteOnExit();
        // With null data the temp file is left empty and is still returned.
        if (data != null) {
            copyStream(new ByteArrayInputStream(data), new FileOutputStream(aFile));
        }
        return aFile;
    }

    @Override
    public long getSize(String aFile) throws Exception{
        // File.length returns 0 for a missing path, so this reports 0 rather than failing.
        return new File(aFile).length();
    }

    @Override
    public File createTempFile(String aName) throws Exception {
        // The name becomes the File.createTempFile prefix. A prefix shorter than three characters
        // is rejected there, and the helper rethrows that as an Exception naming the prefix and
        // the extension.
        return createTempFile(aName, ".temp");
    }


    @Override
    public void createFile(String aFile) throws Exception {
        File file = new File(aFile);
        // An existing file is left untouched and no error is raised.
        if (!file.exists()) {
            // a bare file name has no parent directory to create
            if (file.getParent() != null) {
                createDirectory(file.getParent());
            }
            try {
                // createNewFile returns false if the file appeared after the exists check, and
                // that case is reported as a failure.
                if (!file.createNewFile()) {
                    throw new Exception("Unable to create file(" + file.getPath() + ")");
                }
            } catch (IOException e) {
                throw new Exception("Unable to create file(" + file.getPath() + ")", e);
            }
        }
    }

    @Override
    public void createDirectory(String aDirectory) throws Exception {
        File directory = new File(aDirectory);
        // mkdirs creates every missing ancestor. Any existing path, even a regular file, returns
        // without error.
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                throw new Exception("Unable to create directory(" + directory.getPath() + ")");
            }
        }
    }

    @Override
    public void deleteFile(String aFile) throws Exception {
        Path file = Paths.get(aFile);
        // A missing path is silently ignored, but a directory is rejected with an exception.
        if (Files.exists(file)) {
            if (!Files.isDirectory(file)) {
                try {
                    Files.delete(file);
                    logger.fine("File deleted(" + file + ")");
                } catch (Exception e) {
                    // The permission flags are added to the message to help explain why the delete
                    // failed.
                    throw new Exception("Unable to delete file(" + file + "): write(" + Files.isWritable(file) + "), read(" + Files.isReadable(file) + "), execute(" + Files.isExecutable(file) + ")", e);
                }
            } else {
                throw new Exception("File(" + file + ") is not a file");
            }
        }
    }

    @Override
    public void copyFile(String aSource, String aDestination) throws Exception {
        File aDestinationFile = new File(aDestination);
        // This ensures the destination's parent directories exist. The FileOutputStream below then
        // truncates any earlier content.
        createFile(aDestinationFile.getPath());
        try (FileInputStream in = new FileInputStream(aSource)) {
            try (FileOutputStream out = new FileOutputStream(aDestination)) {
                FileChannel inChannel = in.getChannel();
                FileChannel outChannel = out.getChannel();
                long aPosition = 0;
                // transferTo may move fewer bytes than asked, so the position advances by each
                // call's count until it reaches the source size. For example, 8 MB moved from a 10
                // MB file leaves a 2 MB request.
                while (aPosition < inChannel.size()) {
                    aPosition += inChannel.transferTo(aPosition, inChannel.size() - aPosition, outChannel);
                }
                logger.fine("File copied from(" + aSource + ") to (" + aDestination + ")");
            }
        } catch (IOException e) {
            throw e;
        }
    }

    @Override
    public void copyDirectory(String aSource, String aDestination, FileAcceptor aFileFilter, FileConsumer afterCopy) throws Exception {
        File aDirectory = new File(aSource);
        if (aDirectory.exists()) {
            // Recursion copies accepted regular files to destination/name and then passes the
            // source file to afterCopy; a null filter accepts everything. Subdirectories are never
            // filtered, so a/sub/y.txt lands at dest/sub/y.txt, and a subdirectory is created even
            // if none of its files pass.
            if (aDirectory.isDirectory()) {
                createDirectory(aDestination);
                File[] aFileList = aDirectory.listFiles();
                if (aFileList != null) {
                    for (File aFile : aFileList) {
                        if ((aFile.isFile())) {
                            if(aFileFilter == null || aFileFilter.accept(aFile)) {
                                copyFile(aFile.getPath(), aDestination + File.separator + aFile.getName());
                                if(afterCopy != null) {
                                    afterCopy.consume(aFile);
                                }
                            }
                        } else {
                            copyDirectory(aFile.getPath(), aDestination + File.separator + aFile.getName(), aFileFilter, afterCopy);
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

    @Override
    public String getContent(String aFile) throws Exception {
        // FileReader uses the default charset, while the stream variants below default to UTF-8.
        return getContent(new FileReader(aFile));
    }

    @Override
    public String getStreamContent(InputStream anInputStream) throws IOException {
        return getContent(new InputStreamReader(anInputStream, StandardCharsets.UTF_8));
    }

    @Override
    public String getStreamContentWithCharset(InputStream anInputStream, Charset aCharSet) throws IOException {
        return getContent(new InputStreamReader(anInputStream, aCharSet));
    }

    private static String getContent(Reader aReader) throws IOException {
        BufferedReader in = null;
        try {
            in = new BufferedReader(aReader);
            StringBuilder aContent = new StringBuilder(1024);
            String aFileLine = null;
            // readLine strips every line ending and one '\n' is appended per line. So "a\r\nb"
            // becomes "a\nb\n", and empty input gives "".
            while ((aFileLine = in.readLine()) != null) {
                aContent.append(aFileLine);
                aContent.append('\n');
            }
            return aContent.toString();
        } finally {
            if (in != null) {
                // Closing the BufferedReader also closes the wrapped reader and its stream.
                in.close();
            }
        }
    }

    @Override
    public void setStreamContent(OutputStream aStream, String aContent) throws Exception {
        setStreamContentWithCharset(aStream, aContent, StandardCharsets.UTF_8);
    }

    @Override
    public void setContent(String aFile, String aContent) throws Exception {
        setContentWithCharset(aFile, aContent, StandardCharsets.UTF_8);
    }

    @Override
    public void setContentWithCharset(String aFile, String aContent, Charset aCharset) throws Exception {
        // createFile makes parent directories, and the FileOutputStream truncates any earlier
        // content.
        createFile(aFile);
        setContent(new OutputStreamWriter(new FileOutputStream(aFile), aCharset), aContent);
    }

    @Override
    public void setStreamContentWithCharset(OutputStream aStream, String aContent, Charset aCharset) throws Exception {
        // The caller's stream is closed after writing, because closing the BufferedWriter closes
        // the writer and the stream it wraps.
        setContent(new OutputStreamWriter(aStream, aCharset), aContent);
    }

    private static void setContent(OutputStreamWriter aWriter, String aContent) throws Exception {
        // Null or whitespace-only content, such as " \n", is written as an empty file. Any other
        // content is written as is, not trimmed.
        if (aContent == null || aContent.trim().length() == 0) {
            aContent = "";
        }
        try (BufferedWriter out = new BufferedWriter(aWriter)) {
            out.write(aContent);
        }
    }

    /*
     * File management
     */

    private static File createTempFile(String aName, String anExtension) throws Exception {
        try {
            File aFile = File.createTempFile(aName, anExtension);
            // The temp file is scheduled for deletion when the JVM exits. A creation failure is
            // rethrown with the name and extension in the message.
            aFile.deleteOnExit();
            return aFile;
        } catch (Exception e) {
            throw new Exception("Cannot create temp file from name(" + aName + ") and extension(" + anExtension + ")", e);
        }
    }

    /**
     * Copy bytes from an InputStream to an OutputStream, then close both streams.
     *
     * @param in  the InputStream to read from
     * @param out the OutputStream to write to
     * @throws IOException if reading, writing or closing fails
     */
    public void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            // Copies in 512-byte chunks until read returns -1. The finally block closes both
            // streams even on failure, so callers cannot reuse them afterward.
            byte[] buffer = new byte[512];
            int bytesRead = 0;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
        } finally {
            // Close the input stream to release any buffered system resources
            // associated with the stream.
            if (in != null) {
                in.close();
            }
            // Close the output stream to release any buffered system resources
            // associated with the stream.
            if (out != null) {
                out.close();
            }
        }
    }
}
