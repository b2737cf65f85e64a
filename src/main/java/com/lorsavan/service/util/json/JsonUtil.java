/*
 * Turns any Java object into a JSON string through one ObjectMapper owned by a single shared
 * instance; serialisation failures reach the caller as JsonProcessingException.
 */
package com.lorsavan.service.util.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {
	private static JsonUtil uniqueInstance = new JsonUtil();
	/**
	 * One mapper is built and reused by every call instead of creating one per conversion.
	 */
	private final ObjectMapper objectMapper = new ObjectMapper();

	private JsonUtil() {
	}

	public static JsonUtil getInstance() {
		return uniqueInstance;
	}

	/**
	 * @category java对象转JSON串
	 * @param object
	 * @return
	 * @throws JsonProcessingException
	 */
	public String javaObjectToString(Object object) throws JsonProcessingException {
		return objectMapper.writeValueAsString(object);
	}
}
