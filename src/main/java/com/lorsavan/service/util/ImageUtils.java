/*
 * Turns a stored image reference into a usable src. Absolute http or https URLs pass through
 * unchanged, while relative ones get a base picked from a comma-separated mirror list by
 * getImageMirrorPaths.
 */
package com.lorsavan.service.util;

import java.util.Random;

import org.apache.commons.lang.StringUtils;

public class ImageUtils {
	private static ImageUtils utils = new ImageUtils();
	
	public ImageUtils(){
	}
	
	public static ImageUtils getInstance(){
		return utils;
	}
	
	public String getImageSrc(String imageSrc,String imageMirrorPath){
		if(StringUtils.isBlank(imageSrc))
			return "";
		else if(!StringUtils.startsWith(imageSrc, "http:") && !StringUtils.startsWith(imageSrc, "https:") ){
			String path = getImageMirrorPaths(imageMirrorPath);
			if(StringUtils.isBlank(path))
				return StringUtils.trimToEmpty(imageSrc);
			return path + imageSrc;
		}
		else
			return imageSrc;
	}
	
	/**
	 * @category   返回镜像路径
	 * @param paths  镜像路径配置串
	 * @return
	 */
	public String getImageMirrorPaths(String paths){
		String[] mirrorPaths = StringUtils.split(paths, ",");
		if (mirrorPaths != null && mirrorPaths.length > 0) {
			int length = mirrorPaths.length;
			if (length == 1){
				return mirrorPaths[0];
			}else{
				// With mirrors "a,b,c" the length is 3 and nextInt(3) picks index 0 to 2.
				// StringUtils.split drops empty tokens, so "a,,b" gives two entries.
				Random random = new Random(System.currentTimeMillis());
				int i = random.nextInt(length);
				return mirrorPaths[i];
			}
		}
		return "";
	}
}
