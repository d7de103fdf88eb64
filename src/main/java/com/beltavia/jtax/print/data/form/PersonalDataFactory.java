/*
 * Builds the two print data sets of a declaration. createPdData and createSdData each return an
 * anonymous PersonalData whose main block and ordered block list depend on the kind of person.
 * PersonalData also serves as the ComponentFactory the print draws from: each accessor fetches one
 * block by its type id and hands it out under an interface only if the block implements it. The
 * labels and the formatted value are read from named settings through findByName. Every accessor
 * looks its block or setting up afresh on each call.
 */
package com.beltavia.jtax.print.data.form;

import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.tree.view.BorderPalette;
import com.beltavia.jtax.tree.view.ButtonPalette;
import com.beltavia.jtax.tree.view.ComponentFactory;
import com.beltavia.jtax.tree.view.LayoutColors;
import com.beltavia.jtax.tree.view.PanelPalette;
import com.beltavia.jtax.tree.view.ThemePalette;
import com.beltavia.jtax.util2.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Creates the static personal data of a declaration: the blocks whose values the tax data carries
 * under "pd/np." (natural persons) or "sd/jp." (legal persons) and the print reads by block and
 * value id, e.g. "pd/np.mainAddress.city" or "pd/np.taxYear" for the main block.
 */
public class PersonalDataFactory
{
    static final String PD_MODEL = "pd";
    static final String SD_MODEL = "sd";

    /**
     * Natural person: the main block (tax period, marital state), the address, tax domicile and
     * municipality, representative and refund account.
     */
    public FieldFactory createPdData()
    {
        return new PersonalData(PD_MODEL, "np")
        {
            @Override
            protected Block createMainBlock()
            {
                return new MainDetailData();
            }

            @Override
            protected Collection<Block> createBlocks()
            {
                // A new list of new blocks is built on each call. The two PersonData blocks share
                // a class and differ only by type, which is how the colour accessors below tell
                // the taxpayer from the partner.
                List<Block> blocks = new ArrayList<Block>();
                blocks.add(new AddressData());
                blocks.add(new PersonData(PersonData.TAXPAYER_TYPE));
                blocks.add(new PersonData(PersonData.PARTNER_TYPE));
                blocks.add(new TaxDomicileData());
                blocks.add(new TaxMunicipalityData());
                blocks.add(new RepresentativeData());
                blocks.add(new RefundInfoBlock());
                return blocks;
            }
        };
    }

    /**
     * Legal person: the main block (uid, register number), the company, its address, taxation,
     * tax domicile and municipality, representative and refund account.
     */
    public FieldFactory createSdData()
    {
        return new PersonalData(SD_MODEL, "jp")
        {
            @Override
            protected Block createMainBlock()
            {
                return new MainHeaderData();
            }

            @Override
            protected Collection<Block> createBlocks()
            {
                // This set has no PersonData block. The taxpayer and partner colour accessors
                // therefore give null when no block with those types is present, and getFirstLabel
                // falls back to the PersonBlock.ID block.
                List<Block> blocks = new ArrayList<Block>();
                blocks.add(new PersonBlock());
                blocks.add(new AddressBlock());
                blocks.add(new TaxationData());
                blocks.add(new TaxDomicileData());
                blocks.add(new TaxMunicipalityData());
                blocks.add(new RepresentativeData());
                blocks.add(new RefundInfoBlock());
                return blocks;
            }
        };
    }

    /**
     * The labels of the document: its title is the person's full name ("fullNames", else the
     * "fullName" of the taxpayer's or the company's block), the user is the identification and the
     * version the tax year.
     */
    abstract static class PersonalData extends BlockSet implements ComponentFactory
    {
        PersonalData(String modelId, String prefix)
        {
            super(modelId, prefix);
        }

        /**
         * The block, if it is of the type the print reads it as; else null.
         */
        private <T> T block(Block block, Class<T> type)
        {
            // isInstance is false for null, so a block missing from the set also yields null here
            // rather than an exception.
            return type.isInstance(block) ? type.cast(block) : null;
        }

