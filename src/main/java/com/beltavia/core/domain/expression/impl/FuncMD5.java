/*
 * Expression function md5, which takes exactly one string argument and returns its MD5 digest as
 * lowercase hex. The argument is evaluated in the given data context and encoded as UTF-8. It is
 * then digested, and each digest byte is formatted as two hex digits. A null argument gives null
 * without hashing.
 */
package com.beltavia.core.domain.expression.impl;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.beltavia.core.domain.api.IDataContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncMD5 extends AbstractFunction {
	private static final Logger log = LoggerFactory.getLogger(FuncMD5.class);
	
	public static final String NAME = "md5";
		
	@Override
	final protected Object evalImpl(IDataContext evalCtx) {
		// A non-String argument throws ClassCastException here, outside the try, so it escapes
		// this method.
		String value = (String) this.getParam(0).eval(evalCtx);
		if (value == null)
			return null;
		
		try {
	        // A new MessageDigest is made on each call, so no digest state is shared between
	        // evaluations.
	        MessageDigest md = MessageDigest.getInstance("MD5");
	        // The fixed UTF-8 encoding makes the same text give the same hash whatever the
	        // platform's default charset is.
	        byte[] digest = md.digest(value.getBytes("UTF-8"));
	        
	        StringBuffer hashCodeBuffer = new StringBuffer();
	        for (byte b: digest) {
	        	// b & 0xff maps the signed byte to 0..255, so every byte yields exactly two
	        	// lowercase hex digits. For example, byte -1 becomes "ff", and the result is
	        	// always 32 characters.
	        	hashCodeBuffer.append(String.format("%02x", new Integer(b & 0xff)));
	        }
	        return hashCodeBuffer.toString();
		} catch (NoSuchAlgorithmException ex) {
			log.warn("unexpected", ex);
		} catch (UnsupportedEncodingException ex) {
			log.warn("unexpected", ex);
		}

        
		// Reached only when the digest or encoding lookup fails. The failure is logged and the
		// caller gets null.
		return null;
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}
	
	@Override
	public String usage() {
		return NAME +"(str)";
	}
	
	@Override
	public int getMandatoryParams() {
		// Mandatory and maximum counts are both 1, so the function declares exactly one argument.
		return 1;
	}
	
	@Override
	public int getMaxParams() {
		return 1;
	}	
}
