package com.example.clienttest.client;

/**
 * Callback that hands a received AFN26Object to its implementer.
 */
public interface AFN26DataBackLisener {
	public void onDataBack(AFN26Object obj);
}
