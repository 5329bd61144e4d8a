package com.mitenex.core.documentlibrary.biz;

import com.mitenex.core.documentlibrary.DuplicateDirectoryException;
import com.mitenex.core.documentlibrary.HasFileException;
import com.mitenex.core.documentlibrary.NoSuchFileException;
import com.mitenex.core.documentlibrary.domain.bo.DocumentMgtBo;
import com.mitenex.core.documentlibrary.domain.vo.DocumentMgtVo;
import com.mitenex.core.exception.InvalidDataException;
import com.mitenex.core.tree.HasChildrenNodeException;

public interface DocumentMgtBiz {
    
    /**
     * 首次浏览页面
     * @param bo 业务对象
     * @return 传输对象
     */
    DocumentMgtVo ajaxBrowse(DocumentMgtBo bo);

    /**
     * ajax 显示文件夹内容(文件/图片 以及文件夹层次)
     * @param bo 业务对象
     * @return 传输对象
     * @throws InvalidDataException 参数不合法异常
     */
    DocumentMgtVo ajaxShowFolder(DocumentMgtBo bo) throws InvalidDataException;

    /**
     * ajax 添加子文件夹
     * @param bo 业务对象
     * @return 传输对象
     * @throws InvalidDataException 参数不合法异常
     * @throws DuplicateDirectoryException 文件夹名已经存在异常
     */
    DocumentMgtVo ajaxAddSubFolder(DocumentMgtBo bo) throws InvalidDataException, DuplicateDirectoryException;

    /**
     * ajax 删除子文件夹
     * @param bo 业务对象
     * @return 传输对象
     * @throws InvalidDataException 参数不合法异常
     * @throws HasChildrenNodeException 目录下存在子目录异常
     * @throws HasFileException 目录下存在文件异常
     */
    DocumentMgtVo ajaxDelSubFolder(DocumentMgtBo bo) throws InvalidDataException, HasChildrenNodeException, HasFileException ;

    
    /**
     * ajax 修改(重命名)子文件夹
     * @param bo 业务对象
     * @return 传输对象
     * @throws InvalidDataException 参数不合法异常
     * @throws DuplicateDirectoryException 文件夹名已经存在异常
     */
    DocumentMgtVo ajaxRenameFolder(DocumentMgtBo bo) throws InvalidDataException, DuplicateDirectoryException;

    /**
     * ajax 上传文件
     * @param bo 业务对象
     * @return 传输对象
     * @throws InvalidDataException 参数不合法异常
     */
    DocumentMgtVo ajaxUploadFile(DocumentMgtBo bo) throws InvalidDataException;

    /**
     * ajax 上传图片
     * @param bo 业务对象
     * @return 传输对象
     * @throws InvalidDataException 参数不合法异常
     */
    DocumentMgtVo ajaxUploadImage(DocumentMgtBo bo) throws InvalidDataException;

    /**
     * ajax 删除文件
     * @param bo 业务对象
     * @return 传输对象
     * @throws InvalidDataException 参数不合法异常
     * @throws NoSuchFileException 文件不存在异常
     */
    DocumentMgtVo ajaxDelFile(DocumentMgtBo bo) throws InvalidDataException, NoSuchFileException;

    /**
     * ajax 删除图片
     * @param bo 业务对象
     * @return 传输对象
     * @throws InvalidDataException 参数不合法异常
     * @throws NoSuchFileException 文件不存在异常
     */
    DocumentMgtVo ajaxDelImage(DocumentMgtBo bo) throws InvalidDataException, NoSuchFileException;

}
