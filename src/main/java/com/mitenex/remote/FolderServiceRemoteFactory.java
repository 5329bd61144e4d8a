/*
 * Exposes static pass-through calls to a FolderServiceHttp bean located by name, covering folder
 * lookup, creation, deletion, renaming, breadcrumbs and tree-node queries. Each method obtains the
 * bean through _getHttp and returns whatever the bean returns, without checking or changing the
 * result.
 */
package com.mitenex.remote;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.http.DneHttpResponse;

public class FolderServiceRemoteFactory {
	private static FolderServiceHttp http;

	/**
	 * Looks up the bean registered as folderServiceHttprc on first use and keeps it in the static
	 * field. A null lookup is not cached, so the next call retries.
	 */
	private static FolderServiceHttp _getHttp() {
		if (http != null) {
			return http;
		}
		http = (FolderServiceHttp) DneBeanLocatorUtil.locate("folderServiceHttprc");
		return http;
	}

	/**
	 * 根据文件夹code查找文件夹信息
	 * 
	 * @param folderCode
	 * @return
	 */
	public static DneHttpResponse<FolderHttpInfo> getFolderByKey(String folderCode) {
		return _getHttp().getFolderByKey(folderCode);
	}

	/**
	 * 查询根目录（root）
	 * 
	 * @param companyCode
	 * @return
	 */
	public static FolderHttpInfo getRoot(String companyCode) {
		// Unlike most methods here, this returns the folder itself rather than a DneHttpResponse
		// wrapper.
		return _getHttp().getRoot(companyCode);
	}

	/**
	 * 根据父id，和文件夹名字来查找文件夹信息
	 * 
	 * @param parentCode
	 * @param name
	 * @return
	 */
	public static DneHttpResponse<FolderHttpInfo> getFolderByP_N(String parentCode, String name) {
		return _getHttp().getFolderByP_N(parentCode, name);
	}

	/**
	 * 添加一个文件夹
	 * 
	 * @param folderHttpInfo
	 * @return
	 */
	public static DneHttpResponse<FolderHttpInfo> addFolder(FolderHttpInfo folderHttpInfo) {
		return _getHttp().addFolder(folderHttpInfo);
	}

	/**
	 * 获得当前文件夹的包屑
	 * 
	 * @param folderCode
	 * @return
	 */
	public static DneHttpResponse<FolderHttpInfo> getFolderCurmbs(String folderCode) {
		return _getHttp().getFolderCurmbs(folderCode);
	}

	/**
	 * 删除文件夹
	 * 
	 * @param folderHttpInfo
	 * @return
	 */
	public static DneHttpResponse<FolderHttpInfo> deleteFolder(FolderHttpInfo folderHttpInfo) {
		return _getHttp().deleteFolder(folderHttpInfo);
	}

	/**
	 * 修改文件夹名
	 * 
	 * @param folder
	 * @param name
	 * @return
	 */
	public static DneHttpResponse<FolderHttpInfo> updateFolderName(FolderHttpInfo folder, String name) {
		return _getHttp().updateFolderName(folder, name);
	}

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
	public static DneHttpResponse<FolderHttpInfo> getTreeNodesByU_P_EL(String userCode, String parentCode,
			Integer endLevel, String companyCode) {
		// Takes the same arguments as getFoldersByU_P_EL below but calls the remote
		// getTreeNodesByU_P_EL, which is a separate service operation.
		return _getHttp().getTreeNodesByU_P_EL(userCode, parentCode, endLevel, companyCode);
	}

	/**
	 * Like getRoot, this returns a bare FolderHttpInfo with no response wrapper.
	 */
	public static FolderHttpInfo getTreeNodeById(String code) {
		return _getHttp().getTreeNodeById(code);
	}

	public static DneHttpResponse<FolderHttpInfo> getTreeNodesByUserId(String userCode, String companyCode) {
		return _getHttp().getTreeNodesByUserId(userCode, companyCode);
	}

	/**
	 * Returns nothing, so callers get no result from the rebuild and see a failure only if the
	 * call throws.
	 */
	public static void rebuild(String companyId) {
		_getHttp().rebuild(companyId);
	}

	public static DneHttpResponse<FolderHttpInfo> getFoldersByU_P_EL(String userCode, String parentCode,
			Integer endLevel, String companyCode) {
		return _getHttp().getFoldersByU_P_EL(userCode, parentCode, endLevel, companyCode);
	}
}
