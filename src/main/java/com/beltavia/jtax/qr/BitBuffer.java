/*
 * Keeps bits as a string of '0' and '1' characters, appended at the end and consumed from either
 * end. Each read returns the removed bits as an int.
 */
package com.beltavia.jtax.qr;

import java.math.BigInteger;

class BitBuffer
{
    public BitBuffer()
    {
            super();
    }

    protected String bits = "";
	
    /**
     * Appends the low length bits of value, highest first: appendBits(6, 3) adds "110".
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
     * Takes bits from the front. A short buffer is padded on the right with 1s, so "10" read as 4
     * bits becomes "1011" = 11, and an empty buffer returns 1.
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
     * Takes bits from the back; a short buffer returns what remains without padding, and an empty
     * one returns 0.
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
     * data must be non-empty or BigInteger throws NumberFormatException; intValue keeps only the
     * low 32 bits.
     */
    private int parseBits(String data)
    {
    	BigInteger value = new BigInteger(data, 2);
        return value.intValue();
    }


}
