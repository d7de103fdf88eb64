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
    
    private static final String BANK_BRANCH_CITY = "bankBranchCity";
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

    public RefundInfoBlock()
    {
        super(ID);
    }
    
    @Override
    protected void initFields()
    {
        // The order of the addItem calls does not follow the slot numbers, since the getters below
        // bind each slot by name. zip, city, zipAndCity and streetAndNr are bound to no slot and
        // are reached by id alone.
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
        
        addItem(createBooleanField(CHANGED));
        addItem(createBooleanField(POST_ACCOUNT_SELECTED));
    }

    /**
     * Slots 1 to 8 read bank fields and slots 9 to 12 read the post account number and IBAN forms.
     * Slot 13 is the bank account owner, 14 the post account owner, and 15 and 16 the post branch.
     */
    @Override
    public CaptionSetting getSlot1()
    {
        return getItem(BANK_NAME);
    }

    @Override
    public CaptionSetting getSlot2()
    {
        return getItem(BANK_BRANCH_ZIP);
    }

    @Override
    public CaptionSetting getSlot3()
    {
        return getItem(BANK_BRANCH_CITY);
    }

    @Override
    public CaptionSetting getSlot4()
    {
        return getItem(BANK_CLEARING_NO);
    }

    @Override
    public CaptionSetting getSlot5()
    {
        return getItem(BANK_ACCOUNT_NO);
    }

    @Override
    public CaptionSetting getSlot6()
    {
        return getItem(IBAN);
    }

    @Override
    public CaptionSetting getSlot7()
    {
        return getItem(IBAN_TRIMMED);
    }

    @Override
    public CaptionSetting getSlot8()
    {
        return getItem(SWISS_IBAN_WITHOUT_CH);
    }

    @Override
    public CaptionSetting getSlot9()
    {
        return getItem(POST_ACCOUNT_NO);
    }

    @Override
    public CaptionSetting getSlot10()
    {
        return getItem(POST_IBAN);
    }

    @Override
    public CaptionSetting getSlot11()
    {
        return getItem(POST_IBAN_TRIMMED);
    }

    @Override
    public CaptionSetting getSlot12()
    {
        return getItem(POST_IBAN_WITHOUT_CH);
    }

    @Override
    public CaptionSetting getSlot13()
    {
        return getItem(ACCOUNT_OWNER);
    }

    @Override
    public CaptionSetting getSlot14()
    {
        return getItem(POST_ACCOUNT_OWNER);
    }

    @Override
    public CaptionSetting getSlot15()
    {
        return getItem(POST_BRANCH_ZIP);
    }

    @Override
    public CaptionSetting getSlot16()
    {
        return getItem(POST_BRANCH_CITY);
    }

    /**
     * The two boolean fields fill slots 17 and 18. All earlier slots are strings.
     */
    @Override
    public BooleanSetting getSlot17()
    {
        return getItem(CHANGED);
    }

    @Override
    public BooleanSetting getSlot18()
    {
        return getItem(POST_ACCOUNT_SELECTED);
    }
    
}
