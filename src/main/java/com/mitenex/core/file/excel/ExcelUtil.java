/*
 * Static facade that forwards every call to the shared ExcelImp singleton, held in a static field,
 * so callers need no instance; getExcel returns that same object.
 */
package com.mitenex.core.file.excel;

import com.mitenex.core.exception.InvalidDataException;

import java.io.File;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Workbook;

/**
 *<div class="zh">
 *			Excel操作工具类
 *</div>
 */
public class ExcelUtil {
	
	private static Excel excel = ExcelImp.getInstance();

	public static Excel getExcel() {
		return excel;
	}
	
	public static boolean isExcel(String fileName){
		return getExcel().isExcel(fileName);
	}

	public static boolean isExcel(File excel){
		return getExcel().isExcel(excel);
	}
	
	public static Workbook getWorkbook(File file,String fileName) throws IOException, InvalidDataException{
		return getExcel().getWorkbook(file,fileName);
	}
}
