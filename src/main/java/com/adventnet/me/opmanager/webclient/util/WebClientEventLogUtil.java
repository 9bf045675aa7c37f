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
	private static final WebClientEventLogUtil INSTANCE = new WebClientEventLogUtil();

	public static WebClientEventLogUtil getInstance()
	{
		return INSTANCE;
	}

	/** The rules (id -> name) as a list of {ruleId, ruleName}, sorted by name without regard to case. */
	public ArrayList sortTable(Map rules)
	{
		ArrayList list = new ArrayList();
		for (Iterator i = rules.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry e = (Map.Entry) i.next();
			Properties rule = new Properties();
			rule.setProperty("ruleId", String.valueOf(e.getKey()));
			rule.setProperty("ruleName", String.valueOf(e.getValue()));
			list.add(rule);
		}
		Collections.sort(list, new Comparator()
		{
			public int compare(Object a, Object b)
			{
				String x = ((Properties) a).getProperty("ruleName");
				String y = ((Properties) b).getProperty("ruleName");
				int c = x.compareToIgnoreCase(y);
				return c != 0 ? c : x.compareTo(y);
			}
		});
		return list;
	}
}
