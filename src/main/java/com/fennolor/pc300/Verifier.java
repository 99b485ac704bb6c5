package com.fennolor.pc300;

import java.util.Vector;

/**
 * Frame check for the receive buffer. A frame is 0xAA 0x55, device number, length, then length
 * bytes (command, payload, check byte). Bytes before the first sync are dropped, then the whole
 * frames at the head of the buffer are counted; a partial frame at the end waits for more bytes.
 */
public class Verifier
{
	public static int checkIntactCnt(Vector<Byte> buffer)
	{
		synchronized (buffer)
		{
			// drop bytes ahead of the first sync pair
			while (buffer.size() >= 2 && !(buffer.get(0) == (byte) 0xAA && buffer.get(1) == (byte) 0x55))
			{
				buffer.remove(0);
			}
			int cnt = 0;
			int offset = 0;
			while (offset + 4 <= buffer.size())
			{
				if (buffer.get(offset) != (byte) 0xAA || buffer.get(offset + 1) != (byte) 0x55)
				{
					break;
				}
				int len = buffer.get(offset + 3) & 0xff;
				if (len < 2 && offset == 0)
				{
					// a bad header at the head is dropped, then resync to the next sync pair
					buffer.remove(0);
					while (buffer.size() >= 2 && !(buffer.get(0) == (byte) 0xAA && buffer.get(1) == (byte) 0x55))
					{
						buffer.remove(0);
					}
					continue;
				}
				if (len < 2 || offset + 4 + len > buffer.size())
				{
					break;
				}
				cnt++;
				offset += 4 + len;
			}
			return cnt;
		}
	}
}
