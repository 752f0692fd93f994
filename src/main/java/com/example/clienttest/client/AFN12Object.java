package com.example.clienttest.client;

/**
 * The LoraWan clock of the collector at CjqAddr; Flag says whether Clock is set or read.
 */
public class AFN12Object extends AbsBaseDataObject {
	private String CjqAddr;// 采集器地址
	private String Flag;
	private String Clock;

	public AFN12Object(String queue_guid, String afn, String JzqAddr, String CjqAddr, String Flag,
			String Clock) {
		super(queue_guid, afn, JzqAddr);
		this.CjqAddr = CjqAddr;
		this.Flag = Flag;
		this.Clock = Clock;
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
}
