/*
 * Work handed along with callbacks such as LoadCallback.onLoaded, performed by run.
 */
package com.valritor.mega2;

interface PendingTask {
	void run();
}
