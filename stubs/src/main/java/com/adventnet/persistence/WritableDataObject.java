/*
 * Stand-in for the persistence framework's writable data object, the only DataObject kind.
 */
package com.adventnet.persistence;

import com.adventnet.ds.query.Criteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WritableDataObject implements DataObject
{
	final List<Row> rows = new ArrayList<Row>();

	/** Pending changes in order: 'I' insert, 'U' update, 'D' delete. Rows have identity equality. */
	final Map<Row, Character> journal = new LinkedHashMap<Row, Character>();

	public WritableDataObject()
	{
	}

	public boolean isEmpty()
	{
		return rows.isEmpty();
	}

	public Iterator getRows(String table)
	{
		return getRows(table, null);
	}

	public Iterator getRows(String table, Criteria criteria)
	{
		List<Row> found = new ArrayList<Row>();
		for (Row r : rows)
			if (r.getTableName().equalsIgnoreCase(table) && (criteria == null || criteria.matches(r)))
				found.add(r);
		return found.iterator();
	}

	public Row getRow(String table)
	{
		Iterator it = getRows(table);
		return it.hasNext() ? (Row) it.next() : null;
	}

	public Row getRow(String table, Row cond) throws DataAccessException
	{
		if (cond == null)
			return null;
		boolean sameTable = table.equalsIgnoreCase(cond.getTableName());
		List<String> keys = sameTable ? null : DataAccess.primaryKey(table);
		List<String> condKeys = sameTable ? null : DataAccess.primaryKey(cond.getTableName());
		if (!sameTable && (keys.isEmpty() || keys.size() != condKeys.size()))
			return null;
		for (Iterator it = getRows(table); it.hasNext();)
		{
			Row r = (Row) it.next();
			boolean match = true;
			if (sameTable)
			{
				for (String c : cond.getColumns())
					if (cond.get(c) != null && !Criteria.valuesEqual(r.get(c), cond.get(c)))
						match = false;
			}
			else
			{
				for (int i = 0; i < keys.size(); i++)
					if (cond.get(condKeys.get(i)) == null || !Criteria.valuesEqual(r.get(keys.get(i)), cond.get(condKeys.get(i))))
						match = false;
			}
			if (match)
				return r;
		}
		return null;
	}

	public Object getFirstValue(String table, String column)
	{
		Row r = getRow(table);
		return r == null ? null : r.get(column);
	}

	public void addRow(Row r) throws DataAccessException
	{
		DataAccess.assignKey(r);
		rows.add(r);
		journal.put(r, 'I');
	}

	public void updateRow(Row r)
	{
		if (!journal.containsKey(r))
			journal.put(r, 'U');
	}

	public void deleteRow(Row r)
	{
		rows.remove(r);
		Character op = journal.remove(r);
		if (op == null || op != 'I')
			journal.put(r, 'D');
	}

	public DataObject merge(DataObject other)
	{
		if (other == null || other == this)
			return this;
		WritableDataObject o = (WritableDataObject) other;
		rows.addAll(o.rows);
		journal.putAll(o.journal);
		return this;
	}

	public String toString()
	{
		return rows.toString();
	}
}
