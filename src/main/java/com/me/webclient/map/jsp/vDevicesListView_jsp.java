/*
 * Renders an HTML fragment that lists virtual machines with their status, address, host and CPU,
 * memory, network and disk figures, and emits the script that later swaps a fresh copy of such a
 * fragment into the page. _jspService writes that script and then runs a top-level choose: when
 * the noVMsFound attribute is non-empty only that message is shown; otherwise it writes hidden
 * inputs, a header row, one table row per element of ViewData, and a hidden help box. Every tag is
 * a handler borrowed from one of eight per-type pools created in _jspInit. Each borrowed handler
 * gets the page context and its parent tag, runs through start, body and end, and goes back to its
 * pool. Each private helper renders one tag and returns true when that tag, or one nested in it,
 * asked to skip the rest of the page, and each caller then returns at once so the finally block in
 * _jspService still releases the page context.
 */
package com.me.webclient.map.jsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;

/**
 * HttpJspBase routes servlet init, service and destroy calls to _jspInit, _jspService and
 * _jspDestroy below. JspSourceDependent exposes the static dependency list, so the container can
 * tell which other files this page relies on.
 */
public final class vDevicesListView_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * One shared factory for the class: it hands out and later reclaims the per-request
     * PageContext, and _jspInit uses it to reach the application-wide JSP context for the EL
     * expression factory.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Static so it is built once per class load and shared by every instance. Callers receive the
     * list itself through getDependants, not a copy.
     */
    private static List dependants;

    static {
        // Capacity 1 matches the single entry added next, the tag library descriptor this page
        // depends on.
        dependants = new ArrayList(1);
        dependants.add("/WEB-INF/tlds/common-components.tld");
    }

    /**
     * Handler pools, one per tag type. Helpers borrow a handler with get, configure it and hand it
     * back with reuse once doEndTag has run, so handlers are recycled across requests instead of
     * being created for every tag. The forEach handler goes back in a finally block instead. All
     * requests to this servlet share these pools, so a handler must not be touched after it has
     * been returned.
     */
    private TagHandlerPool chooseTagPool;
    /**
     * Holds c:when handlers. The page uses them both for the no-VM message and for the many
     * per-row branches, such as the alternating row class and the usage thresholds.
     */
    private TagHandlerPool whenTestTagPool;
    /**
     * Holds c:out handlers. Every dynamic value written into markup passes through one of these,
     * so it is XML-escaped by the tag's default behaviour.
     */
    private TagHandlerPool outValueTagPool;
    /**
     * Holds c:otherwise handlers. Each one renders its body only when no earlier c:when in the
     * same choose has matched.
     */
    private TagHandlerPool otherwiseTagPool;
    /**
     * Holds fmt:message handlers. Each looks up a localized string by key for headers, tooltips
     * and the help text.
     */
    private TagHandlerPool messageKeyTagPool;
    /**
     * Holds the tiles insert handler, which is used once for the page-traversal block in the
     * header row.
     */
    private TagHandlerPool insertAttributeTagPool;
    /**
     * Holds the single c:forEach handler that walks ViewData. That handler is returned in a
     * finally block so it goes back even when an exception is thrown.
     */
    private TagHandlerPool forEachTagPool;
    /**
     * Holds c:if handlers. They guard optional fragments: the power-state icon, the
     * marked-for-deletion suffixes and the network and disk unit cells.
     */
    private TagHandlerPool ifTestTagPool;
    /**
     * Fetched once in _jspInit from the application's JSP context, so the lookup is not repeated
     * per request.
     */
    private ExpressionFactory elExpressionFactory;
    /**
     * Read in _jspInit from a servlet-context attribute keyed by the class name. It stays null
     * when no such attribute has been set.
     */
    private AnnotationProcessor annotationProcessor;

    /**
     * Returns the static list built in the class initializer, so every call yields the same
     * single-entry list.
     */
    public Object getDependants() {
        return dependants;
    }

    /**
     * Runs once before any request is served. It creates every pool and caches the EL factory and
     * annotation processor. _jspService and all helpers assume the pools are non-null, so serving
     * a request before this has run would fail on the first get.
     */
    public void _jspInit() {
        // Each pool is built from the servlet configuration, so pool settings supplied there apply
        // to every tag type alike.
        chooseTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        whenTestTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        outValueTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        otherwiseTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageKeyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        insertAttributeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        forEachTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        ifTestTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // Chained lookup: servlet config, then servlet context, then the application-wide JSP
        // context, then its expression factory.
        elExpressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        // The cast is unchecked at compile time. An attribute of another type stored under this
        // name would fail here, during initialization, rather than during a request.
        annotationProcessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
    }

    /**
     * Runs once when the servlet is taken out of service. It releases every pool so each pooled
     * handler's release logic runs. No request may use the pools after this point, since _jspInit
     * is what creates them.
     */
    public void _jspDestroy() {
        // The eight calls mirror the eight pools created in _jspInit. A pool added there needs a
        // matching release here.
        chooseTagPool.release();
        whenTestTagPool.release();
        outValueTagPool.release();
        otherwiseTagPool.release();
        messageKeyTagPool.release();
        insertAttributeTagPool.release();
        forEachTagPool.release();
        ifTestTagPool.release();
    }

    /**
     * Renders one request. It sets up the page context, writes the script and the top-level
     * choose, and handles every failure in one catch. An early return from any nested tag still
     * reaches the finally block, which releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        // Declared before the try so the catch and finally clauses can see them. pageContext stays
        // null if obtaining it fails, and the catch checks for that.
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        // _jspx_out keeps the page's own writer. out may later point at a pushed body writer, so
        // the catch restores out from this value before clearing.
        JspWriter _jspx_out = null;
        // The whole rendering sits in one try so that any throwable, including those thrown by tag
        // handlers through the helpers, reaches the single handler below.
        try {
            
            // The content type and UTF-8 charset are set before the page context, and with it the
            // response writer, is obtained. The servlet API ignores a charset set after the writer
            // has been taken.
            response.setContentType("text/html;charset=UTF-8");
            // Arguments: this servlet, the request and response, no error-page URL, a session is
            // required, an 8192-character output buffer, and auto-flush on. Auto-flush means a
            // fragment larger than the buffer is flushed instead of raising an overflow error.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            // The session is requested here because the page context was created with needsSession
            // true, so a session exists after this call.
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Saved before any tag can push a body writer, so the catch clause can still clear the
            // real page buffer.
            _jspx_out = out;

            // Writes the client-side state as strings, with page size 50, page 0, ascending order
            // and sorting off, followed by changeTheView. That function shows a loader, overwrites
            // only the values it was given, then fires an asynchronous GET for the requested
            // slice. FROM_INDEX is viewLen times pageNo, so page 2 at 50 rows asks for index 100.
            // sortOptn becomes "true" only when an order argument is given. The random sid makes
            // each URL distinct, so a cached reply is not reused.
            out.write("\n\n\n\n\n\n\n\n<script language=\"javascript\" type=\"text/javascript\">\t\nvar xmlHttp100 = null;\nvar viewLen = \"50\"; \t\t\t//No I18N\nvar sortOptn = \"false\";\t\t\t//No I18N\nvar isAscOrder = \"true\";\t\t//No I18N\nvar pageNo = \"0\";\t\t\t\t//No I18N\nfunction changeTheView(sortByColumn, isAscendingOrder, viewLength, pageNumber) {\n\tdisplayAjaxImage('ajaxloader'); \n\tif(typeof(isAscendingOrder) != \"undefined\" && isAscendingOrder != \"\") {\n\t\tisAscOrder = isAscendingOrder;\n\t\tsortOptn = \"true\";\t\t//No I18N\n\t} \n\telse\n\t\tsortOptn = \"false\";\t\t//No I18N\n\t\t\n\t\t\n\tif(viewLength != null && viewLength != \"\")\n\t\tviewLen = viewLength;\n\tif(pageNumber != null && pageNumber != \"\")\n\t\tpageNo = pageNumber;\n\t\t\n\tvar url=\"/map/VCMapView.do?isAscendingOrder=\" + isAscOrder + \"&sortByColumn=\" + sortByColumn + \"&viewLength=\" + viewLen + \"&FROM_INDEX=\" +(viewLen*pageNo) + \"&sortOptn=\" + sortOptn + \"&sid=\" + Math.random();\t\t\t//No I18N\n\txmlHttp100 = GetXmlHttpObject();\n\tif(xmlHttp100 != null) {\n\t\txmlHttp100.onreadystatechange = showVMList;\n\t\txmlHttp100.open(\"GET\",url,true);\n\t\txmlHttp100.send(null);\n");
            // showVMList acts only at readyState 4 and then replaces the contents of parentDiv
            // with the response text, whatever the HTTP status. sortBasedOnThis passes two
            // arguments, and undefined is loosely equal to null in script, so the view-length and
            // page tests fail and the previous page size and page number are kept.
            out.write("\t}\n}\n\nfunction showVMList() {\n\tif(xmlHttp100.readyState == 4) {\n\t\tvar content = xmlHttp100.responseText;\n\t\tdocument.getElementById(\"parentDiv\").innerHTML = content;\n\t}\n}\n\nfunction sortBasedOnThis(sortByColumn,isAscendingOrder) {\n\tchangeTheView(sortByColumn,isAscendingOrder);\n}\n</script>\n\n");
            // Top-level choose that picks between the no-VM message and the full table. Its parent
            // is null because it is the outermost tag on the page.
            ChooseTag _jspx_th_c_choose_0 = (ChooseTag) chooseTagPool.get(ChooseTag.class);
            _jspx_th_c_choose_0.setPageContext(pageContext);
            _jspx_th_c_choose_0.setParent(null);
            int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
            // The body runs unless doStartTag returns SKIP_BODY. The loop at the end of the body
            // repeats only while doAfterBody asks for EVAL_BODY_AGAIN.
            if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
                do {
                    out.write('\n');
                    // If the message branch, or anything nested in it, asked to skip the page,
                    // stop here. The finally block still releases the page context.
                    if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, pageContext)) {
                        return;
                    }
                    out.write('\n');
                    // This otherwise branch renders only when the when branch above did not match;
                    // the enclosing choose records whether an earlier branch already ran. For
                    // example, noVMsFound "none found" shows only the message, while a null or
                    // empty noVMsFound brings the table here.
                    OtherwiseTag _jspx_th_c_otherwise_0 = (OtherwiseTag) otherwiseTagPool.get(OtherwiseTag.class);
                    _jspx_th_c_otherwise_0.setPageContext(pageContext);
                    // The parent must be the enclosing choose so the otherwise handler can ask it
                    // whether an earlier branch has already run.
                    _jspx_th_c_otherwise_0.setParent(_jspx_th_c_choose_0);
                    int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
                    // SKIP_BODY from doStartTag means an earlier when matched. In that case the
                    // whole table, rows and help box are left out.
                    if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
                        do {
                            // The hidden inputs carry the current view state in the fragment: view
                            // id, category, object, page number, view length, sort order and sort
                            // column. Each value comes from a scoped attribute through c:out, so
                            // it is XML-escaped inside the quoted VALUE, and a missing attribute
                            // leaves the value empty.
                            out.write("\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t\t\t<INPUT TYPE=\"hidden\" NAME=\"viewId\" VALUE=\"");
                            if (_jspx_meth_c_out_1(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("\">\n\t\t\t<INPUT TYPE=\"hidden\" NAME=\"categoryName\" VALUE=\"");
                            if (_jspx_meth_c_out_2(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("\">\n\t\t\t<INPUT TYPE=\"hidden\" NAME=\"objectName\" VALUE=\"");
                            if (_jspx_meth_c_out_3(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("\">\n\t\t\t<INPUT TYPE=\"hidden\" NAME=\"pageNumber\" VALUE=\"");
                            if (_jspx_meth_c_out_4(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("\">\n\t\t\t<INPUT TYPE=\"hidden\" NAME=\"viewLength\" VALUE=\"");
                            if (_jspx_meth_c_out_5(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("\">\n\t\t\t<INPUT TYPE=\"hidden\" NAME=\"isAscendingOrder\" VALUE=\"");
                            if (_jspx_meth_c_out_6(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("\">\n\t\t\t<INPUT TYPE=\"hidden\" NAME=\"sortByColumn\" VALUE=\"");
                            if (_jspx_meth_c_out_7(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            // Header row: a localized label, a dash and the timePeriod value on
                            // the left, with the page-traversal block in the cell beside it.
                            out.write("\">\n\t\n\t\t<tr>\n\t\t\t<td valign=\"middle\">\n\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" align=\"left\" cellpadding=\"0\">\n\t\t<tr>\n\t\t\t<td width=\"40%\" class=\"header2\">\n\t\t\t\t");
                            if (_jspx_meth_fmt_message_0(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write(" - ");
                            if (_jspx_meth_c_out_8(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("\n\t\t\t</td>\n\t\t\t<td>\t\t\t\n\t\t\t\t    ");
                            // Inserts whatever the enclosing tiles context holds under the
                            // PageTraversal attribute into the right-hand header cell.
                            if (_jspx_meth_insert_0(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            // The status header label is still looked up on the server even though
                            // it is written inside an HTML comment. Its text ends up inside that
                            // comment in the output.
                            out.write("         \n\t\t      \t</td>\n\t\t</tr>\n\t\t</table>\n \t</td> \n\t</tr>\n\t\t\n\t\t\n\t\t<tr>\n\t\t<td>\n\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" align=\"left\" cellpadding=\"0\" class=\"tableOne\">\n\t\t\n\t\t<tr>\n\t<!--\t<td class=\"widgetRowHeader\" width=\"5%\">");
                            if (_jspx_meth_fmt_message_1(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            // The column headers run: blank icon column, name, IP address, host,
                            // CPU, memory, network and disk. The network and disk headers span two
                            // columns because each data row writes a value cell and a separate
                            // unit cell for them.
                            out.write("</td> -->\n\t\t<td class=\"widgetRowHeader\" width=\"3%\">&nbsp;</td>\n\t\t<td class=\"widgetRowHeader\" style=\"align: middle\" width=\"25%\">");
                            if (_jspx_meth_fmt_message_2(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("</td>\n\t\t<td class=\"widgetRowHeader\" width=\"12%\">");
                            if (_jspx_meth_fmt_message_3(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("</td>\n\t\t<td class=\"widgetRowHeader\" width=\"16%\">");
                            if (_jspx_meth_fmt_message_4(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("</td>\t\n\t\t<td class=\"widgetRowHeader\" nowrap width=\"11%\">");
                            if (_jspx_meth_fmt_message_5(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("</td>\t\t\t\n\t\t<td class=\"widgetRowHeader\" nowrap width=\"11%\">");
                            if (_jspx_meth_fmt_message_6(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("</td>\t\t\n\t\t<td class=\"widgetRowHeader\" nowrap width=\"11%\" align=\"middle\" colspan=\"2\">");
                            if (_jspx_meth_fmt_message_7(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("</td>\n\t\t<td class=\"widgetRowHeader\" nowrap width=\"11%\" align=\"middle\" colspan=\"2\">");
                            if (_jspx_meth_fmt_message_8(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("</td>\n\t</tr>\n\t\n\t");
                            // Iterates over the ViewData attribute, exposing each element as
                            // dataRow and the loop status as status. status.count starts at 1. If
                            // ViewData is null or empty, no rows are written, but the header and
                            // help box still are.
                            ForEachTag _jspx_th_c_forEach_0 = (ForEachTag) forEachTagPool.get(ForEachTag.class);
                            _jspx_th_c_forEach_0.setPageContext(pageContext);
                            _jspx_th_c_forEach_0.setParent(_jspx_th_c_otherwise_0);
                            _jspx_th_c_forEach_0.setVar("dataRow");
                            _jspx_th_c_forEach_0.setItems("${ViewData}");
                            _jspx_th_c_forEach_0.setVarStatus("status");
                            // One-element array used as a mutable counter of body writers pushed
                            // during the loop. It is shared with every row helper, and the catch
                            // below pops that many writers to restore out to the page writer.
                            int[] _jspx_push_body_count_c_forEach_0 = {0};
                            try {
                                // The loop's own try/catch/finally makes sure that doCatch and
                                // doFinally run and that the handler goes back to its pool on
                                // every path.
                                int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
                                if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
                                    do {
                                        out.write("\t\t\n\t\t\n\t\t");

                        // A scriptlet local, reset to empty at the top of each iteration. The
                        // choose below then assigns it, so one row's class cannot carry over to
                        // the next.
                        String cssClass = "";
                        
                        out.write('\n');
                        out.write('\t');
                        out.write('\t');
                        // Alternating row style. For example, status.count 1 is odd and gives
                        // widgetRowOdd, and count 2 is even and gives widgetRowEven.
                        ChooseTag _jspx_th_c_choose_1 = (ChooseTag) chooseTagPool.get(ChooseTag.class);
                        _jspx_th_c_choose_1.setPageContext(pageContext);
                        // Its parent is the forEach, so the choose is evaluated afresh for every
                        // row.
                        _jspx_th_c_choose_1.setParent(_jspx_th_c_forEach_0);
                        int _jspx_eval_c_choose_1 = _jspx_th_c_choose_1.doStartTag();
                        if (_jspx_eval_c_choose_1 != Tag.SKIP_BODY) {
                            do {
                                out.write('\n');
                                out.write('\t');
                                out.write('\t');
                                WhenTag _jspx_th_c_when_1 = (WhenTag) whenTestTagPool.get(WhenTag.class);
                                _jspx_th_c_when_1.setPageContext(pageContext);
                                _jspx_th_c_when_1.setParent(_jspx_th_c_choose_1);
                                // A remainder of zero on division by 2 means an even row. The
                                // first row, with count 1, therefore never takes this branch.
                                _jspx_th_c_when_1.setTest("${status.count%2==0}");
                                int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
                                if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
                                    do {
                                        out.write('\n');
                                        out.write('\t');
                                        out.write('\t');
                                        // The body is plain Java inside the tag's body loop, so
                                        // the assignment takes effect only when the test passed.
                                        cssClass = "widgetRowEven";
                                        out.write('\n');
                                        out.write('\t');
                                        out.write('\t');
                                    } while (_jspx_th_c_when_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                }
                                // Each handler is handed back to its pool before any early return,
                                // so a page stopped here leaves no handler borrowed.
                                if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE) {
                                    whenTestTagPool.reuse(_jspx_th_c_when_1);
                                    return;
                                }
                                whenTestTagPool.reuse(_jspx_th_c_when_1);
                                out.write('\n');
                                out.write('\t');
                                out.write('\t');
                                // Reached in the same iteration after the when handler. Its body
                                // runs only if the when test failed.
                                OtherwiseTag _jspx_th_c_otherwise_1 = (OtherwiseTag) otherwiseTagPool.get(OtherwiseTag.class);
                                _jspx_th_c_otherwise_1.setPageContext(pageContext);
                                _jspx_th_c_otherwise_1.setParent(_jspx_th_c_choose_1);
                                int _jspx_eval_c_otherwise_1 = _jspx_th_c_otherwise_1.doStartTag();
                                if (_jspx_eval_c_otherwise_1 != Tag.SKIP_BODY) {
                                    do {
                                        out.write('\n');
                                        out.write('\t');
                                        out.write('\t');
                                        // Covers every odd count, so exactly one of the two
                                        // assignments runs per row.
                                        cssClass = "widgetRowOdd";
                                        out.write('\n');
                                        out.write('\t');
                                        out.write('\t');
                                    } while (_jspx_th_c_otherwise_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                }
                                if (_jspx_th_c_otherwise_1.doEndTag() == Tag.SKIP_PAGE) {
                                    otherwiseTagPool.reuse(_jspx_th_c_otherwise_1);
                                    return;
                                }
                                otherwiseTagPool.reuse(_jspx_th_c_otherwise_1);
                                out.write('\n');
                                out.write('\t');
                                out.write('\t');
                            } while (_jspx_th_c_choose_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        }
                        if (_jspx_th_c_choose_1.doEndTag() == Tag.SKIP_PAGE) {
                            chooseTagPool.reuse(_jspx_th_c_choose_1);
                            return;
                        }
                        // Once the choose handler is back in its pool, cssClass holds
                        // widgetRowEven or widgetRowOdd for the cells below.
                        chooseTagPool.reuse(_jspx_th_c_choose_1);
                        // The row and each data cell carry the same class, so the alternating
                        // style applies whether a rule targets the row or the cells.
                        out.write("\n\t\t\n\t\t<tr id=\"vmsRow\" class=\"");
                        out.print(cssClass);
                        // First cell: an image whose source is the row's OS icon and whose tooltip
                        // is its OS name, both escaped by c:out.
                        out.write("\">\t\t \t\t\n\t\t\n\t\t<td width=\"3%\" nowrap>\n\t\t<img src='");
                        if (_jspx_meth_c_out_9(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("' title=\"");
                        if (_jspx_meth_c_out_10(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("\" style=\"padding-left:2px\" border=0>\t\t\t\n\t\t\t\t");
                        // An optional second icon in the same cell shows the power-state image
                        // only for powered-on rows that are not marked for deletion.
                        if (_jspx_meth_c_if_0(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("\t\t\t\t\t\t\n\t\t</td>\n\t\t\t\t\n\t\t<td width=\"25%\" nowrap class=\"");
                        out.print(cssClass);
                        out.write("\">\t\t\t\t\n\t\t\n\t\t\t ");
                        // Status icon before the VM name. The branch is chosen by the deletion
                        // flag and by whether a managed-object name exists.
                        if (_jspx_meth_c_choose_2(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("\n\t\t\t  ");
                        // The VM name itself, shown as a link or plain text with an optional
                        // deletion suffix, in the same cell as the status icon.
                        if (_jspx_meth_c_choose_3(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("\n\t\t\t\t<!--\t</a> -->\n\t\t\t</td>\t\t\t\t\n\t\t\n\t\t<td width=\"12%\" valign=\"middle\" nowrap class=\"");
                        out.print(cssClass);
                        out.write("\">\t\t\t\t\n\t\t\t");
                        // IP address cell, written from dataRow.IpAddress with escaping.
                        if (_jspx_meth_c_out_22(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("\t\t\n\t\t</td>\n\t\t\n\t\t\t<td width=\"16%\" valign=\"middle\" nowrap class=\"");
                        out.print(cssClass);
                        // Host cell: a link whose script call loads the host snapshot for vHostId
                        // into the home-page region. The tooltip is the host's display name, and
                        // the visible text is its trimmed variant.
                        out.write("\">\t\t\t\n\t\t\t<a href=\"javascript:invokeAjaxURL('/reports/vmReports.do?operation=showhostsnapshot&vHostId=");
                        if (_jspx_meth_c_out_23(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("','vmHomePage','true');\" title=\"");
                        if (_jspx_meth_c_out_24(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("\" class='txtGlobal'>");
                        if (_jspx_meth_c_out_25(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("</a>\n\t\t\t</td>\n\t\t\t\t\t\t\n\t\t\t<td align=\"left\" nowrap valign=\"middle\" width=\"11%\" class=\"");
                        out.print(cssClass);
                        out.write("\" style=\"padding-top: 2px; padding-bottom: 2px;\">\n\t\t\t\t\t");
                        // CPU usage cell: a coloured bar when statistics exist and the VM is not
                        // marked for deletion, otherwise "--".
                        if (_jspx_meth_c_choose_5(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("\n\t\t\t</td>\t\n\n\t\t\t<td align=\"left\" nowrap valign=\"middle\" width=\"11%\"class=\"");
                        out.print(cssClass);
                        out.write("\" style=\"padding-top: 2px; padding-bottom: 2px;\">\n\t\t\t\t\t");
                        // Memory usage cell, built exactly like the CPU cell but from
                        // vmMemUsgPerc.
                        if (_jspx_meth_c_choose_7(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("\n\t\t\t</td>\t\t\t\t\t\t\t\t\n\t\t\t\n\t\t\t<td align=\"right\" valign=\"middle\" width=\"10%\" nowrap class=\"");
                        out.print(cssClass);
                        out.write("\">\t\t\t\t\t\t\n\t\t\t\t\t\t");
                        // Network usage value, right-aligned. The unit follows in the narrow grey
                        // cell next to it, so the two read as one figure.
                        if (_jspx_meth_c_choose_9(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("\n\t\t\t</td>\t\t\t\t\t\t\n\t\t\t\n\t\t\t<td align=\"left\" valign=\"middle\" width=\"1%\" nowrap class=\"");
                        out.print(cssClass);
                        out.write("\" style=\"color: #969696;\">\n\t\t\t\t");
                        // Network unit cell. It is filled under the same condition as the value,
                        // so when the value shows "--" this cell stays empty.
                        if (_jspx_meth_c_if_3(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("\t\t\t\t\t\n\t\t\t</td>\t\t\t\t\t\t\n\t\t\t\n\t\t\t<td align=\"right\" valign=\"middle\" width=\"10%\" nowrap class=\"");
                        out.print(cssClass);
                        out.write("\">\n\t\t\t\t");
                        // Disk usage value, right-aligned, with the same condition as network
                        // usage.
                        if (_jspx_meth_c_choose_10(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("\n\t\t\t</td>\t\t\t\n\t\t\t\n\t\t\t<td align=\"left\" valign=\"middle\" width=\"1%\" nowrap class=\"");
                        out.print(cssClass);
                        out.write("\" style=\"color: #969696;\">\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t");
                        // Disk unit cell. It is filled only when the disk value is real rather
                        // than "--".
                        if (_jspx_meth_c_if_4(_jspx_th_c_forEach_0, pageContext, _jspx_push_body_count_c_forEach_0)) {
                            return;
                        }
                        out.write("\n\t\t\t</td>\t\t\t\t\t\t\n\t\t\t\n\t</tr>\n\t");
                                    } while (_jspx_th_c_forEach_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                }
                                // A skip-page request from the loop ends rendering here. The
                                // finally block below still returns the forEach handler to its
                                // pool.
                                if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                            } catch (Throwable _jspx_exception) {
                                // Pops the body writers counted during the loop so out points at
                                // the page writer again before the exception is handed on. The
                                // post-decrement stops the loop once the counter reaches zero.
                                while (_jspx_push_body_count_c_forEach_0[0]-- > 0) {
                                    out = pageContext.popBody();
                                }
                                // Passes the throwable to the loop tag's own catch handling
                                // instead of letting it escape this try directly.
                                _jspx_th_c_forEach_0.doCatch(_jspx_exception);
                            } finally {
                                // doFinally and the return to the pool run whether the loop ended
                                // normally, by skip-page or by exception.
                                _jspx_th_c_forEach_0.doFinally();
                                forEachTagPool.reuse(_jspx_th_c_forEach_0);
                            }
                            // Closes the tables and writes the help box. It starts hidden by its
                            // display:none style and is positioned absolutely. The close image
                            // calls showPopUpDiv with "none", and the question-mark links in the
                            // name cells call it with "block", both with id "1".
                            out.write("\n\t\t\n\t\t</table>\n\t\t</td>\n\t\t</tr>\n\t\t\n\t</table>\n\t\t<div id=\"graphhelp1\" class=\"tableOne\" align=\"left\" width='700' style=\"position: absolute; display: none; top: 500px; left: 400px; right:300px; background-color: #F5F7A0;width:500px\">    \n\t\t<table style=\"bgcolor:red\" width=\"100%\">     \n\t\t\t<tr><td width=\"95%\" align='right'><img onclick='javascript:showPopUpDiv(\"none\",\"1\")' title='close' src=\"/webclient/common/images/mapClose1Button.gif\" /></td></tr>  \n\t\t\t<tr><td>     \n\t\t\t\t\t<table width=\"97%\" align='middle'>\n\t\t\t\t\t\t<tr><td class=\"txtGlobalBold\" style=\" background-color: #F5F7A0; border-bottom:1px solid black;color:black \">\n\t\t\t\t\t\t</td></tr>\n\t\t\t\t\t\t\t\t<tr><td class=\"txtGlobalBold\" style=\" background-color: #F5F7A0; border-bottom:1px solid black;color:black \">");
                            // The help title and body text come from message keys, so they follow
                            // the request's locale like the rest of the labels.
                            if (_jspx_meth_fmt_message_15(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("</td></tr>\n\t\t\t\t\t\t\t\t<tr><td class=\"txtGlobal\" style='padding-top:10px;color:black '>\n\t\t\t\t\t\t\t\t\t\t");
                            if (_jspx_meth_fmt_message_16(_jspx_th_c_otherwise_0, pageContext)) {
                                return;
                            }
                            out.write("       \t\t\t\t\t\t            \t\t\t     </td></tr>\n\t\t\t\t\t</table>      \n\t\t\t</td></tr>\n\t\t</table>\n\t  </div>\n\n");
                            // End of the otherwise body. It is repeated only if the tag asks for
                            // EVAL_BODY_AGAIN.
                            int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                                break;
                            }
                        } while (true);
                    }
                    // Hand the otherwise handler back to its pool before honouring a skip-page
                    // result, as with every other tag.
                    if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE) {
                        otherwiseTagPool.reuse(_jspx_th_c_otherwise_0);
                        return;
                    }
                    otherwiseTagPool.reuse(_jspx_th_c_otherwise_0);
                    out.write('\n');
                    // End of the top-level choose body. The choose handler decides whether it is
                    // evaluated again.
                    int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                        break;
                    }
                } while (true);
            }
            // Last tag on the page; after it only a newline is written.
            if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE) {
                chooseTagPool.reuse(_jspx_th_c_choose_0);
                return;
            }
            chooseTagPool.reuse(_jspx_th_c_choose_0);
            out.write('\n');
        } catch (Throwable t) {
            // SkipPageException is the normal way a tag stops the page without an error, so it is
            // dropped silently. Any other throwable discards the buffered output and is passed to
            // the page context's error handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // Nothing is cleared when the writer is unbuffered, because a zero buffer size
                // means the output has already gone out.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        // A failure while clearing is ignored so that the original throwable, not
                        // the IOException, is the one reported.
                        out.clearBuffer();
                    } catch (java.io.IOException e) {
                    }
                }
                // pageContext is still null if obtaining it was what failed, and in that case
                // there is nothing to hand the error to.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                }
            }
        } finally {
            // Runs on every path, including the many early returns, so the page context obtained
            // at the start is always given back to the factory.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Renders the message branch of the top-level choose. The test passes when noVMsFound is
     * neither null nor empty, since EL empty also treats an empty string as empty. When it passes,
     * a centred table shows that value in bold. Returns true only for skip-page, in which case
     * _jspService returns at once.
     */
    private boolean _jspx_meth_c_when_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:when
        WhenTag _jspx_th_c_when_0 = (WhenTag) whenTestTagPool.get(WhenTag.class);
        _jspx_th_c_when_0.setPageContext(_jspx_page_context);
        _jspx_th_c_when_0.setParent((Tag) _jspx_th_c_choose_0);
        _jspx_th_c_when_0.setTest("${!empty noVMsFound || !empty noVMsFound}");
        int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
        if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
            do {
                // Spacer divs above and below the centred one-row table frame the message inside
                // the region where the fragment is placed.
                out.write("\n<div class=\"div10\"></div>\n<table width=\"60%\" height=\"32\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\">\n\t<tr>\t\n\t<td align=\"center\" valign=\"middle\" class=\"plainTxt\">\t\n    \t<b>\t");
                // The nested out helper writes the message text. Its true result is propagated
                // without returning this when handler to its pool first.
                if (_jspx_meth_c_out_0(_jspx_th_c_when_0, _jspx_page_context)) {
                    return true;
                }
                out.write("\t</b>\t\n\t</td>\n\t</tr>\n\t</table>\n\t<div class=\"div10\"></div>\n");
                // A when body is written at most once per pass: the loop continues only if the
                // handler asks for EVAL_BODY_AGAIN.
                int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        // The handler goes back to the pool before the skip-page signal is passed up.
        if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE) {
            whenTestTagPool.reuse(_jspx_th_c_when_0);
            return true;
        }
        whenTestTagPool.reuse(_jspx_th_c_when_0);
        return false;
    }

    /**
     * Writes the noVMsFound value. doStartTag evaluates and prints the value, XML-escaped by
     * default, and the code goes straight to doEndTag because no body is supplied. A null value
     * prints nothing.
     */
    private boolean _jspx_meth_c_out_0(JspTag _jspx_th_c_when_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_0 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent((Tag) _jspx_th_c_when_0);
        // The expression is evaluated against the page, request, session and application scopes in
        // that order, so whichever scope holds noVMsFound first supplies the text.
        _jspx_th_c_out_0.setValue("${noVMsFound}");
        int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_0);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_0);
        return false;
    }

    /**
     * Writes viewId into the first hidden input's VALUE. Escaping turns quotes into entities, so a
     * value containing a quote stays inside the attribute.
     */
    private boolean _jspx_meth_c_out_1(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_1 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        _jspx_th_c_out_1.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_c_out_1.setValue("${viewId}");
        int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_1);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_1);
        return false;
    }

    /**
     * Writes categoryName into its hidden input. A missing attribute gives an empty VALUE rather
     * than the word null.
     */
    private boolean _jspx_meth_c_out_2(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_2 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_2.setPageContext(_jspx_page_context);
        _jspx_th_c_out_2.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_c_out_2.setValue("${categoryName}");
        int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
        if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_2);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_2);
        return false;
    }

    /**
     * Writes objectName into its hidden input, escaped like the other state values.
     */
    private boolean _jspx_meth_c_out_3(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_3 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_3.setPageContext(_jspx_page_context);
        _jspx_th_c_out_3.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_c_out_3.setValue("${objectName}");
        int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
        if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_3);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_3);
        return false;
    }

    /**
     * Writes the current pageNumber into its hidden input. The script's own page counter is
     * separate and starts at "0".
     */
    private boolean _jspx_meth_c_out_4(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_4 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_4.setPageContext(_jspx_page_context);
        _jspx_th_c_out_4.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_c_out_4.setValue("${pageNumber}");
        int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
        if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_4);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_4);
        return false;
    }

    /**
     * Writes viewLength into its hidden input. The script keeps its own copy, which starts at
     * "50".
     */
    private boolean _jspx_meth_c_out_5(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_5 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_5.setPageContext(_jspx_page_context);
        _jspx_th_c_out_5.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_c_out_5.setValue("${viewLength}");
        int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
        if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_5);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_5);
        return false;
    }

    /**
     * Writes isAscendingOrder into its hidden input, next to the script's isAscOrder variable.
     */
    private boolean _jspx_meth_c_out_6(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_6 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_6.setPageContext(_jspx_page_context);
        _jspx_th_c_out_6.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_c_out_6.setValue("${isAscendingOrder}");
        int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
        if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_6);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_6);
        return false;
    }

    /**
     * Writes sortByColumn, the last of the hidden view-state inputs.
     */
    private boolean _jspx_meth_c_out_7(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_7 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_7.setPageContext(_jspx_page_context);
        _jspx_th_c_out_7.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_c_out_7.setValue("${sortByColumn}");
        int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
        if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_7);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_7);
        return false;
    }

    /**
     * Writes the localized label for the time-period header. The key is resolved against the
     * active localization bundle, and a key missing from the bundle is printed wrapped in question
     * marks instead of failing.
     */
    private boolean _jspx_meth_fmt_message_0(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_0 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_0.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_fmt_message_0.setKey("webclient.vimonitor.devices.overview.TimePeriod");
        int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
        if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_0);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_0);
        return false;
    }

    /**
     * Writes the timePeriod value after the dash in the header cell, escaped. A missing attribute
     * leaves just the dash.
     */
    private boolean _jspx_meth_c_out_8(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_8 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_8.setPageContext(_jspx_page_context);
        _jspx_th_c_out_8.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_c_out_8.setValue("${timePeriod}");
        int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
        if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_8);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_8);
        return false;
    }

    /**
     * Inserts the tiles attribute named PageTraversal from the enclosing tiles context into the
     * header row. Unlike the other helpers, its output comes from another page or string rather
     * than from a scoped value.
     */
    private boolean _jspx_meth_insert_0(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  insert
        InsertTag _jspx_th_insert_0 = (InsertTag) insertAttributeTagPool.get(InsertTag.class);
        _jspx_th_insert_0.setPageContext(_jspx_page_context);
        _jspx_th_insert_0.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_insert_0.setAttribute("PageTraversal");
        int _jspx_eval_insert_0 = _jspx_th_insert_0.doStartTag();
        if (_jspx_th_insert_0.doEndTag() == Tag.SKIP_PAGE) {
            insertAttributeTagPool.reuse(_jspx_th_insert_0);
            return true;
        }
        insertAttributeTagPool.reuse(_jspx_th_insert_0);
        return false;
    }

    /**
     * Writes the status column label. Its output sits inside an HTML comment in the header row, so
     * it does not appear on screen.
     */
    private boolean _jspx_meth_fmt_message_1(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_1 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_1.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_fmt_message_1.setKey("webclient.map.gmap.status");
        int _jspx_eval_fmt_message_1 = _jspx_th_fmt_message_1.doStartTag();
        if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_1);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_1);
        return false;
    }

    /**
     * Writes the VM-name column header, the widest column at 25%.
     */
    private boolean _jspx_meth_fmt_message_2(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_2 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_2.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_fmt_message_2.setKey("webclient.vimonitor.devices.overview.vmname");
        int _jspx_eval_fmt_message_2 = _jspx_th_fmt_message_2.doStartTag();
        if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_2);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_2);
        return false;
    }

    /**
     * Writes the IP-address column header.
     */
    private boolean _jspx_meth_fmt_message_3(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_3 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_3.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_fmt_message_3.setKey("webclient.vimonitor.devices.snapshot.ipaddress");
        int _jspx_eval_fmt_message_3 = _jspx_th_fmt_message_3.doStartTag();
        if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_3);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_3);
        return false;
    }

    /**
     * Writes the short host label used as the host column header.
     */
    private boolean _jspx_meth_fmt_message_4(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_4 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_4.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_fmt_message_4.setKey("webclient.vimonitor.virtualhosttext.shortform");
        int _jspx_eval_fmt_message_4 = _jspx_th_fmt_message_4.doStartTag();
        if (_jspx_th_fmt_message_4.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_4);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_4);
        return false;
    }

    /**
     * Writes the CPU usage column header. It sits above the bar drawn by the CPU choose helper.
     */
    private boolean _jspx_meth_fmt_message_5(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_5 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_5.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_fmt_message_5.setKey("webclient.vmware.map.cpuusg");
        int _jspx_eval_fmt_message_5 = _jspx_th_fmt_message_5.doStartTag();
        if (_jspx_th_fmt_message_5.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_5);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_5);
        return false;
    }

    /**
     * Writes the memory usage column header, above the memory bar.
     */
    private boolean _jspx_meth_fmt_message_6(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_6 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_6.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_fmt_message_6.setKey("webclient.vmware.map.memusg");
        int _jspx_eval_fmt_message_6 = _jspx_th_fmt_message_6.doStartTag();
        if (_jspx_th_fmt_message_6.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_6);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_6);
        return false;
    }

    /**
     * Writes the network usage header. Its cell spans the value and unit columns below it.
     */
    private boolean _jspx_meth_fmt_message_7(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_7 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_7.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_fmt_message_7.setKey("webclient.vmware.map.nwusg");
        int _jspx_eval_fmt_message_7 = _jspx_th_fmt_message_7.doStartTag();
        if (_jspx_th_fmt_message_7.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_7);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_7);
        return false;
    }

    /**
     * Writes the disk usage header, which also spans a value column and a unit column.
     */
    private boolean _jspx_meth_fmt_message_8(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_8 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_8.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_fmt_message_8.setKey("webclient.vmware.map.diskusg");
        int _jspx_eval_fmt_message_8 = _jspx_th_fmt_message_8.doStartTag();
        if (_jspx_th_fmt_message_8.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_8);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_8);
        return false;
    }

    /**
     * Writes the row's OS icon path into the img src. It is XML-escaped but otherwise used as
     * given, so the element is expected to hold a usable image path.
     */
    private boolean _jspx_meth_c_out_9(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_9 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_9.setPageContext(_jspx_page_context);
        _jspx_th_c_out_9.setParent((Tag) _jspx_th_c_forEach_0);
        _jspx_th_c_out_9.setValue("${dataRow.osIcon}");
        int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
        if (_jspx_th_c_out_9.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_9);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_9);
        return false;
    }

    /**
     * Writes the OS name as the tooltip of the OS icon.
     */
    private boolean _jspx_meth_c_out_10(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_10 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_10.setPageContext(_jspx_page_context);
        _jspx_th_c_out_10.setParent((Tag) _jspx_th_c_forEach_0);
        _jspx_th_c_out_10.setValue("${dataRow.osName}");
        int _jspx_eval_c_out_10 = _jspx_th_c_out_10.doStartTag();
        if (_jspx_th_c_out_10.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_10);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_10);
        return false;
    }

    /**
     * Shows the power-state icon only when vmPState is exactly "Powered On" and the row is not
     * marked for deletion. EL turns a null flag into false, so a row without the flag counts as
     * not marked. For example, "Powered On" with a null flag shows the icon, while a true flag or
     * "Powered Off" hides it.
     */
    private boolean _jspx_meth_c_if_0(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        IfTag _jspx_th_c_if_0 = (IfTag) ifTestTagPool.get(IfTag.class);
        _jspx_th_c_if_0.setPageContext(_jspx_page_context);
        _jspx_th_c_if_0.setParent((Tag) _jspx_th_c_forEach_0);
        _jspx_th_c_if_0.setTest("${dataRow.vmPState == 'Powered On' && dataRow.vmMarkedForDelete != true}");
        int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
        if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
            do {
                out.write("\t\t\t\t\t\t\n\t\t\t\t<img src='");
                // The image source and tooltip come from two separate out helpers. A skip-page
                // request from either one stops the whole page.
                if (_jspx_meth_c_out_11(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("' title='");
                if (_jspx_meth_c_out_12(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("' border=0> \n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE) {
            ifTestTagPool.reuse(_jspx_th_c_if_0);
            return true;
        }
        ifTestTagPool.reuse(_jspx_th_c_if_0);
        return false;
    }

    /**
     * Writes the power-state image path for the icon shown by the if above.
     */
    private boolean _jspx_meth_c_out_11(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_11 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_11.setPageContext(_jspx_page_context);
        _jspx_th_c_out_11.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_c_out_11.setValue("${dataRow.vmPSImg}");
        int _jspx_eval_c_out_11 = _jspx_th_c_out_11.doStartTag();
        if (_jspx_th_c_out_11.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_11);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_11);
        return false;
    }

    /**
     * Writes the raw power-state text as that icon's tooltip. Within this branch it is "Powered
     * On".
     */
    private boolean _jspx_meth_c_out_12(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_12 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_12.setPageContext(_jspx_page_context);
        _jspx_th_c_out_12.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_c_out_12.setValue("${dataRow.vmPState}");
        int _jspx_eval_c_out_12 = _jspx_th_c_out_12.doStartTag();
        if (_jspx_th_c_out_12.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_12);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_12);
        return false;
    }

    /**
     * Picks the status icon. The branches are tried in order and only the first match renders, so
     * the deletion test comes first. For example, a marked row that also has a managed-object name
     * still gets the marked-for-deletion icon, not its severity icon.
     */
    private boolean _jspx_meth_c_choose_2(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:choose
        ChooseTag _jspx_th_c_choose_2 = (ChooseTag) chooseTagPool.get(ChooseTag.class);
        _jspx_th_c_choose_2.setPageContext(_jspx_page_context);
        _jspx_th_c_choose_2.setParent((Tag) _jspx_th_c_forEach_0);
        int _jspx_eval_c_choose_2 = _jspx_th_c_choose_2.doStartTag();
        if (_jspx_eval_c_choose_2 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t  ");
                // The first branch to match makes the later when and otherwise render nothing. All
                // three helpers are still called so each one can check that with the choose.
                if (_jspx_meth_c_when_2(_jspx_th_c_choose_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t  ");
                if (_jspx_meth_c_when_3(_jspx_th_c_choose_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t  ");
                if (_jspx_meth_c_otherwise_2(_jspx_th_c_choose_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t  ");
                int evalDoAfterBody = _jspx_th_c_choose_2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_choose_2.doEndTag() == Tag.SKIP_PAGE) {
            chooseTagPool.reuse(_jspx_th_c_choose_2);
            return true;
        }
        chooseTagPool.reuse(_jspx_th_c_choose_2);
        return false;
    }

    /**
     * Marked-for-deletion branch: a fixed status image whose tooltip is the localized
     * marked-for-deletion text. The EL comparison with true turns a null flag into false, so such
     * rows fall through to the next branch.
     */
    private boolean _jspx_meth_c_when_2(JspTag _jspx_th_c_choose_2, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:when
        WhenTag _jspx_th_c_when_2 = (WhenTag) whenTestTagPool.get(WhenTag.class);
        _jspx_th_c_when_2.setPageContext(_jspx_page_context);
        _jspx_th_c_when_2.setParent((Tag) _jspx_th_c_choose_2);
        // Only a flag that coerces to true matches, such as Boolean true or the string "true".
        _jspx_th_c_when_2.setTest("${dataRow.vmMarkedForDelete == true}");
        int _jspx_eval_c_when_2 = _jspx_th_c_when_2.doStartTag();
        if (_jspx_eval_c_when_2 != Tag.SKIP_BODY) {
            do {
                out.write("\t\t\t\t\n\t\t\t  <img src='/webclient/devices/images/status7.gif' title=\"");
                if (_jspx_meth_fmt_message_9(_jspx_th_c_when_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\"> \n\t\t\t  ");
                int evalDoAfterBody = _jspx_th_c_when_2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_when_2.doEndTag() == Tag.SKIP_PAGE) {
            whenTestTagPool.reuse(_jspx_th_c_when_2);
            return true;
        }
        whenTestTagPool.reuse(_jspx_th_c_when_2);
        return false;
    }

    /**
     * Writes the marked-for-deletion tooltip text inside the quoted title attribute of the status
     * image.
     */
    private boolean _jspx_meth_fmt_message_9(JspTag _jspx_th_c_when_2, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_9 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_9.setParent((Tag) _jspx_th_c_when_2);
        _jspx_th_fmt_message_9.setKey("webclient.vimonitor.devices.marked.delete");
        int _jspx_eval_fmt_message_9 = _jspx_th_fmt_message_9.doStartTag();
        if (_jspx_th_fmt_message_9.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_9);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_9);
        return false;
    }

    /**
     * Reached only for rows that are not marked. When a managed-object name exists, it shows the
     * severity image with a tooltip of the localized "updated time" label, a dash and the last
     * status update time.
     */
    private boolean _jspx_meth_c_when_3(JspTag _jspx_th_c_choose_2, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:when
        WhenTag _jspx_th_c_when_3 = (WhenTag) whenTestTagPool.get(WhenTag.class);
        _jspx_th_c_when_3.setPageContext(_jspx_page_context);
        _jspx_th_c_when_3.setParent((Tag) _jspx_th_c_choose_2);
        // An empty string is not null, so an empty managed-object name still takes this branch.
        _jspx_th_c_when_3.setTest("${dataRow.vmMOName!=null}");
        int _jspx_eval_c_when_3 = _jspx_th_c_when_3.doStartTag();
        if (_jspx_eval_c_when_3 != Tag.SKIP_BODY) {
            do {
                out.write("\t\t\t\t\n\t\t\t  <img src='");
                if (_jspx_meth_c_out_13(_jspx_th_c_when_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("' title=\"");
                if (_jspx_meth_fmt_message_10(_jspx_th_c_when_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write(" -  ");
                if (_jspx_meth_c_out_14(_jspx_th_c_when_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\"> \n\t\t\t  ");
                int evalDoAfterBody = _jspx_th_c_when_3.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_when_3.doEndTag() == Tag.SKIP_PAGE) {
            whenTestTagPool.reuse(_jspx_th_c_when_3);
            return true;
        }
        whenTestTagPool.reuse(_jspx_th_c_when_3);
        return false;
    }

    /**
     * Writes the severity image path into the img src for rows that have a managed-object name.
     */
    private boolean _jspx_meth_c_out_13(JspTag _jspx_th_c_when_3, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_13 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_13.setPageContext(_jspx_page_context);
        _jspx_th_c_out_13.setParent((Tag) _jspx_th_c_when_3);
        _jspx_th_c_out_13.setValue("${dataRow.severityimgsrc}");
        int _jspx_eval_c_out_13 = _jspx_th_c_out_13.doStartTag();
        if (_jspx_th_c_out_13.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_13);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_13);
        return false;
    }

    /**
     * Writes the localized label that starts the status-update tooltip.
     */
    private boolean _jspx_meth_fmt_message_10(JspTag _jspx_th_c_when_3, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_10 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_10.setParent((Tag) _jspx_th_c_when_3);
        _jspx_th_fmt_message_10.setKey("webclient.vimonitor.vilist.status.updatedtime");
        int _jspx_eval_fmt_message_10 = _jspx_th_fmt_message_10.doStartTag();
        if (_jspx_th_fmt_message_10.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_10);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_10);
        return false;
    }

    /**
     * Writes the status update time after the dash. A null time leaves the tooltip ending in the
     * dash.
     */
    private boolean _jspx_meth_c_out_14(JspTag _jspx_th_c_when_3, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_14 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_14.setPageContext(_jspx_page_context);
        _jspx_th_c_out_14.setParent((Tag) _jspx_th_c_when_3);
        _jspx_th_c_out_14.setValue("${dataRow.vmMOStatusUpdateTime}");
        int _jspx_eval_c_out_14 = _jspx_th_c_out_14.doStartTag();
        if (_jspx_th_c_out_14.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_14);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_14);
        return false;
    }

    /**
     * Fallback for rows with no managed-object name that are not marked: the same fixed status
     * image as the deletion case, with the localized not-monitored text as its tooltip.
     */
    private boolean _jspx_meth_c_otherwise_2(JspTag _jspx_th_c_choose_2, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:otherwise
        OtherwiseTag _jspx_th_c_otherwise_2 = (OtherwiseTag) otherwiseTagPool.get(OtherwiseTag.class);
        _jspx_th_c_otherwise_2.setPageContext(_jspx_page_context);
        _jspx_th_c_otherwise_2.setParent((Tag) _jspx_th_c_choose_2);
        int _jspx_eval_c_otherwise_2 = _jspx_th_c_otherwise_2.doStartTag();
        if (_jspx_eval_c_otherwise_2 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t  <img src='/webclient/devices/images/status7.gif' border='0' title=\"");
                if (_jspx_meth_fmt_message_11(_jspx_th_c_otherwise_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\"/>\n\t\t\t  ");
                int evalDoAfterBody = _jspx_th_c_otherwise_2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_otherwise_2.doEndTag() == Tag.SKIP_PAGE) {
            otherwiseTagPool.reuse(_jspx_th_c_otherwise_2);
            return true;
        }
        otherwiseTagPool.reuse(_jspx_th_c_otherwise_2);
        return false;
    }

    /**
     * Writes the not-monitored tooltip text into the quoted title attribute.
     */
    private boolean _jspx_meth_fmt_message_11(JspTag _jspx_th_c_otherwise_2, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_11 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_11.setParent((Tag) _jspx_th_c_otherwise_2);
        _jspx_th_fmt_message_11.setKey("webclient.vimonitor.devices.monitoring.no");
        int _jspx_eval_fmt_message_11 = _jspx_th_fmt_message_11.doStartTag();
        if (_jspx_th_fmt_message_11.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_11);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_11);
        return false;
    }

    /**
     * Picks how the VM name is shown. Rows with a managed-object name get a link to its snapshot
     * page, and others get plain text. In both cases a suffix follows when the row is marked for
     * deletion.
     */
    private boolean _jspx_meth_c_choose_3(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:choose
        ChooseTag _jspx_th_c_choose_3 = (ChooseTag) chooseTagPool.get(ChooseTag.class);
        _jspx_th_c_choose_3.setPageContext(_jspx_page_context);
        _jspx_th_c_choose_3.setParent((Tag) _jspx_th_c_forEach_0);
        int _jspx_eval_c_choose_3 = _jspx_th_c_choose_3.doStartTag();
        if (_jspx_eval_c_choose_3 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t  ");
                if (_jspx_meth_c_when_4(_jspx_th_c_choose_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t");
                if (_jspx_meth_c_otherwise_4(_jspx_th_c_choose_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t");
                int evalDoAfterBody = _jspx_th_c_choose_3.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_choose_3.doEndTag() == Tag.SKIP_PAGE) {
            chooseTagPool.reuse(_jspx_th_c_choose_3);
            return true;
        }
        chooseTagPool.reuse(_jspx_th_c_choose_3);
        return false;
    }

    /**
     * Link branch. The nested choose writes the link, then the if appends the deletion suffix, so
     * a marked row shows a link followed by the bracketed note.
     */
    private boolean _jspx_meth_c_when_4(JspTag _jspx_th_c_choose_3, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:when
        WhenTag _jspx_th_c_when_4 = (WhenTag) whenTestTagPool.get(WhenTag.class);
        _jspx_th_c_when_4.setPageContext(_jspx_page_context);
        _jspx_th_c_when_4.setParent((Tag) _jspx_th_c_choose_3);
        _jspx_th_c_when_4.setTest("${dataRow.vmMOName != null}");
        int _jspx_eval_c_when_4 = _jspx_th_c_when_4.doStartTag();
        if (_jspx_eval_c_when_4 != Tag.SKIP_BODY) {
            do {
                out.write("\t\t\t\t\t\t\n\t\t\t\t  ");
                if (_jspx_meth_c_choose_4(_jspx_th_c_when_4, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t  ");
                if (_jspx_meth_c_if_1(_jspx_th_c_when_4, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t ");
                int evalDoAfterBody = _jspx_th_c_when_4.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_when_4.doEndTag() == Tag.SKIP_PAGE) {
            whenTestTagPool.reuse(_jspx_th_c_when_4);
            return true;
        }
        whenTestTagPool.reuse(_jspx_th_c_when_4);
        return false;
    }

    /**
     * Chooses the link's tooltip. When statistics collection time is known, the tooltip is the
     * full display name; otherwise it is the name followed by the localized no-data text.
     */
    private boolean _jspx_meth_c_choose_4(JspTag _jspx_th_c_when_4, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:choose
        ChooseTag _jspx_th_c_choose_4 = (ChooseTag) chooseTagPool.get(ChooseTag.class);
        _jspx_th_c_choose_4.setPageContext(_jspx_page_context);
        _jspx_th_c_choose_4.setParent((Tag) _jspx_th_c_when_4);
        int _jspx_eval_c_choose_4 = _jspx_th_c_choose_4.doStartTag();
        if (_jspx_eval_c_choose_4 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_when_5(_jspx_th_c_choose_4, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_otherwise_3(_jspx_th_c_choose_4, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_choose_4.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_choose_4.doEndTag() == Tag.SKIP_PAGE) {
            chooseTagPool.reuse(_jspx_th_c_choose_4);
            return true;
        }
        chooseTagPool.reuse(_jspx_th_c_choose_4);
        return false;
    }

    /**
     * Writes the snapshot link with vmMOName as the name parameter. c:out applies XML escaping,
     * not URL encoding, so characters special in a query string pass through apart from that
     * escaping.
     */
    private boolean _jspx_meth_c_when_5(JspTag _jspx_th_c_choose_4, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:when
        WhenTag _jspx_th_c_when_5 = (WhenTag) whenTestTagPool.get(WhenTag.class);
        _jspx_th_c_when_5.setPageContext(_jspx_page_context);
        _jspx_th_c_when_5.setParent((Tag) _jspx_th_c_choose_4);
        // The test only checks that a collection time exists; the time itself is not written here.
        _jspx_th_c_when_5.setTest("${dataRow.statsColTime != null}");
        int _jspx_eval_c_when_5 = _jspx_th_c_when_5.doStartTag();
        if (_jspx_eval_c_when_5 != Tag.SKIP_BODY) {
            do {
                out.write("\t\t\t\t\t\t\n\t\t\t\t\t<a href=\"/devices/objectdetails.do?requestid=SNAPSHOT&name=");
                if (_jspx_meth_c_out_15(_jspx_th_c_when_5, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\" title=\"");
                if (_jspx_meth_c_out_16(_jspx_th_c_when_5, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\" class='txtGlobal'>");
                if (_jspx_meth_c_out_17(_jspx_th_c_when_5, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("</a>\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_when_5.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_when_5.doEndTag() == Tag.SKIP_PAGE) {
            whenTestTagPool.reuse(_jspx_th_c_when_5);
            return true;
        }
        whenTestTagPool.reuse(_jspx_th_c_when_5);
        return false;
    }

    /**
     * Writes the managed-object name into the link's query string.
     */
    private boolean _jspx_meth_c_out_15(JspTag _jspx_th_c_when_5, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_15 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_15.setPageContext(_jspx_page_context);
        _jspx_th_c_out_15.setParent((Tag) _jspx_th_c_when_5);
        _jspx_th_c_out_15.setValue("${dataRow.vmMOName}");
        int _jspx_eval_c_out_15 = _jspx_th_c_out_15.doStartTag();
        if (_jspx_th_c_out_15.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_15);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_15);
        return false;
    }

    /**
     * Writes the full display name as the link tooltip. The visible text below uses the separate
     * vmMODisName value.
     */
    private boolean _jspx_meth_c_out_16(JspTag _jspx_th_c_when_5, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_16 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_16.setPageContext(_jspx_page_context);
        _jspx_th_c_out_16.setParent((Tag) _jspx_th_c_when_5);
        _jspx_th_c_out_16.setValue("${dataRow.vmMODisNameTP}");
        int _jspx_eval_c_out_16 = _jspx_th_c_out_16.doStartTag();
        if (_jspx_th_c_out_16.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_16);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_16);
        return false;
    }

    /**
     * Writes the display name as the visible link text.
     */
    private boolean _jspx_meth_c_out_17(JspTag _jspx_th_c_when_5, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_17 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_17.setPageContext(_jspx_page_context);
        _jspx_th_c_out_17.setParent((Tag) _jspx_th_c_when_5);
        _jspx_th_c_out_17.setValue("${dataRow.vmMODisName}");
        int _jspx_eval_c_out_17 = _jspx_th_c_out_17.doStartTag();
        if (_jspx_th_c_out_17.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_17);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_17);
        return false;
    }

    /**
     * Link branch for rows with no collection time: the same target, but the tooltip adds the
     * localized no-data text after a non-breaking space.
     */
    private boolean _jspx_meth_c_otherwise_3(JspTag _jspx_th_c_choose_4, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:otherwise
        OtherwiseTag _jspx_th_c_otherwise_3 = (OtherwiseTag) otherwiseTagPool.get(OtherwiseTag.class);
        _jspx_th_c_otherwise_3.setPageContext(_jspx_page_context);
        _jspx_th_c_otherwise_3.setParent((Tag) _jspx_th_c_choose_4);
        int _jspx_eval_c_otherwise_3 = _jspx_th_c_otherwise_3.doStartTag();
        if (_jspx_eval_c_otherwise_3 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t<a href=\"/devices/objectdetails.do?requestid=SNAPSHOT&name=");
                if (_jspx_meth_c_out_18(_jspx_th_c_otherwise_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\" title=\"");
                if (_jspx_meth_c_out_19(_jspx_th_c_otherwise_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write(" &nbsp; ");
                if (_jspx_meth_fmt_message_12(_jspx_th_c_otherwise_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\" class='txtGlobal'>");
                if (_jspx_meth_c_out_20(_jspx_th_c_otherwise_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("</a>\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_otherwise_3.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_otherwise_3.doEndTag() == Tag.SKIP_PAGE) {
            otherwiseTagPool.reuse(_jspx_th_c_otherwise_3);
            return true;
        }
        otherwiseTagPool.reuse(_jspx_th_c_otherwise_3);
        return false;
    }

    /**
     * Writes the managed-object name into the query string of the no-data link.
     */
    private boolean _jspx_meth_c_out_18(JspTag _jspx_th_c_otherwise_3, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_18 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_18.setPageContext(_jspx_page_context);
        _jspx_th_c_out_18.setParent((Tag) _jspx_th_c_otherwise_3);
        _jspx_th_c_out_18.setValue("${dataRow.vmMOName}");
        int _jspx_eval_c_out_18 = _jspx_th_c_out_18.doStartTag();
        if (_jspx_th_c_out_18.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_18);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_18);
        return false;
    }

    /**
     * Writes the full display name at the start of the no-data tooltip.
     */
    private boolean _jspx_meth_c_out_19(JspTag _jspx_th_c_otherwise_3, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_19 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_19.setPageContext(_jspx_page_context);
        _jspx_th_c_out_19.setParent((Tag) _jspx_th_c_otherwise_3);
        _jspx_th_c_out_19.setValue("${dataRow.vmMODisNameTP}");
        int _jspx_eval_c_out_19 = _jspx_th_c_out_19.doStartTag();
        if (_jspx_th_c_out_19.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_19);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_19);
        return false;
    }

    /**
     * Writes the no-data text that ends the tooltip, so a reader can tell why the usage cells show
     * "--".
     */
    private boolean _jspx_meth_fmt_message_12(JspTag _jspx_th_c_otherwise_3, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_12 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_12.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_12.setParent((Tag) _jspx_th_c_otherwise_3);
        _jspx_th_fmt_message_12.setKey("webclient.ipsla.bv.nodata");
        int _jspx_eval_fmt_message_12 = _jspx_th_fmt_message_12.doStartTag();
        if (_jspx_th_fmt_message_12.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_12);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_12);
        return false;
    }

    /**
     * Writes the display name as the visible text of the no-data link.
     */
    private boolean _jspx_meth_c_out_20(JspTag _jspx_th_c_otherwise_3, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_20 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_20.setPageContext(_jspx_page_context);
        _jspx_th_c_out_20.setParent((Tag) _jspx_th_c_otherwise_3);
        _jspx_th_c_out_20.setValue("${dataRow.vmMODisName}");
        int _jspx_eval_c_out_20 = _jspx_th_c_out_20.doStartTag();
        if (_jspx_th_c_out_20.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_20);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_20);
        return false;
    }

    /**
     * Appends a grey italic "(suffix ?)" after the linked name for marked rows. The question mark
     * calls showPopUpDiv with "block" and "1" to reveal the hidden help box written after the
     * table.
     */
    private boolean _jspx_meth_c_if_1(JspTag _jspx_th_c_when_4, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        IfTag _jspx_th_c_if_1 = (IfTag) ifTestTagPool.get(IfTag.class);
        _jspx_th_c_if_1.setPageContext(_jspx_page_context);
        _jspx_th_c_if_1.setParent((Tag) _jspx_th_c_when_4);
        // The same coercion rule as elsewhere applies: a null flag does not match, so unmarked
        // rows get no suffix.
        _jspx_th_c_if_1.setTest("${dataRow.vmMarkedForDelete == true}");
        int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
        if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t\t&nbsp;&#40;&nbsp;<a class='txtGlobal' style=\"color:#969696; font-style:italic\">");
                if (_jspx_meth_fmt_message_13(_jspx_th_c_if_1, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("&nbsp;<a href='javascript:showPopUpDiv(\"block\",\"1\")'/>&#63;</a>&#41;\n\t\t\t\t  ");
                int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE) {
            ifTestTagPool.reuse(_jspx_th_c_if_1);
            return true;
        }
        ifTestTagPool.reuse(_jspx_th_c_if_1);
        return false;
    }

    /**
     * Writes the deletion suffix label inside the grey italic anchor.
     */
    private boolean _jspx_meth_fmt_message_13(JspTag _jspx_th_c_if_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_13 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_13.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_13.setParent((Tag) _jspx_th_c_if_1);
        _jspx_th_fmt_message_13.setKey("webclient.vimonitor.devices.marked.delete.label.suffix");
        int _jspx_eval_fmt_message_13 = _jspx_th_fmt_message_13.doStartTag();
        if (_jspx_th_fmt_message_13.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_13);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_13);
        return false;
    }

    /**
     * Plain-text branch for rows with no managed-object name: the display name with no link, then
     * the same deletion suffix check.
     */
    private boolean _jspx_meth_c_otherwise_4(JspTag _jspx_th_c_choose_3, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:otherwise
        OtherwiseTag _jspx_th_c_otherwise_4 = (OtherwiseTag) otherwiseTagPool.get(OtherwiseTag.class);
        _jspx_th_c_otherwise_4.setPageContext(_jspx_page_context);
        _jspx_th_c_otherwise_4.setParent((Tag) _jspx_th_c_choose_3);
        int _jspx_eval_c_otherwise_4 = _jspx_th_c_otherwise_4.doStartTag();
        if (_jspx_eval_c_otherwise_4 != Tag.SKIP_BODY) {
            do {
                out.write("\t\t\n\t\t\t\t\t");
                if (_jspx_meth_c_out_21(_jspx_th_c_otherwise_4, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_if_2(_jspx_th_c_otherwise_4, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_otherwise_4.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_otherwise_4.doEndTag() == Tag.SKIP_PAGE) {
            otherwiseTagPool.reuse(_jspx_th_c_otherwise_4);
            return true;
        }
        otherwiseTagPool.reuse(_jspx_th_c_otherwise_4);
        return false;
    }

    /**
     * Writes the display name as plain escaped text when no snapshot link can be built.
     */
    private boolean _jspx_meth_c_out_21(JspTag _jspx_th_c_otherwise_4, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_21 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_21.setPageContext(_jspx_page_context);
        _jspx_th_c_out_21.setParent((Tag) _jspx_th_c_otherwise_4);
        _jspx_th_c_out_21.setValue("${dataRow.vmMODisName}");
        int _jspx_eval_c_out_21 = _jspx_th_c_out_21.doStartTag();
        if (_jspx_th_c_out_21.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_21);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_21);
        return false;
    }

    /**
     * Deletion suffix for unlinked names. Its markup and help link match the linked case, so both
     * kinds of row open the same help box.
     */
    private boolean _jspx_meth_c_if_2(JspTag _jspx_th_c_otherwise_4, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        IfTag _jspx_th_c_if_2 = (IfTag) ifTestTagPool.get(IfTag.class);
        _jspx_th_c_if_2.setPageContext(_jspx_page_context);
        _jspx_th_c_if_2.setParent((Tag) _jspx_th_c_otherwise_4);
        _jspx_th_c_if_2.setTest("${dataRow.vmMarkedForDelete == true}");
        int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
        if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t\t&nbsp;&#40;&nbsp;<a class='txtGlobal' style=\"color:#969696; font-style:italic\">");
                if (_jspx_meth_fmt_message_14(_jspx_th_c_if_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("&nbsp;<a href='javascript:showPopUpDiv(\"block\",\"1\")'>&#63;</a>&#41;\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE) {
            ifTestTagPool.reuse(_jspx_th_c_if_2);
            return true;
        }
        ifTestTagPool.reuse(_jspx_th_c_if_2);
        return false;
    }

    /**
     * Writes the same suffix key as the linked branch, keeping the two wordings identical.
     */
    private boolean _jspx_meth_fmt_message_14(JspTag _jspx_th_c_if_2, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_14 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_14.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_14.setParent((Tag) _jspx_th_c_if_2);
        _jspx_th_fmt_message_14.setKey("webclient.vimonitor.devices.marked.delete.label.suffix");
        int _jspx_eval_fmt_message_14 = _jspx_th_fmt_message_14.doStartTag();
        if (_jspx_th_fmt_message_14.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_14);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_14);
        return false;
    }

    /**
     * Writes the row's IP address. A null value leaves the cell empty rather than printing null.
     */
    private boolean _jspx_meth_c_out_22(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_22 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_22.setPageContext(_jspx_page_context);
        _jspx_th_c_out_22.setParent((Tag) _jspx_th_c_forEach_0);
        _jspx_th_c_out_22.setValue("${dataRow.IpAddress}");
        int _jspx_eval_c_out_22 = _jspx_th_c_out_22.doStartTag();
        if (_jspx_th_c_out_22.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_22);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_22);
        return false;
    }

    /**
     * Writes the host id inside the quoted script argument of the host link. It is XML-escaped,
     * which turns quotes into entities in the attribute.
     */
    private boolean _jspx_meth_c_out_23(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_23 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_23.setPageContext(_jspx_page_context);
        _jspx_th_c_out_23.setParent((Tag) _jspx_th_c_forEach_0);
        _jspx_th_c_out_23.setValue("${dataRow.vHostId}");
        int _jspx_eval_c_out_23 = _jspx_th_c_out_23.doStartTag();
        if (_jspx_th_c_out_23.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_23);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_23);
        return false;
    }

    /**
     * Writes the host's full display name as the host link tooltip.
     */
    private boolean _jspx_meth_c_out_24(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_24 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_24.setPageContext(_jspx_page_context);
        _jspx_th_c_out_24.setParent((Tag) _jspx_th_c_forEach_0);
        _jspx_th_c_out_24.setValue("${dataRow.vHostmoDispName}");
        int _jspx_eval_c_out_24 = _jspx_th_c_out_24.doStartTag();
        if (_jspx_th_c_out_24.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_24);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_24);
        return false;
    }

    /**
     * Writes the trimmed host display name as the visible link text, while the tooltip keeps the
     * full name.
     */
    private boolean _jspx_meth_c_out_25(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_25 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_25.setPageContext(_jspx_page_context);
        _jspx_th_c_out_25.setParent((Tag) _jspx_th_c_forEach_0);
        _jspx_th_c_out_25.setValue("${dataRow.vHostmoDispNametrim}");
        int _jspx_eval_c_out_25 = _jspx_th_c_out_25.doStartTag();
        if (_jspx_th_c_out_25.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_25);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_25);
        return false;
    }

    /**
     * CPU cell choice. A bar is drawn only when statistics exist and the row is not marked;
     * otherwise "--" is shown. For example, a marked row with statistics still shows "--".
     */
    private boolean _jspx_meth_c_choose_5(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:choose
        ChooseTag _jspx_th_c_choose_5 = (ChooseTag) chooseTagPool.get(ChooseTag.class);
        _jspx_th_c_choose_5.setPageContext(_jspx_page_context);
        _jspx_th_c_choose_5.setParent((Tag) _jspx_th_c_forEach_0);
        int _jspx_eval_c_choose_5 = _jspx_th_c_choose_5.doStartTag();
        if (_jspx_eval_c_choose_5 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_when_6(_jspx_th_c_choose_5, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_otherwise_6(_jspx_th_c_choose_5, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_choose_5.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_choose_5.doEndTag() == Tag.SKIP_PAGE) {
            chooseTagPool.reuse(_jspx_th_c_choose_5);
            return true;
        }
        chooseTagPool.reuse(_jspx_th_c_choose_5);
        return false;
    }

    /**
     * Bar branch. The nested choose picks the colour from the percentage.
     */
    private boolean _jspx_meth_c_when_6(JspTag _jspx_th_c_choose_5, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:when
        WhenTag _jspx_th_c_when_6 = (WhenTag) whenTestTagPool.get(WhenTag.class);
        _jspx_th_c_when_6.setPageContext(_jspx_page_context);
        _jspx_th_c_when_6.setParent((Tag) _jspx_th_c_choose_5);
        // Both conditions must hold. A null deletion flag counts as not marked, and a null
        // collection time sends the row to "--".
        _jspx_th_c_when_6.setTest("${dataRow.statsColTime != null && dataRow.vmMarkedForDelete != true}");
        int _jspx_eval_c_when_6 = _jspx_th_c_when_6.doStartTag();
        if (_jspx_eval_c_when_6 != Tag.SKIP_BODY) {
            do {
                out.write("\t\n\t\t\t\t\t\t\t");
                if (_jspx_meth_c_choose_6(_jspx_th_c_when_6, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\t\t\t\t\t\t\t\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_when_6.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_when_6.doEndTag() == Tag.SKIP_PAGE) {
            whenTestTagPool.reuse(_jspx_th_c_when_6);
            return true;
        }
        whenTestTagPool.reuse(_jspx_th_c_when_6);
        return false;
    }

    /**
     * Picks the bar style from thresholds tested top-down: above 90 red, above 80 yellow, else
     * green. For example, 95 gives red, 90 gives yellow because 90 > 90 fails, and 80 gives green.
     * A null percentage fails both comparisons, since EL relational tests with null are false, and
     * lands in the green branch.
     */
    private boolean _jspx_meth_c_choose_6(JspTag _jspx_th_c_when_6, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:choose
        ChooseTag _jspx_th_c_choose_6 = (ChooseTag) chooseTagPool.get(ChooseTag.class);
        _jspx_th_c_choose_6.setPageContext(_jspx_page_context);
        _jspx_th_c_choose_6.setParent((Tag) _jspx_th_c_when_6);
        int _jspx_eval_c_choose_6 = _jspx_th_c_choose_6.doStartTag();
        if (_jspx_eval_c_choose_6 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t\t\t");
                if (_jspx_meth_c_when_7(_jspx_th_c_choose_6, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\t\n\t\t\t\t\t\t\t");
                if (_jspx_meth_c_when_8(_jspx_th_c_choose_6, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t\t\t");
                if (_jspx_meth_c_otherwise_5(_jspx_th_c_choose_6, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_choose_6.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_choose_6.doEndTag() == Tag.SKIP_PAGE) {
            chooseTagPool.reuse(_jspx_th_c_choose_6);
            return true;
        }
        chooseTagPool.reuse(_jspx_th_c_choose_6);
        return false;
    }

    /**
     * Red bar for usage above 90. The inner div's width is the percentage itself, and the same
     * number is overlaid as a label at 40% from the left.
     */
    private boolean _jspx_meth_c_when_7(JspTag _jspx_th_c_choose_6, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:when
        WhenTag _jspx_th_c_when_7 = (WhenTag) whenTestTagPool.get(WhenTag.class);
        _jspx_th_c_when_7.setPageContext(_jspx_page_context);
        _jspx_th_c_when_7.setParent((Tag) _jspx_th_c_choose_6);
        // This is the first test, so it claims every value above 90 before the 80 threshold is
        // checked.
        _jspx_th_c_when_7.setTest("${dataRow.vmCPUUsgPerc > 90}");
        int _jspx_eval_c_when_7 = _jspx_th_c_when_7.doStartTag();
        if (_jspx_eval_c_when_7 != Tag.SKIP_BODY) {
            do {
                // The outer div is relative and the label div absolute, so the label sits over the
                // filled bar instead of after it.
                out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t<div style=\"width: 100%; height: 15px; position:relative;\" class=\"redBdr\">\n\t\t\t\t\t\t\t<div style=\"background-color:#C8443F;  width: ");
                if (_jspx_meth_c_out_26(_jspx_th_c_when_7, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("%; height: 15px;\"></div>\n\t\t\t\t\t\t\t<div style=\"height: 15px; width: 30px; top:-2px; left:40%;  position: absolute; font-size: 11px;\">\t\t\t\t\t\t\t\t");
                if (_jspx_meth_c_out_27(_jspx_th_c_when_7, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("%\n\t\t\t\t\t\t\t</div>    \n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_when_7.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_when_7.doEndTag() == Tag.SKIP_PAGE) {
            whenTestTagPool.reuse(_jspx_th_c_when_7);
            return true;
        }
        whenTestTagPool.reuse(_jspx_th_c_when_7);
        return false;
    }

    /**
     * Writes the CPU percentage as the inner bar width. It is used unchanged, so for example 95
     * becomes a width of 95%.
     */
    private boolean _jspx_meth_c_out_26(JspTag _jspx_th_c_when_7, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_26 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_26.setPageContext(_jspx_page_context);
        _jspx_th_c_out_26.setParent((Tag) _jspx_th_c_when_7);
        _jspx_th_c_out_26.setValue("${dataRow.vmCPUUsgPerc}");
        int _jspx_eval_c_out_26 = _jspx_th_c_out_26.doStartTag();
        if (_jspx_th_c_out_26.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_26);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_26);
        return false;
    }

    /**
     * Writes the same CPU percentage as the overlaid label, followed by a percent sign.
     */
    private boolean _jspx_meth_c_out_27(JspTag _jspx_th_c_when_7, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_27 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_27.setPageContext(_jspx_page_context);
        _jspx_th_c_out_27.setParent((Tag) _jspx_th_c_when_7);
        _jspx_th_c_out_27.setValue("${dataRow.vmCPUUsgPerc}");
        int _jspx_eval_c_out_27 = _jspx_th_c_out_27.doStartTag();
        if (_jspx_th_c_out_27.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_27);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_27);
        return false;
    }

    /**
     * Yellow bar. Reached only when the red test failed, so it covers values above 80 up to and
     * including 90.
     */
    private boolean _jspx_meth_c_when_8(JspTag _jspx_th_c_choose_6, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:when
        WhenTag _jspx_th_c_when_8 = (WhenTag) whenTestTagPool.get(WhenTag.class);
        _jspx_th_c_when_8.setPageContext(_jspx_page_context);
        _jspx_th_c_when_8.setParent((Tag) _jspx_th_c_choose_6);
        // On its own this test would also match values above 90. It depends on the earlier when
        // having claimed those values.
        _jspx_th_c_when_8.setTest("${dataRow.vmCPUUsgPerc > 80}");
        int _jspx_eval_c_when_8 = _jspx_th_c_when_8.doStartTag();
        if (_jspx_eval_c_when_8 != Tag.SKIP_BODY) {
            do {
                out.write("\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t<div style=\"width: 100%; height: 15px; position:relative;\" class=\"yellowBdr\">\n\t\t\t\t\t\t\t<div style=\"background-color:#F6F905;  width: ");
                if (_jspx_meth_c_out_28(_jspx_th_c_when_8, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("%; height: 15px;\"></div>\n\t\t\t\t\t\t\t<div style=\"height: 15px; width: 30px; top:-2px; left:40%;  position: absolute; font-size: 11px;\">\t\t\t\t\t\t\t\t");
                if (_jspx_meth_c_out_29(_jspx_th_c_when_8, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("%\n\t\t\t\t\t\t\t</div>    \n\t\t\t\t\t\t\t</div>\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_when_8.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_when_8.doEndTag() == Tag.SKIP_PAGE) {
            whenTestTagPool.reuse(_jspx_th_c_when_8);
            return true;
        }
        whenTestTagPool.reuse(_jspx_th_c_when_8);
        return false;
    }

    /**
     * Writes the CPU percentage as the yellow bar's width.
     */
    private boolean _jspx_meth_c_out_28(JspTag _jspx_th_c_when_8, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_28 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_28.setPageContext(_jspx_page_context);
        _jspx_th_c_out_28.setParent((Tag) _jspx_th_c_when_8);
        _jspx_th_c_out_28.setValue("${dataRow.vmCPUUsgPerc}");
        int _jspx_eval_c_out_28 = _jspx_th_c_out_28.doStartTag();
        if (_jspx_th_c_out_28.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_28);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_28);
        return false;
    }

    /**
     * Writes the CPU percentage as the yellow bar's label.
     */
    private boolean _jspx_meth_c_out_29(JspTag _jspx_th_c_when_8, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_29 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_29.setPageContext(_jspx_page_context);
        _jspx_th_c_out_29.setParent((Tag) _jspx_th_c_when_8);
        _jspx_th_c_out_29.setValue("${dataRow.vmCPUUsgPerc}");
        int _jspx_eval_c_out_29 = _jspx_th_c_out_29.doStartTag();
        if (_jspx_th_c_out_29.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_29);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_29);
        return false;
    }

    /**
     * Green bar for 80 and below, and also for a null percentage, which leaves the width and label
     * empty.
     */
    private boolean _jspx_meth_c_otherwise_5(JspTag _jspx_th_c_choose_6, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:otherwise
        OtherwiseTag _jspx_th_c_otherwise_5 = (OtherwiseTag) otherwiseTagPool.get(OtherwiseTag.class);
        _jspx_th_c_otherwise_5.setPageContext(_jspx_page_context);
        _jspx_th_c_otherwise_5.setParent((Tag) _jspx_th_c_choose_6);
        int _jspx_eval_c_otherwise_5 = _jspx_th_c_otherwise_5.doStartTag();
        if (_jspx_eval_c_otherwise_5 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t\t\t<div style=\"width: 100%; height: 15px; position:relative;\" class=\"greenBdr\">\n\t\t\t\t\t\t\t<div style=\"background-color:#8DC73F;  width: ");
                if (_jspx_meth_c_out_30(_jspx_th_c_otherwise_5, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("%; height: 15px;\"></div>\n\t\t\t\t\t\t\t<div style=\"height: 15px; width: 30px; top:-2px; left:40%;  position: absolute; font-size: 11px;\">\t\t\t\t\t\t\t\t");
                if (_jspx_meth_c_out_31(_jspx_th_c_otherwise_5, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("%\n\t\t\t\t\t\t\t</div>    \n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_otherwise_5.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_otherwise_5.doEndTag() == Tag.SKIP_PAGE) {
            otherwiseTagPool.reuse(_jspx_th_c_otherwise_5);
            return true;
        }
        otherwiseTagPool.reuse(_jspx_th_c_otherwise_5);
        return false;
    }

    /**
     * Writes the CPU percentage as the green bar's width.
     */
    private boolean _jspx_meth_c_out_30(JspTag _jspx_th_c_otherwise_5, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_30 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_30.setPageContext(_jspx_page_context);
        _jspx_th_c_out_30.setParent((Tag) _jspx_th_c_otherwise_5);
        _jspx_th_c_out_30.setValue("${dataRow.vmCPUUsgPerc}");
        int _jspx_eval_c_out_30 = _jspx_th_c_out_30.doStartTag();
        if (_jspx_th_c_out_30.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_30);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_30);
        return false;
    }

    /**
     * Writes the CPU percentage as the green bar's label.
     */
    private boolean _jspx_meth_c_out_31(JspTag _jspx_th_c_otherwise_5, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_31 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_31.setPageContext(_jspx_page_context);
        _jspx_th_c_out_31.setParent((Tag) _jspx_th_c_otherwise_5);
        _jspx_th_c_out_31.setValue("${dataRow.vmCPUUsgPerc}");
        int _jspx_eval_c_out_31 = _jspx_th_c_out_31.doStartTag();
        if (_jspx_th_c_out_31.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_31);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_31);
        return false;
    }

    /**
     * Shown when there are no statistics or the row is marked for deletion: the cell shows only
     * "--".
     */
    private boolean _jspx_meth_c_otherwise_6(JspTag _jspx_th_c_choose_5, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:otherwise
        OtherwiseTag _jspx_th_c_otherwise_6 = (OtherwiseTag) otherwiseTagPool.get(OtherwiseTag.class);
        _jspx_th_c_otherwise_6.setPageContext(_jspx_page_context);
        _jspx_th_c_otherwise_6.setParent((Tag) _jspx_th_c_choose_5);
        int _jspx_eval_c_otherwise_6 = _jspx_th_c_otherwise_6.doStartTag();
        if (_jspx_eval_c_otherwise_6 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_out_32(_jspx_th_c_otherwise_6, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_otherwise_6.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_otherwise_6.doEndTag() == Tag.SKIP_PAGE) {
            otherwiseTagPool.reuse(_jspx_th_c_otherwise_6);
            return true;
        }
        otherwiseTagPool.reuse(_jspx_th_c_otherwise_6);
        return false;
    }

    /**
     * Writes the literal "--" through c:out so it is output the same way as the real values.
     */
    private boolean _jspx_meth_c_out_32(JspTag _jspx_th_c_otherwise_6, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_32 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_32.setPageContext(_jspx_page_context);
        _jspx_th_c_out_32.setParent((Tag) _jspx_th_c_otherwise_6);
        _jspx_th_c_out_32.setValue("--");
        int _jspx_eval_c_out_32 = _jspx_th_c_out_32.doStartTag();
        if (_jspx_th_c_out_32.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_32);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_32);
        return false;
    }

    /**
     * Memory cell choice, matching the CPU cell: a bar when statistics exist and the row is not
     * marked, otherwise "--".
     */
    private boolean _jspx_meth_c_choose_7(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:choose
        ChooseTag _jspx_th_c_choose_7 = (ChooseTag) chooseTagPool.get(ChooseTag.class);
        _jspx_th_c_choose_7.setPageContext(_jspx_page_context);
        _jspx_th_c_choose_7.setParent((Tag) _jspx_th_c_forEach_0);
        int _jspx_eval_c_choose_7 = _jspx_th_c_choose_7.doStartTag();
        if (_jspx_eval_c_choose_7 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_when_9(_jspx_th_c_choose_7, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_otherwise_8(_jspx_th_c_choose_7, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_choose_7.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_choose_7.doEndTag() == Tag.SKIP_PAGE) {
            chooseTagPool.reuse(_jspx_th_c_choose_7);
            return true;
        }
        chooseTagPool.reuse(_jspx_th_c_choose_7);
        return false;
    }

    /**
     * Memory bar branch, under the same condition as the CPU bar, so both cells show a bar or both
     * show "--".
     */
    private boolean _jspx_meth_c_when_9(JspTag _jspx_th_c_choose_7, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:when
        WhenTag _jspx_th_c_when_9 = (WhenTag) whenTestTagPool.get(WhenTag.class);
        _jspx_th_c_when_9.setPageContext(_jspx_page_context);
        _jspx_th_c_when_9.setParent((Tag) _jspx_th_c_choose_7);
        // Same condition as the CPU test. A change to one probably needs the same change in the
        // other cells.
        _jspx_th_c_when_9.setTest("${dataRow.statsColTime != null && dataRow.vmMarkedForDelete != true}");
        int _jspx_eval_c_when_9 = _jspx_th_c_when_9.doStartTag();
        if (_jspx_eval_c_when_9 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t\t\t");
                if (_jspx_meth_c_choose_8(_jspx_th_c_when_9, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\t\t\t\t\t\t\t\t\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_when_9.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_when_9.doEndTag() == Tag.SKIP_PAGE) {
            whenTestTagPool.reuse(_jspx_th_c_when_9);
            return true;
        }
        whenTestTagPool.reuse(_jspx_th_c_when_9);
        return false;
    }

    /**
     * Memory thresholds tested top-down: above 90 red, above 80 yellow, otherwise green. For
     * example, 85 gives a yellow bar 85% wide labelled 85%.
     */
    private boolean _jspx_meth_c_choose_8(JspTag _jspx_th_c_when_9, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:choose
        ChooseTag _jspx_th_c_choose_8 = (ChooseTag) chooseTagPool.get(ChooseTag.class);
        _jspx_th_c_choose_8.setPageContext(_jspx_page_context);
        _jspx_th_c_choose_8.setParent((Tag) _jspx_th_c_when_9);
        int _jspx_eval_c_choose_8 = _jspx_th_c_choose_8.doStartTag();
        if (_jspx_eval_c_choose_8 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t\t\t");
                if (_jspx_meth_c_when_10(_jspx_th_c_choose_8, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\t\n\t\t\t\t\t\t\t");
                if (_jspx_meth_c_when_11(_jspx_th_c_choose_8, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t\t\t");
                if (_jspx_meth_c_otherwise_7(_jspx_th_c_choose_8, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_choose_8.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_choose_8.doEndTag() == Tag.SKIP_PAGE) {
            chooseTagPool.reuse(_jspx_th_c_choose_8);
            return true;
        }
        chooseTagPool.reuse(_jspx_th_c_choose_8);
        return false;
    }

    /**
     * Red memory bar for usage above 90, drawn with the same markup as the red CPU bar.
     */
    private boolean _jspx_meth_c_when_10(JspTag _jspx_th_c_choose_8, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:when
        WhenTag _jspx_th_c_when_10 = (WhenTag) whenTestTagPool.get(WhenTag.class);
        _jspx_th_c_when_10.setPageContext(_jspx_page_context);
        _jspx_th_c_when_10.setParent((Tag) _jspx_th_c_choose_8);
        _jspx_th_c_when_10.setTest("${dataRow.vmMemUsgPerc > 90}");
        int _jspx_eval_c_when_10 = _jspx_th_c_when_10.doStartTag();
        if (_jspx_eval_c_when_10 != Tag.SKIP_BODY) {
            do {
                out.write("\t\t\t\t\t\t\n\t\t\t\t\t\t\t<div style=\"width: 100%; height: 15px; position:relative;\" class=\"redBdr\">\n\t\t\t\t\t\t\t<div style=\"background-color:#C8443F;  width: ");
                if (_jspx_meth_c_out_33(_jspx_th_c_when_10, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("%; height: 15px;\"></div>\n\t\t\t\t\t\t\t<div style=\"height: 15px; width: 30px; top:-2px; left:40%;  position: absolute; font-size: 11px;\">\t\t\t\t\t\t\t\t");
                if (_jspx_meth_c_out_34(_jspx_th_c_when_10, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("%\n\t\t\t\t\t\t\t</div>    \n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_when_10.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_when_10.doEndTag() == Tag.SKIP_PAGE) {
            whenTestTagPool.reuse(_jspx_th_c_when_10);
            return true;
        }
        whenTestTagPool.reuse(_jspx_th_c_when_10);
        return false;
    }

    /**
     * Writes the memory percentage as the red bar's width.
     */
    private boolean _jspx_meth_c_out_33(JspTag _jspx_th_c_when_10, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_33 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_33.setPageContext(_jspx_page_context);
        _jspx_th_c_out_33.setParent((Tag) _jspx_th_c_when_10);
        _jspx_th_c_out_33.setValue("${dataRow.vmMemUsgPerc}");
        int _jspx_eval_c_out_33 = _jspx_th_c_out_33.doStartTag();
        if (_jspx_th_c_out_33.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_33);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_33);
        return false;
    }

    /**
     * Writes the memory percentage as the red bar's overlaid label.
     */
    private boolean _jspx_meth_c_out_34(JspTag _jspx_th_c_when_10, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_34 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_34.setPageContext(_jspx_page_context);
        _jspx_th_c_out_34.setParent((Tag) _jspx_th_c_when_10);
        _jspx_th_c_out_34.setValue("${dataRow.vmMemUsgPerc}");
        int _jspx_eval_c_out_34 = _jspx_th_c_out_34.doStartTag();
        if (_jspx_th_c_out_34.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_34);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_34);
        return false;
    }

    /**
     * Yellow memory bar for values above 80 up to and including 90. It relies on the red test
     * having run first.
     */
    private boolean _jspx_meth_c_when_11(JspTag _jspx_th_c_choose_8, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:when
        WhenTag _jspx_th_c_when_11 = (WhenTag) whenTestTagPool.get(WhenTag.class);
        _jspx_th_c_when_11.setPageContext(_jspx_page_context);
        _jspx_th_c_when_11.setParent((Tag) _jspx_th_c_choose_8);
        _jspx_th_c_when_11.setTest("${dataRow.vmMemUsgPerc > 80}");
        int _jspx_eval_c_when_11 = _jspx_th_c_when_11.doStartTag();
        if (_jspx_eval_c_when_11 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t\t\t<div style=\"width: 100%; height: 15px; position:relative;\" class=\"yellowBdr\">\n\t\t\t\t\t\t\t<div style=\"background-color:#F6F905;  width: ");
                if (_jspx_meth_c_out_35(_jspx_th_c_when_11, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("%; height: 15px;\"></div>\n\t\t\t\t\t\t\t<div style=\"height: 15px; width: 30px; top:-2px; left:40%;  position: absolute; font-size: 11px;\">\t\t\t\t\t\t\t\t");
                if (_jspx_meth_c_out_36(_jspx_th_c_when_11, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("%\n\t\t\t\t\t\t\t</div>    \n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_when_11.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_when_11.doEndTag() == Tag.SKIP_PAGE) {
            whenTestTagPool.reuse(_jspx_th_c_when_11);
            return true;
        }
        whenTestTagPool.reuse(_jspx_th_c_when_11);
        return false;
    }

    /**
     * Writes the memory percentage as the yellow bar's width.
     */
    private boolean _jspx_meth_c_out_35(JspTag _jspx_th_c_when_11, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_35 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_35.setPageContext(_jspx_page_context);
        _jspx_th_c_out_35.setParent((Tag) _jspx_th_c_when_11);
        _jspx_th_c_out_35.setValue("${dataRow.vmMemUsgPerc}");
        int _jspx_eval_c_out_35 = _jspx_th_c_out_35.doStartTag();
        if (_jspx_th_c_out_35.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_35);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_35);
        return false;
    }

    /**
     * Writes the memory percentage as the yellow bar's label.
     */
    private boolean _jspx_meth_c_out_36(JspTag _jspx_th_c_when_11, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_36 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_36.setPageContext(_jspx_page_context);
        _jspx_th_c_out_36.setParent((Tag) _jspx_th_c_when_11);
        _jspx_th_c_out_36.setValue("${dataRow.vmMemUsgPerc}");
        int _jspx_eval_c_out_36 = _jspx_th_c_out_36.doStartTag();
        if (_jspx_th_c_out_36.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_36);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_36);
        return false;
    }

    /**
     * Green memory bar for 80 and below. A null percentage also lands here, since both comparisons
     * fail.
     */
    private boolean _jspx_meth_c_otherwise_7(JspTag _jspx_th_c_choose_8, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:otherwise
        OtherwiseTag _jspx_th_c_otherwise_7 = (OtherwiseTag) otherwiseTagPool.get(OtherwiseTag.class);
        _jspx_th_c_otherwise_7.setPageContext(_jspx_page_context);
        _jspx_th_c_otherwise_7.setParent((Tag) _jspx_th_c_choose_8);
        int _jspx_eval_c_otherwise_7 = _jspx_th_c_otherwise_7.doStartTag();
        if (_jspx_eval_c_otherwise_7 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t\t\t<div style=\"width: 100%; height: 15px; position:relative;\" class=\"greenBdr\">\n\t\t\t\t\t\t\t<div style=\"background-color:#8DC73F;  width: ");
                if (_jspx_meth_c_out_37(_jspx_th_c_otherwise_7, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("%; height: 15px;\"></div>\n\t\t\t\t\t\t\t<div style=\"height: 15px; width: 30px; top:-2px; left:40%;  position: absolute; font-size: 11px;\">\t\t\t\t\t\t\t\t");
                if (_jspx_meth_c_out_38(_jspx_th_c_otherwise_7, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("%\n\t\t\t\t\t\t\t</div>    \n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_otherwise_7.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_otherwise_7.doEndTag() == Tag.SKIP_PAGE) {
            otherwiseTagPool.reuse(_jspx_th_c_otherwise_7);
            return true;
        }
        otherwiseTagPool.reuse(_jspx_th_c_otherwise_7);
        return false;
    }

    /**
     * Writes the memory percentage as the green bar's width.
     */
    private boolean _jspx_meth_c_out_37(JspTag _jspx_th_c_otherwise_7, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_37 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_37.setPageContext(_jspx_page_context);
        _jspx_th_c_out_37.setParent((Tag) _jspx_th_c_otherwise_7);
        _jspx_th_c_out_37.setValue("${dataRow.vmMemUsgPerc}");
        int _jspx_eval_c_out_37 = _jspx_th_c_out_37.doStartTag();
        if (_jspx_th_c_out_37.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_37);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_37);
        return false;
    }

    /**
     * Writes the memory percentage as the green bar's label.
     */
    private boolean _jspx_meth_c_out_38(JspTag _jspx_th_c_otherwise_7, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_38 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_38.setPageContext(_jspx_page_context);
        _jspx_th_c_out_38.setParent((Tag) _jspx_th_c_otherwise_7);
        _jspx_th_c_out_38.setValue("${dataRow.vmMemUsgPerc}");
        int _jspx_eval_c_out_38 = _jspx_th_c_out_38.doStartTag();
        if (_jspx_th_c_out_38.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_38);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_38);
        return false;
    }

    /**
     * Memory cell fallback when there are no statistics or the row is marked for deletion.
     */
    private boolean _jspx_meth_c_otherwise_8(JspTag _jspx_th_c_choose_7, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:otherwise
        OtherwiseTag _jspx_th_c_otherwise_8 = (OtherwiseTag) otherwiseTagPool.get(OtherwiseTag.class);
        _jspx_th_c_otherwise_8.setPageContext(_jspx_page_context);
        _jspx_th_c_otherwise_8.setParent((Tag) _jspx_th_c_choose_7);
        int _jspx_eval_c_otherwise_8 = _jspx_th_c_otherwise_8.doStartTag();
        if (_jspx_eval_c_otherwise_8 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_out_39(_jspx_th_c_otherwise_8, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_otherwise_8.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_otherwise_8.doEndTag() == Tag.SKIP_PAGE) {
            otherwiseTagPool.reuse(_jspx_th_c_otherwise_8);
            return true;
        }
        otherwiseTagPool.reuse(_jspx_th_c_otherwise_8);
        return false;
    }

    /**
     * Writes the literal "--" for the memory cell.
     */
    private boolean _jspx_meth_c_out_39(JspTag _jspx_th_c_otherwise_8, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_39 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_39.setPageContext(_jspx_page_context);
        _jspx_th_c_out_39.setParent((Tag) _jspx_th_c_otherwise_8);
        _jspx_th_c_out_39.setValue("--");
        int _jspx_eval_c_out_39 = _jspx_th_c_out_39.doStartTag();
        if (_jspx_th_c_out_39.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_39);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_39);
        return false;
    }

    /**
     * Network usage value. The figure is shown only when statistics exist and the row is not
     * marked, otherwise "--". Its unit is written separately, under the same test, in the next
     * cell.
     */
    private boolean _jspx_meth_c_choose_9(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:choose
        ChooseTag _jspx_th_c_choose_9 = (ChooseTag) chooseTagPool.get(ChooseTag.class);
        _jspx_th_c_choose_9.setPageContext(_jspx_page_context);
        _jspx_th_c_choose_9.setParent((Tag) _jspx_th_c_forEach_0);
        int _jspx_eval_c_choose_9 = _jspx_th_c_choose_9.doStartTag();
        if (_jspx_eval_c_choose_9 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_when_12(_jspx_th_c_choose_9, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_otherwise_9(_jspx_th_c_choose_9, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_choose_9.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_choose_9.doEndTag() == Tag.SKIP_PAGE) {
            chooseTagPool.reuse(_jspx_th_c_choose_9);
            return true;
        }
        chooseTagPool.reuse(_jspx_th_c_choose_9);
        return false;
    }

    /**
     * Writes the network figure when the shared statistics and not-marked condition holds.
     */
    private boolean _jspx_meth_c_when_12(JspTag _jspx_th_c_choose_9, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:when
        WhenTag _jspx_th_c_when_12 = (WhenTag) whenTestTagPool.get(WhenTag.class);
        _jspx_th_c_when_12.setPageContext(_jspx_page_context);
        _jspx_th_c_when_12.setParent((Tag) _jspx_th_c_choose_9);
        _jspx_th_c_when_12.setTest("${dataRow.statsColTime != null && dataRow.vmMarkedForDelete != true}");
        int _jspx_eval_c_when_12 = _jspx_th_c_when_12.doStartTag();
        if (_jspx_eval_c_when_12 != Tag.SKIP_BODY) {
            do {
                out.write("\t\t\t\t\t\t\n\t\t\t\t\t\t\t");
                if (_jspx_meth_c_out_40(_jspx_th_c_when_12, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_when_12.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_when_12.doEndTag() == Tag.SKIP_PAGE) {
            whenTestTagPool.reuse(_jspx_th_c_when_12);
            return true;
        }
        whenTestTagPool.reuse(_jspx_th_c_when_12);
        return false;
    }

    /**
     * Writes the network usage figure without its unit. The unit comes from vmNWUsgUnit in the
     * grey cell to the right.
     */
    private boolean _jspx_meth_c_out_40(JspTag _jspx_th_c_when_12, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_40 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_40.setPageContext(_jspx_page_context);
        _jspx_th_c_out_40.setParent((Tag) _jspx_th_c_when_12);
        _jspx_th_c_out_40.setValue("${dataRow.vmNWUsg}");
        int _jspx_eval_c_out_40 = _jspx_th_c_out_40.doStartTag();
        if (_jspx_th_c_out_40.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_40);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_40);
        return false;
    }

    /**
     * Network fallback: "--" in the value cell, while the unit cell beside it stays empty.
     */
    private boolean _jspx_meth_c_otherwise_9(JspTag _jspx_th_c_choose_9, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:otherwise
        OtherwiseTag _jspx_th_c_otherwise_9 = (OtherwiseTag) otherwiseTagPool.get(OtherwiseTag.class);
        _jspx_th_c_otherwise_9.setPageContext(_jspx_page_context);
        _jspx_th_c_otherwise_9.setParent((Tag) _jspx_th_c_choose_9);
        int _jspx_eval_c_otherwise_9 = _jspx_th_c_otherwise_9.doStartTag();
        if (_jspx_eval_c_otherwise_9 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_out_41(_jspx_th_c_otherwise_9, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_otherwise_9.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_otherwise_9.doEndTag() == Tag.SKIP_PAGE) {
            otherwiseTagPool.reuse(_jspx_th_c_otherwise_9);
            return true;
        }
        otherwiseTagPool.reuse(_jspx_th_c_otherwise_9);
        return false;
    }

    /**
     * Writes the literal "--" for the network value.
     */
    private boolean _jspx_meth_c_out_41(JspTag _jspx_th_c_otherwise_9, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_41 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_41.setPageContext(_jspx_page_context);
        _jspx_th_c_out_41.setParent((Tag) _jspx_th_c_otherwise_9);
        _jspx_th_c_out_41.setValue("--");
        int _jspx_eval_c_out_41 = _jspx_th_c_out_41.doStartTag();
        if (_jspx_th_c_out_41.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_41);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_41);
        return false;
    }

    /**
     * Network unit cell. It repeats the value cell's condition so a unit never appears next to
     * "--".
     */
    private boolean _jspx_meth_c_if_3(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        IfTag _jspx_th_c_if_3 = (IfTag) ifTestTagPool.get(IfTag.class);
        _jspx_th_c_if_3.setPageContext(_jspx_page_context);
        _jspx_th_c_if_3.setParent((Tag) _jspx_th_c_forEach_0);
        _jspx_th_c_if_3.setTest("${dataRow.statsColTime != null && dataRow.vmMarkedForDelete != true}");
        int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
        if (_jspx_eval_c_if_3 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_out_42(_jspx_th_c_if_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_if_3.doEndTag() == Tag.SKIP_PAGE) {
            ifTestTagPool.reuse(_jspx_th_c_if_3);
            return true;
        }
        ifTestTagPool.reuse(_jspx_th_c_if_3);
        return false;
    }

    /**
     * Writes the network unit next to the value.
     */
    private boolean _jspx_meth_c_out_42(JspTag _jspx_th_c_if_3, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_42 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_42.setPageContext(_jspx_page_context);
        _jspx_th_c_out_42.setParent((Tag) _jspx_th_c_if_3);
        _jspx_th_c_out_42.setValue("${dataRow.vmNWUsgUnit}");
        int _jspx_eval_c_out_42 = _jspx_th_c_out_42.doStartTag();
        if (_jspx_th_c_out_42.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_42);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_42);
        return false;
    }

    /**
     * Disk usage value, built like the network cell: a figure when statistics exist and the row is
     * not marked, otherwise "--".
     */
    private boolean _jspx_meth_c_choose_10(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:choose
        ChooseTag _jspx_th_c_choose_10 = (ChooseTag) chooseTagPool.get(ChooseTag.class);
        _jspx_th_c_choose_10.setPageContext(_jspx_page_context);
        _jspx_th_c_choose_10.setParent((Tag) _jspx_th_c_forEach_0);
        int _jspx_eval_c_choose_10 = _jspx_th_c_choose_10.doStartTag();
        if (_jspx_eval_c_choose_10 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_when_13(_jspx_th_c_choose_10, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_otherwise_10(_jspx_th_c_choose_10, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_choose_10.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_choose_10.doEndTag() == Tag.SKIP_PAGE) {
            chooseTagPool.reuse(_jspx_th_c_choose_10);
            return true;
        }
        chooseTagPool.reuse(_jspx_th_c_choose_10);
        return false;
    }

    /**
     * Writes the disk figure under the same shared condition as the other usage cells.
     */
    private boolean _jspx_meth_c_when_13(JspTag _jspx_th_c_choose_10, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:when
        WhenTag _jspx_th_c_when_13 = (WhenTag) whenTestTagPool.get(WhenTag.class);
        _jspx_th_c_when_13.setPageContext(_jspx_page_context);
        _jspx_th_c_when_13.setParent((Tag) _jspx_th_c_choose_10);
        _jspx_th_c_when_13.setTest("${dataRow.statsColTime != null && dataRow.vmMarkedForDelete != true}");
        int _jspx_eval_c_when_13 = _jspx_th_c_when_13.doStartTag();
        if (_jspx_eval_c_when_13 != Tag.SKIP_BODY) {
            do {
                out.write("\t\t\t\t\t\t\n\t\t\t\t\t");
                if (_jspx_meth_c_out_43(_jspx_th_c_when_13, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_when_13.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_when_13.doEndTag() == Tag.SKIP_PAGE) {
            whenTestTagPool.reuse(_jspx_th_c_when_13);
            return true;
        }
        whenTestTagPool.reuse(_jspx_th_c_when_13);
        return false;
    }

    /**
     * Writes the disk usage figure without its unit.
     */
    private boolean _jspx_meth_c_out_43(JspTag _jspx_th_c_when_13, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_43 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_43.setPageContext(_jspx_page_context);
        _jspx_th_c_out_43.setParent((Tag) _jspx_th_c_when_13);
        _jspx_th_c_out_43.setValue("${dataRow.vmDiskUsg}");
        int _jspx_eval_c_out_43 = _jspx_th_c_out_43.doStartTag();
        if (_jspx_th_c_out_43.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_43);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_43);
        return false;
    }

    /**
     * Disk fallback: "--", with the unit cell beside it left empty.
     */
    private boolean _jspx_meth_c_otherwise_10(JspTag _jspx_th_c_choose_10, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:otherwise
        OtherwiseTag _jspx_th_c_otherwise_10 = (OtherwiseTag) otherwiseTagPool.get(OtherwiseTag.class);
        _jspx_th_c_otherwise_10.setPageContext(_jspx_page_context);
        _jspx_th_c_otherwise_10.setParent((Tag) _jspx_th_c_choose_10);
        int _jspx_eval_c_otherwise_10 = _jspx_th_c_otherwise_10.doStartTag();
        if (_jspx_eval_c_otherwise_10 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t\t");
                if (_jspx_meth_c_out_44(_jspx_th_c_otherwise_10, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write(" \t\t\t\t\n\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_otherwise_10.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_otherwise_10.doEndTag() == Tag.SKIP_PAGE) {
            otherwiseTagPool.reuse(_jspx_th_c_otherwise_10);
            return true;
        }
        otherwiseTagPool.reuse(_jspx_th_c_otherwise_10);
        return false;
    }

    /**
     * Writes the literal "--" for the disk value.
     */
    private boolean _jspx_meth_c_out_44(JspTag _jspx_th_c_otherwise_10, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_44 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_44.setPageContext(_jspx_page_context);
        _jspx_th_c_out_44.setParent((Tag) _jspx_th_c_otherwise_10);
        _jspx_th_c_out_44.setValue("--");
        int _jspx_eval_c_out_44 = _jspx_th_c_out_44.doStartTag();
        if (_jspx_th_c_out_44.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_44);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_44);
        return false;
    }

    /**
     * Disk unit cell. It repeats the value cell's condition so the unit appears only beside a real
     * figure.
     */
    private boolean _jspx_meth_c_if_4(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        IfTag _jspx_th_c_if_4 = (IfTag) ifTestTagPool.get(IfTag.class);
        _jspx_th_c_if_4.setPageContext(_jspx_page_context);
        _jspx_th_c_if_4.setParent((Tag) _jspx_th_c_forEach_0);
        _jspx_th_c_if_4.setTest("${dataRow.statsColTime != null && dataRow.vmMarkedForDelete != true}");
        int _jspx_eval_c_if_4 = _jspx_th_c_if_4.doStartTag();
        if (_jspx_eval_c_if_4 != Tag.SKIP_BODY) {
            do {
                out.write("\n\t\t\t\t\t");
                if (_jspx_meth_c_out_45(_jspx_th_c_if_4, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
                    return true;
                }
                out.write("\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_c_if_4.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_if_4.doEndTag() == Tag.SKIP_PAGE) {
            ifTestTagPool.reuse(_jspx_th_c_if_4);
            return true;
        }
        ifTestTagPool.reuse(_jspx_th_c_if_4);
        return false;
    }

    /**
     * Writes the disk unit in the grey cell to the right of the value.
     */
    private boolean _jspx_meth_c_out_45(JspTag _jspx_th_c_if_4, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_45 = (OutTag) outValueTagPool.get(OutTag.class);
        _jspx_th_c_out_45.setPageContext(_jspx_page_context);
        _jspx_th_c_out_45.setParent((Tag) _jspx_th_c_if_4);
        _jspx_th_c_out_45.setValue("${dataRow.vmDiskUsgUnit}");
        int _jspx_eval_c_out_45 = _jspx_th_c_out_45.doStartTag();
        if (_jspx_th_c_out_45.doEndTag() == Tag.SKIP_PAGE) {
            outValueTagPool.reuse(_jspx_th_c_out_45);
            return true;
        }
        outValueTagPool.reuse(_jspx_th_c_out_45);
        return false;
    }

    /**
     * Writes the help box title, the heading shown when a deletion-suffix question mark opens the
     * box.
     */
    private boolean _jspx_meth_fmt_message_15(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_15 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_15.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_15.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_fmt_message_15.setKey("webclient.vimonitor.vm.marked.delete.help.title");
        int _jspx_eval_fmt_message_15 = _jspx_th_fmt_message_15.doStartTag();
        if (_jspx_th_fmt_message_15.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_15);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_15);
        return false;
    }

    /**
     * Writes the help box body text below the title. This is the last fragment inside the
     * otherwise branch.
     */
    private boolean _jspx_meth_fmt_message_16(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag _jspx_th_fmt_message_16 = (MessageTag) messageKeyTagPool.get(MessageTag.class);
        _jspx_th_fmt_message_16.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_16.setParent((Tag) _jspx_th_c_otherwise_0);
        _jspx_th_fmt_message_16.setKey("webclient.vimonitor.vm.marked.delete.help.text");
        int _jspx_eval_fmt_message_16 = _jspx_th_fmt_message_16.doStartTag();
        if (_jspx_th_fmt_message_16.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyTagPool.reuse(_jspx_th_fmt_message_16);
            return true;
        }
        messageKeyTagPool.reuse(_jspx_th_fmt_message_16);
        return false;
    }
}
