package com.lorsavan.service.util.web.token;

/**
 * Tells which kind of account a security operation token belongs to.
 */
public enum UserType {
	/**操作的用户是普通注册用户，也就是用户中心用户*/
	USER,
	/**操作的用户是商户，也就是商户中心用户*/
	MERCHANT;
}
