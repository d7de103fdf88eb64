/*
 * Component type that looks up a Filter by its string id.
 */
package com.beltavia.jtax.registry;

import com.beltavia.jtax.printinfo.Filter;

public interface Finder extends Component
{
    Filter find(String id);
}
