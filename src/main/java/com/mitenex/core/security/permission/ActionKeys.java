package com.mitenex.core.security.permission;

/**
 * action key定义接口
 * <p>
 * 
 */
public interface ActionKeys {

	/**
	 * 查看
	 */
	public static final String ACTION_VIEW = "VIEW";

	/**
	 *添加
	 */
	public static final String ACTION_ADD = "ADD";

	/**
	 * 修改
	 */
	public static final String ACTION_UPDATE = "UPDATE";

	/**
	 *删除
	 */
	public static final String ACTION_DELETE = "DELETE";
	
	/**
	 * 该实体的所有权限
	 */
	String ACTION_PERMISSIONS = "PERMISSIONS";

}
