/*
 * Holds one recharge request. The constructor takes the meter identity, user number, recharge
 * count, port, amount and time-out as given Strings, with no parsing or checks, and only Time and
 * WaitTime change afterwards through their setters.
 */
package com.example.clienttest.client;

/**
 * The afn value is fixed to "09": recharge Amount onto one meter.
 */
public class AFN09Object extends AbsBaseDataObject {
	private String MoteEUI;
	private String Pwd_Dbdz;// 表地址
	private String Yhhh;// 用户户号
	private String MoteType;
	private String RechargeCnt;// 充值次数
	private String OverTime;
	private String Port;// 集中器端口
	private String Amount;// 充值金额
	private String Time;
	private String WaitTime;

	/**
	 * All parameters are Strings in a fixed order, so Amount and RechargeCnt can be swapped
	 * without a compile error.
	 */
	public AFN09Object(String queue_guid, String JzqAddr, String MoteEUI, String Pwd_Dbdz,
			String Yhhh, String MoteType, String RechargeCnt, String OverTime, String Port,
			String Amount) {
		super(queue_guid, "09", JzqAddr);
		this.MoteEUI = MoteEUI;
		this.Pwd_Dbdz = Pwd_Dbdz;
		this.Yhhh = Yhhh;
		this.MoteType = MoteType;
		this.RechargeCnt = RechargeCnt;
		this.OverTime = OverTime;
		this.Port = Port;
		this.Amount = Amount;
	}

	public String getMoteEUI() {
		return MoteEUI;
	}

	public String getPwd_Dbdz() {
		return Pwd_Dbdz;
	}

	public String getYhhh() {
		return Yhhh;
	}

	public String getMoteType() {
		return MoteType;
	}

	public String getRechargeCnt() {
		return RechargeCnt;
	}

	public String getOverTime() {
		return OverTime;
	}

	public String getPort() {
		return Port;
	}

	public String getAmount() {
		return Amount;
	}

	/**
	 * Null until setTime is called, since the constructor never sets it.
	 */
	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getWaitTime() {
		return WaitTime;
	}

	public void setWaitTime(String waitTime) {
		WaitTime = waitTime;
	}
}
