/*
 * Callback through which a completed HttpRequest is handed back.
 */
package com.valritor.mega2;

interface HttpResponseListener {
	void onResponse(HttpRequest response);
}
