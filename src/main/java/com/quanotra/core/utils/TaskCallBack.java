/*
 * Callback for BaseTask's SimpleTask: onSuccess or onFail, then onComplete.
 */
package com.quanotra.core.utils;

/** Results of a BaseTask, delivered on the main thread. */
public interface TaskCallBack<Progress, Result> {
	void onReport(Progress progress);

	void onSuccess(Result result);

	void onFail(Throwable throwable);

	void onComplete(Result result);
}
