/*
 * Checks that TreeAction answers a node's children as JSON from a tree service. FolderTree keeps a
 * fixed four-node tree in memory. It is registered in a Spring context that the bean locator
 * serves, and the request names it as its service, together with the node id and a session user.
 * The same action is then run again with an unknown id.
 */
package com.mitenex.core.tree;

import static org.junit.Assert.assertEquals;

import com.mitenex.core.bean.BeanLocatorImpl;
import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.remote.FolderHttpInfo;
import com.mitenex.remote.UserHttpInfo;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

import org.junit.Test;
import org.springframework.context.support.StaticApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class TreeActionTest {

	/**
	 * Builds one folder node; a null parent marks the root.
	 */
	static FolderHttpInfo node(String code, String name, String parent, int level) {
		FolderHttpInfo node = new FolderHttpInfo();
		node.setFolderCode(code);
		node.setName(name);
		node.setParentCode(parent);
		node.setLevel(level);
		return node;
	}

	/**
	 * An application's tree: nodes below a parent down to a level, as TreeNodeService states.
	 */
	public static class FolderTree implements TreeNodeService<FolderHttpInfo> {
		/**
		 * List order is the order in which the service hands nodes back, and the first entry is
		 * the node that getRoot answers.
		 */
		List<FolderHttpInfo> nodes = new ArrayList<FolderHttpInfo>();

		public FolderTree() {
			nodes.add(node("r", "Root", null, 1));
			// The name carries one Name per language-id; with the request's US locale, the test
			// expects the en_US text A in the JSON.
			nodes.add(node("a", "<root><Name language-id=\"en_US\">A</Name><Name language-id=\"zh_CN\">甲</Name></root>", "r", 2));
			nodes.add(node("a1", "A1", "a", 3));
			nodes.add(node("b", "B", "r", 2));
		}

		public FolderHttpInfo getRoot(String company) {
			return nodes.get(0);
		}

		public FolderHttpInfo getTreeNodeById(String id) {
			for (FolderHttpInfo n : nodes) {
				if (n.getCode().equals(id)) {
					return n;
				}
			}
			return null;
		}

		/**
		 * Walks each node up its parent chain until it meets parentCode, so the parent itself
		 * counts as well; userCode and company are ignored. For r and level 2 this gives r, a and
		 * b, and leaves out a1 at level 3.
		 */
		public List<FolderHttpInfo> getTreeNodesByU_P_EL(String userCode, String parentCode, Integer level, String company) {
			List<FolderHttpInfo> list = new ArrayList<FolderHttpInfo>();
			for (FolderHttpInfo n : nodes) {
				FolderHttpInfo p = n;
				while (p != null && !p.getCode().equals(parentCode)) {
					// The root's null parent is looked up as an empty code, which matches no node
					// here, so the walk ends with null.
					p = getTreeNodeById(p.getParentCode() == null ? "" : p.getParentCode());
				}
				if (p != null && (level == null || n.getLevel() <= level)) {
					list.add(n);
				}
			}
			return list;
		}

		public List<FolderHttpInfo> getTreeNodesByUserId(String userId, String company) {
			return nodes;
		}

		public void rebuild(String company) {
		}
	}

	/**
	 * Tree.action answers the children of a node (one level down, without the node itself) as JSON.
	 */
	@Test
	public void childrenOfANodeAsJson() throws Exception {
		StaticApplicationContext ctx = new StaticApplicationContext();
		ctx.registerSingleton("folderTree", FolderTree.class);
		ctx.refresh();
		DneBeanLocatorUtil.setBeanLocator(new BeanLocatorImpl(getClass().getClassLoader(), ctx));
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addPreferredLocale(java.util.Locale.US);
		request.addParameter("id", "r");
		request.addParameter("service", "folderTree");
		request.addParameter("showcheck", "true");
		UserHttpInfo user = new UserHttpInfo();
		user.setUserCode("u1");
		request.getSession().setAttribute("WEB_USER", user);
		MockHttpServletResponse response = new MockHttpServletResponse();
		TreeAction action = new TreeAction();
		action.setServletRequest(request);
		action.setServletResponse(response);

		action.execute();

		JSONArray json = JSONArray.fromObject(response.getContentAsString());
		// Of the nodes the service gives for r, the answer keeps two, a then b, and leaves out r
		// itself.
		assertEquals(2, json.size());
		assertEquals("a", json.getJSONObject(0).getString("id"));
		assertEquals("A", json.getJSONObject(0).getString("text"));
		assertEquals("b", json.getJSONObject(1).getString("value"));
		assertEquals(false, json.getJSONObject(1).getBoolean("complete"));

		// an unknown node answers an error status
		request.setParameter("id", "none");
		// A fresh response is needed, since the first one already holds the earlier JSON body.
		response = new MockHttpServletResponse();
		action.setServletResponse(response);
		action.execute();
		assertEquals(500, response.getStatus());
	}
}
