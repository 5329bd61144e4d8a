package com.mitenex.core.tree;

import com.mitenex.core.http.DneHttpResponse;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public interface TreeNodeHttp<T extends TreeNodeInfo> {

	public final static int	ROOT_LEVEL	= 1;

	@WebMethod
	public T getRoot(String company);

	/**
	 * 根据code id获取树节点信息
	 * 
	 * @param id
	 */
	@WebMethod
	public T getTreeNodeById(String id);

	/**
	 * 查询某个节点下的所有子节点；如果查询下一层子节点，请输入T的level字段；
	 * 
	 * @param userCode
	 * @param parentCode
	 * @param level
	 * @param company
	 */
	@WebMethod
	public DneHttpResponse<T> getTreeNodesByU_P_EL(String userCode, String parentCode, Integer level, String company);

	/**
	 * 获取指定用户的tree，筛选可访问的节点
	 * 
	 * @param userId
	 * @param company
	 */
	@WebMethod
	public DneHttpResponse<T> getTreeNodesByUserId(String userId, String company);

	@WebMethod
	public void rebuild(String company);
}
