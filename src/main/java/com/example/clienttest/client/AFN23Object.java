/*
 * Holds one charger heartbeat request. The constructor encrypts MoteEUI with key and keeps the
 * rest as passed; Flag stays fixed, and setHeart lets reply handling replace Heart.
 */
package com.example.clienttest.client;

import org.boost.library.common.entity.CryptographyUtil;

/**
 * A charger's heartbeat: Flag says whether Heart is set or read back. MoteEUI is held encrypted
 * with key.
 */
public class AFN23Object extends AbsBaseDataObject {
	private String sessionId;// 会员ID
	private String AppEUI;// 集中器地址
	private String MoteEUI;// 表地址
	private String openId;// 用户ID
	private String Flag;
	private String Heart;
	private String key = "AES_KEY_PLACEHOLDER";//AES秘钥

	public AFN23Object(String queue_guid, String afn, String JzqAddr,
			String AppEUI, String MoteEUI, String sessionId, String openId, String Flag, String Heart) {
		super(queue_guid, afn, JzqAddr);
		this.AppEUI = AppEUI;
		this.MoteEUI = CryptographyUtil.encryptAES128(key,MoteEUI);
		this.sessionId = sessionId;
		this.openId = openId;
		this.Flag = Flag;
		this.Heart = Heart;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getAppEUI() {
		return AppEUI;
	}

	/**
	 * Decrypts the stored ciphertext with the same key on every call, while getMoteEUIAES128 gives
	 * the ciphertext itself.
	 */
	public String getMoteEUI() {
		return CryptographyUtil.decryptAES128(key,MoteEUI);
	}
	public String getMoteEUIAES128(){
		return MoteEUI;
	}

	public String getOpenId() {
		return openId;
	}

	public String getFlag() {
		return Flag;
	}

	public String getHeart() {
		return Heart;
	}

	/**
	 * Overwrites the requested Heart, so once it runs getHeart no longer shows the value sent.
	 */
	public void setHeart(String heart) {
		Heart = heart;
	}
}
