package com.lorsavan.service.util.web.token.api;

import com.lorsavan.service.util.web.token.OperationType;
import com.lorsavan.service.util.web.token.SecurityOperationToken;
import com.lorsavan.service.util.web.token.UserType;

import javax.servlet.http.HttpServletRequest;

public interface ISecurityOperationTokenService {
	/**
	 * 系统生成Token
	 * @param operationType 操作类型
	 * @param userType 用户类型
	 * @param userId 用户ID
	 * @param currentStep 当前步骤
	 * @param otherData　附加数据
	 * @return token
	 */
	public SecurityOperationToken generate(HttpServletRequest request, OperationType operationType, UserType userType, String userId, String currentStep, Object otherData);
	
	/**
	 * 下一步操作
	 * 更新token，当前步骤为下一步
	 * @param tokenId token Id
	 * @param currentStep 当前步骤
	 * @param otherData　附加数据，一般不传
	 */
	public void update(HttpServletRequest request, String tokenId, String currentStep, Object otherData);
	
	/**
	 * 登出时，或者操作完所有步骤，准备删除TOKEN
	 * @param tokenId
	 */
	public void delete(HttpServletRequest request, String tokenId);
	

	/**
	 * 当前操作业务验证TOKEN有效性
	 * @param tokenId token Id
	 * @param operationType 操作类型
	 * @param userType 用户类型
	 * @param userId 用户ID
	 * @param currentStep 当前步骤
	 * @return token 
	 */
	public SecurityOperationToken validate(HttpServletRequest request, String tokenId, OperationType operationType, UserType userType, String userId, String currentStep);
	
}
