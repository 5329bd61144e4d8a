/*
 * Runs tags that read from the platform against PlatformStandIn, with the remote clients wired
 * from spring-base.xml, and checks their return codes, request attributes and written output.
 * startPlatform runs once: it starts the platform, builds the Spring context, installs it as the
 * bean locator for the whole class and sets the thread's company; stopPlatform clears the company
 * and stops the platform. setUp gives each test a fresh request under /app preferring Locale.US, a
 * UTF-8 response and a page context; start runs a tag through doStartTag and doEndTag, and out
 * flushes the page writer and returns what was written. Each test adds its own data under company
 * c-tags.
 */
package com.mitenex.core.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitenex.core.bean.BeanLocatorImpl;
import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.documentlibrary.util.DocumentLibraryUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.taglib.fun.PermissionCheckTag;
import com.mitenex.core.taglib.fun.SetDynamicColsTag;
import com.mitenex.core.taglib.ui.ConfigTag;
import com.mitenex.core.taglib.ui.DocumentTag;
import com.mitenex.core.taglib.ui.ImageTag;
import com.mitenex.core.taglib.ui.TreeTag;
import com.mitenex.remote.ConfigHttpInfo;
import com.mitenex.remote.ConfigRemoteFactory;
import com.mitenex.remote.FileentryHttpInfo;
import com.mitenex.remote.FileentryServiceRemoteFactory;
import com.mitenex.remote.FolderHttpInfo;
import com.mitenex.remote.FolderServiceRemoteFactory;
import com.mitenex.remote.ImageHttpInfo;
import com.mitenex.remote.ImageRemoteFactory;
import com.mitenex.remote.MenuHttpInfo;
import com.mitenex.remote.MenuServiceRemoteFactory;
import com.mitenex.remote.PermissionServiceRemoteFactory;
import com.mitenex.remote.UserHttpInfo;
import com.mitenex.remote.UserServiceRemoteFactory;
import com.mitenex.stub.platform.PlatformStandIn;

import java.util.Locale;
import java.util.Map;

import javax.servlet.jsp.tagext.Tag;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * The tags that read permissions, configs, menus and file entries from the platform, against the
 * platform stand-in through the clients of spring-base.xml.
 */
public class PlatformTagsTest {

	/**
	 * Every record the tests add belongs to this company, and it is also the company set on the
	 * thread, so the tags' lookups find those records.
	 */
	private static final String COMPANY = "c-tags";

	private MockHttpServletRequest request;
	private MockHttpServletResponse response;
	private MockPageContext pageContext;

	@BeforeClass
	public static void startPlatform() throws Exception {
		PlatformStandIn.start();
		// The classpath*: prefix loads every spring-base.xml on the class path, not only the first
		// one found.
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("classpath*:spring-base.xml");
		// The tags find the remote clients through this locator, so it must be installed before
		// any tag runs.
		DneBeanLocatorUtil.setBeanLocator(new BeanLocatorImpl(PlatformTagsTest.class.getClassLoader(), ctx));
		PrincipalThreadLocal.setCompany(COMPANY);
	}

	@AfterClass
	public static void stopPlatform() {
		PrincipalThreadLocal.setCompany(null);
		PlatformStandIn.stop();
	}

	@Before
	public void setUp() {
		request = new MockHttpServletRequest();
		request.setContextPath("/app");
		request.addPreferredLocale(Locale.US);
		response = new MockHttpServletResponse();
		// UTF-8 so non-ASCII output, such as the Chinese config name, reads back unchanged from
		// getContentAsString.
		response.setCharacterEncoding("UTF-8");
		pageContext = new MockPageContext(new MockServletContext(), request, response);
	}

	/**
	 * Returns doStartTag's result so a test can check whether the body would be evaluated;
	 * doEndTag is still called, as a container would.
	 */
	private int start(Tag tag) throws Exception {
		tag.setPageContext(pageContext);
		int result = tag.doStartTag();
		tag.doEndTag();
		return result;
	}

	/**
	 * The page writer buffers, so output reaches the response only after flush.
	 */
	private String out() throws Exception {
		pageContext.getOut().flush();
		return response.getContentAsString();
	}

