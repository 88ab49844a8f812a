/*
 * Converts text to and from XML-escaped form using pairs loaded from a bundled resource, writes
 * indented XML fragments into a caller's StringBuilder, formats and parses indexed element names
 * such as item[2] and dotted paths, and validates XML text against an XSD file. The static block
 * fills both lookup maps before any method runs; if loading fails, the stack trace is printed and
 * the maps stay empty or partly filled, so encodeXML and decodeXML may then handle only the
 * ampersand.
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

	public static final char SEPARATOR = '.';

	private static final char INDEX_START = '[';
	private static final char INDEX_CLOSE = ']';

	private static final TreeMap<String, String> xmlDecodeMap = new TreeMap<String, String>();  //equivalent xml to non xml charts
	private static final TreeMap<String, String> xmlEncodeMap = new TreeMap<String, String>();  //equivalent non xml to xml charts
	static {
		try {
			registerXmlCoding();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void registerXmlCoding() throws Exception {
		// Each line of the resource is split at '=' into a key and a value; decodeXML replaces
		// each key with its value and encodeXML does the reverse.
		TreeMap<String,String> aMap = new TreeMap<String,String>(Util.parseAsStringMap(FileUtil.getContent(com.taldevia.util.xml.resources.XMLResources.class.getResourceAsStream("xml-encoding.txt")), '\n', '='));
		for (String aKey : aMap.keySet()) {
			String aValue = aMap.get(aKey);
			registerXmlCoding(aKey, aValue);
		}
	}

	/**
	 * Keys are visited in sorted order, so when two keys share a value, only the later key remains
	 * in the encode map.
	 */
	private static void registerXmlCoding(String aValue1, String aValue2) {
		xmlDecodeMap.put(aValue1, aValue2);
		xmlEncodeMap.put(aValue2, aValue1);
	}

	public static String decodeXML(String aContent) {
		if (!Util.isEmptyOrNull(aContent)) {
			StringBuilder aFormatedContent = new StringBuilder(aContent);
			
			for (String aKey : xmlDecodeMap.keySet()) {
				String aValue = xmlDecodeMap.get(aKey);
				StringUtil.replaceAll(aFormatedContent, aKey, aValue);
			}
			
			//Last remove &amp;, so that an escaped entity is not decoded twice
			StringUtil.replaceAll(aFormatedContent, "&amp;", "&");
			return aFormatedContent.toString();
		}
		else {
			return aContent;
		}
	}
	
	public static String encodeXML(String aContent) {
		if (!Util.isEmptyOrNull(aContent)) {
			StringBuilder aFormatedContent = new StringBuilder(aContent);
			
			//First replace & by &amp;
			StringUtil.replaceAll(aFormatedContent, "&", "&amp;");
			
			// The ampersand was escaped before this loop, so ampersands inside the entities this
			// loop inserts are not escaped a second time.
			for (String aKey : xmlEncodeMap.keySet()) {
				String aValue = xmlEncodeMap.get(aKey);
				StringUtil.replaceAll(aFormatedContent, aKey, aValue);
			}
			return aFormatedContent.toString();
		}
		else {
			return aContent;
		}
	}

	/**
	 * Writes a newline, the indentation for index and name="value" with the value as given,
	 * unescaped; an empty or null value writes nothing.
	 */
	public static void addAttribute(StringBuilder buffer, String aName, String aValue, int index) {
		if (!Util.isEmptyOrNull(aValue)) {
			buffer.append('\n');
			buffer.append(Util.simulateTabulation(index));
			buffer.append(aName);
			buffer.append('=');
			buffer.append('\"');
			buffer.append(aValue);
			buffer.append('\"');
		}
	}
	
	/**
	 * Uses the same layout as addAttribute for an XML comment and is skipped when the text is
	 * empty or null.
	 */
	public static void addComment(StringBuilder buffer, String aComment, int index) {
		if (!Util.isEmptyOrNull(aComment)) {
			buffer.append('\n');
			buffer.append(Util.simulateTabulation(index));
			buffer.append("<!--");
			buffer.append(aComment);
			buffer.append("-->");
		}
	}

	/**
	 * Always writes "<name>" on a new line indented by index, even when the name is empty.
	 */
	public static void addElementStart(StringBuilder buffer, String aName, int index) {
		buffer.append('\n');
		buffer.append(Util.simulateTabulation(index));
		buffer.append('<');
		buffer.append(aName);
		buffer.append('>');
	}

	/**
	 * Appends "/>" directly to the current line, whereas addElementStartEnd first starts a new
	 * indented line.
	 */
	public static void addElementStartEndWithoutLn(StringBuilder buffer) {
		buffer.append('/');
		buffer.append('>');
	}

	public static void addElementStartEnd(StringBuilder buffer, int index) {
    	buffer.append('\n');
    	buffer.append(Util.simulateTabulation(index));
    	buffer.append('/');
    	buffer.append('>');
    }
	
	public static void addElementStartClose(StringBuilder buffer, int index) {
		buffer.append('\n');
		buffer.append(Util.simulateTabulation(index));
		buffer.append('>');
	}

	/**
	 * ("item", 2) gives "item[2]"; parseElementName and parseIndex take such a name apart again.
	 */
	public static String formatElementName(String anElementName, int index) {
		return anElementName+INDEX_START+index+INDEX_CLOSE;
	}

	public static String formatElementPath(String ... anElementList) {
		return Util.formatAsString(anElementList, SEPARATOR);
	}

	/**
	 * Returns the text before the first '['; a name without '[' makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String parseElementName(String anElementName) throws Exception {
		return anElementName.substring(0, anElementName.indexOf(INDEX_START));
	}

	/**
	 * Reads the text between the brackets through Util.retrieveString, so "item[2]" gives 2; an
	 * empty result throws, and non-numeric text throws NumberFormatException.
	 */
	public static int parseIndex(String anElementName) throws Exception {
		String anElementIndexString = Util.retrieveString(anElementName, INDEX_START, INDEX_CLOSE);
		if (!Util.isEmptyOrNull(anElementIndexString)) {
			return Integer.parseInt(anElementIndexString);
		}
		else {
			throw new Exception("Invalid element name("+anElementName+")");
		}
	}

	public static void validateXMLFileSchema(String aXSDFilePath, String aXMLFilePath) throws Exception {
		validateXMLSchema(aXSDFilePath, FileUtil.getContent(aXMLFilePath));
	}
	
	/**
	 * Compiles the XSD as a W3C XML Schema and validates the string against it; a validation error
	 * comes out as an exception, so a normal return means the document passed.
	 */
	public static void validateXMLSchema(String aXSDFilePath, String anXML) throws Exception {
		SchemaFactory aFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		Schema aSchema = aFactory.newSchema(new File(aXSDFilePath));
		Validator aValidator = aSchema.newValidator();
		// block external DTDs and entities in the validated document
		aValidator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		aValidator.validate(new StreamSource(new StringReader(anXML)));
	}

	/**
	 * Runs a sample validation of one fixed XML file against one fixed XSD.
	 */
	public static void main(String [] args) throws FileNotFoundException, IOException, Exception {
		String aXSDFilePath = "C:/Users/someuser/Desktop/xft_schema_1.1.27_avec_thesaurus/xft.schemas/xft.xsd";
		String aXMLFilePath = "C:/test/xmltocheck.xml";
		validateXMLFileSchema(aXSDFilePath, aXMLFilePath);
	}

}
