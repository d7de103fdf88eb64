/*
 * Common view of a descriptor entry, either a single FormElement or a FormGroup of them.
 */
package com.beltavia.declaration.model.form;

public interface FormItem {

    String getNamespace();

    boolean isGroup();

    String getGroupId();

    long getSortIdBase();
}
