/*
 * Pretty-prints JSON text whose top level is an object, writing keys in sorted order, either to a
 * string or back into the same file. formatJSON parses the text and passes one StringBuilder to
 * formatObject, which recurses with formatArray for nested values. Both only append to that
 * buffer, so call order is output order. Each nested call gets level + 1 and a start offset
 * widened by its parent key's length plus 5, so children sit to the right of their key.
 */
package com.taldevia.util.json;

import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtil {

	public JSONUtil() {
		super();
	}

	/**
	 * convertis le fichier JSON passé en paramètre vers JSON formaté
	 */
	public static void formatJSONFile(String aFilePath) throws Exception {
		// The content is read and formatted before setContent runs, so a parse or type error
		// throws before the file is overwritten.
		FileUtil.setContent(aFilePath, formatJSON(FileUtil.getContent(aFilePath)));
	}

	public static String formatJSON(String aJSON) throws Exception {
		// The JSONObject constructor rejects text whose top level is not an object. The output
		// starts with a newline because every append begins with one.
		JSONObject anObject = new JSONObject(aJSON);
		StringBuilder buffer = new StringBuilder();
		formatObject(buffer, null, anObject, 0, 0);
		return buffer.toString();
	}
	
	/**
	 * level counts nesting depth and start is the column offset inherited from enclosing keys.
	 * aParentKey is null for the root and for objects inside arrays, which open with a bare brace.
	 */
	public static void formatObject(StringBuilder buffer, String aParentKey, JSONObject anObject, int level, int start) throws Exception {
		int substart = start;
		if (aParentKey != null) {
			// Example: start 0 and key "items" (5 characters) give substart 10, the offset used
			// for this object's entries and its closing brace.
			substart = substart + aParentKey.length() + 5;
			buffer.append("\n" + StringUtil.getIndentation(start, 1) + StringUtil.getIndentation(level , 2) + "\"" + aParentKey + "\" : {");
		}
		else {
			buffer.append("\n" + StringUtil.getIndentation(start, 1) + StringUtil.getIndentation(level , 2) + "{");
		}
		// Copying the keys through a TreeSet sorts them, so output order is alphabetical whatever
		// order the parser kept.
		List<String> aKeys = new ArrayList<String>(new TreeSet<String>(anObject.keySet()));
		for (int i = 0; i < CollectionUtil.getLength(aKeys); i++) {
			String aKey = aKeys.get(i);
			Object aValue = anObject.get(aKey);
			if (aValue instanceof JSONArray) {
				formatArray(buffer, aKey, (JSONArray) aValue, level + 1, substart);
			}
			else if (aValue instanceof JSONObject) {
				formatObject(buffer, aKey, (JSONObject) aValue, level + 1, substart);				
			}
			else if (aValue instanceof String) {
				// JSONObject.quote adds the quotes and escapes special characters in values; keys
				// are written without escaping.
				buffer.append("\n" + StringUtil.getIndentation(substart, 1) + StringUtil.getIndentation(level + 1 , 2) + "\"" + aKey + "\" : " + JSONObject.quote((String) aValue));
			}
			else if (aValue instanceof Number) {
				buffer.append("\n" + StringUtil.getIndentation(substart, 1) + StringUtil.getIndentation(level + 1 , 2) + "\"" + aKey + "\" : " + aValue);
			}
			else if (aValue instanceof Boolean || JSONObject.NULL.equals(aValue)) {
				buffer.append("\n" + StringUtil.getIndentation(substart, 1) + StringUtil.getIndentation(level + 1 , 2) + "\"" + aKey + "\" : " + aValue);
			}
			else {
				// Any other value type aborts the whole format with an Exception naming its class.
				throw new Exception("Unhandled type:" + aValue.getClass());
			}
			// A comma follows every entry but the last. An empty object produces only its opening
			// and closing lines.
			if (i < (aKeys.size() - 1)) {
				buffer.append(",");
			}
		}
		if (aParentKey != null) {
			// A keyed object closes at substart so the brace lines up with its entries rather than
			// with its key.
			buffer.append("\n" + StringUtil.getIndentation(substart, 1) + StringUtil.getIndentation(level , 2) + "}");
		}
		else {
			buffer.append("\n" + StringUtil.getIndentation(start, 1) + StringUtil.getIndentation(level , 2) + "}");
		}
	}

	/**
	 * Works like formatObject for arrays: items keep index order and nested items get a null key,
	 * so they open with a bare bracket.
	 */
	public static void formatArray(StringBuilder buffer, String aParentKey, JSONArray anArray, int level, int start) throws Exception {
		int substart = start;
		if (aParentKey != null) {
			substart = substart + aParentKey.length() + 5;
			buffer.append("\n" + StringUtil.getIndentation(start, 1) + StringUtil.getIndentation(level , 2) + "\"" + aParentKey + "\" : [");
		}
		else {
			buffer.append("\n" + StringUtil.getIndentation(start, 1) + StringUtil.getIndentation(level , 2) + "[");
		}
		for (int i = 0; i < anArray.length(); i++) {
			Object anItem = anArray.get(i);
			if (anItem instanceof JSONArray) {
				formatArray(buffer, null, (JSONArray) anItem, level + 1, substart);
			}
			else if (anItem instanceof JSONObject) {
				formatObject(buffer, null, (JSONObject) anItem, level + 1, substart);
			}
			else if (anItem instanceof String) {
				buffer.append("\n" + StringUtil.getIndentation(substart, 1) + StringUtil.getIndentation(level + 1 , 2) +  JSONObject.quote((String) anItem));
			}
			else if (anItem instanceof Number) {
				buffer.append("\n" + StringUtil.getIndentation(substart, 1) + StringUtil.getIndentation(level + 1 , 2) +  anItem);
			}
			else if (anItem instanceof Boolean || JSONObject.NULL.equals(anItem)) {
				buffer.append("\n" + StringUtil.getIndentation(substart, 1) + StringUtil.getIndentation(level + 1 , 2) +  anItem);
			}
			else {
				throw new Exception("Unhandled type:" + anItem.getClass());
			}
			
			if (i < (anArray.length() - 1)) {
				buffer.append(",");
			}
		}
		if (aParentKey != null) {
            // The added key length plus 5 matches the substart used for the items, so the closing
            // bracket lines up with them.
            buffer.append("\n" + StringUtil.getIndentation(start, 1) + StringUtil.getIndentation(level, 2) + StringUtil.getIndentation(aParentKey.length() + 5,1) + "]");		    
		}
		else {
            buffer.append("\n" + StringUtil.getIndentation(start, 1) + StringUtil.getIndentation(level, 2) + "]");
		}
	}
	
	public static void main(String[] args) throws Exception {
		System.out.println(formatJSON(FileUtil.getContent("C:\\acme\\dev\\generated\\AppGen\\backend\\src\\main\\resources\\model.json")));
	}
	
	
}
