/*
 * Singleton helper that builds a JsonMessage carrying a success flag, message text and a typed
 * data payload. resultRest fills all three fields on a new object each time it is called.
 */
package com.lorsavan.service.util.json;

public class JsonRestUtil {
	
	
	private static JsonRestUtil uniqueInstance = new JsonRestUtil();

	private JsonRestUtil() {

	}

	public static JsonRestUtil getInstance() {

		return uniqueInstance;
	}
	
    /**
     * @category   构建专用JSON对象
     * @param success  结果标示
     * @param message  消息
     * @param tJSONData  json对象泛型
     * @return
     */
    public <T> JsonMessage<T> resultRest(boolean success,String message,T tJSONData){
    	 JsonMessage<T> jsonMessage = new JsonMessage<T>();
    	 jsonMessage.setSuccess(success);
    	 jsonMessage.setMessage(message);
    	 jsonMessage.setData(tJSONData);
    	 return jsonMessage;
    }
}
