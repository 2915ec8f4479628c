/*
 * Bridges an Android app and a controller that talks over sound. Outgoing strings are encoded in a
 * shared static charset, queued to a background writer thread and passed to a bound send service,
 * while a bound receive service pushes decoded chunks back through a remote callback. connect()
 * starts the writer, marks the state connected, binds both services and registers this object for
 * headset-plug broadcasts, and stop() undoes those steps. Plug events and received text reach
 * registered observers through posts to one Handler, and callbacks added with addCallback are
 * dropped from their list after a timeout. Each service connection initializes its service as it
 * arrives, and the receive side also starts recording.
 */
package jp.co.melrodor.px100sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import jp.co.melrodor.px100sdk.callback.ISonicCallback;
import jp.co.melrodor.px100sdk.observer.ISonicObserver;
import jp.co.melrodor.px100sdk.setting.Settings;
import jp.co.melrodor.sonicterm.ISonicReceiveCallback;
import jp.co.melrodor.sonicterm.ISonicReceiveService;
import jp.co.melrodor.sonicterm.ISonicSendService;
import jp.co.melrodor.sonicterm.SonicReceiveService;
import jp.co.melrodor.sonicterm.SonicSendService;
import jp.co.melrodor.sonicterm.logger.SimpleLogger;

public class SonicService extends BroadcastReceiver {
	private static final String TAG = "SonicService";
	/**
	 * Gates the debug logging: every Log.d wrapped in if (D) runs because the value is true.
	 */
	private static final boolean D = true;
	/**
	 * Static, so one volume is shared by every instance; WriterThread.write passes it to the send
	 * service with each command.
	 */
	private static float mVolume = 1.0f;

	protected Context mContext = null;
	/**
	 * Post type codes carried through postObserver(int, Object...) and chosen between in the
	 * switch of postObserver(ISonicObserver, int, Object[]).
	 */
	protected final int POST_CONNECTED = 1;
	protected final int POST_CONNECT_FAILED = 2;
	protected final int POST_CONNECTION_LOST = 3;
	protected final int POST_RECEIVE = 4;

	/* コントロール送信用コード */
	public static byte STX = 0x02;
	/**
	 * These values and STX above are all ISO control characters, so receiveData strips any of them
	 * from incoming text before observers see it.
	 */
	public static byte ETX = 0x03;
	public static byte ACK = 0x06;
	public static byte NAK = 0x15;
	public static byte CR = 0x0d;
	public static byte ESC = 0x1b;
	/* ------------------------ */

	// 送受信データの文字コードを指定
	protected static Charset mCharSet = Charset.forName("Shift-jis");
	
	/**
	 * Received chunks build up here, each followed by a space; WriterThread.write resets it to ""
	 * and clears ReceiveChk before each command, and receiveData sets ReceiveChk to true.
	 */
	private String ReceiveString;
	private boolean ReceiveChk;
	/**
	 * Milliseconds a callback stays in callbackList; addCallback copies the value into each timer
	 * thread, so a later setCallbackTimeout affects only callbacks added afterward.
	 */
	private int mTimeout = 5000;

	private final Object mMonitor = new Object();
	private long lastReadTime = System.currentTimeMillis();

	/**
	 * SonicServiceの状態を示す（プライベート）.
	 * 
	 * @see SonicServiceState
	 **/
	private SonicServiceState mState;

	/**
	 * 送信用クラス
	 * 
	 * @see WriterThread
	 **/
	private WriterThread mWriterThread;

	/** 音声信号の受信サービス */
	public ISonicReceiveService receiveService;

	/** 音声信号の送信サービス */
	public ISonicSendService sendService;

	/**
	 * Listener登録クラスのリスト
	 * 
	 **/
	protected List<ISonicObserver> observers = new ArrayList<ISonicObserver>();
	/**
	 * Callbacks waiting for a result; entries leave when their timer thread fires, when
	 * executeCallback finds canRemove true, or on clearCallback and stop().
	 */
	protected List<ISonicCallback<?>> callbackList = new ArrayList<ISonicCallback<?>>();

