/*
 * Turns a flat node list into a forest: it returns the nodes with the smallest level and links
 * each node under its parent by code.
 */
package com.mitenex.core.tree;

import com.mitenex.core.util.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeUtil {

	/**
	 * 构建一个集合的树形结构。参数是集合，返回值是一个结构树。树的叶子节点的孩子是一个List<TreeNodeInfo>，如果没有孩子返回一个空List。
	 * 
	 * @param list
	 */
	public static List<? extends TreeNodeInfo> buildList(List<? extends TreeNodeInfo> list) {

		List<TreeNodeInfo> topList = new ArrayList<TreeNodeInfo>();
		if (Validator.isNull(list) || list.size() < 1) {
			return topList;
		}

		// Sentinel start value. With levels 3, 2, 2 the list becomes [a], then it is cleared to
		// [b] and becomes [b, c].
		int topLevel = 100000;
		Map<String,TreeNodeInfo> map = new HashMap<String,TreeNodeInfo>();
		
		for (TreeNodeInfo t : list) {
			
			if (topLevel > t.getLevel()){
				topList.clear();
				topList.add(t);
				topLevel = t.getLevel();
			}
			else if (topLevel == t.getLevel()){
				topList.add(t);
			}
		
			
			// With duplicate codes, the later node wins.
			map.put(t.getCode(), t);
		}
		
		// addChild appends, so building the same nodes twice adds their children twice.
		for (TreeNodeInfo t : list) {
			
			if (t.getParentCode()!=null&&map.get(t.getParentCode())!=null){
				map.get(t.getParentCode()).addChild(t);
			}
		}

		return (topList);
	}

}
