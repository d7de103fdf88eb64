/*
 * Converts with standard Base64 and no line breaks; decode throws IllegalArgumentException on
 * characters outside the basic alphabet.
 */
package com.beltavia.jtax.util2;

import java.util.Base64;

/**
 * Binary data as text for XML (form patterns, font bytes): Base64.
 */
public class BinaryEncoder
{
	public static String encode(byte[] data)
	{
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String text)
	{
		return Base64.getDecoder().decode(text);
	}
}
