/*
 * Carries the concentrator and meter addresses, session and user ids, port, power, and scheme and
 * charging GUIDs, with the afn code fixed to "25" by the constructor. MoteEUI is stored encrypted
 * via CryptographyUtil.encryptAES128 and decrypted by getMoteEUI on each call. power is kept
 * exactly as passed in. Instances are what AFN25DataBackLisener.onDataBack receives.
 */
package com.example.clienttest.client;

import org.boost.library.common.entity.CryptographyUtil;

public class AFN25Object extends AbsBaseDataObject{
	private String sessionId;// 会员ID
	private String AppEUI;// 集中器地址
	private String MoteEUI;// 表地址
	private String openId;// 用户ID
	private String key = "AES_KEY_PLACEHOLDER";//AES秘钥
	private String port;
	private String power;
	private String schemeGUID;
	private String chargingGUID;
	/**
	 * Passes "25" as afn, so callers supply only queue_guid and JzqAddr for the base.
	 */
	public AFN25Object(String queue_guid,String JzqAddr,
			String AppEUI, String MoteEUI, String sessionId, String openId,String port,String power,String SchemeGUID,String ChargingGUID) {
		super(queue_guid,"25", JzqAddr);
		setAppEUI(AppEUI);
		this.sessionId = sessionId;
		this.MoteEUI = CryptographyUtil.encryptAES128(key,MoteEUI);
		this.openId = openId;
		setPort(port);
		this.power = power;
		setSchemeGUID(SchemeGUID);
		setChargingGUID(ChargingGUID);
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getAppEUI() {
		return AppEUI;
	}
	public void setAppEUI(String appEUI) {
		AppEUI = appEUI;
	}
	public String getMoteEUI() {
		return CryptographyUtil.decryptAES128(key,MoteEUI);
	}
	public String getMoteEUIAES128() {
		return MoteEUI;
	}
	/**
	 * Stores the argument unencrypted. It must already be in the form getMoteEUIAES128 returns for
	 * getMoteEUI to work.
	 */
	public void setMoteEUI(String moteEUI) {
		MoteEUI = moteEUI;
	}
	public String getOpenId() {
		return openId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getPower() {
		return power;
	}
	public void setPower(String power) {
		this.power = power;
	}
	public String getSchemeGUID() {
		return schemeGUID;
	}
	public void setSchemeGUID(String schemeGUID) {
		this.schemeGUID = schemeGUID;
	}
	public String getChargingGUID() {
		return chargingGUID;
	}
	public void setChargingGUID(String chargingGUID) {
		this.chargingGUID = chargingGUID;
	}
	
}
