/*
 * Maps section types to levels: TYPE_FIVE gives 5, and every other value, listed or not, gives 1.
 * For example, 7 maps to 1 and 5 maps to 5.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.registry.IntMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SectionLevelMapper implements IntMapper {
	private static final Logger LOG = LoggerFactory.getLogger(SectionLevelMapper.class);

	@Override
	public int mapValue(int sectionType) {
		int result = 0;
		switch (sectionType) {
		case SzConstants.TYPE_ONE:
		case SzConstants.TYPE_TWO:
		case SzConstants.TYPE_SEVEN:
			result = 1;
			break;
		case SzConstants.TYPE_SIX:
			result = 1;
			break;
		case SzConstants.TYPE_FIVE:
			result = 5;
			break;
		default:
			result = 1;
			break;
		}
		return result;
	}
}
