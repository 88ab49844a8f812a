/*
 * Callback that gets one File per call and may throw any exception.
 */
package com.taldevia.util.file;

import java.io.File;

public interface FileVisitor {
  
  void visit(File aFile) throws Exception;
  
}
