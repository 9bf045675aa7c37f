/*
 * Stand-in for the persistence framework's data object: rows of one or more tables held in
 * memory, with a change journal that DataAccess.update(DataObject) applies.
 */
package com.adventnet.persistence;

import com.adventnet.ds.query.Criteria;

import java.util.Iterator;

public interface DataObject
{
	boolean isEmpty();

	/** The live rows of table (any case), in load/add order; never null. */
	Iterator getRows(String table);

	/** The live rows of table that match criteria (numbers compared numerically). */
	Iterator getRows(String table, Criteria criteria);

	/** The first row of table, or null. */
	Row getRow(String table);

	/** Same table: first row equal on every non-null column of cond. Other table: the row whose PK equals cond's PK. */
	Row getRow(String table, Row cond) throws DataAccessException;

	Object getFirstValue(String table, String column);

	/** Adds r as new; an unset generated PK gets its value now. */
	void addRow(Row r) throws DataAccessException;

	void updateRow(Row r);

	void deleteRow(Row r);

	/** Takes in the rows (and pending changes) of other; returns this. */
	DataObject merge(DataObject other);
}
