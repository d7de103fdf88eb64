/*
 * A record whose whole encoding is its type byte, 8. Read consumes nothing, so whoever reads the
 * stream must take the type byte before calling read.
 */
package com.beltavia.jtax.e.c.style;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 结束
 */
public final class EndRecord extends Element2 {
    private static final Logger log = LoggerFactory.getLogger(EndRecord.class);
    public EndRecord() {
        super((byte) 8);
    }

    @Override
    public void write(DataOutputStream dos) throws IOException {
        dos.writeByte(getType());
        dos.flush();
    }

    @Override
    public void read(DataInputStream dis) {
    }

}
