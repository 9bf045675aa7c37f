<%@ page contentType="text/html;charset=UTF-8" import="java.text.MessageFormat,com.adventnet.nms.util.NmsUtil" %><%-- The paging bar of a list tile: the rows shown, and links to the previous and next pages (PAGE_NUMBER, viewLength) of the list's own action. --%><%
	long records = Long.parseLong(String.valueOf(request.getAttribute("RECORDS")));
	int length = Integer.parseInt(String.valueOf(request.getAttribute("viewLength")));
	long pageNo = Long.parseLong(String.valueOf(request.getAttribute("PAGE_NUMBER")));
	long last = Math.max(1, (records + length - 1) / length);
	long from = Math.min(records, (pageNo - 1) * length + 1);
	long to = Math.min(records, pageNo * length);
	Object action = request.getAttribute("javax.servlet.forward.request_uri");
	if (action == null)
		action = request.getRequestURI();
%><div id="pageTraversal" class="plainTxt"><%= MessageFormat.format(NmsUtil.GetString("webclient.map.pagetraversal.showing"), String.valueOf(from), String.valueOf(to), String.valueOf(records)) %>
<% if (pageNo > 1) { %><a id="previousPage" href="<%= action %>?viewLength=<%= length %>&amp;PAGE_NUMBER=<%= pageNo - 1 %>&amp;FROM_INDEX=<%= (pageNo - 2) * length + 1 %>"><%= NmsUtil.GetString("webclient.map.pagetraversal.previous") %></a><% } %>
<% if (pageNo < last) { %><a id="nextPage" href="<%= action %>?viewLength=<%= length %>&amp;PAGE_NUMBER=<%= pageNo + 1 %>&amp;FROM_INDEX=<%= pageNo * length + 1 %>"><%= NmsUtil.GetString("webclient.map.pagetraversal.next") %></a><% } %>
</div>
