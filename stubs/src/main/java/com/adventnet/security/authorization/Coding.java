/*
 * Stand-in for the server's credential coding: stored passwords are kept base-64 coded (UTF-8).
 */
package com.adventnet.security.authorization;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Coding
{
	/** The plain text of a stored (base-64 coded) value; null stays null. */
	public static String convertFromBase(String coded)
	{
		return coded == null ? null : new String(Base64.getDecoder().decode(coded.trim()), StandardCharsets.UTF_8);
	}

	/** The stored form of a plain value; null stays null. */
	public static String convertToBase(String plain)
	{
		return plain == null ? null : Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
	}
}
