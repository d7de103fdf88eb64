/*
 * Represents an abstract PDF value identified by a one-byte type code and serializes it to a
 * binary frame: the type byte, a four-byte length, then a body block that holds the subclass's
 * writeBody output followed by the dirty flag. readFrom reads the type byte, obtains an empty
 * instance from create, and lets readPayload fill it from the length-prefixed block. A wrapper
 * never writes its own frame; writeTo emits the frame of its target instead. The static wrap
 * method decides, from the dirty flag and the type, which objects get wrapped.
 */
package com.beltavia.pdf.document.objects;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Diese Klasse stellt ein beliebiges PDF-Objekt dar. Dazu gehören sogenannte
 * einfache PDF-Datentypen, wie Integer, String, Name, Boolean, Operator, Real
 * (Double, float), Dictionaries und Streams, aber auch komplexere Arrays und
 * Strukturen.
 */
public abstract class PdfObject {

	/**
	 * Used only by create to report type codes it does not know.
	 */
	private static final Logger LOGGER = Logger.getLogger(PdfObject.class.getName());
	
	/**
	 * These codes are the first byte of every serialized frame and are mapped back to classes in
	 * create, so changing a value makes previously written frames map to a different class or to
	 * none.
	 */
	public static final byte BOOLEAN 		= 1;
	public static final byte INTEGER 		= 2;
	public static final byte REAL    		= 3;
	public static final byte STRING  		= 4;
	public static final byte NAME    		= 5;
	public static final byte DICTIONARY 	= 6;
	public static final byte REFERENCE  	= 7;
	public static final byte ARRAY   		= 8;
	public static final byte STREAM  		= 9;
	public static final byte INDIRECT 		= 10;
	/**
	 * Not supported
	 */
	public static final byte ENCRYPTION = 11;
	public static final byte MUTABLE_STREAM = 12;
	/**
	 * Not supported
	 */
	public static final byte IMAGE_STREAM 	= 13;
	public static final byte OPERATOR 		= 14;
	public static final byte NULL 			= 15;
	public static final byte MARKER 		= 16;	
		
	private Integer objectId = null;
	private long position = -1;
	/**
	 * Set only by markDirty. It is written as the last byte of the body block, restored by
	 * readPayload, and is one of the conditions in wrap.
	 */
	private boolean dirty = false;
	
	/**
	 * Liefert den Typ dieses PDF-Objektes zurück.
	 */
	public abstract byte getType();

	/**
	 * Liefert die ID dieses Objektes oder {@code null}.
	 */
	public Integer getObjectId() {
		return objectId;
	}

	/**
	 * Liefert die Position dieses Objektes oder {@code -1}.
	 */
	public long getPosition() {
		return position;
	}
	
	/**
	 * Leaf objects have no children; a new empty iterator is returned on each call so callers can
	 * walk every object the same way.
	 */
	public  Iterator<PdfObject> children() {
		return new ArrayList<PdfObject>().iterator();
	}
	
	/**
	 * The body is buffered in memory first because its length has to be written before it. For a
	 * wrapper, the target's frame is written, so a wrapper type never appears in the stream.
	 */
	public final void writeTo(DataOutputStream out) throws IOException {
		if (this instanceof PdfObjectWrapper) {
			PdfObjectWrapper wrapper = (PdfObjectWrapper) this;
			wrapper.getTarget().writeTo(out);
		} else {
			out.writeByte(getType());
	
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(os);
			this.writeBody(dos);
			// The flag is appended after the body so that readPayload can read it once readBody
			// has consumed exactly the body.
			dos.writeBoolean(this.isDirty());
			dos.flush();
			dos.close();
			dos = null;
			byte[] data = os.toByteArray();
			out.writeInt(data.length);
			out.write(data);
			out.flush();
		}
	}
	
	/**
	 * The result is a new object built from the stream; this object's own state is not used. For
	 * an unknown code only the type byte is consumed and null is returned. The codes REFERENCE,
	 * MUTABLE_STREAM, IMAGE_STREAM and ENCRYPTION raise IllegalArgumentException from create.
	 */
	public final PdfObject readFrom(DataInputStream in) throws IOException {
		byte type = in.readByte();
		PdfObject po = create(type);
		if(po != null) {
		    readPayload(po, in);
			return po;
		} 
		return null;
	}
	
	/**
	 * The whole block is read by its length before parsing, so readBody cannot run past its own
	 * frame, and any bytes it leaves unread are skipped. If readBody or the flag read throws
	 * IOException, the error is printed to stderr and po keeps whatever had been read, while the
	 * outer stream already sits after the block.
	 */
	protected final void readPayload(PdfObject po, DataInputStream in) throws IOException {
           int size = in.readInt();
           byte[] data= new byte[size];
           in.readFully(data);
           DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
           try {
             po.readBody(dis);
             po.dirty = dis.readBoolean();
           } catch (IOException e) {
              System.err.println(e);
           }
           
	       dis.close();
	       dis = null;		
	}

	/**
	 * Writes the attributes of the pdf object into the data output stream.
	 */
	protected abstract void writeBody(DataOutputStream dos)
			throws IOException;

	protected abstract void readBody(DataInputStream dis)
			throws IOException;
	
	
	/**
	 * Returns a new empty instance for each supported code, except NULL, which yields the shared
	 * PdfNull.INSTANCE. An unknown code, for example 17, logs a warning and returns null.
	 */
	static PdfObject create(byte type) {
		switch(type) { 
			case PdfObject.NULL: 	return PdfNull.INSTANCE;
			case PdfObject.INTEGER: 	return new PdfInteger();
			case PdfObject.REAL: 		return new PdfReal();
			case PdfObject.STRING: 	return new PdfString();
			case PdfObject.NAME: 	return new PdfName();
			case PdfObject.REFERENCE: 	throw new IllegalArgumentException("Object PdfReference is not serializable!");
			case PdfObject.ARRAY: 	return new PdfArray();
			case PdfObject.STREAM: 	return new PdfStream();
			case PdfObject.DICTIONARY: 	return new PdfDictionary();
			case PdfObject.BOOLEAN: 	return new PdfBoolean();
			case PdfObject.INDIRECT: 	return new PdfIndirectObject();
			case PdfObject.MUTABLE_STREAM:	throw new IllegalArgumentException("Object PdfMutableStream is not serializable!");
			case PdfObject.IMAGE_STREAM: 	throw new IllegalArgumentException("Object PDFImageStream is not serializable!");
			case PdfObject.ENCRYPTION: 	throw new IllegalArgumentException("Object PdfEncription is not serializable!");
			case PdfObject.MARKER: 		return new PdfMarker();
			default:
				LOGGER.warning("Unknown type of PDFObject '" + type + "'.");
				return null;
		}
	}
	
	public boolean isDirty() {
		return dirty;
	}
	
	public void markDirty() {
		this.dirty = true;
	}
	
	protected boolean isWritable() {
	  return true;
	}
	
	/**
	 * obj must be non-null because it is dereferenced. An existing wrapper is returned as is.
	 * Dirty objects and objects of type INDIRECT or MARKER are wrapped, while a clean PdfInteger,
	 * for example, is returned unchanged.
	 */
	public static PdfObject wrap(PdfObject obj) {
		if (obj instanceof PdfObjectWrapper) {
			return obj;
		} else {
			if (obj.isDirty() || obj.getType() == INDIRECT || obj.getType() == MARKER) {
				return new PdfObjectWrapper(obj);
			} else {
				return obj;
			}
		}		
	}
	
	public boolean isNull() {
		return false;
	}

	public void reset() {
	}

}
