/*
 * Stand-in for the persistence framework's checked exception (wraps the SQL failure).
 */
package com.adventnet.persistence;

public class DataAccessException extends Exception
{
	public DataAccessException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
