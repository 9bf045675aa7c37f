/*
 * Struts action that loads the URL map entries for the current request, puts them and their count
 * into request attributes, and forwards to the UrlMap view.
 */
package com.adventnet.me.opmanager.webclient.map.urlmonitor;

import com.adventnet.me.opmanager.webclient.util.OpManagerWebClientUtil;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class URLMapViewAction extends Action
  
{ 
 public ActionForward execute(ActionMapping mapping,ActionForm form, HttpServletRequest request,HttpServletResponse response)
    throws Exception
  {
    try
    {
      Vector urlList = OpManagerWebClientUtil.getInstance().getMapProperties(request);
      request.setAttribute("urlList", urlList);
      request.setAttribute("urlSize", new Integer(urlList.size()));
    }
    catch (Exception ex)
    {
      // A failure while loading is only printed, and the forward still happens, so the view then
      // finds no urlList or urlSize attribute.
      ex.printStackTrace();
    }
    return mapping.findForward("UrlMap");
  }
}
