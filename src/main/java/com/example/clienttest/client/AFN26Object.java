/*
 * Carries an index, RFID value, arrears state and packet sequence number with the concentrator and
 * meter addresses and user ids, under the fixed afn code "26". The constructor sets every field
 * except exist, storing MoteEUI encrypted through CryptographyUtil.encryptAES128. exist starts
 * false and changes only through setExist. Instances are delivered to
 * AFN26DataBackLisener.onDataBack.
 */
package com.example.clienttest.client;

import org.boost.library.common.entity.CryptographyUtil;

public class AFN26Object extends AbsBaseDataObject{
	private String sessionId;// 会员ID
	private String AppEUI;// 集中器地址
	private String MoteEUI;// 表地址
	private String index;
	private String RFID;
	private String arrearsState;//是否是欠款状态
	private int sendFlag; //数据包序号，不修改
	private boolean exist = false;//标志集中器有没有建立映射关系。服务器修改
    private String openId;// 用户ID
    private String key = "AES_KEY_PLACEHOLDER";//AES秘钥
	/**
	 * Sends "26" to the base as afn. index, RFID, arrearsState and sendFlag go through their
	 * setters, which only assign.
	 */
	public AFN26Object(String queue_guid,String JzqAddr,
			String AppEUI, String MoteEUI, String sessionId, String openId,String index,String RFID,String arrearsState,int sendFlag) {
		super(queue_guid,"26", JzqAddr);
		setAppEUI(AppEUI);
		this.sessionId = sessionId;
		this.MoteEUI = CryptographyUtil.encryptAES128(key,MoteEUI);
		this.openId = openId;
		setIndex(index);
		setRFID(RFID);
		setArrearsState(arrearsState);
		setSendFlag(sendFlag);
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
		// Decrypts with the instance key on each call, so MoteEUI must hold the encrypted form.
		return CryptographyUtil.decryptAES128(key,MoteEUI);
	}
	public String getMoteEUIAES128() {
		return MoteEUI;
	}
	/**
	 * Stores the argument unencrypted, so pass the form getMoteEUIAES128 returns.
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
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public String getRFID() {
		return RFID;
	}
	public void setRFID(String rFID) {
		this.RFID = rFID;
	}
	public String getArrearsState() {
		return arrearsState;
	}
	public void setArrearsState(String arrearsState) {
		this.arrearsState = arrearsState;
	}
	public int getSendFlag() {
		return sendFlag;
	}
	public void setSendFlag(int sendFlag) {
		this.sendFlag = sendFlag;
	}
	/**
	 * False until setExist(true) is called, since the constructor never touches it.
	 */
	public boolean isExist() {
		return exist;
	}
	public void setExist(boolean exist) {
		this.exist = exist;
	}
	
}
