/*
 * Runs one TCP client connection to a 0xa7-framed JSON protocol as a Callable. call drives a
 * selector loop on its own thread until stop clears started. The loop finishes the non-blocking
 * connect, splits each read into frames and routes every JSON reply to the request object that
 * sendMsg stored in curTaskObjectMap under its queue GUID, with the meter address or meter type
 * appended for AFN 4 and 8. Handlers update that object's status and its ResultInfo counters, may
 * send the next chained object, and call the matching ClientManager listener. sendMsg and
 * handleInput are synchronized on this instance, and sendMsg blocks for AFN 1 and 2 until the
 * reply handler notifies. Read, connect and write failures call restartClient, where ClientManager
 * replaces this client with a new one.
 */
package com.example.clienttest.clientfuture;

import com.example.clienttest.client.AFN03Object;
import com.example.clienttest.client.AFN04Object;
import com.example.clienttest.client.AFN05Object;
import com.example.clienttest.client.AFN07Object;
import com.example.clienttest.client.AFN08Object;
import com.example.clienttest.client.AFN09Object;
import com.example.clienttest.client.AFN13Object;
import com.example.clienttest.client.AFN14Object;
import com.example.clienttest.client.AFN15Object;
import com.example.clienttest.client.AFN17Object;
import com.example.clienttest.client.AFN19Object;
import com.example.clienttest.client.AFN20Object;
import com.example.clienttest.client.AFN21Object;
import com.example.clienttest.client.AFN22Object;
import com.example.clienttest.client.AFN23Object;
import com.example.clienttest.client.AFN25Object;
import com.example.clienttest.client.AFN26Object;
import com.example.clienttest.client.AFN27Object;
import com.example.clienttest.client.AFN28Object;
import com.example.clienttest.client.AFN29Object;
import com.example.clienttest.client.AbsBaseDataObject;
import com.example.clienttest.client.DataFrame3761Control;
import com.example.clienttest.client.ResultInfo;
import com.example.clienttest.client.ResultLoraWanClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.json.JSONObject;

import org.boost.library.common.entity.CryptographyUtil;

/**
 * Client处理类
 */
public class ClientHandleFuture implements Callable<Integer> {
	

	
	private String host; //服务器地址
	private int port;    //服务端口
	private Selector selector;    //NIO通道选择器
	private SocketChannel socketChannel; //通讯用的socket
	/**
	 * Read by the run loop and by the AFN 1/2 wait in sendMsg on other threads; stop clears it so
	 * both end within about one second.
	 */
	private volatile boolean started;  //是否在运行
	/**
	 * Work status, 101 while running. Handling errors set -105 or -107, call() sets -101 on exit,
	 * as does an AFN 1 or 2 send that gets no reply, and replies overwrite it with their result
	 * codes.
	 */
	private Integer status = 101; //后台处理的状态值，默认为101(执行中)
	/**
	 * Set once the connect completes, in doConnect or in handleInput; sendMsg writes only while it
	 * is true.
	 */
	private boolean isConnected = false;
	/**
	 * Static count of instances ever built; each constructor increments it and copies the new
	 * value into curIndex, so the first client gets 1.
	 */
	private static int i_total = 0;
	private int curIndex = 0 ;
	/**
	 * Set true by sendMsg after each write that carries an object, and false by the AFN 1/2 reply
	 * handlers; sendMsg enters its wait only while it is still true.
	 */
	private boolean openlock = true;
	private Timer heartTimer;
	/**
	 * Resend timer for AFN 0x10, created by sendMsg only when this is null; the 0x10 reply handler
	 * and the fourth tick cancel it and reset stopOverTimerIndex, which counts its ticks.
	 */
	private Timer stopOverTimer;
	private int stopOverTimerIndex = 0;
	private int seq = 0;
	/**
	 * Key passed to CryptographyUtil.encryptAES128 for the MoteEUI and Dbdz of an AFN 8 reply that
	 * matches no stored object.
	 */
	private String pkey = "YOUR_AES_KEY";
	private int randomType = 8;
	private static int recNm = 0;
	private static int afn07rec = 0;
	/**
	 * Request objects by lookup key, filled by sendMsg and read by handleInput and getWorkState. A
	 * second put with the same key replaces the older object, and no code in this class removes
	 * entries. Replies without a GUID look up the keys "restart" and "initdata" for AFN 1 and 2.
	 */
	private ConcurrentHashMap<String, AbsBaseDataObject> curTaskObjectMap = new ConcurrentHashMap<String,AbsBaseDataObject>();
	private static String lastStringBuffer;
	/** The start of a frame that the last read did not complete, put before the next read. */
	private byte[] restBytes = new byte[0];
	
