package com.example.clienttest.client;

import java.util.ArrayList;

/**
 * The afn value is fixed to "03". The node list goes out in windows: cnt is the first node of the
 * next window, pakageNodeTotal its size and total the size of the list. Objects of one download
 * are chained through nextObject.
 */
public class AFN03Object extends AbsBaseDataObject {
	public int cnt = 0;
	public int total = 0;
	public int pakageNodeTotal = 0;
	private String AppEUI;// 集中器地址
	private String Type;
	private ArrayList<AFN03Node> nodeList;
	private AFN03Object nextObject;

	public AFN03Object(String queue_guid, String JzqAddr, String AppEUI, String Type,
			ArrayList<AFN03Node> nodeList) {
		super(queue_guid, "03", JzqAddr);
		this.AppEUI = AppEUI;
		this.Type = Type;
		this.nodeList = nodeList;
	}

	public String getAppEUI() {
		return AppEUI;
	}

	public String getType() {
		return Type;
	}

	public ArrayList<AFN03Node> getNodeList() {
		return nodeList;
	}

	public AFN03Object getNextObject() {
		return nextObject;
	}

	public void setNextObject(AFN03Object nextObject) {
		this.nextObject = nextObject;
	}

	public boolean isNextObj() {
		return nextObject != null;
	}
}
