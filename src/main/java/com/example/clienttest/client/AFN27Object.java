/*
 * Carries only the concentrator and meter addresses and the session and user ids, with the afn
 * code fixed to "27". MoteEUI is stored encrypted through CryptographyUtil.encryptAES128 and
 * decrypted by getMoteEUI on each call. Instances reach AFN27DataBackLisener.onDataBack.
 */
package com.example.clienttest.client;

import org.boost.library.common.entity.CryptographyUtil;

public class AFN27Object extends AbsBaseDataObject{
	private String sessionId;// 会员ID
	private String AppEUI;// 集中器地址
	private String MoteEUI;// 表地址
    private String openId;// 用户ID
    private String key = "AES_KEY_PLACEHOLDER";//AES秘钥
	public AFN27Object(String queue_guid, String JzqAddr,
			String AppEUI, String MoteEUI, String sessionId,String openId){
		super(queue_guid, "27", JzqAddr);
		setAppEUI(AppEUI);
		this.sessionId = sessionId;
		this.MoteEUI = CryptographyUtil.encryptAES128(key,MoteEUI);
		this.openId = openId;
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
	 * Stores the argument unencrypted, so it must already be in the form getMoteEUIAES128 returns.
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

	
	
}
