/*
 * Helpers for XML text and DOM work: escaping and unescaping entity text, splitting indexed
 * element names such as item[3], evaluating XPath expressions, pretty-printing nodes and parsing
 * documents from files or strings. The entity pairs come from a bundled resource loaded once in
 * the static initializer; encodeXML and decodeXML both read the two maps built there.
 * buildDocument(Node) chains the others, serializing with formatXml, stripping the indentation and
 * reparsing through buildDocumentFromSource.
 */
package com.taldevia.util.xml;

import com.taldevia.lang.JavaInterface;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.Util;
import com.taldevia.util.string.StringUtil;
import com.taldevia.util.xml.resources.XMLResources;

import java.io.FileInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@DartIgnore
public class XMLUtil {
	private static final Logger logger = Util.getLogger(XMLUtil.class);

	public static final char SEPARATOR = '.';
	
	/**
	 * Delimiters of the index suffix read by parseElementName and parseIndex.
	 */
	private static final char INDEX_START = '[';
	private static final char INDEX_CLOSE = ']';
	
	/**
	 * Entity text to character text; xmlEncodeMap holds the same pairs reversed. Both are written
	 * only during class initialization.
	 */
	private static final TreeMap<String, String> xmlDecodeMap;
	private static final TreeMap<String, String> xmlEncodeMap;
	
	static {
		xmlDecodeMap = new TreeMap<>();
		xmlEncodeMap = new TreeMap<>();
		// A failure here is logged, not rethrown, so the class still loads; the maps then stay
		// empty and encodeXML and decodeXML handle only the ampersand.
		try {
			registerXmlCoding();
		}
		catch(Exception e) {
			Util.logError(logger, e);
		}
	}
	
	private static void registerXmlCoding() throws Exception {
		// Each line of xml-encoding.txt is split at '=' into a key and value, and every pair is
		// registered in key order.
		TreeMap<String, String> aMap = new TreeMap<String, String>(StringUtil.parseAsStringMap(JavaInterface.getInstance().getIOInterface().getStreamContent(XMLResources.class.getResourceAsStream("xml-encoding.txt")), '\n', '='));
		for (String aKey : aMap.keySet()) {
			String aValue = aMap.get(aKey);
			registerXmlCoding(aKey, aValue);
		}
	}
	
	private static void registerXmlCoding(String aKey, String aValue) {
		xmlDecodeMap.put(aKey, aValue);
		// If two keys share a value, the key registered later replaces the earlier one in the
		// encode map.
		xmlEncodeMap.put(aValue, aKey);
	}
	
	/**
	 * Null or empty input is returned unchanged.
	 */
	public static String decodeXML(String aContent) {
		if (!StringUtil.isEmptyOrNull(aContent)) {
			StringBuilder aFormatedContent = new StringBuilder(aContent);
			for (String aKey : xmlDecodeMap.keySet()) {
				String aValue = xmlDecodeMap.get(aKey);
				StringUtil.replaceAll(aFormatedContent, aKey, aValue);
			}
			// The ampersand is unescaped after every other entity so an escaped ampersand is not
			// decoded twice; if the map holds &lt; to <, then &amp;lt; yields &lt;, not <.
			StringUtil.replaceAll(aFormatedContent, "&amp;", "&");
			return(aFormatedContent.toString());
		}
		else return(aContent);
	}
	
	public static String encodeXML(String aContent) {
		if (!StringUtil.isEmptyOrNull(aContent)) {
			StringBuilder aFormatedContent =  new StringBuilder(aContent);
			// Ampersands are escaped before the map entries run, so the ampersands those entries
			// insert are not escaped again.
			StringUtil.replaceAll(aFormatedContent, "&", "&amp;");
			for (String aKey : xmlEncodeMap.keySet()) {
				String aValue = xmlEncodeMap.get(aKey);
				StringUtil.replaceAll(aFormatedContent, aKey, aValue);
			}
			return(aFormatedContent.toString());
		}
		else return(aContent);
	}
	
	public static String parseElementName(String anElementName) throws Exception {
		// Returns the text before the first '[', so item[3] gives item; a name with no '[' makes
		// indexOf return -1 and substring throw.
		return(anElementName.substring(0, anElementName.indexOf(INDEX_START)));
	}
	
