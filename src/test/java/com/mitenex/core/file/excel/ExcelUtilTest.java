/*
 * Builds small one-sheet workbooks with POI in a per-test temporary folder. It checks that
 * ExcelUtil.getWorkbook picks the HSSF or XSSF type from the given name, and that isExcel judges
 * names by extension in any letter case. A .csv name must raise InvalidDataException. The last
 * test opens an empty .xlsx and then scans /proc/self/fd, which is Linux-specific, to check that
 * no open descriptor still points at the file.
 */
package com.mitenex.core.file.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mitenex.core.exception.InvalidDataException;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the file name into cell A1 of a sheet named data, so each read-back can confirm which
	 * file was opened.
	 */
	private File make(Workbook wb, String name) throws Exception {
		wb.createSheet("data").createRow(0).createCell(0).setCellValue(name);
		File file = tmp.newFile(name);
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		return file;
	}

	@Test
	public void opensXlsAndXlsxByTheirName() throws Exception {
		Workbook xls = ExcelUtil.getWorkbook(make(new HSSFWorkbook(), "old.xls"), "old.xls");
		assertTrue(xls instanceof HSSFWorkbook);
		assertEquals("old.xls", xls.getSheet("data").getRow(0).getCell(0).getStringCellValue());
		// the extension decides, in any letter case
		Workbook xlsx = ExcelUtil.getWorkbook(make(new XSSFWorkbook(), "new.xlsx"), "NEW.XLSX");
		assertTrue(xlsx instanceof XSSFWorkbook);
		assertEquals("new.xlsx", xlsx.getSheet("data").getRow(0).getCell(0).getStringCellValue());
	}

	@Test
	public void otherNamesAreNotExcel() throws Exception {
		assertFalse(ExcelUtil.isExcel("report.csv"));
		assertTrue(ExcelUtil.isExcel(new File("Report.XLS")));
		try {
			ExcelUtil.getWorkbook(tmp.newFile("a.csv"), "a.csv");
			fail();
		}
		catch (InvalidDataException e) {
		}
	}

	@Test
	public void aFileThatFailsToOpenIsClosed() throws Exception {
		File bad = tmp.newFile("bad.xlsx");
		try {
			ExcelUtil.getWorkbook(bad, "bad.xlsx");
			fail();
		}
		catch (Exception e) {
		}
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertFalse(bad.getCanonicalPath().equals(fd.getCanonicalPath()));
		}
	}
}
