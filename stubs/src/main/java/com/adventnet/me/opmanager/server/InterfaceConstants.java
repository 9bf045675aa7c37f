/*
 * Stand-in for the server's interface constants: the ifStatusFlag values of a rediscovered interface.
 */
package com.adventnet.me.opmanager.server;

public interface InterfaceConstants
{
	/** Not in the topology yet. */
	int NEW_INTERFACE = 3;
	/** Deleted from the topology earlier (in the deleted-interfaces table), reported again. */
	int DELETED_INTERFACE = 4;
	/** In the topology, but the device reports other values. */
	int CHANGED_INTERFACE = 5;
}
