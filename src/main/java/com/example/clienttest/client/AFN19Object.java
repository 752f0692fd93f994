/*
 * Carries the data for one charging-port command built on AbsBaseDataObject: concentrator and
 * meter addresses, port, switch state, charging current, price, charge time, mode and measuring
 * settings, plus reply fields such as the server message and refund amount. The constructor fills
 * the request fields and passes MoteEUI and Power through CryptographyUtil.encryptAES128 with the
 * instance key, so both are held only in that form. getMoteEUI and getPower decrypt on each call,
 * while the AES128 getters return the stored form.
 */
package com.example.clienttest.client;

import org.boost.library.common.entity.CryptographyUtil;

public class AFN19Object extends AbsBaseDataObject {
	private String sessionId;// 会员ID
	private String AppEUI;// 集中器地址
	private String CNo;// 仓号
	private String Data;// 日期yyyymmdd
	private String Time;// 时间hhmm
	private String Msg;// 服务器回复信息
	private String MoteEUI;// 表地址
	private String PowerState;// 开关状态
	private String Port;// 集中器端口
	private String Power;// 充电电流
	private String openId;// 用户ID
	/**
	 * Its initializer runs after the super call but before the constructor body encrypts with it.
	 * It has no setter, so the getters decrypt with the same key the constructor used.
	 */
	private String key = "AES_KEY_PLACEHOLDER";//AES秘钥
	private String PriceId;
	private String chargeTime;
	private String WorkMode;
	private String ChargingGuid;//	交易GUID
	private String NonUseFlag = "0";//离网/并网标识；0- 并网；1- 离网
	private int openMeans;// 开启夹子方式0:未插入夹子 1:闭合夹子
	private int measure;// 充电计量方式 0:按照时间充电 1:按照电量充电
	private String alarmPower;// 报警功率
	private boolean IsSendSMS = true;//是否发送短信
	/**
	 * Read and written through getRefundMoney and setRefundMoney, not accessors named after the
	 * field.
	 */
	private float refund_money;

	/**
	 * queue_guid, afn and JzqAddr go to AbsBaseDataObject. CNo, Data, Time, Msg, ChargingGuid and
	 * refund_money are not set here and stay null or 0 until their setters run.
	 */
	public AFN19Object(String queue_guid, String afn, String JzqAddr,
			String AppEUI, String MoteEUI, String Power, String Port,
			String PowerState, String sessionId, String openId, String PriceId,
			String chargeTime, String WorkMode, int openMeans, int measure,String AlarmPower) {
		super(queue_guid, afn, JzqAddr);
		setAppEUI(AppEUI);
		this.sessionId = sessionId;
		// The plain meter address is not kept. Only the value returned by encryptAES128 is stored.
		this.MoteEUI = CryptographyUtil.encryptAES128(key,MoteEUI);
		this.Power = CryptographyUtil.encryptAES128(key,Power);
		this.Port = Port;
		this.PowerState = PowerState;
		this.openId = openId;
		this.PriceId = PriceId;
		this.chargeTime = chargeTime;
		this.openMeans = openMeans;
		setWorkMode(WorkMode);
		setMeasure(measure);
		this.alarmPower = AlarmPower;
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

	public String getCNo() {
		return CNo;
	}

	public void setCNo(String cNo) {
		CNo = cNo;
	}

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public String getMoteEUI() {
		// Decrypts on every call, so the result is the plain address only while MoteEUI holds the
		// form produced by encryptAES128.
		return CryptographyUtil.decryptAES128(key,MoteEUI);
	}
	public String getMoteEUIAES128(){
		return MoteEUI;
	}

	/**
	 * Stores the argument as is, without encrypting. Pass a value in the form getMoteEUIAES128
	 * returns, or getMoteEUI will not give back the plain address.
	 */
	public void setMoteEUI(String moteEUI) {
		MoteEUI = moteEUI;
	}

	public String getPowerState() {
		return PowerState;
	}

	public void setPowerState(String powerState) {
		PowerState = powerState;
	}

	public String getPort() {
		return Port;
	}

	public void setPort(String port) {
		Port = port;
	}

	public String getPower() {
		// Same rule as getMoteEUI: Power must hold the encrypted form for this to return the plain
		// current.
		return CryptographyUtil.decryptAES128(key,Power);
	}
	public String getPowerAES128(){
		return Power;
	}

	/**
	 * Stores the argument unencrypted, so it must already be in the form getPowerAES128 returns.
	 */
	public void setPower(String power) {
		Power = power;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getPriceId() {
		return PriceId;
	}

	public void setPriceId(String priceId) {
		PriceId = priceId;
	}

	public String getChargeTime() {
		return chargeTime;
	}

	public void setChargeTime(String chargeTime) {
		this.chargeTime = chargeTime;
	}

	public String getWorkMode() {
		return WorkMode;
	}

	public void setWorkMode(String workMode) {
		WorkMode = workMode;
	}

	public String getChargingGuid() {
		return ChargingGuid;
	}

	public void setChargingGuid(String chargingGuid) {
		ChargingGuid = chargingGuid;
	}

	public String getNonUseFlag() {
		return NonUseFlag;
	}

	public void setNonUseFlag(String nonUseFlag) {
		NonUseFlag = nonUseFlag;
	}

	public int getOpenMeans() {
		return openMeans;
	}

	public void setOpenMeans(int openMeans) {
		this.openMeans = openMeans;
	}

	public int getMeasure() {
		return measure;
	}

	public void setMeasure(int measure) {
		this.measure = measure;
	}

	public float getRefundMoney() {
		return refund_money;
	}

	/**
	 * The value lands in refund_money unchanged despite the parameter name.
	 */
	public void setRefundMoney(float deductMoney) {
		this.refund_money = deductMoney;
	}

	public String getAlarmPower() {
		return alarmPower;
	}

	public void setAlarmPower(String alarmPower) {
		this.alarmPower = alarmPower;
	}

	public boolean getIsSendSMS() {
		return IsSendSMS;
	}

	public void setIsSendSMS(boolean isSendSMS) {
		IsSendSMS = isSendSMS;
	}
}
