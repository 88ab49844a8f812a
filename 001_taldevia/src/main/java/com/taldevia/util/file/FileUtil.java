/*
 * Static helpers for reading, writing, copying, moving, deleting, listing and measuring files and
 * directories. Most of them delegate to the IO interface returned by
 * JavaInterface.getInstance().getIOInterface() and add only argument adaptation or recursion on
 * top. The recursive walks (_deleteDirectory, fillFilePathList,
 * getFileOrDirectoryLastModificationDate, visit, computeSize) each fetch a directory's children
 * through that interface and call themselves on subdirectories. updateDirectory and moveDirectory
 * build on copyDirectory, passing lambdas that compare md5 digests of source and target files to
 * decide what to copy and, for a move, which source files to delete. getRelativePath, reworkPath
 * and buildReworkedPath work on path strings, the last two producing numbered name(n).ext
 * variants, and no state is kept besides the shared logger and the two filter constants.
 */
package com.taldevia.util.file;

import com.taldevia.lang.JavaInterface;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.lang.io.FileAcceptor;
import com.taldevia.lang.io.FileConsumer;
import com.taldevia.util.Util;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.monitoring.memory.MemoryUtil;
import com.taldevia.util.number.increment.LongIncrementer;
import com.taldevia.util.string.StringUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

//TODO: Vérifier les Exception à catcher pour le JS ?
public class FileUtil {

    /**
     * Shared logger for the fine-level progress messages of the walks and for errors raised while
     * comparing md5 digests.
     */
    public static final Logger logger=Util.getLogger(FileUtil.class);

    @DartIgnore
    private static File getSystemTempDir() {
       // Resolves the JVM's java.io.tmpdir system property into a File through the IO interface
       // rather than constructing it directly.
       return JavaInterface.getInstance().getIOInterface().getFile(System.getProperty("java.io.tmpdir"));
    }

    @DartIgnore
    public static String getSystemTempDirPath() throws IOException {
       // The canonical form resolves links and relative segments; an IOException from that
       // resolution propagates to the caller.
       return getSystemTempDir().getCanonicalPath();
    }

    /**
     * Accepts directories only; fillFilePathList uses it to find the subdirectories to descend
     * into, independently of the caller's own filter.
     */
    public static final FileAcceptor DIRECTORY_FILTER=(aFile)-> { return aFile.isDirectory(); };
    /**
     * Accepts regular files only, so directories and missing paths are rejected.
     */
    public static final FileAcceptor FILE_FILTER=(aFile)-> { return aFile.isFile(); };

    public static FileAcceptor createFileAcceptor(FileFilter aFileFilter) {
        // Wraps a java.io.FileFilter in the FileAcceptor lambda form that the copy and select
        // methods of the IO interface take; the wrapped filter is called once per tested file.
        return (aFile)-> { return aFileFilter.accept(aFile); };
    }

    public static boolean isSymbolic(String aFilePath)
    {
        File aFile=JavaInterface.getInstance().getIOInterface().getFile(aFilePath);

        try{
            // A link is reported whenever the canonical path, which resolves links, differs from
            // the absolute path; an IOException during resolution is logged and the path is
            // treated as not a link.
            if (aFile.getCanonicalPath().equals(aFile.getAbsolutePath())){
                return false;
            } else {
                return true;
            }

        }catch(IOException e){
            Util.logError(logger,e);
            return false;
        }
    }

    public static boolean exists(String aFilePath)
    {
        // A null or empty path returns false without consulting the file system.
        if (!StringUtil.isEmptyOrNull(aFilePath)){
            return JavaInterface.getInstance().getIOInterface().getFile(aFilePath).exists();
        }
        return false;
    }

    public static File[] getChilds(String aDirectory)
    {
        return JavaInterface.getInstance().getIOInterface().getChilds(aDirectory);
    }    

    public static String getLine(String path,int anIndex)throws Exception
    {
        // anIndex is 1-based: anIndex 3 returns lines.get(2). An index past the last line returns
        // null, while 0 or less reaches get with a negative index and throws
        // IndexOutOfBoundsException. The whole file is read and split on every call.
        List<String> lines=getLineList(path);

        if (lines!=null && anIndex-1 < lines.size()){
            return lines.get(anIndex-1);
        } else {
            //TODO:Voir s'il faut renvoyer une exception ?
            return null;
        }
    }

