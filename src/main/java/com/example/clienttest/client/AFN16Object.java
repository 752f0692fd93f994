package com.example.clienttest.client;

/**
 * Sends customer CustomerID's device number DevCNo; resent until its reply comes.
 */
public class AFN16Object extends AbsBaseDataObject {
	private String CustomerID;
	private String DevCNo;

	public AFN16Object(String queue_guid, String afn, String JzqAddr, String CustomerID, String DevCNo) {
		super(queue_guid, afn, JzqAddr);
		this.CustomerID = CustomerID;
		this.DevCNo = DevCNo;
	}

	public String getCustomerID() {
		return CustomerID;
	}

	public String getDevCNo() {
		return DevCNo;
	}
}
