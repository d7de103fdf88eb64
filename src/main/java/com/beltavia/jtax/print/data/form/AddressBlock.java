/*
 * Declares the ten string fields of the address block and hands each one out through a ColorScheme
 * getter. The Block constructor calls initFields, which registers every field under its value
 * name. Each getter reads back the field of that same name, so a value applied by
 * BlockSet.applyValue under a key such as mainAddress.city is what getCity returns.
 */
package com.beltavia.jtax.print.data.form;

import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.tree.view.ColorScheme;

/**
 * Address settings under block id mainAddress. Every field is a string and starts without a value.
 */
class AddressBlock extends BlockSet.Block implements ColorScheme
{
    /**
     * ID is the block part of keys such as "mainAddress.city" in BlockSet.createSingle, and the
     * value-name constants are the second part, so renaming any of them changes which ids resolve.
     */
    static final String ID = "mainAddress";

    /**
     * The value names are static final compile-time constants, so they already hold their text
     * when initFields runs from the Block constructor, before any instance field of this class is
     * set.
     */
    private static final String NAME = "name";
    private static final String ADDITIONAL_NAME = "additionalName";

    private static final String STREET = "street";
    private static final String HOUSE_NUMBER = "houseNumber";
    private static final String STREET_AND_NUMBER = "streetAndNumber";
    private static final String PO_BOX = "poBox";

    /**
     * zip, city and zipAndCity also exist in RefundInfoBlock. BlockSet.findByName with a bare name
     * returns the one it searches first, while a block-qualified key through createSingle reaches
     * this block directly.
     */
    private static final String ZIP = "zip";
    private static final String CITY = "city";
    private static final String ZIP_AND_CITY = "zipAndCity";

    private static final String COUNTRY = "country";
    
    public AddressBlock()
    {
        super(ID);
    }
    
    @Override
    protected void initFields()
    {
        addItem(createStringField(NAME));
        addItem(createStringField(ADDITIONAL_NAME));

        addItem(createStringField(STREET));
        addItem(createStringField(HOUSE_NUMBER));
        // streetAndNumber and zipAndCity are fields of their own. Nothing here builds them from
        // street, houseNumber, zip or city, so each is filled only through its own id.
        addItem(createStringField(STREET_AND_NUMBER));
        addItem(createStringField(PO_BOX));

        addItem(createStringField(ZIP));
        addItem(createStringField(CITY));
        addItem(createStringField(ZIP_AND_CITY));

        addItem(createStringField(COUNTRY));
    }

    @Override
    public CaptionSetting getName()
    {
        return getItem(NAME);
    }

    @Override
    public CaptionSetting getAdditionalName()
    {
        return getItem(ADDITIONAL_NAME);
    }

    @Override
    public CaptionSetting getPoBox()
    {
        return getItem(PO_BOX);
    }

    @Override
    public CaptionSetting getStreet()
    {
        return getItem(STREET);
    }

    @Override
    public CaptionSetting getHouseNumber()
    {
        return getItem(HOUSE_NUMBER);
    }

    @Override
    public CaptionSetting getStreetAndNumber()
    {
        return getItem(STREET_AND_NUMBER);
    }

    @Override
    public CaptionSetting getZip()
    {
        return getItem(ZIP);
    }

    @Override
    public CaptionSetting getCity()
    {
        return getItem(CITY);
    }

    @Override
    public CaptionSetting getZipAndCity()
    {
        return getItem(ZIP_AND_CITY);
    }

    @Override
    public CaptionSetting getCountry()
    {
        return getItem(COUNTRY);
    }
    
}
