package com.mitenex.core.security.company;

/**
 * 初始化公司事件处理接口，用于初始化或者销毁公司所要进行的任务
 * <p>
 * 
 */
public interface CompanyInitService {

	/**
	 * 初始化公司
	 * <p>
	 * 
	 * @param companyId 公司ID
	 */
	public void initCompany(String companyId);

	/**
	 * 销毁公司
	 * <p>
	 * 
	 * @param companyId 公司ID
	 */
	public void destoryCompany(String companyId);

}
