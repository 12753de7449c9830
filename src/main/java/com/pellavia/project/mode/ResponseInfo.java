/*
 * Holds one server reply as bean properties: a success flag, an integer code, a message and the
 * payload kept as a raw string, each read or written through its own accessor.
 */
package com.pellavia.project.mode;

public class ResponseInfo {
	private boolean Success;
	private int Code;
	private String Message;
	private String Data;
	public boolean isSuccess() {
		return Success;
	}
	public void setSuccess(boolean success) {
		Success = success;
	}
	public int getCode() {
		return Code;
	}
	public void setCode(int code) {
		Code = code;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getData() {
		return Data;
	}
	public void setData(String data) {
		Data = data;
	}
}
