/*
 * Keeps one shared static ClientFuture connection, which runs on a single-thread executor,
 * together with static callback slots and two maps of progress records keyed by queue GUID. Each
 * send method builds request bytes with a fresh DataFrame3761Control and passes them, with the
 * originating object, to clientFuture.sendMsg, so initClientFuture must run before any send and
 * again after closeSocket. Batch methods split objects by port and send mode, then create or merge
 * a ResultInfo under the first object's GUID. They either start a background thread that sends
 * each object in turn or link the objects through setNextObject and send only the first. The stop
 * methods set the record's stop flag, which the background threads check before each send, and
 * also send a frame.
 */
package com.example.clienttest.clientfuture;

import com.example.clienttest.client.AFN03Node;
import com.example.clienttest.client.AFN03Object;
import com.example.clienttest.client.AFN04DataBackLisener;
import com.example.clienttest.client.AFN04Object;
import com.example.clienttest.client.AFN05DataBackLisener;
import com.example.clienttest.client.AFN05Object;
import com.example.clienttest.client.AFN07DataBackLisener;
import com.example.clienttest.client.AFN07Object;
import com.example.clienttest.client.AFN08DataBackLisener;
import com.example.clienttest.client.AFN08Object;
import com.example.clienttest.client.AFN09DataBackLisener;
import com.example.clienttest.client.AFN09Object;
import com.example.clienttest.client.AFN11Object;
import com.example.clienttest.client.AFN12Object;
import com.example.clienttest.client.AFN13DataBackLisener;
import com.example.clienttest.client.AFN13Object;
import com.example.clienttest.client.AFN14DataBackLisener;
import com.example.clienttest.client.AFN14Object;
import com.example.clienttest.client.AFN15DataBackLisener;
import com.example.clienttest.client.AFN15Object;
import com.example.clienttest.client.AFN16Object;
import com.example.clienttest.client.AFN17DataBackLisener;
import com.example.clienttest.client.AFN17Object;
import com.example.clienttest.client.AFN19DataBackLisener;
import com.example.clienttest.client.AFN19Object;
import com.example.clienttest.client.AFN20DataBackLisener;
import com.example.clienttest.client.AFN20Object;
import com.example.clienttest.client.AFN21DataBackLisener;
import com.example.clienttest.client.AFN21Object;
import com.example.clienttest.client.AFN22DataBackLisener;
import com.example.clienttest.client.AFN22Object;
import com.example.clienttest.client.AFN23DataBackLisener;
import com.example.clienttest.client.AFN23Object;
import com.example.clienttest.client.AFN25DataBackLisener;
import com.example.clienttest.client.AFN25Object;
import com.example.clienttest.client.AFN26DataBackLisener;
import com.example.clienttest.client.AFN26Object;
import com.example.clienttest.client.AFN27DataBackLisener;
import com.example.clienttest.client.AFN27Object;
import com.example.clienttest.client.AFN28DataBackLisener;
import com.example.clienttest.client.AFN29DataBackLisener;
import com.example.clienttest.client.AbsBaseDataObject;
import com.example.clienttest.client.BaseAFNObject;
import com.example.clienttest.client.DataFrame3761Control;
import com.example.clienttest.client.ResultInfo;
import com.example.clienttest.client.ResultInfoDataBackLisener;
import com.example.clienttest.client.ResultLoraWanClock;
import com.example.clienttest.client.SocketConnectionStatusListener;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClientManager
{
	/**
	 * Progress records keyed by queue GUID. The batch methods and sendAFN03Msg write them, and
	 * sendAFN04Msg and sendAFN08Msg update their counters after a successful send.
	 * ConcurrentHashMap rejects null keys, so a lookup with a null GUID throws
	 * NullPointerException.
	 */
	private static ConcurrentHashMap<String, ResultInfo> taskResultMap = new ConcurrentHashMap<String, ResultInfo>();
	/**
	 * Holds one clock record per queue GUID. Only sendAFN12Msg adds to it, and only
	 * getResultLoraWanClockStatus reads it.
	 */
	private static ConcurrentHashMap<String, ResultLoraWanClock> taskResultLoraWanClockMap = new ConcurrentHashMap<String, ResultLoraWanClock>();
	/**
	 * Runs the task returned by clientFuture.init. It is created together with clientFuture and
	 * shut down and cleared together with it in closeSocket.
	 */
	private static ExecutorService threadPool;
	/**
	 * Every send and status method dereferences this field directly, so calling one before
	 * initClientFuture or after closeSocket throws NullPointerException.
	 */
	private static ClientFuture clientFuture;
	/**
	 * Both initClientFuture forms record the last host and port passed to them, even when no new
	 * connection is made.
	 */
	public static String hostC;
	public static int portC;

	/**
	 * Callback slots, one per function code. Each holds whatever its setter last stored, or null
	 * if it was never set, and this class only stores and returns them.
	 */
	private static AFN13DataBackLisener afn13Listener;
	private static ResultInfoDataBackLisener resultDataBackListener;
	private static AFN08DataBackLisener afn08Listener;
	private static AFN04DataBackLisener afn04Listener;
	private static AFN05DataBackLisener afn05Listener;
	private static AFN07DataBackLisener afn07Listener;
	private static AFN14DataBackLisener afn14Listener;
	private static AFN15DataBackLisener afn15Listener;
	private static AFN17DataBackLisener afn17Listener;
	private static AFN19DataBackLisener afn19Listener;
	private static AFN20DataBackLisener afn20Listener;
	private static AFN21DataBackLisener afn21Listener;
	private static AFN22DataBackLisener afn22Listener;
	private static AFN23DataBackLisener afn23Listener;
	private static AFN25DataBackLisener afn25Listener;
	private static AFN26DataBackLisener afn26Listener;
	private static AFN27DataBackLisener afn27Listener;
	private static AFN28DataBackLisener afn28Listener;
	private static AFN29DataBackLisener afn29Listener;
	private static AFN09DataBackLisener afn09Listener;
	private static SocketConnectionStatusListener socketConnectStatusListener;

	/**
	 * Because it is synchronized on the class, two concurrent calls cannot both see a null
	 * clientFuture and each create a client. This form checks only clientFuture, whereas the
	 * three-argument form requires threadPool to be null as well.
	 */
	public synchronized static void initClientFuture(String host, int port)
	{
		hostC = host;
		portC = port;
		System.out.println("连接:" + hostC + ":" + portC);
		if (clientFuture == null)
		{
			try
			{
				// A new executor is created for each new client, so the connection work runs on
				// its own thread and not on the caller's.
				threadPool = Executors.newSingleThreadExecutor();
				clientFuture = new ClientFuture();
				// The object returned by init is submitted to the executor, and the caller then
				// blocks for two seconds before returning.
				threadPool.submit(clientFuture.init(host, port));
				// give the connection time to come up
				Thread.sleep(2000);
			} catch (InterruptedException e)
			{
				// If the sleep is interrupted, the client has already been created and submitted,
				// so clientFuture stays set and later calls will not reconnect.
				e.printStackTrace();
				System.out.println("exception:重新连接异常");
			}
		}
	}

	/**
	 * Creates a connection only while both threadPool and clientFuture are null: the first call,
	 * or the first after closeSocket.
	 */
	public synchronized static void initClientFuture(String host, int port, int overTimeOfSecond)
	{
		hostC = host;
		portC = port;
		if (threadPool == null && clientFuture == null)
		{
			threadPool = Executors.newSingleThreadExecutor();
			clientFuture = new ClientFuture();
			// Passes the timeout through to init and returns as soon as the task is submitted,
			// without the two-second wait of the two-argument form.
			threadPool.submit(clientFuture.init(host, port, overTimeOfSecond));
		}
	}

	/**
	 * Each getter returns the listener stored by the matching setter, or null when none has been
	 * set.
	 */
	public static AFN13DataBackLisener getAFN13Listener()
	{
		return afn13Listener;
	}

	public static AFN08DataBackLisener getAFN08Listener()
	{
		return afn08Listener;
	}

	public static void setAFN08DataBackListener(AFN08DataBackLisener AFN08Listener)
	{
		afn08Listener = AFN08Listener;
	}

	public static AFN04DataBackLisener getAFN04Listener()
	{
		return afn04Listener;
	}

	public static void setAFN04DataBackListener(AFN04DataBackLisener AFN04Listener)
	{
		afn04Listener = AFN04Listener;
	}

	public static AFN05DataBackLisener getAFN05Listener()
	{
		return afn05Listener;
	}

	public static void setAFN05DataBackListener(AFN05DataBackLisener AFN05Listener)
	{
		afn05Listener = AFN05Listener;
	}

	public static AFN07DataBackLisener getAFN07Listener()
	{
		return afn07Listener;
	}

	public static void setAFN07DataBackListener(AFN07DataBackLisener AFN07Listener)
	{
		afn07Listener = AFN07Listener;
	}

	public static AFN19DataBackLisener getAFN19Listener()
	{
		return afn19Listener;
	}

	public static void setAFN19DataBackListener(AFN19DataBackLisener AFN19Listener)
	{
		afn19Listener = AFN19Listener;
	}

	public static AFN29DataBackLisener getAFN29Listener()
	{
		return afn29Listener;
	}

	public static void setAFN29DataBackListener(AFN29DataBackLisener AFN29Listener)
	{
		afn29Listener = AFN29Listener;
	}

	public static AFN28DataBackLisener getAFN28Listener()
	{
		return afn28Listener;
	}

	public static void setAFN28DataBackListener(AFN28DataBackLisener AFN28Listener)
	{
		afn28Listener = AFN28Listener;
	}

	public static AFN27DataBackLisener getAFN27Listener()
	{
		return afn27Listener;
	}

	public static void setAFN27DataBackListener(AFN27DataBackLisener AFN27Listener)
	{
		afn27Listener = AFN27Listener;
	}

	public static AFN26DataBackLisener getAFN26Listener()
	{
		return afn26Listener;
	}

	public static void setAFN26DataBackListener(AFN26DataBackLisener AFN26Listener)
	{
		afn26Listener = AFN26Listener;
	}

	public static AFN25DataBackLisener getAFN25Listener()
	{
		return afn25Listener;
	}

	public static void setAFN25DataBackListener(AFN25DataBackLisener AFN25Listener)
	{
		afn25Listener = AFN25Listener;
	}

	public static AFN23DataBackLisener getAFN23Listener()
	{
		return afn23Listener;
	}

	public static void setAFN23DataBackListener(AFN23DataBackLisener AFN23Listener)
	{
		afn23Listener = AFN23Listener;
	}

	public static AFN22DataBackLisener getAFN22Listener()
	{
		return afn22Listener;
	}

	public static void setAFN22DataBackListener(AFN22DataBackLisener AFN22Listener)
	{
		afn22Listener = AFN22Listener;
	}

	public static AFN21DataBackLisener getAFN21Listener()
	{
		return afn21Listener;
	}

	public static void setAFN21DataBackListener(AFN21DataBackLisener AFN21Listener)
	{
		afn21Listener = AFN21Listener;
	}

	public static AFN20DataBackLisener getAFN20Listener()
	{
		return afn20Listener;
	}

	public static void setAFN20DataBackListener(AFN20DataBackLisener AFN20Listener)
	{
		afn20Listener = AFN20Listener;
	}

	public static AFN17DataBackLisener getAFN17Listener()
	{
		return afn17Listener;
	}

	public static void setAFN17DataBackListener(AFN17DataBackLisener AFN17Listener)
	{
		afn17Listener = AFN17Listener;
	}

	public static AFN15DataBackLisener getAFN15Listener()
	{
		return afn15Listener;
	}

	public static void setAFN15DataBackListener(AFN15DataBackLisener AFN15Listener)
	{
		afn15Listener = AFN15Listener;
	}

	public static AFN09DataBackLisener getAFN09Listener()
	{
		return afn09Listener;
	}

	public static void setAFN09DataBackListener(AFN09DataBackLisener AFN09Listener)
	{
		afn09Listener = AFN09Listener;
	}

	public static AFN14DataBackLisener getAFN14Listener()
	{
		return afn14Listener;
	}

	public static void setAFN14DataBackListener(AFN14DataBackLisener AFN14Listener)
	{
		afn14Listener = AFN14Listener;
	}

	public static void setAFN13DataBackListener(AFN13DataBackLisener listener)
	{
		afn13Listener = listener;
	}

	public static ResultInfoDataBackLisener getMulDataBackListener()
	{
		return resultDataBackListener;
	}

	public static void setMulDataBackListener(ResultInfoDataBackLisener listener)
	{
		resultDataBackListener = listener;
	}

	/**
	 * Returns the record that sendAFN12Msg registered under this GUID, or null when there is none.
	 */
	public static ResultLoraWanClock getResultLoraWanClockStatus(String clientKey)
	{
		ResultLoraWanClock result = null;
		if (taskResultLoraWanClockMap != null && null != taskResultLoraWanClockMap.get(clientKey))
		{
			result = taskResultLoraWanClockMap.get(clientKey);
		}
		return result;
	}

	/**
	 * Delegates the lookup to the live client, so it needs a prior initClientFuture call.
	 */
	public static AbsBaseDataObject getClientFutureStatus(String clientKey)
	{
		return clientFuture.getTaskStatue(clientKey);
	}

	/**
	 * Returns the progress record for a queue GUID, or null if no batch or AFN03 send has
	 * registered one or clearResultInfo removed it.
	 */
	public static ResultInfo getMulReadMeterStatus(String clientKey)
	{
		ResultInfo resultInfo = null;
		if (taskResultMap != null && null != taskResultMap.get(clientKey))
		{
			resultInfo = taskResultMap.get(clientKey);
		}
		return resultInfo;
	}

	/**
	 * Sets the stop flag that the background loops of sendMulAFN047Msg and sendMulAFN08_7Msg check
	 * before each send, then sends a frame through sendAFN0AMsg built from the record's GUID and
	 * JZQDZ with the code string "10". It returns true only when a record exists for the key.
	 */
	public static boolean stopReadMeter(String clientKey)
	{
		boolean ret = false;
		if (taskResultMap != null && null != taskResultMap.get(clientKey))
		{
			taskResultMap.get(clientKey).setStop(true);
			sendAFN0AMsg(new BaseAFNObject(taskResultMap.get(clientKey).GUID, "10", taskResultMap.get(clientKey).JZQDZ));
			ret = true;
		}
		return ret;
	}

	/**
	 * Has the same body as stopReadMeter. Because sendAFN03Msg files its record under the queue
	 * GUID, the same key flags that record.
	 */
	public static boolean stopSendAFN03(String clientKey)
	{
		boolean ret = false;
		if (taskResultMap != null && null != taskResultMap.get(clientKey))
		{
			taskResultMap.get(clientKey).setStop(true);
			sendAFN0AMsg(new BaseAFNObject(taskResultMap.get(clientKey).GUID, "10", taskResultMap.get(clientKey).JZQDZ));
			ret = true;
		}
		return ret;
	}

	/**
	 * Registers a clock record before sending, built from the object's queue GUID, collector
	 * address, flag and clock plus the constant 101. A put replaces any earlier record with the
	 * same GUID. Like sendAFN01Msg, sendAFN02Msg, sendAFN03Obect, sendAFN09Msg and sendAFN11Msg,
	 * it stamps a start time before sending, which the other frame senders here do not do.
	 */
	public static int sendAFN12Msg(AFN12Object afn12Object)
	{
		ResultLoraWanClock resultClock = new ResultLoraWanClock(afn12Object.getQueueGuid(), afn12Object.getCjqAddr(), afn12Object.getFlag(), afn12Object.getClock(), 101);
		taskResultLoraWanClockMap.put(afn12Object.getQueueGuid(), resultClock);
		afn12Object.setStartTime(System.currentTimeMillis());
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF12RequestBytes(afn12Object), afn12Object);

	}

	/**
	 * Stamps the start time on the object, then returns whatever sendMsg returns for the built
	 * frame.
	 */
	public static int sendAFN11Msg(AFN11Object afn11Object)
	{
		afn11Object.setStartTime(System.currentTimeMillis());
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF11RequestBytes(afn11Object), afn11Object);
	}

	public static int sendAFN09Msg(AFN09Object afn09Object)
	{
		afn09Object.setStartTime(System.currentTimeMillis());
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF09RequestBytes(afn09Object), afn09Object);
	}

	/**
	 * Sends fixed command text encoded with the platform default charset, without a protocol frame
	 * and with no originating object.
	 */
	public static int sendTel()
	{
		return clientFuture.sendMsg("bcmd -c readLogs;".getBytes(), null);
	}

	/**
	 * The counters change only when sendMsg returns 1 and a record exists for this GUID, which
	 * moves one unit from notSendNum to notRecNum. For example, a record at notSendNum 3 and
	 * notRecNum 0 becomes 2 and 1 after one such send.
	 */
	public static int sendAFN08Msg(AFN08Object afn08Object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		int ret = clientFuture.sendMsg(frame.getF08RequestBytes(afn08Object), afn08Object);
		ResultInfo resultInfo = taskResultMap.get(afn08Object.getQueueGuid());
		if (resultInfo != null && ret == 1)
		{
			resultInfo.notSendNum--;
			resultInfo.notRecNum++;
		}
		return ret;
	}

	/**
	 * This and the following single-frame senders build the request from the object and return
	 * sendMsg's result unchanged, without touching any progress record.
	 */
	public static int sendAFN27Msg(AFN27Object afn27object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF27RequestBytes(afn27object), afn27object);
	}

	public static int sendAFN26Msg(AFN26Object afn26object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF26RequestBytes(afn26object), afn26object);
	}

	public static int sendAFN25Msg(AFN25Object afn25object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF25RequestBytes(afn25object), afn25object);
	}

	public static int sendAFN23Msg(AFN23Object afn23object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF23RequestBytes(afn23object), afn23object);
	}

	public static int sendAFN22Msg(AFN22Object afn22object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF22RequestBytes(afn22object), afn22object);
	}

	public static int sendAFN21Msg(AFN21Object afn21object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF21RequestBytes(afn21object), afn21object);
	}

	public static int sendAFN20Msg(AFN20Object afn20object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF20RequestBytes(afn20object), afn20object);
	}

	public static int sendAFN19Msg(AFN19Object afn19object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF19RequestBytes(afn19object), afn19object);
	}

	public static int sendAFN17Msg(AFN17Object afn17Object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF17RequestBytes(afn17Object), afn17Object);
	}

	/**
	 * Sends the built frame and returns sendMsg's result.
	 */
	public static int sendAFN16Msg(AFN16Object afn16Object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF16RequestBytes(afn16Object), afn16Object);
	}

	public static int sendAFN15Msg(AFN15Object afn15Object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF15RequestBytes(afn15Object), afn15Object);
	}

	public static int sendAFN05Msg(AFN05Object afn05Object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF05RequestBytes(afn05Object), afn05Object);
	}

	public static int sendAFN14Msg(AFN14Object afn14Object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF14RequestBytes(afn14Object), afn14Object);
	}

	public static int sendAFN07Msg(AFN07Object afn07Object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF07RequestBytes(afn07Object), afn07Object);
	}

	public static int sendAFN13Msg(AFN13Object afn13Object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF13RequestBytes(afn13Object), afn13Object);
	}

	/**
	 * Sends caller-supplied bytes as they are, with no originating object.
	 */
	public static int testCMD(byte[] bytes)
	{
		return clientFuture.sendMsg(bytes, null);
	}

	/**
	 * Builds the frame for the data item at the object's current DIIndex. The counters move only
	 * for index 0 and a return of 1, so a meter with several items counts once. For example, with
	 * DITotal 3, sends at indexes 0, 1 and 2 lower notSendNum just once.
	 */
	public static int sendAFN04Msg(AFN04Object afn04Object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		int ret = clientFuture.sendMsg(frame.getF04RequestBytes(afn04Object, afn04Object.getDIIndex()), afn04Object);
		ResultInfo resultInfo = taskResultMap.get(afn04Object.getQueueGuid());
		if (resultInfo != null && afn04Object.getDIIndex() == 0 && ret == 1)
		{
			resultInfo.notSendNum--;
			resultInfo.notRecNum++;
		}
		return ret;
	}

	/**
	 * Returns 1 as soon as the background thread starts, before any frame is sent, and returns -1
	 * for a null or empty list. The overTime and port strings must parse as integers, or parseInt
	 * throws NumberFormatException.
	 */
	private static int sendMulAFN047Msg(final ArrayList<AFN04Object> afn04ObjectList)
	{
		int ret = 0;
		if (afn04ObjectList != null && afn04ObjectList.size() > 0)
		{
			// Sums overTime times DITotal over all meters and writes the total back into every
			// object. For example, overTimes of 5 and 5 with DITotals of 3 and 2 give 15 + 10 =
			// 25, and both objects get "25".
			int len = 0;
			for (AFN04Object object : afn04ObjectList)
			{
				len += Integer.parseInt(object.getOverTime()) * object.getDITotal();
			}
			for (AFN04Object object : afn04ObjectList)
			{
				object.setOverTime(len + "");
			}
			// All objects are filed under the first object's GUID and concentrator address, with
			// one unit counted per meter.
			ResultInfo resultInfo = new ResultInfo(afn04ObjectList.size(), afn04ObjectList.get(0).getQueueGuid(), afn04ObjectList.get(0).getJzqAddr());
			ResultInfo resultTask = taskResultMap.get(afn04ObjectList.get(0).getQueueGuid());
			// The first batch for a GUID registers the new record with metadata from the first
			// object. A later batch adds its counters onto the existing record and replaces only
			// its overTime, keeping the earlier metadata.
			if (resultTask == null)
			{
				taskResultMap.put(afn04ObjectList.get(0).getQueueGuid(), resultInfo);
				resultInfo.setAfn(afn04ObjectList.get(0).getAfn());
				resultInfo.setOverTime(len + "");
				resultInfo.setUserId(afn04ObjectList.get(0).getUserId());
				resultInfo.setSearchDate(afn04ObjectList.get(0).getSearchDate());
				resultInfo.setDeviceType(afn04ObjectList.get(0).getMoteType());
				resultInfo.setSessionId(afn04ObjectList.get(0).getSessionId());
			} else
			{
				resultTask.total += resultInfo.total;
				resultTask.dealNum += resultInfo.dealNum;
				resultTask.successfulNum += resultInfo.successfulNum;
				resultTask.failNum += resultInfo.failNum;
				resultTask.lastDealNum += resultInfo.lastDealNum;
				resultTask.undealNum += resultInfo.undealNum;
				resultTask.notSendNum += resultInfo.notSendNum;
				resultTask.notRecNum += resultInfo.notRecNum;
				resultTask.setOverTime(len + "");
			}

			// send every data item of every meter one after another in the background
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{

					// Looks up the record again when the thread runs, so the stop flag it checks
					// is the one that stopReadMeter sets on the stored record.
					ResultInfo resultTask = taskResultMap.get(afn04ObjectList.get(0).getQueueGuid());
					for (AFN04Object afn07Object : afn04ObjectList)
					{
						// Holds each meter's monitor while all its items are sent, so other code
						// that synchronizes on the same object waits until that meter is done.
						synchronized (afn07Object)
						{
							// While stopped, nothing is sent but DIIndex still advances to
							// DITotal, so the loop drains without sending. A result other than 1
							// breaks out with DIIndex left at the failed item, and the loop moves
							// on to the next meter.
							while (afn07Object.DIIndex < afn07Object.DITotal)
							{
								if (!resultTask.isStop())
								{
									int ret = sendAFN04Msg(afn07Object);
									if (ret != 1)
									{
										break;
									}
								}
								afn07Object.DIIndex = afn07Object.DIIndex + 1;
							}
						}

					}
				}
			}).start();

			ret = 1;
		} else
		{
			ret = -1;
		}
		return ret;
	}


	/**
	 * Objects with sendMode 1 go to the chained path whatever their port. Otherwise port 32 goes
	 * to the background per-item path, ports 1 to 31 go to the chained path, and other ports are
	 * dropped. The result is that of the last path that ran, or 0 if none ran. When both paths
	 * run, the chained result is overwritten by the background result.
	 */
	public static int sendMulCheckMeter(final ArrayList<AFN04Object> afn04ObjectList)
	{
		int ret = 0;
		final ArrayList<AFN04Object> meter04ObjectList = new ArrayList<AFN04Object>();
		final ArrayList<AFN04Object> meter07ObjectList = new ArrayList<AFN04Object>();

		if (afn04ObjectList != null && afn04ObjectList.size() > 0)
		{
			for (AFN04Object object : afn04ObjectList)
			{
				if (object.getSendMode() == 1)
				{
					meter04ObjectList.add(object);
					continue;
				}
				int port = Integer.parseInt(object.getPort());
				if (port == 32)
				{
					meter07ObjectList.add(object);
				} else if (port < 32 && port > 0)
				{
					meter04ObjectList.add(object);
				}
			}
		}
		if (meter04ObjectList.size() > 0)
		{
			ret = sendMulAFN04Msg(meter04ObjectList);
		}
		if (meter07ObjectList.size() > 0)
		{
			ret = sendMulAFN047Msg(meter07ObjectList);
		}
		return ret;
	}


	/**
	 * Splits by port alone: port 32 goes to sendMulAFN08_7Msg, ports 1 to 31 go to
	 * sendMulAFN08_4Msg, and other ports are dropped. The return value follows the same
	 * last-path-wins rule, with 0 when nothing is sent.
	 */
	public static int sendMulAFN08Msg(final ArrayList<AFN08Object> afn08ObjectList)
	{
		int ret = 0;
		final ArrayList<AFN08Object> meter04ObjectList = new ArrayList<AFN08Object>();
		final ArrayList<AFN08Object> meter07ObjectList = new ArrayList<AFN08Object>();
		if (afn08ObjectList != null && afn08ObjectList.size() > 0)
		{
			for (AFN08Object object : afn08ObjectList)
			{
				int port = Integer.parseInt(object.getPort());
				if (port == 32)
				{
					meter07ObjectList.add(object);
				} else if (port < 32 && port > 0)
				{
					meter04ObjectList.add(object);
				}
			}
		}
		if (meter04ObjectList.size() > 0)
		{
			ret = sendMulAFN08_4Msg(meter04ObjectList);
		}
		if (meter07ObjectList.size() > 0)
		{
			ret = sendMulAFN08_7Msg(meter07ObjectList);
		}
		return ret;
	}

	/**
	 * Sums the plain overTime values, without multiplying, into the record but not into the
	 * objects. For example, "4" and "6" give "10". The method returns 1 right after starting the
	 * thread, or -1 for an empty list.
	 */
	private static int sendMulAFN08_7Msg(final ArrayList<AFN08Object> afn08ObjectList)
	{
		if (afn08ObjectList != null && afn08ObjectList.size() > 0)
		{
			int afnLen = afn08ObjectList.size();

			ResultInfo resultInfo = new ResultInfo(afnLen, afn08ObjectList.get(0).getQueueGuid(), afn08ObjectList.get(0).getJzqAddr());
			ResultInfo resultTask = taskResultMap.get(afn08ObjectList.get(0).getQueueGuid());
			int lenOverTime = 0;
			for (AFN08Object object : afn08ObjectList)
			{
				lenOverTime += Integer.parseInt(object.getOverTime());
			}
			if (resultTask == null)
			{
				taskResultMap.put(afn08ObjectList.get(0).getQueueGuid(), resultInfo);
				resultInfo.setAfn(afn08ObjectList.get(0).getAfn());
				resultInfo.setOverTime(lenOverTime + "");
				resultInfo.setUserId(afn08ObjectList.get(0).getUserId());
				resultInfo.setSearchDate(afn08ObjectList.get(0).getSearchDate());
				resultInfo.setDeviceType(afn08ObjectList.get(0).getMoteType());
				resultInfo.setSessionId(afn08ObjectList.get(0).getSessionId());
			} else
			{
				resultTask.total += resultInfo.total;
				resultTask.dealNum += resultInfo.dealNum;
				resultTask.successfulNum += resultInfo.successfulNum;
				resultTask.failNum += resultInfo.failNum;
				resultTask.lastDealNum += resultInfo.lastDealNum;
				resultTask.undealNum += resultInfo.undealNum;
				resultTask.notSendNum += resultInfo.notSendNum;
				resultTask.notRecNum += resultInfo.notRecNum;
				resultTask.setOverTime(lenOverTime + "");
			}
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					ResultInfo resultTask = taskResultMap.get(afn08ObjectList.get(0).getQueueGuid());
					for (AFN08Object afn08Object : afn08ObjectList)
					{
						synchronized (afn08Object)
						{
							// Each object is sent at most once. The result of sendAFN08Msg is
							// ignored, so a failed send does not stop the remaining ones; only the
							// stop flag does.
							if (!resultTask.isStop())
							{
								sendAFN08Msg(afn08Object);
							}

						}

					}
				}
			}).start();
			return 1;
		}
		return -1;
	}

	/**
	 * The record takes its overTime from the first object alone. Only the first object is sent
	 * here, and its result is returned; the remaining objects are reachable only through the next
	 * links set in the loop.
	 */
	private static int sendMulAFN08_4Msg(final ArrayList<AFN08Object> afn08ObjectList)
	{
		if (afn08ObjectList != null && afn08ObjectList.size() > 0)
		{
			// chain the objects so each one knows which to send next
			for (int i = 0; i < afn08ObjectList.size(); i++)
			{
				AFN08Object obj = afn08ObjectList.get(i);
				AFN08Object objChild = null;
				if (i + 1 < afn08ObjectList.size())
				{
					objChild = afn08ObjectList.get(i + 1);
				}
				// The last object gets a null next link, which ends the chain.
				obj.setNextObject(objChild);
			}
			ResultInfo resultInfo = new ResultInfo(afn08ObjectList.size(), afn08ObjectList.get(0).getQueueGuid(), afn08ObjectList.get(0).getJzqAddr());
			ResultInfo resultTask = taskResultMap.get(afn08ObjectList.get(0).getQueueGuid());
			if (resultTask == null)
			{
				taskResultMap.put(afn08ObjectList.get(0).getQueueGuid(), resultInfo);
				resultInfo.setAfn(afn08ObjectList.get(0).getAfn());
				resultInfo.setOverTime(afn08ObjectList.get(0).getOverTime());
				resultInfo.setUserId(afn08ObjectList.get(0).getUserId());
				resultInfo.setSearchDate(afn08ObjectList.get(0).getSearchDate());
				resultInfo.setDeviceType(afn08ObjectList.get(0).getMoteType());
				resultInfo.setSessionId(afn08ObjectList.get(0).getSessionId());
			} else
			{
				resultTask.total += resultInfo.total;
				resultTask.dealNum += resultInfo.dealNum;
				resultTask.successfulNum += resultInfo.successfulNum;
				resultTask.failNum += resultInfo.failNum;
				resultTask.lastDealNum += resultInfo.lastDealNum;
				resultTask.undealNum += resultInfo.undealNum;
				resultTask.notSendNum += resultInfo.notSendNum;
				resultTask.notRecNum += resultInfo.notRecNum;
				resultTask.setOverTime(afn08ObjectList.get(0).getOverTime());

			}
			return sendAFN08Msg(afn08ObjectList.get(0));
		}
		return -1;
	}

	/**
	 * Works like sendMulAFN08_4Msg but for data-item objects. The first object is sent at whatever
	 * DIIndex it currently holds.
	 */
	private static int sendMulAFN04Msg(final ArrayList<AFN04Object> afn04ObjectList)
	{
		if (afn04ObjectList != null && afn04ObjectList.size() > 0)
		{
			// chain the objects so each one knows which to send next
			for (int i = 0; i < afn04ObjectList.size(); i++)
			{
				AFN04Object obj = afn04ObjectList.get(i);
				AFN04Object objChild = null;
				if (i + 1 < afn04ObjectList.size())
				{
					objChild = afn04ObjectList.get(i + 1);
				}
				obj.setNextObject(objChild);
			}
			ResultInfo resultInfo = new ResultInfo(afn04ObjectList.size(), afn04ObjectList.get(0).getQueueGuid(), afn04ObjectList.get(0).getJzqAddr());
			ResultInfo resultTask = taskResultMap.get(afn04ObjectList.get(0).getQueueGuid());
			if (resultTask == null)
			{
				taskResultMap.put(afn04ObjectList.get(0).getQueueGuid(), resultInfo);
				resultInfo.setAfn(afn04ObjectList.get(0).getAfn());
				resultInfo.setOverTime(afn04ObjectList.get(0).getOverTime());
				resultInfo.setUserId(afn04ObjectList.get(0).getUserId());
				resultInfo.setSearchDate(afn04ObjectList.get(0).getSearchDate());
				resultInfo.setDeviceType(afn04ObjectList.get(0).getMoteType());
				resultInfo.setSessionId(afn04ObjectList.get(0).getSessionId());
			} else
			{
				resultTask.total += resultInfo.total;
				resultTask.dealNum += resultInfo.dealNum;
				resultTask.successfulNum += resultInfo.successfulNum;
				resultTask.failNum += resultInfo.failNum;
				resultTask.lastDealNum += resultInfo.lastDealNum;
				resultTask.undealNum += resultInfo.undealNum;
				resultTask.notSendNum += resultInfo.notSendNum;
				resultTask.notRecNum += resultInfo.notRecNum;
				resultTask.setOverTime(afn04ObjectList.get(0).getOverTime());
			}
			return sendAFN04Msg(afn04ObjectList.get(0));
		}
		return -1;
	}

	/**
	 * Returns the same record as getMulReadMeterStatus.
	 */
	public static ResultInfo getResultInfo(String GUID)
	{
		return taskResultMap.get(GUID);
	}

	/**
	 * After removal, the stop methods return false for this GUID and sendAFN04Msg and sendAFN08Msg
	 * skip their counter updates.
	 */
	public static void clearResultInfo(String GUID)
	{
		taskResultMap.remove(GUID);
	}

	/**
	 * Always puts a fresh record, which replaces any earlier one with the same GUID instead of
	 * merging as the batch methods do. It then links the objects and sends the first.
	 */
	public static int sendAFN03Msg(final ArrayList<AFN03Object> afn03ObjectList)
	{
		if (afn03ObjectList != null && afn03ObjectList.size() > 0)
		{
			ResultInfo resultInfo = new ResultInfo(afn03ObjectList.size(), afn03ObjectList.get(0).getQueueGuid(), afn03ObjectList.get(0).getJzqAddr());
			taskResultMap.put(afn03ObjectList.get(0).getQueueGuid(), resultInfo);
			for (int i = 0; i < afn03ObjectList.size(); i++)
			{
				AFN03Object obj = afn03ObjectList.get(i);
				AFN03Object objChild = null;
				if (i + 1 < afn03ObjectList.size())
				{
					objChild = afn03ObjectList.get(i + 1);
				}
				obj.setNextObject(objChild);
			}
			return sendAFN03Obect(afn03ObjectList.get(0));
		}
		return -1;
	}

	/**
	 * Sets total to the node count and sends a package of min(5, total - cnt) nodes, reading cnt
	 * without advancing it. For example, 12 nodes with cnt 0 give 5, and cnt 10 gives 2. When cnt
	 * equals total, the package size is 0.
	 */
	public static int sendAFN03Obect(AFN03Object afn03Object)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		// at most 5 nodes per package
		int pakageNodeTotal = 5;
		ArrayList<AFN03Node> afn03NodeList = afn03Object.getNodeList();
		int totalNum = afn03NodeList.size();
		afn03Object.total = totalNum;
		int rettotal = afn03Object.total - afn03Object.cnt;
		if (rettotal < 5)
		{
			pakageNodeTotal = rettotal;
		}
		afn03Object.pakageNodeTotal = pakageNodeTotal;
		System.out.println("send:" + afn03Object.getQueueGuid() + "cnt:" + afn03Object.cnt + "total:" + afn03Object.total);
		afn03Object.setStartTime(System.currentTimeMillis());
		return clientFuture.sendMsg(frame.getF03RequestBytes(afn03Object), afn03Object);
	}

	/**
	 * Stamps the start time, then sends the frame built by getF02RequestBytes.
	 */
	public static int sendAFN02Msg(BaseAFNObject baseAFNObject)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		baseAFNObject.setStartTime(System.currentTimeMillis());
		return clientFuture.sendMsg(frame.getF02RequestBytes(baseAFNObject), baseAFNObject);
	}

	public static int sendAFN01Msg(BaseAFNObject baseAFNObject)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		baseAFNObject.setStartTime(System.currentTimeMillis());
		return clientFuture.sendMsg(frame.getF01RequestBytes(baseAFNObject), baseAFNObject);
	}

	/**
	 * Builds the frame with getF01RequestBytes, the same builder that sendAFN01Msg uses, but does
	 * not stamp the start time. The stop methods use this to send their frame.
	 */
	public static int sendAFN0AMsg(BaseAFNObject baseAFNObject)
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getF01RequestBytes(baseAFNObject), baseAFNObject);
	}


	/**
	 * Sends the frame from getSocketHeart with no originating object.
	 */
	public static int sendHeart()
	{
		DataFrame3761Control frame = new DataFrame3761Control();
		return clientFuture.sendMsg(frame.getSocketHeart(), null);
	}

	/**
	 * Clears clientFuture and shuts threadPool down, so that its thread ends with the closed
	 * client. Every send method needs clientFuture to be set again by initClientFuture.
	 */
	public static void closeSocket()
	{
		if (clientFuture != null)
		{
			clientFuture.close();
			clientFuture = null;
			// ExecutorService.shutdown lets already-submitted tasks finish but accepts no new
			// ones. Clearing both fields lets either initClientFuture form create a new
			// connection.
			threadPool.shutdown();
			threadPool = null;
		}
	}

	public static int sendTest(byte[] data)
	{
		return clientFuture.sendMsg(data, null);
	}

	/**
	 * Returns the status listener stored by the setter, or null if none was set.
	 */
	public static SocketConnectionStatusListener getSocketConnectStatusListener()
	{
		return socketConnectStatusListener;
	}

	public static void setSocketConnectStatusListener(SocketConnectionStatusListener SocketConnectStatusListener)
	{
		socketConnectStatusListener = SocketConnectStatusListener;
	}
}
