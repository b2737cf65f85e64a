/*
 * Checks that getImageSrc puts the mirror host before a relative path, leaves http and https
 * addresses as they are, and turns a blank path into an empty string.
 */
package com.lorsavan.service.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImageUtilsTest {

	@Test
	public void relativePathGetsMirrorPrefixAbsoluteAndBlankDoNot() {
		ImageUtils utils = ImageUtils.getInstance();
		assertEquals("http://img.mirror/a/b.jpg", utils.getImageSrc("/a/b.jpg", "http://img.mirror"));
		assertEquals("https://other/b.jpg", utils.getImageSrc("https://other/b.jpg", "http://img.mirror"));
		assertEquals("http://other/b.jpg", utils.getImageSrc("http://other/b.jpg", "http://img.mirror"));
		assertEquals("", utils.getImageSrc(" ", "http://img.mirror"));
	}
}
