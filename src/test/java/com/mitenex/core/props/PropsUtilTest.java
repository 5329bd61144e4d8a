package com.mitenex.core.props;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class PropsUtilTest {

	@Test
	public void settingsFromFileSystemPropertiesArraysAndPrefixes() {
		assertEquals("127.0.0.1", PropsUtil.get("instance.host"));
		assertArrayEquals(new String[] {"zh_CN", "en_US"}, PropsValues.LANGUAGE_LOCALES);
		assertEquals("fallback", PropsUtil.get("no.such.key", "fallback"));
		assertEquals(System.getProperty("java.io.tmpdir") + "/dne-home", PropsUtil.get("dne.home"));

		System.setProperty("instance.port", "9191");
		try {
			assertEquals("9191", PropsUtil.get("instance.port"));

			Properties stripped = PropsUtil.getProperties("instance.");
			assertEquals("9191", stripped.getProperty("port"));
			assertEquals("dne1", stripped.getProperty("id"));

			Properties full = PropsUtil.getProperties("instance.", false);
			assertEquals("127.0.0.1", full.getProperty("instance.host"));
		}
		finally {
			System.clearProperty("instance.port");
		}
	}

}
