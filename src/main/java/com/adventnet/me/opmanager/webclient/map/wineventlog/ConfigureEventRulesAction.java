/*
 * Serves a per-device page for choosing which event-log rules apply to a device and how often it
 * is polled, and saves those choices. The request's deviceName drives everything. A missing name
 * forwards to "failure". The current rule IDs and stored device details are loaded up front. With
 * a Save parameter, the submitted rule IDs are compared with the stored ones to assign new rules
 * and remove unchecked ones. The active and period settings are then inserted or updated, and the
 * device is queued for or removed from polling. Without Save, the page requires stored Windows
 * login details and then fills the form from the stored values or from defaults.
 */
package com.adventnet.me.opmanager.webclient.map.wineventlog;

import com.adventnet.me.opmanager.server.BadInitializeException;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.me.opmanager.server.util.WindowsMgmtDBUtil;
import com.adventnet.me.opmanager.server.wineventlog.EventLogDBUtil;
import com.adventnet.me.opmanager.server.wineventlog.EventLogScheduler;
import com.adventnet.me.opmanager.webclient.util.WebClientEventLogUtil;
import com.adventnet.nms.util.NmsUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;

public class ConfigureEventRulesAction extends Action 
{
	public ConfigureEventRulesAction() 
	{
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
	{
		String deviceName = request.getParameter("deviceName"); 
		request.setAttribute("name", deviceName);
		DynaValidatorForm dynaForm = (DynaValidatorForm)form;
		
		if(deviceName == null)
		{
			String errorString = NmsUtil.GetString("webclient.devices.details.unabletofetch");
			request.setAttribute("error", errorString);
			return mapping.findForward("failure");

		}
		if(deviceName != null)
		{
			request.setAttribute("deviceDisplayName", OpManagerDBUtil.getInstance().getDisplayName(deviceName));
		}
		// Holds rule IDs as strings, since they are compared with the form's strings and parsed
		// with Integer.parseInt. On save this list is trimmed down to the rules to remove.
		ArrayList associatedRules = EventLogDBUtil.getInstance().getRulesForDevice(deviceName);
		Properties devProps = EventLogDBUtil.getInstance().getDeviceDetails(deviceName);
		
		if(request.getParameter("Save") != null)
		{
			//Save :
			
			String active = request.getParameter("active");
			// Period falls back from the request to the stored value and then to "300". It is in
			// seconds, because it is later multiplied by 1000 and added to currentTimeMillis.
			String period = request.getParameter("period");
			if(period == null)
			{
				if(devProps != null)
				{
					period = devProps.getProperty("period");
				}
				if(period == null)
				{
					period = "300";
				}
			}
			
			Properties newProps = new Properties();
			// An absent active parameter stores "false" and leaves the device's rule associations
			// untouched.
			if(active != null)
			{
				String[] newAssociatedRules = (String[])dynaForm.get("associatedRules");
				
				ArrayList newRules = new ArrayList();
				
				// Worked example: stored {1,2,3} and submitted {2,4} give newRules {4}, and {1,3}
				// remain in associatedRules to be removed.
				for(int i=0;i<newAssociatedRules.length;i++)
				{
					String rule = newAssociatedRules[i];
					if(associatedRules.contains(rule))
					{
						associatedRules.remove(rule);
					}
					else
					{
						//NewLY added.
						//Add the rule for the resource :
						newRules.add(rule);
					}
					
				}
				
				Iterator itr = newRules.iterator();
				while(itr.hasNext())
				{
					EventLogDBUtil.getInstance().assignRuleToDevice(deviceName, Integer.parseInt((String)itr.next()));
				}
				
				itr = associatedRules.iterator();
				//Remove the uncheckedrules :
				while(itr.hasNext())
				{
					EventLogDBUtil.getInstance().removeRuleFromDevice(deviceName, Integer.parseInt((String)itr.next()));
				}
				
				// The browser's default checkbox value "on" becomes "true"; any other value is
				// stored unchanged.
				newProps.setProperty("active",active.equals("on")?"true":active);
			}
			else
			{
				newProps.setProperty("active","false");
			}
			
			newProps.setProperty("period", period);
			newProps.setProperty("deviceName", deviceName);
			
			if(devProps == null)
			{
				//Add
				
				newProps.setProperty("lastPolledTime", System.currentTimeMillis()+"");
				// First save for this device: the device is stored with lastPolledTime set to now,
				// and the first poll is queued one period later. For example, period 300 gives now
				// + 300000 ms.
				EventLogDBUtil.getInstance().addDeviceDetails(newProps);
				if(EventLogDBUtil.getInstance().canBeScheduled(deviceName))
				{
					addIntoRunnable(deviceName, System.currentTimeMillis()+(Integer.parseInt(newProps.getProperty("period")) * 1000));
				}
				
			}
			else
			{
				//Update
				if(needUpdate(devProps, newProps))
				{
					EventLogDBUtil.getInstance().updateDeviceDetails(newProps);
					String oldActive = devProps.getProperty("active");
					String newActive = newProps.getProperty("active");
					if(!oldActive.equals(newActive))
					{
						if(newActive.equals("true"))
						{
							if(EventLogDBUtil.getInstance().canBeScheduled(deviceName))
							{
								EventLogDBUtil.getInstance().updateLastPolledTime(deviceName,System.currentTimeMillis());
								// A device already in the queue gets its time moved rather than a
								// second entry added.
								if(EventLogDBUtil.getInstance().isInRunnable(deviceName))
								{
									EventLogDBUtil.getInstance().updateInRunnable(deviceName, System.currentTimeMillis()+(Integer.parseInt(newProps.getProperty("period")) * 1000));
								}
								else
								{
									addIntoRunnable(deviceName, System.currentTimeMillis()+(Integer.parseInt(newProps.getProperty("period")) * 1000));
								}
							}
						}
						else
						{
							EventLogDBUtil.getInstance().deleteFromRunnable(deviceName);
						}
					}
				}
			}
			return mapping.findForward("saveSuccess");
		}
		// Only the view path requires login details; saving does not check them.
		if(!WindowsMgmtDBUtil.getInstance().doesLoginDetailsPresent(deviceName))
		{
			request.setAttribute("deviceName", deviceName);
			return mapping.findForward("nologin");
		}
		
		//Else load the view page.
		
		ArrayList allRules = WebClientEventLogUtil.getInstance().sortTable(EventLogDBUtil.getInstance().getAllEventLogRuleNames());
		// Copied into a String[] because the form's associatedRules property holds a String array,
		// as the cast on save shows.
		String[] associatedRulesArray =  new String[associatedRules.size()];
		int i = 0;
		Iterator itr = associatedRules.iterator();
		while(itr.hasNext())
		{
			String rule = (String)itr.next();
			associatedRulesArray[i++]=rule;
		}
		
		request.setAttribute("rules", allRules);
		request.setAttribute("deviceName", deviceName);
		dynaForm.set("associatedRules", associatedRulesArray);
		// Settings for a device with no stored details: active true and period 300.
		if(devProps == null)
		{
			//Default Setting : Scheduling acitvated.
			dynaForm.set("active","true");
			request.setAttribute("period","300");
		}
		else
		{
			dynaForm.set("active", devProps.getProperty("active"));
			request.setAttribute("period", devProps.getProperty("period"));
		}
		return mapping.findForward("success");
	}
	
	
	
	/**
	 * Queues the device in the database and then activates the scheduler. A BadInitializeException
	 * is only printed, and the queue entry stays in place.
	 */
	private void addIntoRunnable(String deviceName,long time)
	{
		
		EventLogDBUtil.getInstance().addIntoRunnable(deviceName,time);
		try 
		{
			EventLogScheduler.getInstance().setActive(true);
		} 
		catch (BadInitializeException e) 
		{
			e.printStackTrace();
		}
	}
	
	// Missing keys in newProps are copied over from oldProps.
	private boolean needUpdate(Properties oldProps,Properties newProps)
	{
		Enumeration keys = oldProps.keys();
		boolean needUpdate = false;
		String key;
		while(keys.hasMoreElements())
		{
			key = (String)keys.nextElement();
			String newValue;
			if((newValue=newProps.getProperty(key))==null)
			{
				needUpdate = true;
				newProps.setProperty(key, oldProps.getProperty(key));
			}
			else if(!newValue.equals(oldProps.getProperty(key)))
			{
				needUpdate = true;
			}
		}
		return needUpdate;
	}
}
