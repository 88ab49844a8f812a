/*
 * Adapts the file operations of LangIOInterface onto the dart io mirror types. Path strings are
 * wrapped in dart File or Directory objects, the synchronous dart calls do the work, and
 * DartToJava turns the results back into java.io.File values, arrays or lists. Only temp file
 * creation, path lookup, child listing, size, text reading and deletion are implemented; every
 * other operation throws UnsupportedOperationException whose message is the class name plus the
 * method name. The class has no fields, so calls share no state and need no particular order.
 */
package com.taldevia.lang.io;

import com.taldevia.flutter.dart.dart_io.Directory;
import com.taldevia.flutter.dart.dart_io.FileSystemEntity;
import com.taldevia.flutter.dart.dart_io.FileSystemEntityType;
import com.taldevia.flutter.file.memory.MemoryFileSystem;
import com.taldevia.lang.flutter.taldevia.util.Dart;
import com.taldevia.lang.flutter.taldevia.util.DartToJava;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class DartIOInterface implements LangIOInterface {

    @Override
    public File createTempFile(String aName) throws Exception {
        // A new MemoryFileSystem is built on every call and never kept, so nothing links one temp
        // file to another through this object.
        MemoryFileSystem fileSystem = new MemoryFileSystem();
        // The name goes through Dart.dynamic before reaching the in-memory file system, and the
        // dart file it returns is converted to a java.io.File by DartToJava.
        return DartToJava.toFile(fileSystem.file(Dart.dynamic(aName)));
    }

    @Override
    public File getFile(String aFilePath) {
        // typeSync classifies the path synchronously, and that result alone decides which dart
        // wrapper is built.
        FileSystemEntityType aType = FileSystemEntity.typeSync(aFilePath);
        if(aType.equals(FileSystemEntityType.directory)) {
            // Only a path reported as a directory is wrapped in a dart Directory.
            return DartToJava.toFile(new Directory(aFilePath));
        } else if(aType.equals(FileSystemEntityType.file)) {
            return DartToJava.toFile(new com.taldevia.flutter.dart.dart_io.File(aFilePath));
        } else {
            // Any type other than directory or file also gets a dart File wrapper, so the caller
            // always receives a File and never null.
            return DartToJava.toFile(new com.taldevia.flutter.dart.dart_io.File(aFilePath));
        }
    }

    @Override
    public File[] getChilds(String aDirectory) {
        // listSync lists the directory's entries, and DartToJava converts the dart result straight
        // into a java.io.File array.
        return DartToJava.toIoFileArray(new Directory(aDirectory).listSync());
    }

    @Override
    public File[] selectChilds(String aDirectory, FileAcceptor aFileFilter) {
        // The dart listing is first turned into a java.util.List so it can be walked with forEach.
        List<FileSystemEntity> aFiles = DartToJava.toList(new Directory(aDirectory).listSync());
        List<File> aFileList = new ArrayList<>();
        aFiles.forEach(aFile ->{
            // Each entry is converted once for the filter test and again for the result, so the
            // File that is stored is a separate conversion from the one the filter saw.
            if(aFileFilter.accept(DartToJava.toFile(aFile))) {
                aFileList.add(DartToJava.toFile(aFile));
            }
        });
        // The result holds only accepted entries; when none pass, an empty array is returned.
        return aFileList.toArray(new File[0]);
    }

    @Override
    public byte[] decode(String aData) {
        // Like the other unsupported operations, this fails at once, and the message names the
        // class and the method that was called.
        throw new UnsupportedOperationException(getClass().getName() + ".decode");
    }

    @Override
    public byte[] encode(byte[] aData) {
        throw new UnsupportedOperationException(getClass().getName() + ".encode");
    }

    @Override
    public String md5(String aFile) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + ".md5");
    }

    @Override
    public String formatByteArray(byte[] aData, Charset encoding) {
        throw new UnsupportedOperationException(getClass().getName() + ".formatByteArray");
    }

    @Override
    public byte[] getStreamData(InputStream anInputStream) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + ".getStreamData");
    }

    @Override
    public byte[] getData(String aFile) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + ".getData");
    }

    @Override
    public File buildFile(byte[] data) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + ".buildFile");
    }

    @Override
    public long getSize(String aFile) {
        // The length comes from the synchronous dart lengthSync call and is passed through
        // intValue before being returned as a long.
        return new com.taldevia.flutter.dart.dart_io.File(aFile).lengthSync().intValue();
    }

    @Override
    public String getContent(String aFile) throws Exception {
        // The whole file is read synchronously by the dart readAsStringSync call.
        return new com.taldevia.flutter.dart.dart_io.File(aFile).readAsStringSync();
    }

    @Override
    public String getStreamContent(InputStream anInputStream) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + ".getStreamContent");
    }

    @Override
    public String getStreamContentWithCharset(InputStream anInputStream, Charset aCharSet) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + ".getStreamContentWithCharset");

    }

    @Override
    public void setContent(String aFile, String aContent) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + ".setContent");
    }

    @Override
    public void setContentWithCharset(String aFile, String aContent, Charset aCharset)
            throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + ".setContentWithCharset");
    }

    @Override
    public void setStreamContent(OutputStream aStream, String aContent) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + ".setStreamContent");
    }

    @Override
    public void setStreamContentWithCharset(OutputStream aStream, String aContent,
            Charset aCharset) throws Exception {
        throw new UnsupportedOperationException(
                getClass().getName() + ".setStreamContentWithCharset");
    }

    @Override
    public void createFile(String aFile) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + ".createFile");
    }

    @Override
    public void createDirectory(String aDirectory) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + ".createDirectory");
    }

    @Override
    public void copyFile(String aSource, String aDestination) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + ".copyFile");
    }


    @Override
    public void deleteFile(String aFile) throws Exception {
        // Deletion is a synchronous dart call on a File wrapper; this method performs no existence
        // or type check of its own.
        new com.taldevia.flutter.dart.dart_io.File(aFile).deleteSync();
    }

    @Override
    public void copyDirectory(String aSource, String aDestination, FileAcceptor aFileFilter, FileConsumer afterCopy) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + ".copyDirectory");
    }

}
