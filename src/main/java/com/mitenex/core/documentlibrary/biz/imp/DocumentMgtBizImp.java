/*
 * Carries out the document library operations by calling remote folder, file-entry and image
 * services through static factories and helpers. Each operation checks its key input first and
 * throws InvalidDataException for a blank id or name and, for uploads, add and rename, for a
 * folder that is not found. Uploads read the temporary upload file through a stream, skip storage
 * when it is missing or empty, turn duplicate names, unreadable files and rejected images into
 * InvalidDataException, and close the stream in finally. Mutating operations return an empty
 * DocumentMgtVo; only browse and show-folder fill it. The company and application context path
 * come from PrincipalThreadLocal, so calls must run on a thread where it is set.
 */
package com.mitenex.core.documentlibrary.biz.imp;

import com.mitenex.core.documentlibrary.DuplicateDirectoryException;
import com.mitenex.core.documentlibrary.DuplicateFileException;
import com.mitenex.core.documentlibrary.HasFileException;
import com.mitenex.core.documentlibrary.NoSuchFileException;
import com.mitenex.core.documentlibrary.biz.DocumentMgtBiz;
import com.mitenex.core.documentlibrary.domain.DocumentMgtDtoUtil;
import com.mitenex.core.documentlibrary.domain.bo.DocumentMgtBo;
import com.mitenex.core.documentlibrary.domain.vo.DocumentMgtVo;
import com.mitenex.core.documentlibrary.util.DocumentLibraryUtil;
import com.mitenex.core.exception.InvalidDataException;
import com.mitenex.core.exception.SysException;
import com.mitenex.core.file.FileUtil;
import com.mitenex.core.image.ImageContentTypeException;
import com.mitenex.core.image.ImageMaxSizeException;
import com.mitenex.core.image.ImageUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.tree.HasChildrenNodeException;
import com.mitenex.core.util.DateUtil;
import com.mitenex.core.util.Validator;
import com.mitenex.remote.FileentryHttpInfo;
import com.mitenex.remote.FileentryServiceRemoteFactory;
import com.mitenex.remote.FolderHttpInfo;
import com.mitenex.remote.FolderServiceRemoteFactory;
import com.mitenex.remote.ImageHttpInfo;
import com.mitenex.remote.ImageRemoteFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Holds no fields; each method works only from its argument and thread-local principal data.
 */
public class DocumentMgtBizImp implements DocumentMgtBiz {

