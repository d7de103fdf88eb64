/*
 * Defines the two JAXB-mapped policies that decide how a view treats its elements, each read and
 * written as its XML value. Both count an element as allocated when its scope is fixed. They
 * differ in what initializing, allocating and upgrading do, and in whether users may add elements.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.api.IDataContext;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "viewStrategy")
@XmlEnum
public enum ViewOutputStrategy {

	@XmlEnumValue("removeUnused") 
	REMOVE_UNUSED("removeUnused") {

		@Override
		boolean isViewElementAllocated(IDataContext context,
				IDataContext elementContext) {
			return elementContext.getScope().isFixed();
		}

		@Override
		void initializeViewElement(ViewEntity view, IDataContext context,
				IDataContext elementContext) {
			// A free element is unfixed and disabled until it is allocated again.
			view.updateEntryFixed(elementContext, false);
			view.updateEntryEnabled(context, elementContext, false);
		}

		@Override
		void allocateViewElement(ViewEntity view, IDataContext context,
				IDataContext elementContext) {
			view.updateEntryFixed(elementContext, true);
			view.updateEntryEnabled(context, elementContext, true);
		}

		@Override
		boolean isAllowingUserElements() {
			return false;
		}

		@Override
		void upgradeViewElement(ViewEntity view, IDataContext context,
				IDataContext elementContext) {
			// On upgrade, an unallocated element that is not empty is taken over as allocated,
			// while an empty one is reset to free.
			if (!isViewElementAllocated(context, elementContext)) {
				if (view.isElementEmpty(context, elementContext))
					initializeViewElement(view, context, elementContext);
				else
					allocateViewElement(view, context, elementContext);
			}
		}
		
	},
	
	@XmlEnumValue("freezeUsed")
	FREEZE_USED("freezeUsed") {

		@Override
		boolean isViewElementAllocated(IDataContext context,
				IDataContext elementContext) {
			return elementContext.getScope().isFixed();
		}

		@Override
		void initializeViewElement(ViewEntity view, IDataContext context,
				IDataContext elementContext) {
			view.updateEntryFixed(elementContext, false);
			// Freeing clears the allocated flag in every source, while allocation below sets it
			// only in the source that owns the element's position.
			for (ViewSource source : view.getSources()) {
				source.updateAllocated(elementContext, false);
			}
		}

		@Override
		void allocateViewElement(ViewEntity view, IDataContext context,
				IDataContext elementContext) {
			view.updateEntryFixed(elementContext, true);
			ViewSource source = view.getSource(context, elementContext);
			// No flag is set when no source covers the element's index.
			if (source != null)
				source.updateAllocated(elementContext, true);
		}

		@Override
		boolean isAllowingUserElements() {
			return true;
		}

		@Override
		void upgradeViewElement(ViewEntity view, IDataContext context,
				IDataContext elementContext) {
			// Unallocated elements are reset to free whether or not they hold data.
			if (!isViewElementAllocated(context, elementContext)) {
				initializeViewElement(view, context, elementContext);
			}			
		}
		
	};
	
    private final String value;

    ViewOutputStrategy(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ViewOutputStrategy fromValue(String v) {
        // Looks up a constant by its XML value; an unknown or null value throws
        // IllegalArgumentException.
        for (ViewOutputStrategy c: ViewOutputStrategy.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
	
    abstract boolean isViewElementAllocated(IDataContext context, IDataContext elementContext);

    abstract void initializeViewElement(ViewEntity view, IDataContext context, IDataContext elementContext);

    abstract void allocateViewElement(ViewEntity view, IDataContext context, IDataContext elementContext);

    abstract boolean isAllowingUserElements();

    abstract void upgradeViewElement(ViewEntity view, IDataContext context, IDataContext elementContext);
}
