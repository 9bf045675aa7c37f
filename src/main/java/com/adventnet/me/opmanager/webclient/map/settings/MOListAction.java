package com.adventnet.me.opmanager.webclient.map.settings;

import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MOListAction extends Action
{

    /**
 * This method is used to get the list of non GMap MO's and sets the
 * "devicesList" request attribute with it.
 *
 * @param mapping  ActionMapping used to select this instance
 * @param form   ActionForm (optional) for validation.
 * @param request   HTTP Request we are processing.
 * @param response   HTTP Response we are processing.
 * @exception Exception any other execption.
 */
  public ActionForward execute(ActionMapping mapping, ActionForm form, 
                              HttpServletRequest request, HttpServletResponse response)throws Exception
  {
       // The list of managed objects that are not on a geographic map is exposed as devicesList
       // for the success page.
       request.setAttribute("devicesList", OpManagerDBUtil.getInstance().getNonGMapMObjects());
       return mapping.findForward("successPage");
  }


}
