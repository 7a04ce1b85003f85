package com.valritor.mega2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * start() must run before doWork(), since doWork uses the connection it creates.
 */
class HttpRequest extends BackgroundTask implements PendingTask {
	HttpURLConnection connection;
	String response;
	int statusCode;
	int bytesRead;
	String requestBody;
	String url;
	HttpResponseListener listener;

	@Override
	void doWork() {
		// start() leaves connection null when the url cannot be opened; the request then ends with
		// status -1 rather than failing on the worker thread, where the listener would never hear.
		if (connection == null) {
			return;
		}
		try {
			// A body is sent only when requestBody is non-null. Fixed-length streaming needs the
			// exact byte count, so it is taken after UTF-8 encoding.
			if (requestBody != null) {
			  byte[] bodyBytes = requestBody.getBytes("UTF-8");
			  connection.setDoOutput(true);
			  connection.setFixedLengthStreamingMode(bodyBytes.length);
			  OutputStream outputStream = connection.getOutputStream();
			  outputStream.write(bodyBytes, 0, bodyBytes.length);
			  outputStream.close();
			}

			InputStream inputStream = null;
			try {
			  // getInputStream throws for error statuses, and the error stream then supplies the
			  // body. With no error body, response and statusCode keep the values from open().
			  inputStream = this.connection.getInputStream();
			} catch (IOException e) {
			  // Fall back to the error stream
			  inputStream = this.connection.getErrorStream();
			  if (inputStream == null) {
				// Null response body: disconnect
				this.connection.disconnect();
				return;
			  }
			}

			byte[] inputBuffer = new byte[4096];
			ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream( 1024 );
			while ( true ) {
			  int bytesReadCount = inputStream.read( inputBuffer );
			  if (bytesReadCount < 0) break;
			  outputBuffer.write(inputBuffer, 0, bytesReadCount);
			  this.bytesRead += bytesReadCount;
			}

			inputStream.close();
		    this.response = new String(outputBuffer.toByteArray(), "UTF-8");
		    // Read after the body has been consumed. If an IOException occurs earlier, statusCode
		    // stays -1.
		    this.statusCode = this.connection.getResponseCode();
		}
		catch ( IOException e ) {
		    // Ignored; the connection is closed below
		}	
		// Runs after both a full read and a caught IOException.
		connection.disconnect();
	}

	HttpRequest start(  String method, String url, HttpResponseListener listener ) {
		try {
			connection = (HttpURLConnection) new URL( url ).openConnection();
			connection.setRequestMethod( method );
		} catch(Exception e){
			// A failed open leaves no connection, so doWork ends with status -1.
			connection = null;
		}
		
		// These defaults are set even when opening failed.
		this.response = "";
		this.statusCode = -1;
		this.bytesRead = 0;
		this.listener = listener;
		return this;
	}

	String getBody() {
		return this.response;
	}

	void send() {
		this.url = null;
		this.requestBody = null;
		this.startThread();
		// Polled until the worker thread is done; run then tells the listener.
		AsyncEventManager.register(this);
	}

	int getStatus() {
		return this.statusCode;
	}

	/**
	 * The main-thread poll: once the request has finished (or failed), stops polling and calls
	 * the listener once.
	 */
	@Override
	public final void run() {
		if (!this.isRunning()) {
			AsyncEventManager.unregister(this);
			this.listener.onResponse(this);
		}
	}
}
