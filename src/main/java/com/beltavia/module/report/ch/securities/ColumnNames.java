/*
 * Holds the naming rules that tie a securities table to its copy with transactions. These cover
 * element names built from a report type, the suffixes that mark extended and original names, and
 * the child names for the description and gross revenue values. The factories return a ColumnSpec
 * whose revenue slots are filled only for the revenue columns that table has.
 * SecuritiesTransactionsExtender reads those slots to decide which revenue children to remove and
 * which to write, and a null slot means the table has no such column.
 */
package com.beltavia.module.report.ch.securities;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ColumnNames {

	private static final Logger LOGGER = LoggerFactory.getLogger(ColumnNames.class);

	/**
	 * Suffix matching in isExtended and isOriginal ignores case, but extendedName and originalName
	 * always append these exact spellings.
	 */
	private static final String EXTENDED_SUFFIX = "_extendedWithTransactions";
	private static final String ORIGINAL_SUFFIX = "_ORIGINAL";

	private static final String DETAILED_DESCRIPTION = "detailedDescription";
	private static final String GROSS_REVENUE_A = "grossRevenueA";
	private static final String GROSS_REVENUE_B = "grossRevenueB";
	private static final String GROSS_REVENUE = "grossRevenue";

	public static enum ReportType {
		regular, regularA, regularB, da1Rus, da1, rus;

		/**
		 * With isNewsection true, regularA gives "/securities/regularA"; with false it gives just
		 * "regularA". The result is the enum constant name, so renaming a constant changes the
		 * element name.
		 */
		public static String buildPath(ReportType reportType, boolean isNewsection) {
			StringBuffer path = new StringBuffer();
			if (isNewsection) {
				path.append("/securities");
				path.append("/");
			}
			path.append(reportType.name());
			return path.toString();
		}
	}

	/**
	 * Describes one table: the element name to copy, the name its copies get, and the child
	 * element names used for description and revenue rows. A revenue field left null means that
	 * column is not written.
	 */
	public static class ColumnSpec {
		private final String name;
		private final String extendedName;

		private String description;
		private String revenueA;
		private String revenueB;
		private String revenue;

		/**
		 * Private, so instances come only from the for... factories. The description defaults to
		 * "detailedDescription", and the extended name is fixed at construction, for example "rus"
		 * becomes "rus_extendedWithTransactions".
		 */
		private ColumnSpec(ReportType reportType, boolean isNewsection) {
			this.name = ReportType.buildPath(reportType, isNewsection);
			this.extendedName = name + EXTENDED_SUFFIX;

			this.description = DETAILED_DESCRIPTION;
		}

		public String getName() {
			return name;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getExtendedName() {
			return extendedName;
		}

		public void setRevenueA(String revenueA) {
			this.revenueA = revenueA;
		}

		public String getDescription() {
			return description;
		}

		public void setRevenueB(String revenueB) {
			this.revenueB = revenueB;
		}

		public String getRevenueA() {
			return revenueA;
		}

		public void setRevenue(String revenue) {
			this.revenue = revenue;
		}

		public String getRevenueB() {
			return revenueB;
		}

		public String getRevenue() {
			return revenue;
		}
	}

	public static String extendedName(String originalName) {
		return originalName + EXTENDED_SUFFIX;
	}

	/**
	 * Appends "_ORIGINAL" to the given name as it is, so "x_extendedWithTransactions" becomes
	 * "x_extendedWithTransactions_ORIGINAL".
	 */
	public static String originalName(String extendedName) {
		return extendedName + ORIGINAL_SUFFIX;
	}

	/**
	 * Blank names give false without any suffix check.
	 */
	public static boolean isExtended(String name) {
		if (TextUtils.isNotBlank(name)) {
			return TextUtils.endsWithIgnoreCase(name, EXTENDED_SUFFIX);
		} else {
			return false;
		}
	}

	public static boolean isOriginal(String name) {
		if (TextUtils.isNotBlank(name)) {
			return TextUtils.endsWithIgnoreCase(name, ORIGINAL_SUFFIX);
		} else {
			return false;
		}
	}

	/**
	 * Each factory sets only the revenue slots named in it. forRevenue fills the single combined
	 * slot, which the extender writes as the sum of revenue A and B.
	 */
	public static ColumnSpec forRevenueAB(ReportType reportType, boolean isNewsection) {
		ColumnSpec spec = new ColumnSpec(reportType, isNewsection);
		spec.setRevenueA(GROSS_REVENUE_A);
		spec.setRevenueB(GROSS_REVENUE_B);
		return spec;
	}

	public static ColumnSpec forRevenueA(ReportType reportType, boolean isNewsection) {
		ColumnSpec spec = new ColumnSpec(reportType, isNewsection);
		spec.setRevenueA(GROSS_REVENUE_A);
		return spec;
	}

	public static ColumnSpec forRevenueB(ReportType reportType, boolean isNewsection) {
		ColumnSpec spec = new ColumnSpec(reportType, isNewsection);
		spec.setRevenueB(GROSS_REVENUE_B);
		return spec;
	}

	public static ColumnSpec forRevenue(ReportType reportType, boolean isNewsection) {
		ColumnSpec spec = new ColumnSpec(reportType, isNewsection);
		spec.setRevenue(GROSS_REVENUE);
		return spec;
	}
}
