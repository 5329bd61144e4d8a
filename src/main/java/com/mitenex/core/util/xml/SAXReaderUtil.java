package com.mitenex.core.util.xml;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.xerces.parsers.SAXParser;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 *
 * 类SAXReaderUtil.java的实现描述：SAX reader utility class
 *
 */
public class SAXReaderUtil {
	/**
	 * Used only by getSAXReader, to warn when the Xerces reader cannot be configured.
	 */
	private static Log _log = LogFactoryUtil.getLog(SAXReaderUtil.class);

	/**
	 * The Constant _FEATURES_VALIDATION.
	 */
	private static final String _FEATURES_VALIDATION = "http://xml.org/sax/features/validation";

	/**
	 * The Constant _FEATURES_VALIDATION_SCHEMA.
	 */
	private static final String _FEATURES_VALIDATION_SCHEMA = "http://apache.org/xml/features/validation/schema";

	/**
	 * The Constant _FEATURES_VALIDATION_SCHEMA_FULL_CHECKING.
	 */
	private static final String _FEATURES_VALIDATION_SCHEMA_FULL_CHECKING = "http://apache.org/xml/features/validation/schema-full-checking";
	/**
	 * The Constant _FEATURES_DYNAMIC.
	 */
	private static final String _FEATURES_DYNAMIC = "http://apache.org/xml/features/validation/dynamic";

	/**
	 * Sort the list of node using the xpath expression.
	 *
	 * @param nodes
	 *            List of nodes
	 * @param comparisonXPath
	 *            XPath expression
	 */
	public static void sort(List<Node> nodes, String comparisonXPath) {

		// Sorts the given list in place, ordering nodes by the value the XPath expression gives
		// for each one.
		DocumentHelper.sort(nodes, comparisonXPath);
	}

	/**
	 * @param nodes
	 *            List of nodes
	 * @param comparisonXPath
	 *            XPath expression
	 * @param distinct
	 *            Flag indicating if the list items should be of distinct values
	 */
	public static void sort(List<Node> nodes, String comparisonXPath, boolean distinct) {

		// With distinct set to true, nodes whose XPath values are equal are dropped after sorting,
		// so the list can get shorter.
		DocumentHelper.sort(nodes, comparisonXPath, distinct);
	}

	/**
	 * @param file
	 *            The xml file
	 * @return the document
	 * @throws DocumentException
	 */
	public static Document read(File file) throws DocumentException {

		// Reads without validation.
		return read(file, false);
	}

	/**
	 * @param inStream
	 *            Input stream of the xml document
	 * @return a Document loaded from a SAXReader
	 * @throws DocumentException
	 */
	public static Document read(InputStream inStream) throws DocumentException {

		return read(inStream, false);
	}

	/**
	 * @param inStream
	 *            Input stream of the xml document
	 * @param validate
	 *            Flag indicating validation should be set for the reader
	 * @return a Document loaded from a SAXReader
	 * @throws DocumentException
	 */
	public static Document read(InputStream inStream, boolean validate) throws DocumentException {

		try {
			SAXReader saxReader = getSAXReader(validate);

			return saxReader.read(inStream);
		} catch (DocumentException de) {
			// Rethrown as a new DocumentException with the same message and the original as its
			// cause. The other read overloads rethrow the caught exception itself.
			throw new DocumentException(de.getMessage(), de);
		}
	}

	/**
	 * @param reader
	 *            Reader object
	 * @return a Document loaded from a SAXReader
	 * @throws DocumentException
	 */
	public static Document read(Reader reader) throws DocumentException {

		return read(reader, false);
	}

	/**
	 * @param reader
	 *            Reader object
	 * @param validate
	 *            Flag indicating validation should be set for the reader
	 * @return a Document loaded from a SAXReader
	 * @throws DocumentException
	 */
	public static Document read(Reader reader, boolean validate) throws DocumentException {

		try {
			SAXReader saxReader = getSAXReader(validate);

			return saxReader.read(reader);
		} catch (DocumentException de) {
			throw de;
		}
	}

	/**
	 * @param url
	 *            The URL of the xml file
	 * @return a Document loaded from a SAXReader
	 * @throws DocumentException
	 */
	public static Document read(URL url) throws DocumentException {

		return read(url, false);
	}

	/**
	 * @param url
	 *            The URL of the xml file
	 * @param validate
	 *            Flag indicating validation should be set for the reader
	 * @return a Document loaded from a SAXReader
	 * @throws DocumentException
	 */
	public static Document read(URL url, boolean validate) throws DocumentException {

		try {
			SAXReader saxReader = getSAXReader(validate);
			return saxReader.read(url);
		} catch (DocumentException de) {
			throw de;
		}
	}

	/**
	 * @param location
	 *            The URL of the xml file
	 * @return a Document loaded from the URL
	 */
	public static Document readURL(String location) throws DocumentException, MalformedURLException {

		return read(new URL(location), false);
	}

	/**
	 * @param location
	 *            The URL of the xml file
	 * @param validate
	 *            Flag indicating validation should be set for the reader
	 * @return a Document loaded from a SAXReader
	 * @throws DocumentException
	 */
	public static Document readURL(String location, boolean validate) throws DocumentException, MalformedURLException {

		return read(new URL(location), validate);
	}

	/**
	 * @param file
	 *            The xml file
	 * @param validate
	 *            Flag indicating validation should be set for the reader
	 * @return a Document loaded from a SAXReader
	 * @throws DocumentException
	 */
	public static Document read(File file, boolean validate) throws DocumentException {

		try {
			SAXReader saxReader = getSAXReader(validate);

			return saxReader.read(file);
		} catch (DocumentException de) {
			throw de;
		}
	}

	/**
	 * Return a SAXReader with validation activated or deactivated.
	 *
	 * @param validate
	 *            Flag indicating validation should be set for the reader
	 * @return SAXReader
	 */
	public static SAXReader getSAXReader(boolean validate) {
		SAXReader reader = null;
		try {
			// Built on the Xerces parser so that the Apache feature URIs set below are recognised.
			reader = new SAXReader(new SAXParser(), validate);
			// All four validation features follow the same flag, so validate=false also turns off
			// schema and dynamic validation.
			reader.setFeature(_FEATURES_VALIDATION, validate);
			reader.setFeature(_FEATURES_VALIDATION_SCHEMA, validate);
			reader.setFeature(_FEATURES_VALIDATION_SCHEMA_FULL_CHECKING, validate);
			reader.setFeature(_FEATURES_DYNAMIC, validate);
			// do not resolve external entities or load external DTDs
			_disableExternalEntities(reader);
		} catch (Exception e) {

			// Any failure in the try block lands here, including a failure to disable external
			// entities. The replacement reader never validates, whatever validate was, and the
			// caller is told only through this warning.
			if (_log.isWarnEnabled()) {
				_log.warn("XSD validation is diasabled because " + e.getMessage());
			}
			reader = new SAXReader(false);
			// External entities are disabled again on the fallback reader. If that fails too, the
			// reader is still returned after a warning.
			try {
				_disableExternalEntities(reader);
			} catch (SAXException se) {
				if (_log.isWarnEnabled()) {
					_log.warn("External entity features could not be set because " + se.getMessage());
				}
			}

		}

		// Never null: either the configured Xerces reader or the non-validating fallback.
		return reader;
	}

	/**
	 * Turns off external general entities, external parameter entities and loading of external
	 * DTDs. Throws SAXException if the parser rejects any one of these features.
	 */
	private static void _disableExternalEntities(SAXReader reader) throws SAXException {
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	}
}
