package com.beltavia.jtax.pdf.cos;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import com.beltavia.jtax.pdf2.CountingOutputStream;
import com.beltavia.jtax.pdf2.XrefTable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Superclass for all types of PDF objects. The class is abstract. Each instantiable subclass represents one type of a
 * PDF object.
 * <p>
 * Every PDF object has a type property. Different types of PDF objects are defined.
 */
public abstract class PdfObject {
    private static final Logger logger = LoggerFactory.getLogger(PdfObject.class.getName());

    /**
     * Each serialized record starts with one of these codes, and create maps them back. Changing a
     * value makes data written earlier read as a different type.
     */
    public static final byte TYPE_BOOLEAN = 1;
	public static final byte TYPE_INT = 2;
	public static final byte TYPE_REAL = 3;
	public static final byte TYPE_INDIRECT = 4;
	public static final byte TYPE_RECTANGLE = 5;
	public static final byte TYPE_NAME = 6;
	public static final byte TYPE_REFERENCE = 7;
	public static final byte TYPE_ARRAY = 8;
	public static final byte TYPE_DICTIONARY = 9;
	public static final byte TYPE_STREAM = 10;
	public static final byte TYPE_ENCRYPTION = 11;
	public static final byte TYPE_MUTABLE_STREAM = 12;
	public static final byte TYPE_FONT = 13;
	public static final byte TYPE_COMMENT = 14;
	public static final byte TYPE_NULL = 15;
	public static final byte TYPE_PAGE = 16;


	/**
	 * Stays null until writeIndirect numbers the object.
	 */
	private Integer objectNumber = null;
	/**
	 * Holds the timestamp of the write pass that last wrote the object. Comparing it with
	 * PageMetrics.getTimestamp tells whether the object was already written in this pass.
	 */
	private long offset = -1;
	private boolean marked = false;

	/**
	 * Return the type of the object.
	 * 
	 * @return Type of the object.
	 */
	public abstract byte type();

	/**
	 * Returns the object number.
	 * <p>
	 * The object number is assigned to the object when it is written to the PDF stream.
	 * 
	 * @return Object number.
	 */
	public Integer getObjectNumber() {
		return objectNumber;
	}

	/**
	 * Returns the timestamp of the write pass in which the object was last written, or -1 if it has not been
	 * written yet.
	 * 
	 * @return Timestamp of the last write pass.
	 */
	public long getOffset() {
		return offset;
	}

	/**
	 * Writes the object and its child objects as indirect objects to the PDF stream.
	 * 
	 * @param out
	 *            PDF stream on which the object will be written.
	 * @param xref
	 *            Cross reference table.
	 * @param metrics
	 *            State of the current write pass.
	 * @throws IOException
	 *             Reading/writing error from/to the PDF stream.
	 */
	public final void writeIndirect(CountingOutputStream out, XrefTable xref, PageMetrics metrics) throws IOException {
                // Assign a unique object number and stamp the object with the current write pass.
                objectNumber = new Integer(metrics.nextNumber());
                // The stamp is set before the children are written. A reference cycle that leads
                // back here therefore sees the current timestamp and does not write this object
                // twice. The children's own "obj" blocks come before this one.
                offset = metrics.getTimestamp();

                // Write child objects of the object to the output stream.
                writeChildren(out, xref, metrics);

                // Register the object number and the current position of the output stream in the cross-reference
                // table.
                xref.addEntry(objectNumber.intValue(), out.getCount());

                // Write the content of the object to the output stream.
                out.writeString(objectNumber + " " + "0" + " obj\n");
                // The cross-reference offset was taken just before the header, so it points at the
                // "n 0 obj" line.
                writeContent(out, metrics);
                out.writeString("\nendobj\n");
	}

	/**
	 * Writes the content of the object to the PDF stream.
	 * 
	 * @param out
	 *            PDF stream on which the object will be written.
	 * @param metrics
	 *            State of the current write pass.
	 * @throws IOException
	 *             Reading/writing error from/to the PDF stream.
	 */
	public abstract void writeContent(CountingOutputStream out, PageMetrics metrics) throws IOException;

	/**
	 * Writes objects contained in this object to the passed output streams. Objects contained in this object are e.g.
	 * objects in a dictionary object or a stream object.
	 * 
	 * @param out
	 *            PDF stream on which the child objects will be written.
	 * @param xref
	 *            Cross reference table.
	 * @param metrics
	 *            State of the current write pass.
	 * @throws IOException
	 *             Reading/writing error from/to the PDF stream.
	 */
	public void writeChildren(CountingOutputStream out, XrefTable xref, PageMetrics metrics) throws IOException {
		Iterator it = children();

                while (it.hasNext()) {
                        PdfObject child = (PdfObject) it.next();
                        // References are followed to their final target, which becomes a separate
                        // indirect object. Other children are embedded in this object's content,
                        // so only their own children are walked.
                        if (child instanceof PdfReference) {
                                PdfObject resolved = metrics.resolve(child);

                                // Objects already written in this pass are skipped.
                                if (resolved.getOffset() != metrics.getTimestamp()) {
                                        resolved.writeIndirect(out, xref, metrics);
                                }
                        } else {
                                child.writeChildren(out, xref, metrics);
                        }
                }
	}

