package com.beltavia.jtax.pdf.cos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.beltavia.jtax.pdf2.CountingOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 对应PDF语法中的String对象.
 *
 */
public class PdfString extends PdfObject {
    private static final Logger logger = LoggerFactory.getLogger(PdfString.class.getName());
    public final static int LITERAL_FORMAT = 0;
    public final static int HEX_FORMAT = 1;
    
    private int format;
    /**
     * The caller's array is kept as given, unlike PdfStream, which copies its data.
     */
    private byte[] bytes;
    
    PdfString() {
    }
    
    /**
     * Construct a new instance of PdfString with literal format. 
     * @param bytes the data of this PdfString instance.
     */
    public PdfString(byte[] bytes) {
        this(bytes, LITERAL_FORMAT);
    }
    
    /**
     * Construct a new instance of PdfString with the data given.
     * @param bytes the data of this PdfString instance.
     * @param format the format of the data to written on output stream, specify the value from HEX_FORMAT or LITERAL_FORMAT.
     */
    public PdfString(byte[] bytes, int format) {
        this.bytes = bytes;
        this.format = format;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public byte type() {
        return 4;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void writeContent(CountingOutputStream out, PageMetrics resolver) throws IOException {
        // TODO 如果用户没有指定格式，应该选一个最合适的格式进行输出。
        if (format == LITERAL_FORMAT) {
            // Literal form: parentheses and backslash are escaped so they cannot end the string
            // early or start an escape. Common control bytes use their escape names, and all other
            // bytes are written as they are; the bytes a(b become (a\(b).
            out.write('(');
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] == '(' || bytes[i] == ')' || bytes[i] == '\\') {
                    out.write('\\');
                    out.write(bytes[i]);
                } else if (bytes[i] == '\n') {
                    out.writeString("\\n");
                } else if (bytes[i] == '\r') {
                    out.writeString("\\r");
                } else if (bytes[i] == '\t') {
                    out.writeString("\\t");
                } else if (bytes[i] == '\b') {
                    out.writeString("\\b");
                } else if (bytes[i] == '\f') {
                    out.writeString("\\f");
                } else {
                    out.write(bytes[i]);
                }
            }
            out.write(')');
        } else {
            // Any format other than LITERAL_FORMAT is written as hex.
            out.write('<');
            for (int i = 0; i < bytes.length; i++) {
                // Masking makes the byte unsigned, so 0xF5 gives 245 rather than -11. Each byte
                // yields exactly two lowercase digits: 10 becomes 0a, 200 becomes c8.
                int data = 0xFF & bytes[i];
                if (data < 16) {// 十六进制小于16的需要补零
                    out.write('0');
                    out.writeString(Integer.toHexString(data));
                } else {
                    out.writeString(Integer.toHexString(data));
                }
            }
            out.write('>');
        }
    }
    
    @Override
    protected void writeData(DataOutputStream out) throws IOException {
        // Format is stored in one byte; readData reads the fields back in this order.
        out.writeByte((byte)format);
        out.writeInt(bytes.length);
        out.write(bytes);
    }
    
    @Override
    protected void readData(DataInputStream in) throws IOException {
        format = in.readByte();
        bytes = new byte[in.readInt()];
        in.readFully(bytes);
    }
    
    @Override
    public void release() {
        bytes = null;
    }
}
