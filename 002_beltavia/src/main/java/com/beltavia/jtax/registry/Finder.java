package com.beltavia.jtax.registry;

import com.beltavia.jtax.core.model.filter.Filter;

public interface Finder extends Component
{
    /**
     * Looks up a Filter by its id.
     */
    Filter find(String id);
}
