package com.example.clienttest.client;

/**
 * The afn value is fixed to "07": Flag 1 sets the heartbeat period, Flag 0 reads it back into
 * Heartbeat.
 */
public class AFN07Object extends AbsBaseDataObject {
	private String Flag;
	private String Heartbeat;
	private String sessionId;// 会员ID

	public AFN07Object(String queue_guid, String JzqAddr, String Flag, String Heartbeat,
			String sessionId) {
		super(queue_guid, "07", JzqAddr);
		this.Flag = Flag;
		this.Heartbeat = Heartbeat;
		this.sessionId = sessionId;
	}

	public String getFlag() {
		return Flag;
	}

	public String getHeartbeat() {
		return Heartbeat;
	}

	public void setHeartbeat(String heartbeat) {
		Heartbeat = heartbeat;
	}

	public String getSessionId() {
		return sessionId;
	}
}
