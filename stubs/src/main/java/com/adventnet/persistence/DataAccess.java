/*
 * Stand-in for the persistence framework's data access: parameterised SQL on the shared H2
 * connection of ConnectionPool, so raw SQL and this API see the same rows. Primary keys and
 * generated columns are read from INFORMATION_SCHEMA.
 */
package com.adventnet.persistence;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.management.transaction.ConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataAccess
{
	private static final List<Object> NONE = Collections.emptyList();

	private static final Map<String, List<String>> primaryKeys = new ConcurrentHashMap<String, List<String>>();

	private DataAccess()
	{
	}

	/** SELECT [columns|*] FROM table [WHERE criteria] ORDER BY pk; an empty DO when nothing matches. */
	public static DataObject get(SelectQuery query) throws DataAccessException
	{
		String table = query.getTableName();
		List<String> names = new ArrayList<String>();
		for (Column c : query.getSelectColumns())
			names.add(c.getColumnName());
		List<Object> params = new ArrayList<Object>();
		String sql = "SELECT " + (names.isEmpty() || names.contains("*") ? "*" : String.join(", ", names)) + " FROM " + table;
		if (query.getCriteria() != null)
			sql += " WHERE " + query.getCriteria().toSql(params);
		List<String> pk = primaryKey(table);
		if (!pk.isEmpty())
			sql += " ORDER BY " + String.join(", ", pk);
		WritableDataObject dobj = new WritableDataObject();
		try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery())
		{
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next())
			{
				Row row = new Row(table);
				for (int i = 1; i <= md.getColumnCount(); i++)
					row.set(md.getColumnLabel(i), rs.getObject(i));
				row.markStored();
				dobj.rows.add(row);
			}
		}
		catch (SQLException e)
		{
			throw fail(sql, e);
		}
		return dobj;
	}

	/** All rows of table matching criteria (null = all rows). */
	public static DataObject get(String table, Criteria criteria) throws DataAccessException
	{
		SelectQuery query = new SelectQueryImpl(new Table(table));
		query.setCriteria(criteria);
		return get(query);
	}

	public static DataObject constructDataObject()
	{
		return new WritableDataObject();
	}

	/** INSERTs every row of d not yet stored. */
	public static DataObject add(DataObject d) throws DataAccessException
	{
		WritableDataObject w = (WritableDataObject) d;
		for (Row r : w.rows)
		{
			if (!r.isStored())
			{
				insert(r);
				w.journal.remove(r);
			}
		}
		return d;
	}

	/** Applies d's journal in order (INSERT, UPDATE by original PK, DELETE by original PK) and clears it. */
	public static DataObject update(DataObject d) throws DataAccessException
	{
		WritableDataObject w = (WritableDataObject) d;
		for (Map.Entry<Row, Character> e : new ArrayList<Map.Entry<Row, Character>>(w.journal.entrySet()))
		{
			Row r = e.getKey();
			if (e.getValue() == 'I')
				insert(r);
			else if (e.getValue() == 'U')
				updateStored(r);
			else
			{
				List<Object> params = new ArrayList<Object>();
				String sql = "DELETE FROM " + r.getTableName() + whereKey(r, params);
				run(sql, params);
			}
			w.journal.remove(r);
		}
		return d;
	}

	public static int update(UpdateQuery query) throws DataAccessException
	{
		if (query.getUpdateColumns().isEmpty())
			return 0;
		List<Object> params = new ArrayList<Object>();
		List<String> sets = new ArrayList<String>();
		for (Map.Entry<String, Object> e : query.getUpdateColumns().entrySet())
		{
			sets.add(e.getKey() + "=?");
			params.add(e.getValue());
		}
		String sql = "UPDATE " + query.getTableName() + " SET " + String.join(", ", sets);
		if (query.getCriteria() != null)
			sql += " WHERE " + query.getCriteria().toSql(params);
		return run(sql, params);
	}

	/** DELETE FROM the table of criteria's column WHERE criteria. */
	public static int delete(Criteria criteria) throws DataAccessException
	{
		List<Object> params = new ArrayList<Object>();
		String where = criteria.toSql(params);
		return run("DELETE FROM " + criteria.getColumn().getTableAlias() + " WHERE " + where, params);
	}

	/** The primary-key columns of table (upper case, in key order); empty when it has none. */
	public static List<String> primaryKey(String table) throws DataAccessException
	{
		String name = Row.key(table);
		List<String> pk = primaryKeys.get(name);
		if (pk != null)
			return pk;
		pk = new ArrayList<String>();
		String sql = "SELECT K.COLUMN_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS T JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE K"
			+ " ON K.CONSTRAINT_SCHEMA=T.CONSTRAINT_SCHEMA AND K.CONSTRAINT_NAME=T.CONSTRAINT_NAME"
			+ " WHERE T.CONSTRAINT_TYPE='PRIMARY KEY' AND T.TABLE_SCHEMA=CURRENT_SCHEMA AND T.TABLE_NAME=? ORDER BY K.ORDINAL_POSITION";
		try (PreparedStatement ps = prepare(sql, single(name)); ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
				pk.add(rs.getString(1));
		}
		catch (SQLException e)
		{
			throw fail(sql, e);
		}
		if (!pk.isEmpty())
			primaryKeys.put(name, pk);
		return pk;
	}

	/** Gives an unset identity or sequence-default PK column of r its next value, reserving it in the DB. */
	static synchronized void assignKey(Row r) throws DataAccessException
	{
		String table = Row.key(r.getTableName());
		List<String> pk = primaryKey(table);
		String sql = "SELECT COLUMN_NAME, IS_IDENTITY, IDENTITY_BASE, COLUMN_DEFAULT, DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS"
			+ " WHERE TABLE_SCHEMA=CURRENT_SCHEMA AND TABLE_NAME=? AND (IS_IDENTITY='YES' OR COLUMN_DEFAULT LIKE 'NEXT VALUE FOR %')";
		try (PreparedStatement ps = prepare(sql, single(table)); ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				String col = rs.getString(1);
				if (!pk.contains(col) || r.get(col) != null)
					continue;
				long next;
				if ("YES".equals(rs.getString(2)))
				{
					// the identity's next value, past any key stored explicitly; then move the identity on
					next = rs.getLong(3);
					try (PreparedStatement max = prepare("SELECT MAX(" + col + ") FROM " + table, NONE); ResultSet m = max.executeQuery())
					{
						if (m.next() && m.getObject(1) != null)
							next = Math.max(next, m.getLong(1) + 1);
					}
					run("ALTER TABLE " + table + " ALTER COLUMN " + col + " RESTART WITH ?", single(next + 1));
				}
				else
				{
					try (PreparedStatement seq = prepare("SELECT " + rs.getString(4), NONE); ResultSet s = seq.executeQuery())
					{
						s.next();
						next = s.getLong(1);
					}
				}
				r.set(col, "INTEGER".equals(rs.getString(5)) ? (Object) Integer.valueOf((int) next) : Long.valueOf(next));
			}
		}
		catch (SQLException e)
		{
			throw fail(sql, e);
		}
	}

	private static void insert(Row r) throws DataAccessException
	{
		List<String> cols = r.getColumns();
		List<Object> params = new ArrayList<Object>();
		List<String> marks = new ArrayList<String>();
		for (String c : cols)
		{
			params.add(r.get(c));
			marks.add("?");
		}
		String sql = cols.isEmpty() ? "INSERT INTO " + r.getTableName() + " DEFAULT VALUES"
			: "INSERT INTO " + r.getTableName() + " (" + String.join(", ", cols) + ") VALUES (" + String.join(", ", marks) + ")";
		execute(sql, params, r);
	}

	private static void updateStored(Row r) throws DataAccessException
	{
		List<Object> params = new ArrayList<Object>();
		List<String> sets = new ArrayList<String>();
		for (String c : r.getColumns())
		{
			sets.add(c + "=?");
			params.add(r.get(c));
		}
		String sql = "UPDATE " + r.getTableName() + " SET " + String.join(", ", sets) + whereKey(r, params);
		execute(sql, params, r);
	}

	/** " WHERE pk=?..." on the original PK values (all original columns when the table has no PK). */
	private static String whereKey(Row r, List<Object> params) throws DataAccessException
	{
		List<String> keys = primaryKey(r.getTableName());
		if (keys.isEmpty())
			keys = r.getColumns();
		List<String> terms = new ArrayList<String>();
		for (String k : keys)
		{
			Object value = r.isStored() ? r.getOriginalValue(k) : r.get(k);
			terms.add(value == null ? k + " IS NULL" : k + "=?");
			if (value != null)
				params.add(value);
		}
		return " WHERE " + String.join(" AND ", terms);
	}

	private static void execute(String sql, List<Object> params, Row r) throws DataAccessException
	{
		run(sql, params);
		r.markStored();
	}

	private static int run(String sql, List<Object> params) throws DataAccessException
	{
		try (PreparedStatement ps = prepare(sql, params))
		{
			return ps.executeUpdate();
		}
		catch (SQLException e)
		{
			throw fail(sql, e);
		}
	}

	private static PreparedStatement prepare(String sql, List<Object> params) throws SQLException, DataAccessException
	{
		Connection con;
		try
		{
			con = ConnectionPool.getInstance().getConnection();
		}
		catch (Exception e)
		{
			throw new DataAccessException("No database connection", e);
		}
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < params.size(); i++)
			ps.setObject(i + 1, params.get(i));
		return ps;
	}

	private static List<Object> single(Object value)
	{
		List<Object> list = new ArrayList<Object>();
		list.add(value);
		return list;
	}

	private static DataAccessException fail(String sql, SQLException e)
	{
		return new DataAccessException(e.getMessage() + " [" + sql + "]", e);
	}
}
