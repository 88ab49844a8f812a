/*
 * Declares the contract for file, stream, encoding and hashing helpers: creating temporary files,
 * listing a directory's children or selecting them through a FileAcceptor, reading bytes or text
 * from files and streams, writing text to files or streams, and creating, copying and deleting
 * files and directories. Every method is abstract, so details such as which charset the
 * charset-free variants use rest with each implementation.
 */
package com.taldevia.lang.io;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public interface LangIOInterface {

    File createTempFile(String prefix) throws Exception;

    File getFile(String aFilename);

    public File[] getChilds(String aDirectoryName);

    /**
     * Takes a FileAcceptor, the same callback type copyDirectory accepts alongside its
     * FileConsumer.
     */
    public File[] selectChilds(String aDirectoryName, FileAcceptor anAcceptor);

    /**
     * The two signatures are not mirror images: decode takes a String, while encode both takes and
     * returns byte arrays.
     */
    public byte[] decode(String aData);

    public byte[] encode(byte[] aData);

    public String md5(String aData) throws Exception;

    public String formatByteArray(byte[] bytes, Charset charset);

    public byte[] getStreamData(InputStream anInputStream) throws Exception;

    public byte[] getData(String aFilename) throws Exception;

    public File buildFile(byte[] aData) throws Exception;

    public long getSize(String aFilename) throws Exception;

    public String getContent(String aFilename) throws Exception;

    public String getStreamContent(InputStream anInputStream) throws Exception;

    public String getStreamContentWithCharset(InputStream anInputStream, Charset aCharset) throws Exception;

    public void setContent(String aFilename, String aContent) throws Exception;

    public void setContentWithCharset(String aFilename, String aContent, Charset aCharset) throws Exception;

    public void setStreamContent(OutputStream anStream, String aContent) throws Exception;

    void setStreamContentWithCharset(OutputStream anStream, String aContent, Charset aCharset) throws Exception;

    public void createFile(String aFilename) throws Exception;

    public void createDirectory(String aFilename) throws Exception;

    public void copyFile(final String aSourceName, final String aTargetName) throws Exception;

    public void deleteFile(String aFilename) throws Exception;

    public void copyDirectory(String aSourceName, String aTargetName, FileAcceptor anAcceptor, FileConsumer aFileConsumer) throws Exception;

}
