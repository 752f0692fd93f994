package com.example.clienttest.client;

/**
 * Receives an AFN05Object through onDataBack when its data comes back.
 */
public interface AFN05DataBackLisener {
	public void onDataBack(AFN05Object obj);
}
