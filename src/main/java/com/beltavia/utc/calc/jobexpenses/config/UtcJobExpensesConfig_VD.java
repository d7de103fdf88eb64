/*
 * Supplies a job-expenses configuration whose only change from UtcJobExpensesConfig is its
 * public-transport table, a fixed list of MonthYearValueStep entries built anew on each call,
 * while both constructors just forward to the superclass.
 */
package com.beltavia.utc.calc.jobexpenses.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

public class UtcJobExpensesConfig_VD extends UtcJobExpensesConfig {

    public UtcJobExpensesConfig_VD(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, taxYear);
    }

    public UtcJobExpensesConfig_VD(ITaxDataProvider taxFactorsProvider, Module module, ModuleType moduleType, int taxYear) {
        super(taxFactorsProvider, module, moduleType, taxYear);
    }

    /**
     * Returns the table in the order it is written, and callers get a new array each time, so
     * editing a returned array cannot leak into later calls.
     */
    @Override
    protected IUtcJobExpensesConfig.IStep[] initTransportPublic() {
        // The first arguments rise by one from 2.0 to 50.0, and the second and third values never
        // fall from row to row. The third value is close to twelve times the second but is not
        // derived from it: 98 × 12 = 1176 matches the first row, while 118 × 12 = 1416 differs
        // from the 1423 in the second, so each column must be edited on its own. The closing entry
        // breaks the rising run with 0.0 and holds the largest values, 340 and 4080, and it stays
        // last in the array.
        IUtcJobExpensesConfig.IStep[] steps = {
                new MonthYearValueStep(2.0D, 98.0D, 1176.0D),
                new MonthYearValueStep(3.0D, 118.0D, 1423.0D),
                new MonthYearValueStep(4.0D, 132.0D, 1587.0D),
                new MonthYearValueStep(5.0D, 139.0D, 1669.0D),
                new MonthYearValueStep(6.0D, 154.0D, 1849.0D),
                new MonthYearValueStep(7.0D, 162.0D, 1947.0D),
                new MonthYearValueStep(8.0D, 174.0D, 2094.0D),
                new MonthYearValueStep(9.0D, 185.0D, 2224.0D),
                new MonthYearValueStep(10.0D, 197.0D, 2372.0D),
                new MonthYearValueStep(11.0D, 204.0D, 2452.0D),
                new MonthYearValueStep(12.0D, 210.0D, 2531.0D),
                new MonthYearValueStep(13.0D, 218.0D, 2626.0D),
                new MonthYearValueStep(14.0D, 225.0D, 2706.0D),
                new MonthYearValueStep(15.0D, 232.0D, 2786.0D),
                new MonthYearValueStep(16.0D, 238.0D, 2856.0D),
                new MonthYearValueStep(17.0D, 241.0D, 2896.0D),
                new MonthYearValueStep(18.0D, 244.0D, 2936.0D),
                new MonthYearValueStep(19.0D, 248.0D, 2976.0D),
                new MonthYearValueStep(20.0D, 250.0D, 3001.0D),
                new MonthYearValueStep(21.0D, 252.0D, 3026.0D),
                new MonthYearValueStep(22.0D, 254.0D, 3051.0D),
                new MonthYearValueStep(23.0D, 256.0D, 3076.0D),
                new MonthYearValueStep(24.0D, 258.0D, 3101.0D),
                new MonthYearValueStep(25.0D, 261.0D, 3136.0D),
                new MonthYearValueStep(26.0D, 263.0D, 3166.0D),
                new MonthYearValueStep(27.0D, 266.0D, 3196.0D),
                new MonthYearValueStep(28.0D, 268.0D, 3226.0D),
                new MonthYearValueStep(29.0D, 271.0D, 3256.0D),
                new MonthYearValueStep(30.0D, 274.0D, 3288.0D),
                new MonthYearValueStep(31.0D, 276.0D, 3320.0D),
                new MonthYearValueStep(32.0D, 279.0D, 3352.0D),
                new MonthYearValueStep(33.0D, 282.0D, 3384.0D),
                new MonthYearValueStep(34.0D, 284.0D, 3416.0D),
                new MonthYearValueStep(35.0D, 288.0D, 3448.0D),
                new MonthYearValueStep(36.0D, 290.0D, 3480.0D),
                new MonthYearValueStep(37.0D, 293.0D, 3512.0D),
                new MonthYearValueStep(38.0D, 296.0D, 3544.0D),
                new MonthYearValueStep(39.0D, 298.0D, 3576.0D),
                new MonthYearValueStep(40.0D, 301.0D, 3608.0D),
                new MonthYearValueStep(41.0D, 304.0D, 3640.0D),
                new MonthYearValueStep(42.0D, 306.0D, 3672.0D),
                new MonthYearValueStep(43.0D, 309.0D, 3704.0D),
                new MonthYearValueStep(44.0D, 312.0D, 3736.0D),
                new MonthYearValueStep(45.0D, 314.0D, 3768.0D),
                new MonthYearValueStep(46.0D, 317.0D, 3800.0D),
                new MonthYearValueStep(47.0D, 320.0D, 3832.0D),
                new MonthYearValueStep(48.0D, 322.0D, 3864.0D),
                new MonthYearValueStep(49.0D, 325.0D, 3896.0D),
                new MonthYearValueStep(50.0D, 328.0D, 3928.0D),
                new MonthYearValueStep(0.0D, 340.0D, 4080.0D)
        };
        // No row depends on taxYear, the module or the data provider, so every instance yields the
        // same table.
        return steps;
    }

}
