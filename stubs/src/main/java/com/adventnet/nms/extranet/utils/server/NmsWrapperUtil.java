/*
 * Stand-in for the server's wrapper utility: hands out the server's API handles.
 */
package com.adventnet.nms.extranet.utils.server;

import com.adventnet.nms.topodb.TopoAPI;

public class NmsWrapperUtil
{
	/** The same instance as NmsUtil.getAPI("TopoAPI"). */
	public static TopoAPI getTopoAPI()
	{
		return TopoAPI.getInstance();
	}
}
