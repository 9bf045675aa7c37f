/*
 * Stand-in for the persistence framework's select query: one table, optional criteria.
 */
package com.adventnet.ds.query;

import java.util.List;

public interface SelectQuery
{
	void addSelectColumn(Column column);

	void setCriteria(Criteria criteria);

	Criteria getCriteria();

	String getTableName();

	List<Column> getSelectColumns();
}
