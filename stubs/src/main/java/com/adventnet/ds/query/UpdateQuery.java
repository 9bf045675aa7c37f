/*
 * Stand-in for the persistence framework's update query: UPDATE one table SET columns WHERE criteria.
 */
package com.adventnet.ds.query;

import java.util.Map;

public interface UpdateQuery
{
	void setUpdateColumn(String column, Object value);

	void setCriteria(Criteria criteria);

	Criteria getCriteria();

	String getTableName();

	Map<String, Object> getUpdateColumns();
}
