/*
 * Owns the background thread that reads raw device bytes through an Ireader and appends them to
 * the static shared buffer that AnalyseData drains. Start replaces any running reader thread, and
 * Continue clears pending bytes before resuming, so only data read after resuming is decoded.
 */
package com.fennolor.pc300;

import com.fennolor.base.BaseThread;
import com.fennolor.base.Ireader;

import java.util.Vector;

public class Receive
{
	public static boolean BLUETOOTH_STATE = true;

	/**
	 * A single static buffer shared by every instance, appended here and consumed from index 0 by
	 * AnalyseData.
	 */
	public static Vector<Byte> originalData = new Vector<Byte>();

	private RecvThread recvThread;

	private Ireader reader;

	private ISpotCheckCallBack callBack;

	public Receive(Ireader reader, ISpotCheckCallBack callBack)
	{
		this.reader = reader;
		this.callBack = callBack;
	}

	public void Start()
	{
		if (recvThread != null)
		{
			recvThread.Stop();
			recvThread = null;
		}
		recvThread = new RecvThread();
		recvThread.start();
	}

	public void Stop()
	{
		if (recvThread != null)
		{
			recvThread.Stop();
			recvThread = null;
		}
	}

	public void Pause()
	{
		if (recvThread != null)
		{
			recvThread.Pause();
		}
	}

	public void Continue()
	{
		// Bytes left from before the pause are discarded, so decoding restarts on fresh input.
		cleanData();
		if (recvThread != null)
		{
			recvThread.Continue();
		}
	}

	public void cleanData()
	{
		if (originalData != null)
		{
			originalData.clear();
		}
	}

	public class RecvThread extends BaseThread
	{
		private byte[] buffer = new byte[64];

		protected RecvThread()
		{

		}

		@Override
		public void run()
		{
			super.run();
			setName(getClass().toString());

			BLUETOOTH_STATE = true;
			try
			{
				synchronized (this)
				{
					while (!stop)
					{
						if (reader == null)
						{
							break;
						}
						if (pause)
						{
							wait();
						}
						// Each read appends up to 64 bytes in order, and a read error ends the
						// loop and reports the lost connection.
						int cnt = reader.read(buffer);
						for (int i = 0; i < cnt; i++)
						{
							Receive.originalData.add(buffer[i]);
						}
					}
				}
			}
			catch (Exception e)
			{
				callBack.OnConnectLose();
				e.printStackTrace();
			}
			finally
			{
				BLUETOOTH_STATE = false;
				// When the current thread ends on its own the reader is null, so a later Start() thread stops at once.
				if (Receive.this.recvThread == this)
				{
					reader = null;
				}
			}
		}
	}
}
