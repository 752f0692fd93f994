package com.example.clienttest.client;

/**
 * Receives an AFN04Object and the progress of its batch through onDataBack when its data comes
 * back.
 */
public interface AFN04DataBackLisener {
	public void onDataBack(AFN04Object obj, ResultInfo resultInfo);
}
