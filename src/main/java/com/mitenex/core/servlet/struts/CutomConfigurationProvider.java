/*
 * Feeds Struts every XML file named struts-*.xml under any com package on the whole classpath, not
 * a single configuration file. The pattern is passed to the superclass as its file name, and the
 * overridden URL lookup ignores its argument and resolves the pattern through Spring's resource
 * resolver instead.
 */
package com.mitenex.core.servlet.struts;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts2.config.StrutsXmlConfigurationProvider;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;

public class CutomConfigurationProvider extends
		StrutsXmlConfigurationProvider {

	private static final String FILE_PATTERN = "classpath*:/com/**/struts-*.xml";

	public CutomConfigurationProvider() {
		super(FILE_PATTERN, false, null);
	}

	@Override
	protected Iterator<URL> getConfigurationUrls(String fileName)
			throws IOException {
		// Each matching resource becomes one URL; no match yields an empty iterator.
		List<URL> urls = new ArrayList<URL>();

		Resource[] resources = getAllResourcesUrl();

		for (Resource resource : resources) {
			urls.add(resource.getURL());
		}

		return urls.iterator();
	}

	private Resource[] getAllResourcesUrl() throws IOException {
		ResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();

		try {
			return resolver.getResources(FILE_PATTERN);
		} catch (IOException e) {
			throw e;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (this == o) {
			return true;
		}

		// Another provider counts as equal when its string form equals the pattern.
		return FILE_PATTERN.equals(o.toString());
	}
}
