/*
 * Sends a list of name/value pairs as a multipart POST on a background thread, turning each pair
 * named FILE_FLAG into a file part read fully into memory and every other pair into a text part.
 * Progress from CustomMultiPartEntity is forwarded together with the entity's total length. The
 * completion listener gets 0 and the response body on HTTP 200, otherwise -1 and an empty string.
 */
package com.mivator.service.http;

import android.util.Log;

import com.mivator.service.listener.HttpCompleteListener;
import com.mivator.service.listener.HttpProgressListener;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpPostFileCommon {
	private String mUrl;
	private List<NameValuePair> mParams;
	private HttpCompleteListener mPostCompleteListener;
	private HttpProgressListener mProgressListener;
	/**
	 * Written once the entity is built and before execute, so progress callbacks during the upload
	 * already see the full length.
	 */
	private long mTotalSize;
	/**
	 * A pair with this name carries a file path; its part is always sent under the field name
	 * "file" with the file's own name.
	 */
	final static public String FILE_FLAG="FILE_FLAG";

	public HttpPostFileCommon(String url, List<NameValuePair> params, HttpProgressListener progressListener, HttpCompleteListener postCompleteL) {
		mUrl = url;
		mParams = params;
		mPostCompleteListener = postCompleteL;
		mProgressListener = progressListener;
	}

	public void start() {
		// Each call starts a new thread, so both listeners are called from that thread and not
		// from the caller's.
		new Thread(getRunable).start();
	}

	private Runnable getRunable = new Runnable() {
		@Override
		public void run() {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(mUrl);
			// Stays -1 unless the server answers 200.
			int postCode = -1; // default error
			String dataString="";
			try {
				CustomMultiPartEntity mpEntity = new CustomMultiPartEntity(HttpMultipartMode.STRICT, new CustomMultiPartEntity.ProgressListener() {
					@Override
					public void transferred(long num) {
						if (mProgressListener != null) {
							mProgressListener.publishProgress((int) num, (int) mTotalSize);
						}
						Logger.d("HttpPostFileCommon","upload " + num  +"/"+ mTotalSize);
						// 进度提示
					}
				});
				// A null list gives an entity with no parts.
				for (int i = 0; mParams != null && i < mParams.size(); i++) {
					NameValuePair p = mParams.get(i);
					if (p.getName().equals(FILE_FLAG) && !LocalStringUtils.isEmpty(p.getName())) {
						File file = new File(p.getValue()); // find file
						FileInputStream in = new FileInputStream(file);
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte buffer[] = new byte[1024];
						// Reads in 1024-byte chunks until -1; a 3000-byte file takes 1024, 1024,
						// 952, then ends.
						while (true) {
							int r = in.read(buffer);
							if (r == -1) {
								break;
							}
							out.write(buffer, 0, r);
						}
						byte[] ret = out.toByteArray();
						mpEntity.addPart("file", new ByteArrayBody(ret, file.getName()));// set name to file
					} else {
						mpEntity.addPart(p.getName(), new StringBody(p.getValue()));// add data body
					}
				}
				mTotalSize = mpEntity.getContentLength();
				httppost.setEntity(mpEntity);
			} catch (Exception e) {
				e.printStackTrace();
				if (mPostCompleteListener != null) {
					mPostCompleteListener.HttpComplete(postCode,dataString);
				}
				return;
			}
			try {
				HttpResponse response = httpclient.execute(httppost);
				// Only 200 counts; a 201 is logged and reported as -1.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity resEntity = response.getEntity();
					if (resEntity != null) {
						dataString=EntityUtils.toString(resEntity);
						resEntity.consumeContent();
					}
					postCode = 0;
				} else {
					Log.i("HTTP", String.valueOf(response.getStatusLine().getStatusCode()));
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Also reached after protocol or IO errors, so the listener is always called exactly
			// once.
			if (mPostCompleteListener != null) {
				mPostCompleteListener.HttpComplete(postCode,dataString);
			}
		}
	};
}
