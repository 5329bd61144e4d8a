/*
 * Checks PropsUtil lookups: file values, the comma-separated LANGUAGE_LOCALES, defaults for
 * missing keys, system properties overriding file values, and selection by key prefix. The last
 * part loads a second copy of PropsUtil through a class loader that hides every .properties
 * resource. This shows that a failed load surfaces as an exception.
 */
package com.mitenex.core.props;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import org.apache.commons.configuration.ConfigurationException;
import org.junit.Test;

public class PropsUtilTest {

	@Test
	public void settingsFromFileSystemPropertiesArraysAndPrefixes() throws Exception {
		assertEquals("127.0.0.1", PropsUtil.get("instance.host"));
		assertArrayEquals(new String[] {"zh_CN", "en_US"}, PropsValues.LANGUAGE_LOCALES);
		assertEquals("fallback", PropsUtil.get("no.such.key", "fallback"));
		// The expected path is built from the JVM's java.io.tmpdir, so the check holds on any
		// machine.
		assertEquals(System.getProperty("java.io.tmpdir") + "/dne-home", PropsUtil.get("dne.home"));

		// A system property takes precedence over the file value. It is cleared in finally so that
		// later lookups see the file again.
		System.setProperty("instance.port", "9191");
		try {
			assertEquals("9191", PropsUtil.get("instance.port"));

			// With a prefix alone, the matching keys lose the prefix, so instance.port is read as
			// port.
			Properties stripped = PropsUtil.getProperties("instance.");
			assertEquals("9191", stripped.getProperty("port"));
			assertEquals("dne1", stripped.getProperty("id"));

			// Passing false keeps the keys whole.
			Properties full = PropsUtil.getProperties("instance.", false);
			assertEquals("127.0.0.1", full.getProperty("instance.host"));
		}
		finally {
			System.clearProperty("instance.port");
		}

		// without dne.properties (and the optional dne-ext.properties) the load failure is thrown
		ClassLoader loader = new URLClassLoader(new URL[] {PropsUtil.class.getProtectionDomain().getCodeSource().getLocation()},
				getClass().getClassLoader()) {
			// Only PropsUtil is loaded by this loader instead of its parent, so its class is
			// defined again and reads its settings through this loader. Every other class is
			// delegated as usual.
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.equals(PropsUtil.class.getName())) {
					return super.loadClass(name, resolve);
				}
				Class<?> c = findLoadedClass(name);
				return c != null ? c : findClass(name);
			}
			// Returning null for every .properties name makes each settings file look absent.
			public URL getResource(String name) {
				return name.endsWith(".properties") ? null : super.getResource(name);
			}
		};
		try {
			loader.loadClass(PropsUtil.class.getName()).getMethod("get", String.class).invoke(null, "instance.host");
			fail();
		}
		catch (InvocationTargetException e) {
			// The reflective call wraps the failure in InvocationTargetException. The failure
			// thrown inside PropsUtil in turn wraps the ConfigurationException.
			assertTrue(e.getCause().getCause() instanceof ConfigurationException);
		}
	}

}
