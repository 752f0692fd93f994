/*
 * Covers the charging pile Afns 19 to 29 through ClientManager. For a request, the listener must
 * get back the very object that was sent, filled from the reply; for a report the gateway sends
 * unasked, it gets a new object built from the report. The last three tests check how the incoming
 * stream is split into frames: two frames sent together, one frame longer than a single read, and
 * frames that match no request, none of which may drop the link.
 */
package com.example.clienttest.clientfuture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.clienttest.client.AFN19Object;
import com.example.clienttest.client.AFN20Object;
import com.example.clienttest.client.AFN21Object;
import com.example.clienttest.client.AFN22Object;
import com.example.clienttest.client.AFN23Object;
import com.example.clienttest.client.AFN25Object;
import com.example.clienttest.client.AFN26Object;
import com.example.clienttest.client.AFN27Object;
import com.example.clienttest.client.AFN28Object;
import com.example.clienttest.client.AFN29Object;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Charging piles: their requests and the reports they send by themselves. */
class ChargingTest extends GatewayLink {
	/**
	 * Fields of a real-time charging reading, shared by the Afn 20 reply and REPORT_20;
	 * DevTemperature "36" is read back as the int 36, and ChargingGuid is "c-1".
	 */
	static final String REAL_TIME = "\"PowerState\":\"on\",\"Current\":\"1.5\",\"Voltage\":\"220\",\"CurPower\":\"330\","
			+ "\"DevTemperature\":\"36\",\"OverChargingPower\":\"\",\"CumulativePower\":\"0.8\",\"CumulativeTime\":\"25\","
			+ "\"Alarm\":\"0\",\"TimeRemain\":\"35\",\"Percent\":\"40\",\"State\":\"1\",\"Time\":\"2026-12-16 10:00:00\","
			+ "\"ChargingGuid\":\"c-1\",\"UpChargingLevel\":\"true\"";
	/**
	 * A complete Afn 20 frame. Replacing its QueueGUID with one no request used turns it into an
	 * unasked report, and sent on its own it is the frame over 255 bytes in the two-frame test.
	 */
	static final String REPORT_20 = "{\"Afn\":\"20\",\"QueueGUID\":\"pile-20\",\"JzqAddr\":\"999999999\","
			+ "\"AppEUI\":\"0042475858FFFFFB\",\"MoteEUI\":\"0007201807260198\",\"Port\":\"2\"," + REAL_TIME + "}";

	/**
	 * Queues filled by the listeners; next takes from them with a 10 s limit.
	 */
	final BlockingQueue<AFN19Object> back19 = new LinkedBlockingQueue<AFN19Object>();
	final BlockingQueue<AFN20Object> back20 = new LinkedBlockingQueue<AFN20Object>();
	final BlockingQueue<AFN28Object> back28 = new LinkedBlockingQueue<AFN28Object>();

