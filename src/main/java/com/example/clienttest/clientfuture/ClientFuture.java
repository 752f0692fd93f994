package com.example.clienttest.clientfuture;

import com.example.clienttest.client.AbsBaseDataObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The link between ClientManager and the ClientHandleFuture that owns the socket: init creates
 * the handler for ClientManager to run, the other calls hand on to it.
 */
public class ClientFuture {
	private ClientHandleFuture clientHandle;

	public ClientHandleFuture init(String host, int port) {
		clientHandle = new ClientHandleFuture(host, port);
		return clientHandle;
	}

	/**
	 * Returns at once. overTimeOfSecond bounds the connect: a connection not up by then is given
	 * up, the handler stopped and the connection listener told 0.
	 */
	public ClientHandleFuture init(String host, int port, int overTimeOfSecond) {
		final ClientHandleFuture handle = init(host, port);
		new Timer(true).schedule(new TimerTask() {
			@Override
			public void run() {
				if (handle.getSocketInitStatue() == -1) {
					handle.stop();
					if (ClientManager.getSocketConnectStatusListener() != null) {
						ClientManager.getSocketConnectStatusListener().SocketConnectionStatusCallBack(0);
					}
				}
			}
		}, overTimeOfSecond * 1000L);
		return handle;
	}

	/**
	 * Returns the handler's socket state after the send: 1 once written.
	 */
	public int sendMsg(byte[] bytes, AbsBaseDataObject object) {
		clientHandle.sendMsg(bytes, object);
		return clientHandle.getSocketInitStatue();
	}

	public AbsBaseDataObject getTaskStatue(String key) {
		return clientHandle.getWorkState(key);
	}

	public void close() {
		clientHandle.stop();
	}
}
