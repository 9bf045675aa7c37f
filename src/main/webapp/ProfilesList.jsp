<%@ page contentType="text/html;charset=UTF-8" import="java.util.*,com.adventnet.me.opmanager.server.commlayer.RequestDispatcher" %><%!
	static String esc(Object o)
	{
		return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
%><html><head><title>Notification profiles</title></head><body>
<%-- The stored notification profiles, and the devices of the device list kept in the session to be given them. --%>
<table border="1" id="profiles">
<%
	Properties result = RequestDispatcher.getInstance().getResultForRequest(new Properties(), 208, 1);
	for (Iterator i = new TreeSet(((Hashtable) result.get("actions")).keySet()).iterator(); i.hasNext();)
	{
%><tr><td><%= esc(i.next()) %></td></tr>
<%
	}
%></table>
<table border="1" id="devices">
<%
	Vector devices = (Vector) session.getAttribute("BULKLIST:NOTIFICATION:SELECTEDDEVICES");
	for (int i = 0; devices != null && i < devices.size(); i++)
	{
%><tr><td><%= esc(devices.get(i)) %></td></tr>
<%
	}
%></table>
</body></html>
