/*
 * Stand-in for the server's map front end: hands out the map session through which the
 * client changes stored maps.
 */
package com.adventnet.nms.fe.map;

public class MapFE
{
	private static final MapSessionBean SESSION = new MapSessionBean();

	public static MapSessionBean getMapSession()
	{
		return SESSION;
	}
}
