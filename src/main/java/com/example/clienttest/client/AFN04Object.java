/*
 * Carries one meter-reading request and what comes back for it. The constructor fixes the DI and
 * DataFormat arrays and derives DITotal from DI. DIIndex and DIRec are public counters that
 * callers move as entries go out and replies arrive. Reply data, times, status codes and caller
 * context are filled in later through setters. Chained objects form a singly linked list walked
 * through isNextObj and getNextObject.
 */
package com.example.clienttest.client;

import java.util.ArrayList;

/**
 * The afn value is fixed to "04": read one meter, one DI entry per request. DIIndex is the entry
 * that goes out next, DITotal the number of DI entries and DIRec the replies received. Meters of
 * one batch on ports 1..31 are chained through nextObject.
 */
public class AFN04Object extends AbsBaseDataObject {
	/**
	 * Starts at 0, the first DI entry, and together with DITotal it bounds the entries still to
	 * send: DITotal 3 with DIIndex 2 leaves one.
	 */
	public int DIIndex = 0;
	public int DITotal;
	public int DIRec = 0;
	private String GroupGUID;
	private String MoteType;
	private String MoteEUI;// 表地址
	private String Dbdz;
	private String Port;// 集中器端口
	private String Gy;// 规约
	private String Baudrate;
	private String[] DI;
	private String[] DataFormat;
	private String OverTime;
	private String CollectType;
	/**
	 * No method here changes it, so getSendMode always returns 0.
	 */
	private int sendMode = 0;
	private String Data;
	private String Time;
	private String WaitTime;
	private int Distatus;
	private ArrayList<Integer> af04Status = new ArrayList<Integer>();
	private String UserId;
	private String SearchDate;
	private String SessionId;
	private AFN04Object nextObject;

	public AFN04Object(String queue_guid, String GroupGUID, String JzqAddr, String MoteType,
			String MoteEUI, String Dbdz, String Port, String Gy, String Baudrate, String[] DI,
			String[] DataFormat, String OverTime, String CollectType) {
		super(queue_guid, "04", JzqAddr);
		this.GroupGUID = GroupGUID;
		this.MoteType = MoteType;
		this.MoteEUI = MoteEUI;
		this.Dbdz = Dbdz;
		this.Port = Port;
		this.Gy = Gy;
		this.Baudrate = Baudrate;
		this.DI = DI;
		this.DataFormat = DataFormat;
		this.OverTime = OverTime;
		this.CollectType = CollectType;
		// DI must not be null, because reading its length would throw a NullPointerException. The
		// count is taken once here, and since DITotal is public, code that writes it can make it
		// disagree with getDI().
		this.DITotal = DI.length;
	}

	public String getGroupGuid() {
		return GroupGUID;
	}

	public String getMoteType() {
		return MoteType;
	}

	public String getMoteEUI() {
		return MoteEUI;
	}

	public String getDbdz() {
		return Dbdz;
	}

	public String getPort() {
		return Port;
	}

	public String getGy() {
		return Gy;
	}

	public String getBaudrate() {
		return Baudrate;
	}

	public String[] getDI() {
		return DI;
	}

	public String[] getDataFormat() {
		return DataFormat;
	}

	public String getOverTime() {
		return OverTime;
	}

	public void setOverTime(String overTime) {
		OverTime = overTime;
	}

	public String getCollectType() {
		return CollectType;
	}

	public int getDIIndex() {
		return DIIndex;
	}

	public int getDITotal() {
		return DITotal;
	}

	public int getSendMode() {
		return sendMode;
	}

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getWaitTime() {
		return WaitTime;
	}

	public void setWaitTime(String waitTime) {
		WaitTime = waitTime;
	}

	public int getDistatus() {
		return Distatus;
	}

	public void setDistatus(int distatus) {
		Distatus = distatus;
	}

	/**
	 * The States received, in the order they came.
	 */
	public ArrayList<Integer> getAf04Status() {
		return af04Status;
	}

	/**
	 * Appends, so duplicate statuses are kept and the list grows by one per call. getAf04Status
	 * hands out this same list, not a copy.
	 */
	public void addAfn04Status(int status) {
		af04Status.add(status);
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getSearchDate() {
		return SearchDate;
	}

	public void setSearchDate(String searchDate) {
		SearchDate = searchDate;
	}

	public String getSessionId() {
		return SessionId;
	}

	public void setSessionId(String sessionId) {
		SessionId = sessionId;
	}

	public AFN04Object getNextObject() {
		return nextObject;
	}

	public void setNextObject(AFN04Object nextObject) {
		this.nextObject = nextObject;
	}

	/**
	 * False marks the last object of a chain. The link changes only through setNextObject, which
	 * can also cut the chain by passing null.
	 */
	public boolean isNextObj() {
		return nextObject != null;
	}
}
