/*
 * Stand-in for the server's exception thrown when a scheduler or service cannot be started.
 */
package com.adventnet.me.opmanager.server;

public class BadInitializeException extends Exception
{
	public BadInitializeException(String message)
	{
		super(message);
	}
}
