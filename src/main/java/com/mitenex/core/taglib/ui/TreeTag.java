/*
 * Renders a tree widget by loading tree nodes and exposing them as JSON for a JSP page. doStartTag
 * takes the nodes from the nodes attribute or, when that is null, from a bean located by the
 * service name. It nests them with TreeUtil.buildList and works out which codes to check and
 * expand from selvals. getJSON then turns them recursively into a JSONArray, which doStartTag
 * stores with the other settings as request attributes. doEndTag must run afterwards: it includes
 * tree.jsp, which reads those attributes, and prints that page's output into the current page.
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
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.BodyTagSupport;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class TreeTag extends BodyTagSupport{
	
	private static final long serialVersionUID = 1L;
	private static Log _log = LogFactoryUtil.getLog(TreeTag.class);
	private static final String _PAGE = "/pages/taglib/ui/tree/tree.jsp";
	
	/**
	 *树Id
	 */
	private String treeId;
	
	/**
	 *树Id
	 */
	public String getTreeId() {
		return treeId;
	}
	public void setTreeId(String treeId) {
		this.treeId = treeId;
	}

	/**
	 * 是否异步
	 */
	private boolean asyn=false;
	
	/**
	 * 是否异步
	 */
	public boolean isAsyn() {
		return asyn;
	}
	public void setAsyn(boolean asyn) {
		this.asyn = asyn;
	}

	/**
	 * Default endpoint for loading more nodes; doStartTag exposes it to the page only when asyn is
	 * true.
	 */
	private String url="Tree.action";
	
	/**
	 * 获取异步树的请求
	 */
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * 是否有checkbox
	 */
	private boolean showcheck=false;
	/**
	 * 是否有checkbox
	 */
	public boolean isShowcheck() {
		return showcheck;
	}
	public void setShowcheck(boolean showcheck) {
		this.showcheck = showcheck;
	}

	
	/**
	 * 预选中编码
	 */
	private String[] selvals;
	/**
	 * 预选中编码
	 */
	public String[] getSelvals() {
		return selvals;
	}
	public void setSelvals(String[] selvals) {
		this.selvals = selvals;
	}

	/**
	 * 默认是否展开 ？
	 */
	private boolean isexpand=false;
	/**
	 * 默认是否展开 ？
	 */
	public boolean isIsexpand() {
		return isexpand;
	}
	public void setIsexpand(boolean isexpand) {
		this.isexpand = isexpand;
	}
	/**
	 * 当checkbox选中的是否触发
	 */
	private String oncheckboxclick;
	/**
	 * 当checkbox选中的是否触发
	 */
	public String getOncheckboxclick() {
		return oncheckboxclick;
	}
	public void setOncheckboxclick(String oncheckboxclick) {
		this.oncheckboxclick = oncheckboxclick;
	}
	/**
	 * 点击时触发
	 */
	private String onnodeclick;
	
	
	/**
	 * 点击时触发
	 */
	public String getOnnodeclick() {
		return onnodeclick;
	}
	public void setOnnodeclick(String onnodeclick) {
		this.onnodeclick = onnodeclick;
	}
	/**
	 * 服务名
	 */
	private String service;
	/**
	 * 服务名
	 */
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	/**
	 * 有子节点是否串联选中
	 */
	private boolean cascadecheck=true;
	/**
	 * 有子节点是否串联选中
	 */
	public boolean isCascadecheck() {
		return cascadecheck;
	}
	public void setCascadecheck(boolean cascadecheck) {
		this.cascadecheck = cascadecheck;
	}
	
	/**
	 * When this list is set, doStartTag uses it as is and never locates the service bean or
	 * resolves a user.
	 */
	private List<? extends TreeNodeInfo> nodes=null;
	public List<? extends TreeNodeInfo> getNodes() {
		return nodes;
	}
	
	public void setNodes(List<? extends TreeNodeInfo> nodes) {
		this.nodes = nodes;
	}
	
	@Override
	public int doEndTag() {
		try {
			final RequestDispatcher requestDispatcher = pageContext.getServletContext().getRequestDispatcher(_PAGE);
			HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
			HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
			// The included page writes into this buffer rather than straight to the client, so its
			// whole output can be printed through the tag's own JspWriter.
			StringServletResponse stringResponse = new StringServletResponse(response);
			requestDispatcher.include(request, stringResponse);
			pageContext.getOut().print(stringResponse.getString());
		} catch (ServletException e) {
			_log.error(e,e);
		} catch (IOException e) {
			_log.error(e,e);
		}
		// The rest of the page is evaluated even if the include failed; the error is only logged.
		return EVAL_PAGE;
	}
	@SuppressWarnings("unchecked")
	@Override
	public int doStartTag() {
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		
		List<? extends TreeNodeInfo> treeNodes=null;
		if(this.nodes==null)
		{
			Object treeService=DneBeanLocatorUtil.locate(service);
			// A missing WEB_USER session attribute means no logged-in user, so the company's guest
			// key is used as the user id for the node query.
			UserHttpInfo info=(UserHttpInfo)request.getSession().getAttribute("WEB_USER");
			
			String userId=null;
			if(info==null)
			{
				userId=PermissionServiceRemoteFactory.getGuestUserKey(PrincipalThreadLocal.getCompany()).getStrResult();
			}
			else
			{
				userId=info.getUserCode();
			}
			
			TreeNodeInfo root=null;
			// A bean that is not a TreeNodeHttp is cast to TreeNodeService; the HTTP variant wraps
			// its list, which getHttpInfoList unwraps.
			if(treeService instanceof TreeNodeHttp)
			{
				root=((TreeNodeHttp)treeService).getRoot(PrincipalThreadLocal.getCompany());
				// In async mode with no preselection, root level plus one is passed as the level
				// argument; otherwise null is passed, so that the preselected codes can be looked
				// up among whatever nodes the call returns.
				if(asyn&&this.selvals==null)
					treeNodes=((TreeNodeHttp)treeService).getTreeNodesByU_P_EL(userId, root.getCode(), root.getLevel()+1,PrincipalThreadLocal.getCompany()).getHttpInfoList();
				else
					treeNodes=((TreeNodeHttp)treeService).getTreeNodesByU_P_EL(userId, root.getCode(), null,PrincipalThreadLocal.getCompany()).getHttpInfoList();
			}
			else
			{
				root=((TreeNodeService)treeService).getRoot(PrincipalThreadLocal.getCompany());
				if(asyn&&this.selvals==null)
					treeNodes=((TreeNodeService)treeService).getTreeNodesByU_P_EL(userId, root.getCode(), root.getLevel()+1,PrincipalThreadLocal.getCompany());
				else
					treeNodes=((TreeNodeService)treeService).getTreeNodesByU_P_EL(userId, root.getCode(), null,PrincipalThreadLocal.getCompany());
			}
		}
		else
		{
			treeNodes=this.nodes;
		}
		
		// Flat code-to-node index built before buildList nests the list, so selvals can be looked
		// up at any depth; with duplicate codes the last node wins.
		Map<String, TreeNodeInfo> map = new HashMap<String, TreeNodeInfo>();
		for (TreeNodeInfo child : treeNodes) {
			map.put(child.getCode(), child);
		}

		treeNodes = TreeUtil.buildList(treeNodes);
		
		Set<String> set = new HashSet<String>();
		if(selvals!=null){
			Integer minl = null;
			Integer maxr = null;
			// Finds the smallest left and largest right value among the selected nodes that exist;
			// blank codes and unknown codes are skipped, and the first match seeds both bounds.
			for(String val:selvals){
				if(Validator.isNull(val)){
					continue;
				}
				TreeNodeInfo node = map.get(val);
				if(Validator.isNull(node))
				{
					continue;
				}
				if(Validator.isNull(minl)){
					minl = node.getLeftNode();
				}
				if(Validator.isNull(maxr)){
					maxr = node.getRightNode();
				}
				if(node.getLeftNode().intValue() < minl.intValue()){
					minl = node.getLeftNode();
				}
				if(node.getRightNode().intValue() > maxr.intValue()){
					maxr = node.getRightNode();
				}
			}
			Collection<TreeNodeInfo> values = map.values();
			// Adds every node whose left/right range encloses the combined range. For example,
			// selections with 3..4 and 7..8 give minl 3 and maxr 8, so nodes 1..10 and 2..9
			// qualify, as do the selected nodes themselves when there is one selection.
			if(Validator.isNotNull(minl)&&Validator.isNotNull(maxr))
				for(TreeNodeInfo val: values){
					if(val.getLeftNode().intValue() <= minl.intValue()
							&& val.getRightNode().intValue() >= maxr.intValue()){
						set.add(val.getCode());
					}
				}
			// The raw selvals, including codes that matched no node, are added as well, so the set
			// always holds the selection itself.
			for(String selval:selvals){
				set.add(selval);
			}
		}

		
		JSONArray array = getJSON(treeNodes,request,set);

		request.setAttribute("treeId", treeId);
		if(asyn)
		{	
			request.setAttribute("url", url);
		}
		request.setAttribute("asyn", asyn);
		request.setAttribute("data", array);
		request.setAttribute("isexpand", isexpand);
		request.setAttribute("showcheck", showcheck);
		request.setAttribute("oncheckboxclick", oncheckboxclick);
		request.setAttribute("onnodeclick", onnodeclick);
		request.setAttribute("service",service);
		request.setAttribute("cascadecheck",cascadecheck);
		
		// The tag body is never evaluated; all output comes from the page included in doEndTag.
		return SKIP_BODY;
	}
	/**
	 * Builds one JSON object per node and recurses into getChild, so the array keeps the nesting
	 * that buildList produced. The set marks nodes that start checked and expanded.
	 */
	private JSONArray getJSON(List<? extends TreeNodeInfo> nodes,HttpServletRequest request,Set<String> set){

		JSONArray array= new JSONArray();
		
		for(TreeNodeInfo t:nodes){
			JSONObject json= new JSONObject();
			json.put("id", t.getCode());
			
			String text=LocalizationUtil.getLocalization(t.getName(), request.getLocale().toString());
			
			// Falls back to the raw name when the localization lookup yields nothing for the
			// request locale.
			json.put("text", (Validator.isNull(text))?t.getName():text);
			json.put("value", t.getCode());
			// In async mode every node claims to have children; complete is true only where
			// children are already attached, which separates loaded nodes from ones still to be
			// fetched.
			if(asyn){
				if(t.getChild()!=null&&t.getChild().size()>0)
				{
					json.put("hasChildren",true);
					json.put("complete", true);
				}
				else
				{
					json.put("hasChildren",true);
					json.put("complete", false);
				}
			}
			else
			{
				if(t.getChild()!=null&&t.getChild().size()>0)
				{
					json.put("hasChildren",true);
				}
				else
				{
					json.put("hasChildren",false);
				}
				json.put("complete", true);
			}
			
			json.put("isexpand", isexpand);
			
			json.put("showcheck", showcheck);
			
			if(showcheck)
			{
				// A node in the set starts checked and expanded only when checkboxes are shown;
				// otherwise checkstate is always 0.
				if(set.contains(t.getCode().toString()))
				{
					json.put("checkstate",1);
					json.put("expanded",1);
				}
				else
				{
					json.put("checkstate",0);
				}
			}
			else
			{
				json.put("checkstate",0);
			}
			// Overrides the isexpand flag set above with 1 for any node in the set, whether or not
			// checkboxes are shown.
			if(set.contains(t.getCode().toString())){
				json.put("isexpand",1);
			}
				
			if(t.getChild()!=null&&t.getChild().size()>0)
				json.put("ChildNodes", getJSON(t.getChild(),request,set));
			array.add(json);
		}
		
		return array;
	}
}
