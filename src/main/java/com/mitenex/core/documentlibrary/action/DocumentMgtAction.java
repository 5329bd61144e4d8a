/*
 * Handles the document library's browser requests: each handler turns the request-bound vo into a
 * business object, calls the matching DocumentMgtBiz operation and reports the outcome. Two
 * reporting styles exist: the show-folder and delete handlers write a JSON object with st (0 ok,
 * -1 failure) and msg straight to the response and return null, while the folder and upload
 * handlers add a localized action error and return "error" or "success" for view dispatch. The
 * folder, upload and delete handlers rebuild vo from the business object in a finally block, so
 * the view gets it back after success or failure alike.
 */
package com.mitenex.core.documentlibrary.action;

import com.mitenex.core.action.DneAction;
import com.mitenex.core.documentlibrary.DuplicateDirectoryException;
import com.mitenex.core.documentlibrary.HasFileException;
import com.mitenex.core.documentlibrary.NoSuchFileException;
import com.mitenex.core.documentlibrary.biz.DocumentMgtBiz;
import com.mitenex.core.documentlibrary.domain.DocumentMgtDtoUtil;
import com.mitenex.core.documentlibrary.domain.bo.DocumentMgtBo;
import com.mitenex.core.documentlibrary.domain.vo.DocumentMgtVo;
import com.mitenex.core.exception.InvalidDataException;
import com.mitenex.core.tree.HasChildrenNodeException;

import java.io.IOException;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 文档管理
 * 
 */
public class DocumentMgtAction extends DneAction {
    private static final long serialVersionUID = 1L;
    
    /**
     * 传输对象
     */
    private DocumentMgtVo vo;
    
    /**
     * Business service injected by the container; every handler delegates its work to it.
     */
    @Autowired
    private DocumentMgtBiz biz;

    /**
     * 
     * @return 传输对象
     */
    public DocumentMgtVo getVo() {
        return vo;
    }

    /**
     * 
     * @param vo 传输对象
     */
    public void setVo(DocumentMgtVo vo) {
        this.vo = vo;
    }

    /**
     * ajax 显示文件夹内容(文件/图片 以及文件夹层次)
     * @return null
     * @throws IOException .IOException
     */
    public String ajaxShowFolder() throws IOException {
        // The reply starts as failure: st stays -1 unless the business call completes.
        JSONObject json = new JSONObject();
        int st = -1;
        String msg = null;
        DocumentMgtBo bo =  DocumentMgtDtoUtil.voToBo(vo);
        try {
            // vo is replaced by the result, which holds only the breadcrumb text and the image and
            // file arrays; on InvalidDataException vo keeps its request value.
            vo = biz.ajaxShowFolder(bo);
            // These three keys form the success payload; on failure the JSON holds only st and
            // msg.
            json.put("curmbs", vo.getFolderCurmbs());
            json.put("imageArray", vo.getImageArray());
            json.put("fileArray", vo.getFileArray());
            
            st = 0;
        } catch (InvalidDataException e) {
            // No folder data is added on failure, so the client gets st=-1 and a localized msg.
            msg = getText("invalid.data.error");
            st = -1;
        }
        // st and msg are written in both cases; msg stays null on success.
        json.put("st", st);
        json.put("msg", msg);

        // Sent as plain text in UTF-8; the body is the JSON object's string form.
        getReponse().setContentType("text/plain; charset=UTF-8");
        getReponse().getWriter().print(json);
        // null means no view result follows, since the response is already written.
        return null;
    }

    /**
     * ajax 首次浏览页面
     * 
     * @return "success"
     */
    public String ajaxBrowse() {
        // Read straight from the request rather than from vo, so this handler works on a first
        // visit before any vo exists.
        String textareaId = getRequest().getParameter("CKEditor");
        String funnum = getRequest().getParameter("CKEditorFuncNum");
        String langCode = getRequest().getParameter("langCode");
        String rootFolder = getRequest().getParameter("rootFolder"); // 根目录

        // The editor textarea id, callback number and language code ride along on bo to the browse
        // view.
        DocumentMgtBo bo = new DocumentMgtBo(); 
        bo.setRootFolder(rootFolder);
        bo.setTextareaId(textareaId);
        bo.setFunnum(funnum);
        bo.setLangCode(langCode);
        // vo comes back with folderId set to the company root, so the first folder listing starts
        // there.
        vo =  biz.ajaxBrowse(bo);
        return "success";
    }

    /**
     * ajax 添加子文件夹
     * @return "success" 或 "error"
     */
    public String ajaxAddSubFolder() {
        DocumentMgtBo bo =  DocumentMgtDtoUtil.voToBo(this.vo);
        // The creator's user code comes from the logged-in user, not from request input.
        bo.setUserId(getUser().getUserCode());
        try {
            // The returned vo is discarded; only the exception type decides the outcome.
            biz.ajaxAddSubFolder(bo);
        } catch (InvalidDataException e) {
            addActionError(getText("invalid.data.error"));
            return "error";
        } catch (DuplicateDirectoryException e) {
            addActionError(getText("document.folder.duplicate.name.error"));
            return "error";
        } finally {
            // Runs on the success path and on both error returns, so the view always gets vo
            // rebuilt from the submitted bo.
            this.vo =  DocumentMgtDtoUtil.boToVo(bo);
        }
        return "success";
    }

