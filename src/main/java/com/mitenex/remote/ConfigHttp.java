package com.mitenex.remote;

import com.mitenex.core.http.BaseHttp;
import com.mitenex.core.http.DneHttpResponse;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * Web service contract for config records. Every operation returns its result inside a
 * DneHttpResponse typed to ConfigHttpInfo, including the deletes. The name lookups take a
 * companyCode as well as the name, while getConfigByKey takes only the config code.
 */
@WebService
public interface ConfigHttp extends BaseHttp {

	/**
	 * Get config by key.
	 *
	 * @param configCode
	 *            the config code
	 * @return the config
	 */
	@WebMethod
	public DneHttpResponse<ConfigHttpInfo> getConfigByKey(String configCode);

	/**
	 * Find configs by name.
	 *
	 * @param companyCode
	 *            the company code
	 * @param name
	 *            the name
	 * @return the configs by name
	 */
	@WebMethod
	public DneHttpResponse<ConfigHttpInfo> findConfigsByName(String companyCode, String name);

	/**
	 * Gets the configs by name and section.
	 *
	 * @param companyCode
	 *            the company code
	 * @param name
	 *            the name
	 * @param section
	 *            section
	 * @return the configs by name and section
	 */
	@WebMethod
	public DneHttpResponse<ConfigHttpInfo> getConfigsByNameAndSection(String companyCode, String name, String section);

	/**
	 * Adds the config.
	 *
	 * @param config
	 *            the config
	 * @return the config http info
	 */
	@WebMethod
	public DneHttpResponse<ConfigHttpInfo> addConfig(ConfigHttpInfo config);

	/**
	 * Update config.
	 *
	 * @param config
	 *            the config
	 * @return the config http info
	 */
	@WebMethod
	public DneHttpResponse<ConfigHttpInfo> updateConfig(ConfigHttpInfo config);

	/**
	 * Delete configs by name.
	 *
	 * @param companyCode
	 *            the company code
	 * @param name
	 *            config name
	 * @return the config http info
	 */
	@WebMethod
	public DneHttpResponse<ConfigHttpInfo> deleteConfigsByName(String companyCode, String name);

	/**
	 * Delete configs.
	 *
	 * @param httpInfo
	 *            the config
	 * @return the config http info
	 */
	@WebMethod
	public DneHttpResponse<ConfigHttpInfo> deleteConfigs(ConfigHttpInfo httpInfo);
}
