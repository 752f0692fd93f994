package com.example.clienttest.client;

/**
 * Receives an AFN13Object through onDataBack when its data comes back.
 */
public interface AFN13DataBackLisener {
	public void onDataBack(AFN13Object obj);
}
