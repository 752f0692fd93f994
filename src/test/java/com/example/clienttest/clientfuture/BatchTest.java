/*
 * Drives ClientManager's batch calls over the connection GatewayLink sets up: each test sets the
 * gateway's answer per Afn with reply, sends a batch, then reads what the gateway received through
 * request and what the listeners got through blocking queues. The replies object and the
 * ClientManager listeners are static, so every test sets or removes the replies it relies on.
 * After the replies come in, the tests check the ResultInfo counters of the batch and the fields
 * written back into each item.
 */
package com.example.clienttest.clientfuture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.clienttest.client.AFN03Node;
import com.example.clienttest.client.AFN03Object;
import com.example.clienttest.client.AFN04Object;
import com.example.clienttest.client.AFN08Object;
import com.example.clienttest.client.ResultInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.sf.json.JSONObject;

import org.junit.jupiter.api.Test;

/** Batches: the node archive, meter reading and valve control, and their progress. */
class BatchTest extends GatewayLink {
	/**
	 * Body of a meter reading reply; %s fills State, so one template gives the success ("1") and
	 * failure ("-7") cases.
	 */
	static final String READ = "{\"Data\":\"12.5\",\"Time\":\"2026-12-16 10:00:00\",\"State\":\"%s\"}";

	/**
	 * Builds count nodes that differ only in the fourth constructor argument, which holds their
	 * index 0 to count - 1.
	 */
	static ArrayList<AFN03Node> nodes(int count) {
		ArrayList<AFN03Node> list = new ArrayList<AFN03Node>();
		for (int i = 0; i < count; i++) {
			list.add(new AFN03Node("C", "7", "5", "" + i, "3", "32", "30", "2054675", "4", "0002000000001234"));
		}
		return list;
	}

	/**
	 * Builds two meters, m1 and m2, under one guid and port, each asking for every item in di; in
	 * the port 32 test, overTime "30" with two items and two meters gives a batch time of 120.
	 */
	static ArrayList<AFN04Object> meters(String guid, String port, String overTime, String... di) {
		ArrayList<AFN04Object> list = new ArrayList<AFN04Object>();
		for (String dbdz : new String[] { "m1", "m2" }) {
			list.add(new AFN04Object(guid, "g", "999999999", "07", "0002000000001234", dbdz, port, "30", "3",
					di, new String[] { "4.2", "4.2" }, overTime, "0"));
		}
		return list;
	}

	@Test
	void nodeArchiveGoesOutInWindowsOfFiveAndDownTheChain() throws Exception {
		// Every Afn 03 window gets ResultCode 1, which lets the next window go out.
		reply("03", "{\"ResultCode\":\"1\"}");
		AFN03Object first = new AFN03Object("dl-03", "999999999", "0042475858fffffd", "32", nodes(7));
		AFN03Object second = new AFN03Object("dl-03", "999999999", "0042475858fffffd", "32", nodes(1));
		// Both objects go in one call, so the expected requests are first's 5 nodes, first's other
		// 2 (7 = 5 + 2), then second's single node.
		ClientManager.sendAFN03Msg(new ArrayList<AFN03Object>(Arrays.asList(first, second)));
		assertEquals(5, request("03").getJSONArray("Node").size());
		assertEquals("4", request("03").getJSONArray("Node").getJSONObject(0).getString("flNum"));// nodes 5 and 6
		assertEquals(1, request("03").getJSONArray("Node").size());
		// The last window's reply is handled on another thread, so the test polls for second's
		// status instead of checking it at once.
		waitUntil(() -> second.getStatus() == 1);
		// cnt reaching 7 shows that all of first's nodes were counted across its two windows.
		assertEquals(7, first.cnt);
	}

	@Test
	void stopSendAFN03SendsAfn10() throws Exception {
		// With no Afn 03 answer the batch is still open when stopSendAFN03 runs.
		replies.remove("03");
		ClientManager.sendAFN03Msg(new ArrayList<AFN03Object>(Arrays.asList(
				new AFN03Object("stop-03", "999999999", "0042475858fffffd", "32", nodes(2)))));
		// The stop is expected to send Afn 10 under the batch's QueueGUID, mark its ResultInfo
		// stopped, and return false for a guid that is not known.
		assertTrue(ClientManager.stopSendAFN03("stop-03"));
		assertEquals("stop-03", request("10").getString("QueueGUID"));
		assertTrue(ClientManager.getResultInfo("stop-03").isStop());
		assertFalse(ClientManager.stopSendAFN03("no-such-batch"));
	}

