/*
 * The three horizontal alignments a label can take through setHorizAlign.
 */
package com.beltavia.taxcloud.designer;

public enum HorizontalAlign {
	LEFT, RIGHT, CENTER
}
