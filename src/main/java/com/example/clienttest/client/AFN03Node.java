/*
 * Holds one archive node as ten Strings: the constructor stores them in parameter order and only
 * getters read them back, so no method changes a node after AFN03Object takes it into its list.
 */
package com.example.clienttest.client;

/**
 * One node of the archive that AFN 03 downloads to a concentrator.
 */
public class AFN03Node {
	private String NodeType;
	private String MoteType;
	private String Jld;// 计量点
	private String Cld;// 测量点
	private String Baudrate;
	private String Port;
	private String Gy;// 规约
	private String Dbdz;// 表地址
	private String Flnum;// 费率数
	private String Cjq;// 采集器地址

	/**
	 * Argument order matters: all ten parameters are Strings, so swapping, say, Jld and Cld still
	 * compiles, and no value is checked or converted.
	 */
	public AFN03Node(String NodeType, String MoteType, String Jld, String Cld, String Baudrate,
			String Port, String Gy, String Dbdz, String Flnum, String Cjq) {
		this.NodeType = NodeType;
		this.MoteType = MoteType;
		this.Jld = Jld;
		this.Cld = Cld;
		this.Baudrate = Baudrate;
		this.Port = Port;
		this.Gy = Gy;
		this.Dbdz = Dbdz;
		this.Flnum = Flnum;
		this.Cjq = Cjq;
	}

	public String getNodeType() {
		return NodeType;
	}

	public String getMoteType() {
		return MoteType;
	}

	public String getJld() {
		return Jld;
	}

	public String getCld() {
		return Cld;
	}

	public String getBaudrate() {
		return Baudrate;
	}

	public String getPort() {
		return Port;
	}

	public String getGy() {
		return Gy;
	}

	public String getDbdz() {
		return Dbdz;
	}

	public String getFlnum() {
		return Flnum;
	}

	public String getCjq() {
		return Cjq;
	}
}
