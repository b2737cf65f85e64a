/*
 * Checks that resultRest builds a JsonMessage that serialises to the keys success, message and
 * data in that order, with the map data as a nested object.
 */
package com.lorsavan.service.util.json;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class JsonRestUtilTest {

	@Test
	public void resultSerialisesSuccessMessageAndData() throws Exception {
		JsonMessage<Object> result = JsonRestUtil.getInstance().resultRest(JsonDataConstant.JSON_RESULT_SUCCESS,
				JsonDataConstant.JSON_DATA_SUCCESS, Collections.singletonMap("id", 7));
		assertEquals("{\"success\":true,\"message\":\"success\",\"data\":{\"id\":7}}",
				JsonUtil.getInstance().javaObjectToString(result));
	}
}
