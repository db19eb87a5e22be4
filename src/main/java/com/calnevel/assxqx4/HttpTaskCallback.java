package com.calnevel.assxqx4;

/** A request that is started with launchNewHttpTask and hands its result to onTaskComplete. */
interface HttpTaskCallback<T> {
	void onTaskComplete(T result);

	void launchNewHttpTask();
}
