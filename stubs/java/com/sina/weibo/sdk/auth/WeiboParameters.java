package com.sina.weibo.sdk.auth;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Stand-in for the Weibo SDK's request parameters: pairs kept in the order they were added.
 */
public class WeiboParameters {
	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		values.put(key, value);
	}

	public void add(String key, long value) {
		values.put(key, String.valueOf(value));
	}

	public String getValue(String key) {
		return values.get(key);
	}

	public Set<String> keySet() {
		return values.keySet();
	}
}
