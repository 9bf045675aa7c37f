/*
 * Stand-in for the server's file/folder monitor constants: the choices of the add/edit form and
 * the default alarm messages. Sizes are stored in bytes and ages in minutes (FileMonitorUtil).
 */
package com.adventnet.me.opmanager.server.filefolder;

import com.adventnet.nms.severity.SeverityInfo;

public interface FileMonitorConstants
{
	/** Threshold conditions; a rearm condition "!=" means no rearm. */
	String[] FILE_THRM_CONDS = {">", ">=", "=", "<=", "<"};
	String[] FILE_SIZE_THRM_MEASURE = {"Bytes", "KB", "MB", "GB"};
	String[] FILE_AGE_THRM_MEASURE = {"Minutes", "Hours", "Days"};
	/** Severity names, as SeverityInfo names them (1 Critical, 2 Trouble, 3 Attention). */
	String[] FILE_ALARM_SEVERITY = {SeverityInfo.getInstance().getName(1), SeverityInfo.getInstance().getName(2), SeverityInfo.getInstance().getName(3)};
	/** "1": alarm when the file is missing (stored 1); "2": alarm when it exists (stored 2). */
	String[] FILE_EXIST_THRM_CONDS = {"1", "2"};
	String[] FILEEXIST_OPTION = {"File does not exist", "File exists"};
	/** "3": alarm when the folder is missing (stored 1); "4": alarm when it exists (stored 2). */
	String[] FOLDER_EXIST_THRM_CONDS = {"3", "4"};
	String[] FOLDEREXIST_OPTION = {"Folder does not exist", "Folder exists"};

	String FILE_SIZE_ALARM_MSG = "File size has crossed its threshold";
	String FILE_AGE_ALARM_MSG = "File age has crossed its threshold";
	String FILE_DOES_NOT_EXIST_ALARM_MSG = "File existence has changed";
	String FILE_MODIFIED_ALARM_MSG = "File has been modified";
	String FILE_COUNT_ALARM_MSG = "File count in the folder has crossed its threshold";
	String FOLDER_SIZE_ALARM_MSG = "Folder size has crossed its threshold";
	String FOLDER_DOES_NOT_EXIST_ALARM_MSG = "Folder existence has changed";
}