    @DartName(name="getFileLine")
    public static String getLine(File file,int anIndex)throws Exception
    {
        // Same 1-based lookup as the path overload, reading the file through its getPath().
        List<String> lines=getLineList(file);

        if (lines!=null && anIndex-1 < lines.size()){
            return lines.get(anIndex-1);
        } else {
            //TODO:Voir s'il faut renvoyer une exception ?
            return null;
        }
    }

    public static List<String> getLineList(String path)throws Exception
    {
        // The whole content is read into one string before StringUtil.getLines splits it, so the
        // full text is held in memory at once.
        String aContent=JavaInterface.getInstance().getIOInterface().getContent(path);

        return StringUtil.getLines(aContent);
    }

    @DartName(name="getFileLineList")
    public static List<String> getLineList(File file)throws Exception
    {
        String aContent=JavaInterface.getInstance().getIOInterface().getContent(file.getPath());

        return StringUtil.getLines(aContent);
    }

    @DartName(name="getStreamLineList")
    public static List<String> getLineList(InputStream stream)throws Exception
    {
        // Stream variant of the same read-then-split sequence.
        String aContent=JavaInterface.getInstance().getIOInterface().getStreamContent(stream);

        return StringUtil.getLines(aContent);
    }

    /**
     * Return the absolute path without symbolics and relative directories
     */
    public static String getCanonicalPath(String aPath)
    {
        try{
            // Backslashes are turned into forward slashes, so C:\a\b comes back as C:/a/b; if
            // resolution fails the input path is returned unchanged.
            return JavaInterface.getInstance().getIOInterface().getFile(aPath).getCanonicalPath().replaceAll("\\\\", "/");
        }catch(IOException e){
            return aPath;
        }
    }

    /**
     * The DartName values give each content overload its own name; all three read through the IO
     * interface, the File one by way of its path.
     */
    @DartName(name="getStreamContent")
    public static String getContent(InputStream aStream)throws Exception
    {
        return JavaInterface.getInstance().getIOInterface().getStreamContent(aStream);    
    }

    @DartName(name="getPathContent")
    public static String getContent(String aFile)throws Exception
    {
        return JavaInterface.getInstance().getIOInterface().getContent(aFile);    
    }

    @DartName(name="getFileContent")
    public static String getContent(File aFile)throws Exception
    {
        return getContent(aFile.getPath());
    }

    @DartName(name="getFileData")
    public static byte[] getData(File aFile)throws Exception
    {
        // Binary counterpart of getContent(File), returning the raw bytes read through the IO
        // interface.
        return JavaInterface.getInstance().getIOInterface().getData(aFile.getPath());
    }

    @DartIgnore
    public static void copyStream(InputStream anInputStream,OutputStream anOutputStream)throws Exception
    {
        JavaInterface.getInstance().getIOInterface().copyStream(anInputStream,anOutputStream);
    }

    @DartName(name="setPathContent")
    public static void setContent(String aFile,String aContent)throws Exception
    {
        // Writes without a charset argument; the overloads taking a Charset call
        // setContentWithCharset instead.
        JavaInterface.getInstance().getIOInterface().setContent(aFile,aContent);
    }

    @DartName(name="setPathContentWithCharset")
    public static void setContent(String aFile,String aContent,Charset aCharset)throws Exception
    {
        JavaInterface.getInstance().getIOInterface().setContentWithCharset(aFile, 
                                                                            aContent, 
                                                                            aCharset);
    }

    @DartName(name="setFileContent")
    public static void setContent(File aFile,String aContent)throws Exception
    {
        JavaInterface.getInstance().getIOInterface().setContent(aFile.getPath(),aContent);
    }

    @DartName(name="setFileContentWithCharset")
    public static void setContent(File aFile,String aContent,Charset aCharset)throws Exception
    {
        JavaInterface.getInstance().getIOInterface().setContentWithCharset(aFile.getPath(), 
                                                                            aContent, 
                                                                            aCharset);
    }

