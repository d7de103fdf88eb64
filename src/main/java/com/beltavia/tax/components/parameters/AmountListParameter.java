/*
 * Wraps a list of doubles as an amount-list parameter. It can be built from an existing list, from
 * a copy of a List, or from loose values, and cloning copies the list.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.ListOfDouble;

import java.util.List;

public class AmountListParameter extends AbstractGenericParameter<ListOfDouble> {

	private final ListOfDouble m_list;
	/**
	 * Constructor using the given, already allocated list
	 * @param id
	 * @param list
	 */
	public AmountListParameter(Gp id, ListOfDouble list) {
		super(id, Gpt.amountList);
		// The given list is stored as it is, so later changes by the caller show through getValue.
		m_list = list;
	}

	
	public AmountListParameter(Gp id, List<Double> list) {
		super(id, Gpt.amountList);
		// Copies the elements into a fresh ListOfDoubleImpl through the ArrayList copy
		// constructor.
		m_list = new ListOfDoubleImpl(list);
	}
	
	
	/**
	 * Constructor with a standard list implementation
	 * @param id
	 */
	public AmountListParameter(Gp id, double ...involvements) {
		super(id, Gpt.amountList);
		m_list = new ListOfDoubleImpl();
		// A null or empty varargs array leaves the list empty; for example (id, 1.5, 2.0) gives
		// [1.5, 2.0].
		if(involvements!=null && involvements.length>0){
			for(double param:involvements){
				m_list.add(new Double(param));
			}
		}
	}


	@Override
	public ListOfDouble getValue() {
		return m_list;
	}


	@Override
	public AmountListParameter cloneParameter() {
		if(m_list != null){
			// The cast expects a ListOfDoubleImpl, which the List and varargs constructors always
			// create.
			return new AmountListParameter(getId(),((ListOfDoubleImpl)m_list).cloneObject());
		}else{
			// With one argument this call resolves to the varargs constructor, so a null list
			// clones to an empty list.
			return new AmountListParameter(getId());
		}
	}




}
