/*
 * Builds a sleep summary once, in the constructor, from a list of band activities, and afterwards
 * only exposes it through getters.
 */
package com.b569648152.nwz.entity;

import com.b569648152.nwz.util.Utils;

import java.util.Date;
import java.util.List;

/**
 * 一段时间内手环活动的睡眠汇总（分钟）：浅睡 type 21、深睡 type 22；入睡为第一段睡眠的开始，
 * 醒来为最后一段睡眠的结束，其间不在睡眠的时长算清醒。
 */
public class BandSleepInfo {
	private int sleepDeep;
	private int sleepShallow;
	private int sleepWake;
	private String beginTime = "";
	private String endTime = "";

	public BandSleepInfo(List<BandActivity> activities) {
		for (BandActivity act : activities) {
			if (act.getType() == 21) {
				sleepShallow += act.getDuration();
			} else if (act.getType() == 22) {
				sleepDeep += act.getDuration();
			} else {
				continue;
			}
			// Begin comes from the first sleep segment and end from the last in list order, so the
			// list must be sorted by time for the span to be right.
			if (Utils.isEmpty(beginTime)) {
				beginTime = act.getBeginTime();
			}
			endTime = act.getEndTime();
		}
		if (!Utils.isEmpty(beginTime) && !Utils.isEmpty(endTime)) {
			Date begin = Utils.toDateTime(beginTime);
			Date end = Utils.toDateTime(endTime);
			if (begin != null && end != null) {
				int span = (int) ((end.getTime() - begin.getTime()) / 60000L);
				// Example: 22:00 to 06:00 gives 480 minutes; with 300 shallow and 120 deep, wake
				// is 480 - 420 = 60, and it never drops below 0.
				sleepWake = Math.max(0, span - getSleepTotal());
			}
		}
	}

	public int getSleepTotal() {
		return sleepDeep + sleepShallow;
	}

	public int getSleepDeep() {
		return sleepDeep;
	}

	public int getSleepShallow() {
		return sleepShallow;
	}

	public int getSleepWake() {
		return sleepWake;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
