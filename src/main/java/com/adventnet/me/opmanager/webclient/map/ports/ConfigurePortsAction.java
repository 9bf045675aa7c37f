package com.adventnet.me.opmanager.webclient.map.ports;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;

/**
 * <p>Name       : ConfigurePortsAction.java</p>
 * <p>Purpose    : To fetch details for configuring ports and setting the attributes to access them from the jsp</p>
 * <p>Signature  : To fetch details for configuring ports and setting the attributes to access them from the jsp</p>
 * <p>Modules    : OpManager ME Client.ConfigurePorts.jsp</p>
 */
public class ConfigurePortsAction extends Action{
	
	/**
	 * @param mapping the action mapping instance<br>
	 * @param actForm the action form object
	 * @param request the servlet request
	 * @param response the servlet response
	 * @return ActionForward for ConfigurePorts.jsp
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm actForm, 
			HttpServletRequest request, HttpServletResponse response){
		String deviceName = request.getParameter("deviceName");
		String category = request.getParameter("category");
		String displayName = request.getParameter("displayName");
		String ports [] = null;
		String [] statusPolledPorts = null;
		TopoAPI topoAPI =(TopoAPI)NmsUtil.getAPI("TopoAPI");
		int x=0;
		if(deviceName == null || topoAPI == null){
			request.setAttribute("error",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
			return mapping.findForward("failure");
		}
		ManagedObject mObject = null;
		try{
			mObject = topoAPI.getByName(deviceName);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		if(mObject == null){
			request.setAttribute("error",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
			return mapping.findForward("failure");
		}
		request.setAttribute("deviceDispName",mObject.getDisplayName());
		Vector<String> managedPorts = new Vector<String>();
		Vector<String> statusPolledPortsVector = new Vector<String>();
		Vector allPorts = getPortsAndManagedOnes(deviceName,managedPorts,statusPolledPortsVector,category);
		
		ports = new String[managedPorts.size()];
		x=0;
		for(Enumeration<String> ob = managedPorts.elements();ob.hasMoreElements();)
			ports[x++]= ob.nextElement();
		
		statusPolledPorts = new String[statusPolledPortsVector.size()];
		x=0;
		for(Enumeration<String> ob = statusPolledPortsVector.elements();ob.hasMoreElements();)
			statusPolledPorts[x++]= ob.nextElement();
		((DynaValidatorForm)actForm).set("managedPorts",ports);
		((DynaValidatorForm)actForm).set("statusPolledPorts",statusPolledPorts);
		
		
		
		request.setAttribute("deviceName",deviceName);
		request.setAttribute("displayName",displayName);
		request.setAttribute("category",category);
		request.setAttribute("allPorts",allPorts);
		return mapping.findForward("success");
	}
	
	/**
	 * To fetch details about ports
	 * 
	 * @param deviceName Name of the device
	 * @param managedPorts To get the ports which are already managed
	 * @param statusPolledPorts To get the ports which are already status polled
	 * @param category Category of the device
	 * @return Vector of ports
	 */
	private Vector getPortsAndManagedOnes (String deviceName,Vector managedPorts, Vector statusPolledPorts,String category){
		Properties portProps = null;
		Vector ports = new Vector();
		String managed;
		String moID;
		String statusPoll;
		PreparedStatement st = null;
		ResultSet rs = null; 
		String query = "select mo.NAME,mo.DISPLAYNAME,mo.MANAGED,mo.STATUSPOLLENABLED,mo.MOID, si.IFINDEX as i,si.IFDESCR, si.IFSPEEDIN, si.IFSPEEDOUT from SnmpInterface si,IpAddress ipa,ManagedObject mo where "+
		"si.NAME=mo.NAME AND mo.Name=ipa.NAME AND mo.NAME=ipa.NAME AND "+
		"ipa.PARENTNODE=? order by i";
		try
		{
			st = ConnectionPool.getInstance().getConnection().prepareStatement(query);
			st.setString(1,deviceName);
			rs =st.executeQuery();
			while(rs.next())
			{
				portProps = new Properties();
				portProps.setProperty("name",rs.getString(1));
				portProps.setProperty("displayName",rs.getString(2));
				managed = rs.getString(3);
				portProps.setProperty("managed",managed);
				statusPoll = rs.getString(4);
				portProps.setProperty("statuspoll",statusPoll);
				moID = rs.getString(5);
				portProps.setProperty("moID",moID);
				portProps.setProperty("ifIndex",rs.getString(6));
				if(managed.equals("true"))
					managedPorts.addElement(moID);
				if(statusPoll.equals("true"))
					statusPolledPorts.addElement(moID);
				portProps.setProperty("ifDescr",rs.getString(7));
				portProps.setProperty("inSpeed",rs.getLong(8)+"");
				portProps.setProperty("outSpeed",rs.getLong(9)+ "");
				ports.addElement(portProps);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}finally
		{
			try
			{
				if(rs!=null)
					rs.close();
			}catch(Exception e){}
			try
			{
				if(st!=null)
					st.close();
			}catch(Exception e){}
		}
		return ports;
	}
}
