/*
 * Stand-in for the server's spreadsheet report writer: builds an Excel (.xls) workbook with
 * Apache POI from the header map and the process statistics, and sends it as a download.
 */
package com.adventnet.me.opmanager.server.util;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class XLUtil
{
	/** m: nameOfTheMO, requestid, fileName, headerMap (header rows in order), imgProp (the statistics). */
	public HSSFWorkbook generateXLSReport(HashMap m)
	{
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet(String.valueOf(m.get("requestid")));
		int r = 0;
		Map header = (Map)m.get("headerMap");
		if (header != null)
			for (Object o : header.entrySet())
			{
				Map.Entry e = (Map.Entry)o;
				HSSFRow row = sheet.createRow(r++);
				row.createCell(0).setCellValue(String.valueOf(e.getKey()));
				row.createCell(1).setCellValue(e.getValue() == null ? "" : e.getValue().toString());
			}
		r++;
		HSSFRow head = sheet.createRow(r++);
		for (int i = 0; i < OpManagerChartUtil.COLUMNS.length; i++)
			head.createCell(i).setCellValue(OpManagerChartUtil.COLUMNS[i]);
		Properties stats = (Properties)m.get("imgProp");
		List data = stats == null ? null : (List)stats.get("data");
		if (data != null)
			for (Object o : data)
			{
				List values = (List)o;
				HSSFRow row = sheet.createRow(r++);
				row.createCell(0).setCellValue(String.valueOf(values.get(0)));
				for (int i = 1; i < values.size(); i++)
					row.createCell(i).setCellValue(Double.parseDouble(String.valueOf(values.get(i))));
			}
		return wb;
	}

	/** Writes the workbook to the response as an attachment named fileName. */
	public static void saveFile(HSSFWorkbook wb, String fileName, HttpServletResponse resp, String contentType) throws Exception
	{
		resp.setContentType(contentType);
		resp.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		try (OutputStream out = resp.getOutputStream())
		{
			wb.write(out);
		}
		finally
		{
			wb.close();
		}
	}
}
