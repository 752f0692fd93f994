/*
 * Carries a snapshot of a charging port's live readings: current, voltage, power, temperature,
 * alarm flag, remaining and cumulative time and energy, signal strength and the transaction GUID,
 * alongside the concentrator and meter addresses. The constructor fills only the addressing and
 * user fields and stores MoteEUI through CryptographyUtil.encryptAES128. Every reading starts
 * null, 0 or its declared default and is filled by its setter. getMoteEUI decrypts with the
 * instance key on each call, and getMoteEUIAES128 returns the stored form.
 */
package com.example.clienttest.client;

import org.boost.library.common.entity.CryptographyUtil;

public class AFN20Object extends AbsBaseDataObject {
	private String sessionId;// 会员ID
	private String AppEUI;// 集中器地址
	private String Time;// 实时数据的时间
	private String MoteEUI;// 表地址
	private String PowerState;// 开关状态
	private String Port;// 集中器端口
	private String Current;//电流
	private String Voltage;//电压
	private String CurPower;
    /**
     * The only numeric reading here, the rest are strings. It reads 0 until setDevTemperature is
     * called.
     */
    private int devTemperature;//温度
	private String Alarm;//告警标志
	private String Percent;
	private String TimeRemain;//剩余时间
	private String CumulativePower;//累计电量
	private String CumulativeTime;//累计时间
	private String ChargingGuid;//交易GUID
    private String openId;// 用户ID
    /**
     * Initialised before the constructor body uses it to encrypt MoteEUI. It has no setter, so
     * decryption always uses the construction-time key.
     */
    private String key = "AES_KEY_PLACEHOLDER";//AES秘钥
    private String SignalStrength = "3";//信号强度
	private boolean upChargingLevel = false;//是否要上传充电等级
	/**
	 * Starts as the empty string rather than null, so getOverChargingPower never yields null
	 * unless a caller sets it.
	 */
	private String overChargingPower = "";//超功率功率，比如‘2.4k’ or ‘1.2k’  
	/**
	 * afn comes from the caller here. Time, PowerState and all readings are left for their
	 * setters.
	 */
	public AFN20Object(String queue_guid, String afn, String JzqAddr,
			String AppEUI, String MoteEUI, String Port, String sessionId,String openId) {
		super(queue_guid, afn, JzqAddr);
		setAppEUI(AppEUI);
		this.sessionId = sessionId;
		this.MoteEUI = CryptographyUtil.encryptAES128(key,MoteEUI);
		this.Port = Port;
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

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getMoteEUI() {
		// Gives the plain address only while MoteEUI holds the encrypted form.
		return CryptographyUtil.decryptAES128(key,MoteEUI);
	}
	public String getMoteEUIAES128(){
		return MoteEUI;
	}

	/**
	 * Stores the argument without encrypting. Pass the encrypted form or getMoteEUI breaks.
	 */
	public void setMoteEUI(String moteEUI) {
		MoteEUI = moteEUI;
	}

	public String getPort() {
		return Port;
	}

	public void setPort(String port) {
		Port = port;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getPowerState() {
		return PowerState;
	}

	public void setPowerState(String powerState) {
		PowerState = powerState;
	}

	public String getCurrent() {
		return Current;
	}

	public void setCurrent(String current) {
		Current = current;
	}

	public String getVoltage() {
		return Voltage;
	}

	public void setVoltage(String voltage) {
		Voltage = voltage;
	}

	public String getCurPower() {
		return CurPower;
	}

	public void setCurPower(String curPower) {
		CurPower = curPower;
	}

	public String getAlarm() {
		return Alarm;
	}

	public void setAlarm(String alarm) {
		Alarm = alarm;
	}

	public String getPercent() {
		return Percent;
	}

	public void setPercent(String percent) {
		Percent = percent;
	}

	public String getTimeRemain() {
		return TimeRemain;
	}

	public void setTimeRemain(String timeRemain) {
		TimeRemain = timeRemain;
	}

	public String getCumulativePower() {
		return CumulativePower;
	}

	public void setCumulativePower(String cumulativePower) {
		CumulativePower = cumulativePower;
	}

	public String getChargingGuid() {
		return ChargingGuid;
	}

	public void setChargingGuid(String chargingGuid) {
		ChargingGuid = chargingGuid;
	}

	public String getCumulativeTime() {
		return CumulativeTime;
	}

	public void setCumulativeTime(String cumulativeTime) {
		CumulativeTime = cumulativeTime;
	}

	public String getSignalStrength() {
		return SignalStrength;
	}

	public void setSignalStrength(String signalStrength) {
		SignalStrength = signalStrength;
	}

	public boolean isUpChargingLevel() {
		return upChargingLevel;
	}

	public void setUpChargingLevel(boolean upChargingLevel) {
		this.upChargingLevel = upChargingLevel;
	}

	public String getOverChargingPower() {
		return overChargingPower;
	}

	public void setOverChargingPower(String overChargingPower) {
		this.overChargingPower = overChargingPower;
	}

	public int getDevTemperature() {
		return devTemperature;
	}

	public void setDevTemperature(int devTemperature) {
		this.devTemperature = devTemperature;
	}
}
