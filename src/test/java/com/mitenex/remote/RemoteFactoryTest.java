package com.mitenex.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mitenex.core.bean.BeanLocatorImpl;
import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.stub.platform.PlatformStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The eleven remote factories, each through its *Httprc client from spring-base.xml, against the
 * platform stand-in started on this machine: a record stored and read back per factory.
 */
public class RemoteFactoryTest {

	static final String COMPANY = "c-remote";

	@BeforeClass
	public static void startPlatform() throws Exception {
		PlatformStandIn.start();
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("classpath*:spring-base.xml");
		DneBeanLocatorUtil.setBeanLocator(new BeanLocatorImpl(RemoteFactoryTest.class.getClassLoader(), ctx));
	}

	@AfterClass
	public static void stopPlatform() {
		PlatformStandIn.stop();
	}

	@Test
	public void config() {
		ConfigHttpInfo c = new ConfigHttpInfo();
		c.setCompanyCode(COMPANY);
		c.setName("dyna.cols.page");
		c.setSection("title");
		c.setValue("<root><zh_CN>标题</zh_CN></root>");
		String code = ConfigRemoteFactory.addConfig(c).getHttpInfo().getConfigCode();
		assertNotNull(code);
		List<ConfigHttpInfo> found = ConfigRemoteFactory.findConfigsByName(COMPANY, "dyna.cols.page").getHttpInfoList();
		assertEquals(1, found.size());
		assertEquals("title", found.get(0).getSection());
		ConfigHttpInfo one = ConfigRemoteFactory.getConfigsByNameAndSection(COMPANY, "dyna.cols.page", "title").getHttpInfo();
		assertEquals("<root><zh_CN>标题</zh_CN></root>", one.getValue());
		assertEquals(1, ConfigRemoteFactory.deleteConfigsByName(COMPANY, "dyna.cols.page").getIntResult());
		assertNotNull(ConfigRemoteFactory.getConfigByKey(code).getError());
	}

	@Test
	public void menuTree() {
		MenuHttpInfo root = MenuServiceRemoteFactory.getRoot(COMPANY);
		MenuHttpInfo app = new MenuHttpInfo();
		app.setCompanyCode(COMPANY);
		app.setName("app");
		app.setAppCode("APP-X");
		app = MenuServiceRemoteFactory.addMenu(app).getHttpInfo();
		MenuHttpInfo user = new MenuHttpInfo();
		user.setCompanyCode(COMPANY);
		user.setName("users");
		user.setAppCode("APP-X");
		user.setParentCode(app.getMenuCode());
		user.setActionName("/app/admin/User.action");
		MenuServiceRemoteFactory.addMenu(user);

		MenuHttpInfo found = MenuServiceRemoteFactory.getMenuByActionName(COMPANY, "/app/admin/User.action").getHttpInfo();
		assertEquals("users", found.getName());
		assertEquals(Integer.valueOf(3), found.getLevel());
		assertEquals(Short.valueOf((short) 0), found.getStatus());
		List<MenuHttpInfo> crumbs = MenuServiceRemoteFactory.getMenusCrumbs(found).getHttpInfoList();
		assertEquals(Arrays.asList(root.getCode(), app.getCode(), found.getCode()), codes(crumbs));
		MenuHttpInfo newRoot = MenuServiceRemoteFactory.getTreeNodeById(root.getMenuCode());
		assertEquals(Integer.valueOf(1), newRoot.getLeftNode());
		assertEquals(Integer.valueOf(6), newRoot.getRightNode());
		assertEquals(1, MenuServiceRemoteFactory.getTreeNodesByU_P_EL(null, root.getMenuCode(), 2, COMPANY)
				.getHttpInfoList().size());
		assertEquals(2, MenuServiceRemoteFactory.findMenusByCompanyIdAndAppId(COMPANY, "APP-X", null).getHttpInfoList()
				.size());
	}

