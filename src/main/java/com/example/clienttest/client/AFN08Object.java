package com.example.clienttest.client;

/**
 * The afn value is fixed to "08": valve or switch control of one meter. Meters of one batch on
 * ports 1..31 are chained through nextObject.
 */
public class AFN08Object extends AbsBaseDataObject {
	private String Pwd_Dbdz;// 表地址
	private String NoPwdDz;
	private String MoteEUI;
	private String MoteType;
	private String SecPara;
	private String Port;// 集中器端口
	private String OpType;
	private String OverTime;
	private String UserId;
	private String SearchDate;
	private String SessionId;
	private String State;
	private String Time;
	private String WaitTime;
	private AFN08Object nextObject;

	public AFN08Object(String queue_guid, String JzqAddr, String Pwd_Dbdz, String MoteEUI,
			String MoteType, String SecPara, String Port, String OpType, String OverTime,
			String UserId, String SearchDate, String SessionId) {
		super(queue_guid, "08", JzqAddr);
		this.Pwd_Dbdz = Pwd_Dbdz;
		this.MoteEUI = MoteEUI;
		this.MoteType = MoteType;
		this.SecPara = SecPara;
		this.Port = Port;
		this.OpType = OpType;
		this.OverTime = OverTime;
		this.UserId = UserId;
		this.SearchDate = SearchDate;
		this.SessionId = SessionId;
	}

	/**
	 * A report that no request stands behind; the rest is filled from the report.
	 */
	public AFN08Object(String QueueGUID, String JzqAddr) {
		super(QueueGUID, "08", JzqAddr);
	}

	/**
	 * The suffix that the object is stored and looked up under beside its QueueGUID: "87" for
	 * Port 32, "84" for Ports 1..31.
	 */
	public String getMeterType() {
		return Integer.parseInt(Port) == 32 ? "87" : "84";
	}

	public String getPwd_Dbdz() {
		return Pwd_Dbdz;
	}

	/**
	 * The Dbdz of a report, the value that requests send from getPwd_Dbdz.
	 */
	public void setDbdz(String dbdz) {
		Pwd_Dbdz = dbdz;
	}

	public String getNoPwdDz() {
		return NoPwdDz;
	}

	public void setNoPwdDz(String noPwdDz) {
		NoPwdDz = noPwdDz;
	}

	public String getMoteEUI() {
		return MoteEUI;
	}

	public void setMoteEUI(String moteEUI) {
		MoteEUI = moteEUI;
	}

	public String getMoteType() {
		return MoteType;
	}

	public String getSecPara() {
		return SecPara;
	}

	public String getPort() {
		return Port;
	}

	public String getOpType() {
		return OpType;
	}

	public void setOpType(String opType) {
		OpType = opType;
	}

	public String getOverTime() {
		return OverTime;
	}

	public String getUserId() {
		return UserId;
	}

	public String getSearchDate() {
		return SearchDate;
	}

	public String getSessionId() {
		return SessionId;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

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

	public AFN08Object getNextObject() {
		return nextObject;
	}

	public void setNextObject(AFN08Object nextObject) {
		this.nextObject = nextObject;
	}

	public boolean isNextObj() {
		return nextObject != null;
	}
}
