/*
 * Component type that takes an ExtendedAppController and a boolean action flag and returns an
 * ActionResult.
 */
package com.beltavia.jtax.registry;

import com.beltavia.jtax.ui.listing.printing.ActionResult;
import com.beltavia.jtax.tree.view.ExtendedAppController;

public interface Provider extends Component
{
    ActionResult provide(ExtendedAppController workspace, boolean action);
}
