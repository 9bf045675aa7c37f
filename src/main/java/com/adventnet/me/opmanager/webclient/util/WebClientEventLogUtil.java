/*
 * Turns an id-to-name map of event-log rules into a list of Properties sorted by rule name for
 * display.
 */
package com.adventnet.me.opmanager.webclient.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/** Helpers of the event-log rule pages. */
public class WebClientEventLogUtil
{
	private static WebClientEventLogUtil webClientEventLogUtil = null;

	public static WebClientEventLogUtil getInstance()
	{
		if (webClientEventLogUtil == null)
		{
			webClientEventLogUtil = new WebClientEventLogUtil();
		}
		return webClientEventLogUtil;
	}

	/** The rules (id -> name) as a list of {ruleId, ruleName}, sorted by name without regard to case. */
	public ArrayList sortTable(Map rules)
	{
		ArrayList list = new ArrayList();
		for (Iterator entries = rules.entrySet().iterator(); entries.hasNext();)
		{
			Map.Entry entry = (Map.Entry) entries.next();
			Properties rule = new Properties();
			// String.valueOf turns a null key or value into the text "null" instead of failing.
			rule.setProperty("ruleId", String.valueOf(entry.getKey()));
			rule.setProperty("ruleName", String.valueOf(entry.getValue()));
			list.add(rule);
		}
		Collections.sort(list, new Comparator()
		{
			public int compare(Object first, Object second)
			{
				String firstName = ((Properties) first).getProperty("ruleName");
				String secondName = ((Properties) second).getProperty("ruleName");
				// Names equal apart from case fall back to case-sensitive order, so "alpha" and
				// "Alpha" always come out the same way, with "Alpha" first because uppercase
				// letters sort before lowercase.
				int order = firstName.compareToIgnoreCase(secondName);
				return order != 0 ? order : firstName.compareTo(secondName);
			}
		});
		return list;
	}
}
