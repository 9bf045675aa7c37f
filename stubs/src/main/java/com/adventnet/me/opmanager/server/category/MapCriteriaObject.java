/*
 * Stand-in for the server's map-list criteria: which devices a map's list view shows (groupID
 * 17 = a category, reportGroup; 18 = the members of group object additionalGroups[0]; 19 = the
 * devices on map additionalGroups[0]), sorted and paged.
 */
package com.adventnet.me.opmanager.server.category;

public class MapCriteriaObject
{
	public int groupID;
	public String[] additionalGroups;
	public String reportGroup;
	private String sortByColumn = "ManagedObject.DISPLAYNAME";
	private boolean ascendingOrder = true;
	private String startIndex = "1";
	private String viewLength = "100";

	public String getSortByColumn()
	{
		return sortByColumn;
	}

	public void setSortByColumn(String sortByColumn)
	{
		this.sortByColumn = sortByColumn;
	}

	public boolean isAscendingOrder()
	{
		return ascendingOrder;
	}

	public void setAscendingOrder(boolean ascendingOrder)
	{
		this.ascendingOrder = ascendingOrder;
	}

	/** The 1-based index of the first row. */
	public String getStartIndex()
	{
		return startIndex;
	}

	public void setStartIndex(String startIndex)
	{
		this.startIndex = startIndex;
	}

	public String getViewLength()
	{
		return viewLength;
	}

	public void setViewLength(String viewLength)
	{
		this.viewLength = viewLength;
	}
}
