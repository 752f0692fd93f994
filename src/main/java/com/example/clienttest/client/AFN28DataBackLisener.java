package com.example.clienttest.client;

/**
 * Callback that hands a received AFN28Object to its implementer.
 */
public interface AFN28DataBackLisener {
	public void onDataBack(AFN28Object obj);
}
