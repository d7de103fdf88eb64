package com.beltavia.watermark2;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.print.listing.paint.ActionStatus;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.registry.Planner;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Chooses the status watermark for each print. It returns null whenever the declaration does not
 * count as submitted or anything fails.
 */
public class WatermarkFactory implements Planner {
    private static final Logger logger = LoggerFactory.getLogger(WatermarkFactory.class);

    private final boolean provisional;

    private final String label;

    private final String documentName;

    private final BooleanValueId statusField;

    private final FixedValueId declarationField;

    private final FixedValueId taxTypeField;

    private final String timestamp;

    /**
     * @param provisional True, if watermark is about the early version of a declaration. The other
     *            parameters are un-important at that stage.
     * @param label Label for the form
     * @param documentName Name of the entry to read the stored values from.
     * @param statusField Key of the flag telling whether the declaration has been submitted.
     * @param declarationField Key of the document type stored at submission.
     * @param taxTypeField Key of the value shown as submission time stamp.
     */
    public WatermarkFactory(boolean provisional, String label, String documentName, BooleanValueId statusField, FixedValueId declarationField, FixedValueId taxTypeField) {
        super();
        this.provisional = provisional;
        this.label = label;
        this.documentName = documentName;
        this.statusField = statusField;
        this.declarationField = declarationField;
        this.taxTypeField = taxTypeField;

        // The timestamp is taken once, when the factory is built, and not when plan runs. Every
        // PDF from this factory therefore shows the same time.
        SimpleDateFormat fmt = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        this.timestamp = fmt.format(new Date());

    }

    @Override
    public ActionStatus plan(AppController ac, boolean pdf) {
        try {
            // PDF output is always stamped SUBMITTED with that timestamp, regardless of stored
            // settings or the provisional flag.
            if (pdf) {
                return new StatusWatermark(false, SubmissionState.SUBMITTED, this.timestamp, this.label);
            } else {
                if (this.provisional) {
                    return new StatusWatermark(this.provisional, SubmissionState.NOT_SUBMITTED, this.timestamp, this.label);
                } else {
                    SettingsEntry entry = ac.getEntry(this.documentName);
                    if (entry == null) {
                        return null;
                    }
                    // A missing setting, or one that is not a BooleanSetting, reads as not
                    // submitted.
                    Setting setting = entry.getSetting(this.statusField.getFullName());
                    boolean submitted = this.readFlag(setting);
                    if (!submitted) {
                        return null; // Not Submitted at all yet
                    }
                    setting = entry.getSetting(this.declarationField.getFullName());
                    String documentType = this.readText(setting);
                    // A submission counts only while the project's current document type equals
                    // the one stored at submission. A null current type throws and ends in the
                    // catch.
                    boolean noLonger = !this.readDocumentType(ac).equals(documentType);
                    if (noLonger) {
                        return null; // Not Submitted at all yet as
                        // document type has changed
                    }
                    setting = entry.getSetting(this.taxTypeField.getFullName());
                    // The caption of taxTypeField is passed on as the submission time shown in the
                    // watermark.
                    String taxType = this.readTaxType(setting);
                    return new StatusWatermark(this.provisional, SubmissionState.SUBMITTED, taxType, this.label);
                }

            }
        } catch (Exception ex) {
            // Any exception is logged and yields null, the same result as a declaration that has
            // not been submitted.
            logger.warn("Unable to create WatermarkCustomPrinter. Providing a default one.", ex);
            return null;
        }
    }

    private String readDocumentType(AppController ac) {
        return ac.getProjectStore().getDocumentType();
    }

    private boolean readFlag(Setting setting) {
        if (setting instanceof BooleanSetting) {
            BooleanSetting value = (BooleanSetting) setting;
            return value.isChecked();
        } else {
            return false;
        }
    }

    private String readText(Setting setting) {
        if (setting instanceof CaptionSetting) {
            CaptionSetting value = (CaptionSetting) setting;
            return value.getCaption();
        } else {
            return "";
        }
    }

    private String readTaxType(Setting setting) {
        if (setting instanceof CaptionSetting) {
            CaptionSetting value = (CaptionSetting) setting;
            return value.getCaption();
        } else {
            return "";
        }
    }
}
