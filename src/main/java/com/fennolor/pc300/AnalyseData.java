/*
 * Decodes device frames from the shared receive buffer and hands each decoded value to the
 * callback. The buffer is filled by the receive thread in Receive. A background loop calls analyse
 * whenever bytes are waiting and sleeps otherwise. Each frame is two sync bytes, device number,
 * length, command, a payload of length minus 2 bytes, and one trailing byte. The device number
 * picks the decoder, some of which also update shared status in StatusMsg. The static rank helpers
 * turn a blood-pressure result into the grade passed with it.
 */
package com.fennolor.pc300;

import com.fennolor.base.BYTEO;
import com.fennolor.base.BaseDate;
import com.fennolor.base.BaseThread;
import com.fennolor.base.Ianalyse;

import java.util.ArrayList;
import java.util.List;

public class AnalyseData extends BaseThread implements Ianalyse
{
	/**
	 * Rows are indexed by SYSRank and columns by DIARank, both 0..5, so getGrade never indexes
	 * outside this 6x6 table.
	 */
	private static int[][] gradeTable = { { 1, 2, 3, 4, 5, 6 }, { 2, 2, 3, 4, 5, 6 }, { 3, 3, 3, 4, 5, 6 },
			{ 4, 4, 4, 4, 5, 6 }, { 5, 5, 5, 5, 5, 6 }, { 7, 6, 6, 6, 6, 6 } };

	private ISpotCheckCallBack callBack;

	/**
	 * Starts at construction time, so the 1.5 s lead-off timeout counts from object creation until
	 * the first ECG frame arrives.
	 */
	private long lastSignalTime = System.currentTimeMillis();

	public AnalyseData(ISpotCheckCallBack callBack)
	{
		this.callBack = callBack;
	}