        // ComponentFactory: the print reads the blocks under these interfaces.

        @Override
        public LayoutColors getLayoutColors()
        {
            // The main block is reached through getMainBlock, not by id. MainDetailData or
            // MainHeaderData is returned only if it implements LayoutColors.
            return block(getMainBlock(), LayoutColors.class);
        }

        @Override
        public LayoutColors.ExtendedLayoutColors getExtendedLayoutColors()
        {
            return block(getBlock(PersonData.TAXPAYER_TYPE), LayoutColors.ExtendedLayoutColors.class);
        }

        @Override
        public LayoutColors.ExtendedLayoutColors getSecondaryLayoutColors()
        {
            return block(getBlock(PersonData.PARTNER_TYPE), LayoutColors.ExtendedLayoutColors.class);
        }

        @Override
        public ThemePalette getThemePalette()
        {
            return block(getBlock(AddressData.ADDRESS_TYPE), ThemePalette.class);
        }

        @Override
        public PanelPalette getPanelPalette()
        {
            return block(getBlock(RepresentativeData.REPRESENTATIVE_TYPE), PanelPalette.class);
        }

        @Override
        public BorderPalette getBorderPalette()
        {
            return block(getBlock(TaxDomicileData.TAX_DOMICILE_TYPE), BorderPalette.class);
        }

        @Override
        public ButtonPalette getButtonPalette()
        {
            // RefundInfoBlock is in both sets, so either kind of declaration can supply a
            // ButtonPalette, provided the block implements it.
            return block(getBlock(RefundInfoBlock.ID), ButtonPalette.class);
        }

        private String text(String id)
        {
            // Resolves a setting by name anywhere in the set and renders it with text(Setting).
            return text((Setting) findByName(id));
        }

        private String text(Setting setting)
        {
            // A missing setting or an unset value both give null, never an empty string or "null".
            if (setting == null || setting.getValue() == null)
            {
                return null;
            }
            // Caption settings give their caption instead of the raw value. All other settings
            // fall back to the value's toString.
            if (setting instanceof CaptionSetting)
            {
                return ((CaptionSetting) setting).getCaption();
            }
            return setting.getValue().toString();
        }

        @Override
        public String formatValue(LocalizedResources lr)
        {
            // "<module> <tax year>", e.g. "NP 2020"; the parts that are set
            String module = text("moduleCode");
            String year = getThirdLabel();
            StringBuilder b = new StringBuilder();
            if (TextUtils.isNotBlank(module))
            {
                b.append(module);
            }
            if (TextUtils.isNotBlank(year))
            {
                // The blank is added only when the module is already in the builder. A lone year
                // therefore gives "2020" without a leading blank, and with neither part the result
                // is "".
                b.append(b.length() > 0 ? " " : "").append(year);
            }
            return b.toString();
        }

        /**
         * The key with its blanks cut, or "" for none.
         */
        @Override
        public String formatKey(String unformattedKey)
        {
            return unformattedKey == null ? "" : unformattedKey.trim();
        }

        @Override
        public String getFirstLabel()
        {
            String name = text("fullNames");
            // the partner's and the representative's blocks hold a "fullName" too
            Block person = getBlock(PersonData.TAXPAYER_TYPE) != null
                    ? getBlock(PersonData.TAXPAYER_TYPE) : getBlock(PersonBlock.ID);
            // A non-blank fullNames wins. If it is blank and no person block exists, the blank or
            // null name is returned as it is; otherwise the person block's fullName item is
            // rendered. For example, with fullNames empty and the taxpayer's fullName caption set,
            // the taxpayer's caption is returned.
            return TextUtils.isNotBlank(name) || person == null ? name : text((Setting) person.getItem("fullName"));
        }

        @Override
        public String getSecondLabel()
        {
            return text("identification");
        }

        @Override
        public String getThirdLabel()
        {
            return text("taxYear");
        }
    }
}
