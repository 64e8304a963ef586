package com.tordeno.core.task;

import com.tordeno.Applic;
import com.tordeno.StringResources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * HTTP access to the Tordeno server. Paths starting with "/" are appended to the string resource
 * tordeno_server (the site root, no trailing slash); a path that starts with http:// or https:// is
 * used as it is. Every call runs on a background thread and throws on a network error or a non-2xx
 * reply, so the tasks' NetworkErrors handling decides what the user sees.
 */
public final class ApiClient {

	/** JSON key of the result code in the login and register replies. */
	public static final String KEY_RESULT = "result";
	/** Result code (and plain-text reply) of a successful call. */
	public static final String RESULT_SUCCESS = "OK";

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 60000;
	private static final String CHARSET = "UTF-8";

	private ApiClient() {
	}

	/** GET of base + path + "?" + query (query already built as k=v&amp;...). */
	public static String get(String path, String query, boolean followRedirects) throws IOException {
		HttpURLConnection connection = open(withQuery(buildUrl(path), query), "GET", followRedirects);
		return readBody(connection);
	}

	/** GET where url may be absolute (e.g. the Facebook Graph picture URL). */
	public static String get(String url, String query) throws IOException {
		return get(url, query, true);
	}

	/** POST of the parameters as an url-encoded form. */
	public static String post(String path, List<NameValuePair> params) throws IOException {
		StringBuilder body = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
			}
		}
		return send(buildUrl(path), body.toString(), "application/x-www-form-urlencoded; charset=UTF-8", true);
	}

	/** POST of a JSON document. */
	public static String post(String path, String json) throws IOException {
		return send(buildUrl(path), json, "application/json; charset=UTF-8", true);
	}

	/** POST of a form body that the caller already built (k=v&amp;...). */
	public static String post(String path, String formBody, boolean followRedirects) throws IOException {
		return send(buildUrl(path), formBody, "application/x-www-form-urlencoded; charset=UTF-8", followRedirects);
	}

	/** Generic request: the query goes in the body of a POST, or after "?" of a GET. */
	public static String request(String path, String query, boolean post) throws IOException {
		if (post) {
			return post(path, query, true);
		}
		return get(path, query, true);
	}

	/** GET returning the open body stream (a zip archive); the caller closes it. */
	public static InputStream download(String path, String query, boolean followRedirects) throws IOException {
		HttpURLConnection connection = open(withQuery(buildUrl(path), query), "GET", followRedirects);
		return connection.getInputStream();
	}

	/** URL of a place photo as the server serves it. */
	public static String buildPhotoUrl(int cityId, int imageId) {
		return buildUrl("/media/mobile/photos/" + cityId + "/" + imageId + ".png");
	}

	private static String buildUrl(String path) {
		if (path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		String base = Applic.getInstance().getString(StringResources.tordeno_server);
		if (base.endsWith("/") && path.startsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		return base + path;
	}

	private static String withQuery(String url, String query) {
		if (query == null || query.length() == 0) {
			return url;
		}
		return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
	}

	private static String encode(String value) throws UnsupportedEncodingException {
		return value == null ? "" : URLEncoder.encode(value, CHARSET);
	}

	private static HttpURLConnection open(String url, String method, boolean followRedirects) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method);
		connection.setConnectTimeout(CONNECT_TIMEOUT);
		connection.setReadTimeout(READ_TIMEOUT);
		connection.setInstanceFollowRedirects(followRedirects);
		connection.setUseCaches(false);
		return connection;
	}

	private static String send(String url, String body, String contentType, boolean followRedirects) throws IOException {
		HttpURLConnection connection = open(url, "POST", followRedirects);
		byte[] bytes = (body == null ? "" : body).getBytes(CHARSET);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", contentType);
		connection.setFixedLengthStreamingMode(bytes.length);
		OutputStream out = connection.getOutputStream();
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
		return readBody(connection);
	}

	// getInputStream throws FileNotFoundException on 404 and IOException on other error codes.
	private static String readBody(HttpURLConnection connection) throws IOException {
		try {
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300) {
				if (status == HttpURLConnection.HTTP_NOT_FOUND) {
					throw new java.io.FileNotFoundException(connection.getURL().toString());
				}
				throw new IOException("HTTP " + status + " from " + connection.getURL());
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte[] chunk = new byte[4096];
				int count;
				while ((count = in.read(chunk)) != -1) {
					buffer.write(chunk, 0, count);
				}
				return new String(buffer.toByteArray(), CHARSET);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
