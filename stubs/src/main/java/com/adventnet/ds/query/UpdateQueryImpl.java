/*
 * Stand-in for the persistence framework's update query; DataAccess.update(UpdateQuery) runs it.
 */
package com.adventnet.ds.query;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateQueryImpl implements UpdateQuery
{
	private final String tableName;

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	private Criteria criteria;

	public UpdateQueryImpl(String tableName)
	{
		this.tableName = tableName;
	}

	public void setUpdateColumn(String column, Object value)
	{
		values.put(column, value);
	}

	public void setCriteria(Criteria criteria)
	{
		this.criteria = criteria;
	}

	public Criteria getCriteria()
	{
		return criteria;
	}

	public String getTableName()
	{
		return tableName;
	}

	public Map<String, Object> getUpdateColumns()
	{
		return values;
	}
}
