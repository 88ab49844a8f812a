package com.taldevia.util.file.type;

import com.taldevia.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Valid media (MIME) types:
 * 
 * application: application data unspecified
 * text: human readable text data
 * audio: audio data
 * image: image data
 * video: video data
 * model: three-dimensional (3D) model data
 */
public enum FileType {

	JPEG(FileDataType.IMAGE),
	JPG(FileDataType.IMAGE, "jpeg"),
	PNG(FileDataType.IMAGE),
	GIF(FileDataType.IMAGE),
	ICO(FileDataType.IMAGE),
	M4A(FileDataType.AUDIO),
	MP3(FileDataType.AUDIO),
	WAV(FileDataType.AUDIO),
	WEBMA(FileDataType.AUDIO),
	OGA(FileDataType.AUDIO),
	OGG(FileDataType.AUDIO),
	AM(FileDataType.AUDIO),
	AVI(FileDataType.VIDEO),
	WEBM(FileDataType.VIDEO),
	WEBMV(FileDataType.VIDEO),
	OGV(FileDataType.VIDEO),
	MP4(FileDataType.VIDEO),
	M4V(FileDataType.VIDEO),
	INI(FileDataType.APPLICATION),
	TXT(FileDataType.APPLICATION),
	PDF(FileDataType.APPLICATION),
	UNKNOWN(FileDataType.APPLICATION);

	// VARIABLES ---------------------------------------------------------------

	/**
	 * The data type
	 */
	private final FileDataType dataType;

	/**
	 * The file media type
	 */
	private final String mediaType;

	// CONSTRUCTORS ------------------------------------------------------------

	/**
	 * Constructor
	 *
	 * @param aDataType The data type
	 */
	private FileType(FileDataType aDataType) {
		this(aDataType, null);
	}

	/**
	 * Constructor
	 *
	 * @param aDataType The data type
	 * @param aMediaType The media type
	 */
	private FileType(FileDataType aDataType, String aMediaType) {
		dataType = aDataType;
		mediaType = dataType.name().toLowerCase() + "/" + (!Util.isEmptyOrNull(aMediaType) ? aMediaType.toLowerCase() : name().toLowerCase());
	}

	// PUBLIC METHODS ----------------------------------------------------------

	/**
	 * Get the data type.
	 *
	 * @return The data type.
	 */
	public FileDataType getDataType() {
		return dataType;
	}

	/**
	 * Get the media type.
	 *
	 * @return The media type.
	 */
	public String getMediaType() {
		return mediaType;
	}

	// CLASS METHODS -----------------------------------------------------------

	public static FileType[] getTypeList(FileDataType aDataType) {
		List<FileType> aTypeList = new ArrayList<FileType>();
		for (FileType aType : FileType.values()) {
			if (aType.getDataType() == aDataType) {
				aTypeList.add(aType);
			}
		}
		return aTypeList.toArray(new FileType[aTypeList.size()]);
	}

	/**
	 * Get the {@link FileType} corresponding to the given file extension
	 *
	 * @param aFileExtension The file extension
	 *
	 * @return The corresponding {@link FileType} or {@link FileType#UNKNOWN}
	 * if none found
	 */
	public static FileType getType(String aFileExtension) {
		if (!Util.isEmptyOrNull(aFileExtension)) {
			try {
				return FileType.valueOf(aFileExtension.toUpperCase());
			} catch (IllegalArgumentException ex) {
				return FileType.UNKNOWN;
			}
		} else {
			return FileType.UNKNOWN;
		}
	}

	/**
	 * Get the {@link FileDataType} corresponding to the given file extension
	 *
	 * @param aFileExtension The file extension
	 *
	 * @return The corresponding {@link FileDataType} or null if none found
	 */
	public static FileDataType getDataType(String aFileExtension) {
		FileType aType = getType(aFileExtension);
		if (aType != null) {
			return aType.getDataType();
		} else {
			return null;
		}
	}

	/**
	 * Is the file extension an image?
	 *
	 * @param aFileExtension The file extension
	 *
	 * @return True if the file extension is an image format
	 */
	public static boolean isImage(String aFileExtension) {
		return getDataType(aFileExtension) == FileDataType.IMAGE;
	}

	/**
	 * Is the file extension an audio?
	 *
	 * @param aFileExtension The file extension
	 *
	 * @return True if the file extension is an audio format
	 */
	public static boolean isAudio(String aFileExtension) {
		return getDataType(aFileExtension) == FileDataType.AUDIO;
	}

	/**
	 * Is the file extension an video?
	 *
	 * @param aFileExtension The file extension
	 *
	 * @return True if the file extension is an video format
	 */
	public static boolean isVideo(String aFileExtension) {
		return getDataType(aFileExtension) == FileDataType.VIDEO;
	}

	/**
	 * Is the file extension an application?
	 *
	 * @param aFileExtension The file extension
	 *
	 * @return True if the file extension is an application format
	 */
	public static boolean isApplication(String aFileExtension) {
		return getDataType(aFileExtension) == FileDataType.APPLICATION;
	}
}
