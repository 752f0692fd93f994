/*
 * Holds one charger-limit read request and the limits that come back. Only MoteEUI is encrypted
 * with key in the constructor; it reads back plain through getMoteEUI or as stored through
 * getMoteEUIAES128. The five limits are null until their setters run, and they are stored and
 * returned exactly as set, with no encryption either way.
 */
package com.example.clienttest.client;

import org.boost.library.common.entity.CryptographyUtil;

/**
 * Reads a charger's limits; the reply fills the five limits in. MoteEUI is held encrypted with
 * key.
 */
public class AFN22Object extends AbsBaseDataObject {
	private String sessionId;// 会员ID
	private String AppEUI;// 集中器地址
	private String MoteEUI;// 表地址
	private String Port;// 集中器端口
	private String openId;// 用户ID
	private String OverCurrent;// 过流
	private String OverVoltage;// 过压
	private String UnderVoltage;// 欠压
	private String FullCurrent;// 充满电流
	private String FullTime;// 充满时间
	/**
	 * Set before the constructor body runs, so the encryption of MoteEUI below already sees it.
	 */
	private String key = "AES_KEY_PLACEHOLDER";//AES秘钥

	public AFN22Object(String queue_guid, String afn, String JzqAddr,
			String AppEUI, String MoteEUI, String sessionId, String openId, String Port) {
		super(queue_guid, afn, JzqAddr);
		this.AppEUI = AppEUI;
		this.MoteEUI = CryptographyUtil.encryptAES128(key,MoteEUI);
		this.sessionId = sessionId;
		this.openId = openId;
		this.Port = Port;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getAppEUI() {
		return AppEUI;
	}

	public String getMoteEUI() {
		return CryptographyUtil.decryptAES128(key,MoteEUI);
	}
	public String getMoteEUIAES128(){
		return MoteEUI;
	}

	public String getPort() {
		return Port;
	}

	public String getOpenId() {
		return openId;
	}

	public String getOverCurrent() {
		return OverCurrent;
	}

	/**
	 * Unlike AFN21Object's limits, values set here are not encrypted, so getOverCurrent returns
	 * the string exactly as given.
	 */
	public void setOverCurrent(String overCurrent) {
		OverCurrent = overCurrent;
	}

	public String getOverVoltage() {
		return OverVoltage;
	}

	public void setOverVoltage(String overVoltage) {
		OverVoltage = overVoltage;
	}

	public String getUnderVoltage() {
		return UnderVoltage;
	}

	public void setUnderVoltage(String underVoltage) {
		UnderVoltage = underVoltage;
	}

	public String getFullCurrent() {
		return FullCurrent;
	}

	public void setFullCurrent(String fullCurrent) {
		FullCurrent = fullCurrent;
	}

	public String getFullTime() {
		return FullTime;
	}

	public void setFullTime(String fullTime) {
		FullTime = fullTime;
	}
}
