package com.example.clienttest.client;

/**
 * Receives an AFN09Object through onDataBack when its data comes back.
 */
public interface AFN09DataBackLisener {
	public void onDataBack(AFN09Object obj);
}
