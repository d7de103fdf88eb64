package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.expression.Function;
import com.beltavia.core.domain.expression.IFunctionFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory class for {@link Function}s.
 * <p>
 * The factory can be asked to {@link #create(String) create} functions by their
 * registered name. Functions can be {@link #register(String, Class) registered}
 * by their implementing {@link Class}.
 */
public class FunctionFactory implements IFunctionFactory {

    private static final Logger LOG = LoggerFactory.getLogger(FunctionFactory.class.getName());

    private final Map<String, Class<? extends Function>> functions;

    public FunctionFactory() {
        this(new HashMap<String, Class<? extends Function>>());
    }

    /**
     * The map is kept as given, not copied, and register writes into it. It must therefore be
     * mutable, and changes are visible to whoever supplied it.
     */
    public FunctionFactory(final Map<String, Class<? extends Function>> functions) {
        this.functions = functions;
    }

    @Override
    public Function create(final String name) {

        try {
            Class<? extends Function> clazz = functions.get(name);
            if (clazz == null) {
                throw new IllegalArgumentException("No function class registered with name '"
                        + name + "'");
            }

            return clazz.newInstance();
        } catch (IllegalAccessException e) {
            throw new Error(e);
        } catch (InstantiationException e) {
            throw new Error(e);
        }
    }

    /**
     * Makes a new {@link Function} implementation class available for creation.
     * 
     * @param clazz
     *            the class that implements the function
     */
    public void register(final String name, final Class<? extends Function> clazz) {

        // Registering a name again replaces the earlier class, so the last registration wins.
        if (functions.containsKey(name)) {
            LOG.debug("Replacing function registration of '" + name + "'");
        }
        functions.put(name, clazz);
    }

    @Override
    public boolean isRegistered(final String name) {
        return functions.containsKey(name);
    }
}
