/*
 * Holds a bit sequence as a string of '0' and '1' characters. appendBits and appendBuffer add to
 * the end, readFirst consumes from the front and readLast from the back, and each read returns the
 * removed bits as an int.
 */
package com.beltavia.jtax.barcode.aztec;

import java.math.BigInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class BitBuffer
{

    private static final Logger logger = LoggerFactory.getLogger(BitBuffer.class);

    public BitBuffer()
    {
            super();
    }

    /**
     * Bits are stored highest first, one character per bit.
     */
    protected String bits = "";
	
    /**
     * Writes the low length bits of value, highest first: appendBits(5, 4) adds "0101".
     */
    public void appendBits(int value, int length)
    {
        for(int i=length-1; i>=0; i--)
        {
            if((value & (int)(Math.pow(2, i))) == 0)
            {
                    bits += "0";
            }
            else
            {
                    bits += "1";
            }
        }
    }
    
        
    public void appendBuffer(BitBuffer buffer)
    {
        this.bits += buffer.bits;
    }
    
    public int length()
    {
        return this.bits.length();
    }
    
    /**
     * If fewer than length bits remain, they are right-padded with 1s, so reading 3 from "1" gives
     * "111" = 7. An empty buffer returns 1 whatever the length.
     */
    public int readFirst(int length)
    {
        if(this.bits.length() == 0) return 1;
        
        String data = "";
        
        if(length < this.bits.length())
        {
            data = this.bits.substring(0,length);
            this.bits = this.bits.substring(length, this.bits.length());
        }
        else
        {
            data = this.bits;
            this.bits = "";
            
            while(data.length() < length)
            {
                data += "1";
            }
        }
        
        
        return parseBits(data);
        
    }

    /**
     * Unlike readFirst, a short buffer comes back unpadded and an empty one yields 0.
     */
    public int readLast(int length)
    {
    	if(this.bits.length() == 0) return 0;
    	
    	String data = "";
    	if(length < this.bits.length())
    	{
    		data = this.bits.substring(this.bits.length() - length, this.bits.length());
    		this.bits = this.bits.substring(0, this.bits.length() - length);
    	}
    	else
    	{
    		data = this.bits;
    		this.bits = "";
    	}
	
		return parseBits(data);
    }
    
    /**
     * data must be non-empty or BigInteger throws NumberFormatException, and intValue keeps only
     * the low 32 bits.
     */
    private int parseBits(String data)
    {
    	BigInteger value = new BigInteger(data, 2);
        return value.intValue();
    }


}
