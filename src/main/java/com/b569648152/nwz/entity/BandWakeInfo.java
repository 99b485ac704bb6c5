/*
 * Sums the walking and running segments of a list in the constructor, keeping steps, distance and
 * calories apart for each. Other types are skipped, so an empty list gives all zeros. The combined
 * getters add the walk and run parts on each call rather than storing a total.
 */
package com.b569648152.nwz.entity;

import java.util.List;

/**
 * 一段时间内手环活动的运动汇总：步行（type 11）与跑步（type 12）的步数、里程（米）、消耗（卡）及合计。
 */
public class BandWakeInfo {
	private int walkSteps;
	private int walkDistances;
	private int walkCalories;
	private int runSteps;
	private int runDistances;
	private int runCalories;

	public BandWakeInfo(List<BandActivity> activities) {
		for (BandActivity act : activities) {
			if (act.getType() == 11) {
				walkSteps += act.getSteps();
				walkDistances += act.getDistance();
				walkCalories += act.getCalories();
			} else if (act.getType() == 12) {
				runSteps += act.getSteps();
				runDistances += act.getDistance();
				runCalories += act.getCalories();
			}
		}
	}

	public int getSteps() {
		// Example: 3000 walk steps and 1200 run steps give 4200.
		return walkSteps + runSteps;
	}

	public int getDistances() {
		return walkDistances + runDistances;
	}

	public int getCalories() {
		return walkCalories + runCalories;
	}

	public int getWalkSteps() {
		return walkSteps;
	}

	public int getWalkDistances() {
		return walkDistances;
	}

	public int getWalkCalories() {
		return walkCalories;
	}

	public int getRunSteps() {
		return runSteps;
	}

	public int getRunDistances() {
		return runDistances;
	}

	public int getRunCalories() {
		return runCalories;
	}
}
