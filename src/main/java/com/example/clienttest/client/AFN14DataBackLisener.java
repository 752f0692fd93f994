package com.example.clienttest.client;

/**
 * Receives an AFN14Object through onDataBack when its data comes back.
 */
public interface AFN14DataBackLisener {
	public void onDataBack(AFN14Object obj);
}