	@Test
	void port32MetersAreReadItemByItemOnAThread() throws Exception {
		// Every Afn 04 request is answered with State 1.
		reply("04", String.format(READ, "1"));
		BlockingQueue<AFN04Object> back = new LinkedBlockingQueue<AFN04Object>();
		BlockingQueue<ResultInfo> progress = new LinkedBlockingQueue<ResultInfo>();
		// The two listeners feed queues, so the test can wait for each callback in turn.
		ClientManager.setAFN04DataBackListener((meter, result) -> back.add(meter));
		ClientManager.setMulDataBackListener(progress::add);
		ArrayList<AFN04Object> batch = meters("read-32", "32", "30", "00900201", "00010000");
		// sendMulCheckMeter returns 1 when the batch has been handed on.
		assertEquals(1, ClientManager.sendMulCheckMeter(batch));
		// 2 meters × 2 items = 4 replies, and each one must give one meter callback and one
		// progress callback.
		for (int i = 0; i < 4; i++) {
			next(back);
			next(progress);
		}
		ResultInfo result = ClientManager.getMulReadMeterStatus("read-32");
		assertEquals(1, result.getPrivateStatus());
		// dealNum and successfulNum count meters, not items: 2 meters, both with all items
		// answered, and nothing failed, unsent or unanswered.
		assertEquals(Arrays.asList(2, 2, 0, 0, 0), Arrays.asList(result.dealNum, result.successfulNum,
				result.failNum, result.notSendNum, result.notRecNum));
		assertEquals(120 - 4 * 10, result.getOverTime());// 30 s × 2 items × 2 meters, less 10 a reply
		// DIRec 2 means both items of m2 were received; Data holds the value from the last reply.
		assertEquals(2, batch.get(1).DIRec);
		assertEquals("12.5", batch.get(1).getData());
		assertEquals(1, batch.get(1).getStatus());
		// clearResultInfo removes the batch, so a later lookup by its guid gives null.
		ClientManager.clearResultInfo("read-32");
		assertNull(ClientManager.getResultInfo("read-32"));
	}

	@Test
	void port1To31MetersAreChainedOneItemPerReply() throws Exception {
		// On ports 1 to 31 the items are expected to go out one request per reply, which makes the
		// order of requests fixed.
		reply("04", String.format(READ, "1"));
		ArrayList<AFN04Object> batch = meters("read-1", "1", "30", "00900201", "00010000");
		ClientManager.sendMulCheckMeter(batch);
		// The order checked is m1's two items, then m2's two.
		for (String expected : new String[] { "m1 00900201", "m1 00010000", "m2 00900201", "m2 00010000" }) {
			JSONObject sent = request("04");
			assertEquals(expected, sent.getString("Dbdz") + " " + sent.getString("DI"));
		}
		// The last reply is handled on another thread, hence the wait until both meters are dealt
		// with.
		waitUntil(() -> ClientManager.getResultInfo("read-1").dealNum == 2);
		assertEquals(1, ClientManager.getResultInfo("read-1").getPrivateStatus());
		// DIIndex 2 lies one past the last index of m2's two items.
		assertEquals(2, batch.get(1).DIIndex);
		assertEquals(1, batch.get(1).getStatus());
	}

	@Test
	void stateMinus7FailsTheBatch() throws Exception {
		// Every reply carries State -7, so every meter fails.
		reply("04", String.format(READ, "-7"));
		BlockingQueue<Integer> status = new LinkedBlockingQueue<Integer>();
		ClientManager.setAFN04DataBackListener((meter, result) -> status.add(result.getPrivateStatus()));
		ArrayList<AFN04Object> batch = meters("fail-32", "32", "30", "00900201");
		ClientManager.sendMulCheckMeter(batch);
		// The first callback carries the batch status -7; the second is only drained so both
		// meters are known to be done.
		assertEquals(-7, next(status));
		next(status);
		// failNum counts both meters, and failMeterList holds them in batch order.
		assertEquals(2, ClientManager.getResultInfo("fail-32").failNum);
		assertEquals(batch, ClientManager.getResultInfo("fail-32").getFailMeterList());
		assertEquals(-7, batch.get(0).getStatus());
	}

