/*
 * Stand-in for the server's layer-2 link item: the cells (by mainName) it joins and the
 * interface (ifName = interface object name) it runs over.
 */
package com.adventnet.me.opmanager.server.layer2;

public class FromToItem
{
	public String fromParent;
	public String toParent;
	public String ifName;

	public FromToItem(String fromParent, String toParent, String ifName)
	{
		this.fromParent = fromParent;
		this.toParent = toParent;
		this.ifName = ifName;
	}
}
