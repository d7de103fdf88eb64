/*
 * An ArrayList of Double that serves as the ListOfDouble implementation and can copy itself
 * through cloneObject.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.IClonable;
import com.beltavia.tax.components.interfaces.ListOfDouble;

import java.util.ArrayList;
import java.util.List;

public class ListOfDoubleImpl extends ArrayList<Double> implements ListOfDouble,IClonable<ListOfDoubleImpl>{
	
	private static final long serialVersionUID = 5222247503836512753L;

	public ListOfDoubleImpl() {
		
	}
	public ListOfDoubleImpl(List<Double> list) {
		super(list);
	}
	public ListOfDoubleImpl(int size){
		super(size);
	}

	@Override
	@SuppressWarnings("unchecked")
	public ListOfDoubleImpl cloneObject() {
		return new ListOfDoubleImpl((ListOfDoubleImpl)clone());
	}

}
