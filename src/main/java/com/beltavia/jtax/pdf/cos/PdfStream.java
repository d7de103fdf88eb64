/*
 * Stores a dictionary together with a raw byte payload and writes them out as a PDF stream object.
 * On output, isWritable decides the path. If it is true, the payload is deflated and the Filter
 * entry is set to FlateDecode. If it is false, the bytes are written as stored. In both paths the
 * bytes are encrypted when the resolver has a document, and Length is set from the final byte
 * count. writeData and readData add a length-prefixed payload after the dictionary's own binary
 * form, and release drops the payload.
 */
package com.beltavia.jtax.pdf.cos;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

import com.beltavia.jtax.pdf2.CountingOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 对应PDF语法中的Stream对象.
 *
 */
public class PdfStream extends PdfDictionary {
    private static final Logger logger = LoggerFactory.getLogger(PdfStream.class.getName());
    
    static final String LENGTH_KEY = "Length";
    
    static final String FILTER_KEY = "Filter";
    
    static final String FLATE_DECODE = "FlateDecode";
    static final String DCT_DECODE = "DCTDecode";
    static final String JBIG2_DECODE = "JBIG2Decode";
    static final String JPX_DECODE = "JPXDecode";
    static final String CCITT_FAX_DECODE = "CCITTFaxDecode";
    static final String ASCII_HEX_DECODE = "ASCIIHexDecode";
    static final String ASCII85_DECODE = "ASCII85Decode";
    static final String LZW_DECODE = "LZWDecode";
    static final String RUN_LENGTH_DECODE = "RunLengthDecode";
    static final String CRYPT = "Crypt";
    
    private byte[] data;
    
    PdfStream() {
    }
    
    /**
     * Construct a new instance with the given data.
     * 
     * @param data data of the instance, the data array will be copied.
     */
    public PdfStream(byte[] data) {
        this.data = new byte[data.length];
        System.arraycopy(data, 0, this.data, 0, data.length);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public byte type() {
        return 10;
    }
    
    /**
     * Gets the data of the stream. Note: the data is returned as stored, without applying the stream
     * filters. User should check the stream filter.
     * 
     * @return the data of the stream.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Replaces the stored data without copying; for streams that build their data while drawing.
     */
    protected void setData(byte[] data) {
        this.data = data;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void put(String key, PdfObject value) {
        // A Length value whose isMarked is true is dropped, so any Length entry already held stays
        // in place; all other keys, and unmarked Length values, go to the dictionary.
        if (LENGTH_KEY.equalsIgnoreCase(key) && value.isMarked()) {
            // 如果长度标识则忽略
            return;
        }
        super.put(key, value);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isWritable() {
        // A Filter held through a reference is resolved first, so an indirect Filter is judged the
        // same way as a direct one.
        PdfObject filterValue = get(FILTER_KEY);
        // 如果Filter是引用，获得真正对象
        if (filterValue instanceof PdfReference) {
            filterValue = ((PdfReference)filterValue).getTarget();
        }
        // In an array, entries that are not names are skipped, and one listed name anywhere makes
        // the result false; an empty array, or one holding only names like FlateDecode, gives
        // true.
        if (filterValue instanceof PdfArray) {
            PdfArray filterArray = (PdfArray)filterValue;
            for (int i = 0; i < filterArray.size(); i++) {
                // 只检查filter数组中的PdfName项
                if (!(filterArray.get(i) instanceof PdfName)) {
                    continue;
                }
                switch (((PdfName)filterArray.get(i)).toString()) {
                case DCT_DECODE:
                case JBIG2_DECODE:
                case JPX_DECODE:
                case CCITT_FAX_DECODE:
                case ASCII_HEX_DECODE:
                case ASCII85_DECODE:
                case LZW_DECODE:
                case RUN_LENGTH_DECODE:
                case CRYPT:
                    return false;
                default:
                    break;
                }
            }
            return true;
        } else if (filterValue instanceof PdfName) {
            switch (((PdfName)filterValue).toString()) {
            case DCT_DECODE:
            case JBIG2_DECODE:
            case JPX_DECODE:
            case CCITT_FAX_DECODE:
            case ASCII_HEX_DECODE:
            case ASCII85_DECODE:
            case LZW_DECODE:
            case RUN_LENGTH_DECODE:
            case CRYPT:
                return false;
            default:
                return true;
            }
        } else {
            // With no Filter, or a Filter that is neither a name nor an array, the dictionary's
            // own rule decides.
            return super.isWritable();
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void writeContent(CountingOutputStream out, PageMetrics resolver) throws IOException {
        if (isWritable()) {// the data could be compressed by default filter
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            // Only closing the DeflaterOutputStream finishes the deflate data; flush alone would
            // leave the final block out of bout.
            DeflaterOutputStream dout = new DeflaterOutputStream(bout);
            dout.write(data);
            dout.flush();
            dout.close();
            
            byte[] streamBytes = bout.toByteArray();
            if (resolver.getDocument() != null) {
                // Encryption is keyed by the object number, so that number must be set whenever
                // the resolver has a document.
                streamBytes = resolver.getDocument().encrypt(this.getObjectNumber().intValue(), streamBytes);
            }
            
            // Length and Filter are set before super.writeContent writes the dictionary, so the
            // written entries match the bytes that follow; Length counts the compressed and
            // encrypted size.
            this.put(LENGTH_KEY, new PdfInteger(streamBytes.length));
            this.put(FILTER_KEY, new PdfName(FLATE_DECODE));
            super.writeContent(out, resolver);
            out.writeString("stream\n");
            out.write(streamBytes);
            out.writeString("\nendstream");
        } else {
            // 不能压缩的流直接输出
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            bout.write(data);
            bout.flush();
            bout.close();
            
            byte[] streamBytes = bout.toByteArray();
            // The stored bytes go out as they are, and any Filter already present stays; only
            // Length is replaced.
            if (resolver.getDocument() != null)
                streamBytes = resolver.getDocument().encrypt(this.getObjectNumber().intValue(), streamBytes);
            this.put(LENGTH_KEY, new PdfInteger(streamBytes.length));
            super.writeContent(out, resolver);
            // This path puts a newline before the stream keyword, while the compressed path at 162
            // does not.
            out.writeString("\nstream\n");
            out.write(streamBytes);
            out.writeString("\nendstream");
        }
    }

    @Override
    protected void writeData(DataOutputStream out) throws IOException {
        super.writeData(out);
        // The payload is an int count followed by the bytes, after the dictionary fields; readData
        // must read them in the same order.
        out.writeInt(data.length);
        out.write(data);
    }
    
    @Override
    protected void readData(DataInputStream in) throws IOException {
        super.readData(in);
        data = new byte[in.readInt()];
        in.readFully(data);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release() {
        // Once released, data is null, so the stream must not be written or serialized again.
        data = null;
    }
}
