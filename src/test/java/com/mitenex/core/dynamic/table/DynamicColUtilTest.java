/*
 * Starts the platform and a Spring context from spring-base.xml once, and gives that context to
 * DneBeanLocatorUtil as its bean locator before DynamicColUtil is used. The test registers one
 * config per section for company c-dyna, named DYNA_BACKUP_COLS plus the table name. It then
 * passes a single XML string through DynamicColUtil's build, read, update and remove calls. The
 * company set on PrincipalThreadLocal is cleared again in stopPlatform. For the last check a Log4j
 * appender is attached to capture the warning for malformed XML, and a finally block removes it.
 */
package com.mitenex.core.dynamic.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mitenex.core.bean.BeanLocatorImpl;
import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.remote.ConfigHttpInfo;
import com.mitenex.remote.ConfigRemoteFactory;
import com.mitenex.stub.platform.PlatformStandIn;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * D6: the dynamic-column XML built from a request for the columns the platform's configs list
 * (configHttprc, against the platform stand-in), then read, updated and removed.
 */
public class DynamicColUtilTest {

	@BeforeClass
	public static void startPlatform() throws Exception {
		PlatformStandIn.start();
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("classpath*:spring-base.xml");
		DneBeanLocatorUtil.setBeanLocator(new BeanLocatorImpl(DynamicColUtilTest.class.getClassLoader(), ctx));
	}

	@AfterClass
	public static void stopPlatform() {
		PrincipalThreadLocal.setCompany(null);
		PlatformStandIn.stop();
	}

	@Test
	public void columnsFromConfigsAddReadRemove() {
		PrincipalThreadLocal.setCompany("c-dyna");
		for (String section : new String[] {"color", "size", "weight"}) {
			ConfigHttpInfo config = new ConfigHttpInfo();
			config.setCompanyCode("c-dyna");
			config.setName(DynamicColUtil.DYNA_BACKUP_COLS + "orders");
			config.setSection(section);
			ConfigRemoteFactory.addConfig(config);
		}
		// With the prefix "save" only savecolor and savesize count. The empty saveweight gives no
		// value and no entry in available-cols, and the bare color parameter is ignored.
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("savecolor", "red");
		request.addParameter("savesize", "XL");
		request.addParameter("saveweight", "");
		request.addParameter("color", "not this one");

		String xml = DynamicColUtil.getColsParameter(request, "orders", "save");
		assertEquals("red", DynamicColUtil.getValByCol(xml, "color"));
		assertEquals("XL", DynamicColUtil.getValByCol(xml, "size"));
		assertNull(DynamicColUtil.getValByCol(xml, "weight"));
		// The test does not fix the order of names in available-cols, so both orders pass. Each
		// name is followed by a comma, including the last.
		assertTrue(xml, xml.contains("available-cols=\"color,size,\"") || xml.contains("available-cols=\"size,color,\""));

		// updating a column replaces its value; text and CDATA values come back as given
		xml = DynamicColUtil.updateLocalization(xml, "color", "blue & green", "color");
		assertEquals("blue & green", DynamicColUtil.getValByCol(xml, "color"));
		// The trailing true selects a CDATA value. Starting from null builds a new document, and
		// the markup in a<b> must come back unescaped and unchanged.
		String cdata = DynamicColUtil.updateLocalization(null, "note", "a<b>", "note", true);
		assertEquals("a<b>", DynamicColUtil.getValByCol(cdata, "note"));

		xml = DynamicColUtil.removeCol(xml, "color", "color");
		assertNull(DynamicColUtil.getValByCol(xml, "color"));
		assertEquals("XL", DynamicColUtil.getValByCol(xml, "size"));
		assertTrue(xml, xml.contains("available-cols=\"size,\""));
		// Removing a column that is already gone must return the identical string.
		assertEquals(xml, DynamicColUtil.removeCol(xml, "color", "color"));

		// a long value stays whole when read and when other columns change; bad xml is logged
		StringBuilder value = new StringBuilder();
		// 200 copies of the 7-character "a & b, " make a 1400-character value full of ampersands.
		// Each update and removal below must keep it whole.
		for (int i = 0; i < 200; i++) {
			value.append("a & b, ");
		}
		xml = DynamicColUtil.updateLocalization(null, "note", value.toString(), "note");
		assertEquals(value.toString(), DynamicColUtil.getValByCol(xml, "note"));
		xml = DynamicColUtil.updateLocalization(xml, "size", "XL", "size");
		assertEquals(value.toString(), DynamicColUtil.getValByCol(xml, "note"));
		xml = DynamicColUtil.removeCol(xml, "size", "size", true);
		assertEquals(value.toString(), DynamicColUtil.getValByCol(xml, "note"));

		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		Logger.getLogger(DynamicColUtil.class).addAppender(appender);
		try {
			// The a element is closed by a b tag, so parsing fails. The lookup returns null, and
			// SimpleLayout starts the logged line with its level, WARN.
			assertNull(DynamicColUtil.getValByCol("<root><a col-code=\"a\">x</b></root>", "b"));
			assertTrue(log.toString(), log.toString().startsWith("WARN"));
		}
		finally {
			Logger.getLogger(DynamicColUtil.class).removeAppender(appender);
		}
	}
}
