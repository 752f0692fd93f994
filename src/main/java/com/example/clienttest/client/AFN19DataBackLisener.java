package com.example.clienttest.client;

/**
 * Receives an AFN19Object through onDataBack when its data comes back.
 */
public interface AFN19DataBackLisener {
	public void onDataBack(AFN19Object obj);
}
