/*
 * Checks the client while its connect can't complete: a sendHeart made meanwhile must fail with
 * -1, and the time bound given to initClientFuture must give the connect up. The listener is
 * expected to report 0 twice, the second time when the bound runs out.
 */
package com.example.clienttest.clientfuture;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;

class ConnectBoundTest {

	@Test
	void sendBeforeTheLinkIsUpFailsAndTheConnectIsBounded() throws Exception {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		try (ServerSocket full = new ServerSocket(0, 1, loopback);
				Socket a = new Socket(loopback, full.getLocalPort());
				Socket b = new Socket(loopback, full.getLocalPort())) {
			// its backlog is full, so a connect to it stays pending
			BlockingQueue<Integer> link = new LinkedBlockingQueue<Integer>();
			ClientManager.setSocketConnectStatusListener(link::add);
			// Here the third argument is the bound in seconds: ClientFuture.init schedules a timer
			// that, if the socket state is still -1 after 1000 ms, stops the handler and reports 0
			// to the listener.
			ClientManager.initClientFuture("127.0.0.1", full.getLocalPort(), 1);
			// sendHeart returns -1 while no link is up.
			assertEquals(-1, ClientManager.sendHeart());
			assertEquals(0, GatewayLink.next(link));
			assertEquals(0, GatewayLink.next(link));// the bound of 1 s gave the connect up
		}
	}
}
