package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.IMergeable;
import com.beltavia.core.domain.jaxb.ArrayConstraintDeclType;
import com.beltavia.core.domain.jaxb.ArrayEntryConstraintDeclType;
import com.beltavia.core.domain.jaxb.ConstraintDeclarationsType;
import com.beltavia.core.domain.jaxb.DateConstraintDeclType;
import com.beltavia.core.domain.jaxb.DecimalConstraintDeclType;
import com.beltavia.core.domain.jaxb.StringConstraintDeclType;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The class ConstraintDeclarations collects named constraint declarations
 * and assigns them to the data entities referencing them.
 *
 */
public class ConstraintDeclarations extends ConstraintDeclarationsType implements IMergeable{

	/** The Constant logger for this class. */
	private static final Logger LOGGER = LoggerFactory.getLogger(ConstraintDeclarations.class);

	/**
	 * Empty string array.
	 */
	private static final String[] NO_IDS = new String[0];

	/**
	 * The merged decimal constraint declarations by id.
	 */
	@XmlTransient
	private Map<String, DecimalConstraintDeclType> m_mergedDecimalConstraints = new HashMap<String, DecimalConstraintDeclType>();
	/**
	 * The merged date constraint declarations by id.
	 */
	@XmlTransient
	private Map<String, DateConstraintDeclType> m_mergedDateConstraints = new HashMap<String, DateConstraintDeclType>();
	/**
	 * The merged string constraint declarations by id.
	 */
	@XmlTransient
	private Map<String, StringConstraintDeclType> m_mergedStringConstraints = new HashMap<String, StringConstraintDeclType>();
	/**
	 * The merged array constraint declarations by id.
	 */
	@XmlTransient
	private Map<String, ArrayConstraintDeclType> m_mergedArrayConstraints = new HashMap<String, ArrayConstraintDeclType>();
	/**
	 * The merged array entry constraint declarations by id.
	 */
	@XmlTransient
	private Map<String, ArrayEntryConstraintDeclType> m_mergedArrayEntryConstraints = new HashMap<String, ArrayEntryConstraintDeclType>();

	/**
	 * Whether the constraint declarations have been merged into a data entity, keyed by the entity's hash code.
	 */
	@XmlTransient
	private Map<Integer, Boolean> m_constraintsMergedFlag = new HashMap<Integer, Boolean>();


