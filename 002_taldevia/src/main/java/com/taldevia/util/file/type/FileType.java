/*
 * Maps a file extension to a broad data category and a media type string such as "image/png". Each
 * constant fixes both values when it is built. getType finds a constant by the upper-cased
 * extension and falls back to UNKNOWN, and the is* checks compare that constant's category.
 */
package com.taldevia.util.file.type;

import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

public enum FileType {

	JPEG(FileDataType.IMAGE), JPG(FileDataType.IMAGE, "jpeg"), PNG(FileDataType.IMAGE), GIF(FileDataType.IMAGE), ICO(FileDataType.IMAGE), M4A(FileDataType.AUDIO), MP3(FileDataType.AUDIO), WAV(FileDataType.AUDIO), WEBMA(FileDataType.AUDIO), OGA(FileDataType.AUDIO), OGG(FileDataType.AUDIO), AM(FileDataType.AUDIO), AVI(FileDataType.VIDEO), WEBM(FileDataType.VIDEO), WEBMV(FileDataType.VIDEO), OGV(FileDataType.VIDEO), MP4(FileDataType.VIDEO), M4V(FileDataType.VIDEO), INI(FileDataType.APPLICATION), TXT(
			FileDataType.APPLICATION), PDF(FileDataType.APPLICATION),

	UNKNOWN(FileDataType.APPLICATION);

	private final FileDataType dataType;
	private final String mediaType;

	private FileType(FileDataType aDataType, String aMediaType) {
		this.dataType = aDataType;
		// Built as category plus "/" plus the override or the constant's own name, both
		// lower-cased: JPG gives "image/jpeg", PNG gives "image/png", UNKNOWN gives
		// "application/unknown".
		this.mediaType = this.dataType.name().toLowerCase() + "/" + (!StringUtil.isEmptyOrNull(aMediaType) ? aMediaType.toLowerCase() : name().toLowerCase());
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

	/**
	 * Returns matches in declaration order; for AUDIO that is seven constants, M4A through AM.
	 */
	public static FileType[] getTypeList(FileDataType aDataType) {
		List<FileType> aTypeList = new ArrayList<FileType>();
		for (FileType aType : FileType.values()) {
			if (aType.getDataType() == aDataType) {
				aTypeList.add(aType);
			}
		}
		return aTypeList.toArray(new FileType[CollectionUtil.getLength(aTypeList)]);
	}

	/**
	 * The extension must come without a dot: "png" gives PNG, while ".png", null and "" all give
	 * UNKNOWN.
	 */
	public static FileType getType(String aFileExtension) {
		if (!StringUtil.isEmptyOrNull(aFileExtension)) {
			try {
				return FileType.valueOf(aFileExtension.toUpperCase());
			} catch (IllegalArgumentException e) {
				return UNKNOWN;
			}
		}
		return UNKNOWN;
	}

	public static FileDataType getDataType(String aFileExtension) {
		FileType aType = getType(aFileExtension);
		if (aType != null) {
			return aType.getDataType();
		}
		return null;
	}

	public static boolean isImage(String aFileExtension) {
		if (getDataType(aFileExtension) == FileDataType.IMAGE) {
			return true;
		}
		return false;
	}

	public static boolean isAudio(String aFileExtension) {
		if (getDataType(aFileExtension) == FileDataType.AUDIO) {
			return true;
		}
		return false;
	}

	public static boolean isVideo(String aFileExtension) {
		if (getDataType(aFileExtension) == FileDataType.VIDEO) {
			return true;
		}
		return false;
	}

	/**
	 * Unrecognised extensions map to UNKNOWN, whose category is APPLICATION, so they return true
	 * here as well.
	 */
	public static boolean isApplication(String aFileExtension) {
		if (getDataType(aFileExtension) == FileDataType.APPLICATION) {
			return true;
		}
		return false;
	}

}
