/*
 * Handles a device's notification profiles in one action, with three modes chosen by request
 * parameters. With "requestid" present it removes the comma-separated profile ids in "profiles".
 * With "firsttime" present it writes the checked "assignedprofiles" names onto the device's
 * topology object. Otherwise it builds two tables for the selection page: one maps each listed
 * profile to a short action label, and one marks which profiles are already assigned. A
 * NullPointerException anywhere in execute sends the user to "failure".
 */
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
		try{


			String deviceName = request.getParameter("devicename");
			// A missing device name only sets an error attribute and processing goes on with null;
			// getAssignedProfiles then returns an empty list.
			if(deviceName==null)
			{
				request.setAttribute("error","Device Name not specified.");
			}
			request.setAttribute("devicename",deviceName);
			request.setAttribute("name",deviceName);
			String reqId = request.getParameter("requestid");
			// Only the presence of "requestid" is checked, and it takes precedence over
			// "firsttime". The removal result reaches the page through the attributes set in
			// removeProfile.
			if(reqId!=null)
			{
				removeProfile(request);
				return mapping.findForward("successful");
			}
			String firstTime = request.getParameter("firsttime");
			if(firstTime!=null)
			{
				String []assignProfiles = request.getParameterValues("assignedprofiles");
				Vector assignedProfilesTestVect = getAssignedProfiles(deviceName);

				Vector assignedProf = new Vector();
				// When no box is checked the parameter array is null, so the empty list is kept
				// and setProfile stores an empty profile string, clearing every assignment.
				if(assignProfiles!=null)
					assignedProf = stringArrayToVector(assignProfiles);

				if(!setProfile(deviceName, vectorToStringArray(assignedProf), "assign"))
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
				Vector assignedProfiles = getAssignedProfiles(deviceName);
				// notificationHash first copies profile name to action type, and the second pass
				// swaps each value for its short label. notificationSelectedHash starts every
				// profile at "" and marks assigned ones "checked", so an assigned name missing
				// from the profile table still gets an entry.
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
					String actionType = (String)notificationHash.get(key);
					// An action type with no label in getNotifKey makes put throw a
					// NullPointerException, which the catch turns into the failure forward.
					notificationHash.put(key,getNotifKey().get(actionType));
				}
				request.setAttribute("props1",notificationHash);
				request.setAttribute("props2",notificationSelectedHash);

			}
		}
		catch(NullPointerException exc)
		{
			exc.printStackTrace();
			request.setAttribute("error",NmsUtil.GetString("webclient.action.failuremessage"));
			return mapping.findForward("failure");
		}
		return mapping.findForward("success");

	}

	/**
	 * Asks the dispatcher for the "actions" and "actionType" tables and returns a map of profile
	 * name to action type. Profiles whose type equals "Send URL Email", ignoring case, are left
	 * out.
	 */
	public Hashtable getExistingProfiles(){
		//get all the existing profiles
		RequestDispatcher requestDispatcher = RequestDispatcher.getInstance();
		// 208: notification profiles request
		Properties reqProperties = requestDispatcher.getResultForRequest(new Properties(), 208, 1);

		Hashtable actionHash = (Hashtable)reqProperties.get("actions");
		Hashtable actionTypeHash = (Hashtable)reqProperties.get("actionType");
		Hashtable existingProfiles = new Hashtable();
		Enumeration actionNames=actionHash.keys();
		while(actionNames.hasMoreElements()) {
			String actionName = (String)actionNames.nextElement();
			String actionType = (String)actionTypeHash.get(actionName);
			boolean isListed = true;
			if(actionType.equalsIgnoreCase("Send URL Email")){
				isListed = false;
			}
			if(isListed){
				boolean isSearching = true;
				// The scan matches the action name against the type-table keys ignoring case, but
				// the stored value is then read with the exact name.
				Enumeration actionTypeNames=actionTypeHash.keys();
				while(isSearching) {
					if(actionName.equalsIgnoreCase((String)actionTypeNames.nextElement())){
						isSearching=false;
						existingProfiles.put(actionName,actionTypeHash.get(actionName));
					}
				}
			}
		}
		return existingProfiles;	
	}
	/**
	 * Splits "profiles" on commas, parses each token as an int id and deletes that id's
	 * association with the device. allRemoved starts false when there are no tokens, so an empty
	 * list, or "1,2" with one failed delete, shows the failure message.
	 */
	public void removeProfile(HttpServletRequest request)
	{
		boolean allRemoved;
		String deviceName = request.getParameter("devicename");

		String profiles = request.getParameter("profiles");

		StringTokenizer st = new StringTokenizer(profiles,",");
		allRemoved = st.hasMoreTokens();
		while(st.hasMoreTokens())
		{
			String actionId = st.nextToken();
			// The delete call comes before && so it still runs for every id after an earlier
			// failure.
			allRemoved = NotificationHandler.getInstance().deleteAssociatedProfile(Integer.parseInt(actionId),deviceName) && allRemoved;
		}
		if(allRemoved)
			request.setAttribute("successmsg",NmsUtil.GetString("webclient.snapshot.profileremoved"));
		else
			request.setAttribute("failuremsg",NmsUtil.GetString("webclient.snapshot.profilenotremoved"));
	}
	/**
	 * Joins the names with commas, so {"A","B"} becomes "A,B", sets that on the checked-out device
	 * object and updates it. Any exception, including one from a null object, makes it return
	 * false.
	 */
	public boolean setProfile(String name,String []profiles,String action)
	{
		boolean success = true;
		try {
			TopoAPI topoAPI = (TopoAPI) OpManagerServerUtil.getAPI("TopoAPI");
			OpManagerObject deviceObject= (OpManagerObject) topoAPI.checkOut(name);
			StringBuffer profileList= new StringBuffer();
			for(int i=0;i<profiles.length;i++){
				if(i!=profiles.length-1)
					profileList.append(profiles[i]+",");
				else 
					profileList.append(profiles[i]);
			}
			deviceObject.setProfile(profileList.toString());
			topoAPI.updateObject(deviceObject,true,true);
		}
		catch(Exception e) {
			success = false;
		}
		return success;
	}
	/**
	 * For a non-null device, sends a request with "ObjectName" and collects the "name" property of
	 * each entry under "NOTIFICATION", skipping the "ALARM_SUPPRESSION" key. Exceptions are
	 * printed, and whatever was collected so far is returned.
	 */
	public Vector getAssignedProfiles(String deviceName){


		Vector assignProfiles = new Vector();

		try{
			if(deviceName == null)
				return assignProfiles;
			// 242: profile details request
			int requestType = 242;
			RequestDispatcher requestDispatcher = RequestDispatcher.getInstance();
			Properties reqProperties = new Properties();
			reqProperties.setProperty("ObjectName",deviceName);
			reqProperties = requestDispatcher.getResultForRequest(reqProperties, requestType, 1);
			Properties notificationProps = (Properties)reqProperties.get("NOTIFICATION");
			if(notificationProps != null){
				Enumeration profileKeys = notificationProps.keys();
				while(profileKeys.hasMoreElements()){
					String profile = (String)profileKeys.nextElement();
					if(!"ALARM_SUPPRESSION".equals(profile))
						assignProfiles.addElement(((Properties)notificationProps.get(profile)).getProperty("name"));
				}

			}
		}catch(Exception e){
			e.printStackTrace();
		}

		return assignProfiles;

	}
	/**
	 * Returns null for null input; otherwise copies the elements in order, casting each to String.
	 */
	private String[] vectorToStringArray(Vector input)
	{
		if(input == null)
			return null;
		String []strings = new String[input.size()];
		for(int i=0;i<input.size();i++){
			strings[i] = (String)input.get(i);
		}
		return strings;		
	}
	/**
	 * Returns null for null input; otherwise copies the array into a new Vector in order.
	 */
	private Vector stringArrayToVector(String[] input)
	{
		if(input == null)
			return null;
		Vector vector = new Vector();
		for(int i=0;i<input.length;i++)
		{
			vector.add(input[i]);
		}
		return vector;	
	}
	/**
	 * Builds a new table on each call, mapping action types to the short labels shown on the page.
	 * Both "Send SMS" and "Email SMS" map to "SMS".
	 */
	public Hashtable getNotifKey(){
		Hashtable notificationKeys = new Hashtable();
		notificationKeys.put("Send Email","Email");
		notificationKeys.put("Send URL Email","URL Email");
		notificationKeys.put("Send SMS","SMS");
		notificationKeys.put("Email SMS","SMS");
		notificationKeys.put("Run Program","Run Program");
		notificationKeys.put("Run System Command","Run Command");
		notificationKeys.put("Log a Ticket","Log a Ticket");
		return notificationKeys;

	}

}
