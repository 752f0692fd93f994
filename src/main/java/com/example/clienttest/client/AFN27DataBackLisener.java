package com.example.clienttest.client;

/**
 * Callback that hands a received AFN27Object to its implementer.
 */
public interface AFN27DataBackLisener {
	public void onDataBack(AFN27Object obj);
}
