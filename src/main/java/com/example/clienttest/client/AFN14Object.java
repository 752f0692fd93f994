/*
 * Holds one archive query. The constructor sets only Cld and sessionId, and the setters let reply
 * handling fill in the node's other values, which read back as null until then.
 */
package com.example.clienttest.client;

/**
 * Queries the node at measuring point Cld; the reply fills in the rest of the node.
 */
public class AFN14Object extends AbsBaseDataObject {
	private String Jld;// 计量点
	private String Cld;// 测量点
	private String Baudrate;
	private String Port;
	private String Gy;// 规约
	private String Dbdz;// 表地址
	private String Flnum;// 费率数
	private String Cjq;// 采集器地址
	private String sessionId;// 会员ID

	public AFN14Object(String queue_guid, String afn, String JzqAddr, String Cld, String sessionId) {
		super(queue_guid, afn, JzqAddr);
		this.Cld = Cld;
		this.sessionId = sessionId;
	}

	public String getJld() {
		return Jld;
	}

	public void setJld(String jld) {
		Jld = jld;
	}

	public String getCld() {
		return Cld;
	}

	/**
	 * Can overwrite the Cld the query was built with, so getCld returns whatever was set last, not
	 * necessarily the queried point.
	 */
	public void setCld(String cld) {
		Cld = cld;
	}

	public String getBaudrate() {
		return Baudrate;
	}

	public void setBaudrate(String baudrate) {
		Baudrate = baudrate;
	}

	public String getPort() {
		return Port;
	}

	public void setPort(String port) {
		Port = port;
	}

	public String getGy() {
		return Gy;
	}

	public void setGy(String gy) {
		Gy = gy;
	}

	public String getDbdz() {
		return Dbdz;
	}

	public void setDbdz(String dbdz) {
		Dbdz = dbdz;
	}

	public String getFlnum() {
		return Flnum;
	}

	public void setFlnum(String flnum) {
		Flnum = flnum;
	}

	public String getCjq() {
		return Cjq;
	}

	public void setCjq(String cjq) {
		Cjq = cjq;
	}

	/**
	 * Has no setter, so it stays as passed to the constructor.
	 */
	public String getSessionId() {
		return sessionId;
	}
}
