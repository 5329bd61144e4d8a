/*
 * Builds data for a flat tree widget and renders it through flattree.jsp. doStartTag takes the
 * given node list, or loads nodes through a service bean located by name for the session user or
 * the guest user. It flattens them with TreeUtil.buildList and stores the root JSON, the children
 * JSON and the settings as request attributes. doEndTag then includes the page, which reads those
 * attributes, and prints the captured output. The empty field carries the start tag's outcome to
 * the end tag, so a tree with no nodes renders nothing.
 */
package com.mitenex.core.taglib.ui;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.language.LocalizationUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.servlet.StringServletResponse;
import com.mitenex.core.tree.TreeNodeHttp;
import com.mitenex.core.tree.TreeNodeInfo;
import com.mitenex.core.tree.TreeNodeService;
import com.mitenex.core.tree.TreeUtil;
import com.mitenex.core.util.Validator;
import com.mitenex.remote.PermissionServiceRemoteFactory;
import com.mitenex.remote.UserHttpInfo;

import java.io.IOException;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.BodyTagSupport;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class FlatTreeTag extends BodyTagSupport {
	private static final long serialVersionUID = 1L;
	private static Log _log = LogFactoryUtil.getLog(FlatTreeTag.class);

	private static final String _PAGE = "/pages/taglib/ui/tree/flattree.jsp";

	private String treeId;
	/**
	 * Action URL handed to the page; defaults to "Tree.action" unless the tag sets another.
	 */
	private String url = "Tree.action";
	/**
	 * Bean name resolved with DneBeanLocatorUtil when nodes is null; it is also passed to the
	 * page.
	 */
	private String service;
	/**
	 * When set, these nodes are used directly and no service is called.
	 */
	private List<? extends TreeNodeInfo> nodes = null;
	// no node is visible, so nothing is rendered
	private boolean empty;

	
	/**
	 * Overrides the root's display text; when null or empty, the localized root name is shown.
	 */
	private String rootName;
	
	public String getRootName() {
		return rootName;
	}

	public void setRootName(String rootName) {
		this.rootName = rootName;
	}

	
	public String getTreeId() {
		return treeId;
	}

	public void setTreeId(String treeId) {
		this.treeId = treeId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}


	public List<? extends TreeNodeInfo> getNodes() {
		return nodes;
	}

	public void setNodes(List<? extends TreeNodeInfo> nodes) {
		this.nodes = nodes;
	}


	@Override
	public int doEndTag() {
		// Relies on doStartTag having run first for this tag instance, since that is where empty
		// is set.
		if (empty) {
			return EVAL_PAGE;
		}
		try {
			RequestDispatcher requestDispatcher = this.pageContext.getServletContext()
					.getRequestDispatcher(_PAGE);
			HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
			HttpServletResponse response = (HttpServletResponse) this.pageContext.getResponse();
			StringServletResponse stringResponse = new StringServletResponse(response);
			requestDispatcher.include(request, stringResponse);
			this.pageContext.getOut().print(stringResponse.getString());
		} catch (ServletException e) {
			_log.error(e, e);
		} catch (IOException e) {
			_log.error(e, e);
		}
		return EVAL_PAGE;
	}

	@SuppressWarnings("unchecked")
	@Override
	public int doStartTag() {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		List<? extends TreeNodeInfo> treeNodes = null;
		if (nodes == null) {
			@SuppressWarnings("rawtypes")
			Object treeService = DneBeanLocatorUtil.locate(service);
			// The session attribute WEB_USER holds the logged-in user; without it, the guest user
			// key for the current company is fetched instead.
			UserHttpInfo webUser = (UserHttpInfo) request.getSession().getAttribute("WEB_USER");
			String userId = null;
			if (webUser == null) {
				userId = PermissionServiceRemoteFactory.getGuestUserKey(PrincipalThreadLocal.getCompany())
						.getStrResult();
			} else {
				userId = webUser.getUserCode();
			}
			TreeNodeInfo root = null;
			// Both service kinds are asked for nodes for the user under the root's code at one
			// level below the root, so a root at level 1 asks for level 2. The TreeNodeHttp
			// variant returns a wrapper that is unwrapped with getHttpInfoList.
			if (treeService instanceof TreeNodeHttp) {
				root = ((TreeNodeHttp<? extends TreeNodeInfo>) treeService).getRoot(PrincipalThreadLocal.getCompany());
				treeNodes = ((TreeNodeHttp<?>) treeService).getTreeNodesByU_P_EL(userId,
						root.getCode(), root.getLevel() + 1, PrincipalThreadLocal.getCompany()).getHttpInfoList();
			} else {
				root = ((TreeNodeService<? extends TreeNodeInfo>) treeService).getRoot(PrincipalThreadLocal.getCompany());
				treeNodes = ((TreeNodeService<?>) treeService).getTreeNodesByU_P_EL(userId,
						root.getCode(), root.getLevel() + 1,PrincipalThreadLocal.getCompany());
			}
		} else {
			treeNodes = nodes;
		}
		// The built list is expected to start with the root; only that first entry and its direct
		// children reach the page.
		treeNodes = TreeUtil.buildList(treeNodes);
		empty = treeNodes.isEmpty();
		if (empty) {
			return SKIP_BODY;
		}
		TreeNodeInfo root = treeNodes.get(0);
		JSONObject rootJson = new JSONObject();
		rootJson.put("id", root.getCode());
		// The root name is localized for the request locale; an empty localization falls back to
		// the raw name.
		String text = LocalizationUtil.getLocalization(root.getName(), request.getLocale().toString());
		if (Validator.isNull(rootName)) {
			rootJson.put("text", Validator.isNull(text) ? root.getName() : text);
		} else {
			rootJson.put("text", rootName);
		}
		rootJson.put("value", root.getCode());
		JSONArray array = getJSON(root.getChild(),request);
		// These attributes must exist before doEndTag includes the page, which reads them from the
		// request.
		request.setAttribute("treeId", treeId);
		request.setAttribute("url", url);
		request.setAttribute("data", array);
		request.setAttribute("service", service);
		request.setAttribute("root", rootJson);
		return SKIP_BODY;
	}

	/**
	 * Produces one object per node, using the code for both id and value and the localized name
	 * (or the raw name) for text. It does not recurse, so grandchildren are left out.
	 */
	private JSONArray getJSON(List<? extends TreeNodeInfo> nodes, HttpServletRequest request) {
		JSONArray array = new JSONArray();
		for (TreeNodeInfo t : nodes) {
			JSONObject json = new JSONObject();
			json.put("id", t.getCode());
			String text = LocalizationUtil.getLocalization(t.getName(), request.getLocale().toString());
			json.put("text", Validator.isNull(text) ? t.getName() : text);
			json.put("value", t.getCode());
			array.add(json);
		}
		return array;
	}
}
