/*
 * Holds a task wrapper that runs work through an AsyncTask and passes its outcome to a
 * TaskCallBack.
 */
package com.quanotra.core.utils;

import android.content.Context;
import android.os.AsyncTask;

public class BaseTask {

	/**
	 * Runs doInBackground off the main thread and hands its result, or the exception it threw,
	 * to the callback on the main thread.
	 */
	public abstract static class SimpleTask<Progress, Result> {
		protected final Context mContext;
		private TaskCallBack<Progress, Result> mCallback;
		/**
		 * One AsyncTask per SimpleTask, so execute works once; AsyncTask throws on a second call.
		 */
		private final AsyncTask<Void, Progress, Result> mTask = new AsyncTask<Void, Progress, Result>() {
			private Throwable mError;

			@Override
			protected Result doInBackground(Void... voids) {
				try {
					// Any Throwable is caught and kept, so a failure reaches onFail instead of
					// escaping the worker thread.
					return SimpleTask.this.doInBackground(voids);
				} catch (Throwable e) {
					mError = e;
					return null;
				}
			}

			@Override
			protected void onPostExecute(Result result) {
				// With no callback the outcome is dropped; otherwise onComplete follows onSuccess
				// or onFail, and gets null after a failure.
				if (mCallback == null)
					return;
				if (mError != null)
					mCallback.onFail(mError);
				else
					mCallback.onSuccess(result);
				mCallback.onComplete(result);
			}
		};

		public SimpleTask(Context context) {
			mContext = context;
		}

		protected abstract Result doInBackground(Void... voids);

		public void setCallback(TaskCallBack<Progress, Result> callback) {
			mCallback = callback;
		}

		public void execute() {
			mTask.execute();
		}

		/**
		 * A cancelled AsyncTask skips onPostExecute, so no callback method runs.
		 */
		public boolean cancel(boolean mayInterruptIfRunning) {
			return mTask.cancel(mayInterruptIfRunning);
		}
	}
}
