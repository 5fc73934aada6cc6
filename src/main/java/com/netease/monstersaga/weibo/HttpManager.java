/*
 * Sends one blocking HTTP request per openUrl call and returns the response body as a UTF-8
 * string. openUrl picks encodeUrl, which builds the query or form body, or multipart, which builds
 * the whole multipart body in memory before anything is written, so the file's size bounds memory
 * use. The method must be exactly "POST" to send a body; any other value puts the parameters in
 * the URL.
 */
package com.netease.monstersaga.weibo;

import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

/**
 * GET puts the parameters in the query; POST sends them form-encoded, or as multipart/form-data
 * with the file's bytes as the part "pic" when a file is given. Every failure, an HTTP status
 * other than 2xx included, is thrown as WeiboException.
 */
public class HttpManager {
	private static final String BOUNDARY = "7cd4a6d158c";

	public static String openUrl(String url, String method, WeiboParameters params, String file) throws WeiboException {
		try {
			boolean post = method.equals("POST");
			// For GET with no parameters the URL still ends in "?".
			HttpURLConnection conn = (HttpURLConnection) new URL(post ? url : url + "?" + encodeUrl(params)).openConnection();
			conn.setRequestMethod(method);
			if (post) {
				conn.setDoOutput(true);
				byte[] body;
				if (file == null) {
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					body = encodeUrl(params).getBytes("UTF-8");
				} else {
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
					body = multipart(params, file);
				}
				OutputStream os = conn.getOutputStream();
				os.write(body);
				os.close();
			}
			int status = conn.getResponseCode();
			// getErrorStream can return null when the server sent no body, and that becomes an
			// empty message.
			InputStream is = status / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
			String response = is == null ? "" : new String(is.readAllBytes(), "UTF-8");
			if (status / 100 != 2) {
				throw new WeiboException(response);
			}
			return response;
		} catch (IOException e) {
			throw new WeiboException(e.toString());
		}
	}

	private static String encodeUrl(WeiboParameters params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String key : params.keySet()) {
			if (sb.length() > 0) sb.append('&');
			// Pairs follow keySet order, and URLEncoder turns a space into "+", so {q: "a b"}
			// yields q=a+b.
			sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(params.getValue(key), "UTF-8"));
		}
		return sb.toString();
	}

	private static byte[] multipart(WeiboParameters params, String file) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		for (String key : params.keySet()) {
			// A parameter named pic is skipped because the file itself fills that part.
			if (!key.equals("pic")) {
				bos.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n\r\n"
						+ params.getValue(key) + "\r\n").getBytes("UTF-8"));
			}
		}
		bos.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"" + new File(file).getName()
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		bos.write(Files.readAllBytes(new File(file).toPath()));
		// The closing delimiter adds the trailing "--" after the last part.
		bos.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		return bos.toByteArray();
	}
}
