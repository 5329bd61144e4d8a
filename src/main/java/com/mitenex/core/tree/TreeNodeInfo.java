/*
 * Abstract tree node; subclasses supply code, name, parent code, level and left/right node
 * numbers. TreeUtil.buildList fills each node's children list through addChild. getJson then
 * recursively turns a node and all its descendants into nested JSON for a tree control.
 */
package com.mitenex.core.tree;

import com.mitenex.core.http.BaseHttpInfo;
import com.mitenex.core.language.LocalizationUtil;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public abstract class TreeNodeInfo extends BaseHttpInfo {

	private static final long			serialVersionUID	= 1L;
	/**
	 * getChild returns this live list rather than a copy, so callers can change it.
	 */
	private List <TreeNodeInfo>			children			= new ArrayList<TreeNodeInfo>();
	private	boolean isRoot							= false;

	public abstract String getCode();

	public abstract String getName();

	public abstract Integer getLeftNode();

	public abstract Integer getRightNode();

	public abstract String getParentCode();

	public abstract Integer getLevel();
	
	public void addChild(TreeNodeInfo node){
		children.add(node);
	}
	
	public List<TreeNodeInfo> getChild(){
		return (children);
	}
	
	
	/**
	 * Only changes how getJson wraps its output, and it cannot be unset.
	 */
	public void setIsRoot(){
		isRoot = true;
	}
	
	public JSON getJson() {
		JSONObject json = new JSONObject();
		json.put("id", getCode());
		// The locale is fixed to zh_CN here, whereas TreeAction uses the request locale.
		json.put("text", LocalizationUtil.getLocalization(getName(),"zh_CN"));
		if (getChild()!=null&&getChild().size()>0) {
			json.put("hasChildren", true) ;
		}else{
			json.put("hasChildren", false) ;
		}
		
		json.put("isexpand", false);
		json.put("complete", true);
		json.put("showcheck", true);
		json.put("checkstate", 1);
		json.put("value", getCode());
		
		JSONArray items = new JSONArray();
		// Recurses depth-first, so every descendant is fully serialized under ChildNodes.
		for (TreeNodeInfo info : children){
			items.add(info.getJson());
		}
		
		json.put("ChildNodes", items);
		
		// A root node is returned inside a one-element array, so the top-level result is an array.
		if (isRoot){
			JSONArray arr = new JSONArray();
			arr.add(json);
			return (arr);
		}
		else{
			return (json);
		}
	}
}
