/*
 * Drives the document manager actions through the Struts action proxy with a mock request and
 * response: browse, add a folder, upload a file and an image, list, delete, rename and remove the
 * folder. Before each call, run() resets the request and response, signs in user u1 through the
 * session and sets the parameters. It also keeps the action so its vo can be read afterwards. The
 * show and delete calls return no result name and answer in JSON, which json() parses. The test
 * uses a fresh company so its root folder is new.
 */
package com.mitenex.core.documentlibrary.action;

import com.mitenex.core.action.DneActionTestCase;
import com.mitenex.core.file.FileUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.remote.FolderHttpInfo;
import com.mitenex.remote.FolderServiceRemoteFactory;
import com.mitenex.remote.UserHttpInfo;
import com.mitenex.stub.platform.PlatformStandIn;

import com.opensymphony.xwork2.ActionProxy;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The CKEditor browser's calls, each through the Struts stack as DocumentMgt!method.action.
 */
public class DocumentMgtActionTest extends DneActionTestCase {

	/**
	 * Scratch directory for the upload files, made in setUp and removed in tearDown.
	 */
	private File dir;

	private DocumentMgtAction action;

	@Override
	protected void setUp() throws Exception {
		PlatformStandIn.start();
		super.setUp();
		// createTempFile yields a unique path; deleting that file and making a directory at the
		// same path gives a fresh scratch directory.
		dir = File.createTempFile("dmtest", "");
		dir.delete();
		dir.mkdirs();
	}

	@Override
	protected void tearDown() throws Exception {
		FileUtil.deltree(dir);
		super.tearDown();
	}

	/** Runs one method with the given parameters (Files as Struts' upload puts them); returns its result. */
	private String run(String method, Object... params) throws Exception {
		// Parameters and response are reset, so one call's input or JSON output never carries into
		// the next.
		request.removeAllParameters();
		response = new MockHttpServletResponse();
		ActionProxy proxy = getActionProxy("/DocumentMgt!" + method + ".action");
		UserHttpInfo user = new UserHttpInfo();
		user.setUserCode("u1");
		// The action reads the signed-in user from the session's WEB_USER; the new folder's
		// createBy of u1 bears this out.
		request.getSession().setAttribute("WEB_USER", user);
		Map<String, Object> parameters = proxy.getInvocation().getInvocationContext().getParameters();
		// params alternate name and value, so its length must be even; each value is wrapped in a
		// one-element File[] or String[].
		for (int i = 0; i < params.length; i += 2) {
			Object value = params[i + 1];
			parameters.put((String) params[i], value instanceof File ?
				new File[] {(File) value} : new String[] {(String) value});
		}
		// Kept before execute so the test can read the action's vo afterwards.
		action = (DocumentMgtAction) proxy.getAction();
		return proxy.execute();
	}

	private JSONObject json() throws Exception {
		return JSONObject.fromObject(response.getContentAsString());
	}

	public void testBrowseAddFolderUploadShowAndDelete() throws Exception {
		PrincipalThreadLocal.setCompany("dm" + System.nanoTime());
		assertEquals("success", run("ajaxBrowse"));
		// Browsing fills vo.folderId with the company's root folder, the parent for the new folder
		// below.
		String root = action.getVo().getFolderId();

		assertEquals("success", run("ajaxAddSubFolder", "vo.folderId", root, "vo.folderName", "docs"));
		FolderHttpInfo docs = FolderServiceRemoteFactory.getFolderByP_N(root, "docs").getHttpInfo();
		assertEquals("u1", docs.getCreateBy());
		// Without vo.folderName, adding a subfolder answers error.
		assertEquals("error", run("ajaxAddSubFolder", "vo.folderId", root));

		File text = new File(dir, "upload_1.tmp");
		// Nine bytes, the size the listing reports below.
		FileUtil.write(text.getPath(), "some text");
		assertEquals("success", run("ajaxUploadFile", "vo.folderId", docs.getFolderCode(),
			"vo.upload", text, "vo.uploadFileName", "notes.txt", "vo.uploadContentType", "text/plain"));
		File png = new File(dir, "upload_2.tmp");
		// A blank 40 by 30 PNG, so the listing can report its width and height.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		assertEquals("success", run("ajaxUploadImage", "vo.folderId", docs.getFolderCode(),
			"vo.upload", png, "vo.uploadFileName", "pic.png", "vo.uploadContentType", "image/png"));

		assertNull(run("ajaxShowFolder", "vo.folderId", docs.getFolderCode()));
		JSONObject shown = json();
		assertEquals(0, shown.getInt("st"));
		// The crumb path ends with ->docs, the folder's name after its parent's; the full path is
		// the failure message.
		assertTrue(shown.getString("curmbs"), shown.getString("curmbs").endsWith("->docs"));
		JSONObject file = shown.getJSONArray("fileArray").getJSONObject(0);
		assertEquals("notes.txt", file.getString("name"));
		assertEquals(9, file.getInt("size"));
		JSONObject image = shown.getJSONArray("imageArray").getJSONObject(0);
		assertEquals(40, image.getInt("width"));
		assertEquals(30, image.getInt("height"));

		assertNull(run("ajaxDelFile", "vo.fileId", file.getString("id")));
		assertEquals(0, json().getInt("st"));
		assertNull(run("ajaxDelImage", "vo.fileId", image.getString("id")));
		assertEquals(0, json().getInt("st"));
		run("ajaxShowFolder", "vo.folderId", docs.getFolderCode());
		// Both lists are empty once the file and the image are deleted.
		assertEquals(new JSONArray(), json().getJSONArray("fileArray"));
		assertEquals(new JSONArray(), json().getJSONArray("imageArray"));

		assertEquals("success", run("ajaxRenameSubFolder", "vo.folderId", docs.getFolderCode(), "vo.folderName", "papers"));
		assertEquals("papers", FolderServiceRemoteFactory.getFolderByKey(docs.getFolderCode()).getHttpInfo().getName());
		assertEquals("success", run("ajaxDelSubFolder", "vo.folderId", docs.getFolderCode()));
		// After removal the folder lookup returns no info.
		assertNull(FolderServiceRemoteFactory.getFolderByKey(docs.getFolderCode()).getHttpInfo());
	}
}
