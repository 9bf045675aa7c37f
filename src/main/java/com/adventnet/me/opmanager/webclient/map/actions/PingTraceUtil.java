/*
 * Builds and runs ping or traceroute command lines for a host and returns their text output.
 * getResult is the entry point: it can swap a display name for the device's IP address from the
 * topology database, checks the host against HOST_PATTERN, and picks a ping or OS-specific
 * traceroute command. It then hands that command to execCmd, which waits up to 60 seconds. On
 * Linux the traceroute path comes from conf/Ping.properties, falling back to /usr/sbin/traceroute.
 */
package com.adventnet.me.opmanager.webclient.map.actions;

import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.topodb.TopoObject;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.OpManagerPing;
import com.adventnet.nms.util.RunCmd;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Pattern;

public class PingTraceUtil
{
        /**
         * Command selectors accepted by getResult; any other value makes it throw
         * IllegalArgumentException.
         */
        public static int Ping = 0;
        public static int Trace = 1;

        private static final Pattern HOST_PATTERN = Pattern.compile("[A-Za-z0-9:][A-Za-z0-9._:%-]*");

        public String getResult(String host,int command)
        {
                if(NmsUtil.getParameter("PING_USING_IPADDRESS").equalsIgnoreCase("TRUE"))
                        host = getIpAddress(host);
                // Validation runs after the IP lookup, so it checks the value that actually goes
                // into the command; a null host fails here.
                if(!isValidHost(host))
                        return "Invalid host name or IP address";
                String cmd = null;
                if(command == Ping)
                        cmd = getPingCmd(host);
                else if(command == Trace)
                    cmd = getTraceCmd(host);
                else
                        throw new IllegalArgumentException("command cannot be equal to "+command+" it must either be 0 or 1");
                return execCmd(cmd);
        }
        /* This method does the necessary formating of the host if neccesary
                It first gets the IpAddress for the given Host if the device is displayName in OpManager
                else it returns the host itself
                It should return the IpAddress in the form x.x.x.x
        */
		public String getIpAddress(String host)
		{
			// Defaults to the input, so a failed or empty lookup falls back to the name as given,
			// and any exception is only logged.
			String ret = host;
			try{
				String ipAddress = null;
				TopoAPI topo = (TopoAPI)NmsUtil.getAPI("TopoAPI");
				if ( topo != null ) {
					TopoObject topoObject = (TopoObject) topo.getByName(host);
					ipAddress = topoObject.getIpAddress();
				}
				if(ipAddress != null && !ipAddress.equals("") && !ipAddress.equals("0.0.0.0"))
					ret = ipAddress;
			}catch(Exception e){
				System.err.println("Exception while getting the IpAddress of the Device :"
								+e.getMessage());
				e.printStackTrace();
			}
			return ret;
		}

        private boolean isValidHost(String host)
        {
                return host != null && HOST_PATTERN.matcher(host).matches();
        }

        public String getPingCmd(String host)
        {
			return OpManagerPing.getCommand(host);
        }

        public String getTraceCmd(String host)
        {
			String hops  = "30";
			String cmdstring = "tracert";
                String cmd = null;
                String osName=System.getProperty("os.name").toLowerCase();
                // Matches on substrings of the lower-cased os.name. On Linux with the default path
                // the command reads /usr/sbin/traceroute  -m 30 host, capping the trace at 30
                // hops.
                if(osName.indexOf("linux")!=-1)
                {
                        String traceRoute=getTraceRoutePath();
                         cmd = traceRoute+" -m "+ hops+" "+host;
                }
                else if(osName.indexOf("freebsd")!=-1){
	                 cmd=new StringBuilder().append("/sbin/traceroute -c 1").append(" ").append(host).toString();
                }
                else if (osName.indexOf("windows") != -1) {
                        cmd = cmdstring+" -h "+ hops +" "+ host;
                }
                else if (osName.indexOf("sunos") != -1) {
			        cmd="/usr/sbin/traceroute -m "+ hops +" "+ host;
				}
				else
				 cmd=cmdstring+" "+host;

                return cmd;
           }
           private String execCmd(String cmd)
           {
                int timeoutSeconds = 60;
                int timeoutLength = timeoutSeconds * 1000;
                RunCmd runCmd = new RunCmd(cmd);
                Date start = new Date();
                runCmd.start();
                // Polls every 100 ms. Once more than 60000 ms have passed since start, the command
                // is stopped and a timeout message naming the command is returned instead of any
                // partial output.
                while(runCmd.isAlive())
                {
                        try{
                                Thread.sleep(100);
                        }catch(Exception ex){}
                        if(new Date().getTime() > (start.getTime() + timeoutLength))
                        {
                				runCmd.stopCommand();
                                return new StringBuilder().append("Timed out after ")
                                            .append(timeoutSeconds)
                                            .append(" ")
                                            .append("secs")
                                            .append(": ")
                                            .append(cmd)
                                            .toString();
                        }
                }
		return runCmd.stdout.toString();
        }
        private String getTraceRoutePath()
         {

		Properties props = new Properties();
		FileInputStream fis=null;
		try
		 {
			fis = new FileInputStream(NmsUtil.AIM_ROOT + File.separator + "conf" + File.separator + "Ping.properties");

			props.load(fis);
		}
		catch (Exception ex)
		 {
			ex.printStackTrace();
			// A missing or unreadable properties file falls back to the default path; the finally
			// block still closes the stream before this return.
			return "/usr/sbin/traceroute ";
		}
		finally
		 {
			if(fis !=null )
       				{
        				try{
	       				 fis.close();
	       				}
	       				catch (Exception ex)
		 			{
		 			ex.printStackTrace();
	       				}
      				}
          	}

		String path = props.getProperty("tracertPath");
		if (path != null)
			return path;
		else
			return "/usr/sbin/traceroute ";

	}
}
