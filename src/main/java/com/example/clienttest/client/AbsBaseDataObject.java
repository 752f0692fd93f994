package com.example.clienttest.client;

/**
 * What every AFN object holds: its queue GUID, Afn code and concentrator address, the status of
 * its request (101 while pending, until a reply or a timeout sets it) and when it was sent.
 */
public abstract class AbsBaseDataObject {
	private String queue_guid;
	private String afn;
	private String JzqAddr;// 集中器地址
	private int status = 101;
	private long startTime;

	public AbsBaseDataObject(String queue_guid, String afn, String JzqAddr) {
		this.queue_guid = queue_guid;
		this.afn = afn;
		this.JzqAddr = JzqAddr;
	}

	public String getQueueGuid() {
		return queue_guid;
	}

	public String getAfn() {
		return afn;
	}

	public String getJzqAddr() {
		return JzqAddr;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
}
