package com.beltavia.jtax.pdf.cos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.beltavia.jtax.pdf2.CountingOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 'Value object' that holds an Integer.
 */
public class PdfInteger extends PdfObject {

    /**
     * Values are written in decimal, serialized as four bytes, and returned boxed by toJavaObject.
     */
    private static final Logger logger = LoggerFactory.getLogger(PdfInteger.class.getName());
    /**
     * Value of the integer object.
     */
    private int value;

    /**
     * Default constructor of the class, used for serialization. The value is set to 0.
     */
    PdfInteger() {
    }

    /**
     * Constructor of the class.
     * 
     * @param value
     *            Value of the integer object.
     */
    public PdfInteger(int value) {
        this.value = value;
    }

    /**
     * Returns the type of the object.
     * 
     * @return Type of the object.
     */
    @Override
    public byte type() {
        return TYPE_INT;
    }

    /**
     * Returns the numeric value of the object.
     * 
     * @return Numeric value of the object.
     */
    public int getValue() {
        return value;
    }

    /**
     * Returns Java object that represents the same value as the PDF object. The PDF integer object is represented by
     * the Java Integer wrapper class.
     * 
     * @return Java object that represents the same value as the PDF object.
     */
    public Object toJavaObject() {
        // Each call returns a new boxed Integer holding the current value.
        return new Integer(value);
    }

    /**
     * Writes the object to the PDF stream.
     * 
     * @param out
     *            PDF stream on which the object will be written.
     * @param metrics
     *            State of the current write pass.
     * @throws IOException
     *             Reading/writing error from/to the PDF stream.
     */
    @Override
    public void writeContent(CountingOutputStream out, PageMetrics metrics) throws IOException {
        // Plain decimal digits with a leading minus for negatives, for example -42 is written as
        // "-42". The output has no padding and no exponent.
        out.writeString(Integer.toString(value));
    }

    /**
     * Returns string representation of the object. The string representation of the object is equal to the content of
     * the object.
     * 
     * @return String representation of the object.
     */
    @Override
    public String toString() {
        return Integer.toString(value);
    }

    /**
     * Writes the object to the specified serialization stream.
     * 
     * @param stream
     *            Serialization stream.
     * @throws IOException
     *             Reading/writing error from/to the serialization stream.
     */
    @Override
    protected void writeData(DataOutputStream stream) throws IOException {
        // Writes exactly four big-endian bytes. readData must read one int back so the marked flag
        // that follows stays aligned.
        stream.writeInt(value);
    }

    /**
     * Reads the object from the specified serialization stream.
     * 
     * @param stream
     *            Serialization stream.
     * @throws IOException
     *             Reading/writing error from/to the serialization stream.
     */
    @Override
    protected void readData(DataInputStream stream) throws IOException {
        // Mirrors writeData: one int and nothing more.
        value = stream.readInt();
    }

}
