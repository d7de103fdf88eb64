/*
 * Component type that builds a DescriptorWriter from a given AppController workspace.
 */
package com.beltavia.jtax.registry;

import com.beltavia.jtax.declaration.DescriptorWriter;
import com.beltavia.jtax.tree.view.AppController;

public interface Builder extends Component
{
    DescriptorWriter build(AppController workspace);
}
