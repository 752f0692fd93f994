package com.example.clienttest.client;

/**
 * Told 1 when the connection to the gateway is up and 0 when it is down or not yet up.
 */
public interface SocketConnectionStatusListener {
	public void SocketConnectionStatusCallBack(int status);
}
