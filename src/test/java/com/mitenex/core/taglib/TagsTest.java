/*
 * Renders the tags that need no platform with Spring mock objects and an XWork action context,
 * checking the attributes they put on the request, the pages they include and the HTML they write.
 * setUp makes a fresh request preferring Locale.US, a response and page context, and sets up XWork
 * with the action context locale set to US; tearDown undoes the XWork setup. render passes a tag
 * through doStartTag and doEndTag, flushes the page writer and returns the response content so
 * far. The response lives for a whole test, so included URLs and written output accumulate across
 * renders, and the assertions count on that.
 */
package com.mitenex.core.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitenex.core.taglib.fun.CompanyTag;
import com.mitenex.core.taglib.fun.FilterMultiSelectTag;
import com.mitenex.core.taglib.fun.RichEditorTag;
import com.mitenex.core.taglib.ui.AssociateTag;
import com.mitenex.core.taglib.ui.CaptchaTag;
import com.mitenex.core.taglib.ui.FlatTreeTag;
import com.mitenex.core.taglib.ui.FloatingLayerTag;
import com.mitenex.core.taglib.ui.LanguageTag;
import com.mitenex.core.taglib.ui.LanguageTxtTag;
import com.mitenex.core.taglib.ui.LanguageValTag;
import com.mitenex.core.taglib.ui.MenuCurmbsTag;
import com.mitenex.core.taglib.ui.ParseJSONTag;
import com.mitenex.core.taglib.ui.TabsTag;
import com.mitenex.core.taglib.ui.ToggleTag;
import com.mitenex.core.taglib.ui.TreeTag;
import com.mitenex.remote.FolderHttpInfo;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.config.ConfigurationManager;
import com.opensymphony.xwork2.util.XWorkTestCaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.jsp.tagext.Tag;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class TagsTest {

	private MockHttpServletRequest request;
	private MockHttpServletResponse response;
	private MockPageContext pageContext;
	/**
	 * Kept so tearDown can release exactly what XWorkTestCaseHelper.setUp created.
	 */
	private ConfigurationManager configurationManager;

	@Before
	public void setUp() throws Exception {
		request = new MockHttpServletRequest();
		request.addPreferredLocale(Locale.US);
		response = new MockHttpServletResponse();
		pageContext = new MockPageContext(new MockServletContext(), request, response);
		configurationManager = XWorkTestCaseHelper.setUp();
		// Tags that read the locale from the XWork action context see en_US, matching the
		// request's preferred locale.
		ActionContext.getContext().setLocale(Locale.US);
	}

	@After
	public void tearDown() throws Exception {
		XWorkTestCaseHelper.tearDown(configurationManager);
	}

	/**
	 * Returns the whole response content so far, not only this tag's part.
	 */
	private String render(Tag tag) throws Exception {
		tag.setPageContext(pageContext);
		tag.doStartTag();
		tag.doEndTag();
		pageContext.getOut().flush();
		return response.getContentAsString();
	}

	/**
	 * The tests give left and right in nested-set order: a node's bounds enclose those of every
	 * node below it, e.g. r (1,8) holds a (2,5), which holds a1 (3,4).
	 */
	static FolderHttpInfo node(String code, String name, String parent, int level, int left, int right) {
		FolderHttpInfo node = new FolderHttpInfo();
		node.setFolderCode(code);
		node.setName(name);
		node.setParentCode(parent);
		node.setLevel(level);
		node.setLeftnode(left);
		node.setRightnode(right);
		return node;
	}

	/**
	 * Each tag that includes a view puts its data in the request and includes its own page.
	 */
	@Test
	public void includingTagsSetAttributesAndIncludeTheirView() throws Exception {
		FilterMultiSelectTag multi = new FilterMultiSelectTag();
		multi.setId("sel");
		RichEditorTag editor = new RichEditorTag();
		editor.setTextareaId("content");
		AssociateTag associate = new AssociateTag();
		associate.setElementId("user");
		associate.setIdentifiers("a,b");
		associate.setActions("A.action,B.action");
		FloatingLayerTag layer = new FloatingLayerTag();
		layer.setAction("Layer.action");
		ToggleTag toggle = new ToggleTag();
		toggle.setToggleId("box");
		toggle.setHide(true);
		LanguageTxtTag txt = new LanguageTxtTag();
		txt.setKey("name");

		// The two arrays line up by index, and each render adds one include to the shared
		// response, so the i-th included URL belongs to the i-th tag.
		Tag[] tags = { new CompanyTag(), multi, editor, associate, new CaptchaTag(), layer, new LanguageTag(), txt, new MenuCurmbsTag(), toggle };
		String[] views = { "fun/company/company", "fun/filter/multiselect", "fun/editor/editor", "ui/associate/associate", "ui/captcha/captcha",
				"ui/floatinglayer/layer", "ui/language/language", "ui/language/txt", "ui/menucurmbs/curmbs", "ui/toggle/toggle" };
		for (int i = 0; i < tags.length; i++) {
			render(tags[i]);
			assertEquals("/pages/taglib/" + views[i] + ".jsp", response.getIncludedUrls().get(i));
		}
		assertEquals("user", request.getAttribute("id"));
		assertEquals("content", request.getAttribute("textareaId"));
		// Identifiers and actions are split on commas and paired by position: a with A.action, b
		// with B.action.
		assertEquals("[{\"ident\":\"a\",\"action\":\"A.action\"},{\"ident\":\"b\",\"action\":\"B.action\"}]", request.getAttribute("arr").toString());
		assertEquals("Layer.action", request.getAttribute("action"));
		assertEquals(Boolean.TRUE, request.getAttribute("hide"));
		assertEquals("en_US", request.getAttribute("currentLanguageId"));
		// firstName holds the message key itself, not text looked up for it.
		assertEquals("your.current.position", request.getAttribute("firstName"));
	}

	/**
	 * TreeTag turns the nodes into nested JSON; selected codes are checked and their ancestors
	 * expanded.
	 */
	@Test
	public void treeData() throws Exception {
		List<FolderHttpInfo> nodes = new ArrayList<FolderHttpInfo>();
		nodes.add(node("r", "Root", null, 1, 1, 8));
		// a's name is localized XML; with the US locale the tree shows A.
		nodes.add(node("a", "<root default-locale=\"zh_CN\"><Name language-id=\"zh_CN\">甲</Name><Name language-id=\"en_US\">A</Name></root>", "r", 2, 2, 5));
		nodes.add(node("a1", "A1", "a", 3, 3, 4));
		nodes.add(node("b", "B", "r", 2, 6, 7));
		TreeTag tree = new TreeTag();
		tree.setTreeId("t");
		tree.setNodes(nodes);
		tree.setShowcheck(true);
		// Selecting a1 checks it and expands its ancestor a, while b, outside that branch, stays
		// at checkstate 0.
		tree.setSelvals(new String[] { "a1" });

		render(tree);

		JSONObject root = ((JSONArray) request.getAttribute("data")).getJSONObject(0);
		JSONObject a = root.getJSONArray("ChildNodes").getJSONObject(0);
		assertEquals("A", a.getString("text"));
		assertEquals(1, a.getInt("isexpand"));
		assertEquals(1, a.getJSONArray("ChildNodes").getJSONObject(0).getInt("checkstate"));
		assertEquals(0, root.getJSONArray("ChildNodes").getJSONObject(1).getInt("checkstate"));
		assertEquals("/pages/taglib/ui/tree/tree.jsp", response.getIncludedUrl());

		FlatTreeTag flat = new FlatTreeTag();
		nodes = new ArrayList<FolderHttpInfo>();
		nodes.add(node("r", "Root", null, 1, 1, 4));
		nodes.add(node("a", "A", "r", 2, 2, 3));
		flat.setNodes(nodes);
		render(flat);
		assertEquals("Root", ((JSONObject) request.getAttribute("root")).getString("text"));
		// The flat tree puts the root node by itself under root and only the nodes below it in
		// data, each with its code as both id and value.
		assertEquals("[{\"id\":\"a\",\"text\":\"A\",\"value\":\"a\"}]", request.getAttribute("data").toString());

		// no visible node: nothing is rendered
		int included = response.getIncludedUrls().size();
		// Comparing the include count before and after shows the empty list adds no include.
		flat.setNodes(new ArrayList<FolderHttpInfo>());
		render(flat);
		assertEquals(included, response.getIncludedUrls().size());
	}

	@Test
	public void tagsWritingHtml() throws Exception {
		TabsTag tabs = new TabsTag();
		tabs.setNames("one,two");
		tabs.setHrefs("a.action,b.action?x=1");
		// With current set to two, that tab is active and links to #, while the first tab links to
		// its action under /app with tab=one appended.
		tabs.setCurrent("two");
		request.setContextPath("/app");
		String html = render(tabs);
		assertTrue(html, html.startsWith("<ul class='nav nav-tabs'><li class=\"\""));
		assertTrue(html, html.contains("<a href=\"/app/a.action?tab=one\" onclick=\"void(0)\"/>one</a></li><li class=\"active\""));
		assertTrue(html, html.endsWith("<a href=\"#\" />two</a></li></ul>"));

		LanguageValTag val = new LanguageValTag();
		val.setValue("<root><Name language-id=\"en_US\">Hello</Name></root>");
		ParseJSONTag json = new ParseJSONTag();
		json.setJsonStr("{\"k\":\"v\"}");
		json.setKey("k");
		render(val);
		// Output keeps accumulating: render(val) writes Hello after the tabs' list, and each json
		// render appends k's value, first v and then 5.
		assertTrue(render(json).endsWith("</ul>Hellov"));
		json.setJsonStr("{\"k\":5}");
		assertTrue(render(json).endsWith("</ul>Hellov5"));
	}
}
