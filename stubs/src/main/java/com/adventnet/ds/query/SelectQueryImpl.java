/*
 * Stand-in for the persistence framework's select query; DataAccess.get turns it into SQL.
 */
package com.adventnet.ds.query;

import java.util.ArrayList;
import java.util.List;

public class SelectQueryImpl extends TableQuery implements SelectQuery
{
	private final List<Column> columns = new ArrayList<Column>();

	public SelectQueryImpl(Table table)
	{
		super(table.getTableName());
	}

	public void addSelectColumn(Column column)
	{
		columns.add(column);
	}

	public List<Column> getSelectColumns()
	{
		return columns;
	}
}
