package com.example.clienttest.client;

/**
 * Receives an AFN15Object through onDataBack when its data comes back.
 */
public interface AFN15DataBackLisener {
	public void onDataBack(AFN15Object obj);
}
