package com.beltavia.core.text;

/**
 * <p>
 * 文本转化
 * </p>
 */
public interface  TextConverter {

	/**
	 * 文本转化
	 * 
	 * @param text
	 *            原始文本
	 * @return 目标文本
	 */
	String convert(String text);

}
