/*
 * Drives ClientManager against a gateway, one test per Afn. Each test sets the fields the
 * gateway's reply for that Afn should carry, sends a request object, and then reads the outcome in
 * one of three ways: from the send's return value, from a queue fed by that Afn's data-back
 * listener, or from ClientManager's results looked up by QueueGUID. next waits for the listener's
 * next delivery, and request gives the JSON the client sent for an Afn.
 */
package com.example.clienttest.clientfuture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.clienttest.client.AFN05Object;
import com.example.clienttest.client.AFN07Object;
import com.example.clienttest.client.AFN09Object;
import com.example.clienttest.client.AFN11Object;
import com.example.clienttest.client.AFN12Object;
import com.example.clienttest.client.AFN13Object;
import com.example.clienttest.client.AFN14Object;
import com.example.clienttest.client.AFN15Object;
import com.example.clienttest.client.AFN16Object;
import com.example.clienttest.client.AFN17Object;
import com.example.clienttest.client.BaseAFNObject;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** The requests that one reply answers. */
class RequestTest extends GatewayLink {

	@Test
	void restartAndInitialiseWaitForTheResultCode() {
		reply("01", "{\"ResultCode\":\"1\"}");
		reply("02", "{\"ResultCode\":\"3\"}");
		// These sends return the reply's ResultCode as an int, so "1" gives 1 and "3" gives 3.
		// Because the codes differ, each send is shown to have received its own reply.
		assertEquals(1, ClientManager.sendAFN01Msg(new BaseAFNObject("req-01", "01", "519023985")));
		assertEquals(3, ClientManager.sendAFN02Msg(new BaseAFNObject("req-02", "02", "519023985")));
	}

	@Test
	void gatewayAddress() throws Exception {
		reply("05", "{\"ResultCode\":\"1\"}");
		BlockingQueue<AFN05Object> back = new LinkedBlockingQueue<AFN05Object>();
		// back::add puts each object the listener is handed into the queue, so next can wait for
		// the delivery.
		ClientManager.setAFN05DataBackListener(back::add);
		AFN05Object address = new AFN05Object("req-05", "999999999", "127.0.0.1", "9004", "127.0.0.1", "9005", "cmnet");
		assertEquals(1, ClientManager.sendAFN05Msg(address));
		// The client's Afn 05 request carries the address object's second port under Port2: here
		// 9005, not 9004.
		assertEquals("9005", request("05").getString("Port2"));
		// The listener is handed the very object that was sent, with its status set from the
		// reply's ResultCode 1.
		assertSame(address, next(back));
		assertEquals(1, address.getStatus());
	}

	@Test
	void heartbeatPeriodReadBack() throws Exception {
		reply("07", "{\"ResultCode\":\"1\",\"Heartbeat\":\"15\"}");
		BlockingQueue<AFN07Object> back = new LinkedBlockingQueue<AFN07Object>();
		ClientManager.setAFN07DataBackListener(back::add);
		ClientManager.sendAFN07Msg(new AFN07Object("req-07", "519023985", "0", "", ""));
		// The heartbeat period from the reply comes back as the text "15" on the object the
		// listener gets.
		assertEquals("15", next(back).getHeartbeat());
	}

	@Test
	void recharge() throws Exception {
		// The recharge reply carries its result under State rather than ResultCode; State "1" must
		// show up as status 1, and Time must be copied unchanged.
		reply("09", "{\"State\":\"1\",\"Time\":\"2026-12-16 10:00:00\"}");
		BlockingQueue<AFN09Object> back = new LinkedBlockingQueue<AFN09Object>();
		ClientManager.setAFN09DataBackListener(back::add);
		ClientManager.sendAFN09Msg(new AFN09Object("req-09", "999999999", "0002902175202016",
				"000000000002", "000000000001", "07", "10", "60", "32", "50"));
		AFN09Object done = next(back);
		assertEquals(1, done.getStatus());
		assertEquals("2026-12-16 10:00:00", done.getTime());
	}

	@Test
	void collectorCommandAndLoraWanClock() throws Exception {
		reply("11", "{\"State\":\"1\"}");
		reply("12", "{\"State\":\"1\",\"Clock\":\"2026-12-16 10:00:00\"}");
		ClientManager.sendAFN11Msg(new AFN11Object("req-11", "11", "999999999", "0008000000000112", "2"));
		ClientManager.sendAFN12Msg(new AFN12Object("req-12", "12", "999999999", "0008201711210001", "0", ""));
		// No listener is set for Afn 11 and 12, so the test polls ClientManager's results for each
		// QueueGUID until the reply has been applied.
		waitUntil(() -> ClientManager.getClientFutureStatus("req-11").getStatus() == 1);
		waitUntil(() -> ClientManager.getResultLoraWanClockStatus("req-12").getState() == 1);
		assertEquals("2026-12-16 10:00:00", ClientManager.getResultLoraWanClockStatus("req-12").getClock());
	}

