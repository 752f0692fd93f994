package com.example.clienttest.client;

/**
 * Receives an AFN08Object and the progress of its batch through onDataBack when its data comes
 * back.
 */
public interface AFN08DataBackLisener {
	public void onDataBack(AFN08Object obj, ResultInfo resultInfo);
}
