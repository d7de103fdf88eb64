/*
 * Static helpers that read amounts out of an IParameters set and build adjusted copies of
 * parameters. Amounts are read as plain values, as sums over the parts of an IJPGemeindeSplit, or
 * as filtered sums over a list of IQualBeteiligung entries. The offset methods return new
 * parameter objects. The two split variants spread a step over the parts in proportion to each
 * part's current share, then put any rounding remainder into part 0 so the parts add up to the old
 * total plus the step. getGemeindeParameterTotal is shared by both split variants and adds zero
 * entries to parts that lack the summed parameter.
 */
package com.beltavia.module.domain.np.taxcalculation;

import com.beltavia.tax.calc.tools.JPSteuerrechner;
import com.beltavia.tax.components.impl.JPGemeindeSplit;
import com.beltavia.tax.components.impl.QualBeteiligung;
import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.components.interfaces.GGp;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGenericParameter;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.parameters.AmountGParameter;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParamTools {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParamTools.class);

    /**
     * Returns null both when no AmountParameter is stored under paramId and when the lookup
     * throws; the exception is only logged, so callers cannot tell the two cases apart.
     */
    public static Double getAmount(IParameters params, Gp paramId) {
        try {
            AmountParameter amtParam =
                    params.get(paramId, AmountParameter.class);
            return amtParam == null ? null : amtParam.getValue();
        } catch (Exception e) {
            LOGGER.warn("unexpected", e);
            return null;
        }
    }

    /**
     * Sums paramId over every part of the split stored under Gp.VGemeindeSplitJP; parts without an
     * AmountGParameter for it add nothing. Returns null when there is no split and 0.0 when no
     * part carries the value. Unlike the Gp overload, exceptions from the lookups are not caught
     * here.
     */
    public static Double getAmount(IParameters params, GGp paramId) {
        JPGemeindeSplitParameter gsp = params
                .get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);

        if (gsp != null) {
            double sum = 0.0;
            for (IJPGemeindeSplit.IJPTeil gem : gsp.getValue().getTeilen()) {
                final AmountGParameter ap = gem.p()
                        .get(paramId, AmountGParameter.class);
                if (ap != null)
                    sum += ap.getValue();
            }
            return sum;
        }

        return null;
    }

    /**
     * Returns a new AmountParameter with the same id whose value is origPar's value plus
     * amountOffset, passed through MathTools.nonNegative; any other parameter type is logged and
     * returned unchanged.
     */
    public static IGenericParameter<?> addAmountOffset(IGenericParameter<?> origPar,
            Double amountOffset) {
        Gp origId = origPar.getId();
        if (origPar instanceof AmountParameter) {
            Double newValue = MathTools.nonNegative(MathTools.add(origPar.getValue(), amountOffset));
            return new AmountParameter(origPar.getId(), newValue);
        }

        LOGGER.warn("unexpected", new Exception("Not an AmountParameter: " + origId));
        return origPar;
    }

    /**
     * Builds a new split holding copies of origSplit's parts and, unless onlyGesamtGewinn is set,
     * adds stepGewinn to SteuerbarerReingewinnStaat, spread over the parts by their share of the
     * current total. With onlyGesamtGewinn the parts are copied with their values untouched and no
     * correction is made.
     */
    public static JPGemeindeSplitParameter addGemeindeSplitJpGewinnAmountOffset(
            IJPGemeindeSplit origSplit, Double stepGewinn, boolean onlyGesamtGewinn) {
        IJPGemeindeSplit.IJPTeil teilOrig = origSplit.getTeil(0);
        JPGemeindeSplit split = new JPGemeindeSplit(teilOrig);
        // Summing also inserts a 0.0 entry into any original part that lacks the parameter, so
        // origSplit itself is modified here.
        double gewinnTotalSteuerbar = getGemeindeParameterTotal(GGp.SteuerbarerReingewinnStaat,
                origSplit);
        // Target total that the new parts must add up to, e.g. 1000 + 100 = 1100.
        double newGewinnSteuerbar = gewinnTotalSteuerbar + stepGewinn;

        IJPGemeindeSplit.IJPTeil teil = split.getTeil(0);
        if (!onlyGesamtGewinn)
            addTeilOffset(teil, teilOrig, stepGewinn, origSplit, GGp.SteuerbarerReingewinnStaat,
                    gewinnTotalSteuerbar);
        // Parts 1 to size-1 are cloned and appended in order, so indexes in the new split match
        // origSplit; part 0 already came from the constructor.
        for (int i = 1; i < origSplit.size(); i++) {
            teilOrig = origSplit.getTeil(i);
            teil = JPGemeindeSplit.cloneTeil(teilOrig);
            split.addTeil(teil);
            if (!onlyGesamtGewinn)
                addTeilOffset(teil, teilOrig, stepGewinn, origSplit, GGp.SteuerbarerReingewinnStaat,
                        gewinnTotalSteuerbar);
        }

        // Recomputed over the new parts, each of which was rounded in addTeilOffset, so this total
        // can differ from the target.
        gewinnTotalSteuerbar = getGemeindeParameterTotal(GGp.SteuerbarerReingewinnStaat, split);
        double corr = 0.0;
        if (!onlyGesamtGewinn) {
            // ensure net result
            corr = newGewinnSteuerbar - gewinnTotalSteuerbar;
            // Example: parts summing to 1099.95 against a target of 1100 give corr 0.05, which is
            // added to part 0 so the split total matches the target exactly.
            if (corr != 0.0) {
                // put corr into first part
                IJPGemeindeSplit.IJPTeil mainTeil = split.getTeil(0);
                AmountGParameter teilGewinnParam = mainTeil.p().get(
                        GGp.SteuerbarerReingewinnStaat, AmountGParameter.class);
                // A missing entry is treated as 0.0, so part 0 then holds just the remainder.
                double newValue = ((teilGewinnParam != null) ? teilGewinnParam.getValue().doubleValue() : 0.0) + corr;
                teilGewinnParam = new AmountGParameter(GGp.SteuerbarerReingewinnStaat, newValue);
                mainTeil.p().add(teilGewinnParam);
            }
        }

        return new JPGemeindeSplitParameter(split);
    }

    /**
     * Same procedure as the Gewinn variant, applied to SteuerbaresEigenKapital, except that the
     * step is always spread and the remainder correction always runs; there is no flag to skip
     * them.
     */
    public static JPGemeindeSplitParameter addGemeindeSplitJpKapitalAmountOffset(
            IJPGemeindeSplit origSplit, Double stepKapital) {
        IJPGemeindeSplit.IJPTeil teilOrig = origSplit.getTeil(0);
        JPGemeindeSplit split = new JPGemeindeSplit(teilOrig);
        double kapitalTotalSteuerbar = getGemeindeParameterTotal(GGp.SteuerbaresEigenKapital,
                origSplit);
        double newKapitalSteuerbar = kapitalTotalSteuerbar + stepKapital;

        IJPGemeindeSplit.IJPTeil teil = split.getTeil(0);
        addTeilOffset(teil, teilOrig, stepKapital, origSplit, GGp.SteuerbaresEigenKapital,
                kapitalTotalSteuerbar);
        for (int i = 1; i < origSplit.size(); i++) {
            teilOrig = origSplit.getTeil(i);
            teil = JPGemeindeSplit.cloneTeil(teilOrig);
            split.addTeil(teil);
            addTeilOffset(teil, teilOrig, stepKapital, origSplit, GGp.SteuerbaresEigenKapital,
                    kapitalTotalSteuerbar);
        }

        // Total of the rounded new parts; its difference from newKapitalSteuerbar is the rounding
        // remainder.
        kapitalTotalSteuerbar = getGemeindeParameterTotal(GGp.SteuerbaresEigenKapital, split);
        // ensure net result
        double corr = newKapitalSteuerbar - kapitalTotalSteuerbar;
        if (corr != 0.0) {
            // put corr into first part
            IJPGemeindeSplit.IJPTeil mainTeil = split.getTeil(0);
            AmountGParameter teilKapitalParam = mainTeil.p().get(
                    GGp.SteuerbaresEigenKapital, AmountGParameter.class);
            double newValue = ((teilKapitalParam != null) ? teilKapitalParam.getValue().doubleValue() : 0.0) + corr;
            teilKapitalParam = new AmountGParameter(GGp.SteuerbaresEigenKapital, newValue);
            mainTeil.p().add(teilKapitalParam);
        }

        return new JPGemeindeSplitParameter(split);
    }

    /**
     * Writes into teilNew the value of paramId from teilOrig plus that part's share of the step.
     * The share is teilOrig's value divided by the original total: e.g. 250 / 1000 = 0.25 gives
     * 250 + 0.25 * 100 = 275 before Round.round05. When the total is 0.0 there is nothing to
     * divide by, so the weight JPSteuerrechner.getSimpleGemeindeWeight returns for the whole split
     * is used instead, the same value for every part.
     */
    private static void addTeilOffset(IJPGemeindeSplit.IJPTeil teilNew, IJPGemeindeSplit.IJPTeil teilOrig,
            Double stepGewinn, IJPGemeindeSplit split, GGp paramId, double gewinnTotal) {
        double teilGewinn = 0.0;
        AmountGParameter teilGewinnParam = teilOrig.p().get(paramId,
                AmountGParameter.class);
        if (teilGewinnParam != null)
            teilGewinn = teilGewinnParam.getValue();

        double teilWeight = JPSteuerrechner.getSimpleGemeindeWeight(
                split);
        if (gewinnTotal != 0.0) {
            teilWeight = teilGewinn / gewinnTotal;
        }

        double newGewinn = Round.round05(teilGewinn + teilWeight * stepGewinn);
        teilGewinnParam = new AmountGParameter(paramId, newGewinn);
        teilNew.p().add(teilGewinnParam);
    }

    /**
     * Sums gp over all parts; a null split gives 0.0. As a side effect, each part missing the
     * parameter receives a 0.0 AmountGParameter, so after this call every part carries an entry
     * for gp.
     */
    public static double getGemeindeParameterTotal(GGp gp, IJPGemeindeSplit split) {
        double sum = 0.0;
        if (split != null) {
            for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
                AmountGParameter teilParameter = teil.p().get(gp,
                        AmountGParameter.class);
                if (teilParameter == null) {
                    teilParameter = new AmountGParameter(gp, 0.0);
                    teil.p().add(teilParameter);
                }
                sum += teilParameter.getValue();
            }
        }

        return sum;
    }

    /**
     * Sums the qualified holdings stored under paramId, keeping only entries whose BeteiligungsTyp
     * matches isGeschaeft (Geschaeftsvermoegen when true, Privatvermoegen when false) and taking
     * the Vermoegen or Einkommen amount as isVermoegen says. Example: a private entry with income
     * 500 and a business entry with income 300 give 500 for isGeschaeft=false, isVermoegen=false.
     * Returns null when the parameter is absent or any exception occurs.
     */
    public static Double getQbAmount(IParameters params, Gp paramId, boolean isGeschaeft,
            boolean isVermoegen) {
        try {
            QualBeteiligungenParameter qbParam = params.get(paramId,
                    QualBeteiligungenParameter.class);
            if (qbParam == null)
                return null;

            double qbAmt = 0.0;
            // Entries of any other type are only logged and add nothing to the sum.
            for (IQualBeteiligung qbValue : qbParam.getValue()) {
                if (BeteiligungsTyp.Beteiligung_im_Privatvermoegen.equals(qbValue
                        .getBeteiligungsTyp())) {
                    if (!isGeschaeft) {
                        if (isVermoegen)
                            qbAmt += qbValue.getVermoegenBetrag();
                        else
                            qbAmt += qbValue.getEinkommenBetrag();
                    }
                } else if (BeteiligungsTyp.Beteiligung_im_Geschaeftsvermoegen.equals(qbValue
                        .getBeteiligungsTyp())) {
                    if (isGeschaeft) {
                        if (isVermoegen)
                            qbAmt += qbValue.getVermoegenBetrag();
                        else
                            qbAmt += qbValue.getEinkommenBetrag();
                    }
                } else
                    LOGGER.warn("Unsupported BeteiligungTyp: " + qbValue.getBeteiligungsTyp());
            }

            return new Double(qbAmt);
        } catch (Exception e) {
            LOGGER.warn("unexpected", e);
            return null;
        }
    }

    /**
     * Returns a new QualBeteiligungenParameter whose entries copy the originals. qbPrivatOffset is
     * added to private entries and qbGeschaeftOffset to business ones, on the Vermoegen amount
     * when isVermoegen is set and on the Einkommen amount otherwise. A null offset leaves that
     * type's amounts as they were. Other parameter types are logged and returned unchanged.
     */
    public static IGenericParameter<?> addQbOffset(IGenericParameter<?> origPar,
            Double qbPrivatOffset, Double qbGeschaeftOffset, boolean isVermoegen, Double maxVal) {
        Gp origId = origPar.getId();
        if (origPar instanceof QualBeteiligungenParameter) {
            List<IQualBeteiligung> origQbList = ((QualBeteiligungenParameter) origPar).getValue();
            List<IQualBeteiligung> newQbList = new ArrayList<IQualBeteiligung>();

            for (IQualBeteiligung origQb : origQbList) {
                double qbEink = origQb.getEinkommenBetrag();
                double qbVerm = origQb.getVermoegenBetrag();

                if (BeteiligungsTyp.Beteiligung_im_Privatvermoegen.equals(origQb
                        .getBeteiligungsTyp())) {
                    if (qbPrivatOffset != null) {
                        if (!isVermoegen)
                            qbEink += qbPrivatOffset;
                        else
                            qbVerm += qbPrivatOffset;
                    }
                } else if (BeteiligungsTyp.Beteiligung_im_Geschaeftsvermoegen.equals(origQb
                        .getBeteiligungsTyp())) {
                    if (qbGeschaeftOffset != null) {
                        if (!isVermoegen)
                            qbEink += qbGeschaeftOffset;
                        else
                            qbVerm += qbGeschaeftOffset;
                    }
                } else
                    LOGGER.warn("Unsupported BeteiligungTyp: " + origQb.getBeteiligungsTyp());

                // Both amounts are clamped to the range 0.0 to maxVal, even the one that got no
                // offset, so an untouched amount above maxVal is also lowered; a null maxVal means
                // no upper limit. Example: income 800 with offset -1000 becomes 0.0.
                if (qbEink < 0.0)
                    qbEink = 0.0;
                if (maxVal != null && qbEink > maxVal)
                    qbEink = maxVal;
                if (qbVerm < 0.0)
                    qbVerm = 0.0;
                if (maxVal != null && qbVerm > maxVal)
                    qbVerm = maxVal;

                // All other fields are carried over unchanged from the original entry.
                IQualBeteiligung qbEntry = new QualBeteiligung(origQb.getBeteiligungsTyp(), qbEink,
                        origQb.getEinkommenQuote(), origQb.getVerkehrswert(),
                        origQb.getHerkunft(), origQb.getBeteiligungsDauer(), qbVerm,
                        origQb.getVermoegenQuote(), origQb.isCHSteuerpflichtigoderCHResident());
                newQbList.add(qbEntry);
            }

            return new QualBeteiligungenParameter(origPar.getId(), newQbList);
        }

        LOGGER.warn("unexpected", new Exception("Not QualBeteiligungenParameter type: " + origId));
        return origPar;
    }

}
