package com.example.clienttest.client;

/**
 * Receives an AFN23Object through onDataBack when its data comes back.
 */
public interface AFN23DataBackLisener {
	public void onDataBack(AFN23Object obj);
}
