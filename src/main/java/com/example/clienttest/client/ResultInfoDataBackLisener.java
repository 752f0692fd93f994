package com.example.clienttest.client;

/**
 * Receives the progress of a batch through onDataBack when one of its replies comes back.
 */
public interface ResultInfoDataBackLisener {
	public void onDataBack(ResultInfo resultInfo);
}
