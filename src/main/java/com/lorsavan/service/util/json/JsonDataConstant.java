/*
 * Shared flag and string values for marking a JSON result as succeeded or failed.
 */
package com.lorsavan.service.util.json;

public class JsonDataConstant {
	public static final boolean JSON_RESULT_SUCCESS = true;
	public static final boolean JSON_RESULT_FAILED = false;

	public static final String JSON_DATA_SUCCESS = "success";
	public static final String JSON_DATA_FAILED = "failed";
}
