/*
 * Holds one charger-limit request. The constructor encrypts MoteEUI and the five limits with key
 * through CryptographyUtil.encryptAES128 and stores only the ciphertext. Each plain getter
 * decrypts on every call, while the matching AES128 getter returns the stored value unchanged.
 * AppEUI, Port, sessionId and openId are kept as passed, and no field has a setter.
 */
package com.example.clienttest.client;

import org.boost.library.common.entity.CryptographyUtil;

/**
 * Sets a charger's limits. MoteEUI and the five limits are held encrypted with key, as
 * AFN19Object holds Power: get…AES128 gives the ciphertext, get… the plain value.
 */
public class AFN21Object extends AbsBaseDataObject {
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
	 * Java runs this initializer after super(...) returns and before the rest of the constructor
	 * body, so key is already set when the constructor encrypts. Moving the assignment into the
	 * body after those lines would pass a null key.
	 */
	private String key = "AES_KEY_PLACEHOLDER";//AES秘钥

	public AFN21Object(String queue_guid, String afn, String JzqAddr,
			String AppEUI, String MoteEUI, String Port, String sessionId, String openId,
			String OverCurrent, String OverVoltage, String UnderVoltage, String FullCurrent,
			String FullTime) {
		super(queue_guid, afn, JzqAddr);
		this.AppEUI = AppEUI;
		this.MoteEUI = CryptographyUtil.encryptAES128(key,MoteEUI);
		this.Port = Port;
		this.sessionId = sessionId;
		this.openId = openId;
		this.OverCurrent = CryptographyUtil.encryptAES128(key,OverCurrent);
		this.OverVoltage = CryptographyUtil.encryptAES128(key,OverVoltage);
		this.UnderVoltage = CryptographyUtil.encryptAES128(key,UnderVoltage);
		this.FullCurrent = CryptographyUtil.encryptAES128(key,FullCurrent);
		this.FullTime = CryptographyUtil.encryptAES128(key,FullTime);
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getAppEUI() {
		return AppEUI;
	}

	public String getPort() {
		return Port;
	}

	public String getOpenId() {
		return openId;
	}

	/**
	 * Decrypts afresh on each call with the key the constructor used; key has no setter, so the
	 * two always match.
	 */
	public String getMoteEUI() {
		return CryptographyUtil.decryptAES128(key,MoteEUI);
	}
	public String getMoteEUIAES128(){
		return MoteEUI;
	}

	public String getOverCurrent() {
		return CryptographyUtil.decryptAES128(key,OverCurrent);
	}
	public String getOverCurrentAES128(){
		return OverCurrent;
	}

	public String getOverVoltage() {
		return CryptographyUtil.decryptAES128(key,OverVoltage);
	}
	public String getOverVoltageAES128(){
		return OverVoltage;
	}

	public String getUnderVoltage() {
		return CryptographyUtil.decryptAES128(key,UnderVoltage);
	}
	public String getUnderVoltageAES128(){
		return UnderVoltage;
	}

	public String getFullCurrent() {
		return CryptographyUtil.decryptAES128(key,FullCurrent);
	}
	public String getFullCurrentAES128(){
		return FullCurrent;
	}

	public String getFullTime() {
		return CryptographyUtil.decryptAES128(key,FullTime);
	}
	public String getFullTimeAES128(){
		return FullTime;
	}
}
