/*
 * Runs queued HTTP tasks one at a time through a static queue and a running flag shared by all
 * callers. addTask enqueues and tries to start a task. startNext polls the head and copies its
 * request with the listener wrapped, so completion clears the flag and starts the next task before
 * the caller's listener runs.
 */
package com.b569648152.nwz.util;

import java.util.LinkedList;
import java.util.Queue;

public final class HttpUtilTaskManager {
	private static final HttpUtilTaskManager instance = new HttpUtilTaskManager();
	private static final Queue<HttpUtilTaskContext> queue = new LinkedList<HttpUtilTaskContext>();
	private static boolean running = false;

	public static HttpUtilTaskManager getInstance() {
		return instance;
	}

	/**
	 * Returns at once while a task runs; the wrapped callbacks call it again when that task ends.
	 */
	private synchronized void startNext() {
		if (running) {
			return;
		}
		if (queue.size() > 0) {
			final HttpUtilTaskContext taskContext = queue.poll();
			HttpUtilReq req = taskContext.getReq();
			final HttpUtilListener listener = req.getListener();
			// Only this copy, carrying the wrapped listener, is executed; the queued request
			// itself is not passed on.
			HttpUtilReq newReq = new HttpUtilReq();
			newReq.setAction(req.getAction());
			newReq.setUrl(req.getUrl());
			newReq.setParams(req.getParams());
			newReq.setFileField(req.getFileField());
			newReq.setFileName(req.getFileName());
			newReq.setListener(new HttpUtilListener() {
				@Override
				public void onFinish(String data) {
					queue.remove(taskContext);
					running = false;
					startNext();
					if (listener != null) {
						listener.onFinish(data);
					}
				}

				@Override
				public void onError(Exception ex) {
					running = false;
					startNext();
					if (listener != null) {
						listener.onError(ex);
					}
				}
			});
			HttpUtilTask task = new HttpUtilTask(taskContext.getContext(),
					taskContext.getTips());
			running = true;
			task.execute(newReq);
		}
	}

	public void addTask(HttpUtilTaskContext taskContext) {
		queue.add(taskContext);
		startNext();
	}

	public synchronized boolean isEmpty() {
		return queue.size() == 0;
	}

	public synchronized void clear() {
		if (queue.size() > 0) {
			queue.clear();
		}
	}
}
