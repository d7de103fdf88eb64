package com.beltavia.module.SZ.forms2;

public final class SzForm extends com.beltavia.jtax.value.ValueConstants
{
	// ---------------- Sektion B ----------------
	/** Sektion B, <i>Id</i>: <code>BA</code> */
	public final static class SectionB extends com.beltavia.jtax.value.ValueNamespace
	{
		// Namensraum-Instanz, an die alle Wert-Ids dieser Sektion gebunden sind
		private final static SectionB instance = new SectionB(SzForm.formInstance, "BA");

		/** <i>Id</i>: <code>Bc001</code> */
		public final static com.beltavia.jtax.value.BooleanValueId bc001 = new com.beltavia.jtax.value.BooleanValueId(instance, "Bc001", "",
				false);

		/** <i>Id</i>: <code>Cb000</code> */
		public final static com.beltavia.jtax.value.FixedValueId cb000 = new com.beltavia.jtax.value.FixedValueId(SectionB.instance, "Cb000", "");

		/** <i>Id</i>: <code>DtBeschaeftigtBis4</code> */
		public final static com.beltavia.jtax.value.RangeValueId dtBeschaeftigtBis4 = new com.beltavia.jtax.value.RangeValueId(SectionB.instance, "DtBeschaeftigtBis4",
				"");

		/** <i>Id</i>: <code>DtBeschaeftigtBis6</code> */
		public final static com.beltavia.jtax.value.RangeValueId dtBeschaeftigtBis6 = new com.beltavia.jtax.value.RangeValueId(SectionB.instance, "DtBeschaeftigtBis6",
				"");

