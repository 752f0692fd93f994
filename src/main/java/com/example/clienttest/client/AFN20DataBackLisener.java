package com.example.clienttest.client;

/**
 * Receives an AFN20Object through onDataBack when its data comes back.
 */
public interface AFN20DataBackLisener {
	public void onDataBack(AFN20Object obj);
}
