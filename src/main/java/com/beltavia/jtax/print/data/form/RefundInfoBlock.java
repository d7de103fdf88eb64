/*
 * Declares the refund block's twenty-two fields and hands eighteen of them out through
 * ButtonPalette getters. initFields runs from the Block constructor and registers each field under
 * its value name. Each getter reads back the field of the same name, so values applied by
 * BlockSet.applyValue under keys such as refundInfo.iban are what the getters return. Fields
 * without a getter can still be filled and read through applyValue, findByName or getAllValues.
 */
package com.beltavia.jtax.print.data.form;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.tree.view.ButtonPalette;

/**
 * Refund settings under block id refundInfo: twenty string fields and two boolean fields, all
 * starting without a value.
 */
class RefundInfoBlock extends BlockSet.Block implements ButtonPalette
{
    /**
     * The block id and each value-name constant form keys such as "refundInfo.iban" for
     * BlockSet.createSingle, so renaming a constant changes which incoming id fills it.
     */
    static final String ID = "refundInfo";
    
    /**
     * These are compile-time constants, so initFields can use them even though it runs from the
     * superclass constructor before any instance field of this class exists.
     */
    private static final String BANK_BRANCH_CITY = "bankBranchCity";
    /**
     * zip, city and zipAndCity share their names with AddressBlock fields. BlockSet.findByName
     * with a bare name returns whichever block it searches first, so a block-qualified key such as
     * refundInfo.zip is needed to reach these.
     */
    private static final String ZIP = "zip";
    private static final String ZIP_AND_CITY = "zipAndCity";
    private static final String POST_BRANCH_ZIP = "postBranchZip";
    private static final String CITY = "city";
    private static final String POST_ACCOUNT_NO = "postAccountNo";
    private static final String BANK_ACCOUNT_NO = "bankAccountNo";
    private static final String BANK_NAME = "bankName";
    private static final String ACCOUNT_OWNER = "accountOwner";
    private static final String POST_ACCOUNT_OWNER = "postAccountOwner";
    private static final String IBAN_TRIMMED = "ibanTrimmed";
    private static final String BANK_BRANCH_ZIP = "bankBranchZip";
    private static final String POST_IBAN_TRIMMED = "postIbanTrimmed";
    private static final String BANK_CLEARING_NO = "bankClearingNo";
    private static final String SWISS_IBAN_WITHOUT_CH = "swissIbanWithoutCH";
    private static final String IBAN = "iban";
    private static final String POST_IBAN_WITHOUT_CH = "postIbanWithoutCH";
    private static final String POST_BRANCH_CITY = "postBranchCity";
    private static final String STREET_AND_NR = "streetAndNr";
    private static final String POST_IBAN = "postIban";
    private static final String CHANGED = "changed";
    private static final String POST_ACCOUNT_SELECTED = "postAccountSelected";

    /**
     * super(ID) runs initFields, so all twenty-two fields exist once the constructor returns.
     */
    public RefundInfoBlock()
    {
        super(ID);
    }
    
    @Override
    protected void initFields()
    {
        // The getters below read each field by name. zip, city, zipAndCity and streetAndNr have no
        // getter and are reached by id alone.
        addItem(createStringField(BANK_BRANCH_CITY));
        addItem(createStringField(ZIP));
        addItem(createStringField(ZIP_AND_CITY));
        addItem(createStringField(POST_BRANCH_ZIP));
        addItem(createStringField(CITY));
        addItem(createStringField(POST_ACCOUNT_NO));
        addItem(createStringField(BANK_ACCOUNT_NO));
        addItem(createStringField(BANK_NAME));
        addItem(createStringField(ACCOUNT_OWNER));
        addItem(createStringField(POST_ACCOUNT_OWNER));
        
        // The trimmed and shortened IBAN forms, for both the bank and the post account, are
        // separate fields. Nothing here derives them from iban or postIban, so each is set only by
        // its own id.
        addItem(createStringField(IBAN_TRIMMED));
        addItem(createStringField(BANK_BRANCH_ZIP));
        addItem(createStringField(POST_IBAN_TRIMMED));
        addItem(createStringField(BANK_CLEARING_NO));
        addItem(createStringField(SWISS_IBAN_WITHOUT_CH));
        addItem(createStringField(IBAN));
        addItem(createStringField(POST_IBAN_WITHOUT_CH));
        addItem(createStringField(POST_BRANCH_CITY));
        addItem(createStringField(STREET_AND_NR));
        addItem(createStringField(POST_IBAN));
        
        // The two flags come from createBooleanField, which, like the other Block factories,
        // passes null as the starting value, so they start without a value rather than as false.
        addItem(createBooleanField(CHANGED));
        addItem(createBooleanField(POST_ACCOUNT_SELECTED));
    }

    @Override
    public CaptionSetting getBankName()
    {
        return getItem(BANK_NAME);
    }

    @Override
    public CaptionSetting getBankBranchZip()
    {
        return getItem(BANK_BRANCH_ZIP);
    }

    @Override
    public CaptionSetting getBankBranchCity()
    {
        return getItem(BANK_BRANCH_CITY);
    }

    @Override
    public CaptionSetting getBankClearingNo()
    {
        return getItem(BANK_CLEARING_NO);
    }

    @Override
    public CaptionSetting getBankAccountNo()
    {
        return getItem(BANK_ACCOUNT_NO);
    }

    @Override
    public CaptionSetting getIban()
    {
        return getItem(IBAN);
    }

    @Override
    public CaptionSetting getIbanTrimmed()
    {
        return getItem(IBAN_TRIMMED);
    }

    @Override
    public CaptionSetting getSwissIbanWithoutCH()
    {
        return getItem(SWISS_IBAN_WITHOUT_CH);
    }

    @Override
    public CaptionSetting getPostAccountNo()
    {
        return getItem(POST_ACCOUNT_NO);
    }

    @Override
    public CaptionSetting getPostIban()
    {
        return getItem(POST_IBAN);
    }

    @Override
    public CaptionSetting getPostIbanTrimmed()
    {
        return getItem(POST_IBAN_TRIMMED);
    }

    @Override
    public CaptionSetting getPostIbanWithoutCH()
    {
        return getItem(POST_IBAN_WITHOUT_CH);
    }

    @Override
    public CaptionSetting getAccountOwner()
    {
        return getItem(ACCOUNT_OWNER);
    }

    @Override
    public CaptionSetting getPostAccountOwner()
    {
        return getItem(POST_ACCOUNT_OWNER);
    }

    @Override
    public CaptionSetting getPostBranchZip()
    {
        return getItem(POST_BRANCH_ZIP);
    }

    @Override
    public CaptionSetting getPostBranchCity()
    {
        return getItem(POST_BRANCH_CITY);
    }

    /**
     * Only this getter and getPostAccountSelected return BooleanSetting, because only these two
     * fields are made by createBooleanField. The other getters return string fields.
     */
    @Override
    public BooleanSetting getChanged()
    {
        return getItem(CHANGED);
    }

    @Override
    public BooleanSetting getPostAccountSelected()
    {
        return getItem(POST_ACCOUNT_SELECTED);
    }
    
}
