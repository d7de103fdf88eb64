package com.beltavia.jtax.pdf.cos;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 不可压缩的stream，写出时数据不经压缩直接输出.
 *
 */
public class PlainStream extends PdfStream {
    private static final Logger logger = LoggerFactory.getLogger(PlainStream.class);

    
    PlainStream() {
    }
    
    /**
     * Construct a new instance with the given data. 
     * @param data data of the instance, the data array will be copied.
     */
    public PlainStream(byte[] data) {
        super(data);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public byte type() {
        return 16;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isWritable() {
        // Always false, so writeContent never deflates this stream and leaves its Filter entry
        // untouched, whatever filter is set.
        return false;
    }
    
}
