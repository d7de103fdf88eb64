/*
 * Named component type that runs against an AppController workspace, using a SettingsEntry and
 * TransferSettings supplied by the caller.
 */
package com.beltavia.jtax.registry;

import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.SettingsEntry;

public interface Executor extends Component
{
    String getName();

    void execute(AppController workspace, SettingsEntry entry, TransferSettings settings);
}
