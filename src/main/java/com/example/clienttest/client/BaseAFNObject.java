package com.example.clienttest.client;

/**
 * The plain request of Afn 01 (restart), 02 (initialise) and 10 (stop): addresses only.
 */
public class BaseAFNObject extends AbsBaseDataObject {
	public BaseAFNObject(String queue_guid, String afn, String JzqAddr) {
		super(queue_guid, afn, JzqAddr);
	}
}