	/**
	 * Prepares the channel but does not connect; run does. The heartbeat timer starts here, so
	 * heartbeats begin 3 s after construction whether or not the connection is up. Any IOException
	 * while opening ends the whole process.
	 */
	public ClientHandleFuture(String ip, int port) {
		i_total++;
		curIndex = i_total ;
		this.host = ip;
		this.port = port;
		try {
			selector = Selector.open();
			socketChannel = SocketChannel.open();
			// Must come before any register call, as a selector only accepts channels in
			// non-blocking mode.
			socketChannel.configureBlocking(false);
			socketChannel.socket().setKeepAlive(true);
			this.started = true;
			startHeart();
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	/**
	 * Clearing started lets run leave its loop after the current select returns and makes
	 * restartClient return at once. The heartbeat timer is cancelled here.
	 */
	public void stop() {
		started = false;
		try {
			if(socketChannel != null ) {
				socketChannel.close();
			}
			if(heartTimer != null ) {
				heartTimer.cancel();
			}
			socketChannel = null ;
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * 启用3分钟发送一次心跳的线程
	 */
	private void startHeart() {
		// Timer starts a non-daemon thread, so the process keeps running until the timer is
		// cancelled.
		heartTimer = new Timer();
		// First run after 3000 ms, then every 1000 * 60 * 3 = 180000 ms.
		heartTimer.schedule(new TimerTask(){
			@Override
			public void run() {
				ClientManager.sendHeart();
				System.out.println("heart_send");
			}
		}, 3000, 1000 * 60 * 3);	
	}
	
	/**
	 * Runs on the thread that called call and returns only once started is false.
	 */
	public void run() {
		try {
			doConnect();
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(1);
		}
		while (started) {
			try {
				// Returns at least once a second even without events, so a stop is noticed within
				// about one second.
				selector.select(1000);
				Set<SelectionKey> keys = selector.selectedKeys();
				Iterator<SelectionKey> it = keys.iterator();
				SelectionKey key = null;
				while (it.hasNext()) {
					key = it.next();
					// The selector never clears its selected-key set itself; without this removal
					// the same key would be handled again on the next pass.
					it.remove();
					try {	
						// Any exception thrown while handling a read, such as a missing JSON key
						// or a number that does not parse, drops the frames of that read that were
						// not yet handled and goes to the catch blocks below.
						handleInput(key);
					} catch(java.net.ConnectException e) {
						System.out.println("exception:" + e.getMessage());
						// The restart runs before the work status is set, so -107 is written to
						// this old instance after ClientManager has already replaced it.
						restartClient();
						
						this.setWorkState(-107);
						if (key != null) {
							key.cancel();
						}
					} catch(Exception e) {
						// The callback is told only for errors other than ConnectException.
						if(exceptionBack != null) {
							exceptionBack.onException();
						}
						this.setWorkState(-105);
						System.out.println("exception:" + e.getMessage());
						restartClient();
						if (key != null) {
							key.cancel();
						}
						
					}
					
				}

			} catch (Exception e) {
				
				// An error from select or the key set itself, outside handleInput, ends the whole
				// process.
				e.printStackTrace();
				System.exit(1);

			}
			
			

		}
		// Reached only after stop; the selector is closed once the loop ends.
		if (selector != null) {
			try {
				selector.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

	}
	private static int index = 0;
	
	/**
	 * 处理接收到的消息
	 * @param key
	 * @throws IOException
	 */
	private synchronized void handleInput(SelectionKey key) throws IOException {

		if (key.isValid()) {
			SocketChannel sc = (SocketChannel) key.channel();
			if (key.isConnectable()) {
					// With a non-blocking channel finishConnect returns false while the connect is
					// still pending; that case reports status 0 and ends the process.
					if (sc.finishConnect()) {
						isConnected = true;
						// Replaces the OP_CONNECT interest with OP_READ on the same key.
						sc.register(selector, SelectionKey.OP_READ);
						System.out.println("建立连接成功");
						if(ClientManager.getSocketConnectStatusListener() != null ) {
							ClientManager.getSocketConnectStatusListener().SocketConnectionStatusCallBack(1);
						}
						// 0 means connected but nothing written yet; doWrite sets 1 after a
						// complete write.
						socketInitStatue = 0;
					} else {
						if(ClientManager.getSocketConnectStatusListener() != null ) {
							ClientManager.getSocketConnectStatusListener().SocketConnectionStatusCallBack(0);
						}
						socketInitStatue = -1;
						System.exit(1);
						
					}

			}
			if (key.isAcceptable()) {
				System.out.println("isAcceptable");
			}
			if (key.isReadable()) {
				// One read takes at most 1024 bytes; a frame that does not fit is completed by the
				// next reads.
				ByteBuffer buffer = ByteBuffer.allocate(1024);
				int readBytes = sc.read(buffer);
				byte recafn = 0 ;
				if (readBytes > 0) {
					

					buffer.flip();
					// The kept tail of the previous read goes in front of the new bytes, so a
					// frame cut across two reads is parsed whole.
					byte[] bytes = new byte[restBytes.length + buffer.remaining()];
					System.arraycopy(restBytes, 0, bytes, 0, restBytes.length);
					buffer.get(bytes, restBytes.length, buffer.remaining());
					// Cleared so only a tail saved by this pass survives to the next read.
					restBytes = new byte[0];
					System.out.println("rec:" + new String(bytes, "UTF-8"));
					
					ArrayList<JSONObject> list = new ArrayList<JSONObject>();

					// 按帧头0xa7和长度字段拆分一次读到的多帧数据
					boolean mulResult = true;
					byte[] tempByte = null;
					while (mulResult) {
						// Fewer than 4 bytes cannot hold the header and length, so they are kept
						// for the next read without checking the header.
						if (bytes.length < 4) {
							restBytes = bytes;
							mulResult = false;
							break;
						}
						byte header = bytes[0];
						// Frame layout: byte 0 is the 0xa7 header, and bytes 1 and 2 give the
						// length, with byte 2 weighted by 256. The JSON text starts at byte 4. For
						// bytes[1] = 0x10 and bytes[2] = 0x01 the length is 1 * 256 + 16 = 272, so
						// the frame needs at least 275 bytes and the next frame begins at offset
						// 275.
						int lenData = (bytes[2] & 0xff) * 256 + (bytes[1] & 0xff);
						int tempLen = bytes.length;
						// A frame is parsed only when the header matches and the whole declared
						// length lies inside the bytes read. A frame not yet complete is kept for
						// the next read; other bytes are dropped.
						if(header == (byte) DataFrame3761Control.Header && lenData > 0 && tempLen >= lenData + 3)
							{
									try
									{
										// The JSON is taken from bytes 4 through lenData + 2, the
										// frame's last byte; for lenData 272 that is bytes 4 to
										// 274.
										byte[] retByte = new byte[lenData];
										System.arraycopy(bytes, 4, retByte, 0,
												lenData - 1);
										String objStr = new String(retByte, "UTF-8"); // 收到的JSON内容
										list.add(JSONObject.fromObject(objStr));
										// When nothing follows this frame, splitting stops.
										// Otherwise the rest is shifted to the front and the loop
										// parses it as the next frame, or keeps it for the next
										// read.
										if (bytes.length
												- (lenData + 3) == 0) {
											mulResult = false;
										} else {
											// Copies the whole buffer first, then keeps only the
											// part after this frame; for a 300-byte read with
											// lenData 272 the next pass sees 25 bytes.
											tempByte = new byte[bytes.length];
											System.arraycopy(bytes, 0, tempByte, 0,
													bytes.length);
											bytes = new byte[tempByte.length
													- (lenData + 3)];
											System.arraycopy(tempByte, lenData + 3,
													bytes, 0, bytes.length);
										}
									} catch (Exception e) {
										// A frame whose JSON does not parse stops splitting; the
										// bytes after it are dropped, and frames already parsed
										// into list are still handled.
										e.printStackTrace();
										mulResult = false;
									}

							} 
						else {
							// A matching header with an incomplete body is kept; bytes with any
							// other header are dropped, and the next read starts afresh.
							if (header == (byte) DataFrame3761Control.Header && lenData > 0) {
								restBytes = bytes;
							}
							mulResult = false;
						}
					}
					// Frames are handled in the order they arrived in this read.
					for (JSONObject JsonObj : list) {
						recafn = 0;
						int afn = Integer.parseInt(JsonObj.getString("Afn"));
					
						String guid = null ;
						if(JsonObj.containsKey("QueueGUID"))
						guid = JsonObj.getString("QueueGUID");
						 AbsBaseDataObject afnBaseObject = null ;
						// Replies with a QueueGUID find their request object by key; the key form
						// depends on the reply's Afn.
						if(guid != null && !guid.equals("")) {
							// Ports 1 to 32 look up GUID plus Dbdz, the key sendMsg stored for AFN
							// 4; any other port sets case 4 with no object, and that case stops at
							// its null check.
							if(afn == 4 ) {
								int retPort = Integer.parseInt(JsonObj.getString("Port"));
							 if(retPort == 32) {
								 afnBaseObject = curTaskObjectMap.get(guid + JsonObj.getString("Dbdz"));
							 } else  if(retPort <= 32 && retPort > 0 ) {
								 afnBaseObject = curTaskObjectMap.get(guid + JsonObj.getString("Dbdz"));
							 } else {
								 recafn = (byte) afn;
							 }
							} else if(afn == 8) {
								int retPort = Integer.parseInt(JsonObj.getString("Port"));
								String ret= "";
								if(retPort == 32){
									ret = "87";
									 afnBaseObject = curTaskObjectMap.get(guid + ret);
									
								}else if(retPort < 32 && retPort > 0){
									ret= "84";
									 afnBaseObject = curTaskObjectMap.get(guid + ret);
								}else {
									recafn = (byte) afn;
								}
								
							}  else {
								 afnBaseObject = curTaskObjectMap.get(guid);
							}
							// The case is chosen by the stored request's Afn rather than the
							// reply's; when no object matched, recafn stays 0 here for all but the
							// AFN 4/8 port cases above and the 19/20 overrides below.
							if(afnBaseObject != null ) {
								recafn = (byte) Integer.parseInt(afnBaseObject.getAfn());
							}
							// AFN 19 and 20 replies are always handled by their own cases, and
							// those cases build a new object when no request matched.
							if(Integer.parseInt(JsonObj.getString("Afn"))  == 20) {
								recafn = 20;
							}
							if(Integer.parseInt(JsonObj.getString("Afn")) == 19 ) {
								recafn = 19;
							}
						} else {
								
							// Without a GUID, ResultAfn picks the case, except for AFN 13, which
							// is routed by its own Afn; only cases 1 and 2 then get a stored
							// object.
							if(afn != 13) {
								recafn = (byte) Integer.parseInt(JsonObj.getString("ResultAfn"));
							}else {
								recafn =  (byte) Integer.parseInt(JsonObj.getString("Afn"));
							}
							if(recafn == 1 ) {
								afnBaseObject = curTaskObjectMap.get("restart");
							} else if ( recafn == 2 ) {
								afnBaseObject = curTaskObjectMap.get("initdata");
							}
						}
						// recafn is reset for each frame, so a frame whose routing sets no case is
						// handled by none.
						switch (recafn) {
						// ResultCode becomes both the client's work status and the stored object's
						// status.
						case 0x01:
							setWorkState(Integer.parseInt(JsonObj.getString("ResultCode")));
							if(afnBaseObject != null)
							afnBaseObject.setStatus(Integer.parseInt(JsonObj.getString("ResultCode")));
							// socketInitStatue is 1 only after a complete write, so the waiting
							// sender is released only when the last send went out.
							if(socketInitStatue == 1) {
							// Also covers a sender that has not yet reached its wait: sendMsg
							// skips the wait when openlock is false.
							openlock = false; 
							synchronized(this) {
								System.out.println("notify_ready");
								afnbaseLock = false ;
								// handleInput already holds this monitor, so the inner
								// synchronized block just re-enters it; notifyAll wakes the
								// sendMsg loop, which sees afnbaseLock false.
								this.notifyAll();
								System.out.println("notify_start");
							}
							}
							break;
						case 0x02:
							setWorkState(Integer.parseInt(JsonObj.getString("ResultCode")));
							if(afnBaseObject != null)
							afnBaseObject.setStatus(Integer.parseInt(JsonObj.getString("ResultCode")));
							if(socketInitStatue == 1) {
							openlock = false; 
							synchronized(this) {
								System.out.println("notify_ready");
								afnbaseLock = false ;
								this.notifyAll();
								System.out.println("notify_start");
							}
							}
							break;
						// AFN 3 requests are sent in packages; each reply advances cnt by
						// pakageNodeTotal. With total 100 and pakageNodeTotal 30, the fourth reply
						// makes cnt 120 and the task completes. A ResultCode other than 1 sets cnt
						// to total, ending it at once.
						case 0x03:
							if (afnBaseObject != null) {
								AFN03Object afn03Object = (AFN03Object) afnBaseObject;
								ResultInfo resultInfo = ClientManager.getResultInfo(afn03Object.getQueueGuid());
								afn03Object.cnt += afn03Object.pakageNodeTotal;

								if (Integer.parseInt(JsonObj.getString("ResultCode")) != 1) {
									afn03Object.cnt = afn03Object.total;
								}

								// A stopped task is marked -108 and nothing more is sent;
								// otherwise a finished task sends its chained object or is marked
								// 1, and an unfinished one sends the same object again for the
								// next package.
								if (resultInfo.isStop()) {
									afn03Object.setStatus(-108);
								} else if (afn03Object.cnt >= afn03Object.total) {
									if (afn03Object.isNextObj()) {
										ClientManager.sendAFN03Obect(afn03Object.getNextObject());
									} else {
										afn03Object.setStatus(1);
									}
								} else {
									ClientManager.sendAFN03Obect(afn03Object);
								}
							}
							break;
						case 0x04:
							AFN04Object afn04Object = null;
							int port = 0;
							int sendMode = -1;
							if (afnBaseObject != null) {
								afn04Object = (AFN04Object) afnBaseObject;
								port = Integer.parseInt(afn04Object.getPort());
								sendMode = afn04Object.getSendMode();
								afn04Object.setData(JsonObj.getString("Data"));
								afn04Object.setTime(JsonObj.getString("Time"));
							}
							// A reply that matches no stored object, or whose GroupGUID differs
							// from the stored object's, ends handling here. Data and Time have
							// already been copied by then.
							if(afn04Object == null || !afn04Object.getGroupGuid().equals(JsonObj.getString("GroupGUID")) ){
								break;
							}
							// Port 32 with send mode 0 takes this branch; port 32 with send mode 1
							// goes to the second branch below.
							if (port == 32 && sendMode == 0) {
								if(JsonObj.containsKey("WaitTime")) {
									afn04Object.setWaitTime(JsonObj.getString("WaitTime"));
									System.out.println("OvER TIME " +afn04Object.getWaitTime());
								}
								int status07 = Integer.parseInt(JsonObj.getString("State"));
								setWorkState(status07);
								if (afnBaseObject != null) {
									afn04Object.setDistatus(status07);
									// Each reply's State is recorded; once DIRec reaches DITotal
									// the object's status is the first recorded value other than
									// 1, or 1 when all are 1. For States 1, -3, 1 the status is
									// -3.
									afn04Object.addAfn04Status(status07);
						
									ResultInfo resultInfo = ClientManager.getResultInfo(afn04Object.getQueueGuid());

									if (resultInfo != null) {
										if (!resultInfo.isStop()) {
											resultInfo.setStartTime(System.currentTimeMillis());
									
											// Shortens the ResultInfo time limit by 10 for every
											// reply, e.g. 60 becomes "50".
											resultInfo.setOverTime(resultInfo.getOverTime() - 10 + "");
											afn04Object.DIRec++;
											if(afn04Object.DIRec >= afn04Object.DITotal ) {
											afn04Object.setStatus(1);
											for(Integer status:afn04Object.getAf04Status()) {
												
												if(status != 1 ) {
													afn04Object.setStatus(status);
													break;
												}
											}
											}
											// The ResultInfo counters change once, when the last
											// expected reply arrives, and not when the ResultInfo
											// private status is 1.
											if (resultInfo != null && afn04Object.DIRec >= afn04Object.DITotal && resultInfo.getPrivateStatus() != 1) {
									
												resultInfo.notRecNum--;
												resultInfo.dealNum++;
												if (afn04Object.getStatus() == 1) {
													resultInfo.successfulNum++;
												} else {
													resultInfo.failNum++;
													resultInfo.addFailAFN07MeterList(afn04Object);
												}
												// Keeps notRecNum from going below zero when more
												// replies arrive than were counted.
												if(resultInfo.notRecNum < 0 ) {
													resultInfo.notRecNum = 0;
												}
											
											}
										}
									}
									if (resultInfo != null) {
										if (!resultInfo.isStop()) {
											System.out.println(resultInfo.GUID + ">>>>>>>total07:" + resultInfo.total);
											System.out.println("seccucess07:" + resultInfo.successfulNum);
											System.out.println("fail07:" + resultInfo.failNum);
											System.out.println("notSendNum07:" + resultInfo.notSendNum);
											System.out.println("notRecNum07:" + resultInfo.notRecNum);
											System.out.println("status07:" + resultInfo.getPrivateStatus() + " send number :"+indexSend);
											System.out.println("failslistsize04:" + resultInfo.getFailMeterList().size());
										} else {
											resultInfo.setStatus(-108);
										}
									}
									// A State of -7 is written to the ResultInfo after the stop
									// check, so -7 replaces -108 too.
									if(status07 == -7 && resultInfo != null) {
										resultInfo.setStatus(-7);
									} 

									if (ClientManager.getMulDataBackListener() != null) {
										ClientManager.getMulDataBackListener().onDataBack(ClientManager.getResultInfo(afn04Object.getQueueGuid()));
									}
									if (ClientManager.getAFN04Listener() != null) {
										ClientManager.getAFN04Listener().onDataBack(afn04Object,
												ClientManager.getResultInfo(afn04Object.getQueueGuid()));
									}
									
								}
							} else if ((port < 32 && port > 0) || sendMode == 1) {
								
								if (afnBaseObject != null) {
									afn04Object.DIIndex++;
									afn04Object.setWaitTime("");
									afn04Object.addAfn04Status(Integer.parseInt(JsonObj.getString("State")));
									if (afn04Object.DIIndex >= afn04Object.DITotal) {
										int len = afn04Object.getAf04Status().size();
										afn04Object.setStatus(1);
										for(int i = 0 ; i < len ;i++) {
											if(afn04Object.getAf04Status().get(i) != 1 ) {
												afn04Object.setStatus(afn04Object.getAf04Status().get(i));
												break;
											}
										}
										ResultInfo resultInfo = ClientManager
												.getResultInfo(afn04Object.getQueueGuid());
										if (resultInfo != null ) {
											if (!resultInfo.isStop()) {
												resultInfo.setStartTime(System.currentTimeMillis());
												
												if (resultInfo != null) {
													resultInfo.notRecNum--;
													resultInfo.dealNum++;
													// The success and fail counters follow this last
													// reply's State, while the object's status is
													// computed from all recorded States.
													if (Integer.parseInt(JsonObj.getString("State")) == 1) {
														resultInfo.successfulNum++;
													} else {
														resultInfo.failNum++;
														resultInfo.addFailAFN04MeterList(afn04Object);
													}

												
													System.out.println("total04:" + resultInfo.total);
													System.out.println("seccucess04:" + resultInfo.successfulNum);
													System.out.println("fail04:" + resultInfo.failNum);
													System.out.println("notSendNum04:" + resultInfo.notSendNum);
													System.out.println("notRecNum04:" + resultInfo.notRecNum);
													System.out.println("status04:" + resultInfo.getPrivateStatus());
													System.out.println("failslistsize04:" + resultInfo.getFailMeterList().size());
												}
											}
										}
										if (resultInfo != null ) {
											if (!resultInfo.isStop()) {
												resultInfo.setStatus(Integer.parseInt(JsonObj.getString("State")));
												// The chained object is sent only when the task is
												// complete and not stopped.
												if (afn04Object.isNextObj()) {
													ClientManager.sendAFN04Msg(afn04Object.getNextObject());
												}
											} else {
												resultInfo.setStatus(-108);
											}
										}
									} else {
										ClientManager.sendAFN04Msg(afn04Object);
									}
									if (ClientManager.getMulDataBackListener() != null) {
										ClientManager.getMulDataBackListener()
												.onDataBack(ClientManager.getResultInfo(afn04Object.getQueueGuid()));
									}
									if (ClientManager.getAFN04Listener() != null) {
										ClientManager.getAFN04Listener().onDataBack(afn04Object,
												ClientManager.getResultInfo(afn04Object.getQueueGuid()));
									}
								}
								
								
							}
							break;
						case 0x05:
							// The object's status is set only while an AFN 5 listener is
							// registered.
							if (ClientManager.getAFN05Listener() != null) {
								if (afnBaseObject != null) {
									AFN05Object afn05Object = (AFN05Object) afnBaseObject;
									afn05Object.setStatus(Integer.parseInt(JsonObj.getString("ResultCode")));
									ClientManager.getAFN05Listener().onDataBack(afn05Object);
								}
							}
							setWorkState(Integer.parseInt(JsonObj.getString("ResultCode")));
							break;
						case 0x06:
							setWorkState(Integer.parseInt(JsonObj.getString("ResultCode")));
							// Any AFN 6 result other than 1 makes ClientManager replace this
							// client.
							if (this.status != 1) {
								restartClient();
							}
							break;
						case 0x07:
							AFN07Object afn07Object = null;
							if (afnBaseObject != null) {
								afn07Object = (AFN07Object) afnBaseObject;
								afn07Object.setStatus(Integer.parseInt(JsonObj.getString("ResultCode")));
								int flag = Integer.parseInt(afn07Object.getFlag());
								// Heartbeat is copied only for objects whose flag is 0; the
								// listener may receive null when no object matched.
								if (flag == 0) {
									afn07Object.setHeartbeat(JsonObj.getString("Heartbeat"));
								}
							}
							if (ClientManager.getAFN07Listener() != null) {
								ClientManager.getAFN07Listener().onDataBack(afn07Object);
							}
							break;
						case 0x08:
							AFN08Object afn08Object = null;
							int port_08 = 0;
							if (afnBaseObject != null) {
								afn08Object = (AFN08Object) afnBaseObject;
								port_08 = Integer.parseInt(afn08Object.getPort());
								afn08Object.setState(JsonObj.getString("State"));
								afn08Object.setTime(JsonObj.getString("Time"));
							} else {

								// An unrequested AFN 8 reply becomes a new object whose MoteEUI
								// and Dbdz are encrypted with pkey, with the plain Dbdz kept as
								// NoPwdDz; its port stays 0, so only the last branch's listener
								// call applies.
								afn08Object = new AFN08Object(JsonObj.getString("QueueGUID"),
										JsonObj.getString("JzqAddr"));
								afn08Object.setState(JsonObj.getString("State"));
								afn08Object.setTime(JsonObj.getString("Time"));
								afn08Object.setMoteEUI(CryptographyUtil.encryptAES128(pkey,
										JsonObj.getString("MoteEUI")));
								afn08Object.setDbdz(
										CryptographyUtil.encryptAES128(pkey, JsonObj.getString("Dbdz")));
								afn08Object.setNoPwdDz(JsonObj.getString("Dbdz"));
								afn08Object.setOpType(JsonObj.getString("OpType"));
							}

							// Port 32 counts a single reply per object, like AFN 4's port 32 path
							// but without per-item statuses.
							if (port_08 == 32) {

								if(JsonObj.containsKey("WaitTime")) {
									afn08Object.setWaitTime(JsonObj.getString("WaitTime"));
								}
								int status08 = Integer.parseInt(JsonObj.getString("State"));
								setWorkState(status08);
								if (afnBaseObject != null) {
									afn08Object.setStatus(status08);
								ResultInfo resultInfo = ClientManager
											.getResultInfo(afn08Object.getQueueGuid());

									if (resultInfo != null && !resultInfo.isStop()) {
										resultInfo.setStartTime(System.currentTimeMillis());
										resultInfo.setOverTime(resultInfo.getOverTime() - 10 + "");
										
										if (resultInfo != null ) {
											resultInfo.notRecNum--;
											resultInfo.dealNum++;
											if (status08 == 1) {
												resultInfo.successfulNum++;
											} else {
												resultInfo.failNum++;
												resultInfo.addFailAFN08List(afn08Object);
											}
											if(resultInfo.notRecNum < 0 ) {
												resultInfo.notRecNum = 0;
											}
										}
									}
									if (resultInfo != null ) {
										if (!resultInfo.isStop()) {
											System.out.println("total08_7:" + resultInfo.total);

											System.out.println("seccucess08_7:" + resultInfo.successfulNum);

											System.out.println("fail08_7:" + resultInfo.failNum);

											System.out.println("notSendNum08_7:" + resultInfo.notSendNum);

											System.out.println("notRecNum08_7:" + resultInfo.notRecNum);

											System.out.println("status08_7:" + resultInfo.getPrivateStatus());

											System.out.println(
													"failslistsize08_7:" + resultInfo.getFailAFN08List().size());
										} else {
											resultInfo.setStatus(-108);
										}
									}
									if(status08 == -7 && resultInfo != null) {
										resultInfo.setStatus(-7);
									} 
									if (ClientManager.getAFN08Listener() != null) {
										ClientManager.getAFN08Listener().onDataBack(afn08Object,
												ClientManager.getResultInfo(afn08Object.getQueueGuid()));
									}

									if (ClientManager.getMulDataBackListener() != null) {
										ClientManager.getMulDataBackListener().onDataBack(ClientManager
												.getResultInfo(afn08Object.getQueueGuid()));
									}
									
								}
							} else if (port_08 < 32 && port_08 > 0) {
				
								if (afnBaseObject != null) {
									afn08Object.setWaitTime("");
									afn08Object.setStatus(Integer.parseInt(JsonObj.getString("State")));
									
									ResultInfo resultInfo = ClientManager
											.getResultInfo(afn08Object.getQueueGuid());
									if (resultInfo != null) {
										if (!resultInfo.isStop()) {
											resultInfo.setStartTime(System.currentTimeMillis());
											if (resultInfo != null) {
												resultInfo.notRecNum--;
												resultInfo.dealNum++;
												if (Integer.parseInt(JsonObj.getString("State")) == 1) {
													resultInfo.successfulNum++;
												} else {
													resultInfo.failNum++;
													resultInfo.addFailAFN08List(afn08Object);
												}

											
												System.out.println("total08:" + resultInfo.total);
												System.out.println("seccucess08:" + resultInfo.successfulNum);
												System.out.println("fail08:" + resultInfo.failNum);
												System.out.println("notSendNum08:" + resultInfo.notSendNum);
												System.out.println("notRecNum08:" + resultInfo.notRecNum);
												System.out.println("status08:" + resultInfo.getPrivateStatus());
												System.out.println("failslistsize08:" + resultInfo.getFailAFN08List().size());
											}
										}
									}
									if (resultInfo != null ) {
										if (!resultInfo.isStop()) {
											resultInfo.setStatus(Integer.parseInt(JsonObj.getString("State")));
											if (afn08Object.isNextObj()) {
												ClientManager.sendAFN08Msg(afn08Object.getNextObject());
											}
										} else {
											resultInfo.setStatus(-108);
										}
									}
									if (ClientManager.getAFN08Listener() != null) {
										ClientManager.getAFN08Listener().onDataBack(afn08Object,
												ClientManager.getResultInfo(afn08Object.getQueueGuid()));
									}
									if (ClientManager.getMulDataBackListener() != null) {
										ClientManager.getMulDataBackListener().onDataBack(ClientManager
												.getResultInfo(afn08Object.getQueueGuid()));
									}
								}
								
							



							}else{
						
							
								if (ClientManager.getAFN08Listener() != null) {
									ClientManager.getAFN08Listener().onDataBack(afn08Object,ClientManager.getResultInfo(afn08Object.getQueueGuid()));
								}
								
							}

							break;
						case 0x09:
							AFN09Object afn09Object = null;

							// State becomes the work status even when no object matched; Time is
							// copied only on State 1.
							int status09 = Integer.parseInt(JsonObj.getString("State"));
							setWorkState(status09);
							if (afnBaseObject != null) {
								afnBaseObject.setStatus(status09);
								afn09Object = (AFN09Object) afnBaseObject;
								if (status09 == 1) {
									afn09Object.setTime(JsonObj.getString("Time"));
								}
								if(JsonObj.containsKey("WaitTime")) {
									afn09Object.setWaitTime(JsonObj.getString("WaitTime"));
								}
							}

							if (ClientManager.getAFN09Listener() != null) {
								ClientManager.getAFN09Listener().onDataBack(afn09Object);
							}
							break;
						case 0x0A:
							if (afnBaseObject != null) {
								afnBaseObject.setStatus(Integer.parseInt(JsonObj.getString("State")));
								// Marks the task under the reply's QueueGUID as stopped, so later
								// replies for it set -108 instead of counting.
								ResultInfo resultInfo = ClientManager.getResultInfo(JsonObj.getString("QueueGUID"));
								if(resultInfo != null ) {
									resultInfo.setStop(true);
								}
							}
							break;
						case 0x0B:
							if (afnBaseObject != null) {
								afnBaseObject.setStatus(Integer.parseInt(JsonObj.getString("State")));
							}
							break;
						case 0x0C:
							int status12 = Integer.parseInt(JsonObj.getString("State"));
							
							if (afnBaseObject != null) {
								afnBaseObject.setStatus(status12);
								// The clock result is looked up by the reply's QueueGUID and
								// updated only when it exists.
								ResultLoraWanClock resultClock = ClientManager.getResultLoraWanClockStatus(JsonObj.getString("QueueGUID"));
								if(resultClock !=  null)
								{
									resultClock.setState(status12);
									resultClock.setClock(JsonObj.getString("Clock"));
								}
							}
							break;
						case 0x0D:
							AFN13Object afn13object = null ;
							// isAcSend is false only when a stored request matched the reply's
							// GUID; the AFN13Object is always built anew from the reply.
							boolean isAcSend = true ;
							if(afnBaseObject != null) {
								isAcSend = false ;
							}
							afn13object = new AFN13Object(JsonObj.getString("Afn"), JsonObj.getString("JzqAddr"), JsonObj.getString("Seq"),
									JsonObj.getString("MoteEUI"), JsonObj.getString("DevNo"), JsonObj.getString("DevType"),
									JsonObj.getString("DevData"), JsonObj.getString("DataTime"),isAcSend);						
							
							if (ClientManager.getAFN13Listener() != null) {
								ClientManager.getAFN13Listener().onDataBack(afn13object);
							}
							break;
						case 0x0E: // AFN0E
							AFN14Object afn14Object = null;
							if (afnBaseObject != null) {
								afn14Object = (AFN14Object) afnBaseObject;
								afn14Object.setJld(JsonObj.getString("Jld"));
								afn14Object.setCld(JsonObj.getString("Cld"));
								afn14Object.setBaudrate(JsonObj.getString("Baudrate"));
								afn14Object.setPort(JsonObj.getString("Port"));
								afn14Object.setGy(JsonObj.getString("Gy"));
								afn14Object.setDbdz(JsonObj.getString("Dbdz"));
								afn14Object.setFlnum(JsonObj.getString("flNum"));
								afn14Object.setCjq(JsonObj.getString("Cjq"));
								afn14Object.setStatus(Integer.parseInt(JsonObj.getString("State")));
							}
							
							if (ClientManager.getAFN14Listener() != null) {
								ClientManager.getAFN14Listener().onDataBack(afn14Object);
							}
							break;
						case 0x0F:
							AFN15Object afn15Object = null;
							String msg = "";
							if (afnBaseObject != null) {
								afn15Object = (AFN15Object) afnBaseObject;
								afn15Object.setAppEUI(JsonObj.getString("AppEUI"));
								afn15Object.setCNo(JsonObj.getString("CNo"));
								afn15Object.setData(JsonObj.getString("Data"));
								afn15Object.setTime(JsonObj.getString("Time"));
								afn15Object.setMeterReadedTotal(Integer.parseInt(JsonObj.getString("MeterReadedTotal")));
								afn15Object.setMeterTotal(Integer.parseInt(JsonObj.getString("MeterTotal")));
								// Msg is a numeric code, stored as the status and mapped to text
								// below; a code not listed leaves msg empty.
								afn15Object.setStatus(Integer.parseInt(JsonObj.getString("Msg")));
								
								if(JsonObj.getString("Msg").equals("1")) {
									msg = "广播发送成功";
								} else if (JsonObj.getString("Msg").equals("0")){
									msg = "广播忙,稍后再试";
								} else if (JsonObj.getString("Msg").equals("2")){
									msg = "广播任务结束";
								} else if (JsonObj.getString("Msg").equals("-1")){
									msg = "其他错误";
								} else if (JsonObj.getString("Msg").equals("101")){
									msg = "广播正在执行中";
								}
								
								
								
								afn15Object.setMsg(msg);
							}

							if (ClientManager.getAFN15Listener() != null) {
								ClientManager.getAFN15Listener().onDataBack(afn15Object);
							}
							break;
						// A reply to AFN 0x10 stops the resend timer that sendMsg started.
						case 0x10:
							if (stopOverTimer != null) {
								stopOverTimer.cancel();
							}
							stopOverTimer = null ;
							stopOverTimerIndex = 0 ;
							break;
						case 0x11:
							AFN17Object afn17Object = null;
							if (afnBaseObject != null) {
								afn17Object = (AFN17Object) afnBaseObject;
								afn17Object.setStatus(Integer.parseInt(JsonObj.getString("State")));
								afn17Object.setMsg(JsonObj.getString("Msg"));
							}

							if (ClientManager.getAFN17Listener() != null) {
								ClientManager.getAFN17Listener().onDataBack(afn17Object);
							}
							break;

						case 19:
							AFN19Object afn19Object = null;
							if (afnBaseObject != null) {
								afn19Object = (AFN19Object) afnBaseObject;
							} else {
								// OpenId defaults to empty and OpenMeans to "0" when the reply
								// omits them; MeasureMode and the other fields must be present.
								String openId = "";
								String openMean = "0" ;
								if(JsonObj.containsKey("OpenId"))
								openId = JsonObj.getString("OpenId");
								if(JsonObj.containsKey("OpenMeans"))
								openMean = JsonObj.getString("OpenMeans");
								afn19Object = new AFN19Object(JsonObj.getString("QueueGUID"), "19",JsonObj.getString("JzqAddr"), 
										JsonObj.getString("AppEUI"), JsonObj.getString("MoteEUI"), 
										"0", JsonObj.getString("Port"),JsonObj.getString("PowerState"),
										"", openId, JsonObj.getString("PriceId"),
										"", JsonObj.getString("WorkMode"), Integer.parseInt(openMean), Integer.parseInt(JsonObj.getString("MeasureMode")), "");
							}
							// DeductMoney is stored as the refund amount, whether or not a stored
							// request matched.
							afn19Object.setRefundMoney(Float.parseFloat(JsonObj.getString("DeductMoney")));
							afn19Object.setStatus(Integer.parseInt(JsonObj.getString("State")));
							afn19Object.setTime(JsonObj.getString("Time"));
							afn19Object.setPowerState(JsonObj.getString("PowerState"));
							afn19Object.setChargingGuid(JsonObj.getString("ChargingGuid"));
							if(JsonObj.containsKey("IsSendSMS")) {
								afn19Object.setIsSendSMS(JsonObj.getBoolean("IsSendSMS"));
							}
							if (ClientManager.getAFN19Listener() != null) {
								ClientManager.getAFN19Listener().onDataBack(afn19Object);
							}
							break;
							
						case 20:
							AFN20Object afn20Object = null;
							if (afnBaseObject != null) {
								// Without a matching request, the object is built from the reply,
								// with its last two constructor values empty.
								afn20Object = (AFN20Object) afnBaseObject;
							} else {
								afn20Object = new AFN20Object(JsonObj.getString("QueueGUID"), JsonObj.getString("Afn"),
										JsonObj.getString("JzqAddr"), JsonObj.getString("AppEUI"),
										JsonObj.getString("MoteEUI"), JsonObj.getString("Port"), "", "");
							}
							System.out.println(afn20Object.getMoteEUI());
							afn20Object.setPowerState(JsonObj.getString("PowerState"));
							afn20Object.setCurrent(JsonObj.getString("Current"));
							afn20Object.setVoltage(JsonObj.getString("Voltage"));
							afn20Object.setCurPower(JsonObj.getString("CurPower"));
							afn20Object.setDevTemperature(Integer.parseInt(JsonObj.getString("DevTemperature")));
							afn20Object.setOverChargingPower(JsonObj.getString("OverChargingPower"));
							afn20Object.setCumulativePower(JsonObj.getString("CumulativePower"));
							afn20Object.setCumulativeTime(JsonObj.getString("CumulativeTime"));
							afn20Object.setAlarm(JsonObj.getString("Alarm"));
							afn20Object.setTimeRemain(JsonObj.getString("TimeRemain"));
							afn20Object.setPercent(JsonObj.getString("Percent"));
							afn20Object.setStatus(Integer.parseInt(JsonObj.getString("State")));
							afn20Object.setTime(JsonObj.getString("Time"));
							afn20Object.setChargingGuid(JsonObj.getString("ChargingGuid"));
							afn20Object.setUpChargingLevel(JsonObj.getBoolean("UpChargingLevel"));
							if (ClientManager.getAFN20Listener() != null) {
								ClientManager.getAFN20Listener().onDataBack(afn20Object);
							}
							break;
							
						case 0x15:
							AFN21Object afn21Object = null;
							if (afnBaseObject != null) {
								afn21Object = (AFN21Object) afnBaseObject;
								afn21Object.setStatus(Integer.parseInt(JsonObj.getString("State")));
							}
							if (ClientManager.getAFN21Listener() != null) {
								ClientManager.getAFN21Listener().onDataBack(afn21Object);
							}
							break;
							
						case 0x16:
							AFN22Object afn22Object = null;
							if (afnBaseObject != null) {
								afn22Object = (AFN22Object) afnBaseObject;
								afn22Object.setStatus(Integer.parseInt(JsonObj.getString("State")));
								afn22Object.setOverCurrent(JsonObj.getString("OverCurrent"));
								afn22Object.setOverVoltage(JsonObj.getString("OverVoltage"));
								afn22Object.setUnderVoltage(JsonObj.getString("UnderVoltage"));
								afn22Object.setFullCurrent(JsonObj.getString("FullCurrent"));
								afn22Object.setFullTime(JsonObj.getString("FullTime"));
							}
							if (ClientManager.getAFN22Listener() != null) {
								ClientManager.getAFN22Listener().onDataBack(afn22Object);
							}
							break;
							
						case 0x17:
							AFN23Object afn23Object = null;
							if (afnBaseObject != null) {
								afn23Object = (AFN23Object) afnBaseObject;
								afn23Object.setStatus(Integer.parseInt(JsonObj.getString("State")));
								afn23Object.setHeart(JsonObj.getString("Heart"));
							}
							if (ClientManager.getAFN23Listener() != null) {
								ClientManager.getAFN23Listener().onDataBack(afn23Object);
							}
							break;
							
						case 0x19:
							AFN25Object afn25Object = null;
							if (afnBaseObject != null) {
								afn25Object = (AFN25Object) afnBaseObject;
								afn25Object.setStatus(Integer.parseInt(JsonObj.getString("State")));
							}
							if (ClientManager.getAFN25Listener() != null) {
								ClientManager.getAFN25Listener().onDataBack(afn25Object);
							}
							break;
							
						case 0x1A:
							AFN26Object afn26Object = null;
							if (afnBaseObject != null) {
								afn26Object = (AFN26Object) afnBaseObject;
								afn26Object.setStatus(Integer.parseInt(JsonObj.getString("State")));
								// Exist is read as a JSON boolean, so a missing or non-boolean
								// value throws into run's catch.
								afn26Object.setExist(JsonObj.getBoolean("Exist"));
							}
							if (ClientManager.getAFN26Listener() != null) {
								ClientManager.getAFN26Listener().onDataBack(afn26Object);
							}
							break;
						case 0x1B:
							AFN27Object afn27Object = null;
							if (afnBaseObject != null) {
								afn27Object = (AFN27Object) afnBaseObject;
								afn27Object.setStatus(Integer.parseInt(JsonObj.getString("State")));
							}
							if (ClientManager.getAFN27Listener() != null) {
								ClientManager.getAFN27Listener().onDataBack(afn27Object);
							}
							break;

						case 0x1C:
							// AFN 28 and 29 replies always build a new object from the reply and
							// never use a stored request.
							AFN28Object afn28Object = new AFN28Object();
							afn28Object.setDevNo(JsonObj.getString("DevNo"));
							afn28Object.setEvent(Integer.parseInt(JsonObj.getString("Event")));
							afn28Object.setDateTime(JsonObj.getString("DateTime"));

							if (ClientManager.getAFN28Listener() != null) {
								ClientManager.getAFN28Listener().onDataBack(afn28Object);
							}
							break;
							
						case 0x1D :
						AFN29Object afn29Object = new AFN29Object(); 
						afn29Object.setComm_no(JsonObj.getString("Commno"));
	    				afn29Object.setRssi(JsonObj.getString("Rssi"));
	    				afn29Object.setSnr(JsonObj.getString("Snr"));
	    				afn29Object.setData_type(Integer.parseInt(JsonObj.getString("DataType")));
	    				afn29Object.setCreate_time(JsonObj.getString("CreateTime"));

							if (ClientManager.getAFN29Listener() != null) {
								ClientManager.getAFN29Listener().onDataBack(afn29Object);
							}
							break;
						}
					}

					buffer.clear();
				}
				// A negative count means the peer closed its side. Cancelling the key stops the
				// selector reporting this channel, and the client is closed and made anew.
				if (readBytes < 0) {
					key.cancel();
					restartClient();

				}

			}
		}

	}

	/**
	 * Copies the bytes into a new buffer of exactly their length, then writes only when the
	 * channel reports connected.
	 */
	private void doWrite(SocketChannel channel, byte[] bytes) {
		try {
			ByteBuffer writeBuffer = ByteBuffer.allocate(bytes.length);
			writeBuffer.put(bytes);
			writeBuffer.flip();
			if(channel.isConnected()) {
			// A non-blocking write may take only part of the bytes.
			while (writeBuffer.hasRemaining()) {
				channel.write(writeBuffer);
			}
			// 1 marks a complete write; the AFN 1/2 wait in sendMsg and the release in the reply
			// handlers depend on it.
			socketInitStatue = 1;
			} else {				
				// An unconnected channel hands reconnection to ClientManager, then marks this
				// instance -1.
				restartClient();
				socketInitStatue = -1;
			}
		} catch (Exception e) {
			
			// A write error also restarts; this instance is then marked 0.
			restartClient();
			socketInitStatue = 0;
			
			
			e.printStackTrace();
		}
		

	}

	/**
	 * A non-blocking connect normally returns false; the OP_CONNECT key then reaches handleInput,
	 * which finishes it. An immediate success registers for reads at once.
	 */
	private void doConnect() throws IOException {
		if (socketChannel.connect(new InetSocketAddress(host, port))) {
			isConnected = true;
			System.out.println("isConnected");
			socketChannel.register(selector, SelectionKey.OP_READ);
		} else {		
			socketChannel.register(selector, SelectionKey.OP_CONNECT);
		}

	}
	/**
	 * -1 before connecting or when a send finds no connection, 0 after connecting or after a
	 * failed write, 1 after a complete write, and -2 when registering finds the channel closed.
	 */
	private int socketInitStatue = -1 ;
	
	/**
	 * 获得当前连接的状态
	 * @return
	 */
	public int getSocketInitStatue() {
		// Uses the field afn, the Afn of the last object sent. After an AFN 1 or 2 send it returns
		// the work status instead, for example 1 from a reply with ResultCode 1 or -101 after an
		// unanswered 60 s wait.
		if(afn == 1  || afn == 2 ) {
			return status;
		}else {
			return socketInitStatue;
		}
		
	}
	/**
	 * True only while sendMsg waits for an AFN 1/2 reply; the reply handlers clear it.
	 */
	private boolean afnbaseLock = false;

	/**
	 * 发送消息，直接交给sendMsg处理
	 * @param msg
	 * @param curObject
	 * @throws Exception
	 */
	public void sendMsgNoWait(byte[] msg, final  AbsBaseDataObject  curObject)throws Exception {
		// Behaves exactly like sendMsg, including the AFN 1/2 wait.
		sendMsg(msg, curObject);
	}
	
	/**
	 * Starts at 6, so getSocketInitStatue returns socketInitStatue until an AFN 1 or 2 object is
	 * sent; indexSend counts sendMsg calls and is shown in the AFN 4 log.
	 */
	int afn = 6; 
	int indexSend = 0 ;
	/**
	 * 消息发送，支持所有AFN
	 * @param msg
	 * @param curObject  消息类
	 */
	public synchronized void sendMsg(final byte[] msg, final AbsBaseDataObject  curObject)  {
		indexSend ++ ;
		// An object without a queue GUID is written but not stored, so no reply can find it and no
		// resend timer starts.
		if(curObject != null && curObject.getQueueGuid() != null ) {
		
		
		// This local shadows the field; the field changes only after the write, below.
		int afn = Integer.parseInt(curObject.getAfn());
		
		System.out.println("send:" + curObject.getQueueGuid() + "afn:" + afn);
		if(afn == 4) {
			AFN04Object afn04Object = (AFN04Object) curObject ;
			// The key is GUID plus meter address, matching the lookup for AFN 4 replies on ports 1
			// to 32.
			curTaskObjectMap.put(curObject.getQueueGuid() + afn04Object.getDbdz(),curObject);
		} else if (afn == 8) {
			AFN08Object afn08Object = (AFN08Object) curObject;
			// The key is GUID plus meter type; replies look it up with "87" for port 32 and "84"
			// for ports 1 to 31.
			curTaskObjectMap.put(curObject.getQueueGuid() + afn08Object.getMeterType(), curObject);
		} else {			
			curTaskObjectMap.put(curObject.getQueueGuid(),curObject);	
		}
		
		
		// AFN16每5秒重发一次，最多重发3次
		if(afn == 0x10 && stopOverTimer == null ) {
			stopOverTimer = new Timer();
			stopOverTimer.schedule(new TimerTask(){
				@Override
				public void run() {	
					stopOverTimerIndex++;
					if(stopOverTimerIndex == 4) {
						stopOverTimer.cancel();
						stopOverTimer = null ;
						stopOverTimerIndex = 0 ;
					} else  {	
						sendMsg(msg, curObject);
					}
				}
			}, 5000,5000);	
		}
		
		} 


		if (isConnected) {
			try {
				// Registering again while the selector thread is inside select can block until
				// that select returns, at most about one second.
				socketChannel.register(selector, SelectionKey.OP_READ);
			} catch (ClosedChannelException e) {
				socketInitStatue = -2;
				e.printStackTrace();
			}
			doWrite(socketChannel, msg);
			if(curObject != null ) {
				// The field and openlock change only when an object is passed, so a bare send
				// keeps the previous Afn for getSocketInitStatue.
				this.afn = Integer.parseInt(curObject.getAfn());
				openlock = true;
			}
			
			// For AFN 1 and 2 the sending thread blocks until the AFN 1 or 2 reply handler calls
			// notifyAll. wait releases this monitor, which sendMsg and handleInput both
			// synchronize on, so the selector thread can enter handleInput in the meantime. The
			// wait ends without a reply after 60 s, the time limit of AFN 1 and 2 objects, or once
			// the client is stopped; the work status is then -101.
			if(this.afn == 1  || this.afn == 2 )  {
				try {
					if(socketInitStatue == 1 ) {
					if(openlock) {
					
						synchronized(this) {
							System.out.println("wait_open");
							afnbaseLock = true;
							long end = System.currentTimeMillis() + 60 * 1000;
							while (afnbaseLock && started && System.currentTimeMillis() < end) {
								// Waking every second lets a stop or the 60 s deadline end the
								// wait even without a notify.
								this.wait(1000);
							}
							if (afnbaseLock) {
								setWorkState(-101);
							}
							System.out.println("wait_close");
							}
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		else {
			System.out.println("连接还未完成");
			if(ClientManager.getSocketConnectStatusListener() != null ) {
				ClientManager.getSocketConnectStatusListener().SocketConnectionStatusCallBack(0);
			}
			socketInitStatue = -1 ;
		}

	}
	
	/**
	 * 设置异常回调，处理接收消息出现异常时触发
	 * @param back
	 */
	public void setOnExceptionBack(OnExceptionBack back) {
		// The callback runs on the selector thread in run's general catch, before the work status
		// becomes -105 and the client is restarted.
		this.exceptionBack = back;
	}
	private OnExceptionBack exceptionBack;

	@Override
	public Integer call() throws Exception {
		// Blocks until stop; then -101 replaces whatever status the replies left, and that value
		// is returned.
		run();			
		setWorkState(-101);
		return status;
	}
	/**
	 * 设置当前工作状态，会覆盖原先的状态
	 * @param status
	 */
	public void setWorkState(Integer status) {
		// Replies, send timeouts and error handlers all write here, so the latest writer wins.
		this.status = status;
	}
	
	/**
	 * 根据DTO对象的GUID获得正在进行的任务状态编码
	 * @param guid
	 * @return
	 */
	public AbsBaseDataObject getWorkState(String guid) {

		// The guid must be the full stored key; for AFN 4 and 8 that means the GUID with its meter
		// address or meter type appended.
		if(guid != null && !guid.equals("")) {
			if(curTaskObjectMap.get(guid) == null ) {
				return null ;
			} else {
				int afn = Integer.parseInt(curTaskObjectMap.get(guid).getAfn());
				
				// AFN 4 and 9 allow OverTime plus 5 seconds, or 60 when OverTime is null; OverTime
				// "30" gives 35 s, so 35001 ms after the start a status still at 101 becomes -101.
				if(afn == 4 ) {
					long curTime = System.currentTimeMillis();
					long divTime = curTime - curTaskObjectMap.get(guid).getStartTime();
					long overTime = 60 ;
					if(((AFN04Object) curTaskObjectMap.get(guid)).getOverTime() != null) {
						overTime = Integer.parseInt(((AFN04Object) curTaskObjectMap.get(guid)).getOverTime());
						overTime = overTime + 5 ;
					}
					if(divTime > overTime*1000) {
						// Only a status still at 101 is changed; a result already received is
						// kept.
						if(curTaskObjectMap.get(guid).getStatus() == 101) {
							curTaskObjectMap.get(guid).setStatus(-101);
						}
					}
					
		
				} else if(afn == 9) {
					long curTime = System.currentTimeMillis();
					long divTime = curTime - curTaskObjectMap.get(guid).getStartTime();
					long overTime = 60 ;
					if(((AFN09Object) curTaskObjectMap.get(guid)).getOverTime() != null) {
						overTime = Integer.parseInt(((AFN09Object) curTaskObjectMap.get(guid)).getOverTime());
						overTime = overTime + 5 ;	
					
					}
					if(divTime > overTime*1000) {
						if(curTaskObjectMap.get(guid).getStatus() == 101) {
							curTaskObjectMap.get(guid).setStatus(-101);
						}
					}
				} else if(afn== 3 ) {
					// AFN 3 tasks get a fixed 20 s, and AFN 1 and 2 a fixed 60 s; other Afn values
					// are returned unchanged.
					long curTime = System.currentTimeMillis();
					long divTime = curTime - curTaskObjectMap.get(guid).getStartTime();
					long overTime = 20 ;
					if(divTime > overTime*1000) {
						if(curTaskObjectMap.get(guid).getStatus() == 101) {
							curTaskObjectMap.get(guid).setStatus(-101);
						}
					}
				}else if(afn == 1 || afn == 2) {
					long curTime = System.currentTimeMillis();
					long divTime = curTime - curTaskObjectMap.get(guid).getStartTime();
					long overTime = 60;
					if(divTime > overTime*1000) {
						if(curTaskObjectMap.get(guid).getStatus() == 101) {
							curTaskObjectMap.get(guid).setStatus(-101);
						}
					}
				} 
			}

			AbsBaseDataObject object = curTaskObjectMap.get(guid);
			
			return object ;
		}
		else {
			return null;
		}

	}
	
	/**
	 * ClientManager closes the socket and creates a new client with its stored host and port; this
	 * instance does not reconnect itself. Once stopped (closeSocket), its closed channel's errors
	 * restart nothing.
	 */
	private void restartClient() {
		if (!started) {
			return;
		}
		// Listeners hear status 0 before the old socket is closed.
		if(ClientManager.getSocketConnectStatusListener() != null ) {
			ClientManager.getSocketConnectStatusListener().SocketConnectionStatusCallBack(0);
		}
		System.out.println("exception:发起重连");
		// Closes through ClientManager before a new client is created from its stored host and
		// port.
		ClientManager.closeSocket();
		ClientManager.initClientFuture(ClientManager.hostC, ClientManager.portC);
	}
	/**
	 * Implemented by callers of setOnExceptionBack; onException takes no arguments.
	 */
	public interface OnExceptionBack{
		public void  onException();
	}
}