	@Test
	void chargingAndRealTimeData() throws Exception {
		ClientManager.setAFN19DataBackListener(back19::add);
		ClientManager.setAFN20DataBackListener(back20::add);
		// Answers for Afn 19 and 20; the 19 reply supplies DeductMoney and ChargingGuid.
		reply("19", "{\"DeductMoney\":\"1.5\",\"State\":\"1\",\"Time\":\"2026-12-16 10:00:00\",\"ChargingGuid\":\"c-1\"}");
		reply("20", "{" + REAL_TIME + "}");
		AFN19Object charge = new AFN19Object("pile-19", "19", "999999999", "0042475858FFFFEB",
				"0007201809060096", "0", "2", "off", "23333", "233333", "1", "1", "2", 1, 3, "300");
		ClientManager.sendAFN19Msg(charge);
		// assertSame proves the object sent is the one filled and handed back, not a copy.
		assertSame(charge, next(back19));
		assertEquals("c-1", charge.getChargingGuid());
		// DeductMoney "1.5" in the reply is expected to come back as the refund 1.5f.
		assertEquals(1.5f, charge.getRefundMoney());
		AFN20Object data = new AFN20Object("pile-20", "20", "999999999", "0042475858FFFFFB",
				"0007201807260198", "2", "23333", "233333");
		ClientManager.sendAFN20Msg(data);
		assertSame(data, next(back20));
		assertEquals(36, data.getDevTemperature());

		// An Afn 19 report under a QueueGUID no request used; the listener gets a new object with
		// its MoteEUI and ChargingGuid.
		gateway.send("{\"Afn\":\"19\",\"QueueGUID\":\"pile-report\",\"JzqAddr\":\"999999999\",\"AppEUI\":\"a\","
				+ "\"MoteEUI\":\"0007201809060096\",\"Port\":\"2\",\"PowerState\":\"off\",\"PriceId\":\"1\",\"WorkMode\":\"2\","
				+ "\"MeasureMode\":\"1\",\"DeductMoney\":\"0.5\",\"State\":\"1\",\"Time\":\"t\",\"ChargingGuid\":\"c-2\"}");
		AFN19Object stopped = next(back19);
		assertEquals("0007201809060096", stopped.getMoteEUI());
		assertEquals("c-2", stopped.getChargingGuid());
		// The same body as the Afn 20 reply, now sent unasked.
		gateway.send(REPORT_20.replace("pile-20", "pile-report"));
		assertEquals("0007201807260198", next(back20).getMoteEUI());
	}

	@Test
	void chargerSettings() throws Exception {
		reply("21", "{\"State\":\"1\"}");
		reply("22", "{\"State\":\"1\",\"OverCurrent\":\"3\",\"OverVoltage\":\"280\",\"UnderVoltage\":\"120\","
				+ "\"FullCurrent\":\"0.2\",\"FullTime\":\"1800\"}");
		reply("23", "{\"State\":\"1\",\"Heart\":\"60\"}");
		reply("25", "{\"State\":\"1\"}");
		reply("26", "{\"State\":\"1\",\"Exist\":true}");
		reply("27", "{\"State\":\"1\"}");
		// One queue serves all six listeners; taking one object after each send keeps it in step
		// with the requests.
		BlockingQueue<Object> back = new LinkedBlockingQueue<Object>();
		ClientManager.setAFN21DataBackListener(back::add);
		ClientManager.setAFN22DataBackListener(back::add);
		ClientManager.setAFN23DataBackListener(back::add);
		ClientManager.setAFN25DataBackListener(back::add);
		ClientManager.setAFN26DataBackListener(back::add);
		ClientManager.setAFN27DataBackListener(back::add);

		AFN21Object limits = new AFN21Object("set-21", "21", "999999999", "0042475858FFFFDF",
				"0007920183100017", "2", "23333", "233333", "3", "280", "120", "0.2", "1800");
		ClientManager.sendAFN21Msg(limits);
		assertSame(limits, next(back));
		assertEquals(1, limits.getStatus());
		AFN22Object read = new AFN22Object("set-22", "22", "999999999", "0042475858FFFFDF",
				"0007920183100017", "23333", "233333", "2");
		ClientManager.sendAFN22Msg(read);
		assertSame(read, next(back));
		assertEquals("280", read.getOverVoltage());
		AFN23Object heart = new AFN23Object("set-23", "23", "999999999", "0042475858FFFFDF",
				"0007920183100017", "23333", "233333", "0", "");
		ClientManager.sendAFN23Msg(heart);
		assertSame(heart, next(back));
		assertEquals("60", heart.getHeart());
		AFN25Object power = new AFN25Object("set-25", "999999999", "0042475858FFFFEB",
				"0007201809060097", "23333", "233333", "2", "1200", "s", "c");
		ClientManager.sendAFN25Msg(power);
		assertSame(power, next(back));
		assertEquals(1, power.getStatus());
		AFN26Object rfid = new AFN26Object("set-26", "999999999", "0042475858FFFFEB",
				"0007201809060097", "23333", "233333", "1", "0000000000000123", "0", 0);
		ClientManager.sendAFN26Msg(rfid);
		assertSame(rfid, next(back));
		// Exist is sent as a JSON boolean, not a string.
		assertEquals(true, rfid.isExist());
		AFN27Object mote = new AFN27Object("set-27", "999999999", "0042475858FFFFEB",
				"0007201809060097", "23333", "233333");
		ClientManager.sendAFN27Msg(mote);
		assertSame(mote, next(back));
		assertEquals(1, mote.getStatus());
	}

