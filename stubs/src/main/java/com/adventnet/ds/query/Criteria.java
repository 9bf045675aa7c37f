/*
 * Stand-in for the persistence framework's criteria: column comparisons joined by AND/OR.
 * Turns into parameterised SQL (toSql) or is checked against a Row in memory (matches).
 */
package com.adventnet.ds.query;

import com.adventnet.persistence.Row;

import java.math.BigDecimal;
import java.util.List;

public class Criteria
{
	public static final int EQUAL = 0;

	public static final int NOT_EQUAL = 1;

	private Column column;

	private Object value;

	private int comparator;

	private boolean caseSensitive = true;

	private Criteria left;

	private Criteria right;

	private String operator;

	public Criteria(Column column, Object value, int comparator)
	{
		this(column, value, comparator, true);
	}

	public Criteria(Column column, Object value, int comparator, boolean caseSensitive)
	{
		if (comparator != EQUAL && comparator != NOT_EQUAL)
			throw new IllegalArgumentException("Unsupported comparator " + comparator);
		this.column = column;
		this.value = value;
		this.comparator = comparator;
		this.caseSensitive = caseSensitive;
	}

	private Criteria(Criteria left, String operator, Criteria right)
	{
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public Criteria and(Criteria other)
	{
		return new Criteria(this, "AND", other);
	}

	public Criteria or(Criteria other)
	{
		return new Criteria(this, "OR", other);
	}

	public Criteria or(Column column, Object value, int comparator, boolean caseSensitive)
	{
		return or(new Criteria(column, value, comparator, caseSensitive));
	}

	/** The column of the first comparison (its table is the one DataAccess.delete works on). */
	public Column getColumn()
	{
		return left != null ? left.getColumn() : column;
	}

	/** The SQL condition; its values are appended to params in order. */
	public String toSql(List<Object> params)
	{
		if (left != null)
			return "(" + left.toSql(params) + " " + operator + " " + right.toSql(params) + ")";
		String name = column.getColumnName();
		if (value == null)
			return name + (comparator == EQUAL ? " IS NULL" : " IS NOT NULL");
		params.add(value);
		String op = comparator == EQUAL ? "=" : "<>";
		return caseSensitive ? name + op + "?" : "LOWER(" + name + ")" + op + "LOWER(?)";
	}

	public boolean matches(Row row)
	{
		if (left != null)
			return operator.equals("AND") ? left.matches(row) && right.matches(row) : left.matches(row) || right.matches(row);
		Object current = row.get(column.getColumnName());
		boolean equal = valuesEqual(current, value)
			|| (!caseSensitive && current != null && value != null && current.toString().equalsIgnoreCase(value.toString()));
		return equal == (comparator == EQUAL);
	}

	/** Equality with coercion: numerically when either side is a Number, else by text. */
	public static boolean valuesEqual(Object a, Object b)
	{
		if (a == null || b == null)
			return a == b;
		if (a instanceof Number || b instanceof Number)
		{
			try
			{
				return new BigDecimal(a.toString().trim()).compareTo(new BigDecimal(b.toString().trim())) == 0;
			}
			catch (NumberFormatException e)
			{
				return false;
			}
		}
		return a.equals(b) || a.toString().equals(b.toString());
	}
}
