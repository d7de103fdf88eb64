/*
 * Same layout as the end record but with type byte 7. write emits the single type byte and read
 * consumes nothing, since the record carries no other data.
 */
package com.beltavia.jtax.e.c.style;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 分隔符
 */
public final class SeparatorRecord extends Element2 {
    private static final Logger log = LoggerFactory.getLogger(SeparatorRecord.class);
    public SeparatorRecord() {
        super((byte) 7);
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
