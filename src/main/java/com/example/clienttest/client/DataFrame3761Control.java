/*
 * Builds outgoing byte frames for a socket client. Most methods read a request object's getters
 * into a JSON object, encode its text and put a four-byte prefix in front: the fixed start byte, a
 * two-byte little-endian length and the shared `ctrl` byte. Each public getFxxRequestBytes method
 * forwards to one private builder. Because `ctrl` is an instance field read by every JSON builder,
 * changing it affects every JSON frame built afterward. jzqHeart and jzqLogin instead set fields
 * on a Frame3761 and return its own encoding, so they use neither `Header` nor `ctrl`.
 */
package com.example.clienttest.client;

import com.example.clienttest.protocol3761.Frame3761;

import java.util.ArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class DataFrame3761Control {

	/**
	 * Start byte written at index 0 of every JSON frame; the cast to byte stores it as the signed
	 * value -89.
	 */
	public static final int Header = 0xA7;
	/**
	 * Control byte copied into index 3 of each JSON frame; it is public and mutable, so one
	 * instance shares a single value across all builders and calls.
	 */
	public byte ctrl = 0x40;

	/**
	 * getF01RequestBytes, getF02RequestBytes and getF0ARequestBytes all call packageBaseFrame, so
	 * for the same input object they return identical bytes; any difference between these requests
	 * must already be in the object's Afn value.
	 */
	public byte[] getF01RequestBytes(BaseAFNObject baseAFNObject) {
		return packageBaseFrame(baseAFNObject);
	}

	public byte[] getF02RequestBytes(BaseAFNObject baseAFNObject) {
		return packageBaseFrame(baseAFNObject);
	}

	public byte[] getF0ARequestBytes(BaseAFNObject baseAFNObject) {
		return packageBaseFrame(baseAFNObject);
	}

	/**
	 * Payload holds only the queue id, Afn and concentrator address; the prefix is built the same
	 * way as in every other JSON builder here.
	 */
	private byte[] packageBaseFrame(BaseAFNObject baseAFNObject) {
		JSONObject json = new JSONObject();
		json.put("QueueGUID", baseAFNObject.getQueueGuid());
		json.put("Afn", baseAFNObject.getAfn());
		json.put("JzqAddr", baseAFNObject.getJzqAddr());
		// getBytes() uses the platform default charset, so the length written below counts encoded
		// bytes, not characters; a non-ASCII value can give different lengths on machines with
		// different defaults.
		byte[] tmp = json.toString().getBytes();
		// Four extra bytes hold start byte, two length bytes and control byte ahead of the JSON
		// text at offset 4.
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		// The length field is JSON bytes plus one for the control byte, excluding the start byte
		// and the length bytes themselves; for a 300-byte JSON text the value is 301, giving low
		// byte 301 % 256 = 45 (0x2D) here and high byte 301 / 256 = 1 below.
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		// The byte cast keeps only the low eight bits of the quotient, so the two bytes together
		// give the full value only while it is below 65536.
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		// Logs the JSON text to standard output before copying it into the frame.
		System.out.println("sendjson" + json.toString());
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		return ret;

	}

	/**
	 * Builds one page of the node list. It reads nodes starting at index `cnt` of getNodeList(),
	 * taking `pakageNodeTotal` of them, and never changes either field, so the caller must advance
	 * `cnt` between pages. For example, with cnt 10 and pakageNodeTotal 5 it sends nodes 10 to 14.
	 */
	private byte[] packageF03Frame(AFN03Object afn03Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn03Object.getAfn());
		json.put("JzqAddr", afn03Object.getJzqAddr());
		json.put("QueueGUID", afn03Object.getQueueGuid());
		json.put("AppEUI", afn03Object.getAppEUI());
		json.put("Type", afn03Object.getType());
		JSONArray jsonArray = new JSONArray();// 节点数组
		ArrayList<AFN03Node> nodeList = afn03Object.getNodeList();
		// With pakageNodeTotal at zero the loop does not run and "Node" is sent as an empty array;
		// ArrayList.get throws IndexOutOfBoundsException if cnt + pakageNodeTotal exceeds the list
		// size.
		for (int i = 0; i < afn03Object.pakageNodeTotal; i++) {

			AFN03Node cldNode = nodeList.get(afn03Object.cnt + i);
			JSONObject nodeJson = new JSONObject();// 建立参数槽
			nodeJson.put("NodeType", cldNode.getNodeType());
			nodeJson.put("MoteType", cldNode.getMoteType());
			nodeJson.put("Jld", cldNode.getJld());
			nodeJson.put("Cld", cldNode.getCld());
			nodeJson.put("Baudrate", cldNode.getBaudrate());
			nodeJson.put("Port", cldNode.getPort());
			nodeJson.put("Gy", cldNode.getGy());
			nodeJson.put("Dbdz", cldNode.getDbdz());
			nodeJson.put("flNum", cldNode.getFlnum());
			nodeJson.put("Cjq", cldNode.getCjq());
			// Array order matches list order, so the receiver sees nodes in the same sequence as
			// nodeList.
			jsonArray.add(nodeJson);// 将每一个节点放入数组中
		}
		json.put("Node", jsonArray);

		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();// 转成字节形式
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		return ret;
	}

	public byte[] getF03RequestBytes(AFN03Object afn03Object) {
		return packageF03Frame(afn03Object);
	}

	/**
	 * Sends a single DI entry per frame: indexOfDI selects the same position in both getDI() and
	 * getDataFormat(), so it must be valid for both arrays, and a three-entry DI array needs three
	 * calls with indexes 0, 1 and 2.
	 */
	private byte[] packageF04Frame(AFN04Object afn04Object, int indexOfDI) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn04Object.getAfn());
		json.put("JzqAddr", afn04Object.getJzqAddr());
		json.put("QueueGUID", afn04Object.getQueueGuid());
		json.put("GroupGUID", afn04Object.getGroupGuid());
		json.put("MoteType", afn04Object.getMoteType());
		json.put("MoteEUI", afn04Object.getMoteEUI());
		json.put("Dbdz", afn04Object.getDbdz());
		json.put("Port", afn04Object.getPort());
		json.put("Gy", afn04Object.getGy());
		json.put("Baudrate", afn04Object.getBaudrate());
		json.put("CollectType", afn04Object.getCollectType());
		// DI and DataFormat are paired by index; if the two arrays are of different lengths, an
		// index valid for one can throw ArrayIndexOutOfBoundsException on the other.
		json.put("DI", afn04Object.getDI()[indexOfDI]);
		json.put("DataFormat", afn04Object.getDataFormat()[indexOfDI]);
		json.put("OverTime", afn04Object.getOverTime());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		return ret;
	}

	/**
	 * Sends the value of getPwd_Dbdz under the plain key "Dbdz", plus SecPara, OpType and
	 * OverTime.
	 */
	private byte[] packageF08Frame(AFN08Object afn08Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn08Object.getAfn());
		json.put("JzqAddr", afn08Object.getJzqAddr());
		json.put("QueueGUID", afn08Object.getQueueGuid());
		json.put("Dbdz", afn08Object.getPwd_Dbdz());
		json.put("MoteEUI", afn08Object.getMoteEUI());
		json.put("MoteType", afn08Object.getMoteType());
		json.put("SecPara", afn08Object.getSecPara());
		json.put("Port", afn08Object.getPort());
		json.put("OpType", afn08Object.getOpType());
		json.put("OverTime", afn08Object.getOverTime());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		// Prints the whole frame size, tmp.length + 4, which is three more than the length field;
		// a 300-byte JSON text prints 304 while the field holds 301.
		System.out.println(ret.length);

		return ret;

	}

	/**
	 * Payload adds only Cld to the base keys.
	 */
	private byte[] packageF14Frame(AFN14Object afn14Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn14Object.getAfn());
		json.put("JzqAddr", afn14Object.getJzqAddr());
		json.put("Cld", afn14Object.getCld());
		json.put("QueueGUID", afn14Object.getQueueGuid());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);

		return ret;

	}

	/**
	 * Payload adds CjqAddr, Flag and Clock to the base keys.
	 */
	private byte[] packageF12Frame(AFN12Object afn12Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn12Object.getAfn());
		json.put("JzqAddr", afn12Object.getJzqAddr());
		json.put("QueueGUID", afn12Object.getQueueGuid());
		json.put("CjqAddr", afn12Object.getCjqAddr());
		json.put("Flag", afn12Object.getFlag());
		json.put("Clock", afn12Object.getClock());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * Payload adds CjqAddr and Fn to the base keys.
	 */
	private byte[] packageF11Frame(AFN11Object afn11Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn11Object.getAfn());
		json.put("JzqAddr", afn11Object.getJzqAddr());
		json.put("QueueGUID", afn11Object.getQueueGuid());
		json.put("CjqAddr", afn11Object.getCjqAddr());
		json.put("Fn", afn11Object.getFn());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	
	/**
	 * Like packageF08Frame, this sends getPwd_Dbdz under "Dbdz", adding Yhhh, RechargeCnt, Amount
	 * and OverTime.
	 */
	private byte[] packageF09Frame(AFN09Object afn09Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn09Object.getAfn());
		json.put("JzqAddr", afn09Object.getJzqAddr());
		json.put("QueueGUID", afn09Object.getQueueGuid());
		json.put("Dbdz", afn09Object.getPwd_Dbdz());
		json.put("MoteEUI", afn09Object.getMoteEUI());
		json.put("MoteType", afn09Object.getMoteType());
		json.put("Port", afn09Object.getPort());
		json.put("Yhhh", afn09Object.getYhhh());
		json.put("RechargeCnt", afn09Object.getRechargeCnt());
		json.put("Amount", afn09Object.getAmount());
		json.put("OverTime", afn09Object.getOverTime());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}
	
	/**
	 * Payload adds Flag and Heartbeat to the base keys.
	 */
	private byte[] packageF07Frame(AFN07Object afn07Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn07Object.getAfn());
		json.put("JzqAddr", afn07Object.getJzqAddr());
		json.put("QueueGUID", afn07Object.getQueueGuid());
		json.put("Flag", afn07Object.getFlag());
		json.put("Heartbeat", afn07Object.getHeartbeat());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * From here through packageF19Frame each builder puts getMoteEUIAES128() under the plain key
	 * "MoteEUI", so the key name alone does not tell the receiver which getter supplied the value.
	 */
	private byte[] packageF27Frame(AFN27Object afn27Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn27Object.getAfn());
		json.put("JzqAddr", afn27Object.getJzqAddr());
		json.put("QueueGUID", afn27Object.getQueueGuid());
		json.put("AppEUI", afn27Object.getAppEUI());
		json.put("MoteEUI", afn27Object.getMoteEUIAES128());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * Adds Index, RFID, ArrearsState and SendFlag after the AppEUI and MoteEUI pair.
	 */
	private byte[] packageF26Frame(AFN26Object afn26Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn26Object.getAfn());
		json.put("JzqAddr", afn26Object.getJzqAddr());
		json.put("QueueGUID", afn26Object.getQueueGuid());
		json.put("AppEUI", afn26Object.getAppEUI());
		json.put("MoteEUI", afn26Object.getMoteEUIAES128());
		json.put("Index", afn26Object.getIndex());
		json.put("RFID", afn26Object.getRFID());
		json.put("ArrearsState", afn26Object.getArrearsState());
		json.put("SendFlag", afn26Object.getSendFlag());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * Adds Port and Power after the AppEUI and MoteEUI pair.
	 */
	private byte[] packageF25Frame(AFN25Object afn25Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn25Object.getAfn());
		json.put("JzqAddr", afn25Object.getJzqAddr());
		json.put("QueueGUID", afn25Object.getQueueGuid());
		json.put("AppEUI", afn25Object.getAppEUI());
		json.put("MoteEUI", afn25Object.getMoteEUIAES128());
		json.put("Port", afn25Object.getPort());
		json.put("Power", afn25Object.getPower());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}
	
	/**
	 * Adds Flag and Heart after the AppEUI and MoteEUI pair.
	 */
	private byte[] packageF23Frame(AFN23Object afn23Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn23Object.getAfn());
		json.put("JzqAddr", afn23Object.getJzqAddr());
		json.put("QueueGUID", afn23Object.getQueueGuid());
		json.put("AppEUI", afn23Object.getAppEUI());
		json.put("MoteEUI", afn23Object.getMoteEUIAES128());
		json.put("Flag", afn23Object.getFlag());
		json.put("Heart", afn23Object.getHeart());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * Payload matches packageF20Frame key for key (AppEUI, MoteEUI, Port); only the Afn value from
	 * the object can tell the two apart.
	 */
	private byte[] packageF22Frame(AFN22Object afn22Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn22Object.getAfn());
		json.put("JzqAddr", afn22Object.getJzqAddr());
		json.put("QueueGUID", afn22Object.getQueueGuid());
		json.put("AppEUI", afn22Object.getAppEUI());
		json.put("MoteEUI", afn22Object.getMoteEUIAES128());
		json.put("Port", afn22Object.getPort());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * Each threshold is read from its AES128 getter but stored under a key without that suffix,
	 * for example getOverCurrentAES128() under "OverCurrent".
	 */
	private byte[] packageF21Frame(AFN21Object afn21Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn21Object.getAfn());
		json.put("JzqAddr", afn21Object.getJzqAddr());
		json.put("QueueGUID", afn21Object.getQueueGuid());
		json.put("AppEUI", afn21Object.getAppEUI());
		json.put("MoteEUI", afn21Object.getMoteEUIAES128());
		json.put("Port", afn21Object.getPort());
		json.put("OverCurrent", afn21Object.getOverCurrentAES128());
		json.put("OverVoltage", afn21Object.getOverVoltageAES128());
		json.put("UnderVoltage", afn21Object.getUnderVoltageAES128());
		json.put("FullCurrent", afn21Object.getFullCurrentAES128());
		json.put("FullTime", afn21Object.getFullTimeAES128());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * Same keys as packageF22Frame: AppEUI, MoteEUI and Port.
	 */
	private byte[] packageF20Frame(AFN20Object afn20Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn20Object.getAfn());
		json.put("JzqAddr", afn20Object.getJzqAddr());
		json.put("QueueGUID", afn20Object.getQueueGuid());
		json.put("AppEUI", afn20Object.getAppEUI());
		json.put("MoteEUI", afn20Object.getMoteEUIAES128());
		json.put("Port", afn20Object.getPort());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * The largest flat payload here; Power comes from getPowerAES128() and MeasureMode from
	 * getMeasure(), so key names and getter names differ for these two.
	 */
	private byte[] packageF19Frame(AFN19Object afn19Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn19Object.getAfn());
		json.put("JzqAddr", afn19Object.getJzqAddr());
		json.put("QueueGUID", afn19Object.getQueueGuid());
		json.put("AppEUI", afn19Object.getAppEUI());
		json.put("MoteEUI", afn19Object.getMoteEUIAES128());
		json.put("Power", afn19Object.getPowerAES128());
		json.put("Port", afn19Object.getPort());
		json.put("PowerState", afn19Object.getPowerState());
		json.put("PriceId", afn19Object.getPriceId());
		json.put("ChargeTime", afn19Object.getChargeTime());
		json.put("WorkMode", afn19Object.getWorkMode());
		json.put("MeasureMode", afn19Object.getMeasure());
		json.put("ChargingGuid", afn19Object.getChargingGuid());
		json.put("AlarmPower", afn19Object.getAlarmPower());
		json.put("OpenId", afn19Object.getOpenId());
		json.put("OpenMeans", afn19Object.getOpenMeans());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * Carries only the three base keys, the same key set as packageBaseFrame.
	 */
	private byte[] packageF17Frame(AFN17Object afn17Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn17Object.getAfn());
		json.put("JzqAddr", afn17Object.getJzqAddr());
		json.put("QueueGUID", afn17Object.getQueueGuid());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * Payload adds CustomerID and DevCNo to the base keys.
	 */
	private byte[] packageF16Frame(AFN16Object afn16Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn16Object.getAfn());
		json.put("JzqAddr", afn16Object.getJzqAddr());
		json.put("QueueGUID", afn16Object.getQueueGuid());
		json.put("CustomerID", afn16Object.getCustomerID());
		json.put("DevCNo", afn16Object.getDevCNo());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * Payload adds only AppEUI to the base keys.
	 */
	private byte[] packageF15Frame(AFN15Object afn15Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn15Object.getAfn());
		json.put("JzqAddr", afn15Object.getJzqAddr());
		json.put("QueueGUID", afn15Object.getQueueGuid());
		json.put("AppEUI", afn15Object.getAppEUI());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * Includes Seq alongside MoteEUI, DevNo, DevType, DevFn and OverTime.
	 */
	private byte[] packageF13Frame(AFN13Object afn13Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn13Object.getAfn());
		json.put("JzqAddr", afn13Object.getJzqAddr());
		json.put("Seq", afn13Object.getSeq());
		json.put("QueueGUID", afn13Object.getQueueGuid());
		json.put("MoteEUI", afn13Object.getMoteEUI());
		json.put("DevNo", afn13Object.getDevNo());
		json.put("DevType", afn13Object.getDevType());
		json.put("DevFn", afn13Object.getDevFn());
		json.put("OverTime", afn13Object.getOverTime());
		System.out.println("sendjson" + json.toString());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * Payload adds IP1, Port1, IP2, Port2 and APN; unlike the other JSON builders with a
	 * QueueGUID, this one does not log its JSON text, only the frame size.
	 */
	private byte[] packageF05Frame(AFN05Object afn05Object) {
		JSONObject json = new JSONObject();
		json.put("Afn", afn05Object.getAfn());
		json.put("JzqAddr", afn05Object.getJzqAddr());
		json.put("QueueGUID", afn05Object.getQueueGuid());
		json.put("IP1", afn05Object.getIP1());
		json.put("Port1", afn05Object.getPort1());
		json.put("IP2", afn05Object.getIP2());
		json.put("Port2", afn05Object.getPort2());
		json.put("APN", afn05Object.getAPN());
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * From here on each public getter only forwards its argument to the matching private builder,
	 * so any change to a frame's keys or prefix belongs in that builder.
	 */
	public byte[] getF04RequestBytes(AFN04Object afn04Object, int indexOfDI) {
		return packageF04Frame(afn04Object, indexOfDI);
	}

	public byte[] getF05RequestBytes(AFN05Object afn05Object) {
		return packageF05Frame(afn05Object);
	}
	
	public byte[] getF07RequestBytes(AFN07Object afn07Object) {
		return packageF07Frame(afn07Object);
	}

	public byte[] getF27RequestBytes(AFN27Object afn27Object) {
		return packageF27Frame(afn27Object);
	}

	public byte[] getF26RequestBytes(AFN26Object afn26Object) {
		return packageF26Frame(afn26Object);
	}

	public byte[] getF25RequestBytes(AFN25Object afn25Object) {
		return packageF25Frame(afn25Object);
	}

	public byte[] getF23RequestBytes(AFN23Object afn23Object) {
		return packageF23Frame(afn23Object);
	}

	public byte[] getF22RequestBytes(AFN22Object afn22Object) {
		return packageF22Frame(afn22Object);
	}

	public byte[] getF21RequestBytes(AFN21Object afn21Object) {
		return packageF21Frame(afn21Object);
	}

	public byte[] getF20RequestBytes(AFN20Object afn20Object) {
		return packageF20Frame(afn20Object);
	}

	public byte[] getF19RequestBytes(AFN19Object afn19Object) {
		return packageF19Frame(afn19Object);
	}

	public byte[] getF17RequestBytes(AFN17Object afn17Object) {
		return packageF17Frame(afn17Object);
	}

	public byte[] getF16RequestBytes(AFN16Object afn16Object) {
		return packageF16Frame(afn16Object);
	}

	public byte[] getF15RequestBytes(AFN15Object afn15Object) {
		return packageF15Frame(afn15Object);
	}

	public byte[] getF13RequestBytes(AFN13Object afn13Object) {
		return packageF13Frame(afn13Object);
	}

	public byte[] getF08RequestBytes(AFN08Object afn08Object) {
		return packageF08Frame(afn08Object);
	}

	public byte[] getF09RequestBytes(AFN09Object afn09Object) {
		return packageF09Frame(afn09Object);
	}

	public byte[] getF11RequestBytes(AFN11Object afn11Object) {
		return packageF11Frame(afn11Object);
	}

	public byte[] getF12RequestBytes(AFN12Object afn12Object) {
		return packageF12Frame(afn12Object);
	}

	public byte[] getF14RequestBytes(AFN14Object afn14Object) {
		return packageF14Frame(afn14Object);
	}

	// Socket 心跳帧（Afn 06）
	public byte[] getSocketHeart() {
		// Payload has only the Afn key, given as the string literal "06", and the JzqAddr key,
		// with no QueueGUID; the prefix and length rule match the other JSON frames.
		JSONObject json = new JSONObject();
		json.put("Afn", "06");
		json.put("JzqAddr", "");
		byte[] tmp = json.toString().getBytes();
		byte[] ret = new byte[tmp.length + 4];
		ret[0] = (byte) Header;
		ret[1] = (byte) ((tmp.length + 1) % 0x100);
		ret[2] = (byte) ((tmp.length + 1) / 0x100);
		ret[3] = ctrl;// 控制域
		System.arraycopy(tmp, 0, ret, 4, tmp.length);
		// Prints the full frame size, four more than the JSON text length.
		System.out.println(ret.length);
		return ret;

	}

	/**
	 * Returns Frame3761's own encoding with control 0xC9, afn 2, pn 0 and fn 3; the instance's
	 * `ctrl` and `Header` play no part, and the address string is passed through unchanged.
	 */
	public byte[] jzqHeart(String strAddr) {
		Frame3761 frameHeart = new Frame3761();
		frameHeart.setAddr(strAddr);
		frameHeart.setCtrl(0xC9);
		frameHeart.setAfn(2);
		frameHeart.setPn(0);
		frameHeart.setFn(3);
		return frameHeart.toByte();
	}

	/**
	 * Identical to jzqHeart except fn is 1 instead of 3.
	 */
	public byte[] jzqLogin(String strAddr) {
		Frame3761 frameLogin = new Frame3761();
		frameLogin.setAddr(strAddr);
		frameLogin.setCtrl(0xC9);
		frameLogin.setAfn(2);
		frameLogin.setPn(0);
		frameLogin.setFn(1);
		return frameLogin.toByte();
	}

}
