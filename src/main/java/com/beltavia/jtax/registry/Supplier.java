package com.beltavia.jtax.registry;

import com.beltavia.jtax.tree.view.AppController;

/**
 * Supplier of an AppController.
 */
public interface Supplier
{
    /**
     * Unlike the other interfaces in this package, this does not extend Component.
     */
    AppController getAddress();
}
