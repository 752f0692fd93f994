package com.example.clienttest.client;

/**
 * Receives an AFN17Object through onDataBack when its data comes back.
 */
public interface AFN17DataBackLisener {
	public void onDataBack(AFN17Object obj);
}
