/*
 * Single shared entry point that maps a canton module to its property gain tariff for a given tax
 * year. Each call builds a fresh tariff object and passes the year to its constructor; nothing is
 * cached, so repeated calls give distinct instances. Callers get null both when tax data for the
 * year is missing and when the module has no tariff, so they must check for null before use.
 */
package com.beltavia.tax.calc.tax.ggst.tarif;

import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifAG;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifAI;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifAR;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifBE;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifBL;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifBS;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifFR;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifGE;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifGL;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifGR;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifJU;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifLU;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifNE;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifNW;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifOW;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifSG;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifSH;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifSO;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifSZ;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifTG;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifTI;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifUR;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifVD;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifVS;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifZG;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifZH;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;

/**
 * Liefert den GGSt-Tarif eines Kantons fuer ein Steuerjahr.
 */
public class GgstTarifFactory {

	/**
	 * Created eagerly when the class loads. It holds no fields, so it can be shared by all
	 * callers.
	 */
	private static final GgstTarifFactory INSTANCE = new GgstTarifFactory();

	private GgstTarifFactory() {
	}

	public static GgstTarifFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * @return der Tarif, oder null wenn es fuer das Jahr keine Steuerdaten oder fuer das Modul
	 *         keinen Tarif gibt.
	 */
	public IGgstCombinedTarif getGgstTarif(ITaxDataProvider taxDataProvider, Module module, int year) {
		// A null module returns null at once. The data check runs only when a provider is given: a
		// null provider skips it and always builds the tariff, while a provider without data for
		// the year returns null.
		if (module == null || (taxDataProvider != null && !taxDataProvider.haveTaxData(year))) {
			return null;
		}
		// Each case maps one module constant to the tariff class of that canton; adding a canton
		// needs a new case here.
		switch (module) {
		case AG:
			return new GgstTarifAG(year);
		case AI:
			return new GgstTarifAI(year);
		case AR:
			return new GgstTarifAR(year);
		case BE:
			return new GgstTarifBE(year);
		case BL:
			return new GgstTarifBL(year);
		case BS:
			return new GgstTarifBS(year);
		case FR:
			return new GgstTarifFR(year);
		case GE:
			return new GgstTarifGE(year);
		case GL:
			return new GgstTarifGL(year);
		case GR:
			return new GgstTarifGR(year);
		case JU:
			return new GgstTarifJU(year);
		case LU:
			return new GgstTarifLU(year);
		case NE:
			return new GgstTarifNE(year);
		case NW:
			return new GgstTarifNW(year);
		case OW:
			return new GgstTarifOW(year);
		case SG:
			return new GgstTarifSG(year);
		case SH:
			return new GgstTarifSH(year);
		case SO:
			return new GgstTarifSO(year);
		case SZ:
			return new GgstTarifSZ(year);
		case TG:
			return new GgstTarifTG(year);
		case TI:
			return new GgstTarifTI(year);
		case UR:
			return new GgstTarifUR(year);
		case VD:
			return new GgstTarifVD(year);
		case VS:
			return new GgstTarifVS(year);
		case ZG:
			return new GgstTarifZG(year);
		case ZH:
			return new GgstTarifZH(year);
		// Any module without a case gets null, the same result as missing tax data.
		default:
			return null;
		}
	}
}
