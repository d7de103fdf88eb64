/*
 * Builds barcode payloads. XML text is encoded in a charset (ISO-8859-1 unless given),
 * Deflate-compressed, and placed after a plain-text header. The header is "05", the caller's
 * prefix, the XML's character count as seven digits, and a code bit. The end-marker variant also
 * adds a 50-character field to the header and appends "<#E>". Helpers zip a string into a
 * one-entry archive, make random bytes, and produce an MD5 digest as colon-separated hex pairs.
 */
package com.beltavia.jtax.barcode2;

import com.beltavia.jtax.forms.builder.DataDumper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BarcodeTools {

	private static final Logger LOG = LoggerFactory.getLogger( BarcodeTools.class.getName() );

	public static final String TAG_P = "P";
	public static final String TAG_C = "C";

	public static byte[] encodeBarcode(String xml, String prefix, String codebit, boolean dumpForDebug) {
		return encodeBarcodeInCharset( xml, prefix, codebit, "ISO-8859-1", dumpForDebug );
	}

	public static byte[] encodeBarcodeInCharset(String xml, String prefix, String codebit,
			String charset, boolean dumpForDebug) {
		byte[] documentBytes = compressStringInCharset( xml, charset, dumpForDebug );

		// The header length counts characters of the uncompressed XML, not compressed bytes.
		String headerString = buildPrefix( xml, prefix, codebit );
		byte[] headerBytes;
		try {
			headerBytes = headerString.getBytes( charset );
		}
		catch ( UnsupportedEncodingException ex ) {
			LOG.warn( "Unexpected. Requested encoding '" + charset + "' is not supported." );
			headerBytes = headerString.getBytes();
		}

		// Layout: header bytes, then the compressed body, with no separator.
		byte[] result = new byte[headerBytes.length + documentBytes.length];
		System.arraycopy( headerBytes, 0, result, 0, headerBytes.length );
		System.arraycopy( documentBytes, 0, result, headerBytes.length, documentBytes.length );

		return result;
	}

	/**
	 * dumpForDebug is always true here, so each call goes through DataDumper.
	 */
	public static byte[] encodeBarcodeDefault(String xml, String mandante, String prefix, String codebit) {
		return encodeBarcodeWithEndMarker( xml, mandante, prefix, codebit, true );
	}

	/**
	 * mandante fills the 50-character field that buildHeader adds after the code bit.
	 */
	public static byte[] encodeBarcodeWithEndMarker(String xml, String mandante, String prefix, String codebit, boolean dumpForDebug) {
		byte[] documentBytes = compressString( xml, dumpForDebug );

		String headerString = buildHeader( xml, prefix, mandante, codebit );
		byte[] headerBytes;
		byte[] endMarkerBytes;
		final String encoding = "ISO-8859-1";
		try {
			headerBytes = headerString.getBytes( encoding );
			endMarkerBytes = "<#E>".getBytes( encoding );
		}
		catch ( UnsupportedEncodingException ex ) {
			LOG.warn( "Unexpected. Requested encoding '" + encoding + "' is not supported." );
			headerBytes = headerString.getBytes();
			endMarkerBytes = "<#E>".getBytes();
		}

		// Layout: header, compressed body, then "<#E>".
		byte[] result = new byte[headerBytes.length + documentBytes.length + endMarkerBytes.length];
		System.arraycopy( headerBytes, 0, result, 0, headerBytes.length );
		System.arraycopy( documentBytes, 0, result, headerBytes.length, documentBytes.length );
		System.arraycopy( endMarkerBytes, 0, result, headerBytes.length + documentBytes.length, endMarkerBytes.length );

		return result;
	}

	public static String buildPrefix(String xml, String prefix, String codebit) {
		DecimalFormat df = new DecimalFormat( "0000000" );
		// Zero-pads to seven digits. A length of 1234 gives "0001234". Lengths above 9,999,999
		// print more digits and widen the header.
		String lengthText = df.format( xml.length() );
		return "05" + prefix + lengthText + codebit;
	}

	public static String buildHeader(String xml, String prefix, String encoder, String codebit) {
		DecimalFormat df = new DecimalFormat( "0000000" );
		String lengthText = df.format( xml.length() );
		String headerString = "05" + prefix + lengthText + codebit;
		// A null or empty value gives 50 spaces. Otherwise the value is padded to 50, but longer
		// values are kept whole. Prefix "AB", 1234 chars, code bit "X" and value "M1" give
		// "05AB0001234XM1" followed by 48 spaces.
		if ( encoder == null || encoder.equals( "" ) ) {
			char[] blanks = new char[50];
			for ( int i = 0; i < blanks.length; ++i ) {
				blanks[i] = ' ';
			}
			headerString += new String( blanks );
		}
		else {
			StringBuffer sb = new StringBuffer( encoder );
			while ( sb.length() < 50 ) {
				sb.append( ' ' );
			}
			headerString += sb;
		}
		return headerString;
	}

	public static byte[] compressString(String xml, boolean dumpForDebug) {
		return compressStringInCharset( xml, "ISO-8859-1", dumpForDebug );
	}

	public static byte[] compressStringInCharset(String xml,
			String charset, boolean dumpForDebug) {
		// The dump uses the text before encoding and compression.
		if ( dumpForDebug ) {
			DataDumper.dumpTextAs( xml, charset );
		}
		byte[] documentBytes;
		try {
			documentBytes = xml.getBytes( charset );
		}
		catch ( UnsupportedEncodingException ex ) {
			LOG.warn( "Unexpected. Requested encoding '" + charset + "' is not supported." );
			documentBytes = xml.getBytes();
		}

		byte[] result;
		try {
			// finish() must come before the loop so that deflate drains all input and finished()
			// becomes true.
			Deflater compressor = new Deflater();
			compressor.setInput( documentBytes );
			compressor.finish();

			// Sized to the input length, and grows if the output is larger.
			ByteArrayOutputStream bos = new ByteArrayOutputStream( documentBytes.length );

			byte[] buf = new byte[1024];
			while ( !compressor.finished() ) {
				int count = compressor.deflate( buf );
				bos.write( buf, 0, count );
			}
			bos.close();
			result = bos.toByteArray();
		}
		catch ( IOException ex ) {
			// If this fails, the raw encoded bytes are returned uncompressed.
			LOG.warn( "Unable to compress barcode value. " + ex );
			// fallback !
			result = documentBytes;
		}
		return result;
	}

	/**
	 * Writes the text as a single entry named zipFileName. Any failure, including empty input,
	 * returns null instead of throwing.
	 */
	public static byte[] zipString(String xml, String zipFileName, String charset) {
		byte[] buf = new byte[1 << 10];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ZipOutputStream zipos = new ZipOutputStream( bos );

		try {
			ByteArrayInputStream bis = new ByteArrayInputStream( xml.getBytes( charset ) );

			ZipEntry ze = new ZipEntry( zipFileName );
			zipos.putNextEntry( ze );

			int len;
			while ( ( len = bis.read( buf, 0, buf.length ) ) != -1 ) {
				zipos.write( buf, 0, len );
			}

			zipos.closeEntry();
			bis.close();

			// The entry's size is known only after closeEntry, so the check comes after it. An
			// empty text gives size 0 and leads to null.
			if ( ze.getSize() < 1 ) {
				throw new Exception( "Size of '" + ze.getName() + "' is 0. Unable to add to ZIP file." );
			}
			zipos.close();
			bos.close();
			return bos.toByteArray();
		}
		catch ( Exception ex ) {
			LOG.warn( "Unable to ZIP barcode value. " + ex );
			return null;
		}

	}

	public static byte[] randomBytes(int num) {
		// A negative count throws NegativeArraySizeException. A new Random is made on each call.
		byte[] bytes = new byte[num];
		Random gen = new Random();
		gen.nextBytes( bytes );
		return bytes;
	}

	/**
	 * Creates a digest for given text. Returns null if md5 algorithm not found or reading fails.
	 *
	 * @param text the text to digest
	 * @return the digest (hex number)
	 */
	public static String md5Digest(String text) {
		// The text's UTF-8 bytes are streamed through a DigestInputStream. The empty read loop
		// only feeds the digester.
		try {
			MessageDigest digester = MessageDigest.getInstance( "MD5" );
			byte[] textBytes = text.getBytes( "UTF-8" );
			ByteArrayInputStream bis = new ByteArrayInputStream( textBytes );
			DigestInputStream dis = new DigestInputStream( bis, digester );

			byte[] buf = new byte[1024];
			while ( dis.read( buf ) != -1 ) {
				// NOP
			}
			byte[] digestBytes = digester.digest();
			return toHexString( digestBytes );
		}
		catch ( NoSuchAlgorithmException ex ) {
			LOG.warn( "BarcodeTools.createDigest. Unable to find algorithm \"MD5\". No digest created. " + ex );
		}
		catch ( Exception ex ) {
			LOG.warn( "BarcodeTools.createDigest. Exception: " + ex );
		}
		return null;
	}

	public static String toHexString(byte[] buf) {
		StringBuffer sb = new StringBuffer();
		for ( int i = 0; i < buf.length; ++i ) {
			if ( i != 0 ) {
				sb.append( ":" );
			}
			// Masking with 0xFF maps negative bytes to 0–255. For example, {0x0A, (byte) 0xFF}
			// gives "0A:FF", and an empty array gives "".
			String s = Integer.toHexString( buf[i] & 0xFF );
			if ( s.length() == 1 ) {
				sb.append( "0" );
			}
			sb.append( s );
		}
		return sb.toString().toUpperCase();
	}
}
