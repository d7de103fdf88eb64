/*
 * Reads six address inputs from the data context and builds four parts from them: street with
 * house number, the PO box, zip with city, and the country. It then spreads those parts over
 * however many outputLine occurrences are configured, from one to four, with one layout for each
 * count. Each doProcessChange call builds a fresh State, so the only data kept on the instance is
 * m_domainResource, set through setDomainContext. Empty parts take no line, so the lines that
 * follow move up, and any slots left over are set to null.
 */
package com.beltavia.module.domain.ch.processor;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.resource.IDomainResource;
import com.beltavia.core.util.StringTools;
import com.beltavia.core.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcAddressOnlyFormatter extends AbstractProcessor {

	private static final Logger LOGGER = LoggerFactory.getLogger(ProcAddressOnlyFormatter.class);

	public final static String NAME = "addressOnlyFormatter";

	/**
	 * Only outputLine allows multiple entries, and the number of its occurrences picks the layout
	 * in doProcessChange.
	 */
	private enum ParamId implements IParameterId{

		//@formatter:off
		street      ("street",      Nature.INPUT, false, false),
		houseNumber ("houseNumber", Nature.INPUT, false, false),
		poBox       ("poBox",       Nature.INPUT, false, false),
		zip         ("zip",         Nature.INPUT, false, false),
		city        ("city",        Nature.INPUT, false, false),
		country     ("country",     Nature.INPUT, false, false),
		outputLine  ("outputLine",  Nature.OUTPUT, false, true);
		//@formatter:on

		private final String m_key;
		private final Nature m_nature;
		private final boolean m_optional;
		private final boolean m_allowMultipleEntries;

		ParamId(String id, Nature nature, boolean optional, boolean allowMultipleEntries) {
			m_key = id;
			m_nature = nature;
			m_optional = optional;
			m_allowMultipleEntries = allowMultipleEntries;
		}

		@Override
		public Nature getNature() {
			return m_nature;
		}

		@Override
		public boolean isOptional() {
			return m_optional;
		}

		@Override
		public boolean allowMultipleEntries() {
			return m_allowMultipleEntries;
		}

		/**
		 * Linear search by configured key; an unknown key throws IllegalArgumentException, which
		 * getParameterId passes on to its caller.
		 */
		public static ParamId parseKey(String key) {
			for (ParamId candidate : ParamId.values()) {
				if (candidate.m_key.equals(key))
					return candidate;
			}
			throw new IllegalArgumentException("unknown id: " + key);
		}
	}

	/**
	 * resolvePoBox needs this for any PO box that does not start with a letter, so
	 * setDomainContext must run before such a box is processed.
	 */
	private IDomainResource m_domainResource = null;

	/**
	 * Holds the inputs and derived parts for one doProcessChange call; resolved fields are null
	 * when their part is absent.
	 */
	private static class State {
		private ISourceContext m_sourceContext = null;
		private IDataContext m_dataContext = null;
		private int m_blockSize = -1;
		private String m_street = null;
		private String m_houseNumber = null;
		private String m_poBox = null;
		private String m_zip = null;
		private String m_city = null;
		private String m_country = null;
		private String m_resolvedStreetAndNumber = null;
		private String m_resolvedPoBox = null;
		private String m_resolvedZipAndCity = null;
		private String m_resolvedCountry = null;
	}

	@Override
	public void setDomainContext(IDomainContext context) {
		try {
			m_domainResource = (IDomainResource) context.getUserValue("domainResource");
		} catch (Exception e) {
			// The failure is only logged, so m_domainResource stays null.
			LOGGER.error("Failed to obtain IDomainResource. " + e);
		}
	}

	@Override
	protected void doProcessChange(ISourceContext sourceContext, IDataContext dataContext, IDependencyEvent event) {
		State s = new State();
		s.m_sourceContext = sourceContext;
		s.m_dataContext = dataContext;
		s.m_street = getString(s.m_dataContext, ParamId.street);
		s.m_houseNumber = getString(s.m_dataContext, ParamId.houseNumber);
		s.m_poBox = getString(s.m_dataContext, ParamId.poBox);
		s.m_zip = getString(s.m_dataContext, ParamId.zip);
		s.m_city = getString(s.m_dataContext, ParamId.city);
		s.m_country = getString(s.m_dataContext, ParamId.country);
		// All parts are resolved once, before the layout is chosen, so every formatN reads the
		// same values.
		s.m_resolvedStreetAndNumber = StringUtils.implode(" ", s.m_street, s.m_houseNumber);
		s.m_resolvedPoBox = resolvePoBox(s);
		s.m_resolvedZipAndCity = StringUtils.implode(" ", s.m_zip, s.m_city);
		s.m_resolvedCountry = resolveCountry(s);
		s.m_blockSize = getOccurrenceCount(ParamId.outputLine);

		switch (s.m_blockSize) {
		case 1:
			format1(s);
			break;
		case 2:
			format2(s);
			break;
		case 3:
			format3(s);
			break;
		case 4:
			format4(s);
			break;
		default:
			// Zero or more than four occurrences write nothing, so earlier output lines keep their
			// values.
			LOGGER.error("Unhandled blockSize: " + s.m_blockSize);
		}
	}

	private void format1(State s) {
		int line = 0;
		// If every part is empty, nothing is pushed and clearOutputLines sets slot 0 to null.
		line = maybePushOutputLine(s, line, StringUtils.implode(", ", s.m_resolvedStreetAndNumber, s.m_resolvedPoBox, s.m_resolvedZipAndCity, s.m_resolvedCountry));
		clearOutputLines(s, line);
	}

	private void format2(State s) {
		int line = 0;
		line = maybePushOutputLine(s, line, StringUtils.implode(", ", s.m_resolvedStreetAndNumber, s.m_resolvedPoBox));
		line = maybePushOutputLine(s, line, StringUtils.implode(", ", s.m_resolvedZipAndCity, s.m_resolvedCountry));

		clearOutputLines(s, line);
	}

	private void format3(State s) {
		int line = 0;
		// With a foreign country, the lines are street plus PO box, zip plus city, then country;
		// without one, street, PO box and zip plus city each get their own line.
		if (StringTools.hasValue(s.m_resolvedCountry)) {
			line = maybePushOutputLine(s, line, StringUtils.implode(", ", s.m_resolvedStreetAndNumber, s.m_resolvedPoBox));
			line = maybePushOutputLine(s, line, StringUtils.implode(", ", s.m_resolvedZipAndCity));
			line = maybePushOutputLine(s, line, StringUtils.implode(", ", s.m_resolvedCountry));
		} else {
			line = maybePushOutputLine(s, line, StringUtils.implode(", ", s.m_resolvedStreetAndNumber));
			line = maybePushOutputLine(s, line, StringUtils.implode(", ", s.m_resolvedPoBox));
			line = maybePushOutputLine(s, line, StringUtils.implode(", ", s.m_resolvedZipAndCity));
		}
		clearOutputLines(s, line);
	}

	private void format4(State s) {
		int line = 0;
		line = maybePushOutputLine(s, line, s.m_resolvedStreetAndNumber);
		line = maybePushOutputLine(s, line, s.m_resolvedPoBox);
		line = maybePushOutputLine(s, line, s.m_resolvedZipAndCity);
		line = maybePushOutputLine(s, line, s.m_resolvedCountry);
		clearOutputLines(s, line);
	}

	private String resolveCountry(State s) {
		if (StringTools.isStringEmpty(s.m_country))
			return null;
		// These Swiss spellings are compared ignoring case and dropped, so domestic addresses get
		// no country part; any other value passes through unchanged.
		if ("".equalsIgnoreCase(s.m_country) || "CH".equalsIgnoreCase(s.m_country)
				|| "Schweiz".equalsIgnoreCase(s.m_country) || "Suisse".equalsIgnoreCase(s.m_country)
				|| "Svizzera".equalsIgnoreCase(s.m_country) || "Switzerland".equalsIgnoreCase(s.m_country))
			return null;
		return s.m_country;
	}

	/**
	 * @param lineIndex
	 * @param value
	 * @return lineIndex + 1 if the line was used, lineIndex otherwise
	 */
	protected int maybePushOutputLine(State s, int lineIndex, String value) {
		// Only a value with content takes a slot and advances the index, so callers chain the
		// returned index into the next push.
		if (StringTools.hasValue(value)) {
			getValueParamOccurrence(ParamId.outputLine, lineIndex).updateValue(s.m_dataContext, value, Propagation.MODEL);
			lineIndex++;
		}
		return lineIndex;
	}

	/** clears all output lines from startLineIndex up to the block size */
	protected void clearOutputLines(State s, int startLineIndex) {
		// Nulls every slot from the first unused one up to blockSize - 1, so text from an earlier,
		// longer address does not remain; for example, blockSize 4 with startLineIndex 2 clears
		// slots 2 and 3.
		for (int i = startLineIndex; i < s.m_blockSize; i++) {
			getValueParamOccurrence(ParamId.outputLine, i).updateValue(s.m_dataContext, null, Propagation.MODEL);
		}
	}

	private String resolvePoBox(State s) {
		if (StringTools.isStringEmpty(s.m_poBox))
			return null;
		// A box starting with a letter is used as given; otherwise the label from the domain
		// resource is put in front with a space, so "123" becomes that label followed by " 123".
		if (Character.isLetter(s.m_poBox.charAt(0))) {
			return s.m_poBox;
		}

		return m_domainResource.getString(IDomainResource.ResourceType.Default, null, "StammdataNP.Address_Postfach.text") + " "
				+ s.m_poBox;
	}

	@Override
	protected IParameterId getParameterId(String key) throws IllegalArgumentException {
		return ParamId.parseKey(key);
	}

	@Override
	protected IParameterId[] getParameterIds() {
		return ParamId.values();
	}
}
