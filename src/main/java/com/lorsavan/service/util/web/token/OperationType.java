/*
 * Lists the kinds of multi-step operation a security token can guard.
 */
package com.lorsavan.service.util.web.token;

public enum OperationType {
	/**找回（重置）登录密码*/
	RESET_PASSWORD,
	/**修改绑定手机*/
	CHANGE_MOBILE;
}
