/*
 * Runs Demo.main against a GatewayStandIn on the fixed port 9004, which answers Afn 06 with
 * ResultCode 1, and checks that the link Demo opens stays up after the heartbeat's reply.
 */
package com.example.clienttest.clientfuture;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gateway.GatewayStandIn;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.sf.json.JSONObject;

import org.junit.jupiter.api.Test;

class DemoTest {

	@Test
	void demoConnectsToTheHostSetAndKeepsTheLink() throws Exception {
		GatewayStandIn gateway = new GatewayStandIn(9004,
				JSONObject.fromObject("{\"06\":{\"Afn\":\"00\",\"ResultAfn\":\"6\",\"ResultCode\":\"1\"}}"));
		BlockingQueue<Integer> link = new LinkedBlockingQueue<Integer>();
		ClientManager.setSocketConnectStatusListener(link::add);
		// The host property is set before main runs, so Demo connects to the loopback address
		// where the gateway listens.
		System.setProperty("host", "127.0.0.1");
		Demo.main(new String[0]);// returns 3 s after the connect, after the first heartbeat
		// The first thing received must be the heartbeat, Afn 06 with an empty JzqAddr.
		assertEquals("{\"Afn\":\"06\",\"JzqAddr\":\"\"}", GatewayLink.next(gateway.received));
		// The pause gives the heartbeat's reply time to be handled before the test checks that no
		// 0 followed the 1.
		Thread.sleep(200);
		assertEquals("[1]", link.toString());// connected, and not dropped after the heartbeat's reply
		// sendHeart returning 1 confirms the link is still usable.
		assertEquals(1, ClientManager.sendHeart());
		gateway.close();
	}
}
