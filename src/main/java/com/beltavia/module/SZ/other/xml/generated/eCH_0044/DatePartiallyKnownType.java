/*
 * Holds a date at one of three precisions: full date, year and month, or year alone. JAXB binds it
 * through the fields themselves to the elements yearMonthDay, yearMonth and year, in that order.
 * Fields left null are omitted when marshalling, and the two constructors and plain accessors let
 * callers fill any combination of them.
 */
package com.beltavia.module.SZ.other.xml.generated.eCH_0044;

import com.beltavia.jtax.xml.adapter.DateAdapter;
import com.beltavia.jtax.xml.adapter.IntegerValueAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datePartiallyKnownType", propOrder = {
    "yearMonthDay",
    "yearMonth",
    "year"
})
public class DatePartiallyKnownType {

    // Written as text through DateAdapter rather than by JAXB's own date handling, with xs:date
    // recorded as the schema type.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(DateAdapter.class)
    @XmlSchemaType(name = "date")
    protected Date yearMonthDay;
    // Bound directly with no adapter, so the caller must supply an XMLGregorianCalendar already
    // set up for the gYearMonth form.
    @XmlSchemaType(name = "gYearMonth")
    protected XMLGregorianCalendar yearMonth;
    // The Integer year travels as text through IntegerValueAdapter under the schema type gYear.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(IntegerValueAdapter.class)
    @XmlSchemaType(name = "gYear")
    protected Integer year;

    public DatePartiallyKnownType() {}
    
    public DatePartiallyKnownType(Date yearMonthDay,
			XMLGregorianCalendar yearMonth, Integer year) {
		this.yearMonthDay = yearMonthDay;
		this.yearMonth = yearMonth;
		this.year = year;
	}
    
	public Date getYearMonthDay() {
        return yearMonthDay;
    }
    public void setYearMonthDay(Date value) {
        this.yearMonthDay = value;
    }
    public XMLGregorianCalendar getYearMonth() {
        return yearMonth;
    }
    public void setYearMonth(XMLGregorianCalendar value) {
        this.yearMonth = value;
    }
    public Integer getYear() {
        return year;
    }
    public void setYear(Integer value) {
        this.year = value;
    }
}
