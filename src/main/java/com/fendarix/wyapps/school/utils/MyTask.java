/*
 * Fetches the text at a URL on a background thread and saves it to the app's private file
 * config.ini. doInBackground issues an HTTP GET for the first argument passed to execute and reads
 * the response line by line into a StringBuffer. onPostExecute then runs on the main thread and
 * writes that buffer to the file. If reading fails with an IOException, null is passed along
 * instead and no file is written.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MyTask extends AsyncTask<String, Integer, StringBuffer> {
	private final String TAG = MyTask.class.getSimpleName();
	private Context mContext;
	/**
	 * 保存下载内容的文件名
	 */
	private String fileName = "config.ini";

	/**
	 * Filled in doInBackground; the onPostExecute parameter of the same name shadows this field.
	 */
	private StringBuffer sbHTML;

	public MyTask(Context c) {
		this.mContext = c;
	}

	@Override
	protected StringBuffer doInBackground(String... aUrl) {
		HttpClient client = new DefaultHttpClient();
		// Only the first argument is used; calling execute with no arguments throws here, and that
		// exception is not caught below.
		HttpGet getRequest = new HttpGet(aUrl[0]);

		try {
			// The status code is not checked, so the body of any response is read and saved.
			HttpResponse getResponse = client.execute(getRequest);

			HttpEntity getResponseEntity = getResponse.getEntity();
			// InputStreamReader without a charset decodes with the platform default charset.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					getResponseEntity.getContent()));
			String line;
			// 保存网页的html到sbHTML
			sbHTML = new StringBuffer();
			// readLine drops line breaks, so each line is followed by "\n" again.
			while ((line = reader.readLine()) != null) {
				sbHTML.append(line).append('\n');
			}
			return sbHTML;

		} catch (IOException e) {
			// Returning null makes onPostExecute skip the file write.
			return null;
		}

	}

	@Override
	protected void onPostExecute(StringBuffer sbHTML) {

		if (sbHTML != null) {
			try {
				// MODE_PRIVATE replaces any existing contents of config.ini instead of appending
				// to them.
				FileOutputStream fos = this.mContext.openFileOutput(fileName,
						Context.MODE_PRIVATE);
				// getBytes without a charset encodes with the platform default charset.
				fos.write(sbHTML.toString().getBytes());
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				Log.e(TAG, "onPostExecute: cannot open " + fileName, e);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		super.onPostExecute(sbHTML);

	}

	/**
	 * 拷贝原有的assets的config.text文件到SD卡下的...
	 */
	private boolean readDataFromAssets() {
		File dir = this.mContext
				.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		Log.e(TAG, "readDataFromAssets: dir = " + dir.getAbsolutePath());
		if (!dir.exists())
			dir.mkdirs();

		InputStream in = null;
		BufferedOutputStream out = null;
		FileOutputStream fos = null;
		try {
			in = this.mContext.getAssets().open("config.text");

			File file = new File(dir, "config.text");
			if (file.exists())
				file.delete();
			file.createNewFile();
			fos = new FileOutputStream(file);
			out = new BufferedOutputStream(fos);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			in.close();
			out.close();
			fos.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}

				if (out != null) {
					out.close();
				}

				if (fos != null) {
					fos.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return false;
	}

}
