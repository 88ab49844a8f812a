package com.taldevia.util.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.util.file.FileUtil;
import com.taldevia.util.html.HTMLUtil;
import com.taldevia.util.json.JSONUtil;
import com.taldevia.util.maven.PomUtil;

import java.nio.file.Path;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class MarkupTest {

	@TempDir
	Path tmp;

	@Test
	void encodesThenDecodesHtmlAndXml() {
		String aText = "a < b & c > \"d\" 'e'";
		// All five XML entities are encoded, the apostrophe included.
		assertEquals("a &lt; b &amp; c &gt; &quot;d&quot; &apos;e&apos;", XMLUtil.encodeXML(aText));
		assertEquals(aText, XMLUtil.decodeXML(XMLUtil.encodeXML(aText)));
		// A no-break space becomes &nbsp; in HTML.
		assertEquals("x&nbsp;&lt;y&gt;", HTMLUtil.encodeHTML("x\u00a0<y>"));
		assertEquals("x\u00a0<y> & z", HTMLUtil.decodeHTML("x&nbsp;&lt;y&gt; &amp; z"));
		assertEquals("", XMLUtil.encodeXML(""));
		// The ampersand of an existing entity is encoded too, so a round trip keeps "&lt;" as
		// text.
		assertEquals("write &lt; for <", HTMLUtil.decodeHTML(HTMLUtil.encodeHTML("write &lt; for <")));
		assertEquals("use &gt; here", XMLUtil.decodeXML(XMLUtil.encodeXML("use &gt; here")));
	}

	@Test
	void parsesLooksUpAndFormatsXml() throws Exception {
		Document aDocument = XMLUtil.buildDocumentFromSource("<root><item id=\"1\"> one </item><item id=\"2\">two</item></root>");
		// Text is trimmed: " one " reads as "one".
		assertEquals("one", XMLUtil.getString(aDocument, "/root/item[@id='1']"));
		assertEquals(2, XMLUtil.getNodes(aDocument, "//item").getLength());
		// No match gives null, not an error.
		assertNull(XMLUtil.getNode(aDocument, "//missing"));
		String aFormatted = XMLUtil.formatXml(aDocument);
		// Formatting indents by two spaces per level.
		assertTrue(aFormatted.contains("\n  <item id=\"2\">two</item>"), aFormatted);
		assertEquals("two", XMLUtil.getString(XMLUtil.buildDocument(aDocument), "/root/item[2]"));
		assertEquals("item", XMLUtil.parseElementName("item[3]"));
		assertEquals(3, XMLUtil.parseIndex("item[3]"));
		// An empty index is refused with this message.
		assertEquals("Invalid element name(item[])", assertThrows(Exception.class, () -> XMLUtil.parseIndex("item[]")).getMessage());
		// A missing file raises an exception.
		assertThrows(Exception.class, () -> XMLUtil.buildDocument(tmp.resolve("none.xml").toString()));
	}

	@Test
	void formatsJson() throws Exception {
		// The input puts "b" before "a" and carries escapes, nulls and mixed numbers.
		String aJSON = JSONUtil.formatJSON("{\"b\":{\"c\":true},\"a\":\"x\\\"y\\\\z\\n\",\"n\":1,\"l\":[\"y\",2,1.5,null],\"d\":1.5,\"z\":null}");
		JSONObject anObject = new JSONObject(aJSON);
		assertEquals("x\"y\\z\n", anObject.getString("a"));
		// Integer values stay integers and 1.5 stays a double.
		assertEquals(1, anObject.get("n"));
		assertEquals(2, anObject.getJSONArray("l").get(1));
		assertEquals(1.5, anObject.getDouble("d"));
		assertTrue(anObject.isNull("z"));
		assertTrue(anObject.getJSONObject("b").getBoolean("c"));
		assertEquals(4, anObject.getJSONArray("l").length());
		// Keys come out sorted, so "a" precedes "b".
		assertTrue(aJSON.indexOf("\"a\"") < aJSON.indexOf("\"b\""), aJSON);
	}

	@Test
	void readsAndUpdatesAPom() throws Exception {
		String aPom = tmp.resolve("pom.xml").toString();
		String aDependencyPom = tmp.resolve("dep.xml").toString();
		// The POM declares the Maven namespace, yet the plain paths below must still match after
		// the updates.
		FileUtil.setContent(aPom, "<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><parent><version>9</version></parent><version>1.0</version>"
				+ "<properties><lib.version>1</lib.version></properties><dependencies>"
				+ "<dependency><groupId>g</groupId><artifactId>a</artifactId></dependency>"
				+ "<dependency><groupId>g</groupId><artifactId>b</artifactId></dependency></dependencies></project>");
		FileUtil.setContent(aDependencyPom, "<project><version>2.5</version></project>");
		assertEquals("1.0", PomUtil.getProjectVersion(aPom));
		assertEquals("9", PomUtil.getProjectParentVersion(aPom));
		// A POM without a parent gives null.
		assertNull(PomUtil.getProjectParentVersion(aDependencyPom));

		// Copies the dependency POM's version, 2.5, into the lib.version property.
		PomUtil.updateDependencyVersion(aPom, aDependencyPom, "lib.version");
		PomUtil.setProperty(aPom, "other.version", "3");
		PomUtil.removeDependency(aPom, "g", "b");
		PomUtil.addRepository(aPom, "r", "Repo", "http://127.0.0.1/repo");
		// Adding the same repository twice leaves one entry.
		PomUtil.addRepository(aPom, "r", "Repo", "http://127.0.0.1/repo");
		PomUtil.addRepository(aDependencyPom, "r", "Repo", "http://127.0.0.1/repo");
		// After the name is stripped, adding again must still end with exactly one repository
		// named Repo.
		FileUtil.setContent(aDependencyPom, FileUtil.getContent(aDependencyPom).replace("<name>Repo</name>", ""));
		PomUtil.addRepository(aDependencyPom, "r", "Repo", "http://127.0.0.1/repo");
		// The properties element is created when missing.
		PomUtil.setProperty(aDependencyPom, "p", "1");
		assertEquals(1, XMLUtil.getNodes(XMLUtil.buildDocument(aDependencyPom), "//repositories/repository[name='Repo']").getLength());
		assertEquals("1", XMLUtil.getString(XMLUtil.buildDocument(aDependencyPom), "/project/properties/p"));
		// The exclusion goes on the dependency with group g and artifact a.
		PomUtil.addExclusion(aPom, "g", "a", "x", "y");
		Document aDocument = XMLUtil.buildDocument(aPom);
		assertEquals("2.5", XMLUtil.getString(aDocument, "/project/properties/lib.version"));
		assertEquals("3", XMLUtil.getString(aDocument, "/project/properties/other.version"));
		assertEquals(1, XMLUtil.getNodes(aDocument, "//dependency").getLength());
		assertEquals(1, XMLUtil.getNodes(aDocument, "//repositories/repository").getLength());
		assertEquals("y", XMLUtil.getString(aDocument, "//dependency[artifactId='a']/exclusions/exclusion/artifactId"));
		String aPomWithoutVersion = tmp.resolve("empty.xml").toString();
		FileUtil.setContent(aPomWithoutVersion, "<project/>");
		// A dependency POM with no version fails with this message.
		assertEquals("Cannot find parent version from file(" + aPomWithoutVersion + ")",
				assertThrows(Exception.class, () -> PomUtil.updateDependencyVersion(aPom, aPomWithoutVersion, "v")).getMessage());
	}
}
