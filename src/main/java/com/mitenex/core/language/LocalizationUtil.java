/*
 * Picks one language's text from a multi-language XML value by trying the requested language, then
 * the default locale, then the first child. Input that is empty, lacks "<root", or fails to parse
 * is returned unchanged.
 */
package com.mitenex.core.language;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.util.Validator;
import com.mitenex.core.util.xml.SAXReaderUtil;

import java.io.StringReader;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * 多语言值的取值工具。多语言值是如下形式的XML：
 * <pre>
 * &lt;root default-locale="zh_CN"&gt;
 * 	&lt;Name language-id="zh_CN"&gt;名称&lt;/Name&gt;
 * 	&lt;Name language-id="en_US"&gt;Name&lt;/Name&gt;
 * &lt;/root&gt;
 * </pre>
 * 不是这种形式的值原样返回。
 */
public class LocalizationUtil {

	/**
	 * 取得指定语言的值，该语言没有值时取默认语言的值。
	 */
	public static String getLocalization(String xml, String requestedLanguageId) {
		return getLocalization(xml, requestedLanguageId, true);
	}

	/**
	 * 取得指定语言的值。该语言没有值时，useDefault为true取默认语言（default-locale，没有则第一个）的值，
	 * 否则返回空串。
	 */
	@SuppressWarnings("unchecked")
	public static String getLocalization(String xml, String requestedLanguageId, boolean useDefault) {
		// Skips XML parsing for plain values.
		if (Validator.isNull(xml) || xml.indexOf("<root") == -1) {
			return xml;
		}

		try {
			Document doc = SAXReaderUtil.read(new StringReader(xml));
			Element root = doc.getRootElement();
			List<Element> elements = root.elements();

			for (Element element : elements) {
				// Children without a language-id read as "", so they never match a non-empty
				// requested id.
				if (element.attributeValue("language-id", "").equals(requestedLanguageId)) {
					return element.getText();
				}
			}

			// An empty root returns "" even when useDefault is true.
			if (!useDefault || elements.isEmpty()) {
				return "";
			}

			String defaultLanguageId = root.attributeValue("default-locale", "");

			for (Element element : elements) {
				if (element.attributeValue("language-id", "").equals(defaultLanguageId)) {
					return element.getText();
				}
			}

			// Falls back to the first child when no child carries the default-locale id.
			return elements.get(0).getText();
		} catch (Exception e) {
			// A parse failure only logs a warning, and the raw input is returned.
			_log.warn("Not a localization xml: " + xml);

			return xml;
		}
	}

	private static Log _log = LogFactoryUtil.getLog(LocalizationUtil.class);
}
