package com.adventnet.me.opmanager.webclient.map.notifications;

import com.adventnet.me.opmanager.server.commlayer.RequestDispatcher;
import com.adventnet.me.opmanager.server.util.NotificationHandler;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class NotificationAction extends Action {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		NotificationForm notificationform;
		if(form != null)
		{
			notificationform = (NotificationForm)form;

		}
		else
		{
			notificationform = new NotificationForm();


		}
		try{


			String deviceid = request.getParameter("devicename");
			if(deviceid==null)
			{
				request.setAttribute("error","Device Name not specified.");
			}
			request.setAttribute("devicename",deviceid);
			request.setAttribute("name",deviceid);
			String reqId = request.getParameter("requestid");
			if(reqId!=null)
			{
				removeProfile(request);
				return mapping.findForward("successful");
			}
			String firstTime = request.getParameter("firsttime");
			if(firstTime!=null)
			{
				String []assignProfiles = request.getParameterValues("assignedprofiles");
				Vector assignedProfilesTestVect = getAssignedProfiles(deviceid);

				Vector assignedProf = new Vector();
				if(assignProfiles!=null)
					assignedProf = stringArrayToVector(assignProfiles);

				if(!setProfile(deviceid, vectorToStringArray(assignedProf), "assign"))
				{
					request.setAttribute("error","Profiles could not be added.");
					return mapping.findForward("failure");
				}
				request.setAttribute("success","Valid successfully added");
				request.setAttribute("successmsg","Profiles successfully added");
				return mapping.findForward("successful");
			}
			else 
			{
				Hashtable notificationProfiles = getExistingProfiles();
				if(notificationProfiles.size()==0){
					request.setAttribute("error","No profiles have been created so far.");
					request.setAttribute("info"," To create a profile, under the Admin tab, click Notification Profiles.");
					return mapping.findForward("failure");
				}
				Vector assignedProfiles = getAssignedProfiles(deviceid);
				Hashtable notificationHash = new Hashtable();
				Hashtable notificationSelectedHash = new Hashtable();

				Enumeration notificationenum = notificationProfiles.keys();
				while(notificationenum.hasMoreElements())
				{
					String key = (String)notificationenum.nextElement();
					notificationHash.put(key,notificationProfiles.get(key));
					notificationSelectedHash.put(key,"");

				}
				for(int i = 0; i < assignedProfiles.size(); i++)
				{
					notificationSelectedHash.put(assignedProfiles.get(i),"checked");

				}
				notificationenum = notificationHash.keys();
				while(notificationenum.hasMoreElements())
				{
					String key = (String)notificationenum.nextElement();
					String values = (String)notificationHash.get(key);
					notificationHash.put(key,getNotifKey().get(values));
				}
				request.setAttribute("props1",notificationHash);
				request.setAttribute("props2",notificationSelectedHash);

			}
		}
		catch(java.lang.NullPointerException exc)
		{
			exc.printStackTrace();
			request.setAttribute("error",NmsUtil.GetString("webclient.action.failuremessage"));
			return mapping.findForward("failure");
		}
		return mapping.findForward("success");

	}

	public Hashtable getExistingProfiles(){
		//get all the existing profiles
		Properties reqProperties = new Properties();
		RequestDispatcher requestDispatcher = RequestDispatcher.getInstance();
		// 208: notification profiles request
		reqProperties = requestDispatcher.getResultForRequest(new Properties(), 208, 1);

		Hashtable actionHash = (Hashtable)reqProperties.get("actions");
		Hashtable actionTypeHash = (Hashtable)reqProperties.get("actionType");
		Hashtable finalHash = new Hashtable();
		Enumeration hashenum=actionHash.keys();
		while(hashenum.hasMoreElements()) {
			String hashKey = (String)hashenum.nextElement();
			String hashValue = (String)actionTypeHash.get(hashKey);
			boolean contFlag = true;
			if(hashValue.equalsIgnoreCase("Send URL Email")){
				contFlag = false;
			}
			if(contFlag){
				boolean flag = true;
				Enumeration actionTypeHashenum=actionTypeHash.keys();
				while(flag) {
					if(hashKey.equalsIgnoreCase((String)actionTypeHashenum.nextElement())){
						flag=false;
						finalHash.put(hashKey,actionTypeHash.get(hashKey));
					}
				}
			}
		}
		return finalHash;	
	}
	public void removeProfile(HttpServletRequest request)
	{
		boolean flag = false;
		String deviceid = request.getParameter("devicename");

		String profiles = request.getParameter("profiles");

		StringTokenizer st = new StringTokenizer(profiles,",");
		flag = st.hasMoreTokens();
		while(st.hasMoreTokens())
		{
			String actionId = st.nextToken();
			flag = NotificationHandler.getInstance().deleteAssociatedProfile(Integer.parseInt(actionId),deviceid) && flag;
		}
		if(flag)
			request.setAttribute("successmsg",NmsUtil.GetString("webclient.snapshot.profileremoved"));
		else
			request.setAttribute("failuremsg",NmsUtil.GetString("webclient.snapshot.profilenotremoved"));

		return;
	}
	public boolean setProfile(String name,String []profiles,String action)
	{
		boolean success = true;
		try {
			TopoAPI topoAPI = (TopoAPI) OpManagerServerUtil.getAPI("TopoAPI");
			OpManagerObject mgObject= (OpManagerObject) topoAPI.checkOut(name);
			StringBuffer tempProfile= new StringBuffer();
			for(int i=0;i<profiles.length;i++){
				if(i!=profiles.length-1)
					tempProfile.append(profiles[i]+",");
				else 
					tempProfile.append(profiles[i]);
			}
			mgObject.setProfile(tempProfile.toString());
			topoAPI.updateObject(mgObject,true,true);
		}
		catch(Exception e) {
			success = false;
		}
		return success;
	}
	public Vector getAssignedProfiles(String id){


		Vector assignProfiles = new Vector();

		try{
			if(id == null)
				return assignProfiles;
			// 242: profile details request
			int actionID = 242;
			RequestDispatcher requestDispatcher = RequestDispatcher.getInstance();
			Properties reqProperties = new Properties();
			reqProperties.setProperty("ObjectName",id);
			reqProperties = requestDispatcher.getResultForRequest(reqProperties, actionID, 1);
			Properties propWorld = (Properties)reqProperties.get("NOTIFICATION");
			if(propWorld != null){
				Enumeration objenum = propWorld.keys();
				while(objenum.hasMoreElements()){
					String profile = (String)objenum.nextElement();
					if(!"ALARM_SUPPRESSION".equals(profile))
						assignProfiles.addElement(((Properties)propWorld.get(profile)).getProperty("name"));
				}

			}
		}catch(Exception e){
			e.printStackTrace();
		}

		return assignProfiles;

	}
	private String[] vectorToStringArray(Vector input)
	{
		if(input == null)
			return null;
		String []propStr = new String[input.size()];
		for(int i=0;i<input.size();i++){
			propStr[i] = (String)input.get(i);
		}
		return propStr;		
	}
	private Vector stringArrayToVector(String[] input)
	{
		if(input == null)
			return null;
		Vector property = new Vector();
		for(int i=0;i<input.length;i++)
		{
			property.add(input[i]);
		}
		return property;	
	}
	public Hashtable getNotifKey(){
		Hashtable notifkey = new Hashtable();
		notifkey.put("Send Email","Email");
		notifkey.put("Send URL Email","URL Email");
		notifkey.put("Send SMS","SMS");
		notifkey.put("Email SMS","SMS");
		notifkey.put("Run Program","Run Program");
		notifkey.put("Run System Command","Run Command");
		notifkey.put("Log a Ticket","Log a Ticket");
		return notifkey;

	}

}
