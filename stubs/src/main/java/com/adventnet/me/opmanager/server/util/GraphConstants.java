/*
 * Stand-in for the server's graph constants: keys of a graph definition (CustomGraphInfoParser).
 */
package com.adventnet.me.opmanager.server.util;

public interface GraphConstants
{
	/** node | multiplenode */
	String GRAPHTYPENAME = "type";

	/** SNMP | CLI | WMI */
	String PROTOCOLNAME = "Provider";
}
