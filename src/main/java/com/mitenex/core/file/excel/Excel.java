package com.mitenex.core.file.excel;

import com.mitenex.core.exception.InvalidDataException;

import java.io.File;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Workbook;

/**
 *<div class="zh">
 *		Excel操作接口
 *</div>
 */
public interface Excel {
	/**
	 *<div class="zh">
	 *		是否为Excel文件
	 *</div>
	 *<p>当前支持两种excel文件的验证
	 *<ul>
	 *	<li>Excel 97-2003的工作薄:.xls</li>
	 *	<li>Excel 工作薄:.xlsx</li>
	 *</ul>
	 *<p>使用excel开源框架<code>org.apache.poi</code>
	 * @param fileName 给定的文件名称
	 * @return true为excel文件
	 */
	boolean isExcel(String fileName);
	/**
	 *<div class="zh">
	 *		是否为Excel文件
	 *</div>
	 *<p>当前支持两种excel文件的验证
	 *<ul>
	 *	<li>Excel 97-2003的工作薄:.xls</li>
	 *	<li>Excel 工作薄:.xlsx</li>
	 *</ul>
	 *<p>使用excel开源框架<code>org.apache.poi</code>
	 * @param excel 给定的文件对象
	 * @return true为excel文件
	 */
	boolean isExcel(File excel);
	/**
	 *<div class="zh">
	 *		根据给定的Excel文件获得工作簿
	 *</div>
	 * @param file 给定的excel文件对象
	 * @param fileName 给定的excel文件名
	 * @return 给定的excel文件工作薄
	 * @throws IOException 
	 * @throws InvalidDataException 
	 */
	Workbook getWorkbook(File file,String fileName) throws IOException, InvalidDataException;
}
