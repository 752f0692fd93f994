/*
 * Checks the link itself: a heartbeat answered with a ResultCode other than 1 reconnects, a
 * dropped link ends a pending send with -101 and is made anew, raw bytes go out unchanged, and a
 * pending object turns -101 once its time limit is past.
 */
package com.example.clienttest.clientfuture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.example.clienttest.client.AFN09Object;
import com.example.clienttest.client.BaseAFNObject;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class LinkTest extends GatewayLink {

	@Test
	void heartbeatAnsweredWithResultCodeOtherThan1Reconnects() throws Exception {
		// Closing first lets the next init, given a bound of 10 s, open a new link.
		ClientManager.closeSocket();
		ClientManager.initClientFuture("127.0.0.1", gateway.getPort(), 10);
		assertEquals(1, next(link));// closeSocket let either init connect anew
		// Old messages are cleared so request finds the new link's heartbeat.
		gateway.received.clear();
		reply("06", "{\"Afn\":\"00\",\"ResultAfn\":\"6\",\"ResultCode\":\"0\"}");
		request("06");// 3 s after the connect
		// ResultCode 0 is expected to drop the link (0), then connect again (1).
		assertEquals(0, next(link));
		assertEquals(1, next(link));
		reply("06", "{\"Afn\":\"00\",\"ResultAfn\":\"6\",\"ResultCode\":\"1\"}");
		request("06");// the new link's first heartbeat
		assertNull(link.poll(1, TimeUnit.SECONDS), "the link was dropped");
	}

	@Test
	@Timeout(20)
	void aDroppedLinkEndsTheWaitForARestartAndIsMadeAnew() throws Exception {
		// In the background, waits for the Afn 01 request and then drops the link while
		// sendAFN01Msg is still waiting for its reply.
		Executors.newSingleThreadExecutor().submit(() -> {
			request("01");
			gateway.drop();
			return null;
		});
		// The wait ends with -101 once the link is gone, and the listener then sees 0 and 1.
		assertEquals(-101, ClientManager.sendAFN01Msg(new BaseAFNObject("link-01", "01", "519023985")));
		assertEquals(0, next(link));
		assertEquals(1, next(link));
	}

	@Test
	void rawSendsGoOutAsTheyAre() throws Exception {
		// sendTel sends a fixed text command; testCMD and sendTest send the bytes they are given,
		// and each returns 1.
		assertEquals(1, ClientManager.sendTel());
		assertEquals("bcmd -c readLogs;", nextText());
		assertEquals(1, ClientManager.testCMD("bcmd -c x;".getBytes()));
		assertEquals("bcmd -c x;", nextText());
		assertEquals(1, ClientManager.sendTest("bcmd -c y;".getBytes()));
		assertEquals("bcmd -c y;", nextText());
	}

	/**
	 * Skips lines that start with "{", taken as heartbeats, to reach the next raw text.
	 */
	private static String nextText() throws InterruptedException {
		String line;
		do {
			line = next(gateway.received);
		} while (line.startsWith("{"));// a heartbeat
		return line;
	}

	@Test
	void pendingObjectReadsMinus101PastItsTimeLimit() throws Exception {
		// OverTime -4 gives a limit of -4 + 5 = 1 s; the stand-in does not answer Afn 09
		AFN09Object recharge = new AFN09Object("link-09", "999999999", "0002902175202016",
				"000000000002", "000000000001", "07", "10", "-4", "32", "50");
		assertEquals(1, ClientManager.sendAFN09Msg(recharge));
		// 101 is the status of an object still waiting for its reply.
		assertEquals(101, ClientManager.getClientFutureStatus("link-09").getStatus());
		// 1100 ms is just past the 1 s limit.
		Thread.sleep(1100);
		assertEquals(-101, ClientManager.getClientFutureStatus("link-09").getStatus());
	}
}
