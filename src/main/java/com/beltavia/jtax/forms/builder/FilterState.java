/*
 * Holds a mutable enabled flag and a Predicate over arbitrary values; the two are set
 * independently, and a new instance starts disabled with a null filter.
 */
package com.beltavia.jtax.forms.builder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FilterState {

    private static final Logger log = LoggerFactory.getLogger(FilterState.class.getName());

    private boolean enabled;
    private Predicate filter;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Predicate getFilter() {
        return filter;
    }

    public void setFilter(Predicate filter) {
        this.filter = filter;
    }

    /**
     * Has a single abstract method, so a lambda can be assigned as the filter.
     */
    public interface Predicate {

        boolean test(Object value);

    }

}
