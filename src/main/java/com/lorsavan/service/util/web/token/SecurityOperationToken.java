/*
 * Holds the state of one multi-step operation for one user: its id, operation and user type,
 * current step, timestamps and extra data. In the token service test the object returned by
 * generate is the same one later returned by validate and changed by update, so whoever holds the
 * reference sees each step change.
 */
package com.lorsavan.service.util.web.token;

import java.util.Date;

/**
 * 多步骤安全操作的TOKEN，保存在session中
 */
public class SecurityOperationToken {
	/**token Id*/
	private String tokenId;
	/**操作类型*/
	private OperationType operationType;
	/**用户类型*/
	private UserType userType;
	/**用户ID*/
	private String userId;
	/**当前步骤*/
	private String currentStep;
	/**创建时间*/
	private Date createTime;
	/**上一步操作时间*/
	private Date previousStepTime;
	/**附加数据*/
	private Object otherData;

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public OperationType getOperationType() {
		return operationType;
	}

	public void setOperationType(OperationType operationType) {
		this.operationType = operationType;
	}

	public UserType getUserType() {
		return userType;
	}

	public void setUserType(UserType userType) {
		this.userType = userType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Kept as free text; in the token service test validate compares it with the expected step,
	 * such as "1" then "2".
	 */
	public String getCurrentStep() {
		return currentStep;
	}

	public void setCurrentStep(String currentStep) {
		this.currentStep = currentStep;
	}

	/**
	 * Returns the stored Date itself, so changing the returned object changes the token.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Also returned by reference, like the creation time.
	 */
	public Date getPreviousStepTime() {
		return previousStepTime;
	}

	public void setPreviousStepTime(Date previousStepTime) {
		this.previousStepTime = previousStepTime;
	}

	public Object getOtherData() {
		return otherData;
	}

	/**
	 * Any object may be stored; in the token service test, update replaces this value, from null
	 * to "code".
	 */
	public void setOtherData(Object otherData) {
		this.otherData = otherData;
	}
}