    public static void createDirectory(String aDirectoryPath)throws Exception
    {
        JavaInterface.getInstance().getIOInterface().createDirectory(aDirectoryPath);
    }

    public static void createFile(String aFilePath)throws Exception
    {
        JavaInterface.getInstance().getIOInterface().createFile(aFilePath);
    }

    @DartName(name="createFileFromFile")
    public static void createFile(File aFile)throws Exception
    {
        createFile(aFile.getPath());
    }

    public static void deleteDirectory(String aDirectoryPath)throws Exception
    {
        // Delegates to the recursive helper, which only logs for a missing directory and throws
        // for a path that exists but is not a directory.
        _deleteDirectory(aDirectoryPath,true);
    }

    @DartName(name="deleteFileDirectory")
    public static void deleteDirectory(File aDirectory)throws Exception
    {
        deleteDirectory(aDirectory.getPath());
    }

    private static void _deleteDirectory(String aDirectory,boolean throwsException)throws Exception
    {
        // Deletes depth first: every child is removed before directory.delete() because
        // File.delete fails on a non-empty directory.
        File directory=JavaInterface.getInstance().getIOInterface().getFile(aDirectory);

        if (directory.exists())
        {            
            if (!directory.isDirectory())
            {
                throw new Exception("Directory("+directory.getPath()+") is not a directory");
            }
            else
            {
                File[] aFileList=JavaInterface.getInstance().getIOInterface().getChilds(directory.getPath());

                if (aFileList!=null)
                {
                    for (File aFile : aFileList)
                    {
                        // isFile follows links, so a link to a regular file takes this branch and
                        // is passed to deleteFile by its own path; only links to directories and
                        // dangling links reach the isSymbolicLink test.
                        if (aFile.isFile())
                        {
                            deleteFile(aFile.getPath());
                        }
                        else if (Files.isSymbolicLink(aFile.toPath()))
                        {
                            //Only the link is deleted, not the files it points to
                            Files.delete(aFile.toPath());
                        }
                        else
                        {
                            // Recursion for real subdirectories; the link test before this branch
                            // keeps the walk from descending into a linked directory's target.
                            _deleteDirectory(aFile.getPath(),throwsException);
                        }
                    }
                }

                // File.delete reports failure by returning false, so the exists check below turns
                // a failed delete into an exception.
                directory.delete();

                if (directory.exists())
                {
                    throw new Exception("Unable to delete directory("+directory.getPath()+")");
                }
                else
                {
                    logger.fine("Directory("+directory.getPath()+") deleted");
                }
            }
        }
        else
        {
            logger.fine("No need to delete unexisting directory("+directory.getPath()+")");
        }
    }

    public static void deleteFile(String aFilePath)throws Exception
    {
        JavaInterface.getInstance().getIOInterface().deleteFile(aFilePath);
    }

    public static void copyFile(String aSource,String aDestination)throws Exception
    {
        JavaInterface.getInstance().getIOInterface().copyFile(aSource,aDestination);
    }

    public static void copyDirectory(String aSource,String aDestination)throws Exception
    {
        JavaInterface.getInstance().getIOInterface().copyDirectory(aSource,aDestination,null,null);

    }

    @DartName(name="copyDirectoryWithFilter")
    public static void copyDirectory(String aSource,String aDestination,FileAcceptor aFileFilter)throws Exception
    {
        JavaInterface.getInstance().getIOInterface().copyDirectory(aSource,aDestination,aFileFilter,null);
    }

    @DartName(name="copyDirectoryWithFilterAndCallback")
    public static void copyDirectory(String aSource,String aDestination,FileAcceptor aFileFilter,FileConsumer afterCopy)throws Exception
    {
        JavaInterface.getInstance().getIOInterface().copyDirectory(aSource,aDestination,aFileFilter,afterCopy);
    }

