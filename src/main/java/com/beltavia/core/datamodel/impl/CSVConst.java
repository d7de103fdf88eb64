/*
 * Holds string markers and a UTF-8 charset as shared constants; the private constructor keeps the
 * class from being instantiated.
 */
package com.beltavia.core.datamodel.impl;

import java.nio.charset.Charset;

public final class CSVConst {

    private CSVConst() {
    }

    public static final String MODEL_ID = "MODEL_ID";

    public static final String UPGRADE_LEVEL = "UPGRADE_LEVEL";

    public static final String VERSION = "VERSION";

    public static final String UI_STATE = "UI_STATE";
    public static final String USER_COMMENT = "USER_COMMENT";

    public static final String OPEN_SCOPE = "OPEN_SCOPE";
    public static final String CLOSE_SCOPE = "CLOSE_SCOPE";

    /**
     * Each marker's value equals its constant name, so changing a value changes the marker text
     * itself, while renaming a constant leaves the text unchanged.
     */
    public static final String ITEM = "ITEM";
    public static final String ITEM_VALUE = "ITEM_VALUE";
    public static final String ITEM_KEY = "ITEM_KEY";

    public static final String LIST_ITEM = "LIST_ITEM";

    public static final String LIST_ITEM_SCOPE = "LIST_ITEM_SCOPE";
    public static final String LIST_VALUE = "LIST_VALUE";
    public static final String LIST_KEY = "LIST_KEY";

    public static final String OPEN_DOMAIN = "OPEN_DOMAIN";
    public static final String CLOSE_DOMAIN = "CLOSE_DOMAIN";

    public static final Charset UTF8 = Charset.forName("UTF-8");

}
