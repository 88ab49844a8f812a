package com.taldevia.project.sync.google.bookmark;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Bookmark
{
	private String date_added=null;
	private String date_modified=null;
	private String id=null;
	private String name=null;
	private String sync_transaction_version=null;
	private BookmarkType type=null;
	private String url=null;
	private final List<Bookmark> children=new ArrayList<Bookmark>();
	
	public Bookmark()
	{
		super();
	}
	
	public Bookmark(JsonNode node)
	{
		this.date_added=JSONUtil.getString(node,"date_added");
		this.date_modified=JSONUtil.getString(node,"date_modified");
		this.id=JSONUtil.getString(node,"id");
		this.name=JSONUtil.getString(node,"name");
		this.sync_transaction_version=JSONUtil.getString(node,"sync_transaction_version");
		this.type=BookmarkType.valueOf(JSONUtil.getString(node,"type").toUpperCase());
		this.url=JSONUtil.getString(node,"url");
		
		ArrayNode childrenNode=(ArrayNode)node.get("children");
		if (childrenNode!=null && childrenNode.size()>0)
		{
			JsonNode bookmarkNode=null;
			Bookmark bookmark=null;
			for (int index=0;index<childrenNode.size();index++)
			{
				bookmarkNode=childrenNode.get(index);
				bookmark=new Bookmark(bookmarkNode);
				children.add(bookmark);
			}
		}
	}
	
	public String getTaldeviaValue()
	{
		if (type==BookmarkType.URL)
		{
			return URLDecoder.decode(url.substring(BookmarkSync.URL_PREFIX.length(),url.length()));
		}
		else
		{
			return null;
		}
	}
	
	public void setTaldeviaValue(String aValue)
	{
		url=new StringBuilder(BookmarkSync.URL_PREFIX).append(URLEncoder.encode(aValue)).toString(); 
	}
	
	public void export(StringBuilder buffer,int level)
	{
		String indent="";
		for (int i=0;i<level;i++)
		{
			indent+="\t";
		}
		if (type==BookmarkType.FOLDER)
		{
			buffer.append(new StringBuilder("\n").append(indent).append("\t<DT><H3>").append(name).append("</H3>").toString());
			buffer.append(new StringBuilder("\n").append(indent).append("\t<DL><p>").toString());
			for (Bookmark bookmark:children)
			{
				bookmark.export(buffer,level+1);
			}
			buffer.append(new StringBuilder("\n").append(indent).append("\t</DL><p>").toString());
		}
		else
		{
			buffer.append(new StringBuilder("\n").append(indent).append("\t<DT><A HREF=\"").append(url).append("\">").append(name).append("</A>").toString());
		}
	}
	
	public void export(JsonGenerator jgen,String aFieldName) throws JsonGenerationException, IOException
	{
		if (aFieldName!=null)
		{
			jgen.writeObjectFieldStart(aFieldName);
		}
		else
		{
			jgen.writeStartObject();
		}
		JSONUtil.setString(jgen, "date_added", date_added);
		JSONUtil.setString(jgen, "date_modified", date_modified);
		JSONUtil.setString(jgen, "id", id);
		JSONUtil.setString(jgen, "name", name);
		JSONUtil.setString(jgen, "sync_transaction_version", sync_transaction_version);
		JSONUtil.setString(jgen, "type", type.name().toLowerCase());
		JSONUtil.setString(jgen, "url", url);
		if (children!=null && children.size()>0)
		{
			jgen.writeArrayFieldStart("children");
			{
				for (Bookmark bookmark:children)
				{
					bookmark.export(jgen,null);
				}
			}
			jgen.writeEndArray();
		}
		jgen.writeEndObject();
	}
	
	public void log(int level,boolean filterType)
	{
		String indent="";
		for (int i=0;i<level;i++)
		{
			indent+="\t";
		}
		System.out.println(new StringBuilder(indent).append(getName()));
		for (Bookmark bookmark:children)
		{
			if (!filterType || bookmark.getType()==BookmarkType.FOLDER)
			{
				bookmark.log(level+1,filterType);
			}
		}
	}
	
	public Bookmark find(String aName)
	{
		if (getName().equalsIgnoreCase(aName))
		{
			return this;
		}
		else
		{
			Bookmark foundBookmark=null;
			for (Bookmark bookmark:children)
			{
				foundBookmark=bookmark.find(aName);
				if (foundBookmark!=null)
				{
					return foundBookmark;
				}
			}
		}
		return null;
	}
	
	public void clear()
	{
		children.clear();
	}
	
	public Bookmark createFolder(String aName)
	{
		Bookmark bookmark=new Bookmark();
		bookmark.setType(BookmarkType.FOLDER);
		bookmark.setName(aName);
		children.add(bookmark);
		return bookmark;
	}
	
	public Bookmark createUrl(String aName,String anUrl)
	{
		Bookmark bookmark=new Bookmark();
		bookmark.setType(BookmarkType.URL);
		bookmark.setName(aName);
		bookmark.setTaldeviaValue(anUrl);
		children.add(bookmark);
		return bookmark;
	}
	
	public String getDate_added()
	{
		return date_added;
	}
	public void setDate_added(String date_added)
	{
		this.date_added=date_added;
	}
	public String getDate_modified()
	{
		return date_modified;
	}
	public void setDate_modified(String date_modified)
	{
		this.date_modified=date_modified;
	}
	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id=id;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name=name;
	}
	public String getSync_transaction_version()
	{
		return sync_transaction_version;
	}
	public void setSync_transaction_version(String sync_transaction_version)
	{
		this.sync_transaction_version=sync_transaction_version;
	}
	public BookmarkType getType()
	{
		return type;
	}
	public void setType(BookmarkType type)
	{
		this.type=type;
	}
	public String getUrl()
	{
		return url;
	}
	public void setUrl(String url)
	{
		this.url=url;
	}
	public List<Bookmark> getChildren()
	{
		return children;
	}
}
