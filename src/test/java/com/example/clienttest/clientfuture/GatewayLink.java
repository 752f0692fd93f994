/*
 * Base for tests that share one link per test class. Before them, it starts a GatewayStandIn on
 * port 0, so the system picks a free port, with the shared replies, points ClientManager at it and
 * waits for status 1; after them it closes both. reply, next, request and waitUntil are the
 * helpers the tests use to set answers and wait for results.
 */
package com.example.clienttest.clientfuture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gateway.GatewayStandIn;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.sf.json.JSONObject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Connects ClientManager to the gateway stand-in on 127.0.0.1 (a free port) for a test class;
 * the stand-in answers with what a test puts in replies.
 */
abstract class GatewayLink {
	/**
	 * Gateway answers keyed by Afn string; tests add them with reply and take them out with remove
	 * to leave an Afn unanswered.
	 */
	static final JSONObject replies = new JSONObject();
	/**
	 * Connection statuses from ClientManager, in the order they came: 1 up, 0 down.
	 */
	static final BlockingQueue<Integer> link = new LinkedBlockingQueue<Integer>();
	static GatewayStandIn gateway;

	@BeforeAll
	static void connect() throws IOException, InterruptedException {
		gateway = new GatewayStandIn(0, replies);
		ClientManager.setSocketConnectStatusListener(link::add);
		ClientManager.initClientFuture("127.0.0.1", gateway.getPort());
		// Waits for the link to be up, so no test sends before it is.
		assertEquals(1, next(link));
	}

	@AfterAll
	static void close() throws IOException {
		ClientManager.closeSocket();
		gateway.close();
	}

	static void reply(String afn, String fields) {
		replies.put(afn, JSONObject.fromObject(fields));
	}

	/**
	 * Waits up to 10 s and fails the test rather than return null.
	 */
	static <T> T next(BlockingQueue<T> queue) throws InterruptedException {
		T item = queue.poll(10, TimeUnit.SECONDS);
		assertNotNull(item, "nothing came in time");
		return item;
	}

	/** The next request with this Afn that the stand-in got. */
	static JSONObject request(String afn) throws InterruptedException {
		// Messages of other Afns, heartbeats among them, are taken and thrown away, so a later
		// call cannot see them.
		while (true) {
			JSONObject json = JSONObject.fromObject(next(gateway.received));
			if (afn.equals(json.optString("Afn"))) {
				return json;
			}
		}
	}

	/**
	 * Checks up to 200 times, 50 ms apart (about 10 s), then asserts once more so a condition
	 * still false fails the test.
	 */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}
}
