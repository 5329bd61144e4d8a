package com.mitenex.remote;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.http.DneHttpResponse;

/**
 * Static facade. Each method forwards its arguments unchanged to the ConfigHttp bean located as
 * "configHttprc" and returns that bean's response as is.
 */
public class ConfigRemoteFactory {

	/**
	 * Cached after the first lookup and shared by all callers. Access is not synchronized, so
	 * concurrent first calls may each run the lookup.
	 */
	private static ConfigHttp http;

	private static ConfigHttp _getHttp() {
		// If locate returns null, nothing is cached and the next call looks the bean up again. The
		// forwarded call on that null reference throws NullPointerException.
		if (http != null) {
			return http;
		}
		http = (ConfigHttp) DneBeanLocatorUtil.locate("configHttprc");
		return http;
	}

	/**
	 * Get config by key.
	 *
	 * @param configCode
	 *            the config code
	 * @return the config
	 */
	public static DneHttpResponse<ConfigHttpInfo> getConfigByKey(String configCode) {
		return _getHttp().getConfigByKey(configCode);
	}

	/**
	 * Find configs by name.
	 *
	 * @param companyCode
	 *            the company code
	 * @param name
	 *            the name
	 * @return the configs by name
	 */
	public static DneHttpResponse<ConfigHttpInfo> findConfigsByName(String companyCode, String name) {
		return _getHttp().findConfigsByName(companyCode, name);
	}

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
	public static DneHttpResponse<ConfigHttpInfo> getConfigsByNameAndSection(String companyCode, String name,
			String section) {
		return _getHttp().getConfigsByNameAndSection(companyCode, name, section);
	}

	/**
	 * Adds the config.
	 *
	 * @param config
	 *            the config
	 * @return the config http info
	 */
	public static DneHttpResponse<ConfigHttpInfo> addConfig(ConfigHttpInfo config) {
		return _getHttp().addConfig(config);

	}

	/**
	 * Update config.
	 *
	 * @param config
	 *            the config
	 * @return the config http info
	 */
	public static DneHttpResponse<ConfigHttpInfo> updateConfig(ConfigHttpInfo config) {
		return _getHttp().updateConfig(config);
	}

	/**
	 * Delete configs by name.
	 *
	 * @param companyCode
	 *            the company code
	 * @param name
	 *            config name
	 * @return the config http info
	 */
	public static DneHttpResponse<ConfigHttpInfo> deleteConfigsByName(String companyCode, String name) {
		return _getHttp().deleteConfigsByName(companyCode, name);
	}

	/**
	 * Delete configs.
	 *
	 * @param httpInfo
	 *            the config
	 * @return the config http info
	 */
	public static DneHttpResponse<ConfigHttpInfo> deleteConfigs(ConfigHttpInfo httpInfo) {
		return _getHttp().deleteConfigs(httpInfo);
	}

}
