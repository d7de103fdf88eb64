/*
 * Represents a date as a PDF object. It is written as a parenthesized D: string carrying the JVM's
 * local zone offset, and it is serialized as that same string and parsed back into a Calendar on
 * reading. The static helpers convert a D: string to an ISO 8601 form or into a Calendar. Both
 * stop at whichever trailing fields are missing.
 */
package com.beltavia.jtax.pdf.cos;

import com.beltavia.jtax.pdf2.CountingOutputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A PDF Date (D) object. 
 */
public class PdfDate extends PdfObject {
 
    private static final Logger logger =
        LoggerFactory.getLogger(PdfDate.class.getName());
    
    /**
     * Triples of Calendar field, digit count and adjustment, read in this order by parseCalendar,
     * which takes 4, 2, 2, 2, 2 and 2 characters. MONTH gets -1 because Calendar counts months
     * from 0 while the string counts from 1.
     */
    private static final int[] fieldLayout = {
        Calendar.YEAR, 4, 0, Calendar.MONTH, 2, -1, Calendar.DAY_OF_MONTH, 2, 0, 
        Calendar.HOUR_OF_DAY, 2, 0, Calendar.MINUTE, 2, 0, Calendar.SECOND, 2, 0
    };    
    
    private Date date;

    /**
     * The package-private constructor leaves date null until readData fills it.
     */
    PdfDate() {
    }

    /**
     * Constructor.
     * 
     * @param date
     */
    public PdfDate(Date date) {
        this.date = date;
    }

    /**
     * Returns the PDF tag for this object
     * 
     * @return the PDF tag
     */
    @Override
    public byte type() {
        return 14;
    }
    
    /**
     * Returns the date associated with this object.
     * 
     * @return the date
     */
    public Date getDate() {
        return date;
    }

    /**
     * Returns the Date object that corresponds to this PdfObject.
     * 
     * @return the Date object
     */
    public Object toObject() {
        return date;
    }
    
    /**
     * Pads a number to the specified length.
     */
    private static String padNumber(int number, int length) {
    	// Left-pads with zeros and then cuts to length, keeping the leading characters.
    	// padNumber(7, 2) gives 07, and padNumber(123, 2) gives 12.
    	StringBuffer buffer = new StringBuffer();
    	buffer.append(number);
    	
    	while (buffer.length() < length) {
    		buffer.insert(0, "0");
    	}
    	buffer.setLength(length);
    	
    	return buffer.toString();
    }
        
    /**
     * Converts the date into an ISO date string.
     * @return
     */
    public String toPdfDateString() {
    	// Formats first and then converts, so D:YYYYMMDDHHmmSS+hh'mm' becomes
    	// YYYY-MM-DDTHH:mm:SS+hh:mm.
    	return toIsoDate(formatPdfDate(date));
    }
    
    /**
     * Converts a PDF date into an ISO date.
     * @param date
     * @return
     */
    public static String toIsoDate(String date) {
        if (date.startsWith("D:")) {
            date = date.substring(2);
        }
    	StringBuffer buffer = new StringBuffer();
        
        // Fewer than four characters give 0000. Each later field is only appended when two more
        // characters remain, so a year and month alone give YYYY-MM.
        if (date.length() < 4) {
            return "0000";
        }
    	buffer.append(date.substring(0, 4));
    	date = date.substring(4);
    	
    	if (date.length() < 2) {
    		return buffer.toString();
    	}
        
    	buffer.append('-').append(date.substring(0, 2));
    	date = date.substring(2);
        
    	if (date.length() < 2) {
    		return buffer.toString();
    	}
        
    	buffer.append('-').append(date.substring(0, 2));
    	date = date.substring(2);
        
    	if (date.length() < 2) {
    		return buffer.toString();
    	}
        
    	buffer.append('T').append(date.substring(0, 2));
    	date = date.substring(2);
        
    	// After the hour with nothing further, :00Z is added. After the minute, only Z is added.
    	// In both cases a time without a zone is marked UTC.
    	if (date.length() < 2) {
    		buffer.append(":00Z");
    		return buffer.toString();
    	}
        
    	buffer.append(':').append(date.substring(0, 2));
    	date = date.substring(2);
        
    	if (date.length() < 2) {
    		buffer.append('Z');
    		return buffer.toString();
    	}
        
    	buffer.append(':').append(date.substring(0, 2));
    	date = date.substring(2);
        
    	// Without a sign, including a trailing Z or no suffix at all, the result ends in Z.
    	if ((date.startsWith("-") || date.startsWith("+"))) {
    		String sign = date.substring(0, 1);
    		date = date.substring(1);
            
    		String h = "00", m = "00";
            
    		if (date.length() < 2) {
    			buffer.append('Z');
    			return buffer.toString();
    		} 
    		h = date.substring(0, 2);
    		// substring(3) skips the two hour digits and the apostrophe, so 05'30' gives 05 and
    		// 30. A zone with only hours gets minutes 00, and fewer than two hour digits give Z.
    		if (date.length() > 2) {
    			date = date.substring(3);
                
    			if (date.length() >= 2) {
    				m = date.substring(0, 2);
    			}
    		}
    		buffer.append(sign).append(h).append(':').append(m);
    	} else {
    		buffer.append('Z');
    	}
    	return buffer.toString();
    }
    
