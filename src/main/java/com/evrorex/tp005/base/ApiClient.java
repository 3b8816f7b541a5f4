package com.evrorex.tp005.base;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qualevik.templte.R;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * The one loopj client of the app: posts a request's params to the site's API address
 * (R.string.api_url) and hands the reply body back on the UI thread; a failed request gives "".
 */
final class ApiClient {
	/**
	 * Each request runs in a context of its own over the client's shared one: the shared context
	 * alone holds one "current connection" for all concurrent requests, so a page's many
	 * requests at once failed at random ("Connection has been shut down").
	 */
	static final AsyncHttpClient CLIENT = new AsyncHttpClient() {
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
				Context context) {
			return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
					responseHandler, context);
		}
	};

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
