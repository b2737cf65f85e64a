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
	
	public String getImageSrc(String imagerSrc,String imageMirrorPath){
		if(StringUtils.isBlank(imagerSrc))
			return "";
		else if(!StringUtils.startsWith(imagerSrc, "http:") && !StringUtils.startsWith(imagerSrc, "https:") ){
			String path = getImageMirrorPaths(imageMirrorPath);
			if(StringUtils.isBlank(path))
				return StringUtils.trimToEmpty(imagerSrc);
			return path + imagerSrc;
		}
		else
			return imagerSrc;
	}
	
	/**
	 * @category   返回镜像路径
	 * @param paths  镜像路径配置串
	 * @return
	 */
	public String getImageMirrorPaths(String paths){
		String[] str = StringUtils.split(paths, ",");
		if (str != null && str.length > 0) {
			int lenth = str.length;
			if (lenth == 1){
				return str[0];
			}else{
				Random random = new Random(System.currentTimeMillis());
				int i = random.nextInt(lenth);
				return str[i];
			}
		}
		return "";
	}
}