	public static int parseIndex(String anElementName) throws Exception {
		String anElementIndexString = Util.retrieveString(anElementName, INDEX_START, INDEX_CLOSE);
		// An empty or missing bracket content throws; non-numeric content fails in
		// Integer.parseInt with NumberFormatException.
		if (!StringUtil.isEmptyOrNull(anElementIndexString)) return(Integer.parseInt(anElementIndexString));
		else throw new Exception("Invalid element name(" + anElementName + ")");
	}
	
	public static String getString(Node aNode, String anExpression) throws Exception {
		XPath aXPath = buildXPath();
		// An XPath STRING result is the text of the first matching node, or an empty string when
		// nothing matches; it is trimmed before being returned.
		String aValue = (String)	aXPath
			       .compile(anExpression)
			       .evaluate(aNode, XPathConstants.STRING);
		if (aValue != null) aValue = aValue.trim();
		return(aValue);
	}
	
	public static NodeList getNodes(Node aNode, String anExpression) throws Exception {
		XPath aXPath = buildXPath();
		return (NodeList)	aXPath
			       .compile(anExpression)
			       .evaluate(aNode, XPathConstants.NODESET);
	}
	
	public static Node getNode(Node aNode, String anExpression) throws Exception {
		XPath aXPath = buildXPath();
		// Evaluating as NODE gives the first match in document order, or null when nothing
		// matches.
		return (Node)	aXPath
			       .compile(anExpression)
			       .evaluate(aNode, XPathConstants.NODE);
	}
	
	public static String formatXml(Node aNode) throws Exception {
		Transformer aTransformer = TransformerFactory.newInstance().newTransformer();
		aTransformer.setOutputProperty(OutputKeys.METHOD, "xml");
		aTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// Apache-specific output property that sets the indent width to two spaces; INDENT alone
		// does not set a width.
		aTransformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		aTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

		Source source = new DOMSource(aNode);
		StringWriter writer = new StringWriter();
		aTransformer.transform(source, new StreamResult(writer));
		return(writer.toString());		
	}
	
	
	public static Document buildDocument(Node aNode) throws Exception {
		// The collapsing loops repeat until no match is left, since one replaceAll pass only
		// halves a run: four spaces become two, then one. They also shrink runs of spaces inside
		// text content.
		String aContent = formatXml(aNode);
		
		// collapse the indentation produced by formatXml
		while (aContent.contains("  ")) aContent = aContent.replaceAll("  ", " ");
		while (aContent.contains("\n\n")) aContent = aContent.replaceAll("\n\n", "\n");
		while (aContent.contains("\r\n")) aContent = aContent.replaceAll("\r\n", "\n");
		while (aContent.contains("\n ")) aContent = aContent.replaceAll("\n ", "\n");
		while (aContent.contains("\n\n")) aContent = aContent.replaceAll("\n\n", "\n");
		while (aContent.contains(">\n")) aContent = aContent.replaceAll(">\n", ">");
		// The result is a new Document parsed from the text, separate from the one that owns
		// aNode.
		return(buildDocumentFromSource(aContent));
	}
	
	public static Document buildDocument(String aFilePath) throws Exception  {
		FileInputStream in;
		try {
			in = new FileInputStream(aFilePath);
		     DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		     // The parser is namespace-unaware and non-validating, with DTD loading and external
		     // entities switched off; buildDocumentFromSource uses the same settings.
		     factory.setNamespaceAware( false );
		     factory.setValidating(false);
	                factory.setFeature( "http://xml.org/sax/features/namespaces", false );
	                factory.setFeature( "http://xml.org/sax/features/validation", false );
	                factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false );
	                factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false ); 
	                factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
	                factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
	   	     return(factory.newDocumentBuilder().parse(in));
		}
		catch(Exception e) {
			// Any failure, including a missing file, is rethrown with the path and the original
			// exception as its cause.
			throw new Exception("Error while building document from file(" + aFilePath + ")", e);
		}

	}
	
	public static Document buildDocumentFromSource(String aSource) throws Exception  {
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    factory.setNamespaceAware( false );
	    factory.setValidating(false);
           factory.setFeature( "http://xml.org/sax/features/namespaces", false );
           factory.setFeature( "http://xml.org/sax/features/validation", false );
           factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false );
           factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false ); 
           factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
           factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
	    	   	     return(factory.newDocumentBuilder().parse(new InputSource(new StringReader(aSource))));
	}

	public static XPath buildXPath() {
		// Each call creates a new XPath, so the query methods share no XPath state.
		return(XPathFactory.newInstance().newXPath());
	}
	
}