    public static void updateDirectory(String aSource,String aDestination)throws Exception
    {
        // The acceptor returns true, meaning copy, when the target is missing, when the md5
        // digests differ, or when a digest cannot be computed; identical files and symbolic links
        // return false and are left alone. No callback runs after a copy.
        copyDirectory(aSource,aDestination,
                (aFile)->{

                    if (!isSymbolic(aFile.getPath())){
                        String aSourcePath=aFile.getPath();
                        // The target mirrors the source path under aDestination: with aSource /src
                        // and aDestination /dst, /src/a/b.txt maps to /dst/a/b.txt. The mapping
                        // relies on each visited path starting with aSource exactly as the caller
                        // spelled it.
                        String aTargetPath=aDestination+aSourcePath.substring(aSource.length(),aSourcePath.length());

                        if (FileUtil.exists(aTargetPath))
                        {
                            try{
                                String aSourcePrint=JavaInterface.getInstance().getIOInterface().md5(aSourcePath);
                                String aTargetPrint=JavaInterface.getInstance().getIOInterface().md5(aTargetPath);

                                if (!aSourcePrint.equals(aTargetPrint))
                                {
                                    return true;
                                }
                                else
                                {
                                    logger.fine("File("+aTargetPath+") already exists");
                                }
                            }catch(Exception e){
                                Util.logError(logger, new Exception("Error while generating print of file("+aSourcePath+" vs "+aTargetPath+")",e));
                                // A failed comparison falls back to copying, so the target is
                                // refreshed rather than kept with possibly different content.
                                return true;
                            }
                        }
                        else
                        {
                            return true;
                        }
                    }else{
                        logger.fine("Ignoring symbolic link("+aFile.getPath()+")");
                    }

                    return false;
                },
                null);
    }

    public static void moveDirectory(String aSource,String aDestination)throws Exception
    {
        // The move is a filtered copy: an identical target makes the acceptor delete the source
        // file at once, and after each copy the callback deletes the source only if its md5 now
        // matches the target's. Whatever remains under aSource, including links the acceptor
        // skipped, is then removed by deleteDirectory.
        copyDirectory(aSource,aDestination,
            (aFile)->{
                if (!isSymbolic(aFile.getPath())){
                    String aSourcePath=aFile.getPath();
                    String aTargetPath=aDestination+aSourcePath.substring(aSource.length(),aSourcePath.length());

                    if (FileUtil.exists(aTargetPath))
                    {
                        try{
                            String aSourcePrint=JavaInterface.getInstance().getIOInterface().md5(aSourcePath);
                            String aTargetPrint=JavaInterface.getInstance().getIOInterface().md5(aTargetPath);

                            if (!aSourcePrint.equals(aTargetPrint))
                            {
                                return true;
                            }
                            else
                            {
                                logger.fine("File("+aTargetPath+") already exists");
                                // The target already holds the same content, so the source is
                                // deleted here instead of being copied.
                                deleteFile(aSourcePath);
                            }
                        }catch(Exception e){
                            Util.logError(logger, new Exception("Error while generating print of file("+aSourcePath+" vs "+aTargetPath+")",e));
                            return true;
                        }
                    }
                    else
                    {
                        return true;
                    }
                }else{
                    logger.fine("Ignoring symbolic link("+aFile.getPath()+")");
                }

                return false;
            },
            (aFile)->{
                String aSourcePath=aFile.getPath();
                // Same source-to-target mapping as in the acceptor, recomputed because the
                // callback receives only the source file.
                String aTargetPath=aDestination+aSourcePath.substring(aSource.length(),aSourcePath.length());
                try{
                    String aSourcePrint=JavaInterface.getInstance().getIOInterface().md5(aSourcePath);
                    String aTargetPrint=JavaInterface.getInstance().getIOInterface().md5(aTargetPath);

                    // Digests are compared again after the copy; on a mismatch or an error the
                    // source file is left for the final deleteDirectory.
                    if (aSourcePrint.equals(aTargetPrint))
                    {
                        deleteFile(aSourcePath);
                    }
                }catch(Exception e){
                    Util.logError(logger, new Exception("Error while generating print of file("+aSourcePath+" vs "+aTargetPath+")",e));
                }
            });

            //Sources Files Directories should be empty
            deleteDirectory(aSource);
    }


