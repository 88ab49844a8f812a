/*
 * Zips a file or directory to a given path in two steps: ExtractUtil makes the zip, then FileUtil
 * copies it to the target.
 */
package com.taldevia.util.file.zip;

import com.taldevia.util.file.FileUtil;
import com.taldevia.util.file.extract.ExtractUtil;

import java.io.File;

public class Zipper {

	public static void compress(String aSourcePath, String aZipPath) throws Exception {
		// The zip is written wherever ExtractUtil.zipFile chooses, so the copy below is what puts
		// it at aZipPath.
		File aZipFile = ExtractUtil.zipFile(new File(aSourcePath));
		FileUtil.copyFile(aZipFile.getPath(), aZipPath);
	}
}
