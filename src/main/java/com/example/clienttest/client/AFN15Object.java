/*
 * Holds one broadcast request and its reply. The constructor sets only AppEUI and sessionId, and
 * every other field, AppEUI included, can be written afterwards through its setter.
 */
package com.example.clienttest.client;

/**
 * A broadcast to the concentrator AppEUI; the reply gives its progress and Msg, the reply's code
 * as text.
 */
public class AFN15Object extends AbsBaseDataObject {
	private String AppEUI;// 集中器地址
	private String CNo;// 仓号
	private String Data;// 日期yyyymmdd
	private String Time;// 时间hhmm
	/**
	 * Both counts are plain ints that stay 0 until set, so a reader cannot tell an unset count
	 * from a real zero.
	 */
	private int MeterReadedTotal;
	private int MeterTotal;
	private String Msg;// 服务器回复信息
	private String sessionId;// 会员ID

	public AFN15Object(String queue_guid, String afn, String JzqAddr, String AppEUI, String sessionId) {
		super(queue_guid, afn, JzqAddr);
		this.AppEUI = AppEUI;
		this.sessionId = sessionId;
	}

	public String getAppEUI() {
		return AppEUI;
	}

	public void setAppEUI(String appEUI) {
		AppEUI = appEUI;
	}

	public String getCNo() {
		return CNo;
	}

	public void setCNo(String cNo) {
		CNo = cNo;
	}

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public int getMeterReadedTotal() {
		return MeterReadedTotal;
	}

	public void setMeterReadedTotal(int meterReadedTotal) {
		MeterReadedTotal = meterReadedTotal;
	}

	public int getMeterTotal() {
		return MeterTotal;
	}

	public void setMeterTotal(int meterTotal) {
		MeterTotal = meterTotal;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	/**
	 * Fixed at construction, since there is no setter.
	 */
	public String getSessionId() {
		return sessionId;
	}
}
