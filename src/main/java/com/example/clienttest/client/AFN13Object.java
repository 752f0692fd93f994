package com.example.clienttest.client;

import java.util.UUID;

/**
 * Device data: a request for function DevFn of device DevNo, or the DevData that a device reports.
 */
public class AFN13Object extends AbsBaseDataObject {
	private String Seq;
	private String MoteEUI;// 表地址
	private String DevNo;
	private String DevType;
	private String DevFn;
	private String OverTime;
	private String DevData;
	private String DataTime;
	/**
	 * True for a report that no request of this client stands behind.
	 */
	private boolean isAcSend;

	public AFN13Object(String queue_guid, String afn, String JzqAddr, String Seq, String MoteEUI,
			String DevNo, String DevType, String DevFn, String OverTime) {
		super(queue_guid, afn, JzqAddr);
		this.Seq = Seq;
		this.MoteEUI = MoteEUI;
		this.DevNo = DevNo;
		this.DevType = DevType;
		this.DevFn = DevFn;
		this.OverTime = OverTime;
	}

	/**
	 * A reply or report; like AFN28Object it gets a fresh random UUID as queue_guid.
	 */
	public AFN13Object(String Afn, String JzqAddr, String Seq, String MoteEUI, String DevNo,
			String DevType, String DevData, String DataTime, boolean isAcSend) {
		super(UUID.randomUUID().toString(), Afn, JzqAddr);
		this.Seq = Seq;
		this.MoteEUI = MoteEUI;
		this.DevNo = DevNo;
		this.DevType = DevType;
		this.DevData = DevData;
		this.DataTime = DataTime;
		this.isAcSend = isAcSend;
	}

	public String getSeq() {
		return Seq;
	}

	public String getMoteEUI() {
		return MoteEUI;
	}

	public String getDevNo() {
		return DevNo;
	}

	public String getDevType() {
		return DevType;
	}

	public String getDevFn() {
		return DevFn;
	}

	public String getOverTime() {
		return OverTime;
	}

	public String getDevData() {
		return DevData;
	}

	public String getDataTime() {
		return DataTime;
	}

	public boolean isAcSend() {
		return isAcSend;
	}
}
