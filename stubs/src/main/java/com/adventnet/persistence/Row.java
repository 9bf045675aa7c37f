/*
 * Stand-in for the persistence framework's row: one table row, column names matched without
 * regard to case, values as JDBC object types, plus the values as last read from or written to the DB.
 */
package com.adventnet.persistence;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Row
{
	private final String tableName;

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	private Map<String, Object> original;

	public Row(String tableName)
	{
		this.tableName = tableName;
	}

	public String getTableName()
	{
		return tableName;
	}

	public Object get(String column)
	{
		return values.get(key(column));
	}

	public void set(String column, Object value)
	{
		values.put(key(column), value);
	}

	/** The value as stored in the DB; null for a row never stored. */
	public Object getOriginalValue(String column)
	{
		return original == null ? null : original.get(key(column));
	}

	/** The columns set on this row (upper case), in order. */
	public List<String> getColumns()
	{
		return new ArrayList<String>(values.keySet());
	}

	boolean isStored()
	{
		return original != null;
	}

	void markStored()
	{
		original = new LinkedHashMap<String, Object>(values);
	}

	static String key(String name)
	{
		return name.toUpperCase(Locale.ROOT);
	}

	public String toString()
	{
		return tableName + values;
	}
}
