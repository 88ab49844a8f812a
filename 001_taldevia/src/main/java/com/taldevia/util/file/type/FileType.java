/*
 * Maps file extensions to enum constants, each tagged with a broad data category and a media-type
 * string of the form category/subtype. Extension lookups go through getType, which uppercases the
 * extension and falls back to UNKNOWN for empty, null or unmatched input, so the category helpers
 * always get a constant back. getTypeList filters the constants by category in declaration order.
 */
package com.taldevia.util.file.type;

import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

public enum FileType {
	
	/**
	 * Image
	 */
	JPEG(FileDataType.IMAGE),
	JPG(FileDataType.IMAGE, "jpeg"),
	PNG(FileDataType.IMAGE),
	GIF(FileDataType.IMAGE),
	ICO(FileDataType.IMAGE),
	
	/**
	 * Audio
	 */
	M4A(FileDataType.AUDIO),
	MP3(FileDataType.AUDIO),
	WAV(FileDataType.AUDIO),
	WEBMA(FileDataType.AUDIO),
	OGA(FileDataType.AUDIO),
	OGG(FileDataType.AUDIO),
	AM(FileDataType.AUDIO),
	
	/**
	 * Video
	 */
	AVI(FileDataType.VIDEO),
	WEBM(FileDataType.VIDEO),
	WEBMV(FileDataType.VIDEO),
	OGV(FileDataType.VIDEO),
	MP4(FileDataType.VIDEO),
	M4V(FileDataType.VIDEO),
	
	/**
	 * Application
	 */
	INI(FileDataType.APPLICATION),
	TXT(FileDataType.APPLICATION),
	PDF(FileDataType.APPLICATION),
	
	/**
	 * Unknown
	 */
	UNKNOWN(FileDataType.APPLICATION)
	;
	
	private final FileDataType dataType;
	private final String mediaType;
	
	@DartName(name="withMediaType")
	private FileType(FileDataType aDataType, String aMediaType) {
		dataType = aDataType;
		// The subtype is the given override, or else the constant's own name, both lowercased; JPG
		// with "jpeg" gives "image/jpeg", PNG with null gives "image/png", and UNKNOWN gives
		// "application/unknown".
		mediaType = dataType.name().toLowerCase()
				+ "/" 
				+ (!StringUtil.isEmptyOrNull(aMediaType) ? aMediaType.toLowerCase() : this.name().toLowerCase());
	}
	
	private FileType(FileDataType aDataType) {
		this(aDataType, null);
	}

	public FileDataType getDataType() {
		return dataType;
	}
	
	public String getMediaType() {
		return mediaType;
	}
	
	public static FileType[] getTypeList(FileDataType aDataType) {
		List<FileType> aTypeList = new ArrayList<>();
		for (FileType aType : FileType.values()) {
			if (aType.getDataType() == aDataType) {
				aTypeList.add(aType);
			}
		}
		// Matches come back in declaration order, so IMAGE yields JPEG, JPG, PNG, GIF, ICO; a
		// category with no constants yields an empty array.
		return aTypeList.toArray(new FileType[CollectionUtil.getLength(aTypeList)]);
	}

	public static FileType getType(String aFileExtension) {
		if (!StringUtil.isEmptyOrNull(aFileExtension)) {
			try {
				// valueOf matches constant names exactly, hence the uppercasing: "jpg" finds JPG,
				// while ".jpg" or "jpg " throw and end as UNKNOWN.
				return FileType.valueOf(aFileExtension.toUpperCase());
			}
			catch(IllegalArgumentException e) {
				return FileType.UNKNOWN;
			}
		}
		return FileType.UNKNOWN;
	}
	
	@DartName(name="retrieveDataType")
	public static FileDataType getDataType(String aFileExtension) {
		FileType aType = getType(aFileExtension);
		if (aType != null) {
			return aType.getDataType();
		}
		else {
			return null;
		}
	}
	
	public static boolean isImage(String aFileExtension) {
		// Because UNKNOWN carries APPLICATION, an unrecognised extension such as "xyz" is not an
		// image here but is reported true by isApplication.
		if (FileType.getDataType(aFileExtension) == FileDataType.IMAGE) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public static boolean isAudio(String aFileExtension) {
		if (FileType.getDataType(aFileExtension) == FileDataType.AUDIO) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public static boolean isVideo(String aFileExtension) {
		if (FileType.getDataType(aFileExtension) == FileDataType.VIDEO) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public static boolean isApplication(String aFileExtension) {
		if (FileType.getDataType(aFileExtension) == FileDataType.APPLICATION) {
			return true;
		}
		else {
			return false;
		}
	}
	
}
