package com.example.clienttest.client;

/**
 * Addresses only; the reply brings a State and a Msg.
 */
public class AFN17Object extends AbsBaseDataObject {
	private String Msg;// 服务器回复信息

	public AFN17Object(String queue_guid, String afn, String JzqAddr) {
		super(queue_guid, afn, JzqAddr);
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}
}