    //TODO:Voir s'il faut renvoyer une Exception géré
    public static FileAcceptor getFileFilter(String anExtension)
    {
        // Matching is case-insensitive and expects the extension without its dot:
        // getFileFilter("txt") accepts NOTES.TXT but not a directory named x.txt.
        return (aFile)->{
            if (aFile.isFile()){
                return aFile.getName().toLowerCase().endsWith("."+anExtension.toLowerCase());
            }
            return false;
        };
    }

    //TODO:Voir s'il faut renvoyer une Exception géré
    public static String getFileExtension(String aFileName)
    {
        if (!StringUtil.isEmptyOrNull(aFileName)){
            // Everything after the last dot is returned: archive.tar.gz gives gz, .bashrc gives
            // bashrc, name. gives an empty string, and a name with no dot, a null or an empty name
            // gives null.
            int index=aFileName.lastIndexOf('.');
            if (index >= 0){
                return aFileName.substring(index+1,aFileName.length());
            }
        }
        return null;
    }

    public static Set<String> getRelativeFilePathList(String aDirectoryPath,FileAcceptor aFileFilter,boolean isRecursive)
    {
        // A TreeSet keeps the result sorted and free of duplicates.
        Set<String> aRelativeFileList=new TreeSet<String>();

        Set<String> aFilePathList=getFilePathList(aDirectoryPath,aFileFilter,isRecursive);

        for (String aFilePath : aFilePathList)
        {
            // Each absolute path is made relative to aDirectoryPath; with /a as the directory,
            // /a/b/c.txt becomes /b/c.txt, keeping the separator that follows the directory
            // prefix.
            aRelativeFileList.add(getRelativePath(aFilePath,aDirectoryPath));
        }

        return aRelativeFileList;
    }

    public static Set<String> getFilePathList(String aDirectoryPath,FileAcceptor aFileFilter,boolean isRecursive)
    {
        Set<String> aFilePathList=new TreeSet<String>();

        fillFilePathList(aFilePathList,JavaInterface.getInstance().getIOInterface().getFile(aDirectoryPath),aFileFilter,isRecursive);

        return aFilePathList;
    }


    private static void fillFilePathList(Set<String> aFilePathList,File aDirectory,FileAcceptor aFileFilter,boolean isRecursive)
    {
        // With a filter only matching children are recorded, otherwise every child including
        // directories; all paths are stored in absolute form.
        File[]                   aMatchChildList=(aFileFilter!=null) ? JavaInterface.getInstance().getIOInterface().selectChilds(aDirectory.getPath(),aFileFilter)
                                                          :JavaInterface.getInstance().getIOInterface().getChilds(aDirectory.getPath())  ;                

        if (!CollectionUtil.isEmptyOrNull(aMatchChildList))
        {
            for (File aChild : aMatchChildList)
            {
                aFilePathList.add(aChild.getAbsolutePath());
            }
        }

        if (isRecursive)
        {
            // Subdirectories are selected separately with DIRECTORY_FILTER, so the walk descends
            // even into directories the caller's filter rejects.
            File[] aDirectoryChildList=JavaInterface.getInstance().getIOInterface().selectChilds(aDirectory.getPath(),DIRECTORY_FILTER);                

            if (!CollectionUtil.isEmptyOrNull(aDirectoryChildList))
            {
                for (File aChild : aDirectoryChildList)
                {
                    fillFilePathList(aFilePathList,aChild,aFileFilter,isRecursive);
                }
            }
        }      
    }