	@Test
	void deviceDataAnsweredAndReported() throws Exception {
		reply("13", "{\"DevData\":\"0A0B\",\"DataTime\":\"2026-12-16 10:00:00\"}");
		BlockingQueue<AFN13Object> back = new LinkedBlockingQueue<AFN13Object>();
		ClientManager.setAFN13DataBackListener(back::add);
		ClientManager.sendAFN13Msg(new AFN13Object("req-13", "13", "999999999", "3",
				"000C201803160004", "000C201803160004", "15", "2", "140"));
		AFN13Object answer = next(back);
		assertEquals("0A0B", answer.getDevData());
		// An answer to the client's own request has isAcSend false.
		assertFalse(answer.isAcSend());
		// A frame the gateway sends unasked, with its own Seq and DevData, reaches the same
		// listener as a report and is told apart by isAcSend true.
		gateway.send("{\"Afn\":\"13\",\"JzqAddr\":\"1\",\"Seq\":\"4\",\"MoteEUI\":\"m\",\"DevNo\":\"d\","
				+ "\"DevType\":\"15\",\"DevData\":\"0C\",\"DataTime\":\"t\"}");
		AFN13Object report = next(back);
		assertEquals("0C", report.getDevData());
		assertTrue(report.isAcSend());
	}

	@Test
	void queryNode() throws Exception {
		// The reply spells the key flNum, yet the value must still be readable through getFlnum;
		// Dbdz keeps its digits as text.
		reply("14", "{\"Jld\":\"5\",\"Baudrate\":\"3\",\"Port\":\"32\",\"Gy\":\"30\",\"Dbdz\":\"2054675\","
				+ "\"flNum\":\"4\",\"Cjq\":\"0002000000001234\",\"State\":\"1\"}");
		BlockingQueue<AFN14Object> back = new LinkedBlockingQueue<AFN14Object>();
		ClientManager.setAFN14DataBackListener(back::add);
		ClientManager.sendAFN14Msg(new AFN14Object("req-14", "14", "519023985", "3", ""));
		AFN14Object node = next(back);
		assertEquals("2054675", node.getDbdz());
		assertEquals("4", node.getFlnum());
		assertEquals(1, node.getStatus());
	}

	@Test
	void broadcastMsgCodesTurnIntoText() throws Exception {
		BlockingQueue<AFN15Object> back = new LinkedBlockingQueue<AFN15Object>();
		ClientManager.setAFN15DataBackListener(back::add);
		// Each pair is a Msg code and the text getMsg must give for it. An unlisted code such as 7
		// gives empty text but still becomes status 7, and -1 becomes status -1.
		String[][] codes = { { "1", "广播发送成功" }, { "0", "广播忙,稍后再试" }, { "2", "广播任务结束" },
				{ "-1", "其他错误" }, { "101", "广播正在执行中" }, { "7", "" } };
		for (String[] code : codes) {
			// The reply is replaced before each send, so every round is answered with that round's
			// Msg while the QueueGUID stays req-15.
			reply("15", "{\"CNo\":\"1\",\"Data\":\"20261216\",\"Time\":\"1000\",\"MeterReadedTotal\":\"3\","
					+ "\"MeterTotal\":\"5\",\"Msg\":\"" + code[0] + "\"}");
			ClientManager.sendAFN15Msg(new AFN15Object("req-15", "15", "999999999", "0042475858FFFFFD", ""));
			AFN15Object answer = next(back);
			assertEquals(code[1], answer.getMsg());
			assertEquals(Integer.parseInt(code[0]), answer.getStatus());
			assertEquals(3, answer.getMeterReadedTotal());
		}
	}

	@Test
	void afn16IsResentUntilItsReplyAndAfn17IsAnswered() throws Exception {
		ClientManager.sendAFN16Msg(new AFN16Object("req-16", "16", "999999999", "c1", "7"));
		// The first Afn 16 request is taken off the queue while no reply is set for it, so it goes
		// unanswered and the client must send it again.
		request("16");
		reply("16", "{\"State\":\"1\"}");
		assertEquals("req-16", request("16").getString("QueueGUID"));// resent 5 s later, answered
		// For six seconds after the answered resend, no line naming req-16 may arrive. The poll
		// timeout shrinks to the time left, and the loop ends when a poll returns null.
		long end = System.currentTimeMillis() + 6000;
		for (String line; (line = gateway.received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null;) {
			assertFalse(line.contains("req-16"), "resent after its reply");
		}

		reply("17", "{\"State\":\"1\",\"Msg\":\"ok\"}");
		BlockingQueue<AFN17Object> back = new LinkedBlockingQueue<AFN17Object>();
		ClientManager.setAFN17DataBackListener(back::add);
		ClientManager.sendAFN17Msg(new AFN17Object("req-17", "17", "999999999"));
		assertEquals("ok", next(back).getMsg());
	}
}
