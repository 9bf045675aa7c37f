/*
 * Stand-in for the server's PDF report writer: writes the process statistics of
 * OpManagerChartUtil.getProcessZoomGraphDetails as a PDF (OpenPDF).
 */
package com.adventnet.me.opmanager.server.util;

import com.lowagie.text.Document;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;

public class PDFUtil
{
	/** Writes the PDF to pdfFilePath (creating its folder); errors are printed. */
	public void getProcessStatisticsGraphPDF(String pdfFilePath, Properties graphProps)
	{
		File file = new File(pdfFilePath);
		file.getParentFile().mkdirs();
		Document doc = new Document();
		try (OutputStream out = new FileOutputStream(file))
		{
			PdfWriter.getInstance(doc, out);
			doc.open();
			doc.add(new Paragraph("Process statistics: " + graphProps.getProperty("processName", ""), FontFactory.getFont(FontFactory.HELVETICA_BOLD, 14)));
			doc.add(new Paragraph("Device: " + graphProps.getProperty("deviceName", "")));
			doc.add(new Paragraph("Period: " + graphProps.get("timeQuery")));
			doc.add(new Paragraph(" "));
			PdfPTable summary = new PdfPTable(4);
			for (String h : new String[] {"", "Minimum", "Maximum", "Average"})
				summary.addCell(h);
			for (String[] s : new String[][] {{"CPU", "CPU Utilization (%)"}, {"MEM", "Memory Utilization (MB)"}, {"IC", "Instance Count"}})
			{
				summary.addCell(s[1]);
				for (String k : new String[] {"_min", "_max", "_avg"})
					summary.addCell(graphProps.getProperty(s[0] + k, "-"));
			}
			doc.add(summary);
			doc.add(new Paragraph(" "));
			PdfPTable data = new PdfPTable(4);
			for (String h : OpManagerChartUtil.COLUMNS)
				data.addCell(h);
			for (Object row : (List)graphProps.get("data"))
				for (Object cell : (List)row)
					data.addCell(String.valueOf(cell));
			doc.add(data);
			doc.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