    /**
     * ajax 删除子文件夹
     * @return "success" 或 "error"
     */
    public String ajaxDelSubFolder() {
        DocumentMgtBo bo =  DocumentMgtDtoUtil.voToBo(this.vo);
        try {
            // Child folders and files in the folder are reported with separate messages.
            biz.ajaxDelSubFolder(bo);
        } catch (InvalidDataException e) {
            addActionError(getText("invalid.data.error"));
            return "error";
        } catch (HasChildrenNodeException e) {
            addActionError(getText("document.folder.has.child.error"));
            return "error";
        } catch (HasFileException e) {
            addActionError(getText("document.folder.has.file.error"));
            return "error";
        } finally {
            this.vo =  DocumentMgtDtoUtil.boToVo(bo);
        }
        return "success";
    }

    /**
     * ajax 修改(重命名)子文件夹
     * @return "success" 或 "error"
     */
    public String ajaxRenameSubFolder() {
        DocumentMgtBo bo =  DocumentMgtDtoUtil.voToBo(this.vo);
        try {
            // A name clash gets the same message as in ajaxAddSubFolder.
            biz.ajaxRenameFolder(bo);
        } catch (InvalidDataException e) {
            addActionError(getText("invalid.data.error"));
            return "error";
        } catch (DuplicateDirectoryException e) {
            addActionError(getText("document.folder.duplicate.name.error"));
            return "error";
        } finally {
            this.vo =  DocumentMgtDtoUtil.boToVo(bo);
        }
        return "success";
    }

    /**
     * ajax 上传文件
     * @return "success" 或 "error"
     */
    public String ajaxUploadFile() {
        DocumentMgtBo bo =  DocumentMgtDtoUtil.voToBo(this.vo);
        bo.setUserId(getUser().getUserCode());
        try {
            // A missing or empty upload is not an error: the business layer stores nothing and
            // this still returns "success".
            biz.ajaxUploadFile(bo);
        } catch (InvalidDataException e) {
            addActionError(getText("invalid.data.error"));
            return "error";
        } finally {
            this.vo =  DocumentMgtDtoUtil.boToVo(bo);
        }
        return "success";
    }

    /**
     * ajax 上传图片
     * @return "success" 或 "error"
     */
    public String ajaxUploadImage() {
        DocumentMgtBo bo =  DocumentMgtDtoUtil.voToBo(this.vo);
        bo.setUserId(getUser().getUserCode());
        try {
            // Rejected image type or size reach here only as InvalidDataException, so they share
            // the generic invalid-data message.
            biz.ajaxUploadImage(bo);
        } catch (InvalidDataException e) {
            addActionError(getText("invalid.data.error"));
            return "error";
        } finally {
            this.vo =  DocumentMgtDtoUtil.boToVo(bo);
        }
        return "success";
    }

    /**
     * ajax 删除文件
     * @return null
     * @throws IOException .IOException
     */
    public String ajaxDelFile() throws IOException {
        JSONObject json = new JSONObject();
        int st = -1;
        String msg = null;
        DocumentMgtBo bo =  DocumentMgtDtoUtil.voToBo(this.vo);
        try {
            biz.ajaxDelFile(bo);
            st = 0;
        } catch (InvalidDataException e) {
            msg = getText("invalid.data.error");
            st = -1;
        } catch (NoSuchFileException e) {
            // A missing file gets the same generic message as bad input, so the client cannot tell
            // the two apart.
            msg = getText("invalid.data.error");
            st = -1;
        } finally {
            this.vo =  DocumentMgtDtoUtil.boToVo(bo);
        }
        json.put("st", st);
        json.put("msg", msg);
        getReponse().setContentType("text/plain; charset=UTF-8");
        getReponse().getWriter().print(json);
        return null;
    }

    /**
     * ajax 删除图片
     * @return null
     * @throws IOException .IOException
     */
    public String ajaxDelImage() throws IOException {
        JSONObject json = new JSONObject();
        int st = -1;
        String msg = null;
        DocumentMgtBo bo =  DocumentMgtDtoUtil.voToBo(this.vo);
        try {
            // Same flow as ajaxDelFile, except fileId is taken as an image key.
            biz.ajaxDelImage(bo);
            st = 0;
        } catch (InvalidDataException e) {
            msg = getText("invalid.data.error");
            st = -1;
        } catch (NoSuchFileException e) {
            msg = getText("invalid.data.error");
            st = -1;
        } finally {
            this.vo =  DocumentMgtDtoUtil.boToVo(bo);
        }
        json.put("st", st);
        json.put("msg", msg);
        getReponse().setContentType("text/plain; charset=UTF-8");
        getReponse().getWriter().print(json);
        return null;
    }
}
