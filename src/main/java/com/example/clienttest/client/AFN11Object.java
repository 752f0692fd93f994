/*
 * Stores the collector address and command code beside the queue GUID, Afn and concentrator
 * address that AbsBaseDataObject keeps; the caller supplies afn.
 */
package com.example.clienttest.client;

/**
 * Command Fn for the collector at CjqAddr.
 */
public class AFN11Object extends AbsBaseDataObject {
	private String CjqAddr;// 采集器地址
	private String Fn;

	public AFN11Object(String queue_guid, String afn, String JzqAddr, String CjqAddr, String Fn) {
		super(queue_guid, afn, JzqAddr);
		this.CjqAddr = CjqAddr;
		this.Fn = Fn;
	}

	public String getCjqAddr() {
		return CjqAddr;
	}

	public String getFn() {
		return Fn;
	}
}