    /**
     * Parses a PDF date string.
     * @param date
     * @return
     */
    public static Calendar parseCalendar(String date) {
        try {
            if (date.startsWith("D:")) {
                date = date.substring(2);
            }
            int rest = date.length();
            
            Calendar cal = null;		
            // A Z anywhere selects a UTC calendar and ends the date digits at the Z.
            int index = date.indexOf('Z');
            
            // check if the date is given in UTC
            if (index >= 0) {
                cal = new GregorianCalendar(
                    new SimpleTimeZone(0, "ZPDF"));
                
                rest = index;
            } else {			
                int sign = 1;
                // find either the '+' or '-' sign that indicates the time zone
                index = date.indexOf('+');
                if (index < 0) {
                    index = date.indexOf('-');
                    if (index >= 0) {
                        // negative time zones are behind UTC so they're indicated
                        // by a '-' sign, and the sign propery is negative
                        sign = -1;
                    }
                }
                
                // if any time zone was found, read it and create a Calendar object
                if (index < 0) {					
                    cal = new GregorianCalendar();
                } else {
                    // The hours are the two digits after the sign. Minutes are added only when the
                    // string reaches index+5, skipping the apostrophe. Example: +05'30' gives
                    // 5*60+30 = 330 minutes, which is 19,800,000 ms in the zone, and a minus sign
                    // negates the whole amount.
                    int offsetMinutes = 60 * Integer.parseInt(date.substring(index + 1, index + 3));
                    
                    if ((index + 5) < date.length()) {
                        offsetMinutes += Integer.parseInt(date.substring(index + 4, index + 6));
                    }
                    
                    cal = new GregorianCalendar(
                        new SimpleTimeZone(offsetMinutes * sign * 60 * 1000, "ZPDF"));
                    
                    rest = index;
                }
            }				
            
            // clear leaves every field unset, so fields that aren't parsed fall back to Calendar
            // defaults such as day 1 and midnight rather than the current time.
            cal.clear();
            
            int pos = 0;
            // Consumes fixed-width fields from the start while pos is before rest, which is the
            // index of the zone marker or the string length. Example: eight digits set only year,
            // month and day.
            for (int i = 0; (i < fieldLayout.length) && (pos < rest); pos += fieldLayout[i + 1], i += 3) {
                cal.set(fieldLayout[i], Integer.parseInt(date.substring(pos, pos + fieldLayout[i + 1])) + fieldLayout[i + 2]);
            }					
            return cal;
        } catch(Exception ex) {
            return null;
        }
    }
    
    /**
     * Formats a PDF date.
     * @param date
     * @return
     */
    private static String formatPdfDate(Date date) {
    	// The default time zone is used. off is the zone offset plus the daylight offset,
    	// converted to whole hours by integer division, which truncates toward zero.
    	Calendar d = new GregorianCalendar();		
    	d.setTime(date);
    	
    	StringBuffer sb = new StringBuffer("D:");
    	sb.append(padNumber(d.get(Calendar.YEAR), 4));
    	sb.append(padNumber(d.get(Calendar.MONTH) + 1, 2));
    	sb.append(padNumber(d.get(Calendar.DAY_OF_MONTH), 2));
    	sb.append(padNumber(d.get(Calendar.HOUR_OF_DAY), 2));
    	sb.append(padNumber(d.get(Calendar.MINUTE), 2));
    	sb.append(padNumber(d.get(Calendar.SECOND), 2));
    	int off = d.get(Calendar.ZONE_OFFSET) + d.get(Calendar.DST_OFFSET);				
    	off /= 3600000;
    	if (off == 0) {
    		sb.append('Z');
    	} else {				
    		if (off < 0) {
    			sb.append('-');
    			off = -off;
    		} else {
    			sb.append('+');
    		}
    		sb.append(padNumber(off, 2)).append('\'');
    		// The minutes are the total offset minutes minus the whole hours times 60. Example:
    		// +5:30 gives 330 - 300 = 30, which is written as +05'30'. A -5:30 zone gives the same
    		// digits after a minus sign.
    		sb.append(padNumber(Math.abs((d.get(Calendar.ZONE_OFFSET) + d.get(Calendar.DST_OFFSET)) / 60000) - off * 60, 2)).append('\'');
    	}
    	return sb.toString();
    }
    
    @Override
    public void writeContent(CountingOutputStream out, 
    	PageMetrics writeState) throws IOException {
    	
    	out.write('(');
        
    	// The date appears as a literal string inside parentheses.
    	out.writeString(formatPdfDate(date));
        
    	out.write(')');
    }
    
    /**
     * Serializes the date string.
     */
    @Override
    protected void writeData(DataOutputStream out) throws IOException {
        // Stores the formatted text in modified UTF-8. readData parses it back through
        // parseCalendar, so only whole seconds survive the round trip.
        out.writeUTF(formatPdfDate(date));
    }
    
    /**
     * Reads the date string.
     */
    @Override
    protected void readData(DataInputStream in) throws IOException {
        date = parseCalendar(in.readUTF()).getTime();
    }
}
