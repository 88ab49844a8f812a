package com.taldevia.stubs.chrome;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Google Chrome, the host of the sync programs (Chrome is not part of this project).
 * It plays what Chrome's "import bookmarks" and its sync do: it reads a bookmark HTML file (folders
 * <DT><H3>, links <DT><A HREF>) and puts its folder tree into a Chrome Bookmarks JSON file, under
 * "other", replacing a folder of the same name or adding it. A missing Bookmarks file is created
 * from the empty one that ships beside this class.
 *
 * Usage: ChromeBookmarksImport <export html file> <Bookmarks file>
 */
public class ChromeBookmarksImport
{
	private static final Pattern TOKEN = Pattern.compile(
			"<DT><H3[^>]*>(.*?)</H3>|<DT><A HREF=\"([^\"]*)\"[^>]*>(.*?)</A>|<DL>|</DL>", Pattern.CASE_INSENSITIVE);

	public static void main(String[] args) throws Exception
	{
		if (args.length != 2)
		{
			throw new Exception("Usage: ChromeBookmarksImport <export html file> <Bookmarks file>");
		}
		importHtml(new File(args[0]), new File(args[1]));
	}

	public static void importHtml(File anHtmlFile, File aBookmarksFile) throws Exception
	{
		ObjectMapper aMapper = new ObjectMapper();
		ObjectNode aBookmarks;
		if (aBookmarksFile.exists())
		{
			aBookmarks = (ObjectNode) aMapper.readTree(aBookmarksFile);
		}
		else
		{
			try (InputStream anEmptyFile = ChromeBookmarksImport.class.getResourceAsStream("Bookmarks"))
			{
				aBookmarks = (ObjectNode) aMapper.readTree(anEmptyFile);
			}
		}
		ArrayNode anOtherChildren = (ArrayNode) aBookmarks.get("roots").get("other").get("children");
		ArrayNode anImported = parse(aMapper, new String(Files.readAllBytes(anHtmlFile.toPath()), StandardCharsets.UTF_8));
		for (int i = 0; i < anImported.size(); i++)
		{
			ObjectNode aFolder = (ObjectNode) anImported.get(i);
			for (Iterator<JsonNode> it = anOtherChildren.iterator(); it.hasNext();)
			{
				JsonNode aChild = it.next();
				if (aChild.path("name").asText().equals(aFolder.path("name").asText()) && aChild.path("type").asText().equals("folder"))
				{
					it.remove();
				}
			}
			anOtherChildren.add(aFolder);
		}
		if (aBookmarksFile.getParentFile() != null)
		{
			aBookmarksFile.getParentFile().mkdirs();
		}
		aMapper.enable(SerializationFeature.INDENT_OUTPUT).writeValue(aBookmarksFile, aBookmarks);
	}

	/**
	 * The folders and links of a bookmark HTML file, as Chrome's JSON nodes.
	 */
	private static ArrayNode parse(ObjectMapper aMapper, String anHtml)
	{
		ArrayNode aRoot = aMapper.createArrayNode();
		Deque<ArrayNode> aLevels = new ArrayDeque<>();
		aLevels.push(aRoot);
		ArrayNode aPendingChildren = null;
		Matcher aMatcher = TOKEN.matcher(anHtml);
		while (aMatcher.find())
		{
			String aToken = aMatcher.group();
			if (aMatcher.group(1) != null)
			{
				ObjectNode aFolder = aLevels.peek().addObject();
				aFolder.put("name", aMatcher.group(1));
				aFolder.put("type", "folder");
				aPendingChildren = aFolder.putArray("children");
			}
			else if (aMatcher.group(2) != null)
			{
				ObjectNode anUrl = aLevels.peek().addObject();
				anUrl.put("name", aMatcher.group(3));
				anUrl.put("type", "url");
				anUrl.put("url", aMatcher.group(2));
			}
			else if (aToken.equalsIgnoreCase("<DL>"))
			{
				aLevels.push(aPendingChildren != null ? aPendingChildren : aLevels.peek());
				aPendingChildren = null;
			}
			else if (aLevels.size() > 1)
			{
				aLevels.pop();
			}
		}
		return aRoot;
	}
}
