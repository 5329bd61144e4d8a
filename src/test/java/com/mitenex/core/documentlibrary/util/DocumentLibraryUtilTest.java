package com.mitenex.core.documentlibrary.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.http.DneHttpError;
import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.core.io.unsync.UnsyncByteArrayInputStream;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.remote.FileentryHttpInfo;
import com.mitenex.remote.FolderHttpInfo;
import com.mitenex.remote.FolderServiceHttp;
import com.mitenex.remote.FolderServiceRemoteFactory;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.apache.ftpserver.FtpServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DocumentLibraryUtilTest {

	/**
	 * Home directory for the FTP user, which JUnit removes after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FtpServer ftp;

	/**
	 * The last entry from addReadUpdateDelete, read by the tests for its company and file code.
	 */
	private FileentryHttpInfo file;

	@Before
	public void start() throws Exception {
		DlTestSupport.startPlatform();
	}

	@After
	public void stop() throws Exception {
		if (ftp != null) {
			ftp.stop();
		}
		// Resets the hook to BaseFileSystemHook and clears DLHookFactoryUtil's cached instance.
		DlTestSupport.useHook(BaseFileSystemHook.class);
	}

	/** add, read, update and delete a file entry through DocumentLibraryUtil and the hook in use */
	private String addReadUpdateDelete() throws Exception {
		FolderHttpInfo folder = DocumentLibraryUtil.getSysFolderByClass("DocumentLibraryUtilTest", "docs");
		file = new FileentryHttpInfo();
		file.setName("readme.txt");
		file.setFolderCode(folder.getFolderCode());
		// The returned entry carries the company and user from PrincipalThreadLocal, which
		// startPlatform set to a fresh company and tester.
		file = DocumentLibraryUtil.addFileentry(file, new UnsyncByteArrayInputStream("first".getBytes()));
		assertEquals(PrincipalThreadLocal.getCompany(), file.getCompanyCode());
		assertEquals("tester", file.getUserCode());

		Hook hook = DLHookFactoryUtil.getInstance();
		// The hook finds a file by company, the folder's crumb path and the name hookGetFileName
		// derives from the entry.
		String folderPath = DocumentLibraryUtil.getFoldersCrumbs(file.getFolderCode());
		String name = DocumentLibraryUtil.hookGetFileName(file);
		assertArrayEquals("first".getBytes(), hook.getFile(file.getCompanyCode(), folderPath, name));
		// the folder's listing names the stored file
		assertArrayEquals(new String[] {"/" + folderPath + "/" + name},
			hook.getFileNames(file.getCompanyCode(), "", folderPath));

		// Updates in place: the same name under the same folder now holds the new bytes.
		file = DocumentLibraryUtil.updateFileentry(file, new UnsyncByteArrayInputStream("second".getBytes()));
		assertArrayEquals("second".getBytes(), hook.getFile(file.getCompanyCode(), folderPath, name));

		// The URL is taken before the delete, while the entry still exists.
		String url = DocumentLibraryUtil.getDocUrl(file.getFileCode());
		DocumentLibraryUtil.deleteFileentry(file);
		assertFalse(hook.hasFile(file.getCompanyCode(), folderPath, name, "1.0"));
		assertNull(DocumentLibraryUtil.getFileEntryByKey(file.getFileCode()));
		return url;
	}

	@Test
	public void onDisk() throws Exception {
		String url = addReadUpdateDelete();
		// the disk hook's files are linked under the root URL
		assertTrue(url, url.startsWith("/document_library/" + file.getCompanyCode() + "/"));
		// The disk URL ends with the file code and the extension of readme.txt.
		assertTrue(url, url.endsWith("/" + file.getFileCode() + ".txt"));
	}

	@Test
	public void onFtp() throws Exception {
		// Server first, then the hook, so FTPHook finds a listening server at the configured host
		// and port.
		ftp = DlTestSupport.startFtp(tmp.getRoot());
		DlTestSupport.useHook(FTPHook.class);
		String url = addReadUpdateDelete();
		// An FTP file has no direct link and is served through /doc with its file code.
		assertEquals("/doc?id=" + file.getFileCode(), url);
	}

	@Test
	public void anErrorLookingUpANamedFolderGivesNull() throws Exception {
		// Keeps the real client so finally can restore it, since http is a static field that later
		// tests share.
		final FolderServiceHttp real = (FolderServiceHttp) DneBeanLocatorUtil.locate("folderServiceHttprc");
		Field http = FolderServiceRemoteFactory.class.getDeclaredField("http");
		http.setAccessible(true);
		http.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {FolderServiceHttp.class},
			new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					// Only getFolderByP_N for the name docs gets a response holding an error;
					// every other call reaches the real service.
					if (method.getName().equals("getFolderByP_N") && "docs".equals(args[1])) {
						DneHttpResponse<FolderHttpInfo> response = new DneHttpResponse<FolderHttpInfo>();
						response.setError(new DneHttpError());
						return response;
					}
					return method.invoke(real, args);
				}
			}));
		try {
			assertNull(DocumentLibraryUtil.getSysFolderByClass("DocumentLibraryUtilTest", "docs"));
		}
		finally {
			http.set(null, real);
		}
	}
}
