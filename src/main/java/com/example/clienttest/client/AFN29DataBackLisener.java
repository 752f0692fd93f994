package com.example.clienttest.client;

/**
 * Callback that hands a received AFN29Object to its implementer.
 */
public interface AFN29DataBackLisener {
	public void onDataBack(AFN29Object obj);
}
