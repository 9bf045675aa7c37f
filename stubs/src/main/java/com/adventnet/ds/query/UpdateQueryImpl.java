/*
 * Stand-in for the persistence framework's update query; DataAccess.update(UpdateQuery) runs it.
 */
package com.adventnet.ds.query;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateQueryImpl extends TableQuery implements UpdateQuery
{
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public UpdateQueryImpl(String tableName)
	{
		super(tableName);
	}

	public void setUpdateColumn(String column, Object value)
	{
		values.put(column, value);
	}

	public Map<String, Object> getUpdateColumns()
	{
		return values;
	}
}
