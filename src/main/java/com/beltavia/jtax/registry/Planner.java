/*
 * Component type that plans against an AppController workspace, given a boolean action flag, and
 * returns an ActionStatus.
 */
package com.beltavia.jtax.registry;

import com.beltavia.jtax.ui.listing.printing.ActionStatus;
import com.beltavia.jtax.tree.view.AppController;

public interface Planner extends Component
{
    ActionStatus plan(AppController workspace, boolean action);
}
