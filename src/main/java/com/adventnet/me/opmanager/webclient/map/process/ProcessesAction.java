/*
 * Builds and saves the list of processes to monitor on a device, and deletes monitored processes,
 * as a Struts action driven by the `viewAs` parameter. A `list` request finds the device's running
 * processes over SNMP, WMI or CLI. It stores the resulting map and the protocol used in the
 * `ProcessesBean` form. A later `saveList` request reads that same map and protocol back from the
 * form to add the selected processes to the database. So a save depends on a listing having filled
 * the form first. `delete` removes the alarms and then the records for a comma-separated list of
 * process IDs, and `pwdClose` only forwards back with the device name.
 */
package com.adventnet.me.opmanager.webclient.map.process;

import com.adventnet.me.opmanager.server.hostresource.HRDetails;
import com.adventnet.me.opmanager.server.hostresource.HostResourceAPI;
import com.adventnet.me.opmanager.server.process.ProcessDetails;
import com.adventnet.me.opmanager.server.process.ProcessMonitorDBUtil;
import com.adventnet.me.opmanager.server.process.ProcessMonitorUtil;
import com.adventnet.me.opmanager.server.util.WindowsMgmtDBUtil;
import com.adventnet.me.opmanager.server.util.WindowsMgmtUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.me.opmanager.webclient.DeviceSnapshot;
import com.adventnet.nms.util.NmsUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessesAction extends Action{

	/**
	 * Picks one branch by `viewAs`: `list` goes to "add", `saveList` and `pwdClose` go to
	 * "success", and `delete` goes to "delSuccess". A null or unknown value leaves `forward` null
	 * and passes that to `findForward`.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ProcessesBean procBean=(ProcessesBean)form;
		String deviceName = request.getParameter("devicename");
		// The device object is used only by the list branch, for its SNMP flag and its type.
		OpManagerObject mo = DeviceSnapshot.getInstance().getMO(deviceName);

		String forward = null;
		String action = request.getParameter("viewAs");
		Map processes=null;
		// Without stored Windows login details, SNMP is the only source, and a non-SNMP device
		// gets the no-login message. With login details, Windows-type hosts use WMI when supported
		// and other types use CLI. SNMP is then tried as a fallback whenever that attempt returned
		// null.
		if(action != null && action.equals("list")){
			//Dataset for the list
			if(!WindowsMgmtDBUtil.getInstance().doesLoginDetailsPresent(deviceName)) {
				if (mo.getIsSNMP()) {
					processes = ProcessMonitorUtil.getInstance().showProcessUsingSNMP(deviceName,request);
					if(processes != null){
						procBean.setProcessesFromDevice(deviceName, processes);
						procBean.setProtocol(deviceName, "SNMP");
						// The fixed `WarningMsg` attribute marks that the list came over SNMP
						// rather than WMI or CLI.
						request.setAttribute("WarningMsg", "warningMsg");
					}
				} else {
					request.setAttribute("deviceName", deviceName);
					request.setAttribute("nologin", NmsUtil.GetString("webclient.devices.snapshot.addprocessmonitor.nologinmsg"));
				}
			}else{
				HRDetails hrDetails = HostResourceAPI.getInstance().getObject(deviceName,mo.getType());
				String type = hrDetails.getType();
				if(type.startsWith("Win")){
					if(WindowsMgmtUtil.doesOpMSupportWinMgmt()){
						processes = ProcessMonitorUtil.getInstance().showProcessUsingWMI(hrDetails,mo,deviceName,request,type);
						if(processes != null){
							procBean.setProcessesFromDevice(deviceName, processes);
							procBean.setProtocol(deviceName, "WMI");
						}
					} else {
						request.setAttribute("ErrorMsg",NmsUtil.GetString("webclient.devices.snapshot.addprocessmonitor.linuxwmierror"));
						request.setAttribute("link","http://vendor.example/help/troubleshooting-guide.html#wmi_monitoring");
					}
				}else{
					processes = ProcessMonitorUtil.getInstance().showProcessUsingCLI(deviceName,request,hrDetails);
					if(processes != null){
						procBean.setProcessesFromDevice(deviceName, processes);
						procBean.setProtocol(deviceName, "CLI");
					}
				}
				// This fallback also runs after the unsupported-WMI branch, because `processes` is
				// still null there.
				if((processes == null) && mo.getIsSNMP()){ 
					processes = ProcessMonitorUtil.getInstance().showProcessUsingSNMP(deviceName,request);
					if(processes != null){
						procBean.setProcessesFromDevice(deviceName, processes);
						procBean.setProtocol(deviceName, "SNMP");
						request.setAttribute("WarningMsg", "warningMsg");
						// Clears any WMI error set above, so a list found over SNMP is shown with
						// only the warning.
						request.setAttribute("ErrorMsg", null);
					}
				}
			}
			forward="add";
		}

		else if(action != null && action.equals("saveList")){
			String moName = (String)procBean.get("deviceName");
			request.setAttribute("name", moName);

			// The map and protocol come from the form, as stored by an earlier `list` request, not
			// from the device again.
			processes=procBean.getProcessesFromDevice(moName);
			String protocol = procBean.getProtocol(moName);
			long moid = DeviceSnapshot.getInstance().getMO(moName).getMoID();
			// A process gets a path or argument match flag only when its ID string also appears in
			// the matching checkbox array.
			List matchPathList = Arrays.asList((String[])procBean.get("matchPath"));
			List matchArgsList = Arrays.asList((String[])procBean.get("matchArgs"));
			String ids[] = (String[])procBean.get("selectedProcessesToAdd");  

			String name=null,path=null,args=null;
			ProcessDetails processDetails=null;
			Properties processProps=null;

			for(int j=0;j<ids.length;j++){
				// Process maps are keyed by `Long`, so each selected ID string is converted before
				// the lookup.
				processProps = (Properties)processes.get(Long.valueOf(ids[j]));
				name=processProps.getProperty("name");
				path=processProps.getProperty("path");
				args = processProps.getProperty("cmdLineArgs");
				// Arguments longer than 1000 characters are cut to their first 999. For example, a
				// 1500-character command line is stored as 999 characters, while one of exactly
				// 1000 is kept whole.
				if(args.length()>1000){
					args=args.substring(0,999);
				}
				// The process name is passed for both of the first two constructor arguments.
				processDetails = new ProcessDetails(name,name,path,args,matchPathList.contains(ids[j]),matchArgsList.contains(ids[j]));
				ProcessMonitorDBUtil.getInstance().addProcess(moid,processDetails,protocol);
			}
			// Resets the form's fields once every selected process has been added.
			procBean.initialize(mapping);

			forward="success";
		}

		else if(action != null && action.equals("delete")){
			String moName = request.getParameter("deviceName");
			String procInfos = request.getParameter("processes");
			
			request.setAttribute("name", moName);
			
			// For example, `processes` = "12,15" deletes the alarms and then the record for 12,
			// then does the same for 15. A non-numeric token makes `Long.parseLong` throw
			// `NumberFormatException`.
			StringTokenizer tokens = new StringTokenizer(procInfos, ",");
            while (tokens.hasMoreElements()) {
                long deletedProcID=Long.parseLong(tokens.nextElement().toString());
                // Alarms are removed before the process record of the same ID.
                ProcessMonitorUtil.getInstance().deleteProcAlarms(deletedProcID);//To delete the alarms of the processes that are deleted
                ProcessMonitorDBUtil.getInstance().deleteProcesses(deletedProcID);
            }

            forward="delSuccess";
		}

		else if(action != null && action.equals("pwdClose")){
			String moName = request.getParameter("deviceName");
			request.setAttribute("name", moName);

			forward="success";
		}

		return mapping.findForward(forward);
	}
}
