/*
 * Wraps a Module under the fixed Modul id and modul type. The constructor takes only the value,
 * and cloning wraps the same module object again.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.Module;

public class ModuleParameter extends AbstractGenericParameter<Module> {

	private final Module m_value;
	public ModuleParameter(Module module) {
		super(Gp.Modul, Gpt.modul);
		this.m_value = module;
	}

	@Override
	public Module getValue() {
		return m_value;
	}

	@Override
	public ModuleParameter cloneParameter() {
		return new ModuleParameter(getValue());
	}
}
