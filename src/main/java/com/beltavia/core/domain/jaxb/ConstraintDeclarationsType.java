package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder maps to an unordered group, so the five constraints-* blocks may appear in
 * any order. Each may appear at most once, since each field holds a single value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "constraintDeclarationsType", propOrder = {

})
public class ConstraintDeclarationsType
	implements Serializable{
	private static final long serialVersionUID = 1L;
	// Each hyphenated element name maps to a camel-case field. A missing block leaves its field
	// null, so callers must check for null before reading its declarations.
	@XmlElement(name = "constraints-decimal")
	protected ConstraintDeclarationsType.ConstraintsDecimal constraintsDecimal;
	@XmlElement(name = "constraints-date")
	protected ConstraintDeclarationsType.ConstraintsDate constraintsDate;
	@XmlElement(name = "constraints-string")
	protected ConstraintDeclarationsType.ConstraintsString constraintsString;
	@XmlElement(name = "constraints-array")
	protected ConstraintDeclarationsType.ConstraintsArray constraintsArray;
	@XmlElement(name = "constraints-arrayEntry")
	protected ConstraintDeclarationsType.ConstraintsArrayEntry constraintsArrayEntry;

	public ConstraintDeclarationsType() {
		super();
	}

	/**
	 * Ruft den Wert der constraintsDecimal-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link ConstraintDeclarationsType.ConstraintsDecimal }
	 *
	 */
	public ConstraintDeclarationsType.ConstraintsDecimal getConstraintsDecimal() {
		return constraintsDecimal;
	}

	/**
	 * Legt den Wert der constraintsDecimal-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ConstraintDeclarationsType.ConstraintsDecimal }
	 *
	 */
	public void setConstraintsDecimal(ConstraintDeclarationsType.ConstraintsDecimal value) {
		this.constraintsDecimal = value;
	}

	/**
	 * Ruft den Wert der constraintsDate-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link ConstraintDeclarationsType.ConstraintsDate }
	 *
	 */
	public ConstraintDeclarationsType.ConstraintsDate getConstraintsDate() {
		return constraintsDate;
	}

	/**
	 * Legt den Wert der constraintsDate-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ConstraintDeclarationsType.ConstraintsDate }
	 *
	 */
	public void setConstraintsDate(ConstraintDeclarationsType.ConstraintsDate value) {
		this.constraintsDate = value;
	}

	/**
	 * Ruft den Wert der constraintsString-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link ConstraintDeclarationsType.ConstraintsString }
	 *
	 */
	public ConstraintDeclarationsType.ConstraintsString getConstraintsString() {
		return constraintsString;
	}

	/**
	 * Legt den Wert der constraintsString-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ConstraintDeclarationsType.ConstraintsString }
	 *
	 */
	public void setConstraintsString(ConstraintDeclarationsType.ConstraintsString value) {
		this.constraintsString = value;
	}

	/**
	 * Ruft den Wert der constraintsArray-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link ConstraintDeclarationsType.ConstraintsArray }
	 *
	 */
	public ConstraintDeclarationsType.ConstraintsArray getConstraintsArray() {
		return constraintsArray;
	}

	/**
	 * Legt den Wert der constraintsArray-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ConstraintDeclarationsType.ConstraintsArray }
	 *
	 */
	public void setConstraintsArray(ConstraintDeclarationsType.ConstraintsArray value) {
		this.constraintsArray = value;
	}

	/**
	 * Ruft den Wert der constraintsArrayEntry-Eigenschaft ab.
	 *
	 * @return
	 *     possible object is
	 *     {@link ConstraintDeclarationsType.ConstraintsArrayEntry }
	 *
	 */
	public ConstraintDeclarationsType.ConstraintsArrayEntry getConstraintsArrayEntry() {
		return constraintsArrayEntry;
	}

	/**
	 * Legt den Wert der constraintsArrayEntry-Eigenschaft fest.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ConstraintDeclarationsType.ConstraintsArrayEntry }
	 *
	 */
	public void setConstraintsArrayEntry(ConstraintDeclarationsType.ConstraintsArrayEntry value) {
		this.constraintsArrayEntry = value;
	}


	/**
	 * <p>Java-Klasse für anonymous complex type.
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"declaration"
	})
	public static class ConstraintsArray
		implements Serializable{
		private static final long serialVersionUID = 1L;
		// The element name declaration comes from the field name, since no annotation renames it.
		// Repeated elements are appended in document order.
		protected List<ArrayConstraintDeclType> declaration;

		public ConstraintsArray() {
			super();
		}

		/**
		 * Gets the value of the declaration property.
		 *
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the declaration property.
		 *
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getDeclaration().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link ArrayConstraintDeclType }
		 *
		 *
		 */
		public List<ArrayConstraintDeclType> getDeclaration() {
			// The list is created on first access, so an absent or empty block yields an empty
			// list, not null.
			if (declaration == null) {
				declaration = new ArrayList<>();
			}
			return this.declaration;
		}

	}


	/**
	 * <p>Java-Klasse für anonymous complex type.
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"declaration"
	})
	public static class ConstraintsArrayEntry
		implements Serializable{
		private static final long serialVersionUID = 1L;
		// Holds the arrayEntry declarations; the element name declaration comes from the field
		// name. Repeated elements keep document order.
		protected List<ArrayEntryConstraintDeclType> declaration;

		public ConstraintsArrayEntry() {
			super();
		}

		/**
		 * Gets the value of the declaration property.
		 *
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the declaration property.
		 *
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getDeclaration().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link ArrayEntryConstraintDeclType }
		 *
		 *
		 */
		public List<ArrayEntryConstraintDeclType> getDeclaration() {
			// The list is created on first access, so an absent or empty block yields an empty
			// list, not null.
			if (declaration == null) {
				declaration = new ArrayList<>();
			}
			return this.declaration;
		}

	}


	/**
	 * <p>Java-Klasse für anonymous complex type.
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"declaration"
	})
	public static class ConstraintsDate
		implements Serializable{
		private static final long serialVersionUID = 1L;
		// Holds the date declarations; the element name declaration comes from the field name.
		// Repeated elements keep document order.
		protected List<DateConstraintDeclType> declaration;

		public ConstraintsDate() {
			super();
		}

		/**
		 * Gets the value of the declaration property.
		 *
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the declaration property.
		 *
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getDeclaration().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link DateConstraintDeclType }
		 *
		 *
		 */
		public List<DateConstraintDeclType> getDeclaration() {
			// The list is created on first access, so an absent or empty block yields an empty
			// list, not null.
			if (declaration == null) {
				declaration = new ArrayList<>();
			}
			return this.declaration;
		}

	}


	/**
	 * <p>Java-Klasse für anonymous complex type.
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"declaration"
	})
	public static class ConstraintsDecimal
		implements Serializable{
		private static final long serialVersionUID = 1L;
		// Holds the decimal declarations; the element name declaration comes from the field name.
		// Repeated elements keep document order.
		protected List<DecimalConstraintDeclType> declaration;

		public ConstraintsDecimal() {
			super();
		}

		/**
		 * Gets the value of the declaration property.
		 *
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the declaration property.
		 *
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getDeclaration().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link DecimalConstraintDeclType }
		 *
		 *
		 */
		public List<DecimalConstraintDeclType> getDeclaration() {
			// The list is created on first access, so an absent or empty block yields an empty
			// list, not null.
			if (declaration == null) {
				declaration = new ArrayList<>();
			}
			return this.declaration;
		}

	}


	/**
	 * <p>Java-Klasse für anonymous complex type.
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"declaration"
	})
	public static class ConstraintsString
		implements Serializable{
		private static final long serialVersionUID = 1L;
		// Holds the string declarations; the element name declaration comes from the field name.
		// Repeated elements keep document order.
		protected List<StringConstraintDeclType> declaration;

		public ConstraintsString() {
			super();
		}

		/**
		 * Gets the value of the declaration property.
		 *
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the declaration property.
		 *
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getDeclaration().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link StringConstraintDeclType }
		 *
		 *
		 */
		public List<StringConstraintDeclType> getDeclaration() {
			// The list is created on first access, so an absent or empty block yields an empty
			// list, not null.
			if (declaration == null) {
				declaration = new ArrayList<>();
			}
			return this.declaration;
		}

	}

}
