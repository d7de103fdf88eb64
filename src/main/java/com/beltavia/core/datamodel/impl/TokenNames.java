package com.beltavia.core.datamodel.impl;

import java.nio.charset.Charset;

/**
 * These are the row keys of the CSV format. The first column of each row is one of them, and
 * CsvReader dispatches on it. Writer and reader must use the same strings, or files already
 * written can no longer be read.
 */
public final class TokenNames {

    /*
     * Points to the model id.
     */
    public final static String KEY_MODEL_ID = "MODEL_ID";

    /**
     * Row key for the upgrade level, with the integer in the following column.
     */
    public final static String KEY_UPGRADE_LEVEL = "UPGRADE_LEVEL";

    /*
     * Points to one of the version properties.
     */
    public final static String KEY_VERSION = "VERSION";

    /*
     * Points to one of the UI state properties.
     */
    public final static String KEY_UI_STATE = "UI_STATE";

    /*
     * Points to the user comments properties.
     */
    public final static String KEY_USER_COMMENT = "USER_COMMENT";

    /*
     * Points to the scope item Id
     */
    public final static String KEY_OPEN_SCOPE = "OPEN_SCOPE";

    /*
     * Closes the current scope
     */
    public final static String KEY_CLOSE_SCOPE = "CLOSE_SCOPE";

    /*
     * Points to a scalar item id.
     */
    public final static String KEY_ITEM = "ITEM";

    /*
     * Points to a property of the scalar item.
     */
    public final static String KEY_ITEM_VALUE = "ITEM_VALUE";

    /*
     * Points to a key/value pair of the scalar item.
     */
    public final static String KEY_ITEM_KEY = "ITEM_KEY";

    /*
     * Points to a list item id.
     */
    public final static String KEY_LIST_ITEM = "LIST_ITEM";

    /*
     * Points to an item an order relative to the list the item belongs to.
     */
    public final static String KEY_LIST_ITEM_SCOPE = "LIST_ITEM_SCOPE";

    /*
     * Points to a list item property.
     */
    public final static String KEY_LIST_VALUE = "LIST_VALUE";

    /*
     * Points to a list item key/value pair.
     */
    public final static String KEY_LIST_KEY = "LIST_KEY";

    /*
     * Opens the data model of a domain
     */

    public final static String KEY_OPEN_DOMAIN = "OPEN_DOMAIN";

    /*
     * Closes the data model of a domain
     */

    public final static String KEY_CLOSE_DOMAIN = "CLOSE_DOMAIN";

    /**
     * Character set used to read and write the CSV streams.
     */
    public final static Charset CHARSET = Charset.forName("UTF-8");

    /**
     * Holds only constants.
     */
    private TokenNames() {
        /*
         * Deny instantiation.
         */
    }

}
