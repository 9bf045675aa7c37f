package com.adventnet.me.opmanager.webclient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Job tests: requests by HTTP to the running webapp, in one session per test object. */
public abstract class JobTestBase
{
	protected static final String BASE = System.getProperty("baseUrl", "http://localhost:8080");

	private String cookie;

	/** The reply to a GET of path (with its query), as text. */
	protected String get(String path) throws Exception
	{
		return send(path, null);
	}

	/** The reply to a POST of the name/value pairs to path, as text. */
	protected String post(String path, String... pairs) throws Exception
	{
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2)
			body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		return send(path, body.toString());
	}

	/** The value of the row name on result.jsp (a request attribute or form property), unescaped, or null when absent. */
	protected static String attribute(String page, String name)
	{
		Matcher m = Pattern.compile("<th>" + Pattern.quote(name) + "</th><td>(.*?)</td>", Pattern.DOTALL).matcher(page);
		return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : null;
	}

	/** True when the row name on result.jsp is present and contains text. */
	protected static boolean has(String page, String name, String text)
	{
		return attribute(page, name) != null && attribute(page, name).contains(text);
	}

	/** The entry named name ("{key=value, ...}") of a listed attribute such as objectsInView, mapLinks or ViewData, or null. */
	protected static String entry(String list, String name)
	{
		Matcher m = Pattern.compile("\\{(?:[^{}]*, )?name=" + Pattern.quote(name) + "[,}][^{}]*").matcher(list);
		return m.find() ? m.group() : null;
	}

	protected byte[] getBytes(String path) throws Exception
	{
		HttpURLConnection con = open(path);
		return read(con);
	}

	private String send(String path, String body) throws Exception
	{
		HttpURLConnection con = open(path);
		if (body != null)
		{
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = con.getOutputStream())
			{
				out.write(body.getBytes("UTF-8"));
			}
		}
		return new String(read(con), "UTF-8");
	}

	private HttpURLConnection open(String path) throws Exception
	{
		HttpURLConnection con = (HttpURLConnection) new URL(BASE + path).openConnection();
		if (cookie != null)
			con.setRequestProperty("Cookie", cookie);
		return con;
	}

	private byte[] read(HttpURLConnection con) throws Exception
	{
		String setCookie = con.getHeaderField("Set-Cookie");
		if (setCookie != null)
			cookie = setCookie.split(";")[0];
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; in != null && (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		if (con.getResponseCode() >= 500)
			throw new AssertionError(con.getResponseCode() + " for " + con.getURL() + ": " + bytes.toString("UTF-8"));
		return bytes.toByteArray();
	}
}
