/*
 * Looks up one address line of the deadline authority for a municipality named by the caller,
 * using a canton's data for a tax year. setDomainContext must run before evaluation. It takes the
 * ITaxDataProvider from the domain context's user value "taxDataProvider" and throws
 * IllegalStateException if that value is absent. evalImpl checks the four parameters and passes
 * them to getFristenAddress. That method maps the canton to a Module, loads that year's tax data,
 * finds the municipality by name ignoring case and reads the requested line from the authority
 * whose id the municipality holds.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringTools;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * "Lädt die Adresse der Fristen Behörde für eine gegebene VGemeinde Number und Position" <br/>
 * Parmeter:
 * <ul>
 * <li>0 - <code>taxYear:Number</code> - Steuerjahr z.B. 2020</li>
 * <li>1 - <code>canton:String</code> - Kanton (AG ...)</li>
 * <li>2 - <code>vGemeindeName:String</code> - Name der VGemeinde.</li>
 * <li>3 - <code>addressLine:Number</code> - Adresszeile gem. <code>IBehoerde</code>
 * <ul>
 * <li>1 - "Anschrift1"</li>
 * <li>2 - "Anschrift2"</li>
 * <li>3 - "Strasse"</li>
 * <li>4 - "PLZ+Name"</li>
 * </ul>
 * </li>
 * </ul>
 * <br/>
 */
public class FuncFristenAddressByVGemeindeName extends AbstractFunction
{
    /**
     * @logging
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncFristenAddressByVGemeindeName.class);

    public static final String NAME = "fristenAddressByVGemeinde";

    private ITaxDataProvider m_taxDataProvider;

    public FuncFristenAddressByVGemeindeName()
    {
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

    @Override
    public String usage()
    {
        return getFunctionName() + "(taxYear, canton, vGemeindeName, addressLine)";
    }

    @Override
    public void setDomainContext(IDomainContext domCtx, IParentEntity parEnt)
    {
        super.setDomainContext(domCtx, parEnt);

        final Object taxDataProvider = domCtx.getUserValue("taxDataProvider");
        if (!(taxDataProvider instanceof ITaxDataProvider))
        {
            throw new IllegalStateException("taxDataProvider is missing");
        }
        this.m_taxDataProvider = (ITaxDataProvider) taxDataProvider;
    }

    @Override
    protected Object evalImpl(IDataContext dataCtx)
    {
        // taxYear and addressLine must evaluate to BigDecimal and the other two to String,
        // otherwise these casts throw before any check runs.
        BigDecimal taxYear = (BigDecimal) getParam(0).eval(dataCtx);
        String cantonCode = (String) getParam(1).eval(dataCtx);
        String city = (String) getParam(2).eval(dataCtx);
        BigDecimal pos = (BigDecimal) getParam(3).eval(dataCtx);

        if (taxYear == null) {
            return null;
        }
        // A null or empty canton, or "AU" in any case, returns null without a lookup.
        if (StringTools.isStringEmpty(cantonCode) || "AU".equalsIgnoreCase(cantonCode)) {
            return null;
        }
        if (StringTools.isStringEmpty(city)) {
            return null;
        }
        if (pos == null) {
            return null;
        }

        return getFristenAddress(taxYear, cantonCode, city, pos);
    }

    protected final String getFristenAddress(BigDecimal taxYear, String cantonCode, String city, BigDecimal pos)
    {
        try
        {
			// Module.valueOf throws for a code with no matching constant. The catch below turns
			// that into null, along with any other exception on the way, such as missing module
			// data.
			Module module = Module.valueOf(cantonCode.toUpperCase());
			// intValue drops any fraction, so a year of 2020.7 loads the data for 2020.
			ITaxRates taxRates = m_taxDataProvider.getTaxData(taxYear.intValue());
			IModuleData moduleData = taxRates.getModuleData(module);
			IVGemeindeProvider vGemeindeProvider = moduleData.getVGemeinden();

			// A missing authority for the first matching municipality returns null at once. An
			// unsupported line number only logs a warning, and the loop goes on to further matches
			// and finally returns null.
			for (IVGemeinde gemeinde : vGemeindeProvider.getVGemeinden()) {
				if (city.equalsIgnoreCase(gemeinde.getName())) {
					int fristbehoerdenID = gemeinde.getFristBehoerdenNPId();
					IBehoerde behoerde = moduleData.getBehoerden().get(fristbehoerdenID);
					if (behoerde == null)
						return null;
					switch (pos.intValue()) {
					case 1:
						return behoerde.getAnschrift1();
					case 2:
						return behoerde.getAnschrift2();
					case 3:
						return behoerde.getStrasse();
					case 4:
						return behoerde.getPlz() + " " + behoerde.getName();
					default:
						LOGGER.warn("position is not Supported");
					}
				}
			}
        }
        catch (Exception ex)
        {
            LOGGER.warn("fristenAddressByVGemeinde failed", ex);
        }
		return null;
    }

    @Override
    protected int getMandatoryParams()
    {
        return 4;
    }

    @Override
    protected int getMaxParams()
    {
        return 4;
    }
}