	@Test
	void eventAndSignalReports() throws Exception {
		ClientManager.setAFN28DataBackListener(back28::add);
		BlockingQueue<AFN29Object> back29 = new LinkedBlockingQueue<AFN29Object>();
		ClientManager.setAFN29DataBackListener(back29::add);
		// Afn 28 and 29 frames are only ever reported, so they carry no QueueGUID; Event "3" and
		// DataType "2" are read back as ints.
		gateway.send("{\"Afn\":\"28\",\"ResultAfn\":\"28\",\"DevNo\":\"0001\",\"Event\":\"3\",\"DateTime\":\"t\"}");
		AFN28Object event = next(back28);
		assertEquals("0001", event.getDevNo());
		assertEquals(3, event.getEvent());
		gateway.send("{\"Afn\":\"29\",\"ResultAfn\":\"29\",\"Commno\":\"c9\",\"Rssi\":\"-80\",\"Snr\":\"7\","
				+ "\"DataType\":\"2\",\"CreateTime\":\"t\"}");
		AFN29Object signal = next(back29);
		assertEquals("-80", signal.getRssi());
		assertEquals(2, signal.getData_type());
	}

	@Test
	void twoFramesInOneReadTheFirstOver255Bytes() throws Exception {
		ClientManager.setAFN20DataBackListener(back20::add);
		ClientManager.setAFN28DataBackListener(back28::add);
		// Both frames go in one send and must come out separately, in order.
		gateway.send(REPORT_20, "{\"Afn\":\"28\",\"ResultAfn\":\"28\",\"DevNo\":\"0002\",\"Event\":\"1\",\"DateTime\":\"t\"}");
		assertEquals("c-1", next(back20).getChargingGuid());
		assertEquals("0002", next(back28).getDevNo());
	}

	@Test
	void aFrameLongerThanOneReadIsPutTogether() throws Exception {
		ClientManager.setAFN28DataBackListener(back28::add);
		// 1500 characters of DateTime make a frame that cannot arrive in one read, so the whole
		// value coming back shows the pieces were joined.
		String time = String.join("", Collections.nCopies(1500, "t"));
		gateway.send("{\"Afn\":\"28\",\"ResultAfn\":\"28\",\"DevNo\":\"0003\",\"Event\":\"1\",\"DateTime\":\"" + time + "\"}");
		assertEquals(time, next(back28).getDateTime());
	}

	@Test
	void repliesThatMatchNoRequestKeepTheLink() throws Exception {
		ClientManager.setAFN28DataBackListener(back28::add);
		List<AFN26Object> rfid = Collections.synchronizedList(new ArrayList<AFN26Object>());
		ClientManager.setAFN26DataBackListener(rfid::add);
		// The first two frames match no waiting request: an Afn 04 reply for an unknown guid and
		// an Afn 26 reply with no request.
		gateway.send("{\"Afn\":\"04\",\"QueueGUID\":\"nobody\",\"Port\":\"0\"}");
		gateway.send("{\"Afn\":\"26\",\"ResultAfn\":\"26\",\"State\":\"1\",\"Exist\":true}");
		gateway.send("{\"Afn\":\"28\",\"ResultAfn\":\"28\",\"DevNo\":\"0004\",\"Event\":\"1\",\"DateTime\":\"t\"}");
		// The Afn 28 report still arriving shows the reader survived the first two frames.
		assertEquals("0004", next(back28).getDevNo());
		assertEquals(Collections.singletonList(null), rfid);// as AFN 27, the listener gets no object
		// No status on link for 1 s means the connection was neither dropped nor made anew.
		assertNull(link.poll(1, TimeUnit.SECONDS), "the link was dropped");
	}
}
