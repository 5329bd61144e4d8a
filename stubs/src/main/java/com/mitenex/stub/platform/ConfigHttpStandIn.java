// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.remote.ConfigHttp;
import com.mitenex.remote.ConfigHttpInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). Configs: a
 * value under a company, a name and a section, kept by config code.
 */
public class ConfigHttpStandIn implements ConfigHttp {

	final Map<String, ConfigHttpInfo> configs = new LinkedHashMap<String, ConfigHttpInfo>();

	private final StandInData data;

	ConfigHttpStandIn(StandInData data) {
		this.data = data;
	}

	public synchronized DneHttpResponse<ConfigHttpInfo> getConfigByKey(String configCode) {
		ConfigHttpInfo c = configs.get(configCode);
		return c == null ? StandInData.<ConfigHttpInfo> notFound("config", configCode) : StandInData.one(c);
	}

	public synchronized DneHttpResponse<ConfigHttpInfo> findConfigsByName(String companyCode, String name) {
		return StandInData.list(find(companyCode, name, null));
	}

	public synchronized DneHttpResponse<ConfigHttpInfo> getConfigsByNameAndSection(String companyCode, String name,
			String section) {
		List<ConfigHttpInfo> found = find(companyCode, name, section);
		return StandInData.one(found.isEmpty() ? null : found.get(0));
	}

	public synchronized DneHttpResponse<ConfigHttpInfo> addConfig(ConfigHttpInfo config) {
		if (config.getName() == null) {
			return StandInData.error("INVALID", "a config needs a name");
		}
		if (config.getCompanyCode() == null) {
			config.setCompanyCode(data.defaultCompany());
		}
		config.setConfigCode(data.code("CFG"));
		configs.put(config.getConfigCode(), config);
		return StandInData.one(config);
	}

	public synchronized DneHttpResponse<ConfigHttpInfo> updateConfig(ConfigHttpInfo config) {
		if (!configs.containsKey(config.getConfigCode())) {
			return StandInData.notFound("config", config.getConfigCode());
		}
		configs.put(config.getConfigCode(), config);
		return StandInData.one(config);
	}

	public synchronized DneHttpResponse<ConfigHttpInfo> deleteConfigsByName(String companyCode, String name) {
		return StandInData.count(remove(find(companyCode, name, null)));
	}

	/** Deletes the config of that code, or without a code those of its company, name and section. */
	public synchronized DneHttpResponse<ConfigHttpInfo> deleteConfigs(ConfigHttpInfo httpInfo) {
		List<ConfigHttpInfo> gone = new ArrayList<ConfigHttpInfo>();
		if (httpInfo.getConfigCode() != null) {
			if (configs.containsKey(httpInfo.getConfigCode())) {
				gone.add(configs.get(httpInfo.getConfigCode()));
			}
		} else {
			gone = find(httpInfo.getCompanyCode(), httpInfo.getName(), httpInfo.getSection());
		}
		return StandInData.count(remove(gone));
	}

	private List<ConfigHttpInfo> find(String companyCode, String name, String section) {
		List<ConfigHttpInfo> list = new ArrayList<ConfigHttpInfo>();
		for (ConfigHttpInfo c : configs.values()) {
			if (StandInData.same(companyCode, c.getCompanyCode()) && StandInData.same(name, c.getName())
					&& (section == null || section.equals(c.getSection()))) {
				list.add(c);
			}
		}
		return list;
	}

	private int remove(List<ConfigHttpInfo> gone) {
		int n = 0;
		for (Iterator<ConfigHttpInfo> it = gone.iterator(); it.hasNext();) {
			if (configs.remove(it.next().getConfigCode()) != null) {
				n++;
			}
		}
		return n;
	}
}
