/*
 * Wraps a split for legal persons under the fixed VGemeindeSplitJP id. As an ICleanable, it can
 * clear the calculated values in each part of that split.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.ICleanable;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;

public class JPGemeindeSplitParameter extends AbstractGenericParameter<IJPGemeindeSplit> implements ICleanable{

	private final IJPGemeindeSplit m_value;
	public JPGemeindeSplitParameter(IJPGemeindeSplit value) {
		super(Gp.VGemeindeSplitJP, Gpt.JPGemeindeSplit);
		m_value=value;
	}

	@Override
	public IJPGemeindeSplit getValue() {
		return m_value;
	}

	@Override
	public void resetCalculatedValues(){
		if(m_value!=null){
			for(IJPGemeindeSplit.IJPTeil teil : m_value.getTeilen()){
				teil.p().resetCalculatedValues();
			}
		}
	}

	/**
	 * Works like cloneParameter but for any given split, building a parameter from that split's
	 * cloneObject result.
	 */
	@Deprecated
	public static JPGemeindeSplitParameter cloneSplit(IJPGemeindeSplit value) {
		return new JPGemeindeSplitParameter(value.cloneObject());
	}

	@Override
	public JPGemeindeSplitParameter cloneParameter() {
			return new JPGemeindeSplitParameter(getValue().cloneObject());
	}
}
