package com.beltavia.jtax.forms.builder;

import com.beltavia.jtax.form2.IndexMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps one index to another.
 *
 * The indexes are given 1-based (1,2,3,...) and kept 0-based (0,1,2,...).
 *
 */
public class ValueRemapper implements IndexMapper {

    private static final Logger log = LoggerFactory.getLogger(ValueRemapper.class.getName());

    private int from;
    private int to;

    /**
     * Arguments are 1-based: ValueRemapper(3, 5) maps index 2 to 4 and returns every other index
     * unchanged.
     */
    public ValueRemapper(int from, int to) {
        this.from = from - 1;
        this.to = to - 1;
    }


    @Override
    public int mapIndex(int i) {
        if (i == from) {
            return to;
        }
        return i;
    }
}
