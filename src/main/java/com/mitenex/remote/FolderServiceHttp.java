package com.mitenex.remote;

import com.mitenex.core.http.BaseHttp;
import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.core.tree.TreeNodeHttp;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * Also extends TreeNodeHttp<FolderHttpInfo>. The tree operations the factory uses, such as
 * getRoot, rebuild, getTreeNodeById, getTreeNodesByUserId and getTreeNodesByU_P_EL, come from that
 * interface rather than being declared here.
 */
@WebService
public interface FolderServiceHttp extends BaseHttp, TreeNodeHttp<FolderHttpInfo> {

	/**
	 * 根据文件夹code查找文件夹信息
	 * 
	 * @param folderCode
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<FolderHttpInfo> getFolderByKey(String folderCode);

	/**
	 * 根据父id，和文件夹名字来查找文件夹信息
	 * 
	 * @param parentCode
	 * @param name
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<FolderHttpInfo> getFolderByP_N(String parentCode, String name);

	/**
	 * 添加一个文件夹
	 * 
	 * @param folderHttpInfo
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<FolderHttpInfo> addFolder(FolderHttpInfo folderHttpInfo);

	/**
	 * 删除文件夹
	 * 
	 * @param folderHttpInfo
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<FolderHttpInfo> deleteFolder(FolderHttpInfo folderHttpInfo);

	/**
	 * 获得当前文件夹的包屑
	 * 
	 * @param folderCode
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<FolderHttpInfo> getFolderCurmbs(String folderCode);

	/**
	 * 修改文件夹名
	 * 
	 * @param folder
	 * @param name
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<FolderHttpInfo> updateFolderName(FolderHttpInfo folder, String name);

	/**
	 * 根据用户权限和父节点查询子节点
	 * 
	 * @param userCode
	 *            用户ID
	 * @param parentCode
	 *            节点父code
	 * @param endLevel
	 *            结束层级
	 * @param companyCode
	 *            公司CODE
	 * @return
	 */
	@WebMethod
	public DneHttpResponse<FolderHttpInfo> getFoldersByU_P_EL(String userCode, String parentCode, Integer endLevel,
			String companyCode);
}
