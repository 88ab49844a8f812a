/*
 * Walks a directory tree recursively and renames any file whose name has leading or trailing
 * whitespace to the trimmed name, printing each rename.
 */
package com.taldevia.util;

import com.taldevia.util.collection.CollectionUtil;

import java.io.File;

public class Cleaner {

	public static void process(File aParent) throws Exception {
		if (aParent.isDirectory()) {			
			File[] aSonFileList = aParent.listFiles();	
			if (!CollectionUtil.isEmptyOrNull(aSonFileList)) {				
				for (File aSonFile : aSonFileList) {
					process(aSonFile);		
				}
			}
		} else {	
			final String aFileName = aParent.getName();	
			// trim() strips characters up to U+0020 at both ends.
			final String aNewFileName = aParent.getName().trim();	
			if (!aFileName.equals(aNewFileName)) {
				// The target stays in the same parent directory, so only the name changes: "
				// song.mp3 " becomes "song.mp3".
				aParent.renameTo(new File(aParent.getParentFile().getPath() + File.separatorChar + aNewFileName));
				System.out.println("Path(" + aParent.getParentFile().getPath() + "): (" + aFileName + ") renamed to (" + aNewFileName + ")");
			}
		}
	}

	public static void main(String[] args) throws Exception {
		process(new File("D:\\dropbox\\personal-data\\musique"));
	}	
}
