package com.beltavia.jtax.registry;

import com.beltavia.jtax.core.model.action.ActionStatus;
import com.beltavia.jtax.tree.view.AppController;

public interface Planner extends Component
{
    /**
     * Component returning an ActionStatus for a workspace and a flag.
     */
    ActionStatus plan(AppController workspace, boolean action);
}
