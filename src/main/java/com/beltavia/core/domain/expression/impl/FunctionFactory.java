/*
 * Registry that maps function names to IFunction classes and builds instances by reflection.
 * registerFunction fills the map and isFunctionRegistered queries it. createFunctionInstance looks
 * a name up and calls the class's no-argument constructor, so each call yields a new object.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.expression.IFunction;
import com.beltavia.core.domain.expression.IFunctionFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FunctionFactory implements IFunctionFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(FunctionFactory.class.getName());

    private final Map<String, Class<? extends IFunction> > m_functionClasses;

    public FunctionFactory() {
        this(new HashMap<String, Class<? extends IFunction> >());
    }

    /**
     * The given map is kept as is, not copied, so registrations made through this factory and
     * changes the caller makes to that map are seen by both.
     */
    public FunctionFactory(final Map<String, Class<? extends IFunction>> functionClasses) {
        m_functionClasses = functionClasses;
    }

    @Override
    public IFunction createFunctionInstance(final String name) {
        try {
            final Class<? extends IFunction> clazz = m_functionClasses.get(name);
            if (clazz == null) {
                // An unknown name fails fast with IllegalArgumentException instead of returning
                // null.
                throw new IllegalArgumentException("No function class registered with name '"
                        + name + "'");
            }
            return clazz.newInstance();
        } catch (IllegalAccessException e) {
            // this can't happen unless the class is not public
            throw new Error(e);
        } catch (InstantiationException e) {
            // most probably, this will not happen either
            throw new Error(e);
        }
    }

    @Override
    public void registerFunction(final String name,
                                 final Class<? extends IFunction> clazz) {
        // A duplicate name overwrites the earlier class, and the replacement is logged only at
        // debug level.
        if (m_functionClasses.containsKey(name)) {
            LOGGER.debug("Replacing function registration of '" + name + "'");
        }
        // replace or add the new class
        m_functionClasses.put(name, clazz);
    }

    @Override
    public boolean isFunctionRegistered(final String name) {
        // Reports presence of the name only; it does not check that the class can be instantiated.
        return m_functionClasses.containsKey(name);
    }

}
