package com.example.clienttest.client;

/**
 * Receives an AFN22Object through onDataBack when its data comes back.
 */
public interface AFN22DataBackLisener {
	public void onDataBack(AFN22Object obj);
}
