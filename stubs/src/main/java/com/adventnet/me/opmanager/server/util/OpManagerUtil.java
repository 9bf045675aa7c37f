/*
 * Stand-in for the server's general utility singleton.
 */
package com.adventnet.me.opmanager.server.util;

public class OpManagerUtil
{
	private static final OpManagerUtil INSTANCE = new OpManagerUtil();

	public static OpManagerUtil getInstance()
	{
		return INSTANCE;
	}

	/** text with every match of regex replaced by with. */
	public String findAndReplaceAll(String text, String regex, String with)
	{
		return text == null ? null : text.replaceAll(regex, with);
	}

	/** text URL-encoded (UTF-8) for a link; null gives "". */
	public String encodeStringforWeb(String text)
	{
		try
		{
			return text == null ? "" : java.net.URLEncoder.encode(text, "UTF-8");
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** A user name escaped for storing: the domain backslash doubled unless the database is MSSQL. */
	public String encodeString(String userName)
	{
		if (userName == null || userName.indexOf('\\') == -1 || com.adventnet.nms.util.PureServerUtils.getDatabaseName().equals("MSSQL"))
			return userName;
		int i = userName.lastIndexOf('\\');
		return userName.substring(0, i) + "\\" + userName.substring(i);
	}

	/** An interface's severity from its ifTable states: 7 (unknown) when administratively down, clear when up, else 1 (critical). */
	public int getIntfStatus(int ifAdminStatus, int ifOperStatus)
	{
		if (ifAdminStatus != 1)
			return 7;
		return ifOperStatus == 1 ? getClearSeverity() : 1;
	}

	/** bps scaled with a K/M/G prefix and no unit, e.g. 1500000 -> "1.5 M". */
	public String formatIfSpeed(double bps)
	{
		String[] prefix = {"", " K", " M", " G", " T"};
		int i = 0;
		while (Math.abs(bps) >= 1000 && i < prefix.length - 1)
		{
			bps /= 1000;
			i++;
		}
		return new java.text.DecimalFormat("0.##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(bps) + prefix[i];
	}

	/** The clear severity. */
	public int getClearSeverity()
	{
		return 5;
	}
}
