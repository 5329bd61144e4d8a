// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.remote.FolderHttpInfo;
import com.mitenex.remote.FolderServiceHttp;

import java.util.List;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). The document library's
 * folders: one tree per company. A folder that still holds folders, files or images is not
 * deleted, and sibling folders have different names.
 */
public class FolderHttpStandIn implements FolderServiceHttp {

	final StandInTree<FolderHttpInfo> tree;

	private final StandInData data;

	FolderHttpStandIn(StandInData data) {
		this.data = data;
		tree = new StandInTree<FolderHttpInfo>(data, "FOLDER") {
			FolderHttpInfo newNode() {
				FolderHttpInfo root = new FolderHttpInfo();
				root.setType(FolderHttpInfo.TYPE_SYS);
				return root;
			}

			void setCode(FolderHttpInfo node, String code) {
				node.setFolderCode(code);
			}

			String getCompany(FolderHttpInfo node) {
				return node.getCompanyCode();
			}

			void setCompany(FolderHttpInfo node, String company) {
				node.setCompanyCode(company);
			}

			void setName(FolderHttpInfo node, String name) {
				node.setName(name);
			}

			void place(FolderHttpInfo node, String parentCode, Integer level, Integer left, Integer right) {
				node.setParentCode(parentCode);
				node.setLevel(level);
				node.setLeftnode(left);
				node.setRightnode(right);
			}
		};
	}

	public DneHttpResponse<FolderHttpInfo> getFolderByKey(String folderCode) {
		FolderHttpInfo f = tree.get(folderCode);
		return f == null ? StandInData.<FolderHttpInfo> notFound("folder", folderCode) : StandInData.one(f);
	}

	public synchronized DneHttpResponse<FolderHttpInfo> getFolderByP_N(String parentCode, String name) {
		return StandInData.one(child(parentCode, name));
	}

	public synchronized DneHttpResponse<FolderHttpInfo> addFolder(FolderHttpInfo folderHttpInfo) {
		if (folderHttpInfo.getParentCode() != null && tree.get(folderHttpInfo.getParentCode()) == null) {
			return StandInData.notFound("folder", folderHttpInfo.getParentCode());
		}
		if (child(folderHttpInfo.getParentCode(), folderHttpInfo.getName()) != null) {
			return StandInData.error("DUPLICATE", "folder " + folderHttpInfo.getName() + " exists");
		}
		folderHttpInfo.setFolderCode(null);
		return StandInData.one(tree.add(folderHttpInfo));
	}

	public synchronized DneHttpResponse<FolderHttpInfo> deleteFolder(FolderHttpInfo folderHttpInfo) {
		String code = folderHttpInfo == null ? null : folderHttpInfo.getFolderCode();
		FolderHttpInfo f = tree.get(code);
		if (f == null) {
			return StandInData.notFound("folder", code);
		}
		if (!tree.children(code).isEmpty()) {
			return StandInData.error("HAS_CHILDREN", "folder " + code + " has sub-folders");
		}
		if (!data.fileentries.findFileentriesByFolderCode(code).getHttpInfoList().isEmpty()
				|| !data.images.findImageByFolderId(code).getHttpInfoList().isEmpty()) {
			return StandInData.error("HAS_FILE", "folder " + code + " has files");
		}
		tree.remove(code);
		return StandInData.one(f);
	}

	public DneHttpResponse<FolderHttpInfo> getFolderCurmbs(String folderCode) {
		FolderHttpInfo f = tree.get(folderCode);
		return f == null ? StandInData.<FolderHttpInfo> notFound("folder", folderCode)
				: StandInData.list(tree.crumbs(f));
	}

	public synchronized DneHttpResponse<FolderHttpInfo> updateFolderName(FolderHttpInfo folder, String name) {
		FolderHttpInfo f = tree.get(folder.getFolderCode());
		if (f == null) {
			return StandInData.notFound("folder", folder.getFolderCode());
		}
		FolderHttpInfo same = child(f.getParentCode(), name);
		if (same != null && same != f) {
			return StandInData.error("DUPLICATE", "folder " + name + " exists");
		}
		f.setName(name);
		return StandInData.one(f);
	}

	public DneHttpResponse<FolderHttpInfo> getFoldersByU_P_EL(String userCode, String parentCode, Integer endLevel,
			String companyCode) {
		return getTreeNodesByU_P_EL(userCode, parentCode, endLevel, companyCode);
	}

	public FolderHttpInfo getRoot(String company) {
		return tree.root(company);
	}

	public FolderHttpInfo getTreeNodeById(String id) {
		return tree.get(id);
	}

	public DneHttpResponse<FolderHttpInfo> getTreeNodesByU_P_EL(String userCode, String parentCode, Integer level,
			String company) {
		FolderHttpInfo parent = tree.get(parentCode);
		return StandInData.list(tree.below(parent == null ? tree.root(company) : parent, level));
	}

	public DneHttpResponse<FolderHttpInfo> getTreeNodesByUserId(String userId, String company) {
		return StandInData.list(tree.all(company));
	}

	public void rebuild(String company) {
		tree.renumber(company);
	}

	private FolderHttpInfo child(String parentCode, String name) {
		List<FolderHttpInfo> children = tree.children(parentCode);
		for (FolderHttpInfo f : children) {
			if (name != null && name.equals(f.getName())) {
				return f;
			}
		}
		return null;
	}
}
