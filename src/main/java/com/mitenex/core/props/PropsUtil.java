/*
 * Reads configuration through one lazily built CompositeConfiguration that joins system properties
 * with dne.properties from the classpath, then copies in dne-ext.properties when that loads. Each
 * public getter goes through _getInstance, so the first call triggers loading. System properties
 * are added first, so a key set both ways returns the system value.
 */
package com.mitenex.core.props;

import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.SystemConfiguration;

public class PropsUtil
{
	private static CompositeConfiguration prop;
	private static final String _file = "dne.properties";
	private static final String _dne_ext = "dne-ext.properties";

	private PropsUtil()
	{
	}

	public static String get(String key)
	{
		return _getInstance().getString(key);
	}

	public static String get(String key, String value)
	{
		// Returns the fallback only when the key is absent; an empty configured value is returned
		// as is.
		if (get(key) == null) {
			return value;
		}

		return get(key);
	}

	public static String[] getArray(String key)
	{
		return _getInstance().getStringArray(key);
	}

	public static Properties getProperties(String prefix)
	{
		return getProperties(prefix, true);
	}

	public static Properties getProperties(String prefix, boolean removePrefix)
	{
		Properties subProperties = new Properties();

		// Scans every key: with prefix "mail." and removePrefix true, the key "mail.host" is
		// stored as "host", and keys without the prefix are skipped.
		Iterator<String> iterator = _getInstance().getKeys();

		while (iterator.hasNext())
		{
			String key = iterator.next();

			if (key.startsWith(prefix)) {
				String value = _getInstance().getString(key);

				if (removePrefix) {
					key = key.substring(prefix.length());
				}

				subProperties.setProperty(key, value);
			}
		}

		return subProperties;
	}

	/**
	 * The instance is built once. If loading dne.properties fails, the failure is thrown, prop
	 * stays null and the next call tries again.
	 */
	private static CompositeConfiguration _getInstance() {
		if (prop == null) {
			try {
				URL url = PropsUtil.class.getClassLoader().getResource(_file);
				CompositeConfiguration config = new CompositeConfiguration();
				config.addConfiguration(new SystemConfiguration());
				config.addConfiguration(new PropertiesConfiguration(url));

				// Any exception while loading the extension file is printed and ignored, so that
				// file is optional and loading continues without it.
				try {
					URL extUrl = PropsUtil.class.getClassLoader().getResource(_dne_ext);
					config.copy(new PropertiesConfiguration(extUrl));
				}catch (Exception e) {
					e.printStackTrace();
				}
				prop = config;
			} catch (Exception e) {
				throw new RuntimeException(_file, e);
			}
		}
		return prop;
	}

	public static void main(String[] args) {
		// Prints the resolved cache.enabled value, which loads the configuration first.
		System.out.println(_getInstance().getString("cache.enabled"));
	}
}