    public static Date getFileOrDirectoryLastModificationDate(String aFileOrDirectoryPath,FileAcceptor aFileFilter)throws Exception
    {
        File aFileOrDirectory=JavaInterface.getInstance().getIOInterface().getFile(aFileOrDirectoryPath);

        if (aFileOrDirectory.exists())
        {
            if (aFileOrDirectory.isDirectory())
            {
                // The search starts from the directory's own timestamp, so an empty directory
                // reports its own modification time.
                Date aLastModificationDate=new Date(aFileOrDirectory.lastModified());

                // The filter is widened to accept every directory, so recursion reaches files
                // nested under directories the caller's filter would reject.
                File[]      aChildFileList=(aFileFilter!=null) ? JavaInterface.getInstance().getIOInterface().selectChilds(aFileOrDirectory.getPath(),(aChild)->aChild.isDirectory() || aFileFilter.accept(aChild))
                                                         :JavaInterface.getInstance().getIOInterface().getChilds(aFileOrDirectory.getPath())  ; 

                if (!CollectionUtil.isEmptyOrNull(aChildFileList))
                {
                    for (File aChildFile : aChildFileList)
                    {
                        Date aChildFileLastModificationDate=getFileOrDirectoryLastModificationDate(aChildFile.getPath(),aFileFilter);

                        // Keeps the latest time: a directory stamped 100 holding a file stamped
                        // 250 reports 250.
                        if (aChildFileLastModificationDate.after(aLastModificationDate))
                        {
                            aLastModificationDate=aChildFileLastModificationDate;
                        }
                    }
                }

                return aLastModificationDate;

            }
            else
            {
                return new Date(aFileOrDirectory.lastModified());
            }
        }

        // A missing path throws, including a child that disappears between listing and recursion.
        throw new Exception("File or Directory("+aFileOrDirectoryPath+") does not exist");
    }

    @DartName(name="getFileContentSize")
    public static String getFileSize(byte[] aData)
    {
        // Null or empty data counts as zero bytes and formats as 0 k.
        double aSize=0;

        if (!CollectionUtil.isEmptyOrNull(aData))
        {
            aSize=aData.length;
        }

        return getFileSize(BigDecimal.valueOf(aSize));
    }

    public static String getFileSize(BigDecimal aSize)
    {
        String aFileSize;

        // The size is divided by 1024 to two decimals, half-up, and a second time only if the
        // kilobyte value exceeds 1024: 2048 bytes gives 2.00 k, while 3145728 bytes gives 3072 KB
        // and then 3.00 M. Zero, negative or null sizes give 0 k, and DecimalFormat uses the
        // default locale's decimal separator.
        if (aSize!=null && aSize.doubleValue() > 0){
            //KB
            aSize=aSize.divide(BigDecimal.valueOf(1024), 2, RoundingMode.HALF_UP);

            if (aSize.doubleValue() > 1024){
                //MB
                aSize=aSize.divide(BigDecimal.valueOf(1024), 2, RoundingMode.HALF_UP);
                aFileSize=new DecimalFormat("0.00").format(aSize.doubleValue()) + " M";
            } else{
                aFileSize=new DecimalFormat("0.00").format(aSize.doubleValue()) + " k";
            }
        } else {
            aFileSize="0 k";
        }
        return aFileSize;
    }

    /**
     * Return aFilePath relative to directory aDirectoryPath
     */
     //TODO: Faire ceci uniquement comme en JS
    public static String getRelativePath(String aFilePath,String aDirectoryPath)
    {
        // Both paths are converted to the platform separator and stripped of one trailing
        // separator, so /a/ and /a compare alike; their equality is tested case-insensitively.
        aFilePath=aFilePath.replace('/',File.separatorChar);
        aDirectoryPath=aDirectoryPath.replace('/',File.separatorChar);

        //A root path, or a path given with its last separator, already ends with a separator
        if (aFilePath.endsWith(String.valueOf(File.separatorChar))){
            aFilePath=aFilePath.substring(0,aFilePath.length()-1);
        }
        if (aDirectoryPath.endsWith(String.valueOf(File.separatorChar))){
            aDirectoryPath=aDirectoryPath.substring(0,aDirectoryPath.length()-1);
        }

        if (StringUtil.equalsIgnoreCase(aFilePath,aDirectoryPath)){
            return ".";
        } else {
            // When the directory lies below the file path, one .. is emitted per separator in the
            // remainder: file /a with directory /a/b/c leaves /b/c, two separators, giving ../../
            // with a trailing separator.
            if (aDirectoryPath.startsWith(aFilePath+File.separatorChar)){
                //Directory path is included within the file path

                String aSubPath=aDirectoryPath.substring(aFilePath.length(),
                                                         aDirectoryPath.length());

                int aCount=StringUtil.count(aSubPath, String.valueOf(File.separatorChar));
                String aRelativePath="";

                for (int i=0;i<aCount;i++){
                    aRelativePath+=".."+File.separatorChar;
                }

                return aRelativePath;

            } else {
                // When the file lies below the directory, the remainder keeps its leading
                // separator, so /a/b/c.txt against /a returns /b/c.txt.
                if (aFilePath.startsWith(aDirectoryPath+File.separatorChar)){
                    //File Path is included within the source path

                    String aSubPath=aFilePath.substring(aDirectoryPath.length(),
                                                        aFilePath.length());

                    return aSubPath;                

                } else {
                    // Otherwise the file's parent is resolved against the directory recursively
                    // and the file name is appended: /a/x/f.txt against /a/y recurses to /a/x and
                    // then /a, which yields ../, then ../x, and finally ../x/f.txt.
                    String aRelativePath=getRelativePath(JavaInterface.getInstance().getIOInterface().getFile(aFilePath).getParent(), aDirectoryPath);

                    if (!aRelativePath.endsWith(String.valueOf(File.separatorChar))){
                        aRelativePath+=File.separatorChar;
                    }

                    return aRelativePath+JavaInterface.getInstance().getIOInterface().getFile(aFilePath).getName();
                } 
            }
        }
    }

