/*
 * Shared constants: a property key, the charset the crypto helpers pass on, and market type codes.
 */
package com.lorsavan.service.util;

public class SgccConstant {
	
	public final static String SITE_NFS_PATH = "site.nfs.path";
	public final static String  CODE = "utf-8";
	public final static String MARKET_TYPE_MALL = "0";//商城
	public final static String MARKET_TYPE_ENTERPRISE = "1";//专区

}
