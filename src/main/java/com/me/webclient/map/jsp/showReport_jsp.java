/*
 * Renders an HTML page headed "Add Monitors -" plus the name attribute, a status message, and a
 * two-column table with one row per entry of the report attribute, followed by a link to a details
 * page for that name. _jspService writes static markup in fixed chunks and, between them, calls
 * private helpers that each borrow a JSTL tag handler from a pool, run it against the shared
 * PageContext and return it. Each helper returns true only when a tag's doEndTag answers
 * SKIP_PAGE, and its caller then returns at once so nothing later is written. The pools are built
 * in _jspInit before any request and released in _jspDestroy.
 */
package com.me.webclient.map.jsp;

import java.io.IOException;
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
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;

/**
 * The container calls _jspInit once, then _jspService for each request, possibly on several
 * threads at the same time, and _jspDestroy at shutdown, so only the pools and factories are
 * shared instance state.
 */
public final class showReport_jsp extends HttpJspBase
    implements JspSourceDependent
{
  /**
   * Supplies the per-request PageContext and, once in _jspInit, the application's EL expression
   * factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * This class never assigns the field, so getDependants returns null.
   */
  private static List _jspx_dependants;

  /**
   * One pool per tag kind and attribute set: outValuePool serves all seven c:out helpers,
   * messageKeyPool the four fmt:message helpers, whenTestPool both c:when tests, and choosePool
   * and otherwisePool two helpers each.
   */
  private TagHandlerPool outValuePool;
  private TagHandlerPool messageKeyPool;
  private TagHandlerPool forEachPool;
  private TagHandlerPool choosePool;
  private TagHandlerPool whenTestPool;
  private TagHandlerPool otherwisePool;
  /**
   * Looked up once per servlet instance in _jspInit, together with the annotation processor below.
   */
  private ExpressionFactory elExpressionFactory;

  private AnnotationProcessor jspAnnotationProcessor;

  public Object getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Must finish before the first request, because every helper dereferences a pool without a null
   * check. The annotation processor comes from a servlet-context attribute keyed by its class name
   * and is null when that attribute is absent.
   */
  public void _jspInit()
  {
    ServletConfig config = getServletConfig();
    this.outValuePool = TagHandlerPool.getTagHandlerPool(config);
    this.messageKeyPool = TagHandlerPool.getTagHandlerPool(config);
    this.forEachPool = TagHandlerPool.getTagHandlerPool(config);
    this.choosePool = TagHandlerPool.getTagHandlerPool(config);
    this.whenTestPool = TagHandlerPool.getTagHandlerPool(config);
    this.otherwisePool = TagHandlerPool.getTagHandlerPool(config);
    this.elExpressionFactory = _jspxFactory.getJspApplicationContext(config.getServletContext()).getExpressionFactory();
    this.jspAnnotationProcessor = ((AnnotationProcessor)config.getServletContext().getAttribute(AnnotationProcessor.class.getName()));
  }

  /**
   * Releases the handlers held by each of the six pools created in _jspInit; a pool added there
   * needs a matching release here.
   */
  public void _jspDestroy()
  {
    this.outValuePool.release();
    this.messageKeyPool.release();
    this.forEachPool.release();
    this.choosePool.release();
    this.whenTestPool.release();
    this.otherwisePool.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspWriter out = null;
    // Holds the page writer so the catch block can still clear it if out has been reassigned.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      // Set before the PageContext takes the response writer, since a response's charset cannot be
      // changed once its writer has been obtained.
      response.setContentType("text/html;charset=UTF-8");
      // Arguments: no error page URL, a session is required and created if absent, an
      // 8192-character buffer, and autoflush on, so once more than 8192 characters are written the
      // earlier output is sent and the catch block can no longer clear it.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // The header cell ends with "Add Monitors -", and outTitleName appends the name directly
      // after it.
      out.write("\n<html>\n\n\n\n\n\n<table width=100% align=\"center\" cellspacing=5 cellpadding=5 border=0>\n<tr>\n    <td>\n    <table width=100% align=\"center\" cellspacing=0 cellpadding=5 class=\"dbBorder1\" border=0>\n    <tr>\n        <td class=\"tableMasterHeaderAlone\" >Add Monitors -");

      // Every helper call follows this pattern: true means a tag ended with SKIP_PAGE, so the rest
      // of the page is abandoned, while the finally block still releases the page context.
      if (outTitleName(_jspx_page_context)) {
        return;
      }

      out.write("</td>\n    </tr>\n    <tr>\n        <td>\n        <table width=100% align=\"center\" cellspacing=0 cellpadding=5 class=\"dbBorder1\" border=0>\n        <tr>\n            <td class=\"txtGlobalBold\">");

      if (messageStatusMsg(_jspx_page_context)) {
        return;
      }

      out.write("</td>\n        </tr>\n        <tr>\n            <td class=\"tableLightHeader\">");

      // The two header cells written here must line up with the two td cells written for each
      // report row inside forEachProp.
      if (messageDeviceName(_jspx_page_context)) {
        return;
      }

      out.write("</td>\n            <td class=\"tableLightHeader\">");

      if (messageStatusMsg1(_jspx_page_context)) {
        return;
      }

      out.write("</td>\n        </tr>\n        ");

      // Writes one table row per report item; for a null or empty report nothing is written and
      // only the header row appears.
      if (forEachProp(_jspx_page_context)) {
        return;
      }

      // The name goes into the href query string. outLinkName writes it with c:out's default XML
      // escaping, which is not URL encoding.
      out.write("\n        </table>\n        </td>\n    </tr>\n\n    <tr>\n        <td align=\"center\" class=\"txtGlobal\"><a href=\"/devices/objectdetails.do?requestid=SNAPSHOT&name=");

      if (outLinkName(_jspx_page_context)) {
        return;
      }

      // Character 34 is a double quote closing the href value, and 62 is '>' closing the opening a
      // tag.
      out.write(34);

      out.write(62);

      // The link text is the message for the key "Go to " followed immediately by the name, with
      // no separator written in between.
      if (messageGoTo(_jspx_page_context)) {
        return;
      }

      if (outLinkNameEnd(_jspx_page_context)) {
        return;
      }

      out.write("</a>\n        </td>\n    </tr>\n    </table>\n    </td>\n</tr>\n</table>\n\n\n\n");
    }
    catch (Throwable t)
    {
      // A SkipPageException is a requested stop and is dropped silently; any other throwable is
      // cleaned up and reported.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Clearing discards the unflushed output so the error handling does not begin inside
        // half-written HTML; anything autoflushed earlier has already been sent. A buffer size of
        // zero leaves nothing to clear.
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            // A failure to clear is ignored so the original throwable is still handled below.
            out.clearBuffer();
          }
          catch (IOException e) {
          }
        // The page context forwards to an error page or rethrows; if getPageContext itself failed,
        // nothing more is done with the throwable.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    }
    finally {
      // Runs on every path, including the early SKIP_PAGE returns, so the PageContext always goes
      // back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes ${name}, which EL looks up in page, request, session and application scope in that
   * order. A missing name writes an empty string, because no default is set.
   */
  private boolean outTitleName(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // The page context and parent are set on every borrow because the same instance serves the
    // other c:out calls; a null parent marks a top-level tag.
    OutTag _jspx_th_c_out_0 = (OutTag)this.outValuePool.get(OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);

    _jspx_th_c_out_0.setValue("${name}");
    // The start result is not used because this tag is given no body.
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    // The handler is returned to the pool on both paths before returning.
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
      this.outValuePool.reuse(_jspx_th_c_out_0);
      return true;
    }
    this.outValuePool.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Looks up the key in the current localization context's resource bundle and writes the
   * localized text.
   */
  private boolean messageStatusMsg(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_0 = (MessageTag)this.messageKeyPool.get(MessageTag.class);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent(null);

    _jspx_th_fmt_message_0.setKey("webclient.admin.admin.qcw.statusmsg");
    int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
      this.messageKeyPool.reuse(_jspx_th_fmt_message_0);
      return true;
    }
    this.messageKeyPool.reuse(_jspx_th_fmt_message_0);
    return false;
  }

  /**
   * Label for the first header column, which holds each row's key cell.
   */
  private boolean messageDeviceName(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_1 = (MessageTag)this.messageKeyPool.get(MessageTag.class);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent(null);

    _jspx_th_fmt_message_1.setKey("webclient.devices.details.devicename");
    int _jspx_eval_fmt_message_1 = _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
      this.messageKeyPool.reuse(_jspx_th_fmt_message_1);
      return true;
    }
    this.messageKeyPool.reuse(_jspx_th_fmt_message_1);
    return false;
  }

  /**
   * Label for the second header column, which holds each row's icon and message.
   */
  private boolean messageStatusMsg1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_2 = (MessageTag)this.messageKeyPool.get(MessageTag.class);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent(null);

    _jspx_th_fmt_message_2.setKey("webclient.admin.admin.qcw.statusmsg1");
    int _jspx_eval_fmt_message_2 = _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE) {
      this.messageKeyPool.reuse(_jspx_th_fmt_message_2);
      return true;
    }
    this.messageKeyPool.reuse(_jspx_th_fmt_message_2);
    return false;
  }

  /**
   * Iterates over ${report}, writing one shaded table row per item. Unlike the other helpers, it
   * uses try/catch/finally so the handler's doCatch and doFinally run.
   */
  private boolean forEachProp(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    ForEachTag _jspx_th_c_forEach_0 = (ForEachTag)this.forEachPool.get(ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);

    // prop holds the current item; statusCount exposes the loop status, whose count starts at 1
    // and drives the row shading.
    _jspx_th_c_forEach_0.setVar("prop");

    _jspx_th_c_forEach_0.setItems("${report}");

    _jspx_th_c_forEach_0.setVarStatus("statusCount");
    // A one-element array passed by reference to every nested helper; the catch block pops one
    // body for each push recorded in it.
    int[] _jspx_push_body_count_c_forEach_0 = new int[1];
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      // SKIP_BODY happens for example when there are no items to iterate.
      if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
        do {
          out.write("\n            ");
          // Each pass builds one row: chooseStatusRow opens a shaded TR, chooseDeleteRequest
          // writes the key cell, then the icon and message cell and the closing tr follow.
          if (chooseStatusRow(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write("\n            \n\t    ");
          if (chooseDeleteRequest(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write("                        \n\t    \n\t    <td  class=\"txtGlobal\" ><img src=\"");
          // After the icon URL, characters 34 and 62 close the src attribute and the img tag, and
          // 32 adds a space before the message text.
          if (outPropImageIcon(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;
          out.write(34);
          out.write(62);
          out.write(32);
          if (outPropMessage(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;
          out.write(" </td>            \n        </tr>\n        ");
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          // Any value but EVAL_BODY_AGAIN ends the iteration.
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
            break;
          }
        }
        while (true);
      }
      // A return from inside the try still runs the finally block, so doFinally runs and the
      // handler goes back to the pool on every path.
      if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      return false;
    } catch (Throwable _jspx_exception) {
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0) out = _jspx_page_context.popBody();
      // Pops any recorded bodies so out is the page writer again, then passes the throwable to the
      // tag's doCatch.
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      _jspx_th_c_forEach_0.doFinally();
      this.forEachPool.reuse(_jspx_th_c_forEach_0);
    }
    // Reached only when doCatch returns without throwing; the page then continues as if the loop
    // had ended normally.
    return false;
  }

  /**
   * Opens each row's TR tag with a background chosen by the iteration count. Its parent is the
   * forEach handler, and it is itself the parent that its when and otherwise children report to.
   */
  private boolean chooseStatusRow(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    ChooseTag _jspx_th_c_choose_0 = (ChooseTag)this.choosePool.get(ChooseTag.class);
    _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_0.setParent((Tag)_jspx_th_c_forEach_0);
    int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
    if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n            ");
        // The when runs first; the otherwise writes its body only if no earlier when in this
        // choose succeeded, which the ChooseTag parent tracks.
        if (whenEvenRow(_jspx_th_c_choose_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
          return true;
        }
        out.write("\n            ");
        if (otherwiseOddRow(_jspx_th_c_choose_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n            ");
        int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      }
      while (true);
    }
    if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE) {
      this.choosePool.reuse(_jspx_th_c_choose_0);
      return true;
    }
    this.choosePool.reuse(_jspx_th_c_choose_0);
    return false;
  }

  /**
   * Worked example: count is 1 for the first item and 1 % 2 is 1, so the test fails and
   * otherwiseOddRow writes a white row. Count 2 gives remainder 0, so this writes #f5f5f5, and the
   * rows keep alternating after that.
   */
  private boolean whenEvenRow(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WhenTag _jspx_th_c_when_0 = (WhenTag)this.whenTestPool.get(WhenTag.class);
    _jspx_th_c_when_0.setPageContext(_jspx_page_context);
    // The parent must be the enclosing ChooseTag, because a when tag does not run outside a
    // choose.
    _jspx_th_c_when_0.setParent((Tag)_jspx_th_c_choose_0);

    _jspx_th_c_when_0.setTest("${statusCount.count % 2 ==0}");
    int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
    if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n                <TR bgcolor=\"#f5f5f5\" height=\"14\">\n            ");
        int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      }
      while (true);
    }
    if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE) {
      this.whenTestPool.reuse(_jspx_th_c_when_0);
      return true;
    }
    this.whenTestPool.reuse(_jspx_th_c_when_0);
    return false;
  }

  /**
   * Writes the white TR for odd counts, and only when the preceding when in the same choose did
   * not match.
   */
  private boolean otherwiseOddRow(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    OtherwiseTag _jspx_th_c_otherwise_0 = (OtherwiseTag)this.otherwisePool.get(OtherwiseTag.class);
    _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_0.setParent((Tag)_jspx_th_c_choose_0);
    int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
    if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n                <TR bgcolor=\"#ffffff\" height=\"14\">\n            ");
        int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      }
      while (true);
    }
    if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE) {
      this.otherwisePool.reuse(_jspx_th_c_otherwise_0);
      return true;
    }
    this.otherwisePool.reuse(_jspx_th_c_otherwise_0);
    return false;
  }

  /**
   * Both branches write the same td with prop.key, so the row content is the same whether or not
   * deleteRequest is empty; a change to this cell must be made in both.
   */
  private boolean chooseDeleteRequest(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    ChooseTag _jspx_th_c_choose_1 = (ChooseTag)this.choosePool.get(ChooseTag.class);
    _jspx_th_c_choose_1.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_1.setParent((Tag)_jspx_th_c_forEach_0);
    int _jspx_eval_c_choose_1 = _jspx_th_c_choose_1.doStartTag();
    if (_jspx_eval_c_choose_1 != Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t");
        if (whenDeleteRequest(_jspx_th_c_choose_1, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
          return true;
        }
        out.write("\n\t\t");
        if (otherwiseDeleteRequest(_jspx_th_c_choose_1, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) {
          return true;
        }
        out.write("\n            ");
        int evalDoAfterBody = _jspx_th_c_choose_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      }
      while (true);
    }
    if (_jspx_th_c_choose_1.doEndTag() == Tag.SKIP_PAGE) {
      this.choosePool.reuse(_jspx_th_c_choose_1);
      return true;
    }
    this.choosePool.reuse(_jspx_th_c_choose_1);
    return false;
  }

  /**
   * !empty is true when deleteRequest is found in some scope and is not null, an empty string, or
   * an empty array, collection or map.
   */
  private boolean whenDeleteRequest(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WhenTag _jspx_th_c_when_1 = (WhenTag)this.whenTestPool.get(WhenTag.class);
    _jspx_th_c_when_1.setPageContext(_jspx_page_context);
    _jspx_th_c_when_1.setParent((Tag)_jspx_th_c_choose_1);

    _jspx_th_c_when_1.setTest("${!empty deleteRequest}");
    int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
    if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t    <td class=\"txtGlobal\">");
        if (outPropKey(_jspx_th_c_when_1, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;
        out.write("</td>           \t\t\n\t\t");
        int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      }
      while (true);
    }
    if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE) {
      this.whenTestPool.reuse(_jspx_th_c_when_1);
      return true;
    }
    this.whenTestPool.reuse(_jspx_th_c_when_1);
    return false;
  }

  /**
   * prop.key resolves through a getKey accessor or a map key; iterating a Map makes each prop a
   * Map.Entry, which has one.
   */
  private boolean outPropKey(JspTag _jspx_th_c_when_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    OutTag _jspx_th_c_out_1 = (OutTag)this.outValuePool.get(OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent((Tag)_jspx_th_c_when_1);

    _jspx_th_c_out_1.setValue("${prop.key}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
      this.outValuePool.reuse(_jspx_th_c_out_1);
      return true;
    }
    this.outValuePool.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Runs only when deleteRequest is empty or missing, and writes the same cell as
   * whenDeleteRequest.
   */
  private boolean otherwiseDeleteRequest(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    OtherwiseTag _jspx_th_c_otherwise_1 = (OtherwiseTag)this.otherwisePool.get(OtherwiseTag.class);
    _jspx_th_c_otherwise_1.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_1.setParent((Tag)_jspx_th_c_choose_1);
    int _jspx_eval_c_otherwise_1 = _jspx_th_c_otherwise_1.doStartTag();
    if (_jspx_eval_c_otherwise_1 != Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t    <td class=\"txtGlobal\">");
        if (outPropKeyOtherwise(_jspx_th_c_otherwise_1, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;
        out.write("</td>\n\t\t");
        int evalDoAfterBody = _jspx_th_c_otherwise_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      }
      while (true);
    }
    if (_jspx_th_c_otherwise_1.doEndTag() == Tag.SKIP_PAGE) {
      this.otherwisePool.reuse(_jspx_th_c_otherwise_1);
      return true;
    }
    this.otherwisePool.reuse(_jspx_th_c_otherwise_1);
    return false;
  }

  /**
   * Same expression as outPropKey, but the parent is the otherwise handler, so it needs its own
   * helper.
   */
  private boolean outPropKeyOtherwise(JspTag _jspx_th_c_otherwise_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    OutTag _jspx_th_c_out_2 = (OutTag)this.outValuePool.get(OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent((Tag)_jspx_th_c_otherwise_1);

    _jspx_th_c_out_2.setValue("${prop.key}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE) {
      this.outValuePool.reuse(_jspx_th_c_out_2);
      return true;
    }
    this.outValuePool.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Writes the icon URL into the img src attribute; c:out's default XML escaping turns quotes and
   * ampersands in the value into entities.
   */
  private boolean outPropImageIcon(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    OutTag _jspx_th_c_out_3 = (OutTag)this.outValuePool.get(OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent((Tag)_jspx_th_c_forEach_0);

    _jspx_th_c_out_3.setValue("${prop.value.imageIcon}");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE) {
      this.outValuePool.reuse(_jspx_th_c_out_3);
      return true;
    }
    this.outValuePool.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Text placed after the icon, following the single space written by the loop body.
   */
  private boolean outPropMessage(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    OutTag _jspx_th_c_out_4 = (OutTag)this.outValuePool.get(OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent((Tag)_jspx_th_c_forEach_0);

    _jspx_th_c_out_4.setValue("${prop.value.message}");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE) {
      this.outValuePool.reuse(_jspx_th_c_out_4);
      return true;
    }
    this.outValuePool.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Writes ${name} into the href query string of the closing link.
   */
  private boolean outLinkName(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    OutTag _jspx_th_c_out_5 = (OutTag)this.outValuePool.get(OutTag.class);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(null);

    _jspx_th_c_out_5.setValue("${name}");
    int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE) {
      this.outValuePool.reuse(_jspx_th_c_out_5);
      return true;
    }
    this.outValuePool.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * The key is the literal string including its trailing space, so a bundle entry must match it
   * exactly, space included.
   */
  private boolean messageGoTo(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_8 = (MessageTag)this.messageKeyPool.get(MessageTag.class);
    _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_8.setParent(null);

    _jspx_th_fmt_message_8.setKey("Go to ");
    int _jspx_eval_fmt_message_8 = _jspx_th_fmt_message_8.doStartTag();
    if (_jspx_th_fmt_message_8.doEndTag() == Tag.SKIP_PAGE) {
      this.messageKeyPool.reuse(_jspx_th_fmt_message_8);
      return true;
    }
    this.messageKeyPool.reuse(_jspx_th_fmt_message_8);
    return false;
  }

  /**
   * The third write of ${name}, this time as link text directly after the Go to message and just
   * before the closing a tag.
   */
  private boolean outLinkNameEnd(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    OutTag _jspx_th_c_out_6 = (OutTag)this.outValuePool.get(OutTag.class);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent(null);

    _jspx_th_c_out_6.setValue("${name}");
    int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE) {
      this.outValuePool.reuse(_jspx_th_c_out_6);
      return true;
    }
    this.outValuePool.reuse(_jspx_th_c_out_6);
    return false;
  }
}
