/*
 * Stores a submitted map API key in a properties file under the product root, caches it in the
 * session and forwards to the success page. It forwards to a message page instead when the key is
 * absent or saving fails.
 */
package com.adventnet.me.opmanager.webclient.map.settings;

import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class SaveMapKeyAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		HttpSession session = request.getSession();
		String mapKey=request.getParameter("GoogleMapKey");
		ActionMessages messages=new ActionMessages();
		// One message object serves both failure paths below.
		messages.add("message",new ActionMessage("webclient.map.mapview.nodata"));
		// Only a missing parameter is rejected; an empty string is saved like any other value.
		if(mapKey==null){
			request.setAttribute("org.apache.struts.action.ACTION_MESSAGE",messages);
			return mapping.findForward("messagePage");	
		}
		try{
			String fileName=PureUtils.rootDir+"webclient/common/conf/MapAPIStore.properties";
			Properties prop=new Properties();
			prop.put("GMapAPIKey", mapKey);
			File file=new File(fileName);
			// Opening the stream replaces the whole file, so it ends up holding only the
			// GMapAPIKey entry.
			FileOutputStream fout=new FileOutputStream(file);
			prop.store(fout,"");
			fout.close();
			// The session copy is set only after the file is written, so a failed write leaves the
			// session unchanged.
			session.setAttribute("GMapAPIKey", prop.getProperty("GMapAPIKey"));
			// Sets viewId to Google_Map.netmap for the page reached by the success forward.
			request.setAttribute("viewId", "Google_Map.netmap");
		}
		catch(Exception ex){
			ex.printStackTrace();
			request.setAttribute("org.apache.struts.action.ACTION_MESSAGE",messages);
			return mapping.findForward("messagePage");
		}
		return mapping.findForward("success");
	}

}
