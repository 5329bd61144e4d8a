/*
 * Stores the ten bytes "0123456789" in a system folder through DocumentLibraryUtil. It then calls
 * FileServlet.service directly with mock requests built by get, which adds the id parameter and an
 * optional RANGE header. The checks cover whole-file and ranged answers: content, type,
 * disposition, lengths, status 206, Content-Range, and 416 for a range that starts at the file
 * length. After that come the read count and two 404 cases, an unknown id and an entry with no
 * stored bytes.
 */
package com.mitenex.core.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitenex.core.documentlibrary.util.DlTestSupport;
import com.mitenex.core.documentlibrary.util.DocumentLibraryUtil;
import com.mitenex.core.io.unsync.UnsyncByteArrayInputStream;
import com.mitenex.remote.FileentryHttpInfo;
import com.mitenex.remote.FileentryServiceRemoteFactory;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class FileServletTest {

	private MockHttpServletResponse get(String id, String range) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/doc");
		request.addParameter("id", id);
		if (range != null) {
			request.addHeader("RANGE", range);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		new FileServlet().service(request, response);
		return response;
	}

	@Test
	public void servesTheWholeFileAndARange() throws Exception {
		DlTestSupport.startPlatform();
		FileentryHttpInfo file = new FileentryHttpInfo();
		file.setName("digits.txt");
		file.setSize(10L);
		file.setFolderCode(DocumentLibraryUtil.getSysFolderByClass("FileServletTest").getFolderCode());
		file = DocumentLibraryUtil.addFileentry(file, new UnsyncByteArrayInputStream("0123456789".getBytes()));

		MockHttpServletResponse whole = get(file.getFileCode(), null);
		assertEquals("0123456789", whole.getContentAsString());
		assertEquals("text/plain", whole.getContentType());
		assertTrue(String.valueOf(whole.getHeader("Content-Disposition")).contains("digits.txt"));

		// Both ends of a byte range are inclusive, so 2-5 covers offsets 2, 3, 4 and 5: the 4
		// bytes "2345".
		MockHttpServletResponse part = get(file.getFileCode(), "bytes=2-5");
		assertEquals("2345", part.getContentAsString());
		assertEquals(4, part.getContentLength());
		// a range past the end is cut at the end of the file
		assertEquals("89", get(file.getFileCode(), "bytes=8-20").getContentAsString());
		// an open range: the rest of the file, with its own length
		MockHttpServletResponse rest = get(file.getFileCode(), "bytes=7-");
		assertEquals("789", rest.getContentAsString());
		assertEquals(3, rest.getContentLength());

		// Four GETs have run by this point (whole, 2-5, 8-20 and 7-), so the read count is 4. The
		// requests made after this line are not counted.
		assertEquals(Integer.valueOf(4), DocumentLibraryUtil.getFileEntryByKey(file.getFileCode()).getReadcount());

		// a range answers 206 with the part it sends; a suffix range is the end of the file
		assertEquals(206, part.getStatus());
		assertEquals("bytes 2-5/10", part.getHeader("Content-Range"));
		assertEquals("bytes 7-9/10", rest.getHeader("Content-Range"));
		// A suffix range of -3 means the last three bytes: offsets 7 to 9 of 10.
		MockHttpServletResponse tail = get(file.getFileCode(), "bytes=-3");
		assertEquals("789", tail.getContentAsString());
		assertEquals("bytes 7-9/10", tail.getHeader("Content-Range"));
		// Offset 10 is one past the last byte of a 10-byte file, so no part of the file can
		// satisfy this range.
		assertEquals(416, get(file.getFileCode(), "bytes=10-").getStatus());
		// no such entry, or no stored file for it: an error status
		assertEquals(404, get("no-such-file", null).getStatus());
		FileentryHttpInfo lost = new FileentryHttpInfo();
		lost.setName("lost.txt");
		lost.setSize(3L);
		lost.setCompanyCode(file.getCompanyCode());
		lost.setFolderCode(file.getFolderCode());
		// The entry is added only as a record, with no content stream, so no file is ever stored
		// for it.
		lost = FileentryServiceRemoteFactory.addFileentry(lost).getHttpInfo();
		assertEquals(404, get(lost.getFileCode(), null).getStatus());
	}
}
