package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ActualSimpleParam;
import com.beltavia.core.domain.impl.IActualParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "callCommandType", propOrder = {
		"actualParams"
})
public class CallCommandType
implements Serializable{

    private static final long serialVersionUID = 1L;
    // Every withParam element is unmarshalled as ActualSimpleParam, though the list is typed
    // IActualParam.
    @XmlElement(name = "withParam", type = ActualSimpleParam.class)
    protected List<IActualParam> actualParams;
    // Required; whitespace is collapsed on read, so "  c  d " becomes "c d".
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;

	public CallCommandType() {
		super();
	}

    /**
     * Gets the value of the actualParams property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the actualParams property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getActualParams().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ActualSimpleParam }
     *
     *
     */
    public List<IActualParam> getActualParams() {
        // The list is created on first access, so callers never get null. An empty list writes no
        // withParam elements.
        if (actualParams == null) {
            actualParams = new ArrayList<>();
        }
        return this.actualParams;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     *
     */
    public void setId(String value) {
        this.id = value;
    }

}
