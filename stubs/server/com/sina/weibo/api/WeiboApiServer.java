package com.sina.weibo.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Stand-in for the Weibo API at https://api.weibo.com/2, which can't be had here. It answers the
 * four calls that the game makes with a JSON of what it received, refuses a request without an
 * access_token, and keeps every request for the tests. The settings in stubs/weibo-api point
 * api.weibo.com at it: the hosts file, and the store that holds its certificate, which the JVM
 * trusts and this server serves.
 */
public class WeiboApiServer {
	/** Every request's parameters, with its path as "request"; a file part as ISO-8859-1 text. */
	public static final List<Map<String, String>> received = new CopyOnWriteArrayList<Map<String, String>>();
	private static HttpsServer server = null;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			store.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (String call : new String[] { "statuses/update", "statuses/upload", "friendships/create", "friendships/destroy" }) {
			server.createContext("/2/" + call + ".json", WeiboApiServer::answer);
		}
		server.start();
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (type.startsWith("multipart/form-data")) {
			for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
				int head = part.indexOf("\r\n\r\n");
				Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename)?").matcher(part);
				if (head > 0 && name.find()) {
					String value = part.substring(head + 4, part.length() - 2);
					params.put(name.group(1), name.group(2) != null ? value
							: new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				}
			}
		} else {
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		String token = params.get("access_token");
		// Any non-empty access_token passes, where the real API also checks that the token is
		// valid; a refused call is still recorded in received.
		boolean refused = token == null || token.isEmpty();
		params.put("request", exchange.getRequestURI().getPath());
		received.add(params);
		// The reply echoes the request's parameters, with a picture shown only by its size, rather
		// than the status or user object that Weibo returns.
		Map<String, Object> answer = new LinkedHashMap<String, Object>(params);
		if (params.containsKey("pic")) {
			answer.put("pic", params.get("pic").length() + " bytes");
		}
		if (refused) {
			answer.put("error", "access_token is missing");
		}
		byte[] json = new JSONObject(answer).toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(refused ? 403 : 200, json.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(json);
		}
	}
}
