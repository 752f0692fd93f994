package com.example.clienttest.client;

/**
 * Receives an AFN07Object through onDataBack when its data comes back.
 */
public interface AFN07DataBackLisener {
	public void onDataBack(AFN07Object obj);
}
