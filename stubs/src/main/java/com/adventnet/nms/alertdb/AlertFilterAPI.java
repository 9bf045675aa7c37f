/*
 * Stand-in for the server's alert-filter API handle type. The stand-in registers no alert-filter
 * API (NmsUtil.getAPI("AlertFilterAPI") answers null), so callers skip it.
 */
package com.adventnet.nms.alertdb;

import com.adventnet.nms.server.FilterObject;

public interface AlertFilterAPI
{
	/** Every alert filter. */
	FilterObject[] getCompleteList() throws Exception;
}