	@Test
	void stopReadMeterTurnsTheBatchToMinus108() throws Exception {
		// Afn 04 goes unanswered, so the batch is still waiting when it is stopped; Afn 10 gets
		// State 1.
		replies.remove("04");
		reply("10", "{\"State\":\"1\"}");
		BlockingQueue<Integer> status = new LinkedBlockingQueue<Integer>();
		ClientManager.setAFN04DataBackListener((meter, result) -> status.add(result.getPrivateStatus()));
		ClientManager.sendMulCheckMeter(meters("stop-1", "1", "30", "00900201"));
		// The request is kept so a late reply can be made from its own fields.
		JSONObject head = request("04");
		assertTrue(ClientManager.stopReadMeter("stop-1"));
		request("10");
		// Merging the READ fields into the request copies its Afn, QueueGUID and addresses, so the
		// late reply matches the stopped request.
		head.putAll(JSONObject.fromObject(String.format(READ, "1")));
		gateway.send(head.toString());
		// A reply that comes after the stop reports -108 and is not counted: dealNum stays 0.
		assertEquals(-108, next(status));
		assertEquals(0, ClientManager.getResultInfo("stop-1").dealNum);
		assertFalse(ClientManager.stopReadMeter("no-such-batch"));
	}

	@Test
	void unansweredBatchTimesOut() throws Exception {
		// With no answer and an over time of "0", the batch can only end by timing out.
		replies.remove("04");
		ClientManager.sendMulCheckMeter(meters("late-1", "1", "0", "00900201"));
		request("04");
		Thread.sleep(10);// past its over time of 0 s
		// -101 is the timed-out status of the batch.
		assertEquals(-101, ClientManager.getMulReadMeterStatus("late-1").getPrivateStatus());
	}

	@Test
	void valvesOnPort32AndOnPorts1To31() throws Exception {
		// Both valves on both ports get State 1.
		reply("08", "{\"State\":\"1\",\"Time\":\"2026-12-16 10:00:00\"}");
		BlockingQueue<AFN08Object> back = new LinkedBlockingQueue<AFN08Object>();
		ClientManager.setAFN08DataBackListener((valve, result) -> back.add(valve));
		// The same checks run once for port 32 and once for port 5, each under its own guid.
		for (String port : new String[] { "32", "5" }) {
			ArrayList<AFN08Object> batch = new ArrayList<AFN08Object>();
			for (String mote : new String[] { "000011186298", "160222000100" }) {
				batch.add(new AFN08Object("valve-" + port, "999999999", "000000000000", mote, "07", "30",
						port, "1", "5", "", "", ""));
			}
			ClientManager.sendMulAFN08Msg(batch);
			// on port 32 a reply finds the last meter sent under QueueGUID + "87"
			assertTrue(batch.contains(next(back)));
			assertSame(batch.get(1), next(back));
			assertEquals("1", batch.get(1).getState());
			assertEquals(2, ClientManager.getResultInfo("valve-" + port).successfulNum);
		}
	}

	@Test
	void valveReportWithNoRequest() throws Exception {
		BlockingQueue<AFN08Object> back = new LinkedBlockingQueue<AFN08Object>();
		ClientManager.setAFN08DataBackListener((valve, result) -> back.add(valve));
		// An Afn 08 report with an empty QueueGUID answers no request, yet the listener is still
		// expected to get a valve object built from it.
		gateway.send("{\"Afn\":\"08\",\"QueueGUID\":\"\",\"ResultAfn\":\"8\",\"JzqAddr\":\"999999999\",\"State\":\"0\","
				+ "\"Time\":\"t\",\"MoteEUI\":\"000011186298\",\"Dbdz\":\"2054675\",\"OpType\":\"2\"}");
		AFN08Object report = next(back);
		// The Dbdz field comes back as NoPwdDz.
		assertEquals("2054675", report.getNoPwdDz());
		assertNotEquals("000011186298", report.getMoteEUI());// held encrypted
		assertEquals("0", report.getState());
	}
}
