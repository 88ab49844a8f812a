/*
 * Writes indented XML text into caller-supplied StringBuilders, escapes and unescapes text using a
 * replacement table loaded once from a classpath resource, builds and parses indexed element names
 * joined by dots, and validates an XML string against an XSD file. The static initializer fills
 * both escape tables before any method runs. decodeXML and encodeXML only read those tables. The
 * builder methods only append, so callers must invoke them in document order.
 */
package com.taldevia.util.xml;

import com.taldevia.util.Util;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.string.StringUtil;
import com.taldevia.util.xml.resources.XMLResources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.TreeMap;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

public class XMLUtil {

	public final static char SEPARATOR = '.';
	private final static char INDEX_START = '[';
	private final static char INDEX_CLOSE = ']';

	/**
	 * Maps each left-hand entry of the resource to its right-hand entry; xmlEncodeMap holds the
	 * same pairs reversed.
	 */
	private final static TreeMap<String, String> xmlDecodeMap = new TreeMap<String, String>();
	private final static TreeMap<String, String> xmlEncodeMap = new TreeMap<String, String>();

	static {
		try {
			// If loading fails, the stack trace is printed and both maps stay empty, so encodeXML
			// and decodeXML then handle only the ampersand.
			registerXmlCoding();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void registerXmlCoding() throws Exception {
		// The resource text is split into pairs using newline and = separators; iterating the
		// TreeMap registers the pairs in sorted key order.
		TreeMap<String, String> aMap = new TreeMap<String, String>(
				StringUtil.parseAsStringMap(FileUtil.getContent(
						XMLResources.class
								.getResourceAsStream("xml-encoding.txt")),
						'\n', '='));
		for (String aKey : aMap.keySet()) {
			String aValue = aMap.get(aKey);
			registerXmlCoding(aKey, aValue);
		}
	}

	private static void registerXmlCoding(String aValue1, String aValue2) {
		xmlDecodeMap.put(aValue1, aValue2);
		// When two keys share a value, the later registration overwrites the earlier one here, so
		// the encode table keeps only the last key in sort order.
		xmlEncodeMap.put(aValue2, aValue1);
	}

	public static String decodeXML(String aContent) {
		if (!StringUtil.isEmptyOrNull(aContent)) {
			StringBuilder aFormatedContent = new StringBuilder(aContent);
			String aValue;
			// Replacements run in the TreeMap's sorted key order, so when keys overlap, the
			// earlier key in sort order is applied first.
			for (String aKey : xmlDecodeMap.keySet()) {
				aValue = xmlDecodeMap.get(aKey);
				StringUtil.replaceAll(aFormatedContent, aKey, aValue);
			}
			// The ampersand is restored last, mirroring encodeXML, so ampersands restored here
			// cannot join following text into another table key.
			StringUtil.replaceAll(aFormatedContent, "&amp;", "&");
			return aFormatedContent.toString();
		}
		return aContent;
	}

	public static String encodeXML(String aContent) {
		if (!StringUtil.isEmptyOrNull(aContent)) {
			StringBuilder aFormatedContent = new StringBuilder(aContent);
			// Ampersands are escaped before the table replacements, so any ampersand introduced by
			// a table value is not escaped a second time.
			StringUtil.replaceAll(aFormatedContent, "&", "&amp;");
			String aValue;
			for (String aKey : xmlEncodeMap.keySet()) {
				aValue = xmlEncodeMap.get(aKey);
				StringUtil.replaceAll(aFormatedContent, aKey, aValue);
			}
			return aFormatedContent.toString();
		}
		return aContent;
	}

	public static void addAttribute(StringBuilder buffer, String aName,
			String aValue, int index) {
		// Empty or null values omit the attribute entirely; otherwise it starts on a new line with
		// the prefix built by Util.simulateTabulation(index).
		if (!StringUtil.isEmptyOrNull(aValue)) {
			buffer.append('\n');
			buffer.append(Util.simulateTabulation(index));
			buffer.append(aName).append('=').append('"').append(aValue)
					.append('"');
		}
	}

	public static void addComment(StringBuilder buffer, String aComment,
			int index) {
		if (!StringUtil.isEmptyOrNull(aComment)) {
			buffer.append('\n');
			buffer.append(Util.simulateTabulation(index));
			buffer.append("<!--");
			buffer.append(aComment);
			buffer.append("-->");
		}
	}

	public static void addElementStart(StringBuilder buffer, String aName,
			int index) {
		buffer.append('\n');
		buffer.append(Util.simulateTabulation(index));
		buffer.append('<').append(aName).append('>');
	}

	/**
	 * Closes an already opened tag as self-closing on the same line, unlike addElementStartEnd,
	 * which puts "/>" on its own indented line.
	 */
	public static void addElementStartEndWithoutLn(StringBuilder buffer) {
		buffer.append('/').append('>');
	}

	public static void addElementStartEnd(StringBuilder buffer, int index) {
		buffer.append('\n');
		buffer.append(Util.simulateTabulation(index));
		buffer.append('/').append('>');
	}

	public static void addElementStartClose(StringBuilder buffer, int index) {
		buffer.append('\n');
		buffer.append(Util.simulateTabulation(index));
		buffer.append('>');
	}

	public static String formatElementName(String anElementName, int index) {
		// For example, ("item", 2) gives "item[2]"; a null name becomes "null[2]" through
		// String.valueOf.
		return new StringBuilder(String.valueOf(anElementName))
				.append(INDEX_START).append(index).append(INDEX_CLOSE)
				.toString();
	}

	public static String formatElementPath(String[] anElementList) {
		return StringUtil.formatAsString(anElementList, SEPARATOR);
	}

	public static String parseElementName(String anElementName)
			throws Exception {
		// For "item[2]" this returns "item"; a name without '[' makes indexOf return -1, and
		// substring throws.
		return anElementName.substring(0, anElementName.indexOf(INDEX_START));
	}

	public static int parseIndex(String anElementName) throws Exception {
		String anElementIndexString = Util.retrieveString(anElementName,
				INDEX_START, INDEX_CLOSE);
		if (!StringUtil.isEmptyOrNull(anElementIndexString)) {
			// A non-numeric index between the brackets throws NumberFormatException rather than
			// the Exception below.
			return Integer.parseInt(anElementIndexString);
		}
		throw new Exception("Invalid element name(" + anElementName + ")");
	}

	public static void validateXMLFileSchema(String aXSDFilePath,
			String aXMLFilePath) throws Exception {
		// Reads the whole file into memory and validates it as a string.
		validateXMLSchema(aXSDFilePath, FileUtil.getContent(aXMLFilePath));
	}

	public static void validateXMLSchema(String aXSDFilePath, String anXML)
			throws Exception {
		SchemaFactory aFactory = SchemaFactory
				.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		Schema aSchema = aFactory.newSchema(new File(aXSDFilePath));
		// validate throws when the document breaks the schema and returns normally when it
		// conforms.
		Validator aValidator = aSchema.newValidator();
		// the validated document must not pull in external DTDs/entities
		aValidator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		aValidator.validate(new StreamSource(new StringReader(anXML)));
	}

	public static void main(String[] args) throws FileNotFoundException,
			IOException, Exception {
		String aXSDFilePath = "C:/Users/sample user/Desktop/xft_schema_1.1.27_avec_thesaurus/xft.schemas/xft.xsd";
		String aXMLFilePath = "C:/test/xmltocheck.xml";
		validateXMLFileSchema(aXSDFilePath, aXMLFilePath);
	}
}
