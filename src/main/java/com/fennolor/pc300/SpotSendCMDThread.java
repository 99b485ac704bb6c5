package com.fennolor.pc300;

import com.fennolor.base.BaseThread;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Sends commands to the PC-300. Start gives it the device's output stream; commands are queued and
 * written in order by the thread. Frames are 0xAA 0x55, device number, length (command, payload,
 * check byte), command, payload, check byte (CRC-8, polynomial 0x8C, of the bytes before it).
 */
public class SpotSendCMDThread extends BaseThread
{
	private static SpotSendCMDThread instance;

	private final OutputStream out;

	private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<byte[]>();

	private SpotSendCMDThread(OutputStream out)
	{
		this.out = out;
	}

	public static synchronized void Start(OutputStream out)
	{
		Close();
		instance = new SpotSendCMDThread(out);
		instance.start();
	}

	public static synchronized void Close()
	{
		if (instance != null)
		{
			instance.Stop();
			instance = null;
		}
	}

	/** Answers the device's time request (device 0xFF, command 3) with the phone's clock. */
	public static void SendDateAndTime()
	{
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		send(0xFF, 0x03, new byte[] { (byte) (year % 100), (byte) (c.get(Calendar.MONTH) + 1),
				(byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE),
				(byte) c.get(Calendar.SECOND) });
	}

	private static synchronized void send(int deviceNo, int cmd, byte[] payload)
	{
		if (instance == null)
		{
			return;
		}
		byte[] frame = new byte[payload.length + 6];
		frame[0] = (byte) 0xAA;
		frame[1] = 0x55;
		frame[2] = (byte) deviceNo;
		frame[3] = (byte) (payload.length + 2);
		frame[4] = (byte) cmd;
		System.arraycopy(payload, 0, frame, 5, payload.length);
		frame[frame.length - 1] = crc8(frame, frame.length - 1);
		instance.queue.offer(frame);
	}

	private static byte crc8(byte[] data, int len)
	{
		int crc = 0;
		for (int i = 0; i < len; i++)
		{
			int b = data[i] & 0xff;
			for (int j = 0; j < 8; j++)
			{
				int mix = (crc ^ b) & 0x01;
				crc >>= 1;
				if (mix != 0)
				{
					crc ^= 0x8C;
				}
				b >>= 1;
			}
		}
		return (byte) crc;
	}

	@Override
	public void run()
	{
		super.run();
		try
		{
			while (!stop)
			{
				byte[] frame = queue.take();
				out.write(frame);
				out.flush();
			}
		}
		catch (InterruptedException e)
		{
			// stopped
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
