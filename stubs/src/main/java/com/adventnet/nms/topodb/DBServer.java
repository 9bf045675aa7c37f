/*
 * Stand-in for the server's topology database holder: topodb is the TopoAPI itself.
 */
package com.adventnet.nms.topodb;

public class DBServer
{
	public static TopoAPI topodb = TopoAPI.getInstance();
}