    public static void visit(String aFileOrDirectoryPath,FileFilter aFileFilter,FileVisitor aFileVisitor)throws Exception
    {
        // A missing root, or a child removed during the walk, throws.
        File aFileOrDirectory=JavaInterface.getInstance().getIOInterface().getFile(aFileOrDirectoryPath);

        if (aFileOrDirectory.exists())
        {
            // The filter only decides whether the visitor is called; directories it rejects are
            // still descended into. Visits are pre-order, a directory before its children.
            if (aFileFilter==null || aFileFilter.accept(aFileOrDirectory))
            {
                aFileVisitor.visit(aFileOrDirectory);
            }

            if (aFileOrDirectory.isDirectory())
            {
                File[] aChildFileList=JavaInterface.getInstance().getIOInterface().getChilds(aFileOrDirectory.getPath());

                if (!CollectionUtil.isEmptyOrNull(aChildFileList))
                {
                    for (File aChildFile : aChildFileList)
                    {
                        visit(aChildFile.getPath(),aFileFilter,aFileVisitor);
                    }
                }
            }
        }
        else
        {
            throw new Exception("File or Directory("+aFileOrDirectoryPath+") does not exist");
        }
    }

    public static long computeSize(String aDirectoryPath,FileFilter aFileFilter)throws Exception
    {
        File aDirectory=JavaInterface.getInstance().getIOInterface().getFile(aDirectoryPath);

        if (aDirectory.exists())
        {
            if (aDirectory.isDirectory())
            {
                // Sums the lengths of accepted regular files; the filter is never applied to
                // directories, which are always descended into. Children that isSymbolic reports
                // as links are skipped, so linked files add nothing and linked directories are not
                // followed.
                LongIncrementer size=new LongIncrementer();

                File[] aChildFileList=JavaInterface.getInstance().getIOInterface().getChilds(aDirectory.getPath());
                if (!CollectionUtil.isEmptyOrNull(aChildFileList))
                {
                    for (File aChildFile : aChildFileList)
                    {
                        if (!FileUtil.isSymbolic(aChildFile.getPath())){
                            if (aChildFile.isFile())
                            {
                                if (aFileFilter==null || aFileFilter.accept(aChildFile))
                                {
                                    size.increment(aChildFile.length());
                                }
                            }
                            else
                            {
                                size.increment(computeSize(aChildFile.getPath(),aFileFilter));
                            }
                        }else{
                            logger.fine("Ignoring symbolic link("+aChildFile.getPath()+")");
                        }
                    }
                }

                logger.fine("Compute size["+aDirectory.getPath()+"]:"+MemoryUtil.formatMemory(size.getValue()));

                return size.getValue();
            }
            else
            {
                throw new Exception("Directory("+aDirectory.getPath()+") is not a directory");
            }
        }
        else
        {
            throw new Exception("File or Directory("+aDirectoryPath+") does not exist");
        }
    }