	/**
	 * Returns child objects of the object.
	 * 
	 * @return Child objects of the object.
	 */
	public Iterator children() {
		return (new ArrayList()).iterator();
	}	

	/**
	 * Serializes the object to the stream. A reference is serialized as its target.
	 * 
	 * @param stream
	 *            Serialization stream.
	 * @throws IOException
	 *             Writing error to the serialization stream.
	 */
	public final void serialize(DataOutputStream stream) throws IOException {
		// References never appear in serialized data. A target reached through several references
		// is written once for each.
		if (this instanceof PdfReference) {
			((PdfReference) this).getTarget().serialize(stream);
			return;
		}

		// Record layout: type byte, int length, then the payload of writeData plus the marked
		// flag. For example, an unmarked PdfInteger 5 takes 1 + 4 + (4 + 1) = 10 bytes.
		stream.writeByte(type());

		// The payload is buffered because its length has to be written before it.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		DataOutputStream objStream = new DataOutputStream(output);

		writeData(objStream);
		objStream.writeBoolean(isMarked());
		objStream.flush();
		objStream.close();
		objStream = null;

		byte[] data = output.toByteArray();
		stream.writeInt(data.length);
		stream.write(data);
		stream.flush();
	}

	/**
	 * Deserializes and returns a PdfObject instance from DataInputStream
	 * 
	 * @param stream
	 *            Serialization stream.
	 * @return Deserialized object, or null if the type is unknown.
	 * @throws IOException
	 *             Reading error from the serialization stream.
	 */
	public final PdfObject deserialize(DataInputStream stream) throws IOException {
		byte objectType = stream.readByte();
		PdfObject newObj = create(objectType);
		if (newObj != null) {
			readPayload(newObj, stream);
		}
		return newObj;
	}

	protected final void readPayload(PdfObject obj, DataInputStream stream) throws IOException {
		// The payload is parsed from its own buffer. The outer stream therefore advances by the
		// length prefix however much readData consumes.
		int objectDataSize = stream.readInt();
		byte[] data = new byte[objectDataSize];
		stream.readFully(data);

		DataInputStream objStream = new DataInputStream(new ByteArrayInputStream(data));
		try {
			obj.readData(objStream);
			// The marked flag is always the last byte of the block, after the type's own data.
			obj.marked = objStream.readBoolean();
		} catch (IOException e) {
			// Errors in the data block are ignored.
		}
		objStream.close();
		objStream = null;
	}

	protected abstract void writeData(DataOutputStream stream) throws IOException;

	protected abstract void readData(DataInputStream stream) throws IOException;

	/**
	 * Returns an empty instance for readData to fill. Encryption, mutable stream and reference
	 * codes throw IllegalArgumentException. An unknown code logs a warning and returns null.
	 */
	static PdfObject create(byte objectType) {
		switch (objectType) {
                case TYPE_COMMENT:
                    return new PdfDate();
		case TYPE_NULL:
			return PdfNull.INSTANCE;
		case TYPE_ARRAY:
			return new PdfArray();
		case TYPE_BOOLEAN:
			return new PdfBoolean();
		case TYPE_DICTIONARY:
			return new PdfDictionary();
		case TYPE_ENCRYPTION:
			throw new IllegalArgumentException("Object PdfEncription is not serializable!");
		case TYPE_FONT:
			return new PdfFont();
		case TYPE_INDIRECT:
			return new PdfString();
		case TYPE_INT:
			return new PdfInteger();
		case TYPE_MUTABLE_STREAM:
			throw new IllegalArgumentException("Object PdfMutableStream is not serializable!");
		case TYPE_NAME:
			return new PdfName();
		case TYPE_REAL:
			return new PdfReal();
		case TYPE_RECTANGLE:
			return new PdfRectangle();
		case TYPE_REFERENCE:
			throw new IllegalArgumentException("Object PdfReference is not serializable!");
		case TYPE_STREAM:
			return new PdfStream();
                case TYPE_PAGE:
                    return new PlainStream(); 
		}

		logger.warn("Unknown type of PDFObject '" + objectType + "'.");
		return null;
	}

	/**
	 * Returns whether the object is marked.
	 * 
	 * @return True if the object is marked.
	 */
	public boolean isMarked() {
		return marked;
	}

	/**
	 * Marks this object so that it is always written as an indirect object.
	 */
	public void mark() {
		this.marked = true;
	}

	protected boolean isWritable() {
		return true;
	}

	/**
	 * Wraps the object in a reference if it has to be written as an indirect object.
	 */
	public static PdfObject asReference(PdfObject obj) {
		// An existing reference is returned unchanged, so it is never wrapped twice.
		if (obj instanceof PdfReference) {
			return obj;
		}

		// Marked objects and every stream, dictionary, page and array become indirect objects.
		// Other values stay inline in their parent's content.
		if (obj.isMarked() || obj.type() == TYPE_STREAM
			|| obj.type() == TYPE_DICTIONARY
                        || obj.type() == TYPE_PAGE
			|| obj.type() == TYPE_ARRAY) {
			return new PdfReference(obj);
		}
		return obj;
	}

	public boolean needsSeparateWrite() {
		return false;
	}

	public void release() {
		// nothing by default
	}

}
