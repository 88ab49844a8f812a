/*
 * Edits Maven POM files in place: each writing method parses the file with XMLUtil, locates
 * elements by XPath, changes the DOM only when the requested state is missing, and rewrites the
 * whole file through XMLUtil.formatXml only if something changed, then prints a notice.
 * getProjectVersion and getProjectParentVersion read the project and parent version texts,
 * returning null when the element is absent. updateDependencyVersion chains a version read from
 * one POM with setProperty on another. No state is kept between calls, so each call reads the file
 * from disk again.
 */
package com.taldevia.util.maven;

import com.taldevia.util.file.FileUtil;
import com.taldevia.util.xml.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PomUtil {

	/**
	 * Copies another POM's own project version into a named property of this POM; when the other
	 * POM has no version, an exception is thrown before this POM is opened.
	 */
	public static void updateDependencyVersion(final String aPomPath, final String aDependencyPomPath, final String aDependencyPropertyName) throws Exception {
		String aDependencyVersion = getProjectVersion(aDependencyPomPath);
		if (aDependencyVersion != null) {
			setProperty(aPomPath, aDependencyPropertyName, aDependencyVersion);
		} else {
			throw new Exception("Cannot find parent version from file(" + aDependencyPomPath + ")");
		}
	}

	public static String getProjectVersion(final String aPomPath) throws Exception {
		Document document = XMLUtil.buildDocument(aPomPath);
		// The path reaches only the version element directly under project, so a version nested
		// inside parent is not returned here.
		Element searched = (Element) XMLUtil.getNode(document, "//project/version");
		if (searched != null) {
			return searched.getTextContent();
		} else {
			return null;
		}
	}

	public static String getProjectParentVersion(final String aPomPath) throws Exception {
		Document document = XMLUtil.buildDocument(aPomPath);
		Element searched = (Element) XMLUtil.getNode(document, "//project/parent/version");
		if (searched != null) {
			return searched.getTextContent();
		} else {
			return null;
		}
	}

	public static void setProperty(final String aPomPath, final String aName, final String aValue) throws Exception {
		Document document = XMLUtil.buildDocument(aPomPath);
		boolean modified = false;
		// The first lookup matches the property only when its text already equals aValue; in that
		// case nothing is modified and the file is not rewritten.
		Element searched = (Element) XMLUtil.getNode(document, "//project/properties/" + aName + "[text() = '" + aValue + "']");
		if (searched == null) {
			// Otherwise an existing property of that name has its text replaced.
			searched = (Element) XMLUtil.getNode(document, "//project/properties/" + aName);
			if (searched != null) {
				searched.setTextContent(aValue);
				modified = true;
			} else {
				// When no property of that name exists, it is created under properties, and
				// properties is itself appended to project if absent.
				Element parent = (Element) XMLUtil.getNode(document, "//project/properties");
				if (parent == null) {
					parent = (Element) XMLUtil.getNode(document, "//project").appendChild(document.createElement("properties"));
				}
				searched = document.createElement(aName);
				searched.setTextContent(aValue);
				parent.appendChild(searched);
				modified = true;
			}
		}
		// Writing only on change leaves a file that already holds the value untouched.
		if (modified) {
			FileUtil.setContent(aPomPath, XMLUtil.formatXml(document));
			System.out.println("File(" + aPomPath + ") updated");
		}
	}

	public static void removeDependency(final String aPomPath, final String aGroupId, final String anArtifactId) throws Exception {
		Document document = XMLUtil.buildDocument(aPomPath);
		boolean modified = false;
		// Only the first dependency whose groupId and artifactId both match is removed, because
		// the loop stops after one removal.
		NodeList childs = XMLUtil.getNodes(document, "//project/dependencies/dependency");
		if (childs != null) {
			for (int i = 0; i < childs.getLength(); i++) {
				Element child = (Element) childs.item(i);
				Element childGroupId = (Element) XMLUtil.getNode(child, "groupId");
				Element childArtifactId = (Element) XMLUtil.getNode(child, "artifactId");
				if (childGroupId.getTextContent().equals(aGroupId) && childArtifactId.getTextContent().equals(anArtifactId)) {
					child.getParentNode().removeChild(child);
					modified = true;
					break;
				}
			}
		}
		if (modified) {
			FileUtil.setContent(aPomPath, XMLUtil.formatXml(document));
			System.out.println("File(" + aPomPath + ") updated");
		}
	}

	public static void addRepository(final String aPomPath, final String anId, final String aName, final String anUrl) throws Exception {
		Document document = XMLUtil.buildDocument(aPomPath);
		boolean modified = false;
		boolean found = false;
		NodeList childs = XMLUtil.getNodes(document, "//project/repositories/repository");
		for (int i = 0 ; i < childs.getLength() ; i ++) {
			Element child = (Element) childs.item(i);
			Element childId = (Element) XMLUtil.getNode(child, "id");
			Element childName = (Element) XMLUtil.getNode(child, "name");
			// A repository counts as present only when both id and name match; one with the same
			// id but a different or missing name does not, so a new entry is still added.
			if (childId.getTextContent().equals(anId) && childName != null && childName.getTextContent().equals(aName)) {
				found = true;
			}
		}
		if (!found) {
			Element project = (Element) XMLUtil.getNode(document, "//project");
			Element repositories = (Element) XMLUtil.getNode(document, "//project/repositories");
			if (repositories == null) {
				repositories = (Element) project.appendChild(document.createElement("repositories"));
			}
			// The new repository gets id, name and url children in that order and is appended
			// after any existing repositories, under a repositories element created on project
			// when needed.
			Element childRepository = document.createElement("repository");
			Element childRepositoryId = document.createElement("id");
			Element childRepositoryName = document.createElement("name");
			Element childRepositoryUrl = document.createElement("url");
			childRepositoryId.setTextContent(anId);
			childRepositoryName.setTextContent(aName);
			childRepositoryUrl.setTextContent(anUrl);
			childRepository.appendChild(childRepositoryId);
			childRepository.appendChild(childRepositoryName);
			childRepository.appendChild(childRepositoryUrl);
			repositories.appendChild(childRepository);
			modified = true;
		}
		if (modified) {
			FileUtil.setContent(aPomPath, XMLUtil.formatXml(document));
			System.out.println("File(" + aPomPath + ") updated");
		}
	}

	public static void addExclusion(final String aPomPath, final String aGroupId, final String anArtifactId, final String anExclusionGroupId, final String anExclusionArtifactId) throws Exception {
		Document document = XMLUtil.buildDocument(aPomPath);
		boolean modified = false;
		NodeList childs = XMLUtil.getNodes(document, "//project/dependencies/dependency");
		// Unlike removeDependency, this loop does not stop at a match, so every dependency with
		// the given groupId and artifactId is checked and receives the exclusion.
		for (int i = 0; i < childs.getLength(); i++) {
			Element child = (Element) childs.item(i);
			Element childGroupId = (Element) XMLUtil.getNode(child, "groupId");
			Element childArtifactId = (Element) XMLUtil.getNode(child, "artifactId");
			if (childGroupId.getTextContent().equals(aGroupId) && childArtifactId.getTextContent().equals(anArtifactId)) {
				boolean found = false;
				NodeList childExclusions = XMLUtil.getNodes(child, "exclusions/exclusion");
				// An existing exclusion with the same groupId and artifactId leaves this
				// dependency unchanged.
				for (int j = 0; j < childExclusions.getLength(); j++) {
					Element childExclusion = (Element) childExclusions.item(j);
					Element childExclusionGroupId = (Element) XMLUtil.getNode(childExclusion, "groupId");
					Element childExclusionArtifactId = (Element) XMLUtil.getNode(childExclusion, "artifactId");
					if (childExclusionGroupId.getTextContent().equals(anExclusionGroupId) && childExclusionArtifactId.getTextContent().equals(anExclusionArtifactId)) {
						found = true;
						break;
					}
				}
				if (!found) {
					Element childExclusion = document.createElement("exclusion");
					Element childExclusionGroupId = document.createElement("groupId");
					Element childExclusionArtifactId = document.createElement("artifactId");
					childExclusionGroupId.setTextContent(anExclusionGroupId);
					childExclusionArtifactId.setTextContent(anExclusionArtifactId);
					childExclusion.appendChild(childExclusionGroupId);
					childExclusion.appendChild(childExclusionArtifactId);
					// The exclusions wrapper is created and appended to the dependency only when
					// it does not yet have one.
					Element parentExclusion = (Element) XMLUtil.getNode(child, "exclusions");
					if (parentExclusion == null) {
						parentExclusion = document.createElement("exclusions");
						child.appendChild(parentExclusion);
					}
					parentExclusion.appendChild(childExclusion);
					modified = true;
				}
			}
		}
		if (modified) {
			FileUtil.setContent(aPomPath, XMLUtil.formatXml(document));
			System.out.println("File(" + aPomPath + ") updated");
		}
	}
}
