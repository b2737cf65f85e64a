/*
 * Carries a result as a success flag, a message and typed data; Jackson reads the getters, so the
 * JSON keys are success, message and data.
 */
package com.lorsavan.service.util.json;

/**
 * 专用JSON结果对象
 */
public class JsonMessage<T> {
	/**结果标示*/
	private boolean success;
	/**消息*/
	private String message;
	/**json数据*/
	private T data;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
