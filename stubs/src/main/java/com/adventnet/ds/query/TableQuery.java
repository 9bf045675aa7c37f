/*
 * Stand-in for what the persistence framework's select and update queries share: the table and
 * the criteria.
 */
package com.adventnet.ds.query;

abstract class TableQuery
{
	private final String tableName;

	private Criteria criteria;

	TableQuery(String tableName)
	{
		this.tableName = tableName;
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
}
