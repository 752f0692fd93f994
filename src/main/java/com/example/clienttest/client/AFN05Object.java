package com.example.clienttest.client;

/**
 * The afn value is fixed to "05": the main and standby gateway addresses and the APN that a
 * concentrator is to use.
 */
public class AFN05Object extends AbsBaseDataObject {
	private String IP1;
	private String Port1;
	private String IP2;
	private String Port2;
	private String APN;

	public AFN05Object(String queue_guid, String JzqAddr, String IP1, String Port1, String IP2,
			String Port2, String APN) {
		super(queue_guid, "05", JzqAddr);
		this.IP1 = IP1;
		this.Port1 = Port1;
		this.IP2 = IP2;
		this.Port2 = Port2;
		this.APN = APN;
	}

	public String getIP1() {
		return IP1;
	}

	public String getPort1() {
		return Port1;
	}

	public String getIP2() {
		return IP2;
	}

	public String getPort2() {
		return Port2;
	}

	public String getAPN() {
		return APN;
	}
}