	@Test
	public void orgTree() {
		OrgHttpInfo head = new OrgHttpInfo();
		head.setName("head");
		head.setOrgNo("001");
		head = OrgRemoteFactory.addOrg(COMPANY, "admin", head).getHttpInfo();
		OrgHttpInfo branch = new OrgHttpInfo();
		branch.setName("branch");
		branch.setOrgNo("002");
		branch.setParentCode(head.getOrgCode());
		OrgRemoteFactory.addOrg(COMPANY, "admin", branch);

		assertEquals("branch", OrgRemoteFactory.getOrgByNo("admin", COMPANY, "002").getHttpInfo().getName());
		List<OrgHttpInfo> under = OrgRemoteFactory.getTreeNodesByU_P_EL("admin", head.getOrgCode(), null, COMPANY)
				.getHttpInfoList();
		assertEquals(1, under.size());
		assertEquals(head.getOrgCode(), under.get(0).getParentCode());
	}

	@Test
	public void user() {
		String userCode = addUser("zhang");
		assertEquals(userCode, UserServiceRemoteFactory.getUserByLoginName(COMPANY, "zhang").getHttpInfo().getUserCode());
		assertEquals("San", UserServiceRemoteFactory.getUserByKey(userCode).getHttpInfo().getFirstname());
	}

	@Test
	public void role() {
		String roleCode = addRole("reader");
		assertEquals(roleCode, RoleRemoteFactory.getRoleByName(COMPANY, "reader").getHttpInfo().getRoleCode());
		assertEquals("reader", RoleRemoteFactory.getRoleByKey(roleCode).getHttpInfo().getName());
	}

	@Test
	public void userRole() {
		String userCode = addUser("li");
		String roleCode = addRole("writer");
		UserRoleRemoteFactory.addUsersRole(userRole(userCode, roleCode));
		assertEquals(roleCode, UserRoleRemoteFactory.getUsersRolesByUserId(userCode).getHttpInfoList().get(0).getRoleCode());
		assertEquals("writer", RoleRemoteFactory.findRolesByUserId(COMPANY, userCode).getHttpInfoList().get(0).getName());
	}

	@Test
	public void permissionThroughRole() {
		String userCode = addUser("wang");
		String roleCode = addRole("editor");
		UserRoleRemoteFactory.addUsersRole(userRole(userCode, roleCode));
		String menu = "com.mitenex.platform.menu.pojo.MenuInfo";
		assertFalse(PermissionServiceRemoteFactory.hasUserPermission(COMPANY, userCode, menu, "VIEW", 3, "M1", null)
				.getBoolResult());
		PermissionServiceRemoteFactory.assignRolePermission(COMPANY, menu, 3, "M1", null, "VIEW", roleCode);
		assertTrue(PermissionServiceRemoteFactory.hasUserPermission(COMPANY, userCode, menu, "VIEW", 3, "M1", null)
				.getBoolResult());
		assertFalse(PermissionServiceRemoteFactory.hasUserPermission(COMPANY, userCode, menu, "VIEW", 3, "M2", null)
				.getBoolResult());
		assertEquals(roleCode, PermissionServiceRemoteFactory.findRolePermission(COMPANY, menu, 3, "M1", null, "VIEW",
				roleCode).getHttpInfo().getRoleCode());
		assertFalse(PermissionServiceRemoteFactory.isSuperAdmin(COMPANY, userCode).getBoolResult());
	}

	@Test
	public void log() {
		LogHttpInfo l = LogServiceRemoteFactory.writeLog("admin", "ok", "UserAction.list", 12L, COMPANY).getHttpInfo();
		LogHttpInfo read = LogServiceRemoteFactory.getLogByKey(l.getLogCode()).getHttpInfo();
		assertEquals("UserAction.list", read.getTarget());
		assertEquals(Long.valueOf(12), read.getConsumetime());
	}

