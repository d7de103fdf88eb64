/*
 * Component type that refines a ChoiceField under a FilterState and looks up, by string id, a
 * Descriptor holding a name and a description.
 */
package com.beltavia.jtax.registry;

import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.forms.builder.FilterState;

public interface Catalog extends Component
{
    ChoiceField refine(ChoiceField field, FilterState state);

    Descriptor findDescriptor(String id);

    interface Descriptor
    {
        String getName();

        String getDescription();
    }
}
