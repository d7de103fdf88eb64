/*
 * Component type called with the sending ComponentStore when a change is reported.
 */
package com.beltavia.jtax.registry;

import com.beltavia.jtax.xml.registry.ComponentStore;

public interface Listener extends Component
{
    void onChange(ComponentStore sender);
}