	/**
	 * Declaration sets are folded into the id-keyed registries. Data entities have their
	 * constraintSet ids resolved against whatever is registered at that moment. Each entity is
	 * handled only once, so declarations merged after an entity was processed never reach it.
	 * Other object types are ignored without error.
	 */
	@Override
	public void mergeIn(final IErrorHandler errorHandler, Object other) {
		if(other instanceof ConstraintDeclarations) {
			// a constraint declaration is encountered (i.e. appended to this instance)
			addToReferenceModel((ConstraintDeclarations)other);
		} else if(other instanceof DecimalEntity) {
			// A data entity of a reference model is encountered
			if(!isConstraintsMerged(other)) {
				assignDecimalConstraintsToEntity((DecimalEntity)other);
				setConstraintsMerged(other, true);
			}
		} else if(other instanceof DateEntity) {
			// A data entity of a reference model is encountered
			if(!isConstraintsMerged(other)) {
				assignDateConstraintsToEntity((DateEntity)other);
				setConstraintsMerged(other, true);
			}
		} else if(other instanceof StringEntity) {
			// A data entity of a reference model is encountered
			if(!isConstraintsMerged(other)) {
				assignStringConstraintsToEntity((StringEntity)other);
				setConstraintsMerged(other, true);
			}
		} else if(other instanceof ArrayEntity) {
			// A data entity of a reference model is encountered
			if(!isConstraintsMerged(other)) {
				assignArrayConstraintsToEntity((ArrayEntity)other);
				setConstraintsMerged(other, true);
			}
		} else if(other instanceof SecondaryArrayEntity) {
			// A data entity of a reference model is encountered
			if(!isConstraintsMerged(other)) {
				assignSecondaryArrayConstraintsToEntity((SecondaryArrayEntity)other);
				setConstraintsMerged(other, true);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getMergeId() {
		return MergeInTools.getMergeId(this, "constraints");
	}

	/**
	 * Add a new constraint declaration set to this instance.
	 * @param that the constraint declaration set to integrate
	 */
	private void addToReferenceModel(final ConstraintDeclarations that) {
		addDecimalConstraintsToReferenceModel(that);
		addDateConstraintsToReferenceModel(that);
		addStringConstrainsToReferenceModel(that);
		addArrayConstraintsToReferenceModel(that);
	}

	/**
	 * @param that the constraint declaration set whose decimal declarations are integrated
	 */
	private void addDecimalConstraintsToReferenceModel(final ConstraintDeclarations that) {
		// Declarations without a non-blank id are neither stored nor resolvable. The first
		// declaration for an id is stored as is (not copied) and appended to this set's list.
		// Later ones with that id overwrite only their non-null fields on that same object.
		// Example: {min 0, max 10} then {max 20} gives {min 0, max 20}. A constraints block may
		// leave out any of the five kinds; a kind left out adds nothing.
		if(null == that.getConstraintsDecimal()) {
			return;
		}
		for(final DecimalConstraintDeclType current : that.getConstraintsDecimal().getDeclaration()) {
			if(hasValue(current.getId())) {
				final DecimalConstraintDeclType exists = m_mergedDecimalConstraints.get(current.getId());
				if(null != exists) {
					// The decimal constraints is already defined. Update it.
					if(null != current.getMinValue()) {
						exists.setMinValue(current.getMinValue());
					}
					if(null != current.getMaxValue()) {
						exists.setMaxValue(current.getMaxValue());
					}
					if(null != current.getMaxDigits()) {
						exists.setMaxDigits(current.getMaxDigits());
					}
				} else {
					// Add the new decimal constraint declaration to this instance
					if(null == getConstraintsDecimal()) {
						setConstraintsDecimal(new ConstraintsDecimal());
					}
					getConstraintsDecimal().getDeclaration().add(current);
					m_mergedDecimalConstraints.put(current.getId(), current);
				}
			}
		}
	}

	/**
	 * @param that the constraint declaration set whose date declarations are integrated
	 */
	private void addDateConstraintsToReferenceModel(final ConstraintDeclarations that) {
		// Same rule as for decimals: for a repeated id, only non-null min, max and fixed year
		// replace the stored values.
		if(null == that.getConstraintsDate()) {
			return;
		}
		for(final DateConstraintDeclType current : that.getConstraintsDate().getDeclaration()) {
			if(hasValue(current.getId())) {
				final DateConstraintDeclType exists = m_mergedDateConstraints.get(current.getId());
				if(null != exists) {
					// The date constraints is already defined. Update it.
					if(null != current.getMinValue()) {
						exists.setMinValue(current.getMinValue());
					}
					if(null != current.getMaxValue()) {
						exists.setMaxValue(current.getMaxValue());
					}
					if(null != current.getFixedYear()) {
						exists.setFixedYear(current.getFixedYear());
					}
				} else {
					// Add the new constraint declaration to this instance
					if(null == getConstraintsDate()) {
						setConstraintsDate(new ConstraintsDate());
					}
					getConstraintsDate().getDeclaration().add(current);
					m_mergedDateConstraints.put(current.getId(), current);
				}
			}
		}
	}

	/**
	 * @param that the constraint declaration set whose string declarations are integrated
	 */
	private void addStringConstrainsToReferenceModel(final ConstraintDeclarations that) {
		// A repeated id replaces the whole enumeration if it has one. The enumeration is not
		// combined with the earlier one.
		if(null == that.getConstraintsString()) {
			return;
		}
		for(final StringConstraintDeclType current : that.getConstraintsString().getDeclaration()) {
			if(hasValue(current.getId())) {
				final StringConstraintDeclType exists = m_mergedStringConstraints.get(current.getId());
				if(null != exists) {
					// The string constraints is already defined. Update it.
					if(null != current.getEnumeration()) {
						exists.setEnumeration(current.getEnumeration());
					}
					if(null != current.getMaxChars()) {
						exists.setMaxChars(current.getMaxChars());
					}
				} else {
					// Add the new constraint declaration to this instance
					if(null == getConstraintsString()) {
						setConstraintsString(new ConstraintsString());
					}
					getConstraintsString().getDeclaration().add(current);
					m_mergedStringConstraints.put(current.getId(), current);
				}
			}
		}
	}

	/**
	 * @param that the constraint declaration set whose array and array entry declarations are integrated
	 */
	private void addArrayConstraintsToReferenceModel(final ConstraintDeclarations that) {
		// Array declarations carry only minSize. Array entry declarations below update active and
		// enable independently.
		if(null != that.getConstraintsArray()) {
			for(final ArrayConstraintDeclType current : that.getConstraintsArray().getDeclaration()) {
				if(hasValue(current.getId())) {
					final ArrayConstraintDeclType exists = m_mergedArrayConstraints.get(current.getId());
					if(null != exists) {
						// The array constraints is already defined. Update it.
						if(null != current.getMinSize()) {
							exists.setMinSize(current.getMinSize());
						}
					} else {
						// Add the new constraint declaration to this instance
						if(null == getConstraintsArray()) {
							setConstraintsArray(new ConstraintsArray());
						}
						getConstraintsArray().getDeclaration().add(current);
						m_mergedArrayConstraints.put(current.getId(), current);
					}
				}
			}
		}
		if(null == that.getConstraintsArrayEntry()) {
			return;
		}
		for(final ArrayEntryConstraintDeclType current : that.getConstraintsArrayEntry().getDeclaration()) {
			if(hasValue(current.getId())) {
				final ArrayEntryConstraintDeclType exists = m_mergedArrayEntryConstraints.get(current.getId());
				if(null != exists) {
					// The array entry constraints is already defined. Update it.
					if(null != current.getActive()) {
						exists.setActive(current.getActive());
					}
					if(null != current.getEnable()) {
						exists.setEnable(current.getEnable());
					}
				} else {
					// Add the new constraint declaration to this instance
					if(null == getConstraintsArrayEntry()) {
						setConstraintsArrayEntry(new ConstraintsArrayEntry());
					}
					getConstraintsArrayEntry().getDeclaration().add(current);
					m_mergedArrayEntryConstraints.put(current.getId(), current);
				}
			}
		}
	}

	/**
	 * Ids are applied in their listed order. If the entity's constraints are a declaration type,
	 * each declaration's non-null fields overwrite them, so the last id wins per field. Otherwise,
	 * fields the entity set itself are kept. Unset fields take each matching declaration's value
	 * in turn, nulls included, so the last match wins even with null.
	 */
	private void assignDecimalConstraintsToEntity(DecimalEntity entity) {
		if(hasValue(entity.getConstraintSet())) {

			final DecimalConstraints definition = entity.getConstraints();
			// These flags are taken before the loop, so "defined" means set on the entity itself,
			// not filled in by an earlier id.
			final boolean minDefined = null != definition && null != definition.getMinValue();
			final boolean maxDefined = null != definition && null != definition.getMaxValue();
			final boolean digitsDefined = null != definition && null != definition.getMaxDigits();

			for(final String id : tokenizeConstraintIds(entity.getConstraintSet())) {
				final DecimalConstraintDeclType declaration = m_mergedDecimalConstraints.get(id);
				if(null != declaration) {
					if(null != definition) {
						if (definition instanceof DecimalConstraintDeclType) {
							if(null != declaration.getMinValue()) {
								definition.setMinValue(declaration.getMinValue());
							}
							if(null != declaration.getMaxValue()) {
								definition.setMaxValue(declaration.getMaxValue());
							}
							if(null != declaration.getMaxDigits()) {
								definition.setMaxDigits(declaration.getMaxDigits());
							}
						} else {
							if(!minDefined) {
								definition.setMinValue(declaration.getMinValue());
							}
							if(!maxDefined) {
								definition.setMaxValue(declaration.getMaxValue());
							}
							if(!digitsDefined) {
								definition.setMaxDigits(declaration.getMaxDigits());
							}
						}
					} else {
						// not constraints defined, create independent copy from declaration
						final DecimalConstraintDeclType independentDecl = new DecimalConstraintDeclType();
						// A fresh copy keeps later updates to the registered declaration and edits
						// to the entity apart. Because definition stays null for the whole loop,
						// each matching id replaces the previous copy, and only the last match
						// remains.
						independentDecl.setMinValue(declaration.getMinValue());
						independentDecl.setMaxValue(declaration.getMaxValue());
						independentDecl.setMaxDigits(declaration.getMaxDigits());
						entity.setConstraints(independentDecl);
					}
				}
			}
		}
	}

	/**
	 * Same resolution rules as for decimal entities, with fixed year in place of max digits.
	 */
	private void assignDateConstraintsToEntity(DateEntity entity) {
		if(hasValue(entity.getConstraintSet())) {
			final DateConstraints definition = entity.getConstraints();
			final boolean minDefined = null != definition && null != definition.getMinValue();
			final boolean maxDefined = null != definition && null != definition.getMaxValue();
			final boolean fixDefined = null != definition && null != definition.getFixedYear();

			for(final String id : tokenizeConstraintIds(entity.getConstraintSet())) {
				final DateConstraintDeclType declaration = m_mergedDateConstraints.get(id);
				if(null != declaration) {
					if(null != definition) {
						if (definition instanceof DateConstraintDeclType) {
							if(null != declaration.getMinValue()) {
								definition.setMinValue(declaration.getMinValue());
							}
							if(null != declaration.getMaxValue()) {
								definition.setMaxValue(declaration.getMaxValue());
							}
							if(null != declaration.getFixedYear()) {
								definition.setFixedYear(declaration.getFixedYear());
							}
						} else {
							if(!minDefined) {
								definition.setMinValue(declaration.getMinValue());
							}
							if(!maxDefined) {
								definition.setMaxValue(declaration.getMaxValue());
							}
							if(!fixDefined) {
								definition.setFixedYear(declaration.getFixedYear());
							}
						}
					} else {
						// not constraints defined, create independent copy from declaration
						final DateConstraintDeclType independentDecl = new DateConstraintDeclType();
						independentDecl.setMinValue(declaration.getMinValue());
						independentDecl.setMaxValue(declaration.getMaxValue());
						independentDecl.setFixedYear(declaration.getFixedYear());
						entity.setConstraints(independentDecl);
					}
				}
			}
		}
	}

	/**
	 * Same resolution rules as for decimals, except for an enumeration the entity already defines
	 * itself.
	 */
	private void assignStringConstraintsToEntity(StringEntity entity) {
		final StringConstraints definition = entity.getConstraints();
		final boolean enumDefined = (null != definition && null != definition.getEnumeration());
		final boolean maxCharsDefined = (null != definition && null != definition.getMaxChars());

		if(hasValue(entity.getConstraintSet())) {
			for(String id : tokenizeConstraintIds(entity.getConstraintSet())) {
				final StringConstraintDeclType declaration = m_mergedStringConstraints.get(id);
				if(null != declaration) {
					if(null != definition) {// definition != null
						if (definition instanceof StringConstraintDeclType) {
							if(null != declaration.getEnumeration()) {
								definition.setEnumeration(declaration.getEnumeration());
							}
							if(null != declaration.getMaxChars()) {
								definition.setMaxChars(declaration.getMaxChars());
							}
						} else {
							if(!enumDefined) {
								definition.setEnumeration(declaration.getEnumeration());
							} else if(null != declaration.getEnumeration()) { // enumDefined == true
								// The entity's own enumeration is not replaced. A declared
								// enumeration is handed to EnumValueFilterComparator.mergeIn
								// together with the entity's constraints.
								EnumValueFilterComparator.mergeIn(definition, declaration);
							}
							if(!maxCharsDefined) {
								definition.setMaxChars(declaration.getMaxChars());
							}
						}
					} else {// definition == null
						// not constraints defined, create an independent copy from declaration
						final StringConstraintDeclType independentDecl = new StringConstraintDeclType();
						independentDecl.setEnumeration(declaration.getEnumeration());
						independentDecl.setMaxChars(declaration.getMaxChars());
						entity.setConstraints(independentDecl);
					}
				}
			}
		}
	}

	/**
	 * A single id is looked up separately in the array and the array entry registries, so it can
	 * apply to both the constraints and the entry constraints.
	 */
	private void assignArrayConstraintsToEntity(ArrayEntity entity) {
		if(hasValue(entity.getConstraintSet())) {
			final ArrayConstraints definitionArray = entity.getConstraints();
			boolean minSizeDefined = (null != definitionArray && null != definitionArray.getMinSize());

			final ArrayEntryConstraints definitionEntry = entity.getEntryConstraints();
			final boolean activeDefined = (null != definitionEntry && null != definitionEntry.getActive());
			final boolean enableDefined = (null != definitionEntry && null != definitionEntry.getEnable());

			for(final String id : tokenizeConstraintIds(entity.getConstraintSet())) {
				final ArrayConstraintDeclType declArray = m_mergedArrayConstraints.get(id);
				// ArrayConstraint:
				if(null != declArray) {
					if(null != definitionArray) {
						if (definitionArray instanceof ArrayConstraintDeclType) {
							if(null != declArray.getMinSize()) {
								definitionArray.setMinSize(declArray.getMinSize());
							}
						} else {
							if(!minSizeDefined) {
								definitionArray.setMinSize(declArray.getMinSize());
							}
						}
					} else {
						// not constraints defined, create independent copy from declaration
						final ArrayConstraintDeclType independentDecl = new ArrayConstraintDeclType();
						independentDecl.setMinSize(declArray.getMinSize());
						entity.setConstraints(independentDecl);
					}
				}

				final ArrayEntryConstraintDeclType declArrayEntry = m_mergedArrayEntryConstraints.get(id);
				// ArrayEntryConstraint:
				if(null != declArrayEntry) {
					if(null != definitionEntry) {
						if (definitionEntry instanceof ArrayEntryConstraintDeclType) {
							// For a declaration-typed entry constraint, enable is copied together
							// with active, and only when active is non-null. A declaration that
							// sets only enable changes nothing here.
							if(null != declArrayEntry.getActive()) {
								definitionEntry.setActive(declArrayEntry.getActive());
								definitionEntry.setEnable(declArrayEntry.getEnable());
							}
						} else {
							if(!activeDefined) {
								definitionEntry.setActive(declArrayEntry.getActive());
							}
							if(!enableDefined) {
								definitionEntry.setEnable(declArrayEntry.getEnable());
							}
						}
					} else {
						// not constraints defined, create independent copy from declaration
						final ArrayEntryConstraintDeclType independentDecl = new ArrayEntryConstraintDeclType();
						independentDecl.setActive(declArrayEntry.getActive());
						independentDecl.setEnable(declArrayEntry.getEnable());
						entity.setEntryConstraints(independentDecl);
					}
				}
			}
		}
	}

	/**
	 * Only array minSize declarations apply here. Array entry declarations are not assigned to
	 * secondary arrays.
	 */
	private void assignSecondaryArrayConstraintsToEntity(SecondaryArrayEntity entity) {
		if(hasValue(entity.getConstraintSet())) {
			final ArrayConstraints definitionArray = entity.getConstraints();
			boolean minSizeDefined = (null != definitionArray && null != definitionArray.getMinSize());

			for(final String id : tokenizeConstraintIds(entity.getConstraintSet())) {
				final ArrayConstraintDeclType declArray = m_mergedArrayConstraints.get(id);
				// ArrayConstraint:
				if(null != declArray) {
					if(null != definitionArray) {
						if (definitionArray instanceof ArrayConstraintDeclType) {
							if(null != declArray.getMinSize()) {
								definitionArray.setMinSize(declArray.getMinSize());
							}
						} else {
							if(!minSizeDefined) {
								definitionArray.setMinSize(declArray.getMinSize());
							}
						}
					} else {
						// not constraints defined, create independent copy from declaration
						final ArrayConstraintDeclType independentDecl = new ArrayConstraintDeclType();
						independentDecl.setMinSize(declArray.getMinSize());
						entity.setConstraints(independentDecl);
					}
				}
			}
		}
	}

	/**
	 * Entities are told apart only by hashCode(). An entity whose hash code matches one already
	 * processed counts as processed. A null entity is never marked.
	 */
	private boolean isConstraintsMerged(Object entity) {
		Boolean flag = null;
		if(null != entity) {
			flag =  m_constraintsMergedFlag.get(entity.hashCode());
		}
		return null == flag ? false : flag.booleanValue();
	}

	private void setConstraintsMerged(Object entity, boolean flag) {
		if(null != entity) {
			m_constraintsMergedFlag.put(entity.hashCode(), flag ? Boolean.TRUE : Boolean.FALSE);
		}
	}

	/**
	 * Example: "a, b,,c" gives ["a", "b", "", "c"]. Blank tokens become "" and never match,
	 * because only non-blank ids are registered. A null set gives no ids.
	 */
	private static String[] tokenizeConstraintIds(final String constraintSet) {
		if(null != constraintSet) {
			final String[] result = constraintSet.split(",");
			if(null != result) {
				for( int loop = 0; loop < result.length; loop++ ) {
					if(hasValue(result[loop])) {
						result[loop] = result[loop].trim();
					} else {
						result[loop] = "";
					}
				}
				return result;
			}
		}
		return NO_IDS;
	}

	/**
	 * Whitespace-only strings count as having no value.
	 */
	private static boolean hasValue(final String value) {
		return null != value && value.trim().length() > 0;
	}
}
