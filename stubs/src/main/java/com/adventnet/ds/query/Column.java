/*
 * Stand-in for the persistence framework's query column: a table and a column name ("*" = all).
 */
package com.adventnet.ds.query;

public class Column
{
	private final String tableName;

	private final String columnName;

	public Column(String tableName, String columnName)
	{
		this.tableName = tableName;
		this.columnName = columnName;
	}

	public String getTableAlias()
	{
		return tableName;
	}

	public String getColumnName()
	{
		return columnName;
	}
}
