/*
 * Keeps tokens for multi-step operations in a map held in the HTTP session under SESSION_KEY,
 * keyed by token id. generate creates a token with a UUID id and timestamps and stores the map
 * back into the session. validate returns a stored token only if every non-null criterion matches
 * it. update moves a token to a new step and refreshes its step time, and delete removes it.
 */
package com.lorsavan.service.util.web.token.impl;

import com.lorsavan.service.util.UUIDGenerator;
import com.lorsavan.service.util.web.token.OperationType;
import com.lorsavan.service.util.web.token.SecurityOperationToken;
import com.lorsavan.service.util.web.token.UserType;
import com.lorsavan.service.util.web.token.api.ISecurityOperationTokenService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class SecurityOperationTokenServiceImpl implements
		ISecurityOperationTokenService {

	private static final String SESSION_KEY = "SECURITY_OPERATION_TOKENS";

	/**
	 * getSession() creates a session if none exists; a map made here reaches the session only
	 * through generate.
	 */
	private Map<String, SecurityOperationToken> getTokens(HttpServletRequest request) {
		Map<String, SecurityOperationToken> tokensMap = (Map<String, SecurityOperationToken>) request
				.getSession().getAttribute(SESSION_KEY);
		if (tokensMap == null) {
			tokensMap = new HashMap<String, SecurityOperationToken>();
		}
		return tokensMap;
	}

	@Override
	public SecurityOperationToken generate(HttpServletRequest request, OperationType operationType,
			UserType userType, String userId, String currentStep,
			Object otherData) {
		Map<String, SecurityOperationToken> tokensMap = this.getTokens(request);
		String tokenId = UUIDGenerator.getInstance().getReplaceUUID();
		SecurityOperationToken token = new SecurityOperationToken();
		token.setTokenId(tokenId);
		token.setOperationType(operationType);
		token.setUserType(userType);
		token.setUserId(userId);
		token.setCurrentStep(currentStep);
		token.setCreateTime(new Date());
		token.setPreviousStepTime(new Date());
		token.setOtherData(otherData);
		tokensMap.put(tokenId, token);
		// Needed when the map was newly created, since getTokens does not store it.
		request.getSession().setAttribute(SESSION_KEY, tokensMap);
		return token;
	}

	@Override
	public SecurityOperationToken validate(HttpServletRequest request, String tokenId,
			OperationType operationType, UserType userType, String userId,
			String currentStep) {
		// A blank id returns null without reading the session.
		if (tokenId == null || tokenId.trim().equals("")) return null;
		Map<String, SecurityOperationToken> tokensMap = this.getTokens(request);
		SecurityOperationToken token = tokensMap.get(tokenId);
		// An unknown id falls through and returns null; a null criterion is skipped, so
		// validate(req, id, null, USER, null, "2") checks only the user type and step.
		if (token != null) {
			if (operationType != null
					&& !operationType.equals(token.getOperationType()))
				return null;
			if (userType != null && !userType.equals(token.getUserType()))
				return null;
			if (userId != null && !userId.equals(token.getUserId()))
				return null;
			if (currentStep != null
					&& !currentStep.equals(token.getCurrentStep()))
				return null;
		}
		return token;
	}

	@Override
	public void update(HttpServletRequest request, String tokenId,
			String currentStep, Object otherData) {
		Map<String, SecurityOperationToken> tokensMap = this.getTokens(request);
		SecurityOperationToken token = tokensMap.get(tokenId);
		if (token == null) {
			// An unknown id throws instead of silently creating a token.
			throw new RuntimeException("get null by token id " + tokenId);
		}
		token.setCurrentStep(currentStep);
		token.setPreviousStepTime(new Date());
		// Passing null keeps the token's earlier attached data.
		if (otherData != null) {
			token.setOtherData(otherData);
		}
	}

	@Override
	public void delete(HttpServletRequest request, String tokenId) {
		if (tokenId == null || tokenId.trim().equals("")) return ;
		Map<String, SecurityOperationToken> tokensMap = this.getTokens(request);
		// Removing an id that is not present leaves the map unchanged.
		tokensMap.remove(tokenId);
	}

}
