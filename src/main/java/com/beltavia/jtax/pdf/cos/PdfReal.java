package com.beltavia.jtax.pdf.cos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import com.beltavia.jtax.pdf2.CountingOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 'Value object' that holds a double value.
 */
public class PdfReal extends PdfObject {

    /**
     * Written to PDF with at most eight decimals, but serialized as the full eight-byte double.
     */
    private static final Logger logger = LoggerFactory.getLogger(PdfReal.class.getName());
    /**
     * Value of the object.
     */
    private double value;

    /**
     * Format for writing double values to the PDF stream. At most eight digits are written after the decimal point.
     * The decimal mark is not influenced by the used locale settings.
     */
    private static final DecimalFormat REAL_FORMAT = new DecimalFormat("0.0#######", new DecimalFormatSymbols(
            Locale.US));

    /**
     * Default constructor of the class, used for serialization. The value is set to 0.0.
     */
    PdfReal() {
    }

    /**
     * Constructor of the class.
     * 
     * @param value
     *            Value of the object.
     */
    public PdfReal(double value) {
        this.value = value;
    }

    /**
     * Returns the type of the object. The type of the object is a predefined type and the property is read-only.
     * 
     * @return Predefined object type.
     */
    @Override
    public byte type() {
        return TYPE_REAL;
    }

    /**
     * Returns the numeric value of the object.
     * 
     * @return Numeric value of the object.
     */
    public double getValue() {
        return value;
    }

    /**
     * Returns Java object that represents the same value as the PDF object. The PDF real object is represented by the
     * Java Double wrapper class.
     * 
     * @return Java object that represents the same value as the PDF object.
     */
    public Object toJavaObject() {
        // Each call returns a new boxed Double holding the current value.
        return new Double(value);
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
        // Always at least one decimal, at most eight, with DecimalFormat's default HALF_EVEN
        // rounding and no exponent. For example 2 gives "2.0", 0.123456789 gives "0.12345679" and
        // 1e-9 gives "0.0". Locale.US keeps the decimal mark a dot.
        String text;
        synchronized (REAL_FORMAT) {
            text = REAL_FORMAT.format(value);
        }
        out.writeString(text);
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
        // Eight bytes holding the exact value, without the rounding applied to PDF output.
        stream.writeDouble(value);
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
        // Mirrors writeData: one double and nothing more.
        value = stream.readDouble();
    }

}
