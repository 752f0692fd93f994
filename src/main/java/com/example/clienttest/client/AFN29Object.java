package com.example.clienttest.client;

import java.util.UUID;

/**
 * A signal reading that a device reports by itself.
 */
public class AFN29Object extends AbsBaseDataObject {
	private String comm_no;
	private String rssi;
	private String snr;
	private int data_type;
	private String create_time;

	/**
	 * Each instance gets a fresh random UUID as queue_guid, afn "29" and JzqAddr "999999999".
	 */
	public AFN29Object() {
		super(UUID.randomUUID().toString(), "29", "999999999");
	}

	public String getComm_no() {
		return comm_no;
	}

	public void setComm_no(String comm_no) {
		this.comm_no = comm_no;
	}

	public String getRssi() {
		return rssi;
	}

	public void setRssi(String rssi) {
		this.rssi = rssi;
	}

	public String getSnr() {
		return snr;
	}

	public void setSnr(String snr) {
		this.snr = snr;
	}

	public int getData_type() {
		return data_type;
	}

	public void setData_type(int data_type) {
		this.data_type = data_type;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