    public static String reworkPath(String aFilePath)
    {
        // Searches for a free name by numbering: if /d/song.mp3 exists it tries /d/song(1).mp3,
        // and if that exists too the (1) is recognized, parsed and incremented to /d/song(2).mp3,
        // repeating until exists returns false. A path that does not exist comes back as new
        // File(path).getPath().
        File aFile=new File(aFilePath);

        int count=0;
        while (FileUtil.exists(aFilePath)){
            String aDirectoryPath=aFile.getParent();
            String aFileName=aFile.getName();
            String aFilePrefix=aFileName;
            String aFileSuffix="";

            //File extension?
            int fileExtensionIndex=aFileName.lastIndexOf('.');
            // fileExtensionIndex must be above 0, so a leading dot as in .profile stays in the
            // prefix and the number goes after it.
            if (fileExtensionIndex>0){
                aFilePrefix=aFileName.substring(0, fileExtensionIndex);
                aFileSuffix=aFileName.substring(fileExtensionIndex, aFileName.length());
            }

            //Prefix is bracketed?
            boolean isBracketized=false;
            int openBracketIndex=aFilePrefix.lastIndexOf('(');

            // A suffix counts as a counter only when the prefix ends with ) and everything between
            // the last ( and it is digits, with text before the (: song(3) qualifies, while
            // song(v2) and (3) do not and get a (1) appended instead.
            if (openBracketIndex > 0 && aFilePrefix.charAt(aFilePrefix.length()-1)==')'){
                isBracketized=true;

                for (int i=openBracketIndex+1;
                         i < aFilePrefix.length()-1;
                         i++){
                    if (!Character.isDigit(aFilePrefix.charAt(i))){
                        isBracketized=false;
                        break;
                    }
                }
            }

            if (isBracketized){
                count=Integer.parseInt(aFilePrefix.substring(openBracketIndex+1, aFilePrefix.length()-1));

                //Initial prefix
                aFilePrefix=aFilePrefix.substring(0,openBracketIndex);
            }

            aFilePrefix+="("+(++count)+")";

            // The parent directory is kept; when there is no parent, getParent is null and new
            // File(null, name) yields just the name.
            aFilePath=new File(aDirectoryPath,aFilePrefix+aFileSuffix).getPath();
            aFile=new File(aFilePath);
        }

        return aFile.getPath();
    }

    public static String buildReworkedPath(String aFilePath,int count)
    {
        // Builds the count-th numbered variant without checking existence: 01-kryptonite.mp3 with
        // count 2 becomes 01-kryptonite(2).mp3. A count of 0 or less returns the path as File
        // normalizes it, and an existing (n) suffix is not replaced, so a(1).txt with count 2
        // gives a(1)(2).txt.
        File aFile=new File(aFilePath);

        if (count>0){

            String aDirectoryPath=aFile.getParent();
            String aFileName=aFile.getName();
            String aFilePrefix=aFileName;
            String aFileSuffix="";

            //File extension?
            int fileExtensionIndex=aFileName.lastIndexOf('.');
            if (fileExtensionIndex>0){
                aFilePrefix=aFileName.substring(0, fileExtensionIndex);
                aFileSuffix=aFileName.substring(fileExtensionIndex, aFileName.length());
            }

            aFilePrefix+="("+count+")";

            aFilePath=new File(aDirectoryPath,aFilePrefix+aFileSuffix).getPath();
            aFile=new File(aFilePath);
        }
        return aFile.getPath();
    }


    public static void main(String[] args)
    {
        // Prints the free name found for a fixed sample path, then its numbered variants for
        // counts 0 to 3.
        String path="C:\\musique\\3 DOORS DOWN\\Better Life\\01-kryptonite.mp3";

        System.out.println(reworkPath(path));
        System.out.println(buildReworkedPath(path,0));
        System.out.println(buildReworkedPath(path,1));
        System.out.println(buildReworkedPath(path,2));
        System.out.println(buildReworkedPath(path,3));
    }
}
