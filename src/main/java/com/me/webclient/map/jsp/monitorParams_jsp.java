/*
 * Renders a page with a form for a device's SNMP port, read and write community strings and login
 * details, which posts to /showPasswords.do?methodCall=password. _jspService writes the static
 * head, a validation script and the body frame, and hands each dynamic piece to a private helper.
 * Each helper takes a tag handler from a pool, sets its page context, parent and attributes, runs
 * doStartTag, the body loop and doEndTag, then hands the handler back to the pool. A helper
 * returns true when its tag ends with SKIP_PAGE, and every caller then returns at once, so nothing
 * after that point is written. The pools exist only between _jspInit and _jspDestroy, and every
 * request must fall between those two calls.
 */
package com.me.webclient.map.jsp;

import java.util.ArrayList;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.PasswordTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.ParamTag;

/**
 * Page servlet for the form. getDependants exposes the two included paths, and each request passes
 * through _jspService, which draws on the shared tag pools.
 */
public final class monitorParams_jsp extends HttpJspBase
    implements JspSourceDependent {


    /**
     * One factory is shared by all instances. It hands out and takes back the per-request
     * PageContext, and it supplies the application context that _jspInit reads the expression
     * factory from.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();


    /**
     * Holds the two resource paths this page depends on. It is filled once in the static
     * initializer and handed out as is by getDependants.
     */
    private static java.util.List _jspx_dependants;

    /**
     * Each pool keeps reusable handlers for one tag used with one fixed set of attributes. A
     * handler taken with get must go back with reuse, and every helper below does this on its
     * normal SKIP_PAGE and non-SKIP_PAGE exits.
     */
    private TagHandlerPool _jspx_tagPool_c_out_value_default_nobody;
    /**
     * Serves message tags that carry a nested param, meaning the header texts that include the
     * device name.
     */
    private TagHandlerPool _jspx_tagPool_fmt_message_key;
    private TagHandlerPool _jspx_tagPool_fmt_param_value_nobody;
    /**
     * Serves message tags with no body. These are the plain labels, the alert text and the submit
     * caption.
     */
    private TagHandlerPool _jspx_tagPool_fmt_message_key_nobody;
    private TagHandlerPool _jspx_tagPool_html_form_onsubmit_action;
    /**
     * One pool is shared by all five conditional blocks, because each of them sets only the test
     * attribute.
     */
    private TagHandlerPool _jspx_tagPool_c_if_test;
    /**
     * Serves the two banner outputs that switch off XML escaping. The unauthorized banner and the
     * hidden fields use the plain output pool below instead.
     */
    private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
    private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private TagHandlerPool _jspx_tagPool_html_text_property_name_maxlength_nobody;
    private TagHandlerPool _jspx_tagPool_html_password_property_name_nobody;
    private TagHandlerPool _jspx_tagPool_html_text_property_name_nobody;
    private TagHandlerPool _jspx_tagPool_html_select_styleClass_property_name;
    private TagHandlerPool _jspx_tagPool_html_options_property_name_nobody;

    /**
     * Taken from the application's JSP context in _jspInit.
     */
    private javax.el.ExpressionFactory _el_expressionfactory;
    /**
     * Read from a servlet context attribute keyed by the AnnotationProcessor class name. It is
     * null when no such attribute has been set.
     */
    private org.apache.AnnotationProcessor _jsp_annotationprocessor;

    static {
        // The capacity of two matches the number of paths added below.
        _jspx_dependants = new ArrayList(2);
        _jspx_dependants.add("/webclient/common/jspf/commonIncludes.jspf");
        _jspx_dependants.add("/webclient/fault/jsp/listViewStatus.jsp");
    }

    /**
     * Returns the shared static list itself rather than a copy, so every instance reports the same
     * two paths.
     */
    public Object getDependants() {
        return _jspx_dependants;
    }

    /**
     * Runs once before any request reaches _jspService. It creates the thirteen pools from this
     * servlet's config and caches the expression factory and annotation processor. If a pool is
     * missing, the first helper that calls get on it fails with a NullPointerException.
     */
    public void _jspInit() {
        _jspx_tagPool_c_out_value_default_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_fmt_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_fmt_param_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_fmt_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_form_onsubmit_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_escapeXml_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_text_property_name_maxlength_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_password_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_text_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_select_styleClass_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_options_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // The expression factory comes from the JspApplicationContext tied to this servlet's
        // ServletContext, so all pages in the same web application share it.
        _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        // The cast is on a context attribute, so the result is null when the attribute is absent
        // and a ClassCastException is thrown if it holds some other type.
        _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
    }

    /**
     * Releases the handlers held by each of the thirteen pools. No request may run after this,
     * because every helper would then draw from a released pool.
     */
    public void _jspDestroy() {
        _jspx_tagPool_c_out_value_default_nobody.release();
        _jspx_tagPool_fmt_message_key.release();
        _jspx_tagPool_fmt_param_value_nobody.release();
        _jspx_tagPool_fmt_message_key_nobody.release();
        _jspx_tagPool_html_form_onsubmit_action.release();
        _jspx_tagPool_c_if_test.release();
        _jspx_tagPool_c_out_value_escapeXml_nobody.release();
        _jspx_tagPool_c_out_value_nobody.release();
        _jspx_tagPool_html_text_property_name_maxlength_nobody.release();
        _jspx_tagPool_html_password_property_name_nobody.release();
        _jspx_tagPool_html_text_property_name_nobody.release();
        _jspx_tagPool_html_select_styleClass_property_name.release();
        _jspx_tagPool_html_options_property_name_nobody.release();
    }

    /**
     * Produces the whole response. It sets the content type, obtains a PageContext and its writer,
     * then writes the head, the script and the form in order. A true result from any helper ends
     * the method early, and the finally block hands the page context back in every case.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            // Set before the page context and its writer are created, so the writer encodes the
            // output as UTF-8.
            response.setContentType("text/html;charset=UTF-8");
            // The arguments are: no error page, a session is required (so one is created if
            // absent), an 8192-byte buffer, and auto-flush when the buffer fills.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the top-level writer so the catch block can clear that writer even if a body
            // was left pushed on the page context.
            _jspx_out = out;

            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n\n\n\n\n<HTML>\n<HEAD>\n");


            // The stylesheet file name is built from c_out_0's output plus the ".css" suffix
            // written next.
            out.write("\n\n\n<LINK REL=\"SHORTCUT ICON\" HREF=\"/images/logo32x32.ico\">\n<link href=\"/webclient/common/css/");
            // A true result means the tag ended with SKIP_PAGE, so the rest of the page is
            // dropped. The same pattern applies to every helper call below.
            if (_jspx_meth_c_out_0(_jspx_page_context))
                return;
            out.write(".css\" rel=\"stylesheet\" type=\"text/css\">\n\n<link href=\"/webclient/common/css/commonstyles.css\" rel=\"stylesheet\" type=\"text/css\" >");
            out.write("\n<title>");
            // The title is the snmpdetails header message filled with deviceName, resolved by
            // fmt_message_0.
            if (_jspx_meth_fmt_message_0(_jspx_page_context))
                return;
            // The localized alert text from fmt_message_1 is spliced between the double quotes of
            // a JavaScript alert call. isValidNumber accepts an optional sign, digits, and an
            // optional fraction, so "161" and "-5" pass while "16a" and "" fail. The form's
            // onsubmit calls validate.
            out.write(" </title>\n</HEAD>\n<script language=\"javascript\">\nfunction validate(){\n         if(!isValidNumber(document.SnmpDetailsForm.snmpport.value)){\n                  alert(\"");
            if (_jspx_meth_fmt_message_1(_jspx_page_context))
                return;
            out.write("\");\n                  document.SnmpDetailsForm.snmpport.focus();\n                  return false;\n          }\nreturn true;\n }\n\tfunction isValidNumber(inpString){\n          return /^[-+]?\\d+(\\.\\d+)?$/.test(inpString);\n        }\n\n        function trim(s) {\n         while (s.substring(0,1) == ' ') {\n            s = s.substring(1,s.length);\n          }\n          while (s.substring(s.length-1,s.length) == ' ') {\n            s = s.substring(0,s.length-1);\n        }\n          return s;\n        }\n\n</script>\n<BODY marginwidth=0 marginheight=0 leftmargin=\"0\" topmargin=\"0\" class=\"bodystyle\">\n");
            // The form helper writes the whole body, including the status banners, both field
            // tables, the buttons and the hidden inputs.
            if (_jspx_meth_html_form_0(_jspx_page_context))
                return;
            out.write("\n</BODY>\n</HTML>\n");
        } catch (Throwable t) {
            // SkipPageException is only a request to stop rendering, so it is swallowed without
            // clearing output or reporting an error.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // Only a buffered writer can drop what was written so far. Clearing it lets the
                // error handling start from empty output rather than a half-rendered page.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        // An IOException here is ignored so that the original throwable, not the
                        // clearing failure, is the one passed to handlePageException.
                        out.clearBuffer();
                    } catch (java.io.IOException e) {
                    }
                }
                // The page context can be null when getPageContext itself threw, and in that case
                // there is nothing to report the error through.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs after a normal finish, an early return on SKIP_PAGE, or an exception, so the
            // page context always goes back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the skin name used in the stylesheet link. The value is ${selectedskin}, and when
     * that evaluates to null the tag writes ${initParam.defaultSkin} instead. Returns true only if
     * doEndTag yields SKIP_PAGE.
     */
    private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_0 = (OutTag) _jspx_tagPool_c_out_value_default_nobody.get(OutTag.class);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent(null);
        _jspx_th_c_out_0.setValue("${selectedskin}");
        _jspx_th_c_out_0.setDefault("${initParam.defaultSkin}");
        // The start result is not examined because this tag has no body. Only the end result
        // decides whether the page stops.
        int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
            // The handler goes back to the pool before returning on both paths, so a SKIP_PAGE
            // exit does not leak it.
            _jspx_tagPool_c_out_value_default_nobody.reuse(_jspx_th_c_out_0);
            return true;
        }
        _jspx_tagPool_c_out_value_default_nobody.reuse(_jspx_th_c_out_0);
        return false;
    }

    /**
     * Prints the header message under key webclient.map.snmpdetails.header with deviceName as its
     * argument, for the page title. It follows the full body protocol because the nested param tag
     * must run inside the message tag's body.
     */
    private boolean _jspx_meth_fmt_message_0(javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_0 = (MessageTag) _jspx_tagPool_fmt_message_key.get(MessageTag.class);
        _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_0.setParent(null);
        _jspx_th_fmt_message_0.setKey("webclient.map.snmpdetails.header");
        int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
        // SKIP_BODY means there is no body to run, so the param is never evaluated and the message
        // prints without that argument.
        if (_jspx_eval_fmt_message_0 != Tag.SKIP_BODY) {
            // When the tag asks for buffered evaluation, its body output goes into a fresh
            // BodyContent rather than the page. That prevents anything the body writes from
            // appearing directly on the page.
            if (_jspx_eval_fmt_message_0 != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_fmt_message_0.setBodyContent((BodyContent) out);
                _jspx_th_fmt_message_0.doInitBody();
            }
            // The body runs once and repeats only while doAfterBody returns EVAL_BODY_AGAIN. For
            // this message tag it runs once in practice, so the param is added a single time.
            do {
                // When the param ends with SKIP_PAGE this method returns true at once, and the
                // caller stops writing the page.
                if (_jspx_meth_fmt_param_0(_jspx_th_fmt_message_0, _jspx_page_context))
                    return true;
                int evalDoAfterBody = _jspx_th_fmt_message_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // The body is popped only if it was pushed above, which keeps pushBody and popBody
            // paired and restores the page writer before doEndTag prints the message.
            if (_jspx_eval_fmt_message_0 != Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_0);
            return true;
        }
        _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_0);
        return false;
    }

    /**
     * Supplies ${deviceName} as the next argument to its enclosing message. The parent link set
     * below is how the param finds that message, so it must point at the message tag that wraps
     * it.
     */
    private boolean _jspx_meth_fmt_param_0(javax.servlet.jsp.tagext.JspTag _jspx_th_fmt_message_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        ParamTag _jspx_th_fmt_param_0 = (ParamTag) _jspx_tagPool_fmt_param_value_nobody.get(ParamTag.class);
        _jspx_th_fmt_param_0.setPageContext(_jspx_page_context);
        // The cast is needed because the parent arrives as a JspTag, while setParent takes a
        // classic Tag.
        _jspx_th_fmt_param_0.setParent((Tag) _jspx_th_fmt_message_0);
        _jspx_th_fmt_param_0.setValue("${deviceName}");
        int _jspx_eval_fmt_param_0 = _jspx_th_fmt_param_0.doStartTag();
        if (_jspx_th_fmt_param_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_param_value_nobody.reuse(_jspx_th_fmt_param_0);
            return true;
        }
        _jspx_tagPool_fmt_param_value_nobody.reuse(_jspx_th_fmt_param_0);
        return false;
    }

    /**
     * Prints the message under key webclient.map.snmpdetails.enterport. The text ends up inside a
     * JavaScript string literal in validate, so a double quote or line break in the message would
     * alter that script.
     */
    private boolean _jspx_meth_fmt_message_1(javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_1 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
        _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_1.setParent(null);
        _jspx_th_fmt_message_1.setKey("webclient.map.snmpdetails.enterport");
        int _jspx_eval_fmt_message_1 = _jspx_th_fmt_message_1.doStartTag();
        if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_1);
            return true;
        }
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_1);
        return false;
    }

    /**
     * Renders the Struts form and everything inside it. The action and onsubmit are set before
     * doStartTag, which writes the opening form element. The body is then written straight to the
     * current writer, with each nested helper receiving this form tag as its parent. doEndTag
     * closes the form. Returns true if any nested tag or the form itself yields SKIP_PAGE.
     */
    private boolean _jspx_meth_html_form_0(javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        FormTag _jspx_th_html_form_0 = (FormTag) _jspx_tagPool_html_form_onsubmit_action.get(FormTag.class);
        _jspx_th_html_form_0.setPageContext(_jspx_page_context);
        _jspx_th_html_form_0.setParent(null);
        // The action carries a fixed query parameter, methodCall=password, so each submission
        // includes it in the request sent to /showPasswords.do.
        _jspx_th_html_form_0.setAction("/showPasswords.do?methodCall=password");
        // validate is defined in the head script. It returns false, which stops the submission,
        // when the snmpport value fails isValidNumber; for example "abc" is blocked and "161" goes
        // through.
        _jspx_th_html_form_0.setOnsubmit("return validate();");
        int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
        // The form body is written without pushBody, so its output goes straight to the page
        // writer.
        if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
            do {
                // The HTML comment block in this text reaches the browser as written; it only
                // hides that markup from display.
                out.write("\n\n<table border=0 cellspacing=0 cellpadding=10 width=100%>\n\t<tr>\n\t<td>\n\t<!--\n\t<table border=0 cellspacing=0 cellpadding=10 width=100%>\n\t<tr class=\"tableLightHeader\">\n\t\t<td colspan=1 align=left class=\"txtGlobal\"> <a href=\"/map/GraphTree.do\">Add Graph</a> </td>\n        <td colspan=2 align=\"right\" ><a href=\"javascript:window.close()\" title=\"Close Window\" target=\"_parent\" class=\"txtGlobal\">[X] Close Window</a></td>\n\t</tr>\t\t\t\t\t\t\n\t</table>\n\t-->\n\t</td>\n\t</tr>\n\n<tr>\n<td>\n\n<!-- status message -->\n\t\t<table align=\"center\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\n\t\t\t<td>");
                out.write("\n\n\n\n\n");
                // The first check emits a script that hides an update panel whenever any status
                // message is present, and it runs before the banners are written.
                if (_jspx_meth_c_if_0(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                // SyncUpdateDiv wraps the three banners, and at most one banner appears for each
                // of success, failure and unauthorized.
                out.write("\n\n<div id=\"SyncUpdateDiv\" >\n");
                if (_jspx_meth_c_if_1(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write('\n');
                out.write('\n');
                if (_jspx_meth_c_if_2(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write('\n');
                out.write('\n');
                out.write('\n');
                if (_jspx_meth_c_if_3(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("\n</div>\n");
                // Opens the SNMP parameters table, whose heading is the same header message used
                // in the title.
                out.write(" </td>\n       \t</table>\n\n\n<!-- get SNMP parameters table -->\n<TABLE cellPadding=5 cellSpacing=0 width=\"100%\"  class=\"dbBorder1\" border=0 >\n<TR>\n<TD colspan=\"2\" class=\"tableMasterHeaderAlone\" nowrap> ");
                if (_jspx_meth_fmt_message_2(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("</font>\n</TD>\n</TR>\n\n<tr>\n<td nowrap class=\"txtGlobal\"><font class=\"txtGlobal\"> ");
                if (_jspx_meth_fmt_message_3(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("</font></td>\n<td width=100%>");
                // The port field is the one validate reads through
                // document.SnmpDetailsForm.snmpport.
                if (_jspx_meth_html_text_0(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("</td>\n</TR>\n\n<tr>\n<td nowrap class=\"txtGlobal\">\n\t<font class=\"txtGlobal\">");
                if (_jspx_meth_fmt_message_4(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("</font> \n</td>\n<td width=100%>\n     ");
                // The read and write community strings use password inputs, so the browser masks
                // what is typed.
                if (_jspx_meth_html_password_0(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("\n</td>\n</TR>\n\n<tr>\n<td nowrap class=\"txtGlobal\">\n\t<font class=\"txtGlobal\">");
                if (_jspx_meth_fmt_message_5(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write(" </font>\n</td>\n<td width=100%>");
                if (_jspx_meth_html_password_1(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                // Opens the login table. Its username and password rows are always shown, and its
                // CLI rows depend on hrType.
                out.write("</td>\n</TR>\n</table>\n<br>\n\n\n\n<!-- login table -->\n\n<TABLE cellPadding=10 cellSpacing=0 width=\"100%\"  class=\"dbBorder1\" >\n\n  <TR>\n    <TD colspan=\"3\" class=\"tableMasterHeaderAlone\" nowrap> ");
                if (_jspx_meth_fmt_message_6(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("</font> </TD>\n </TR>\n\n <tr>\n    <td nowrap class=\"txtGlobal\"><font class=\"txtGlobal\"> ");
                if (_jspx_meth_fmt_message_7(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("</font></td>\n\t<td width=100%> ");
                if (_jspx_meth_html_text_1(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("</td><Td> </TD>\n</TR>\n\n<tr>\n    <td nowrap class=\"txtGlobal\"><font class=\"txtGlobal\">");
                if (_jspx_meth_fmt_message_8(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("</font> </td>\n\t<td width=100%> ");
                if (_jspx_meth_html_password_2(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("</td><Td> </TD>\n</TR>\n\n");
                // The prompt and protocol rows are added only when hrType equals 'CLI'.
                if (_jspx_meth_c_if_4(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                // The submit button's value, which is also its visible caption, is the localized
                // text from fmt_message_13.
                out.write("\n</table>\n\n<table border=0 cellspacing=0 cellpadding=10 width=100%>\n\n<tr>    <TD align=\"CENTER\" colspan=\"2\">\n\n         <input type=Submit  name=\"Submit\" value=\"");
                if (_jspx_meth_fmt_message_13(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("\" />&nbsp;&nbsp;&nbsp;\n \t\t <input type=\"button\" name=\"Cancel\" value=\"Cancel\" onclick=\"javascript:gotoURL('/devices/objectdetails.do?requestid=SNAPSHOT&name=");
                // The device name is placed inside the query string of the Cancel button's gotoURL
                // call.
                if (_jspx_meth_c_out_4(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("')\">\n</tr>\n</table>\n\n<input type=\"hidden\" name=\"type\" value=\"");
                // The hidden type field sends the current ${type} value back with the form.
                if (_jspx_meth_c_out_5(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("\" >\n\n\n</td>\n</tr>\n</table>\n<!-- aligner closes -->\n\n\n<input type=\"hidden\" name=\"graphName\" value=\"");
                // The hidden graphName field sends the current ${graphName} value back with the
                // form.
                if (_jspx_meth_c_out_6(_jspx_th_html_form_0, _jspx_page_context))
                    return true;
                out.write("\" >\n");
                // The body repeats only if the form tag returns EVAL_BODY_AGAIN. Otherwise the
                // loop ends once and doEndTag writes the closing form element.
                int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_html_form_onsubmit_action.reuse(_jspx_th_html_form_0);
            return true;
        }
        _jspx_tagPool_html_form_onsubmit_action.reuse(_jspx_th_html_form_0);
        return false;
    }

    /**
     * Writes a script when at least one of success, failure or unauthorized is non-empty. EL's
     * empty is true for null, an empty string or an empty collection, so success set to "Saved"
     * with the other two null makes the test true. The script blanks and hides pageUpdateDiv only
     * when that element exists and is not already hidden.
     */
    private boolean _jspx_meth_c_if_0(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        IfTag _jspx_th_c_if_0 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
        _jspx_th_c_if_0.setPageContext(_jspx_page_context);
        _jspx_th_c_if_0.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_c_if_0.setTest("${ (!empty success) || (!empty failure) || (!empty unauthorized) }");
        int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
        // When the test is false the tag returns SKIP_BODY and nothing is written, but doEndTag
        // and reuse still run.
        if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
            do {
                out.write("\n<script language=\"JavaScript\">\n\nfunction clearUpdateDetails()\n{\n    //alert('IS comig ');\n    var divID = document.getElementById(\"pageUpdateDiv\");\n    if(divID && divID.style.display != 'none') {\n        document.getElementById(\"TableColumnUpdateDetail\").innerHTML = \"\";\n        document.getElementById(\"TableColumnImageDetails\").src = '/webclient/common/images/spacer.gif';\n        //window.setTimeout('clearOut(divID)',3000);\n        eval(\"divID.style.display = 'none';\")   \n    }       \n}\n\nclearUpdateDetails();\n</script>\n");
                int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
        return false;
    }

    /**
     * Shows the success banner, with its icon and the success text, when success is non-empty. It
     * writes directly into the form body because the conditional tag does not buffer.
     */
    private boolean _jspx_meth_c_if_1(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        IfTag _jspx_th_c_if_1 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
        _jspx_th_c_if_1.setPageContext(_jspx_page_context);
        _jspx_th_c_if_1.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_c_if_1.setTest("${!empty success}");
        int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
        if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
            do {
                out.write("\n\n <table width=\"60%\" height=\"32\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"infoMessage\" align=\"center\">\n  <tr>\n    <td><img src=\"/webclient/devices/images/info-success.gif\" hspace=\"5\" align=\"absmiddle\" border=\"0\"></td>\n    <td align=\"center\" valign=\"middle\">");
                // c_out_1 receives the conditional tag as its parent, because the output sits
                // inside the conditional's body.
                if (_jspx_meth_c_out_1(_jspx_th_c_if_1, _jspx_page_context))
                    return true;
                out.write("</td>");
                out.write("\n  </tr>\n  </table>\n\n<div class=\"div10\"></div>\n");
                int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
        return false;
    }

    /**
     * Writes ${success} into the banner cell. With escapeXml set to false, any markup in the value
     * is emitted as markup rather than shown as text.
     */
    private boolean _jspx_meth_c_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_1, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_1 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(OutTag.class);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        _jspx_th_c_out_1.setParent((Tag) _jspx_th_c_if_1);
        _jspx_th_c_out_1.setValue("${success}");
        _jspx_th_c_out_1.setEscapeXml("false");
        int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_1);
            return true;
        }
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_1);
        return false;
    }

    /**
     * Shows the failure banner with its own icon when failure is non-empty. It can appear
     * alongside the success banner if both values are set.
     */
    private boolean _jspx_meth_c_if_2(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        IfTag _jspx_th_c_if_2 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
        _jspx_th_c_if_2.setPageContext(_jspx_page_context);
        _jspx_th_c_if_2.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_c_if_2.setTest("${!empty failure}");
        int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
        if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
            do {
                out.write("\n<table width=\"60%\" height=\"32\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"infoMessage\" align=\"center\">\n  <tr>\n    <td><img src=\"/webclient/devices/images/info-failure.gif\" hspace=\"5\" align=\"absmiddle\" border=\"0\"></td>\n    <td align=\"center\" valign=\"middle\">");
                if (_jspx_meth_c_out_2(_jspx_th_c_if_2, _jspx_page_context))
                    return true;
                out.write("</td>\n  </tr>\n  </table>\n<div class=\"div10\"></div>\n");
                int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
        return false;
    }

    /**
     * Writes ${failure} into the banner cell with XML escaping turned off, in the same way as the
     * success text.
     */
    private boolean _jspx_meth_c_out_2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_2, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_2 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(OutTag.class);
        _jspx_th_c_out_2.setPageContext(_jspx_page_context);
        _jspx_th_c_out_2.setParent((Tag) _jspx_th_c_if_2);
        _jspx_th_c_out_2.setValue("${failure}");
        _jspx_th_c_out_2.setEscapeXml("false");
        int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
        if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_2);
            return true;
        }
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_2);
        return false;
    }

    /**
     * Shows the unauthorized banner when unauthorized is non-empty. Its text cell is nowrap, so a
     * long message widens the table rather than wrapping.
     */
    private boolean _jspx_meth_c_if_3(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        IfTag _jspx_th_c_if_3 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
        _jspx_th_c_if_3.setPageContext(_jspx_page_context);
        _jspx_th_c_if_3.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_c_if_3.setTest("${!empty unauthorized}");
        int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
        if (_jspx_eval_c_if_3 != Tag.SKIP_BODY) {
            do {
                out.write("    \n\n<table width=\"60%\" height=\"32\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"infoMessage\" align=\"center\">\n  <tr>\n    <td><img src=\"/webclient/devices/images/info-unauthorized.gif\" hspace=\"5\" align=\"absmiddle\" border=\"0\"></td>\n    <td nowrap align=\"center\" valign=\"middle\">");
                if (_jspx_meth_c_out_3(_jspx_th_c_if_3, _jspx_page_context))
                    return true;
                out.write("</td>\n  </tr>\n  </table>\n<div class=\"div10\"></div>\n");
                int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_3.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
        return false;
    }

    /**
     * Writes ${unauthorized} using the output tag's default escaping, so characters such as < and
     * & appear as text. This differs from the success and failure banners.
     */
    private boolean _jspx_meth_c_out_3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_3, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_3 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
        _jspx_th_c_out_3.setPageContext(_jspx_page_context);
        _jspx_th_c_out_3.setParent((Tag) _jspx_th_c_if_3);
        _jspx_th_c_out_3.setValue("${unauthorized}");
        int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
        if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
        return false;
    }

    /**
     * Prints the snmpdetails header with deviceName as the SNMP table heading. It is the same
     * message as the title, but parented to the form and filled through fmt_param_1.
     */
    private boolean _jspx_meth_fmt_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_2 = (MessageTag) _jspx_tagPool_fmt_message_key.get(MessageTag.class);
        _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_2.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_fmt_message_2.setKey("webclient.map.snmpdetails.header");
        int _jspx_eval_fmt_message_2 = _jspx_th_fmt_message_2.doStartTag();
        // The buffering and body loop that follow match fmt_message_0: the param is added inside a
        // pushed body, which is then popped before doEndTag prints the text.
        if (_jspx_eval_fmt_message_2 != Tag.SKIP_BODY) {
            if (_jspx_eval_fmt_message_2 != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_fmt_message_2.setBodyContent((BodyContent) out);
                _jspx_th_fmt_message_2.doInitBody();
            }
            do {
                if (_jspx_meth_fmt_param_1(_jspx_th_fmt_message_2, _jspx_page_context))
                    return true;
                int evalDoAfterBody = _jspx_th_fmt_message_2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_fmt_message_2 != Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_2);
            return true;
        }
        _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_2);
        return false;
    }

    /**
     * Adds ${deviceName} as the argument of the table-heading message. It finds that message
     * through the parent set below.
     */
    private boolean _jspx_meth_fmt_param_1(javax.servlet.jsp.tagext.JspTag _jspx_th_fmt_message_2, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        ParamTag _jspx_th_fmt_param_1 = (ParamTag) _jspx_tagPool_fmt_param_value_nobody.get(ParamTag.class);
        _jspx_th_fmt_param_1.setPageContext(_jspx_page_context);
        _jspx_th_fmt_param_1.setParent((Tag) _jspx_th_fmt_message_2);
        _jspx_th_fmt_param_1.setValue("${deviceName}");
        int _jspx_eval_fmt_param_1 = _jspx_th_fmt_param_1.doStartTag();
        if (_jspx_th_fmt_param_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_param_value_nobody.reuse(_jspx_th_fmt_param_1);
            return true;
        }
        _jspx_tagPool_fmt_param_value_nobody.reuse(_jspx_th_fmt_param_1);
        return false;
    }

    /**
     * Prints the label under key webclient.map.snmpdetails.snmpport beside the port input.
     */
    private boolean _jspx_meth_fmt_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_3 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
        _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_3.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_fmt_message_3.setKey("webclient.map.snmpdetails.snmpport");
        int _jspx_eval_fmt_message_3 = _jspx_th_fmt_message_3.doStartTag();
        if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_3);
            return true;
        }
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_3);
        return false;
    }

    /**
     * Renders the snmpport text input from the bean named SnmpDetailsForm. A maxlength of 5 stops
     * typing after five characters, which is enough for 65535. The property name has to stay
     * snmpport because validate reads the field by that name.
     */
    private boolean _jspx_meth_html_text_0(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        TextTag _jspx_th_html_text_0 = (TextTag) _jspx_tagPool_html_text_property_name_maxlength_nobody.get(TextTag.class);
        _jspx_th_html_text_0.setPageContext(_jspx_page_context);
        _jspx_th_html_text_0.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_html_text_0.setProperty("snmpport");
        _jspx_th_html_text_0.setName("SnmpDetailsForm");
        // The length limit is enforced only by the browser. validate still checks the format on
        // submit, so "-1" is five characters or fewer and still passes isValidNumber.
        _jspx_th_html_text_0.setMaxlength("5");
        int _jspx_eval_html_text_0 = _jspx_th_html_text_0.doStartTag();
        if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_html_text_property_name_maxlength_nobody.reuse(_jspx_th_html_text_0);
            return true;
        }
        _jspx_tagPool_html_text_property_name_maxlength_nobody.reuse(_jspx_th_html_text_0);
        return false;
    }

    /**
     * Prints the label under key webclient.map.snmpdetails.readcommunity.
     */
    private boolean _jspx_meth_fmt_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_4 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
        _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_4.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_fmt_message_4.setKey("webclient.map.snmpdetails.readcommunity");
        int _jspx_eval_fmt_message_4 = _jspx_th_fmt_message_4.doStartTag();
        if (_jspx_th_fmt_message_4.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_4);
            return true;
        }
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_4);
        return false;
    }

    /**
     * Renders the community property of SnmpDetailsForm as a password input. Unlike the port
     * field, it has no length limit and the script does not check it.
     */
    private boolean _jspx_meth_html_password_0(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        PasswordTag _jspx_th_html_password_0 = (PasswordTag) _jspx_tagPool_html_password_property_name_nobody.get(PasswordTag.class);
        _jspx_th_html_password_0.setPageContext(_jspx_page_context);
        _jspx_th_html_password_0.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_html_password_0.setName("SnmpDetailsForm");
        _jspx_th_html_password_0.setProperty("community");
        int _jspx_eval_html_password_0 = _jspx_th_html_password_0.doStartTag();
        if (_jspx_th_html_password_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_html_password_property_name_nobody.reuse(_jspx_th_html_password_0);
            return true;
        }
        _jspx_tagPool_html_password_property_name_nobody.reuse(_jspx_th_html_password_0);
        return false;
    }

    /**
     * Prints the label under key webclient.map.snmpdetails.writecommunity.
     */
    private boolean _jspx_meth_fmt_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_5 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
        _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_5.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_fmt_message_5.setKey("webclient.map.snmpdetails.writecommunity");
        int _jspx_eval_fmt_message_5 = _jspx_th_fmt_message_5.doStartTag();
        if (_jspx_th_fmt_message_5.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_5);
            return true;
        }
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_5);
        return false;
    }

    /**
     * Renders the writeCommunity property of SnmpDetailsForm as a password input. Its property
     * name differs in style from community, so the form bean must expose both names exactly as
     * written here.
     */
    private boolean _jspx_meth_html_password_1(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        PasswordTag _jspx_th_html_password_1 = (PasswordTag) _jspx_tagPool_html_password_property_name_nobody.get(PasswordTag.class);
        _jspx_th_html_password_1.setPageContext(_jspx_page_context);
        _jspx_th_html_password_1.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_html_password_1.setName("SnmpDetailsForm");
        _jspx_th_html_password_1.setProperty("writeCommunity");
        int _jspx_eval_html_password_1 = _jspx_th_html_password_1.doStartTag();
        if (_jspx_th_html_password_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_html_password_property_name_nobody.reuse(_jspx_th_html_password_1);
            return true;
        }
        _jspx_tagPool_html_password_property_name_nobody.reuse(_jspx_th_html_password_1);
        return false;
    }

    /**
     * Prints the logindetails header with deviceName as the login table heading, using the same
     * buffered body and nested param sequence as the other header messages.
     */
    private boolean _jspx_meth_fmt_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_6 = (MessageTag) _jspx_tagPool_fmt_message_key.get(MessageTag.class);
        _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_6.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_fmt_message_6.setKey("webclient.map.logindetails.header");
        int _jspx_eval_fmt_message_6 = _jspx_th_fmt_message_6.doStartTag();
        if (_jspx_eval_fmt_message_6 != Tag.SKIP_BODY) {
            if (_jspx_eval_fmt_message_6 != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_fmt_message_6.setBodyContent((BodyContent) out);
                _jspx_th_fmt_message_6.doInitBody();
            }
            do {
                // The nested param receives this message tag as its parent, which is how it
                // attaches its value to this message.
                if (_jspx_meth_fmt_param_2(_jspx_th_fmt_message_6, _jspx_page_context))
                    return true;
                int evalDoAfterBody = _jspx_th_fmt_message_6.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_fmt_message_6 != Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_fmt_message_6.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_6);
            return true;
        }
        _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_6);
        return false;
    }

    /**
     * Adds ${deviceName} as the argument of the login heading message.
     */
    private boolean _jspx_meth_fmt_param_2(javax.servlet.jsp.tagext.JspTag _jspx_th_fmt_message_6, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        ParamTag _jspx_th_fmt_param_2 = (ParamTag) _jspx_tagPool_fmt_param_value_nobody.get(ParamTag.class);
        _jspx_th_fmt_param_2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_param_2.setParent((Tag) _jspx_th_fmt_message_6);
        _jspx_th_fmt_param_2.setValue("${deviceName}");
        int _jspx_eval_fmt_param_2 = _jspx_th_fmt_param_2.doStartTag();
        if (_jspx_th_fmt_param_2.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_param_value_nobody.reuse(_jspx_th_fmt_param_2);
            return true;
        }
        _jspx_tagPool_fmt_param_value_nobody.reuse(_jspx_th_fmt_param_2);
        return false;
    }

    /**
     * Prints the label under key webclient.map.logindetails.username.
     */
    private boolean _jspx_meth_fmt_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_7 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
        _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_7.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_fmt_message_7.setKey("webclient.map.logindetails.username");
        int _jspx_eval_fmt_message_7 = _jspx_th_fmt_message_7.doStartTag();
        if (_jspx_th_fmt_message_7.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_7);
            return true;
        }
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_7);
        return false;
    }

    /**
     * Renders the loginUserName property of SnmpDetailsForm as a plain text input with no length
     * limit.
     */
    private boolean _jspx_meth_html_text_1(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        TextTag _jspx_th_html_text_1 = (TextTag) _jspx_tagPool_html_text_property_name_nobody.get(TextTag.class);
        _jspx_th_html_text_1.setPageContext(_jspx_page_context);
        _jspx_th_html_text_1.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_html_text_1.setProperty("loginUserName");
        _jspx_th_html_text_1.setName("SnmpDetailsForm");
        int _jspx_eval_html_text_1 = _jspx_th_html_text_1.doStartTag();
        if (_jspx_th_html_text_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_html_text_property_name_nobody.reuse(_jspx_th_html_text_1);
            return true;
        }
        _jspx_tagPool_html_text_property_name_nobody.reuse(_jspx_th_html_text_1);
        return false;
    }

    /**
     * Prints the label under key webclient.map.logindetails.password.
     */
    private boolean _jspx_meth_fmt_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_8 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
        _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_8.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_fmt_message_8.setKey("webclient.map.logindetails.password");
        int _jspx_eval_fmt_message_8 = _jspx_th_fmt_message_8.doStartTag();
        if (_jspx_th_fmt_message_8.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_8);
            return true;
        }
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_8);
        return false;
    }

    /**
     * Renders the loginPassWord property of SnmpDetailsForm as a password input. The property
     * name's capitalisation must match the bean's accessor.
     */
    private boolean _jspx_meth_html_password_2(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        PasswordTag _jspx_th_html_password_2 = (PasswordTag) _jspx_tagPool_html_password_property_name_nobody.get(PasswordTag.class);
        _jspx_th_html_password_2.setPageContext(_jspx_page_context);
        _jspx_th_html_password_2.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_html_password_2.setName("SnmpDetailsForm");
        _jspx_th_html_password_2.setProperty("loginPassWord");
        int _jspx_eval_html_password_2 = _jspx_th_html_password_2.doStartTag();
        if (_jspx_th_html_password_2.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_html_password_property_name_nobody.reuse(_jspx_th_html_password_2);
            return true;
        }
        _jspx_tagPool_html_password_property_name_nobody.reuse(_jspx_th_html_password_2);
        return false;
    }

    /**
     * Adds four CLI rows (command prompt, login prompt, password prompt and protocol) when hrType
     * equals 'CLI'. EL compares the two as strings, so 'CLI' matches while 'cli' or a null hrType
     * does not, and in those cases the rows are left out entirely.
     */
    private boolean _jspx_meth_c_if_4(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        IfTag _jspx_th_c_if_4 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
        _jspx_th_c_if_4.setPageContext(_jspx_page_context);
        _jspx_th_c_if_4.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_c_if_4.setTest("${hrType == 'CLI'}");
        int _jspx_eval_c_if_4 = _jspx_th_c_if_4.doStartTag();
        if (_jspx_eval_c_if_4 != Tag.SKIP_BODY) {
            do {
                out.write("\n<tr>\n    <td nowrap class=\"txtGlobal\"><font class=\"txtGlobal\">");
                // The nested label and field helpers receive this conditional tag as their parent,
                // not the form, because they sit inside its body.
                if (_jspx_meth_fmt_message_9(_jspx_th_c_if_4, _jspx_page_context))
                    return true;
                out.write(" </font></td>\n\t<td width=100%> ");
                if (_jspx_meth_html_text_2(_jspx_th_c_if_4, _jspx_page_context))
                    return true;
                out.write("</td>\n\t<Td> </TD>\n</TR>\n\n<tr>\n    <td nowrap class=\"txtGlobal\"><font class=\"txtGlobal\">");
                if (_jspx_meth_fmt_message_10(_jspx_th_c_if_4, _jspx_page_context))
                    return true;
                out.write(" </font></td>\n\t<td width=100%> ");
                if (_jspx_meth_html_text_3(_jspx_th_c_if_4, _jspx_page_context))
                    return true;
                out.write("</td>\n\t<Td> </TD>\n</TR>\n\n<tr>\n    <td nowrap class=\"txtGlobal\"><font class=\"txtGlobal\">");
                if (_jspx_meth_fmt_message_11(_jspx_th_c_if_4, _jspx_page_context))
                    return true;
                out.write(" </font></td>\n\t<td width=100%> ");
                if (_jspx_meth_html_text_4(_jspx_th_c_if_4, _jspx_page_context))
                    return true;
                out.write("</td>\n\t<Td> </TD>\n</TR>\n<tr>\n    <td class=\"txtGlobal\"><font class=\"txtGlobal\">");
                if (_jspx_meth_fmt_message_12(_jspx_th_c_if_4, _jspx_page_context))
                    return true;
                out.write(" </font></td>\n\t<td>\n\t\t\t\t");
                if (_jspx_meth_html_select_0(_jspx_th_c_if_4, _jspx_page_context))
                    return true;
                out.write("\n\t</TD>\n</TR>\n");
                int evalDoAfterBody = _jspx_th_c_if_4.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_4.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_4);
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_4);
        return false;
    }

    /**
     * Prints the label under key webclient.map.logindetails.command.prompt.
     */
    private boolean _jspx_meth_fmt_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_4, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_9 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
        _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_9.setParent((Tag) _jspx_th_c_if_4);
        _jspx_th_fmt_message_9.setKey("webclient.map.logindetails.command.prompt");
        int _jspx_eval_fmt_message_9 = _jspx_th_fmt_message_9.doStartTag();
        if (_jspx_th_fmt_message_9.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_9);
            return true;
        }
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_9);
        return false;
    }

    /**
     * Renders the prompt property of SnmpDetailsForm as a text input. It appears only inside the
     * CLI block.
     */
    private boolean _jspx_meth_html_text_2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_4, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        TextTag _jspx_th_html_text_2 = (TextTag) _jspx_tagPool_html_text_property_name_nobody.get(TextTag.class);
        _jspx_th_html_text_2.setPageContext(_jspx_page_context);
        _jspx_th_html_text_2.setParent((Tag) _jspx_th_c_if_4);
        _jspx_th_html_text_2.setName("SnmpDetailsForm");
        _jspx_th_html_text_2.setProperty("prompt");
        int _jspx_eval_html_text_2 = _jspx_th_html_text_2.doStartTag();
        if (_jspx_th_html_text_2.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_html_text_property_name_nobody.reuse(_jspx_th_html_text_2);
            return true;
        }
        _jspx_tagPool_html_text_property_name_nobody.reuse(_jspx_th_html_text_2);
        return false;
    }

    /**
     * Prints the label under key webclient.map.logindetails.login.prompt.
     */
    private boolean _jspx_meth_fmt_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_4, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_10 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
        _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_10.setParent((Tag) _jspx_th_c_if_4);
        _jspx_th_fmt_message_10.setKey("webclient.map.logindetails.login.prompt");
        int _jspx_eval_fmt_message_10 = _jspx_th_fmt_message_10.doStartTag();
        if (_jspx_th_fmt_message_10.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_10);
            return true;
        }
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_10);
        return false;
    }

    /**
     * Renders the loginPrompt property of SnmpDetailsForm as a text input.
     */
    private boolean _jspx_meth_html_text_3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_4, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        TextTag _jspx_th_html_text_3 = (TextTag) _jspx_tagPool_html_text_property_name_nobody.get(TextTag.class);
        _jspx_th_html_text_3.setPageContext(_jspx_page_context);
        _jspx_th_html_text_3.setParent((Tag) _jspx_th_c_if_4);
        _jspx_th_html_text_3.setName("SnmpDetailsForm");
        _jspx_th_html_text_3.setProperty("loginPrompt");
        int _jspx_eval_html_text_3 = _jspx_th_html_text_3.doStartTag();
        if (_jspx_th_html_text_3.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_html_text_property_name_nobody.reuse(_jspx_th_html_text_3);
            return true;
        }
        _jspx_tagPool_html_text_property_name_nobody.reuse(_jspx_th_html_text_3);
        return false;
    }

    /**
     * Prints the label under key webclient.map.logindetails.password.prompt.
     */
    private boolean _jspx_meth_fmt_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_4, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_11 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
        _jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_11.setParent((Tag) _jspx_th_c_if_4);
        _jspx_th_fmt_message_11.setKey("webclient.map.logindetails.password.prompt");
        int _jspx_eval_fmt_message_11 = _jspx_th_fmt_message_11.doStartTag();
        if (_jspx_th_fmt_message_11.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_11);
            return true;
        }
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_11);
        return false;
    }

    /**
     * Renders the passWordPrompt property of SnmpDetailsForm as a text input.
     */
    private boolean _jspx_meth_html_text_4(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_4, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        TextTag _jspx_th_html_text_4 = (TextTag) _jspx_tagPool_html_text_property_name_nobody.get(TextTag.class);
        _jspx_th_html_text_4.setPageContext(_jspx_page_context);
        _jspx_th_html_text_4.setParent((Tag) _jspx_th_c_if_4);
        _jspx_th_html_text_4.setName("SnmpDetailsForm");
        _jspx_th_html_text_4.setProperty("passWordPrompt");
        int _jspx_eval_html_text_4 = _jspx_th_html_text_4.doStartTag();
        if (_jspx_th_html_text_4.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_html_text_property_name_nobody.reuse(_jspx_th_html_text_4);
            return true;
        }
        _jspx_tagPool_html_text_property_name_nobody.reuse(_jspx_th_html_text_4);
        return false;
    }

    /**
     * Prints the label under key webclient.map.logindetails.protocol beside the protocol list.
     */
    private boolean _jspx_meth_fmt_message_12(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_4, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_12 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
        _jspx_th_fmt_message_12.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_12.setParent((Tag) _jspx_th_c_if_4);
        _jspx_th_fmt_message_12.setKey("webclient.map.logindetails.protocol");
        int _jspx_eval_fmt_message_12 = _jspx_th_fmt_message_12.doStartTag();
        if (_jspx_th_fmt_message_12.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_12);
            return true;
        }
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_12);
        return false;
    }

    /**
     * Renders a select bound to the protocol property of SnmpDetailsForm, with the formStyle CSS
     * class. Its options come from the nested options tag, whose output lands in the select's body
     * content when the select asks for buffering. doEndTag then writes that content and closes the
     * element.
     */
    private boolean _jspx_meth_html_select_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_4, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SelectTag _jspx_th_html_select_0 = (SelectTag) _jspx_tagPool_html_select_styleClass_property_name.get(SelectTag.class);
        _jspx_th_html_select_0.setPageContext(_jspx_page_context);
        _jspx_th_html_select_0.setParent((Tag) _jspx_th_c_if_4);
        _jspx_th_html_select_0.setStyleClass("formStyle");
        _jspx_th_html_select_0.setName("SnmpDetailsForm");
        _jspx_th_html_select_0.setProperty("protocol");
        int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
        if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
            // Pushing a body here means the whitespace and option markup written in the loop are
            // captured by the select tag rather than written straight to the page.
            if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_html_select_0.setBodyContent((BodyContent) out);
                _jspx_th_html_select_0.doInitBody();
            }
            do {
                out.write("\n\t\t\t   \t     ");
                if (_jspx_meth_html_options_0(_jspx_th_html_select_0, _jspx_page_context))
                    return true;
                out.write("\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // The page writer is restored before doEndTag so that the closing select element is
            // written to the page rather than into the popped body.
            if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_html_select_styleClass_property_name.reuse(_jspx_th_html_select_0);
            return true;
        }
        _jspx_tagPool_html_select_styleClass_property_name.reuse(_jspx_th_html_select_0);
        return false;
    }

    /**
     * Builds option elements from the protocolLists collection on SnmpDetailsForm. It finds the
     * enclosing select through its parent and uses that select's current value to mark the
     * matching option as selected, so the parent must be the select tag.
     */
    private boolean _jspx_meth_html_options_0(javax.servlet.jsp.tagext.JspTag _jspx_th_html_select_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OptionsTag _jspx_th_html_options_0 = (OptionsTag) _jspx_tagPool_html_options_property_name_nobody.get(OptionsTag.class);
        _jspx_th_html_options_0.setPageContext(_jspx_page_context);
        _jspx_th_html_options_0.setParent((Tag) _jspx_th_html_select_0);
        _jspx_th_html_options_0.setName("SnmpDetailsForm");
        _jspx_th_html_options_0.setProperty("protocolLists");
        int _jspx_eval_html_options_0 = _jspx_th_html_options_0.doStartTag();
        if (_jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_html_options_property_name_nobody.reuse(_jspx_th_html_options_0);
            return true;
        }
        _jspx_tagPool_html_options_property_name_nobody.reuse(_jspx_th_html_options_0);
        return false;
    }

    /**
     * Prints the label under key webclient.map.snmpdetails.Submit. It is written into the submit
     * input's value attribute, which is also the button's caption.
     */
    private boolean _jspx_meth_fmt_message_13(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_fmt_message_13 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
        _jspx_th_fmt_message_13.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_13.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_fmt_message_13.setKey("webclient.map.snmpdetails.Submit");
        int _jspx_eval_fmt_message_13 = _jspx_th_fmt_message_13.doStartTag();
        if (_jspx_th_fmt_message_13.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_13);
            return true;
        }
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_13);
        return false;
    }

    /**
     * Writes ${deviceName} with default escaping into the Cancel button's onclick URL, where it
     * becomes the name parameter of the objectdetails request.
     */
    private boolean _jspx_meth_c_out_4(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_4 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
        _jspx_th_c_out_4.setPageContext(_jspx_page_context);
        _jspx_th_c_out_4.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_c_out_4.setValue("${deviceName}");
        int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
        if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
        return false;
    }

    /**
     * Writes ${type} into the hidden type input so the value is posted back with the form. An
     * empty or missing value produces an empty attribute.
     */
    private boolean _jspx_meth_c_out_5(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_5 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
        _jspx_th_c_out_5.setPageContext(_jspx_page_context);
        _jspx_th_c_out_5.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_c_out_5.setValue("${type}");
        int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
        if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
        return false;
    }

    /**
     * Writes ${graphName} into the hidden graphName input so it is posted back with the form. It
     * uses the same plain output pool as the type field.
     */
    private boolean _jspx_meth_c_out_6(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_6 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
        _jspx_th_c_out_6.setPageContext(_jspx_page_context);
        _jspx_th_c_out_6.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_c_out_6.setValue("${graphName}");
        int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
        if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
        return false;
    }
}
