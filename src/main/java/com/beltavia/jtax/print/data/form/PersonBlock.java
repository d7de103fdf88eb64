/*
 * Defines the person block of a BlockSet, registering four string fields and one date field under
 * fixed ids and exposing them through the LayoutSettings getters.
 */
package com.beltavia.jtax.print.data.form;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.tree.view.ViewSettings.LayoutSettings;

/**
 * Settings of person block.
 */
public class PersonBlock extends BlockSet.Block implements LayoutSettings
{
    private static final Logger LOG = LoggerFactory.getLogger(PersonBlock.class);
    
    /**
     * Block id under which BlockSet stores this block; field identifiers such as person.name reach
     * it through this id.
     */
    static final String ID = "person";
    private static final String NAME = "name";
    private static final String SUPPLEMENT = "supplement";
    private static final String FULL_NAME = "fullName";
    private static final String TYPE = "type";
    private static final String FOUNDATION_DATE = "foundationDate";

    public PersonBlock()
    {
        super(ID);
    }

    @Override
    protected void initFields()
    {
        // Only static constants are used here. This is required because initFields runs inside the
        // superclass constructor.
        addItem(createStringField(NAME));
        addItem(createStringField(SUPPLEMENT));
        addItem(createStringField(FULL_NAME));
        addItem(createStringField(TYPE));
        addItem(createDateField(FOUNDATION_DATE));
    }

    @Override
    public CaptionSetting getName()
    {
        // Each getter looks up the item that initFields registered under the same constant.
        return getItem(NAME);
    }
    
    @Override
    public CaptionSetting getSupplement()
    {
        return getItem(SUPPLEMENT);
    }
    
    @Override
    public CaptionSetting getFullName()
    {
        return getItem(FULL_NAME);
    }
    
    @Override
    public CaptionSetting getType()
    {
        return getItem(TYPE);
    }
    
    /**
     * This is the only date field in this block. The other four are string fields.
     */
    @Override
    public DateSetting getFoundationDate()
    {
        return getItem(FOUNDATION_DATE);
    }


}
