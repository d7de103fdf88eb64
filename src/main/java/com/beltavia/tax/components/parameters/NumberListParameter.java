/*
 * Wraps a list of doubles as a number-list parameter. It can be built prefilled, from an existing
 * list, from a copy of a List, or from loose values, and cloning copies the list.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.ListOfDouble;

import java.util.List;

public class NumberListParameter extends AbstractGenericParameter<ListOfDouble> {

	private final ListOfDouble m_list ;
	/**
	 * Constructor creating a list of the given size, filled with the initial value
	 * @param id
	 * @param size
	 * @param initialValue
	 */
	protected NumberListParameter(Gp id, int size, double initialValue) {
		super(id, Gpt.numberList);
		// Presizing the capacity avoids regrowth, and a negative size makes the ArrayList
		// constructor throw an IllegalArgumentException. Example: size 3 with 0.0 gives [0.0, 0.0,
		// 0.0].
		m_list = new ListOfDoubleImpl(size);
		for(int i=0;i<size;i++){
			m_list.add(initialValue);
		}
		
	}
	
	public NumberListParameter(Gp id, ListOfDouble list) {
		super(id, Gpt.numberList);
		// Stored as given, so changes the caller makes to the list show through getValue.
		m_list = list;
	}
	public NumberListParameter(Gp id, List<Double> list) {
		super(id, Gpt.numberList);
		m_list = new ListOfDoubleImpl(list);
	}
	public NumberListParameter(Gp id, double ...elements) {
		super(id, Gpt.numberList);
		m_list = new ListOfDoubleImpl();
		// Null or no values leave the list empty.
		if(elements!=null && elements.length>0){
			for(double param:elements){
				m_list.add(new Double(param));
			}
		}
	}

	@Override
	public ListOfDouble getValue() {
		return m_list;
	}

	@Override
	public NumberListParameter cloneParameter() {
		if(m_list!=null){
			// The cast expects a ListOfDoubleImpl, which every constructor except the ListOfDouble
			// one creates.
			return new NumberListParameter(getId(),((ListOfDoubleImpl)m_list).cloneObject());
		}else{
			// Resolves to the varargs constructor, so a null list clones to an empty one.
			return new NumberListParameter(getId());
		}
	}

}
