package com.example.clienttest.client;

/**
 * Callback that hands a received AFN25Object to its implementer.
 */
public interface AFN25DataBackLisener {
	public void onDataBack(AFN25Object obj);
}
