/*
 * Holds a payment outcome (status string, memo and success flag) and prints all three in toString.
 */
package com.norvimex.android.pay;

/**
 * 支付结果
 *
 */
public class PayResult {
	private String resultStatus;
	private String memo;
	private boolean success = false;
	
	public String getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(String resultStatus) {
		this.resultStatus = resultStatus;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public boolean isSuccess() {
		
		// Both must hold: a status of "9000" with the flag left false, or the flag set with any
		// other or null status, gives false.
		return "9000".equals(resultStatus) && success;
	}
	
	@Override
	public String toString() {
		String name = getClass().getName();
		
		StringBuilder strB = new StringBuilder(name);
		strB.append("[resultStatus=");
		strB.append(resultStatus);
		strB.append(",memo=");
		strB.append(memo);
		strB.append(",success=");
		strB.append(success);
		strB.append("]");
		
		return strB.toString();
	}
}
