/*
 * Returns one level of a tree as a JSON array for a tree control. It reads the id, showcheck and
 * service request parameters and looks up the service bean by name. It loads the node with that
 * id, then asks for the nodes one level below it for the current user and company. Each returned
 * node becomes a JSON object, and the array is written directly to the response. Any failure is
 * logged and answered with HTTP 500, and execute returns null.
 */
package com.mitenex.core.tree;

import com.mitenex.core.action.DneAction;
import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.language.LocalizationUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.util.Validator;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 *	获取树,主要应用为树控件服务端返回数据
 */
public class TreeAction extends DneAction {

	private static final long		serialVersionUID	= 1L;
	private static Log				_log				= LogFactoryUtil.getLog(TreeAction.class);

	@Override
	public String execute() throws Exception {
		String id = getRequest().getParameter("id");
		String showcheck = getRequest().getParameter("showcheck");
		String service = getRequest().getParameter("service");

		try {
			Object treeService = DneBeanLocatorUtil.locate(service);
			TreeNodeInfo node = null;
			List<? extends TreeNodeInfo> nodes = null;
			// TreeNodeHttp wraps its list in a DneHttpResponse, which getHttpInfoList unwraps. Any
			// other bean is cast to TreeNodeService, so a bean of neither type throws
			// ClassCastException, and a null node throws NullPointerException; both end in the 500
			// branch below.
			if (treeService instanceof TreeNodeHttp) {
				node=((TreeNodeHttp)treeService).getTreeNodeById(id);
				// Asking for node level + 1 fetches only the direct children, as the interface doc
				// describes; a node at level 2 gets its level-3 nodes.
				nodes = ((TreeNodeHttp)treeService).getTreeNodesByU_P_EL(getUser().getUserCode(), node.getCode(), node.getLevel() + 1, PrincipalThreadLocal.getCompany()).getHttpInfoList();
			}
			else{
				node=((TreeNodeService)treeService).getTreeNodeById(id);
				nodes = ((TreeNodeService)treeService).getTreeNodesByU_P_EL(getUser().getUserCode(), node.getCode(), node.getLevel() + 1, PrincipalThreadLocal.getCompany());
			}
			
			JSONArray array = new JSONArray();
			for (TreeNodeInfo t : nodes) {
				// Skips the parent itself if the service includes it in the result.
				if (t.getCode().equals(node.getCode())) {
					continue;
				}
				JSONObject json = new JSONObject();
				json.put("id", t.getCode());
				String text = LocalizationUtil.getLocalization(t.getName(), this.getRequest().getLocale().toString());

				// Falls back to the raw name when there is no localization for the request locale.
				if (Validator.isNull(text)) {
					text = t.getName();
				}
				json.put("text", text);
				json.put("value", t.getCode());
				// Unlike TreeNodeInfo.getJson, each child is always marked as having children and
				// not complete, and showcheck is echoed as the raw request string, possibly null.
				json.put("hasChildren", true);
				json.put("complete", false);
				json.put("isexpand", false);
				json.put("showcheck", showcheck);
				array.add(json);
			}
			this.getReponse().setCharacterEncoding("UTF-8");
			this.getReponse().getWriter().println(array.toString());
		}catch (Exception e) {
			_log.error(e,e);
			this.getReponse().sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}

		return null;
	}

}