	@Override
	public void run()
	{
		super.run();

		try
		{
			// The monitor is held across analyse and the 50 ms sleep; only wait() releases it
			// while paused.
			while (!stop)
			{
				synchronized (this)
				{
					if (pause)
					{
						try
						{
							wait();
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
					// Any bytes waiting trigger analyse, which itself decodes only as many frames
					// as Verifier reports complete.
					if (Receive.originalData.size() > 0)
					{
						analyse();
					}
					else
					{
						Thread.sleep(50);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// Marks the ECG lead as off when no ECG frame (48..51) arrived for more than 1.5 s
	private void checkLeadStatus(int lead)
	{
		if (lead < 48 || lead > 51)
		{
			// Frames from other devices reset nothing, so the lead is marked off only after 1.5 s
			// with no ECG frame at all.
			if (System.currentTimeMillis() - lastSignalTime > 1500)
			{
				StatusMsg.ECG_LEAD_STATUS = 2;
			}
		}
		else
		{
			lastSignalTime = System.currentTimeMillis();
		}
	}

	@Override
	public void analyse()
	{
		// Only complete frames are consumed, so a partly received frame stays in the buffer for a
		// later pass.
		int cnt = Verifier.checkIntactCnt(Receive.originalData);
		for (int i = 0; i < cnt; i++)
		{
			try
			{
				// Each field is taken by removing index 0, so the buffer head is always the next
				// unread byte; decoders must consume exactly their payload or later frames shift.
				Receive.originalData.remove(0); // Synchronize
				Receive.originalData.remove(0); // Synchronize
				int deviceNo = Receive.originalData.remove(0); // Device No.
				int dataLen = Receive.originalData.remove(0); // Length
				int cmd = Receive.originalData.remove(0); // CMD

				// Runs for every frame, so any non-ECG traffic can trip the lead-off timeout.
				checkLeadStatus(deviceNo);

				// Bytes are signed, so -48, -31 and -1 match device bytes 0xD0, 0xE1 and 0xFF.
				switch (deviceNo)
				{

				case -48:
					callBack.OnGetPowerOff();
					break;

				case -31:
				{
					Receive.originalData.remove(0);
					Receive.originalData.remove(0);
					int flag = Receive.originalData.remove(0) & 0xff;
					int H = Receive.originalData.remove(0) & 0xff;
					int L = Receive.originalData.remove(0) & 0xff;

					// Reads the byte's hex digits as a decimal number, then drops the point of its
					// tenth to get a digit string. For H = 0x12 that gives "12" → 12 → 1.2 → "12",
					// split into 1 and 2. For H = 0x05 it gives 0.5 → "05" → 0 and 5. A byte with
					// a hex letter such as 0x1A fails parsing, and the catch below ends the pass.
					String hills = String.valueOf(Integer.valueOf(Integer.toHexString(H)) / 10.0F).replace(".", "");
					String values = String.valueOf(Integer.valueOf(Integer.toHexString(L)) / 10.0F).replace(".", "");

					// The two digits of L come first, then the two digits of H.
					callBack.OnGetGluStatus(flag, Integer.valueOf(values.substring(0, values.length() / 2)),
							Integer.valueOf(values.substring(values.length() / 2, values.length())),
							Integer.valueOf(hills.substring(0, hills.length() / 2)),
							Integer.valueOf(hills.substring(hills.length() / 2, hills.length())));
				}
					break;

				case -1:
					switch (cmd)
					{
					case 1:
					{
						// The payload is dataLen - 2 bytes, all taken as the ID text, decoded with
						// the platform default charset.
						byte[] temp = new byte[dataLen - 2];
						for (int j = 0; j < dataLen - 2; j++)
						{
							temp[j] = Receive.originalData.remove(0);
						}
						callBack.OnGetDeviceID(new String(temp));
					}
						break;
					case 2:
					{
						int H = Receive.originalData.remove(0);
						// Each version byte is split into high and low nibbles, and the low byte's
						// nibbles are passed first.
						int HH = BYTEO.getH4((byte) H);
						int HL = BYTEO.getL4((byte) H);
						int L = Receive.originalData.remove(0);
						int LH = BYTEO.getH4((byte) L);
						int LL = BYTEO.getL4((byte) L);
						int type = Receive.originalData.remove(0) & 0xFF;
						callBack.OnGetDeviceVer(LH, LL, HH, HL, type, 0);
					}
						break;
					case 3:
					{
						// No payload is read here, so the trailing byte removal below still keeps
						// the frame aligned.
						SpotSendCMDThread.SendDateAndTime();
					}
						break;

					default:
						break;
					}
					break;

				case 48:
					if (cmd == 1)
					{
						StatusMsg.cleanECGWAVE();
						StatusMsg.ECG_MEAUSESTATE = 8193;

						callBack.OnGetECGAction(true);
					}
					else if (cmd == 2)
					{
						StatusMsg.ECG_MEAUSESTATE = 8198;
						callBack.OnGetECGAction(false);
					}
					break;

				case 49:
					if (cmd == 1)
					{
						int H = Receive.originalData.remove(0);
						int HH = BYTEO.getH4((byte) H);
						int HL = BYTEO.getL4((byte) H);
						int L = Receive.originalData.remove(0);
						int LH = BYTEO.getH4((byte) L);
						int LL = BYTEO.getL4((byte) L);
						callBack.OnGetECGVer(LH, LL, HH, HL);
					}
					else if (cmd == 2)
					{
						int lead = Receive.originalData.remove(0) & 0xFF;
						// Bit 7 selects whether the measurement is running (1, waveform reset) or
						// finished (0); bit 6 is the lead state, 1 on and 2 off in
						// ECG_LEAD_STATUS.
						int leadMode = (lead & 0x80) >>> 7;
						if (leadMode == 0)
						{
							StatusMsg.ECG_MEAUSESTATE = 8198;
						}
						else if (leadMode == 1)
						{
							StatusMsg.cleanECGWAVE();
							StatusMsg.ECG_MEAUSESTATE = 8193;
							callBack.OnGetECGAction(true);
						}
						int leadState = (lead & 0x40) >>> 6;
						if (leadState == 0)
						{
							StatusMsg.ECG_LEAD_STATUS = 2;
						}
						else if (leadState == 1)
						{
							StatusMsg.ECG_LEAD_STATUS = 1;
						}
					}
					break;

				case 50:
				{
					StatusMsg.ECG_MEAUSESTATE = 8194;
					BaseDate.ECGData eCGData = new BaseDate.ECGData();

					eCGData.frameNum = Receive.originalData.remove(0) & 0xFF;

					// Payload is the frame number, (dataLen - 5) / 2 lead/sample pairs, heart rate
					// and one flag byte. For dataLen 11 that is 3 pairs, using 1 + 6 + 2 = 9 bytes
					// = dataLen - 2.
					for (int j = 0; j < (dataLen - 5) / 2; j++)
					{
						BaseDate.Wave tmpWave = new BaseDate.Wave();
						int lead = Receive.originalData.remove(0) & 0xFF;
						int data = Receive.originalData.remove(0) & 0xFF;
						tmpWave.data = data;
						// Bit 6 of each lead byte becomes the sample's flag.
						tmpWave.flag = (lead & 0x40) >>> 6;
						eCGData.data.add(tmpWave);
					}
					int hRate = Receive.originalData.remove(0) & 0xFF;
					// Only bit 7 of the last byte is used, and 0 is passed as true.
					int arr_flag = (Receive.originalData.remove(0) & 0x80) >>> 7;

					callBack.OnGetECGRealTime(eCGData, hRate, arr_flag == 0);
				}
					break;

				case 51:
				{
					StatusMsg.ECG_MEAUSESTATE = 8198;

					int hRate = Receive.originalData.remove(0) & 0xFF;
					// The byte between heart rate and grade is skipped.
					Receive.originalData.remove(0);
					int grade = Receive.originalData.remove(0) & 0xFF;
					callBack.OnGetECGResult(hRate, grade);
				}
					break;

				case 64:
					callBack.OnGetNIBPAction(cmd == 1);
					break;

				case 65:
				{
					Receive.originalData.remove(0);
					Receive.originalData.remove(0);
					int flag = Receive.originalData.remove(0) & 0xff;
					int H = Receive.originalData.remove(0) & 0xff;
					int L = Receive.originalData.remove(0) & 0xff;

					String hills = String.valueOf(Integer.valueOf(Integer.toHexString(H)) / 10.0F).replace(".", "");
					String values = String.valueOf(Integer.valueOf(Integer.toHexString(L)) / 10.0F).replace(".", "");

					callBack.OnGetNIBPStatus(flag, Integer.valueOf(values.substring(0, values.length() / 2)),
							Integer.valueOf(values.substring(values.length() / 2, values.length())),
							Integer.valueOf(hills.substring(0, hills.length() / 2)),
							Integer.valueOf(hills.substring(hills.length() / 2, hills.length())));
				}
					break;

				case 66:
				{
					int i1 = (Receive.originalData.remove(0) & 0xff);
					// The 12-bit cuff pressure is the low nibble of the first byte shifted by 8,
					// plus the second byte. Bit 4 is the pump status; bytes 0x12, 0x34 give 2·256
					// + 52 = 564 with the pump bit set.
					int cuffPressureValue = ((i1 & 0xf) << 8) + (Receive.originalData.remove(0) & 0xff);
					int cuffPumperStatus = (i1 >>> 4) & 1;
					callBack.OnGetNIBPRealTime(cuffPumperStatus == 1, cuffPressureValue);
				}
					break;

				case 67:
					// Length 7 carries a 5-byte result, and length 3 carries a single error byte.
					if (dataLen == 7)
					{
						int i1 = (Receive.originalData.remove(0) & 0xff);
						// Systolic is the low 7 bits of the first byte added to the second byte,
						// not shifted. For 0x01 and 0x7F it is 128, and bit 7 of the first byte
						// marks an irregular pulse.
						int sys = ((byte) (i1 & 0x7f) + (Receive.originalData.remove(0) & 0xff));
						int map = (Receive.originalData.remove(0) & 0xff);
						int dia = (Receive.originalData.remove(0) & 0xff);
						int prr = (Receive.originalData.remove(0) & 0xff);

						int irregularPulse = (i1 >>> 7) & 1;

						callBack.OnGetNIBPResult(irregularPulse == 1, prr, map, sys, dia, getGrade(sys, dia), 10);
					}
					else if (dataLen == 3)
					{
						int i1 = (Receive.originalData.remove(0) & 0xff);
						// The low 7 bits index an error table, and bit 7 picks which of the two
						// tables.
						int errorCode = i1 & 0x7f;
						int eventCode = (i1 >>> 7) & 0xff;

						if (eventCode == 0)
						{
							callBack.OnGetNIBPResult(true, 0, 0, 0, 0, 0, StatusMsg.NIBP_ERROR_0[errorCode]);
						}
						else
						{
							callBack.OnGetNIBPResult(true, 0, 0, 0, 0, 0, StatusMsg.NIBP_ERROR_1[errorCode]);
						}
					}
					break;

				case 80:
					if (dataLen == 2)
					{
						// A frame with no payload reports zero readings with the fourth argument
						// set to 1.
						callBack.OnGetSpO2Param(0, 0, 0, 1, 0);
					}
					else if (dataLen == 3)
					{
						Receive.originalData.remove(0);
					}
					break;

				case 81:
				{
					int H = Receive.originalData.remove(0);
					int HH = BYTEO.getH4((byte) H);
					int HL = BYTEO.getL4((byte) H);
					int L = Receive.originalData.remove(0);
					int LH = BYTEO.getH4((byte) L);
					int LL = BYTEO.getL4((byte) L);
					int type = Receive.originalData.remove(0) & 0xFF;
					// Unlike the command-2 version frame, the type byte is split into its low
					// nibble and high nibble.
					callBack.OnGetDeviceVer(LH, LL, HH, HL, type & 0xf, (type & 0xf0) >>> 4);
				}
					break;

				case 82:
					// Only frames of length 4 are decoded; other lengths leave their payload for
					// the trailing removal and following frames.
					if (dataLen == 4)
					{
						List<BaseDate.Wave> waveList = new ArrayList<BaseDate.Wave>();

						for (int j = 0; j < 2; j++)
						{
							BaseDate.Wave tempWave = new BaseDate.Wave();
							int spo2 = Receive.originalData.remove(0) & 0xFF;
							// Each of the two samples keeps its low 7 bits as data, and bit 7 sets
							// the flag.
							tempWave.data = spo2 & 0x7f;

							if (spo2 > 127)
							{
								tempWave.flag = 1;
							}
							waveList.add(tempWave);
						}
						callBack.OnGetSpO2Wave(waveList);
					}
					break;

				case 83:
				{
					int spo2 = Receive.originalData.remove(0) & 0xFF;
					int pulseOne = Receive.originalData.remove(0) & 0xFF;
					int pulseTwo = Receive.originalData.remove(0) & 0xFF;
					// The pulse rate is the plain sum of the two bytes, so 200 and 30 give 230.
					int prr = (pulseOne) + (pulseTwo);
					int pi = Receive.originalData.remove(0) & 0xFF;
					int probleCheck = Receive.originalData.remove(0) & 0xFF;
					// Bit 1 of the probe byte is the below-50 indicator; bits 6-7 form the peak
					// flag.
					int below50 = (probleCheck & 2) >>> 1;
					int peakFlag = (probleCheck & 0xC0) >>> 6;
					callBack.OnGetSpO2Param(spo2, prr, pi, below50, peakFlag);
				}
					break;

				case 84:
				{
					Receive.originalData.remove(0);
					Receive.originalData.remove(0);
					int status = Receive.originalData.remove(0) & 0xff;
					int H = Receive.originalData.remove(0) & 0xff;
					int L = Receive.originalData.remove(0) & 0xff;

					String hills = String.valueOf(Integer.valueOf(Integer.toHexString(H)) / 10.0F).replace(".", "");
					String values = String.valueOf(Integer.valueOf(Integer.toHexString(L)) / 10.0F).replace(".", "");

					callBack.OnGetSpO2Status(status, Integer.valueOf(values.substring(0, values.length() / 2)),
							Integer.valueOf(values.substring(values.length() / 2, values.length())),
							Integer.valueOf(hills.substring(0, hills.length() / 2)),
							Integer.valueOf(hills.substring(hills.length() / 2, hills.length())));
				}
					break;

				case 112:
				{
					// The value is read only to consume the payload byte; nothing is reported.
					int tempState = ((Receive.originalData.remove(0) & 0xff) >>> 6) & 1;
				}
					break;

				case 113:
				{
					Receive.originalData.remove(0);
					Receive.originalData.remove(0);
					int flag = Receive.originalData.remove(0) & 0xff;
					int H = Receive.originalData.remove(0) & 0xff;
					int L = Receive.originalData.remove(0) & 0xff;

					String hills = String.valueOf(Integer.valueOf(Integer.toHexString(H)) / 10.0F).replace(".", "");
					String values = String.valueOf(Integer.valueOf(Integer.toHexString(L)) / 10.0F).replace(".", "");

					callBack.OnGetTmpStatus(flag, Integer.valueOf(values.substring(0, values.length() / 2)),
							Integer.valueOf(values.substring(values.length() / 2, values.length())),
							Integer.valueOf(hills.substring(0, hills.length() / 2)),
							Integer.valueOf(hills.substring(hills.length() / 2, hills.length())));
				}
					break;

				case 114:
				{
					int i2 = Receive.originalData.remove(0) & 0xff;
					int symbol = (i2 & 0x80) >>> 7; // 0 is +, 1 is -
					int mode = (i2 & 0x60) >>> 5;
					int flag = (i2 >>> 4) & 1;
					// The two value bytes are read only when bit 4 is 0.
					if (((i2 >>> 4) & 1) == 0)
					{
						int tempValue = ((Receive.originalData.remove(0) & 0xff) << 8)
								+ (Receive.originalData.remove(0) & 0xff);
						// The big-endian value is reported only within 200..1299, and out-of-range
						// values are sent as 0 with code 1 (low) or 2 (high). For bytes 0x01, 0x6E
						// the value is 366.
						if (tempValue < 200)
						{
							callBack.OnGetTmp(symbol == 0 ? true : false, (flag == 0 ? true : false), 0, mode, 1);
						}
						else if (tempValue >= 1300)
						{
							callBack.OnGetTmp(symbol == 0 ? true : false, (flag == 0 ? true : false), 0, mode, 2);
						}
						else
						{
							callBack.OnGetTmp(symbol == 0 ? true : false, (flag == 0 ? true : false), tempValue,
									mode, 0);
						}
					}
				}
					break;

				case 115:
				{
					// Bits 4-5 give the state; 0 carries a reading, 1 and 2 carry two ignored
					// bytes, and state 3 reads no value bytes here.
					int gluState = ((Receive.originalData.remove(0) & 0xff) >>> 4) & 3;
					if (gluState == 0)
					{
						int H = Receive.originalData.remove(0) & 0xff;
						int L = Receive.originalData.remove(0) & 0xff;
						int high = Integer.valueOf(Integer.toHexString(H));
						int low = Integer.valueOf(Integer.toHexString(L));
						// The byte hex digits are read as decimal. H = 0x05 and L = 0x06 give 5
						// and 6, reported as 6 + 5·10 = 56.
						callBack.OnGetGlu(low + high * 10, 0);
					}
					else if (gluState == 1)
					{
						Receive.originalData.remove(0);
						Receive.originalData.remove(0);
						callBack.OnGetGlu(0, 1);
					}
					else if (gluState == 2)
					{
						Receive.originalData.remove(0);
						Receive.originalData.remove(0);
						callBack.OnGetGlu(0, 2);
					}
				}
					break;

				default:
				{
					// Unknown devices are skipped by dropping their dataLen - 2 payload bytes.
					for (int j = 0; j < dataLen - 2; j++)
					{
						Receive.originalData.remove(0);
					}
				}
					break;

				}
				// Drops the trailing byte that ends every frame.
				Receive.originalData.remove(0);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Any decoding failure abandons the rest of this pass, leaving the unread bytes at
				// the buffer head.
				return;
			}
		}
	}

	/**
	 * Ranks systolic pressure from 0 below 120 up to 5 at 180 or more. For example, 135 falls in
	 * 130..139 and gives 2.
	 */
	public static int SYSRank(int bloodPressureMax)
	{
		int rank = 0;

		if (bloodPressureMax >= 120)
		{
			if (bloodPressureMax >= 120 && bloodPressureMax < 130)
			{
				rank = 1;

			}
			else if (bloodPressureMax >= 130 && bloodPressureMax < 140)
			{
				rank = 2;
			}
			else if (bloodPressureMax >= 140 && bloodPressureMax < 160)
			{
				rank = 3;
			}
			else if (bloodPressureMax >= 160 && bloodPressureMax < 180)
			{
				rank = 4;
			}
			else if (bloodPressureMax >= 180)
			{
				rank = 5;
			}
		}

		return rank;
	}

	/**
	 * Ranks diastolic pressure from 0 below 80 to 5 at 110 or more, using inclusive integer bands
	 * 80-84, 85-89, 90-99 and 100-109.
	 */
	public static int DIARank(int bloodPressureMin)
	{
		int rank = 0;

		if (bloodPressureMin >= 80)
		{
			if (bloodPressureMin >= 80 && bloodPressureMin <= 84)
			{
				rank = 1;

			}
			else if (bloodPressureMin >= 85 && bloodPressureMin <= 89)
			{
				rank = 2;
			}
			else if (bloodPressureMin >= 90 && bloodPressureMin <= 99)
			{
				rank = 3;
			}
			else if (bloodPressureMin >= 100 && bloodPressureMin <= 109)
			{
				rank = 4;
			}
			else if (bloodPressureMin >= 110)
			{
				rank = 5;
			}
		}

		return rank;
	}

	/**
	 * Combines both ranks through gradeTable. For 135/92 the ranks are 2 and 3, and
	 * gradeTable[2][3] gives grade 4.
	 */
	public static int getGrade(int bloodPressureMax, int bloodPressureMin)
	{
		int MAX = SYSRank(bloodPressureMax);
		int MIN = DIARank(bloodPressureMin);
		int grade = gradeTable[MAX][MIN];
		return grade;
	}

}
