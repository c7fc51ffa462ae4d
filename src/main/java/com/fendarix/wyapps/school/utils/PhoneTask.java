/*
 * Loads two values from a web page into AppConstants.NUMBER and AppConstants.TITLE. Constructing a
 * PhoneTask queues a job on a shared static pool and returns at once. The job calls getHTML and
 * cuts the text after the markers "phoneNumber=" and "phoneTitle=". Any failure is printed and
 * leaves both fields unchanged, including a non-200 reply (a null page), a missing marker or too
 * little text after it.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PhoneTask {

	private Context mContext;

	 /**
	  * With 10 threads busy and one task queued, DiscardOldestPolicy drops the queued task to
	  * admit the new one.
	  */
	 public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5, 10, 0L,
	            TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1), new ThreadPoolExecutor.DiscardOldestPolicy());
	

	public PhoneTask(Context c, final String aUrl) {
		this.mContext = c;

		
		threadPool.execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					String html = getHTML(aUrl);
					// The text after the first marker is cut to exactly 13 characters and then
					// trimmed. If fewer remain, substring throws and the catch below handles it.
					String phone = html.split("phoneNumber=")[1].substring(0,
							13).trim();
					String title = html.split("phoneTitle=")[1].substring(0,
							16).trim();

					// Both fields are assigned only after both values parse, so they change
					// together or not at all.
					AppConstants.NUMBER = phone;
					AppConstants.TITLE = title;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public String getHTML(String path) throws Exception {

		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");

		try {
			// Any status other than 200 returns null without reading a body.
			if (conn.getResponseCode() == 200) {
				InputStream inputStream = conn.getInputStream();
				try {
					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int len = 0;

					while ((len = inputStream.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}
					byte[] data = outStream.toByteArray();
					// The whole body is buffered before decoding, so no UTF-8 character is split
					// across 1024-byte reads.
					String html = new String(data, "utf-8");
					outStream.close();
					return html;
				} finally {
					inputStream.close();
				}
			}

			return null;
		} finally {
			conn.disconnect();
		}

	}

}