	/**
	 * The list keeps one entry per equal callback, but every call starts a new timer thread, even
	 * for a duplicate. With a 5000 ms timeout, a callback added at t=0 is removed near t=5000
	 * unless executeCallback removed it sooner; a second add at t=3000 leaves a thread whose
	 * removal near t=8000 has nothing left to remove.
	 */
	protected void addCallback(ISonicCallback<?> callback) {
		if (!callbackList.contains(callback))
			callbackList.add(callback);

		// The field holds only the newest timer thread; earlier ones keep sleeping and still
		// remove their own callbacks.
		callbackthread = new callbackThread();
		callbackthread.setCallback(callback);
		callbackthread.setTimeout(mTimeout);
		callbackthread.start();
	}

	private callbackThread callbackthread;
	/**
	 * timeoutを設定します
	 * 
	 * @param milliSecond ミリ秒単位でtimeoutを設定します
	 */
	public void setCallbackTimeout(int milliSecond){
		mTimeout = milliSecond;
	}
	
	/**
	 * One-shot timer: sleeps for its timeout, then removes its callback from the outer list.
	 */
	private class callbackThread extends Thread{
		private ISonicCallback<?> mcallback;
		private int mtimeout = 5000;
		
		public void setCallback(ISonicCallback<?> callback){
			mcallback = callback;
		}
		public void setTimeout(int value){
			mtimeout = value;
		}
		
		@Override
        public void run() {
                try {
                	// If the sleep is interrupted the exception is caught and logged, and the
                	// removal below is skipped.
                	Thread.sleep(mtimeout);
                	SonicService.this.removeCallback(mcallback);
                } catch (Exception e) {
                    Log.e(TAG, "callbackThread periodic sleep has failed", e);
                }
        }
	}
	
	/**
	 * Removes the first equal entry; does nothing when the callback is already gone.
	 */
	protected void removeCallback(ISonicCallback<?> callback) {
		callbackList.remove(callback);
	}

	public void clearCallback() {
		callbackList.clear();
	}
	
	/**
	 * Equality check keeps an observer from being notified twice per event.
	 */
	public void addObserver(ISonicObserver observer) {
		if (!observers.contains(observer))
			observers.add(observer);
	}

	public void removeObserver(ISonicObserver observer) {
		observers.remove(observer);
	}

	/*
	 * 通知やコールバックを投げるためのHandler
	 */
	Handler handler = new Handler();