    @Override
    public DocumentMgtVo ajaxUploadFile(DocumentMgtBo bo) throws InvalidDataException {
        // A blank folder id fails before any remote call is made.
        String folderId = bo.getFolderId();                 //上传的文档树节点id
        if (Validator.isNull(folderId)) {
            throw new InvalidDataException();
        }
        // The null check below treats a folder that is not found as invalid input.
        FolderHttpInfo folder = FolderServiceRemoteFactory.getFolderByKey(folderId).getHttpInfo();
        if (Validator.isNull(folder)) {
            throw new InvalidDataException();
        }

        File file = bo.getUpload();
        InputStream is = null;
        try {

            // A missing upload leaves is null, which skips storage without error.
            if (file != null) {
                is = new FileInputStream(file);
            }

            // available() > 0 counts an empty file as nothing to store: a 0-byte upload returns an
            // empty vo and creates no entry.
            if (is != null && is.available() > 0) {

                FileentryHttpInfo fileentry = new FileentryHttpInfo();

                // Creation and modification dates share one timestamp, so a new entry shows them
                // equal.
                Date now = new Date();
                fileentry.setCreatedate(now);
                fileentry.setFolderCode(folder.getFolderCode());
                fileentry.setModifydate(now);

                // The name is the client-supplied upload file name; a clash surfaces from
                // addFileentry as DuplicateFileException.
                fileentry.setName(bo.getUploadFileName());
                fileentry.setPriorty(0);

                // Size is the byte length of the temporary file on disk.
                fileentry.setSize(file.length());
                fileentry.setReadcount(0);
                fileentry.setUserCode(bo.getUserId());
                // Stores the entry metadata together with the stream contents; the stream must
                // still be open here, which is why closing waits for finally.
                DocumentLibraryUtil.addFileentry(fileentry, is);
            }

        } catch (NumberFormatException e) {
            // Number parsing failures in the helpers count as invalid input, like a missing file
            // or a duplicate name.
            throw new InvalidDataException();
        } catch (FileNotFoundException e) {
            throw new InvalidDataException();
        } catch (DuplicateFileException e) {
            throw new InvalidDataException();
        } catch (InvalidDataException e) {
            throw e;
        } catch (IOException e) {
            // Other I/O errors are wrapped in SysException, which the action does not catch.
            throw new SysException(e);
        } finally {
            // Closing in finally releases the file on every path; a close failure is ignored so it
            // cannot hide the real outcome.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        
        return new DocumentMgtVo();
    }

    @Override
    public DocumentMgtVo ajaxUploadImage(DocumentMgtBo bo) throws InvalidDataException {
        String folderId = bo.getFolderId();                 //上传的文档树节点id
        if (Validator.isNull(folderId)) {
            throw new InvalidDataException();
        }
        FolderHttpInfo folder = FolderServiceRemoteFactory.getFolderByKey(folderId).getHttpInfo();
        if (Validator.isNull(folder)) {
            throw new InvalidDataException();
        }
        File file = bo.getUpload();
        InputStream is = null;
        try {

            if (file != null) {
                is = new FileInputStream(file);
            }

            if (is != null && is.available() > 0) {

                // The whole image is read into memory before ImageUtil checks it.
                byte[] imageCon = FileUtil.getBytes(is);
                // The content type is the one the client declared; ImageUtil rejects a bad type or
                // size by exception, turned below into InvalidDataException.
                ImageUtil.addImage(bo.getUploadFileName(), bo.getUploadContentType(), imageCon, folder);
            }

        } catch (NumberFormatException e) {
            throw new InvalidDataException();
        } catch (FileNotFoundException e) {
            throw new InvalidDataException();
        } catch (DuplicateFileException e) {
            throw new InvalidDataException();
        } catch (InvalidDataException e) {
            throw e;
        } catch (IOException e) {
            throw new SysException(e);
        } catch (ImageContentTypeException e) {
            // 内容不合法
            throw new InvalidDataException();
        } catch (ImageMaxSizeException e) {
            // 文件大小不合法
            throw new InvalidDataException();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return new DocumentMgtVo();
    }
    
    @Override
    public DocumentMgtVo ajaxBrowse(DocumentMgtBo bo) {
        // The root is looked up for the company of the current principal.
        FolderHttpInfo root = FolderServiceRemoteFactory.getRoot(PrincipalThreadLocal.getCompany());
        // Request values are copied into vo first, then folderId is overwritten with the root's
        // code.
        DocumentMgtVo vo = DocumentMgtDtoUtil.boToVo(bo);
        vo.setFolderId(root.getFolderCode());
        return vo;
    }
    
    @Override
    public DocumentMgtVo ajaxShowFolder(DocumentMgtBo bo) throws InvalidDataException {
        String folderId = bo.getFolderId();
        if (Validator.isNull(folderId)) {
            throw new InvalidDataException();
        }
        // All three lookups use the same folderId: images, file entries and the breadcrumb
        // folders.
        List<ImageHttpInfo> images = ImageRemoteFactory.findImageByFolderId(folderId).getHttpInfoList();    // 图片
        List<FileentryHttpInfo> files = FileentryServiceRemoteFactory.findFileentriesByFolderCode(folderId).getHttpInfoList();//文件
        List<FolderHttpInfo> curmbs = FolderServiceRemoteFactory.getFolderCurmbs(folderId).getHttpInfoList();      // 文档树层次
        
        // 当前文档路径
        String currentPosition = "";
        // Joins crumb names with "->" and no trailing separator; Root, Docs, Reports gives
        // "Root->Docs->Reports", and an empty list gives "".
        for (int i = 0; i < curmbs.size(); i++) {
            FolderHttpInfo curmb = curmbs.get(i);
            currentPosition += curmb.getName();
            if (i < curmbs.size() - 1) {
                currentPosition += "->";
            }
        }
        
        // 图片列表
        JSONArray imageArray = new JSONArray();
        // A null list leaves the array empty rather than failing the listing.
        if (Validator.isNotNull(images)) {
            for (ImageHttpInfo image : images) {
                JSONObject imageJson = new JSONObject();
                imageJson.put("id", image.getImageCode());
                imageJson.put("name", image.getName());
                
                imageJson.put("width", image.getWidth());
                imageJson.put("height", image.getHeight());
                
                String url;
                try {
                    // A failed URL lookup gives the placeholder "/unknow" instead of failing the
                    // listing.
                    url = ImageUtil.getImageUrl(image.getImageCode());
                } catch (DuplicateFileException e) {
                    url = "/unknow";
                } catch (NoSuchFileException e) {
                    url = "/unknow";
                }
                // The context path is prefixed only when no image server URL is set and the URL is
                // not already absolute; the match runs on the upper-cased URL, so "http:" and
                // "HTTPS:" both count. With context path app, "/img/1.png" becomes
                // "/app/img/1.png".
                if ("".equals(PropsValues.IMAGE_SERVER_URL) && !url.toUpperCase().matches("HTTPS?:.*")) {
                    url = "/" + PrincipalThreadLocal.getAppContextPath() + url;
                }
                imageJson.put("url", url);
                imageArray.add(imageJson);
            }
        }
        // 文件列表
        JSONArray fileArray = new JSONArray();
        // Created dates are rendered as yyyy-MM-dd, e.g. a date in May shows as 2xxx-05-dd form.
        DateFormat format = DateUtil.getCnDateFormat("yyyy-MM-dd");
        if (Validator.isNotNull(files)) {
            for (FileentryHttpInfo file : files) {
                JSONObject fileJson = new JSONObject();
                fileJson.put("id", file.getFileCode());
                fileJson.put("name", file.getName());
                fileJson.put("size", file.getSize());
                fileJson.put("count", file.getReadcount());
                fileJson.put("date", format.format(file.getCreatedate()));
                String url = DocumentLibraryUtil.getDocUrl(file.getFileCode());
                // Unlike images there is no absolute-URL test: with no doc server URL set, every
                // file URL gets the context prefix.
                if ("".equals(PropsValues.DOC_SERVER_URL)) {
                    url = "/" + PrincipalThreadLocal.getAppContextPath() + url;
                }
                fileJson.put("url", url);
                
                fileArray.add(fileJson);
            }
        }
        
        // A fresh vo carries only the listing data; request fields are not copied back.
        DocumentMgtVo vo = new DocumentMgtVo();
        vo.setFolderCurmbs(currentPosition);
        vo.setImageArray(imageArray);
        vo.setFileArray(fileArray);
        return vo;
    }


    @Override
    public DocumentMgtVo ajaxAddSubFolder(DocumentMgtBo bo) throws InvalidDataException, DuplicateDirectoryException {
        String folderId = bo.getFolderId();         //双击的文档树节点id
        if (Validator.isNull(folderId)) {
            throw new InvalidDataException();
        }

        if (Validator.isNull(bo.getFolderName())) {
            throw new InvalidDataException();
        }

        // The parent must exist; its code, not the raw request id, becomes the new folder's
        // parent.
        FolderHttpInfo parent = FolderServiceRemoteFactory.getFolderByKey(folderId).getHttpInfo();
        if (Validator.isNull(parent)) {
            throw new InvalidDataException();
        }

        String name = bo.getFolderName();
        Date now = new Date();

        FolderHttpInfo folder = new FolderHttpInfo();
        // The folder belongs to the current principal's company.
        folder.setCompanyCode(PrincipalThreadLocal.getCompany());
        folder.setCreatedate(now);
        folder.setModifydate(now);
        folder.setName(name);
        folder.setParentCode(parent.getFolderCode());
        folder.setPriorty(0);
        // New folders get type TYPE_CUS and priority 0.
        folder.setType(FolderHttpInfo.TYPE_CUS);
        folder.setCreateBy(bo.getUserId());
        // Name uniqueness is not checked here; the DuplicateDirectoryException this method
        // declares is left to the remote add.
        FolderServiceRemoteFactory.addFolder(folder);

        return new DocumentMgtVo();
    }

    @Override
    public DocumentMgtVo ajaxDelSubFolder(DocumentMgtBo bo) throws InvalidDataException, HasChildrenNodeException, HasFileException {
        String folderId = bo.getFolderId();         //双击的文档树节点id
        if (Validator.isNull(folderId)) {
            throw new InvalidDataException();
        }
        FolderHttpInfo folder = FolderServiceRemoteFactory.getFolderByKey(folderId).getHttpInfo();
        // The checks for child folders and files are left to the remote delete, which this method
        // lets through as HasChildrenNodeException and HasFileException.
        FolderServiceRemoteFactory.deleteFolder(folder);

        return new DocumentMgtVo();
    }

    @Override
    public DocumentMgtVo ajaxRenameFolder(DocumentMgtBo bo) throws InvalidDataException, DuplicateDirectoryException {
        String folderId = bo.getFolderId();         //双击的文档树节点id
        if (Validator.isNull(folderId)) {
            throw new InvalidDataException();
        }
        FolderHttpInfo folder = FolderServiceRemoteFactory.getFolderByKey(folderId).getHttpInfo();
        if (Validator.isNull(folder)) {
            throw new InvalidDataException();
        }

        // The name is checked after the lookup, so an unknown folder and a blank name both end in
        // InvalidDataException.
        if (Validator.isNull(bo.getFolderName())) {
            throw new InvalidDataException();
        }

        String name = bo.getFolderName();
        // A clash with a sibling name is left to the remote rename, which this method lets through
        // as DuplicateDirectoryException.
        FolderServiceRemoteFactory.updateFolderName(folder,name);

        return new DocumentMgtVo();
    }

    @Override
    public DocumentMgtVo ajaxDelFile(DocumentMgtBo bo) throws InvalidDataException, NoSuchFileException {
        String fileId = bo.getFileId();
        if (Validator.isNull(fileId)) {
            throw new InvalidDataException();
        }
        FileentryHttpInfo file = FileentryServiceRemoteFactory.getFileentryByKey(fileId).getHttpInfo();
        // Deletion goes through DocumentLibraryUtil rather than the remote service directly.
        DocumentLibraryUtil.deleteFileentry(file);
        return new DocumentMgtVo();
    }

    @Override
    public DocumentMgtVo ajaxDelImage(DocumentMgtBo bo) throws InvalidDataException, NoSuchFileException {
        String fileId = bo.getFileId();
        if (Validator.isNull(fileId)) {
            throw new InvalidDataException();
        }
        // Same flow as ajaxDelFile, but the id is an image key resolved by the image service and
        // removed through ImageUtil.
        ImageHttpInfo file = ImageRemoteFactory.getImageByKey(fileId).getHttpInfo();
        ImageUtil.deleteImage(file);
        return new DocumentMgtVo();
    }

}
