// Stand-in for com.fennolor.base (private vendor code of the PC-300 SDK, served by no registry):
// written from its callers in com.fennolor.pc300 (Receive, AnalyseData), members they use only.
package com.fennolor.base;

import java.util.ArrayList;
import java.util.List;

/** Data records of the protocol. */
public class BaseDate {
	/** One wave sample and its flag (ECG lead bit, SpO2 pulse beat). */
	public static class Wave {
		public int data;
		public int flag;
	}

	/** One ECG frame: its number and its samples. */
	public static class ECGData {
		public int frameNum;
		public List<Wave> data = new ArrayList<Wave>();
	}
}