	/**
	 * The Runnable reads the observer list when the Handler runs it, not when it is posted, so
	 * observers removed in between get nothing. For POST_RECEIVE the text travels in obj[0]; the
	 * other types pass no values.
	 */
	protected void postObserver(final int postType, final Object... obj) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (ISonicObserver observer : observers) {
					postObserver(observer, postType, obj);
				}
			}
		});
	}

	/**
	 * canExecute runs at once on the caller's thread; execute and the canRemove check run later on
	 * the Handler's thread. Returns true only when the work was posted, false for a null callback
	 * or a refused parameter.
	 */
	@SuppressWarnings("unchecked")
	protected <T> boolean executeCallback(final ISonicCallback<T> callback,
			final T parameter) {
		//不正な引数はすぐ戻る
		if (callback == null)
			return false;
		
		if (callback.canExecute(parameter)) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					System.out.println("call callback "+callback.toString());
					callback.execute(parameter);
					if (callback.canRemove())
						SonicService.this.removeCallback(callback);
				}
			});
			return true;
		}
		return false;
	}

	/**
	 * 指定されたObjectを、指定されたSonicObserverで処理を行う
	 * 
	 * @param observer
	 *            受け取り先のSonicObserver
	 * @param postType
	 *            Strigで指定したObjectに対するタイプ
	 * @param obj
	 *            String
	 */
	protected void postObserver(ISonicObserver observer, int postType,
			Object[] obj) {
		// An unknown postType falls through the switch and does nothing; POST_RECEIVE expects a
		// String in obj[0].
		switch (postType) {
		case POST_CONNECTED:
			observer.connected();
			break;
		case POST_CONNECT_FAILED:
			observer.connectFailed();
			break;
		case POST_CONNECTION_LOST:
			observer.connectionLost();
			break;
		case POST_RECEIVE:
			receive(observer, (String) obj[0]);
			break;
		}
	}

	private void receive(ISonicObserver observer, String string) {
		observer.receive(string);
	}

	private IntentFilter intentFilter;

	/**
	 * Only prepares the headset-plug filter; nothing is registered or bound until connect().
	 */
	public SonicService(Context context) {
		mState = SonicServiceState.none;

		mContext = context;
		intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// プラグの状態変化
		if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
			if (D)
				Log.d(TAG, "+ onReceive +");
			// A state extra of 1 means plugged in; any other value, or a missing extra (read as
			// 0), posts POST_CONNECTION_LOST.
			if (intent.getIntExtra("state", 0) == 1)// plugged in
			{
				postObserver(POST_CONNECTED);
			} else
			{
				postObserver(POST_CONNECTION_LOST);
			}
		}
	}

	public static Charset getCharSet() {
		return mCharSet;
	}

	/**
	 * Encodes with whatever charset is current; on any failure, such as a null string, it logs and
	 * returns null.
	 */
	public static byte[] getBytesFrom(String string) {
		byte[] returnData = null;
		try {
			returnData = string.getBytes(getCharSet().name());
		} catch (Exception e) {
			Log.e(TAG, "getBytesFrom Error : " + e.getMessage());
		}
		return returnData;
	}

	/**
	 * Decodes with the current charset; any failure is logged and null is returned.
	 */
	public static String getStringFrom(byte[] data) {
		String returnString = null;
		try {
			returnString = new String(data, getCharSet().name());
		} catch (Exception e) {
			Log.e(TAG, "getStringFrom Error : " + e.getMessage());
		}
		return returnString;
	}

	/**
	 * 文字コード変更
	 * 
	 * @param charSet
	 */
	public static void setCharSet(Charset charSet) {
		// Static, so the change applies to every instance and to both sending and receiving.
		mCharSet = charSet;
	}

	/**
	 * 送信音量変更
	 * 
	 * @param volume
	 * 
	 */
	public void setSendVolume(float volume) {
		mVolume = volume;
	}

	/**
	 * Synchronized on this instance, matching getResponseValue, so readers on other threads see
	 * the stored byte.
	 */
	private synchronized void setResponseValue(byte value) {
		if (D)
			Log.d(TAG, "setResponseValue() ");
		mResponseValue = value;
	}

	private byte mResponseValue;

	/**
	 * 応答値を取得します。
	 * 
	 * @return 応答値
	 **/
	public synchronized byte getResponseValue() {
		return mResponseValue;
	}

	/**
	 * SonicServiceの状態を取得します。
	 * 
	 * @return SonicServiceState 状態
	 **/
	public synchronized SonicServiceState getState() {
		return mState;
	}

	/**
	 * SonicServiceの状態を設定します。
	 * 
	 * @param state
	 *            設定する状態
	 **/
	private synchronized void setState(SonicServiceState state) {
		if (D)
			Log.d(TAG, "setState() " + mState + " -> " + state);
		mState = state;
	}

	private Intent receiveServiceIntent;
	private Intent sendServiceIntent;

	/**
	 * HandlerにACTION_HEADSET_PLUGのイベントに対応するハンドラーを追加する。
	 */
	public void connect() {
		// The state becomes connected before either service is bound; the binds finish later
		// through the connection callbacks, so sendService and receiveService stay null until
		// then.
		if (D)
			Log.d(TAG, "connecting to device");

		// cancel() only sets a flag, so the old writer exits after its current sleep and any lists
		// left in its queue are never sent.
		if (mWriterThread != null) {
			mWriterThread.cancel();
			mWriterThread = null;
		}
		mWriterThread = new WriterThread();
		mWriterThread.start();

		// 接続に成功
		setState(SonicServiceState.connected);

		// 音声サービスにバインド
		receiveServiceIntent = new Intent(mContext, SonicReceiveService.class);
		// bindService returns only whether the bind was started; the service objects arrive in
		// onServiceConnected.
		boolean b = mContext.bindService(receiveServiceIntent,
				receiveServiceConnection, Context.BIND_AUTO_CREATE);
		logger.d(String.format("bind RecordingService: %b", b));
		sendServiceIntent = new Intent(mContext, SonicSendService.class);
		boolean c = mContext.bindService(sendServiceIntent,
				sendServiceConnection, Context.BIND_AUTO_CREATE);
		logger.d(String.format("bind SendingService: %b", c));

		// プラグの状態変化監視イベント登録
		mContext.registerReceiver(this, intentFilter);
		System.out.println("connect end");
	}

	/**
	 * スレッドを終了し、未接続状態に戻します.
	 */
	public void stop() {
		// A second stop() sees state none and skips the receiver and services, so only the writer
		// and callback cleanup run again.
		if (D)
			Log.d(TAG, "stop");

		if (D)
			Log.d(TAG, "stop mWriterThread");
		if (mWriterThread != null) {
			mWriterThread.cancel();
			mWriterThread = null;
		}

		if (D)
			Log.d(TAG, "stop unregisterReceiver");
		// Receiver and services are only released while the state is connected; stop() never
		// resets receiveService or sendService to null. The services are unbound even when
		// stop() comes before their connections are made.
		if (getState() == SonicServiceState.connected)
			mContext.unregisterReceiver(this);

		if (D)
			Log.d(TAG, "stop receiveService");
		if (getState() == SonicServiceState.connected) {
			try {
				if (receiveService != null) {
					// The callback is unregistered before release so no receiveData calls arrive
					// while the service is torn down.
					receiveService.unregisterCallback(receiveCallback);
					receiveService.requestRelease();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			mContext.unbindService(receiveServiceConnection);
			mContext.stopService(receiveServiceIntent);
		}
		if (D)
			Log.d(TAG, "stop sendService");
		if (getState() == SonicServiceState.connected) {
			try {
				if (sendService != null) {
					sendService.requestRelease();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			mContext.unbindService(sendServiceConnection);
			mContext.stopService(sendServiceIntent);
		}

		// Timer threads still sleeping for cleared callbacks later find nothing to remove.
		callbackList.clear();
		setState(SonicServiceState.none);
	}

	/**
	 * サービスを再開状態にします
	 * 
	 * @param observer
	 *            通知を受け取るクラス
	 */
	public void resumeService(ISonicObserver observer) {
		// When a service is not bound yet, only the observer is added; its connection callback
		// initializes the service later.
		addObserver(observer);
		if (receiveService != null) {
			try {
				receiveService.requestInitialize();
				receiveService.requestStartRecord();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if (sendService != null) {
			try {
				sendService.requestInitialize();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * サービスを停止状態にします
	 * 
	 * @param observer
	 *            通知を受け取るクラス
	 */
	public void pauseService(ISonicObserver observer) {
		// Undoes resumeService: the observer stops getting posts, recording stops and both
		// services are released while still bound.
		removeObserver(observer);
		if (receiveService != null) {
			try {
				receiveService.requestStopRecord();
				receiveService.requestRelease();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if (sendService != null) {
			try {
				sendService.requestRelease();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 通信に利用する各種サービスをunbindします
	 * 
	 * @param context
	 *            使用されません
	 */
	public void unbindService(Context context) {
		// Unlike stop(), this neither checks nor changes the state and leaves callbackList alone.
		if (mWriterThread != null) {
			mWriterThread.cancel();
			mWriterThread = null;
		}

		// The five calls share one try, so the first that throws skips the ones after it.
		try {
			mContext.unregisterReceiver(this);
			mContext.unbindService(receiveServiceConnection);
			mContext.unbindService(sendServiceConnection);
			mContext.stopService(receiveServiceIntent);
			mContext.stopService(sendServiceIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * コマンドを送信します
	 * 
	 * @param data
	 *            文字列
	 **/
	public void write(String data) {
		// Encodes with the current charset, then queues the bytes as a one-command list.
		write(getBytesFrom(data));
	}

	/**
	 * コマンドを送信します
	 * 
	 * @param data
	 *            バイト配列
	 **/
	protected void write(byte[] data) {
		// Wraps one command in a list so all writes go through the same queue path.
		List<byte[]> dataList = new ArrayList<byte[]>();
		dataList.add(data);
		write(dataList);
	}

	/**
	 * 異なるコマンドを連続して送信する用
	 * 
	 * @param data
	 */
	protected void write(List<byte[]> data) {
		// connect() must have run first: mWriterThread is null before connect() and after stop()
		// or unbindService(). The whole list is one queue entry, sent back-to-back.
		mWriterThread.enqueue(data);
	}

	/**
	 * 送信処理が終了したかどうかを返します
	 * 
	 * @return result 送信処理中はfalse、送信処理が終了している場合はtrue
	 */
	public boolean isWriteFinished() {
		// Reports true once the queue is empty, which happens when the writer polls the last list,
		// before its commands are sent; the last list may still be in progress.
		return mWriterThread.isWriteFinished();
	}

	/**
	 * コマンド送信用スレッド.
	 */
	private class WriterThread extends Thread {
		/**
		 * A concurrent queue, so callers on any thread can enqueue while the writer thread polls.
		 */
		private ConcurrentLinkedQueue<List<byte[]>> mQueue = new ConcurrentLinkedQueue<List<byte[]>>();
		private boolean mEnd = false;
		private Settings ws = null;

		public void enqueue(List<byte[]> data) {
			mQueue.offer(data);
		}

		public boolean isWriteFinished() {
			return mQueue.isEmpty();
		}

		/** コマンドを1コマンドずつ送信 **/
		public void write(byte[] data) {
			// The send comes before the settings write, so a command that fails to send is not
			// saved. A RemoteException is swallowed; other exceptions, such as sendService still
			// being null before the bind finishes, reach the outer catch and are logged, and that
			// command is not sent.
			try {
				ReceiveString = "";
				ReceiveChk = false;
				
					try {
						Log.d(TAG, "write : " + getStringFrom(data));
						Log.d(TAG, "mVolume : " + mVolume);
						sendService.sendCommand(data, mVolume);
						ws = Settings.getInstance(mContext);

						// 設定変更業態を保存
						ws.WriteSettingCommand(mContext, getStringFrom(data).trim());
					} catch (RemoteException e) {

					}
				
			} catch (Exception e) {
				Log.e(TAG, "Exception during write", e);
			}
		}

		@Override
		public void run() {
			// One list is polled per 100 ms tick. If three lists are queued at once, the first
			// starts at once, the second after about 100 ms and the third after about 200 ms, plus
			// the send time of the earlier lists.
			while (!mEnd) {
				List<byte[]> data;
				if ((data = mQueue.poll()) != null) {
					for (byte[] b : data) {
						write(b);
					}
				}
				try {
					Thread.sleep(100);
				} catch (Exception e) {
					Log.e(TAG, "WriterThread periodic sleep has failed", e);
				}
			}
		}

		public void cancel() {
			// The loop checks this flag only between ticks, so the current list and sleep finish
			// first.
			mEnd = true;
		}
	}

	/** 音声信号関連 **** */

	/* コントローラーの録音用タイマー */
	private Timer recordTimer;
	private Date mRecordStart;

	/**
	 * バインドインターフェース(送信)
	 */
	private class SendServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// Called when the connection with the service is established
			logger.d(String.format("onServiceConnected: %s",
					className.toString()));

			// The service is initialized as soon as it is bound, so commands can be sent without a
			// separate resumeService call.
			sendService = ISonicSendService.Stub.asInterface(service);
			try {
				sendService.requestInitialize();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.
			logger.d(String.format("onServiceDisconnected: %s",
					className.toString()));

			// Set to null so resumeService and pauseService skip the send service until it is
			// bound again.
			sendService = null;
		}
	}

	/**
	 * タイマータスク(リーダー録音用)
	 */
	private class RecordStopTask extends TimerTask {
		/**
		 * The run below acts only when this is the same Date object as mRecordStart (== compares
		 * identity), so a task made for an older recording does nothing.
		 */
		private Date startRecord;

		public void setStartRecord(Date startRecord) {
			this.startRecord = startRecord;
		}

		@Override
		public void run() {
			// The work is posted to the Handler so the stop runs on the Handler's thread, not the
			// Timer's thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (D)
						Log.d(TAG, "RecordStop");
					// 時間内に新しく録音の停止命令がたまった場合は無視する
					if (startRecord == mRecordStart) {
						// タイマーをストップ
						try {
							// Stops recording and releases the service, then cancels and purges
							// the timer so no other queued task runs.
							receiveService.requestStopRecord();
							receiveService.requestRelease();

							recordTimer.cancel();
							recordTimer.purge();
							recordTimer = null;
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}
			});

		}

	}

	private final SimpleLogger logger = SimpleLogger.getLogger(Log.DEBUG, "Main");

	/**
	 * コントローラーの音声信号が一括で返されません.<br>
	 * 逐次文字列を受け取るしくみをとっているので、一度ReceiveString変数内に保持しています<br>
	 */
	public class ReceiveServiceCallback extends ISonicReceiveCallback.Stub {

		/**
		 * ここにコントローラーの音声信号が逐次送られて来ます
		 */
		@Override
		public void receiveData(byte[] data) {
			// Formatting a byte array logs its identity, not its contents.
			logger.d(String.format("receiveData: %s", data.toString()));
			StringBuffer sb = new StringBuffer();
			// 制御文字を除外する (decoded in the SDK's charset first)
			for (char d : getStringFrom(data).toCharArray()) {
				// Decoding first keeps multibyte characters whole. For example, STX, "AB", ETX, CR
				// decode to five chars, and only "AB" is kept.
				if (Character.isISOControl(d)) {
					continue;
				} else {
					sb.append(Character.toChars(d));
				}
			}
			logger.d(String.format("sb: %s", sb.toString()));

			// The string keeps every chunk since the last command; "AB" then "CD" give "AB CD ".
			ReceiveString = ReceiveString + sb.toString() + " ";
			ReceiveChk = true;

			// Observers get only this cleaned chunk, not the accumulated string, and through the
			// Handler rather than the thread that called receiveData.
			postObserver(POST_RECEIVE, sb.toString());
		}

		@Override
		public void debugRawWave(byte[] buffer, int length) {

		}
	}

	/** 音声信号を受信中のコールバック **/
	private ISonicReceiveCallback receiveCallback = new ReceiveServiceCallback();

	/**
	 * 音声信号受信のサービス起動
	 * 
	 * コントローラー→デバイスへ受信
	 */
	private ServiceConnection receiveServiceConnection = new ReceiveServiceConnection();

	/** 音声信号送信のサービス接続 */
	private ServiceConnection sendServiceConnection = new SendServiceConnection();

	/**
	 * バインドインターフェース(受信)
	 */
	private class ReceiveServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// Called when the connection with the service is established
			logger.d(String.format("onServiceConnected: %s",
					className.toString()));

			// The callback is registered before recording starts, so the first received data has
			// somewhere to go.
			receiveService = ISonicReceiveService.Stub.asInterface(service);
			try {
				receiveService.registerCallback(receiveCallback);
				logger.d(String.format("receiveCallback: %s",
						receiveCallback.toString()));

				receiveService.requestInitialize();
				receiveService.requestStartRecord();

				logger.d(String.format("receiveService: %s",
						receiveService.toString()));

			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.
			logger.d(String.format("onServiceDisconnected: %s",
					className.toString()));

			// Set to null so later pauseService, resumeService and stop calls skip the remote
			// service calls.
			receiveService = null;
		}
	}

	/** 音声信号関連 end ***** */

	public boolean hasSonicAdapter() {
		// Returns true without checking any hardware.
		return true;

	}

	/**
	 * 現在のコマンドをReadするための状態（getterのみ公開）
	 */
	private String ReadBarcodeFlag = "init";

	public String getReadBarcodeFlag() {
		return ReadBarcodeFlag;
	}

}
