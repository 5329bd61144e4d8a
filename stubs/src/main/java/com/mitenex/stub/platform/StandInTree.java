// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.tree.TreeNodeHttp;
import com.mitenex.core.tree.TreeNodeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). A tree
 * per company as TreeNodeInfo expects it: each node has a parent code, and after every change the
 * company's tree is numbered again (level from ROOT_LEVEL, left/right as a nested set, children in
 * the order they were added), so a node's subtree is the nodes between its left and right.
 */
abstract class StandInTree<T extends TreeNodeInfo> {

	final Map<String, T> nodes = new LinkedHashMap<String, T>();

	final StandInData data;

	private final String prefix;

	StandInTree(StandInData data, String prefix) {
		this.data = data;
		this.prefix = prefix;
	}

	abstract T newNode();

	abstract void setCode(T node, String code);

	abstract String getCompany(T node);

	abstract void setCompany(T node, String company);

	abstract void setName(T node, String name);

	abstract void place(T node, String parentCode, Integer level, Integer left, Integer right);

	/** The company's root, made on first use. */
	synchronized T root(String company) {
		if (company == null) {
			company = data.defaultCompany();
		}
		for (T n : nodes.values()) {
			if (n.getParentCode() == null && company.equals(getCompany(n))) {
				return n;
			}
		}
		T root = newNode();
		setCode(root, data.code(prefix));
		setCompany(root, company);
		setName(root, company);
		nodes.put(root.getCode(), root);
		renumber(company);
		return root;
	}

	synchronized T get(String code) {
		return code == null ? null : nodes.get(code);
	}

	/** Adds a node under its parent (the company root when it names none). */
	synchronized T add(T node) {
		T parent = get(node.getParentCode());
		if (getCompany(node) == null) {
			setCompany(node, parent != null ? getCompany(parent) : data.defaultCompany());
		}
		if (parent == null) {
			parent = root(getCompany(node));
		}
		if (node.getCode() == null) {
			setCode(node, data.code(prefix));
		}
		place(node, parent.getCode(), node.getLevel(), null, null);
		nodes.put(node.getCode(), node);
		renumber(getCompany(node));
		return node;
	}

	/** Replaces a stored node by the one given, keeping its place in the tree. */
	synchronized T replace(T node) {
		T old = get(node.getCode());
		if (getCompany(node) == null) {
			setCompany(node, getCompany(old));
		}
		String parent = node.getParentCode() == null || get(node.getParentCode()) == null ? old.getParentCode()
				: node.getParentCode();
		place(node, parent, old.getLevel(), old.getLeftNode(), old.getRightNode());
		nodes.put(node.getCode(), node);
		renumber(getCompany(node));
		return node;
	}

	/** Removes the node and its subtree; returns how many nodes went. */
	synchronized int remove(String code) {
		T node = get(code);
		if (node == null) {
			return 0;
		}
		List<T> gone = below(node, null);
		gone.add(node);
		for (T n : gone) {
			nodes.remove(n.getCode());
		}
		renumber(getCompany(node));
		return gone.size();
	}

	synchronized List<T> children(String code) {
		List<T> list = new ArrayList<T>();
		for (T n : nodes.values()) {
			if (code != null && code.equals(n.getParentCode())) {
				list.add(n);
			}
		}
		return list;
	}

	/** The nodes under parent, down to endLevel when given, in tree order. */
	synchronized List<T> below(T parent, Integer endLevel) {
		List<T> list = new ArrayList<T>();
		for (T n : nodes.values()) {
			if (StandInData.same(getCompany(n), getCompany(parent)) && n.getLeftNode() > parent.getLeftNode()
					&& n.getRightNode() < parent.getRightNode() && (endLevel == null || n.getLevel() <= endLevel)) {
				list.add(n);
			}
		}
		return sorted(list);
	}

	/** The path from the company root down to the node. */
	synchronized List<T> crumbs(T node) {
		List<T> list = new ArrayList<T>();
		for (T n : nodes.values()) {
			if (StandInData.same(getCompany(n), getCompany(node)) && n.getLeftNode() <= node.getLeftNode()
					&& n.getRightNode() >= node.getRightNode()) {
				list.add(n);
			}
		}
		return sorted(list);
	}

	/** The whole tree of the company, root first. */
	synchronized List<T> all(String company) {
		T root = root(company);
		List<T> list = below(root, null);
		list.add(0, root);
		return list;
	}

	synchronized void renumber(String company) {
		for (T n : nodes.values()) {
			if (n.getParentCode() == null && StandInData.same(company, getCompany(n))) {
				number(n, TreeNodeHttp.ROOT_LEVEL, 1);
			}
		}
	}

	private int number(T node, int level, int left) {
		int next = left + 1;
		for (T child : children(node.getCode())) {
			next = number(child, level + 1, next) + 1;
		}
		place(node, node.getParentCode(), level, left, next);
		return next;
	}

	private List<T> sorted(List<T> list) {
		Collections.sort(list, new Comparator<T>() {
			public int compare(T a, T b) {
				return a.getLeftNode().compareTo(b.getLeftNode());
			}
		});
		return list;
	}
}
