/*
 * Stand-in for the persistence framework's select query; DataAccess.get turns it into SQL.
 */
package com.adventnet.ds.query;

import java.util.ArrayList;
import java.util.List;

public class SelectQueryImpl implements SelectQuery
{
	private final String tableName;

	private final List<Column> columns = new ArrayList<Column>();

	private Criteria criteria;

	public SelectQueryImpl(Table table)
	{
		tableName = table.getTableName();
	}

	public void addSelectColumn(Column column)
	{
		columns.add(column);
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

	public List<Column> getSelectColumns()
	{
		return columns;
	}
}
