package com.example.clienttest.client;

import java.util.ArrayList;

/**
 * Progress of one batch sent under GUID to the concentrator JZQDZ, polled by callers. A new batch
 * has every item not yet sent.
 */
public class ResultInfo {
	public String GUID;
	public String JZQDZ;// 集中器地址
	public int total;
	public int dealNum = 0;
	public int successfulNum = 0;
	public int failNum = 0;
	public int lastDealNum = 0;
	public int undealNum = 0;
	public int notSendNum;
	public int notRecNum = 0;
	private boolean stop = false;
	private int status = 101;
	private String Afn;
	private String UserId;
	private String SearchDate;
	private String DeviceType;
	private String SessionId;
	private long startTime = System.currentTimeMillis();
	/**
	 * Seconds that the batch may stay pending after startTime.
	 */
	private int overTime;
	private ArrayList<AFN04Object> failMeterList = new ArrayList<AFN04Object>();
	private ArrayList<AFN08Object> failAFN08List = new ArrayList<AFN08Object>();

	public ResultInfo(int total, String GUID, String JZQDZ) {
		this.total = total;
		this.GUID = GUID;
		this.JZQDZ = JZQDZ;
		this.notSendNum = total;
	}

	/**
	 * What setStatus last set (101 at first), but 1 once every item is dealt with, and -101 when
	 * the over time has passed since the start time with the batch still at 101.
	 */
	public int getPrivateStatus() {
		if (dealNum >= total) {
			return 1;
		}
		if (status == 101 && System.currentTimeMillis() - startTime > overTime * 1000L) {
			return -101;
		}
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isStop() {
		return stop;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}

	public String getAfn() {
		return Afn;
	}

	public void setAfn(String afn) {
		Afn = afn;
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

	public String getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(String deviceType) {
		DeviceType = deviceType;
	}

	public String getSessionId() {
		return SessionId;
	}

	public void setSessionId(String sessionId) {
		SessionId = sessionId;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getOverTime() {
		return overTime;
	}

	public void setOverTime(String overTime) {
		this.overTime = Integer.parseInt(overTime);
	}

	/**
	 * The meters of ports 1..31 and of port 32 that failed, in the order they failed.
	 */
	public ArrayList<AFN04Object> getFailMeterList() {
		return failMeterList;
	}

	public void addFailAFN04MeterList(AFN04Object meter) {
		failMeterList.add(meter);
	}

	public void addFailAFN07MeterList(AFN04Object meter) {
		failMeterList.add(meter);
	}

	public ArrayList<AFN08Object> getFailAFN08List() {
		return failAFN08List;
	}

	public void addFailAFN08List(AFN08Object meter) {
		failAFN08List.add(meter);
	}
}
