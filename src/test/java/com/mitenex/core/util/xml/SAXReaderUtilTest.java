/*
 * Checks SAXReaderUtil on three points: reading a document from a Reader, sorting selected nodes
 * by an XPath value, and leaving external entities unresolved.
 */
package com.mitenex.core.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Node;
import org.junit.Test;

public class SAXReaderUtilTest {

	@SuppressWarnings("unchecked")
	@Test
	public void readsAndSorts() throws Exception {
		Document doc = SAXReaderUtil.read(new StringReader("<a><b n='3'/><b n='1'/><b n='2'/><b n='1'/></a>"));
		List<Node> nodes = doc.selectNodes("/a/b");

		// Four nodes go in and three come out in ascending order, so with true the second n='1' is
		// dropped.
		SAXReaderUtil.sort(nodes, "@n", true);

		assertEquals(3, nodes.size());
		assertEquals("1", nodes.get(0).valueOf("@n"));
		assertEquals("3", nodes.get(2).valueOf("@n"));
	}

	/**
	 * External entities are not resolved: a local file named by an entity does not reach the text.
	 */
	@Test
	public void externalEntityIsNotRead() throws Exception {
		File secret = File.createTempFile("secret", ".txt");
		secret.deleteOnExit();
		FileOutputStream out = new FileOutputStream(secret);
		out.write("TOPSECRET".getBytes("UTF-8"));
		out.close();
		// The entity points at the temp file through its file URI.
		String xml = "<?xml version='1.0'?><!DOCTYPE a [<!ENTITY e SYSTEM '" + secret.toURI() + "'>]><a>&e;</a>";

		Document doc = SAXReaderUtil.read(new StringReader(xml));

		assertFalse(doc.getRootElement().getText().contains("TOPSECRET"));
	}
}
