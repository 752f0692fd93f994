/*
 * Carries an event code, device number and date-time string. The no-argument constructor gives
 * each instance a random UUID as queue_guid, afn "28" and a fixed JzqAddr, and the three fields
 * are set afterwards.
 */
package com.example.clienttest.client;

import java.util.UUID;

public class AFN28Object extends AbsBaseDataObject {
	private int event;
	private String devNo;
	private String dateTime;

	public AFN28Object() {
		super(UUID.randomUUID().toString(), "28", "999999999");
	}
	
	public int getEvent() {
		return event;
	}
	public void setEvent(int event) {
		this.event = event;
	}
	public String getDevNo() {
		return devNo;
	}
	public void setDevNo(String devNo) {
		this.devNo = devNo;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	

}