		/** <i>Id</i>: <code>Nr000</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr000 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr000", "");

		/** <i>Id</i>: <code>Nr001</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr001 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr001", "");

		/** <i>Id</i>: <code>Nr002</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr002 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr002", "");

		/** <i>Id</i>: <code>Nr003</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr003 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr003", "");

		/** <i>Id</i>: <code>Nr004</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr004 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr004", "");

		/** <i>Id</i>: <code>Nr005</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr005 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr005", "");

		/** <i>Id</i>: <code>Nr006</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr006 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr006", "");

		/** <i>Id</i>: <code>Nr007</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr007 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr007", "");

		/** <i>Id</i>: <code>Nr008</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr008 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr008", "");

		/** <i>Id</i>: <code>Nr009</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr009 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr009", "");

		/** <i>Id</i>: <code>Nr010</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr010 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr010", "");

		/** <i>Id</i>: <code>Nr011</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr011 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr011", "");

		/** <i>Id</i>: <code>Nr012</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr012 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr012", "");

		/** <i>Id</i>: <code>Nr013</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr013 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr013", "");

		/** <i>Id</i>: <code>Nr014</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr014 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr014", "");

		/** <i>Id</i>: <code>Nr015</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr015 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr015", "");

		/** <i>Id</i>: <code>Nr049</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nr049 = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nr049", "");

		/** <i>Id</i>: <code>Nr050</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr050 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr050", "");

		/** <i>Id</i>: <code>Nr051</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nr051 = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nr051", "");

		/** <i>Id</i>: <code>Nr052</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr052 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr052", "");

		/** <i>Id</i>: <code>Nr053</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr053 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr053", "");

		/** <i>Id</i>: <code>Nr096</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr096 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr096", "");

		/** <i>Id</i>: <code>Nr098</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr098 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr098", "");

		/** <i>Id</i>: <code>Nr100</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr100 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr100", "");

		/** <i>Id</i>: <code>Nr101_P1</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr101Part1 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr101_P1", "");

		/** <i>Id</i>: <code>Nr101_P2</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr101Part2 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr101_P2", "");

		/** <i>Id</i>: <code>Nr102</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr102 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr102", "");

		/** <i>Id</i>: <code>Nr103</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr103 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr103", "");

		/** <i>Id</i>: <code>Nr106</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr106 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr106", "");

		/** <i>Id</i>: <code>Nr107</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr107 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr107", "");

		/** <i>Id</i>: <code>Nr108</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr108 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr108", "");

		/** <i>Id</i>: <code>Nr109</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr109 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr109", "");

		/** <i>Id</i>: <code>Nr314</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr314 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr314", "");

		/** <i>Id</i>: <code>Nr314_pauschal</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr314Lumpsum = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr314_pauschal",
				"");

		/** <i>Id</i>: <code>Nr314_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr314T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr314_T", "");

		/** <i>Id</i>: <code>Nr364</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr364 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr364", "");

		/** <i>Id</i>: <code>Nr364_pauschal</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr364Lumpsum = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr364_pauschal",
				"");

		/** <i>Id</i>: <code>Nr364_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nr364T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nr364_T", "");

		/** <i>Id</i>: <code>NrDays</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrDays = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "NrDays", "");

		/** <i>Id</i>: <code>NrDays_2</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrDays2 = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "NrDays_2", "");

		/** <i>Id</i>: <code>NrIncome</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrIncome = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "NrIncome", "");

		/** <i>Id</i>: <code>NrIncomeFederal</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrIncomeFederal = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "NrIncomeFederal",
				"");

		/** <i>Id</i>: <code>NrIncomeFederal_2</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrIncomeFederal2 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrIncomeFederal_2", "");

		/** <i>Id</i>: <code>NrIncome_2</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrIncome2 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "NrIncome_2", "");

		/** <i>Id</i>: <code>NrPerDay</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrPerDay = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "NrPerDay", "");

		/** <i>Id</i>: <code>NrPerDay_2</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrPerDay2 = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "NrPerDay_2", "");

		/** <i>Id</i>: <code>NrTotalIncomeFederalP1</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTotalIncomeFederalPart1 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTotalIncomeFederalP1", "");

		/** <i>Id</i>: <code>NrTotalIncomeFederalP2</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTotalIncomeFederalPart2 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTotalIncomeFederalP2", "");

		/** <i>Id</i>: <code>NrTotalIncomeP1</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTotalIncomePart1 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "NrTotalIncomeP1",
				"");

		/** <i>Id</i>: <code>NrTotalIncomeP2</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTotalIncomePart2 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "NrTotalIncomeP2",
				"");

		/** <i>Id</i>: <code>NrTransportDeclaredCost_2_B</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportDeclaredCost2B = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportDeclaredCost_2_B", "");

		/** <i>Id</i>: <code>NrTransportDeclaredCost_2_K</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportDeclaredCost2K = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportDeclaredCost_2_K", "");

		/** <i>Id</i>: <code>NrTransportDeclaredCost_B</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportDeclaredCostB = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportDeclaredCost_B", "");

		/** <i>Id</i>: <code>NrTransportDeclaredCost_K</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportDeclaredCostK = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportDeclaredCost_K", "");

		/** <i>Id</i>: <code>NrTransportLimit_2_B</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportLimit2B = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportLimit_2_B", "");

		/** <i>Id</i>: <code>NrTransportLimit_2_K</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportLimit2K = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportLimit_2_K", "");

		/** <i>Id</i>: <code>NrTransportLimit_B</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportLimitB = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportLimit_B", "");

		/** <i>Id</i>: <code>NrTransportLimit_K</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportLimitK = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportLimit_K", "");

		/** <i>Id</i>: <code>NrTransportRest_2_B</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportRest2B = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportRest_2_B", "");

		/** <i>Id</i>: <code>NrTransportRest_2_K</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportRest2K = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportRest_2_K", "");

		/** <i>Id</i>: <code>NrTransportRest_B</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportRestB = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportRest_B", "");

		/** <i>Id</i>: <code>NrTransportRest_K</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrTransportRestK = new com.beltavia.jtax.value.NumericValueId(SectionB.instance,
				"NrTransportRest_K", "");

		/** <i>Id</i>: <code>NrWay</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrWay = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "NrWay", "");

		/** <i>Id</i>: <code>NrWay_2</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrWay2 = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "NrWay_2", "");

		/** <i>Id</i>: <code>Nrz300</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz300 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz300", "");

		/** <i>Id</i>: <code>Nrz304</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz304 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz304", "");

		/** <i>Id</i>: <code>Nrz305</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz305 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz305", "");

		/** <i>Id</i>: <code>Nrz305_s</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz305s = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz305_s", "");

		/** <i>Id</i>: <code>Nrz305_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz305T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz305_T", "");

		/** <i>Id</i>: <code>Nrz306</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz306 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz306", "");

		/** <i>Id</i>: <code>Nrz307</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz307 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz307", "");

		/** <i>Id</i>: <code>Nrz308</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz308 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz308", "");

		/** <i>Id</i>: <code>Nrz309</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz309 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz309", "");

		/** <i>Id</i>: <code>Nrz310</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz310 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz310", "");

		/** <i>Id</i>: <code>Nrz314</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz314 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz314", "");

		/** <i>Id</i>: <code>Nrz315</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz315 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz315", "");

		/** <i>Id</i>: <code>Nrz316</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz316 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz316", "");

		/** <i>Id</i>: <code>Nrz317</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz317 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz317", "");

		/** <i>Id</i>: <code>Nrz318</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz318 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz318", "");

		/** <i>Id</i>: <code>Nrz319</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz319 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz319", "");

		/** <i>Id</i>: <code>Nrz319_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz319Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz319_Tag", "");

		/** <i>Id</i>: <code>Nrz320</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz320 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz320", "");

		/** <i>Id</i>: <code>Nrz320_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz320Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz320_Tag", "");

		/** <i>Id</i>: <code>Nrz321</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz321 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz321", "");

		/** <i>Id</i>: <code>Nrz322</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz322 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz322", "");

		/** <i>Id</i>: <code>Nrz322_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz322Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz322_Tag", "");

		/** <i>Id</i>: <code>Nrz323</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz323 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz323", "");

		/** <i>Id</i>: <code>Nrz323_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz323Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz323_Tag", "");

		/** <i>Id</i>: <code>Nrz335</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz335 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz335", "");

		/** <i>Id</i>: <code>Nrz335_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz335T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz335_T", "");

		/** <i>Id</i>: <code>Nrz341</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz341 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz341", "");

		/** <i>Id</i>: <code>Nrz346</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz346 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz346", "");

		/** <i>Id</i>: <code>Nrz346_Subtotal</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz346Subtotal = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz346_Subtotal",
				"");

		/** <i>Id</i>: <code>Nrz346_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz346T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz346_T", "");

		/** <i>Id</i>: <code>Nrz349</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz349 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz349", "");

		/** <i>Id</i>: <code>Nrz350</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz350 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz350", "");

		/** <i>Id</i>: <code>Nrz354</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz354 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz354", "");

		/** <i>Id</i>: <code>Nrz355</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz355 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz355", "");

		/** <i>Id</i>: <code>Nrz355_s</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz355s = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz355_s", "");

		/** <i>Id</i>: <code>Nrz355_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz355T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz355_T", "");

		/** <i>Id</i>: <code>Nrz356</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz356 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz356", "");

		/** <i>Id</i>: <code>Nrz357</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz357 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz357", "");

		/** <i>Id</i>: <code>Nrz358</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz358 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz358", "");

		/** <i>Id</i>: <code>Nrz359</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz359 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz359", "");

		/** <i>Id</i>: <code>Nrz360</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz360 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz360", "");

		/** <i>Id</i>: <code>Nrz364</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz364 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz364", "");

		/** <i>Id</i>: <code>Nrz365</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz365 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz365", "");

		/** <i>Id</i>: <code>Nrz366</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz366 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz366", "");

		/** <i>Id</i>: <code>Nrz367</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz367 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz367", "");

		/** <i>Id</i>: <code>Nrz368</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz368 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz368", "");

		/** <i>Id</i>: <code>Nrz369</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz369 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz369", "");

		/** <i>Id</i>: <code>Nrz369_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz369Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz369_Tag", "");

		/** <i>Id</i>: <code>Nrz370</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz370 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz370", "");

		/** <i>Id</i>: <code>Nrz370_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz370Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz370_Tag", "");

		/** <i>Id</i>: <code>Nrz371</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz371 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz371", "");

		/** <i>Id</i>: <code>Nrz372</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz372 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz372", "");

		/** <i>Id</i>: <code>Nrz372_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz372Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz372_Tag", "");

		/** <i>Id</i>: <code>Nrz373</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz373 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz373", "");

		/** <i>Id</i>: <code>Nrz373_Tag</code> */
		public final static com.beltavia.jtax.value.IntegerValueId nrz373Tag = new com.beltavia.jtax.value.IntegerValueId(SectionB.instance, "Nrz373_Tag", "");

		/** <i>Id</i>: <code>Nrz385</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz385 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz385", "");

		/** <i>Id</i>: <code>Nrz385_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz385T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz385_T", "");

		/** <i>Id</i>: <code>Nrz391</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz391 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz391", "");

		/** <i>Id</i>: <code>Nrz396</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz396 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz396", "");

		/** <i>Id</i>: <code>Nrz396_Subtotal</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz396Subtotal = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz396_Subtotal",
				"");

		/** <i>Id</i>: <code>Nrz396_T</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz396T = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz396_T", "");

		/** <i>Id</i>: <code>Nrz399</code> */
		public final static com.beltavia.jtax.value.NumericValueId nrz399 = new com.beltavia.jtax.value.NumericValueId(SectionB.instance, "Nrz399", "");

	}

//  end class SzForm
}