	@Test
	public void folder() {
		FolderHttpInfo root = FolderServiceRemoteFactory.getRoot(COMPANY);
		FolderHttpInfo docs = addFolder(root, "docs");
		assertEquals(docs.getFolderCode(), FolderServiceRemoteFactory.getFolderByP_N(root.getFolderCode(), "docs")
				.getHttpInfo().getFolderCode());
		FolderHttpInfo sub = addFolder(docs, "sub");
		assertEquals(Integer.valueOf(3), sub.getLevel());
		assertEquals(3, FolderServiceRemoteFactory.getFolderCurmbs(sub.getFolderCode()).getHttpInfoList().size());
	}

	@Test
	public void fileentry() {
		FileentryHttpInfo f = new FileentryHttpInfo();
		f.setName("a.txt");
		f.setFolderCode("F-files");
		String fileCode = FileentryServiceRemoteFactory.addFileentry(f).getHttpInfo().getFileCode();
		assertEquals(Integer.valueOf(1), FileentryServiceRemoteFactory.addReadCount(fileCode).getHttpInfo().getReadcount());
		assertEquals("a.txt", FileentryServiceRemoteFactory.getFileentryByKey(fileCode).getHttpInfo().getName());
		assertEquals(1, FileentryServiceRemoteFactory.findFileentriesByFolderCode("F-files").getHttpInfoList().size());
	}

	@Test
	public void image() {
		ImageHttpInfo img = new ImageHttpInfo();
		img.setName("p.png");
		img.setCon(new byte[] { 1, 2, 3 });
		String imageCode = ImageRemoteFactory.addImage(img).getHttpInfo().getImageCode();
		ImageHttpInfo thumb = new ImageHttpInfo();
		thumb.setPrimitiveimageCode(imageCode);
		ImageRemoteFactory.addImage(thumb);
		assertEquals(3, ImageRemoteFactory.getImageByKey(imageCode).getHttpInfo().getCon().length);
		assertEquals(1, ImageRemoteFactory.getImageByPrimitive(imageCode).getHttpInfoList().size());
		// an empty answer reaches the caller as an empty list, as TreeAction and DocumentMgtBizImp loop over it
		assertTrue(ImageRemoteFactory.getImageByPrimitive(thumb.getImageCode() + "-none").getHttpInfoList().isEmpty());
	}

	@Test
	public void unknownKeyComesBackAsError() {
		DneHttpResponse<UserHttpInfo> r = UserServiceRemoteFactory.getUserByKey("no-such-user");
		assertNull(r.getHttpInfo());
		assertEquals("NOT_FOUND", r.getError().getErrorCode());
	}

	private static String addUser(String login) {
		UserHttpInfo u = new UserHttpInfo();
		u.setCompanyCode(COMPANY);
		u.setLoginname(login);
		u.setFirstname("San");
		return UserServiceRemoteFactory.addUser(u).getHttpInfo().getUserCode();
	}

	private static String addRole(String name) {
		RoleHttpInfo r = new RoleHttpInfo();
		r.setCompanyCode(COMPANY);
		r.setName(name);
		return RoleRemoteFactory.addRole(r).getHttpInfo().getRoleCode();
	}

	private static UserRoleHttpInfo userRole(String userCode, String roleCode) {
		UserRoleHttpInfo ur = new UserRoleHttpInfo();
		ur.setCompanyCode(COMPANY);
		ur.setUserCode(userCode);
		ur.setRoleCode(roleCode);
		return ur;
	}

	private static FolderHttpInfo addFolder(FolderHttpInfo parent, String name) {
		FolderHttpInfo f = new FolderHttpInfo();
		f.setCompanyCode(COMPANY);
		f.setName(name);
		f.setParentCode(parent.getFolderCode());
		return FolderServiceRemoteFactory.addFolder(f).getHttpInfo();
	}

	private static List<String> codes(List<MenuHttpInfo> menus) {
		List<String> list = new ArrayList<String>();
		for (MenuHttpInfo m : menus) {
			list.add(m.getCode());
		}
		return list;
	}
}
