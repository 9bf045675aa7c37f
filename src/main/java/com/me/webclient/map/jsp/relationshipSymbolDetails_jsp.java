/*
 * Renders an HTML table fragment for a map symbol's relationship details: a localized header row,
 * then two rows, for parentName and groupName, each with a localized label, a text input bound to
 * the MapSymbolForm bean and that field's validation errors. _jspService writes the static markup
 * in order and calls one private helper per tag in between, so each helper's output lands at its
 * place in the table. Each helper borrows a handler from a TagHandlerPool, configures and runs it,
 * returns it to the pool, and reports true only when the tag ended with SKIP_PAGE. The pools are
 * created in _jspInit and released in _jspDestroy, so they must exist before any request is
 * served. After each input row, a c:set clears the matching entry on MapSymbolForm.map.
 */
package com.me.webclient.map.jsp;

import java.util.List;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * HttpJspBase's service method hands every request to _jspService, and its init and destroy
 * lifecycle calls reach _jspInit and _jspDestroy.
 */
public final class relationshipSymbolDetails_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Shared by all requests: it hands out and takes back the per-request PageContext and supplies
     * the expression factory at init.
     */
    private static final JspFactory factory = JspFactory.getDefaultFactory();
    private static List dependants;

    public Object getDependants() {
        return dependants;
    }

    /**
     * There is one pool per tag type and attribute set, and several helpers share each pool: three
     * fmt:message helpers, two html:text, two html:errors and two c:set.
     */
    private TagHandlerPool fmtMessageTagPool;
    private TagHandlerPool _jspx_tagPool_html_text_name_property_styleClass_nobody;
    private TagHandlerPool _jspx_tagPool_html_errors_property_nobody;
    private TagHandlerPool _005fjspx_005ftagPool_c_005fset_0026_005fvalue_005ftarget_005fproperty;


    private ExpressionFactory elExpressionFactory;
    private AnnotationProcessor annotationProcessor;

    /**
     * Every pool is built from the same servlet config, and all of them must be assigned here
     * before any helper calls get on them.
     */
    public void _jspInit() {
        fmtMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_text_name_property_styleClass_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_errors_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_c_005fset_0026_005fvalue_005ftarget_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
        elExpressionFactory = factory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        annotationProcessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());


    }

    /**
     * Hands the pooled handlers back through release once the page is taken out of service; a
     * request arriving after this would find released pools.
     */
    public void _jspDestroy() {
        fmtMessageTagPool.release();
        _jspx_tagPool_html_text_name_property_styleClass_nobody.release();
        _jspx_tagPool_html_errors_property_nobody.release();
        _005fjspx_005ftagPool_c_005fset_0026_005fvalue_005ftarget_005fproperty.release();
        
        }


    /**
     * Each helper call below returns early when its tag asks to skip the rest of the page, and the
     * finally block still runs in that case.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            response.setContentType("text/html");
            // Arguments: no error page URL, a session is needed (so one is created if absent), an
            // 8192-character buffer, and autoflush on.
            _jspx_page_context = factory.getPageContext(this, request, response,
          	  			null, true, 8192, true);
            
          
            _jspx_page_context.getServletContext();
            _jspx_page_context.getServletConfig();
            _jspx_page_context.getSession();
            _jspx_out = _jspx_page_context.getOut();

            // Static markup is interleaved with tag output in strict document order, and
            // reordering these writes or calls would move cells in the rendered table.
            _jspx_out.write("\n\n\n\n\n\n      <tr>\n       <td height=\"20\"><table width=\"600\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\" class=\"botBorder\">\n      <tr class=\"propertyBg\">\n        <td colspan=\"2\"><img src=\"/webclient/topo/images/spacer.gif\" width=\"1\" height=\"1\"></td>\n      </tr>\n      <tr class=\"propertyBg\"> \n        <td height=\"25\" class=\"header2bg\" colspan=\"2\"> <span class=\"header2\">");
            // A true result means the header tag ended with SKIP_PAGE, so nothing further is
            // written and the response ends here.
            if (doMessageHeader(_jspx_page_context))
                return;
            _jspx_out.write("</span></td>\n      </tr>\n      <tr class=\"propertyBg\"> \n        <td width=\"150\" height=\"30\"  class=\"propertyLeftBg\"> <span class=\"text\">");
            if (doParentNameMessage(_jspx_page_context))
                return;
            _jspx_out.write("</span></td>\n        <td height=\"30\">");
            // The input renders the current parentName before doParentNameSet clears it, so the
            // user still sees the value that was present when the request started.
            if (doParentNameText(_jspx_page_context))
                return;
            _jspx_out.write("  <span class=\"errorText\"> ");
            if (doParentNameErrors(_jspx_page_context))
                return;
            _jspx_out.write("</span>\n        </td>\n        ");
            // The set tag writes no markup and only changes the form's map, which is why it sits
            // between the cell close and the row close.
            if (doParentNameSet(_jspx_page_context))
                return;
            _jspx_out.write(" \n      </tr>\n      <tr class=\"propertyBg\"> \n        <td width=\"150\" height=\"30\"  class=\"propertyLeftBg\"> <span class=\"text\">");
            if (doGroupNameMessage(_jspx_page_context))
                return;
            _jspx_out.write("</span></td>\n        <td height=\"30\">");
            if (doGroupNameText(_jspx_page_context))
                return;
            _jspx_out.write("  <span class=\"errorText\"> ");
            if (doGroupNameErrors(_jspx_page_context))
                return;
            _jspx_out.write("</span>\n        </td>\n        ");
            // Last tag in the fragment; if it does not skip, only the closing table markup
            // follows.
            if (doGroupNameSet(_jspx_page_context))
                return;
            _jspx_out.write(" \n      </tr>\n    </table></td> </tr>\n\n\n\n\n\n\n\n\n\n");
        } catch (Throwable t) {
            // SkipPageException is swallowed on purpose, since it only signals that output should
            // stop; any other throwable goes to the error handling below.
            if (!(t instanceof SkipPageException)){
                // Buffered, unflushed output is discarded so a half-built table is not sent ahead
                // of the error response; a failure while clearing is ignored so the original
                // throwable still gets handled.
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
                    try {
                        _jspx_out.clearBuffer();
                    } catch (java.io.IOException e) {}
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on normal completion, on early return and on error, so the PageContext obtained
            // for this request is always given back to the factory.
            factory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the localized relationship header; per JSTL, a key missing from the resource bundle
     * prints as the key wrapped in ???.
     */
    private boolean doMessageHeader(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) fmtMessageTagPool.get(org.apache.taglibs.standard.tag.el.fmt.MessageTag.class);
        // The page context must be set before the tag runs; a null parent marks it as a top-level
        // tag, not nested in another.
        _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f0.setParent(null);
        _jspx_th_fmt_005fmessage_005f0.setKey("webclient.map.mapsymboldetails.tab.relationship.header");
        // The doStartTag result is ignored because the tag has no body here; only doEndTag decides
        // whether the page continues.
        _jspx_th_fmt_005fmessage_005f0.doStartTag();
        // The handler goes back to the pool on both branches, so neither outcome leaks an instance
        // from fmtMessageTagPool.
        if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
            fmtMessageTagPool.reuse(_jspx_th_fmt_005fmessage_005f0);
            return true;
        }
        fmtMessageTagPool.reuse(_jspx_th_fmt_005fmessage_005f0);
        return false;
    }

    /**
     * Same steps as doMessageHeader, with the label key for the parent name column.
     */
    private boolean doParentNameMessage(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) fmtMessageTagPool.get(org.apache.taglibs.standard.tag.el.fmt.MessageTag.class);
        _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f1.setParent(null);
        _jspx_th_fmt_005fmessage_005f1.setKey("webclient.map.mapsymboldetails.parentname");
        _jspx_th_fmt_005fmessage_005f1.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
            fmtMessageTagPool.reuse(_jspx_th_fmt_005fmessage_005f1);
            return true;
        }
        fmtMessageTagPool.reuse(_jspx_th_fmt_005fmessage_005f1);
        return false;
    }

    /**
     * Renders a text input for parentName, reading its value from the bean found under the name
     * MapSymbolForm.
     */
    private boolean doParentNameText(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  html:text
        org.apache.strutsel.taglib.html.ELTextTag _jspx_th_html_005ftext_005f0 = (org.apache.strutsel.taglib.html.ELTextTag) _jspx_tagPool_html_text_name_property_styleClass_nobody.get(org.apache.strutsel.taglib.html.ELTextTag.class);
        _jspx_th_html_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_html_005ftext_005f0.setParent(null);
        // The Expr setters take EL expressions; here they are plain literals, so the style class,
        // bean name and property are fixed.
        _jspx_th_html_005ftext_005f0.setStyleClassExpr("formStyle");
        _jspx_th_html_005ftext_005f0.setNameExpr("MapSymbolForm");
        _jspx_th_html_005ftext_005f0.setPropertyExpr("parentName");
        _jspx_th_html_005ftext_005f0.doStartTag();
        if (_jspx_th_html_005ftext_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
            _jspx_tagPool_html_text_name_property_styleClass_nobody.reuse(_jspx_th_html_005ftext_005f0);
            return true;
        }
        _jspx_tagPool_html_text_name_property_styleClass_nobody.reuse(_jspx_th_html_005ftext_005f0);
        return false;
    }

    /**
     * Prints only the error messages queued under the parentName property; when none are queued it
     * writes nothing, and the errorText span stays empty.
     */
    private boolean doParentNameErrors(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  html:errors
        org.apache.strutsel.taglib.html.ELErrorsTag _jspx_th_html_005ferrors_005f0 = (org.apache.strutsel.taglib.html.ELErrorsTag) _jspx_tagPool_html_errors_property_nobody.get(org.apache.strutsel.taglib.html.ELErrorsTag.class);
        _jspx_th_html_005ferrors_005f0.setPageContext(_jspx_page_context);
        _jspx_th_html_005ferrors_005f0.setParent(null);
        _jspx_th_html_005ferrors_005f0.setPropertyExpr("parentName");
        _jspx_th_html_005ferrors_005f0.doStartTag();
        if (_jspx_th_html_005ferrors_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
            _jspx_tagPool_html_errors_property_nobody.reuse(_jspx_th_html_005ferrors_005f0);
            return true;
        }
        _jspx_tagPool_html_errors_property_nobody.reuse(_jspx_th_html_005ferrors_005f0);
        return false;
    }

    /**
     * Clears parentName on the object that ${MapSymbolForm.map} resolves to: per JSTL, a null
     * value removes the key from a Map target or sets a bean property to null.
     */
    private boolean doParentNameSet(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _005fjspx_005ftagPool_c_005fset_0026_005fvalue_005ftarget_005fproperty.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
        _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f0.setParent(null);
        _jspx_th_c_005fset_005f0.setTarget("${MapSymbolForm.map}");
        _jspx_th_c_005fset_005f0.setProperty("parentName");
        // ${null} evaluates to null, which turns this set into a removal rather than a store.
        _jspx_th_c_005fset_005f0.setValue("${null}");
        _jspx_th_c_005fset_005f0.doStartTag();
        // A set tag writes no output, so the only reason to stop here is a SKIP_PAGE result from
        // doEndTag.
        if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
            _005fjspx_005ftagPool_c_005fset_0026_005fvalue_005ftarget_005fproperty.reuse(_jspx_th_c_005fset_005f0);
            return true;
        }
        _005fjspx_005ftagPool_c_005fset_0026_005fvalue_005ftarget_005fproperty.reuse(_jspx_th_c_005fset_005f0);
        return false;
    }

    /**
     * Label for the group name row, drawn from the same message pool as the other two labels.
     */
    private boolean doGroupNameMessage(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) fmtMessageTagPool.get(org.apache.taglibs.standard.tag.el.fmt.MessageTag.class);
        _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f2.setParent(null);
        _jspx_th_fmt_005fmessage_005f2.setKey("webclient.map.mapsymboldetails.groupname");
        _jspx_th_fmt_005fmessage_005f2.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
            fmtMessageTagPool.reuse(_jspx_th_fmt_005fmessage_005f2);
            return true;
        }
        fmtMessageTagPool.reuse(_jspx_th_fmt_005fmessage_005f2);
        return false;
    }

    /**
     * Same as doParentNameText, bound to the groupName property of the same bean with the same
     * style class.
     */
    private boolean doGroupNameText(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  html:text
        org.apache.strutsel.taglib.html.ELTextTag _jspx_th_html_005ftext_005f1 = (org.apache.strutsel.taglib.html.ELTextTag) _jspx_tagPool_html_text_name_property_styleClass_nobody.get(org.apache.strutsel.taglib.html.ELTextTag.class);
        _jspx_th_html_005ftext_005f1.setPageContext(_jspx_page_context);
        _jspx_th_html_005ftext_005f1.setParent(null);
        _jspx_th_html_005ftext_005f1.setStyleClassExpr("formStyle");
        _jspx_th_html_005ftext_005f1.setNameExpr("MapSymbolForm");
        _jspx_th_html_005ftext_005f1.setPropertyExpr("groupName");
        _jspx_th_html_005ftext_005f1.doStartTag();
        if (_jspx_th_html_005ftext_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
            _jspx_tagPool_html_text_name_property_styleClass_nobody.reuse(_jspx_th_html_005ftext_005f1);
            return true;
        }
        _jspx_tagPool_html_text_name_property_styleClass_nobody.reuse(_jspx_th_html_005ftext_005f1);
        return false;
    }

    /**
     * Shows the errors queued for groupName under its input, matching how parent name errors
     * appear in the row above.
     */
    private boolean doGroupNameErrors(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  html:errors
        org.apache.strutsel.taglib.html.ELErrorsTag _jspx_th_html_005ferrors_005f1 = (org.apache.strutsel.taglib.html.ELErrorsTag) _jspx_tagPool_html_errors_property_nobody.get(org.apache.strutsel.taglib.html.ELErrorsTag.class);
        _jspx_th_html_005ferrors_005f1.setPageContext(_jspx_page_context);
        _jspx_th_html_005ferrors_005f1.setParent(null);
        _jspx_th_html_005ferrors_005f1.setPropertyExpr("groupName");
        _jspx_th_html_005ferrors_005f1.doStartTag();
        if (_jspx_th_html_005ferrors_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
            _jspx_tagPool_html_errors_property_nobody.reuse(_jspx_th_html_005ferrors_005f1);
            return true;
        }
        _jspx_tagPool_html_errors_property_nobody.reuse(_jspx_th_html_005ferrors_005f1);
        return false;
    }

    /**
     * Removes groupName from the form's map after its input has rendered; like doParentNameSet,
     * this must come after doGroupNameText, or the input would show the cleared value.
     */
    private boolean doGroupNameSet(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _005fjspx_005ftagPool_c_005fset_0026_005fvalue_005ftarget_005fproperty.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
        _jspx_th_c_005fset_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f1.setParent(null);
        _jspx_th_c_005fset_005f1.setTarget("${MapSymbolForm.map}");
        _jspx_th_c_005fset_005f1.setProperty("groupName");
        _jspx_th_c_005fset_005f1.setValue("${null}");
        _jspx_th_c_005fset_005f1.doStartTag();
        if (_jspx_th_c_005fset_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
            _005fjspx_005ftagPool_c_005fset_0026_005fvalue_005ftarget_005fproperty.reuse(_jspx_th_c_005fset_005f1);
            return true;
        }
        _005fjspx_005ftagPool_c_005fset_0026_005fvalue_005ftarget_005fproperty.reuse(_jspx_th_c_005fset_005f1);
        return false;
    }
}
