package com.evrorex.tp005.base;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qualevik.templte.R;

import cz.msebera.android.httpclient.Header;

/**
 * The one loopj client of the app: posts a request's params to the site's API address
 * (R.string.api_url) and hands the reply body back on the UI thread; a failed request gives "".
 */
final class ApiClient {
	static final AsyncHttpClient CLIENT = new AsyncHttpClient();

	interface Reply {
		void onfinish(String content, String threadName);
	}

	static void post(Context context, RequestParams params, final String threadName, final Reply reply) {
		CLIENT.post(context, context.getString(R.string.api_url), params, new TextHttpResponseHandler("UTF-8") {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				reply.onfinish(responseString == null ? "" : responseString, threadName);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				reply.onfinish("", threadName);
			}
		});
	}

	private ApiClient() {
	}
}
