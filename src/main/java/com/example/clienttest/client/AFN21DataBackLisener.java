package com.example.clienttest.client;

/**
 * Receives an AFN21Object through onDataBack when its data comes back.
 */
public interface AFN21DataBackLisener {
	public void onDataBack(AFN21Object obj);
}