	@Test
	public void permissionCheckShowsTheBodyOnlyWhenGranted() throws Exception {
		UserHttpInfo user = new UserHttpInfo();
		user.setCompanyCode(COMPANY);
		user.setLoginname("tags");
		// The stored copy returned by addUser carries the user code that the permission is later
		// granted to, and it is that copy which goes into the session.
		user = UserServiceRemoteFactory.addUser(user).getHttpInfo();
		request.getSession().setAttribute("WEB_USER", user);
		PermissionCheckTag check = new PermissionCheckTag();
		check.setResourceName("com.mitenex.Order");
		check.setActionId("EDIT");
		check.setPrimKey("O1");

		// Before any permission exists the tag must skip its body; after EDIT on O1 is granted to
		// this user, the same tag instance includes it.
		assertEquals(Tag.SKIP_BODY, start(check));
		PermissionServiceRemoteFactory.assignUserPermission(COMPANY, "com.mitenex.Order", 1, "O1", null, "EDIT", user.getUserCode());
		assertEquals(Tag.EVAL_BODY_INCLUDE, start(check));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void configsLocalized() throws Exception {
		ConfigHttpInfo config = new ConfigHttpInfo();
		config.setCompanyCode(COMPANY);
		// The config is found by dyna.cols. followed by the class name, here java.util.Locale,
		// which is the class handed to SetDynamicColsTag.
		config.setName("dyna.cols." + Locale.class.getName());
		config.setSection("bakstr1");
		// One name per language: en_US gives Colour for the request's US locale, zh_CN gives the
		// Chinese name when Locale.CHINA is asked for.
		config.setValue("<root default-locale=\"zh_CN\"><Name language-id=\"zh_CN\">颜色</Name><Name language-id=\"en_US\">Colour</Name></root>");
		ConfigRemoteFactory.addConfig(config);

		SetDynamicColsTag cols = new SetDynamicColsTag();
		cols.setClazz(Locale.class);
		cols.setVar("cols");
		start(cols);
		// The tag stores a map from section to localized name under its var; bakstr1 maps to
		// Colour because the request prefers Locale.US.
		assertEquals("Colour", ((Map<String, String>) request.getAttribute("cols")).get("bakstr1"));

		ConfigTag tag = new ConfigTag();
		tag.setName(config.getName());
		tag.setSection("bakstr1");
		// The explicit locale takes precedence over the request's US locale, so the Chinese text
		// is written.
		tag.setLocale(Locale.CHINA);
		start(tag);
		assertEquals("颜色", out());
	}

	@Test
	public void menuTrees() throws Exception {
		MenuHttpInfo app = new MenuHttpInfo();
		app.setCompanyCode(COMPANY);
		app.setName("app");
		app = MenuServiceRemoteFactory.addMenu(app).getHttpInfo();
		MenuHttpInfo users = new MenuHttpInfo();
		users.setCompanyCode(COMPANY);
		users.setName("users");
		// users hangs under app, so the tree must nest it in app's ChildNodes.
		users.setParentCode(app.getMenuCode());
		users = MenuServiceRemoteFactory.addMenu(users).getHttpInfo();
		request.getSession().setAttribute("WEB_USER", new UserHttpInfo());

		TreeTag tree = new TreeTag();
		// The tree reads its nodes from the bean named menuServiceHttprc, looked up through the
		// locator set in startPlatform.
		tree.setService("menuServiceHttprc");
		start(tree);
		assertTrue(request.getAttribute("data").toString(), request.getAttribute("data").toString()
				.contains("\"ChildNodes\":[{\"id\":\"" + users.getCode() + "\",\"text\":\"users\""));
	}

	@Test
	public void documentAndImageLinks() throws Exception {
		FolderHttpInfo folder = new FolderHttpInfo();
		folder.setCompanyCode(COMPANY);
		folder.setName("docs");
		folder.setParentCode(FolderServiceRemoteFactory.getRoot(COMPANY).getCode());
		FileentryHttpInfo file = new FileentryHttpInfo();
		file.setFolderCode(FolderServiceRemoteFactory.addFolder(folder).getHttpInfo().getCode());
		// Angle brackets in the name check that the link text is escaped to &lt; and &gt;.
		file.setName("a<b>.txt");
		file.setCompanyCode(COMPANY);
		String id = FileentryServiceRemoteFactory.addFileentry(file).getHttpInfo().getFileCode();
		DocumentTag doc = new DocumentTag();
		doc.setDocId(id);
		ImageHttpInfo image = new ImageHttpInfo();
		image.setCompanyCode(COMPANY);
		image.setUrl("img/a.png");
		ImageTag img = new ImageTag();
		img.setImageId(ImageRemoteFactory.addImage(image).getHttpInfo().getImageCode());
		img.setWidth(20);
		// An apostrophe and a less-than sign check escaping inside the single-quoted alt
		// attribute: ' becomes &#39; and < becomes &lt;.
		img.setAlt("O'Brien <3");
		ImageHttpInfo remote = new ImageHttpInfo();
		remote.setCompanyCode(COMPANY);
		// An absolute URL is written unchanged, whereas the relative img/a.png gets the /app
		// context path in front.
		remote.setUrl("https://cdn.example.com/b.png");
		ImageTag remoteImg = new ImageTag();
		remoteImg.setImageId(ImageRemoteFactory.addImage(remote).getHttpInfo().getImageCode());

		start(doc);
		start(img);
		start(remoteImg);

		// The three tags write into one page writer in order, so the output is their
		// concatenation; width 20 is written as 20px, and the remote image has no width or alt.
		assertEquals("<a href=\"/app" + DocumentLibraryUtil.getDocUrl(id) + "\">a&lt;b&gt;.txt</a><img src='/app/img/a.png'  width='20px'  alt='O&#39;Brien &lt;3' />"
				+ "<img src='https://cdn.example.com/b.png' />", out());
	}
}
