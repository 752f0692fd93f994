package com.example.clienttest.client;

/**
 * The LoraWan clock of the collector CjqAddr as the AFN 12 request under guid left it: state 101
 * until the reply sets it and the Clock it read.
 */
public class ResultLoraWanClock {
	private String guid;
	private String CjqAddr;// 采集器地址
	private String Flag;
	private String Clock;
	private int state;

	public ResultLoraWanClock(String guid, String CjqAddr, String Flag, String Clock, int state) {
		this.guid = guid;
		this.CjqAddr = CjqAddr;
		this.Flag = Flag;
		this.Clock = Clock;
		this.state = state;
	}

	public String getGuid() {
		return guid;
	}

	public String getCjqAddr() {
		return CjqAddr;
	}

	public String getFlag() {
		return Flag;
	}

	public String getClock() {
		return Clock;
	}

	public void setClock(String clock) {
		Clock = clock;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
