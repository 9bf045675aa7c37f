<%@ page contentType="text/html;charset=UTF-8" import="java.util.*,org.apache.struts.Globals,org.apache.struts.action.*,org.apache.struts.taglib.html.Constants,org.apache.commons.beanutils.*" %><%!
	static String esc(Object o)
	{
		return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
%><%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %><html><head><title>Result</title></head><body>
<%-- The shared result page: the request attributes the action set, its stored messages, then its form bean's properties. --%>
<table border="1" id="attributes">
<%
	for (Enumeration e = request.getAttributeNames(); e.hasMoreElements();)
	{
		String name = (String) e.nextElement();
		if (name.startsWith("javax.") || name.startsWith("org.apache."))
			continue;
		Object attribute = request.getAttribute(name);
		if (attribute instanceof Object[])
			attribute = Arrays.asList((Object[]) attribute);
%><tr><th><%= esc(name) %></th><td><%= esc(attribute) %></td></tr>
<%
	}
%></table>
<html:messages id="message" message="true"><p class="message"><%= esc(message) %></p>
</html:messages>
<%
	ActionMapping mapping = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
	Object form = null;
	if (mapping != null && mapping.getAttribute() != null)
	{
		form = request.getAttribute(mapping.getAttribute());
		if (form == null)
			form = session.getAttribute(mapping.getAttribute());
	}
	if (form != null)
	{
		Map props = form instanceof DynaActionForm ? ((DynaActionForm) form).getMap() : PropertyUtils.describe(form);
%><table border="1" id="form">
<%
		for (Iterator i = new TreeMap(props).entrySet().iterator(); i.hasNext();)
		{
			Map.Entry entry = (Map.Entry) i.next();
			Object value = entry.getValue();
			if (value instanceof Object[])
				value = Arrays.asList((Object[]) value);
%><tr><th><%= esc(entry.getKey()) %></th><td><%= esc(value) %></td></tr>
<%
		}
%></table>
<%
	}
	// the session's Struts token, as a page's html:form would carry it for the save step
	Object token = session.getAttribute(Globals.TRANSACTION_TOKEN_KEY);
	if (token != null)
	{
%><input type="hidden" name="<%= Constants.TOKEN_KEY %>" value="<%= esc(token) %>"/>
<%
	}
%></body></html>
