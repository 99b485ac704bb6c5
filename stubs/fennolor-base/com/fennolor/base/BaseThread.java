// Stand-in for com.fennolor.base (private vendor code of the PC-300 SDK, served by no registry):
// written from its callers in com.fennolor.pc300 (Receive, AnalyseData), members they use only.
package com.fennolor.base;

/**
 * A worker thread whose run loop checks the stop and pause flags. Pause sets the flag; the loop
 * then waits on the thread object, and Continue clears the flag and wakes it. The loops hold the
 * thread's monitor while running, so Continue takes it only when the thread is paused (waiting),
 * and Stop only sets the flag and interrupts a wait or sleep.
 */
public class BaseThread extends Thread {
	protected volatile boolean stop = false;
	protected volatile boolean pause = false;

	public void Stop() {
		stop = true;
		interrupt();
	}

	public void Pause() {
		pause = true;
	}

	public void Continue() {
		if (pause) {
			synchronized (this) {
				pause = false;
				notifyAll();
			}
		}
	}
}
