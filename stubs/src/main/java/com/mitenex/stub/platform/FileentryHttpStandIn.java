// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.remote.FileentryHttpInfo;
import com.mitenex.remote.FileentryServiceHttp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). The entries of the
 * document library's files, kept by file code, each in a folder.
 */
public class FileentryHttpStandIn implements FileentryServiceHttp {

	private final Map<String, FileentryHttpInfo> files = new LinkedHashMap<String, FileentryHttpInfo>();

	private final StandInData data;

	FileentryHttpStandIn(StandInData data) {
		this.data = data;
	}

	public synchronized DneHttpResponse<FileentryHttpInfo> getFileentryByCode(String fileCode) {
		FileentryHttpInfo f = fileCode == null ? null : files.get(fileCode);
		return f == null ? StandInData.<FileentryHttpInfo> notFound("file entry", fileCode) : StandInData.one(f);
	}

	public synchronized DneHttpResponse<FileentryHttpInfo> addReadCount(String fileCode) {
		DneHttpResponse<FileentryHttpInfo> r = getFileentryByCode(fileCode);
		if (r.getHttpInfo() != null) {
			Integer count = r.getHttpInfo().getReadcount();
			r.getHttpInfo().setReadcount(count == null ? 1 : count + 1);
		}
		return r;
	}

	public synchronized DneHttpResponse<FileentryHttpInfo> addFileentry(FileentryHttpInfo fileHttpInfo) {
		if (fileHttpInfo.getFileCode() == null || files.containsKey(fileHttpInfo.getFileCode())) {
			fileHttpInfo.setFileCode(data.code("FILE"));
		}
		files.put(fileHttpInfo.getFileCode(), fileHttpInfo);
		return StandInData.one(fileHttpInfo);
	}

	public synchronized DneHttpResponse<FileentryHttpInfo> updateFileentry(FileentryHttpInfo fileHttpInfo) {
		if (fileHttpInfo.getFileCode() == null || !files.containsKey(fileHttpInfo.getFileCode())) {
			return StandInData.notFound("file entry", fileHttpInfo.getFileCode());
		}
		files.put(fileHttpInfo.getFileCode(), fileHttpInfo);
		return StandInData.one(fileHttpInfo);
	}

	public synchronized DneHttpResponse<FileentryHttpInfo> deleteFileentry(FileentryHttpInfo fileHttpInfo) {
		FileentryHttpInfo f = fileHttpInfo.getFileCode() == null ? null : files.remove(fileHttpInfo.getFileCode());
		return f == null ? StandInData.<FileentryHttpInfo> notFound("file entry", fileHttpInfo.getFileCode())
				: StandInData.one(f);
	}

	public synchronized DneHttpResponse<FileentryHttpInfo> findFileentriesByFolderCode(String folderCode) {
		List<FileentryHttpInfo> list = new ArrayList<FileentryHttpInfo>();
		for (FileentryHttpInfo f : files.values()) {
			if (StandInData.same(folderCode, f.getFolderCode())) {
				list.add(f);
			}
		}
		return StandInData.list(list);
	}
}
