/*
 * Singleton Excel implementation that decides by file-name extension, ignoring case, whether a
 * file is a workbook, and loads it with Apache POI: HSSF for .xls and XSSF for .xlsx. getWorkbook
 * checks the name first, then opens its own FileInputStream and closes it after parsing, even if
 * parsing fails.
 */
package com.mitenex.core.file.excel;

import com.mitenex.core.exception.InvalidDataException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 *<div class="zh">
 *			Excel的实现类
 *<div/>
 */
public class ExcelImp implements Excel {
	
	private static ExcelImp _instance = new ExcelImp();
	
	private ExcelImp(){
		
	}
	
	public static ExcelImp getInstance(){
		return _instance;
	}

	@Override
	public boolean isExcel(String fileName) {
		// Lower-casing lets names such as "REPORT.XLSX" pass; a null fileName throws
		// NullPointerException.
		String name = fileName.toLowerCase();
		if(!name.endsWith(".xls") && !name.endsWith(".xlsx")){
			return false;
		}
		return true;
	}

	@Override
	public boolean isExcel(File excel) {
		return isExcel(excel.getName());
	}

	@Override
	public Workbook getWorkbook(File file, String fileName) throws IOException, InvalidDataException {
		
		if(!isExcel(fileName)){
			throw new InvalidDataException();
		}
		
		boolean isXls = true;
		// Every name that passed isExcel but does not end in xlsx, ignoring case, is parsed as
		// .xls, so "a.XLS" goes to HSSF and "a.Xlsx" goes to XSSF.
		if(fileName.matches("^.+\\.(?i)(xlsx)$")){
			isXls = false;
		}
		FileInputStream is = new FileInputStream(file);
		try {
			return isXls ?new HSSFWorkbook(is):new XSSFWorkbook(is);
		}
		finally {
			is.close();
		}
	}
}
