/*
 * Serializable holder for signed content, its signature, an error message and a success flag, with
 * toString listing all four.
 */
package com.norvimex.android.pay;

import java.io.Serializable;

public class SignedPayload implements Serializable {
	private String content;
	
	private String sign;
	
	/**
	 * Starts as a not-initialised message and keeps it until setError is called, so a fresh
	 * payload reports an error while success is false.
	 */
	private String error = "数据未初始化";
	/**
	 * Stays false until setSuccess(true); nothing here ties it to error.
	 */
	private boolean success = false;
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	public boolean isSuccess() {
		return success;
	}

	public String getContent() {
		return content;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign() {
		return sign;
	}
	
	public void setError(String error) {
		this.error = error;
	}
	
	public String getError() {
		return error;
	}
	
	@Override
	public String toString() {
		String name = getClass().getName();
		
		StringBuilder strB = new StringBuilder(name);
		strB.append("[content=");
		strB.append(content);
		strB.append(",sign=");
		strB.append(sign);
		strB.append(",error=");
		strB.append(error);
		strB.append(",success=");
		strB.append(success);
		strB.append("]");
		
		return strB.toString();
	}
}
