package com.midatix.brainmasterplus.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every interval, from start() on.
 */
public class BlinkText {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final int mInterval;
	private final Runnable mTask;

	public BlinkText(int interval, Runnable task) {
		mInterval = interval;
		mTask = task;
	}

	public void start() {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				mTask.run();
				// Reposts itself on every run, and nothing here removes it, so the task never
				// stops. Each start() call adds another loop.
				mHandler.postDelayed(this, mInterval);
			}
		}, mInterval);
	}
}
