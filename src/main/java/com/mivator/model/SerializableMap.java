/*
 * Holds the request headers in one static map built when the class loads: an Authorization header
 * made from the cached token, and an app-origin header. Every instance returns and replaces that
 * same map.
 */
package com.mivator.model;

import com.mivator.utils.UserCacheUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SerializableMap implements Serializable {
	
	/**
	 * 请求头(含token)
	 */
	public static Map<String, String> map = new HashMap<String, String>();
	static{
		// The token is read only once, when the class loads. A later token change takes effect
		// only after setMap installs a new map.
		map.put("Authorization", "Basic " + UserCacheUtil.getToken());
		map.put("mivatorFromApp", "Android");
	}
	
	private static final long serialVersionUID = -1806894805605142721L;
	private static SerializableMap serializableMap = null;
	
	/**
	 * Static fields are not part of Java serialization, so a serialized instance carries no
	 * headers.
	 */
	public Map<String, String> getMap() {
		return map;
	}
	public void setMap(Map<String, String> map) {
		// Replaces the shared static map, which changes what getMap returns on every instance.
		SerializableMap.map = map;
	}
	
	public static SerializableMap getInstance() {
		if(serializableMap == null) {
			synchronized (SerializableMap.class) {
				if(serializableMap == null) {
					serializableMap = new SerializableMap();
				}
			}
		} 
		return serializableMap;
	}
	
}
