/*
 * Node kinds of Bookmark; lower-cased names are the JSON type values.
 */
package com.taldevia.project.sync.google.bookmark;

public enum BookmarkType
{
FOLDER,
URL;
}
