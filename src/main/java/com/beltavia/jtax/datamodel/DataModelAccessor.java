/*
 * Reads typed values out of a Root tree built by DataModelParser, addressing them by
 * separator-delimited paths taken from the root or from a given Group. Each getter goes through
 * getValueElement, which finds the element with Group.findElement and accepts it only if it is a
 * value node. A toXxx converter then turns the text into a number, Boolean, Date or
 * XMLGregorianCalendar, returning null and logging a warning on unparsable text. The root is fixed
 * at construction; the optional ConsistencyTester can be replaced by load, and when present every
 * lookup logs paths it lacks without changing any result.
 */
package com.beltavia.jtax.datamodel;

import com.beltavia.jtax.datamodel.node.Element2;
import com.beltavia.jtax.datamodel.node.Group;
import com.beltavia.jtax.datamodel.node.IndexedElement;
import com.beltavia.jtax.datamodel.node.Root;
import com.beltavia.jtax.datamodel.node.ValueElement;
import com.beltavia.jtax.util2.TextUtils;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for data model accessor.<br/>
 * There are utility methods to retrieve values from source data.
 */
public abstract class DataModelAccessor {

	private static final Logger log = LoggerFactory.getLogger(DataModelAccessor.class.getName());

	/**
	 * Tree that all root-based lookups start from. checkPath and getValueElement also compare it
	 * by identity to tell root-relative calls from group-relative ones.
	 */
	private final Root root;
	/**
	 * Optional second model used only to log missing paths; while it is null every checkPath does
	 * nothing. load replaces it, and the copy constructor shares it.
	 */
	private ConsistencyTester tester;

	/**
	 * Constructor taking over root and consistency tester of given accessor
	 * 
	 * @param accessor
	 *            Accessor to be used as data source
	 */
	public DataModelAccessor(final DataModelAccessor accessor) {
		// The new accessor refers to the same root and the same tester instance. A later load on
		// either accessor replaces only that accessor's field.
		this(accessor.getRoot(), accessor.tester);
	}

	/**
	 * Constructor
	 * 
	 * @param root
	 *            Root object
	 * @param tester
	 *            Consistency tester, may be null
	 */
	public DataModelAccessor(final Root root, ConsistencyTester tester) {
		// Neither argument is checked. A null root makes getChildren and getGroup fail when called
		// without a group, while getValueElement and isFlagSet just return null or false.
		this.root = root;
		this.tester = tester;
	}

	/**
	 * Returns root object of the tree of nodes imported from source.
	 * 
	 * @return Root object
	 */
	public final Root getRoot() {
		return this.root;
	}

	/**
	 * Helper method for root related operations.
	 * 
	 * @param path
	 *            Root-based path
	 * @return Value element
	 */
	private ValueElement valueFromRoot(final String path) {
		// Root-based form of valueIn; both relative and absolute paths are accepted because the
		// group is the root itself.
		return valueIn(this.root, path);
	}

	/**
	 * Helper method for branch related operations.
	 * 
	 * @param group
	 *            Branch related group
	 * @param path
	 *            Path related to branch
	 * @return Value element
	 */
	private ValueElement valueIn(final Group group, final String path) {
		// getValueElement runs checkPath again with the same arguments, so with a tester set each
		// lookup queries it twice.
		checkPath(group, path);
		ValueElement elem = getValueElement(group, path);
		if (elem != null) {
			return elem;
		}
		return null;
	}

	/**
	 * Helper method that verifies a full path of an object
	 * 
	 * @param group
	 *            Container of object
	 * @param path
	 *            Path related to root or group
	 */
	public final void checkPath(final Group group, final String path) {
		// Chooses the prefix the tester sees: none for a null group or the root itself, otherwise
		// the group's own path. The cast means a non-root group must also be an Element2, as Node2
		// is. Example: a group with path "/a" and path "b" is checked as "/a/b".
		if (this.tester != null && path != null) {
			if (group == null) {
				checkPath((String) null, path);
			} else if (group == this.root) {
				checkPath((String) null, path);
			} else {
				String groupPath = ((Element2) group).getPath();
				checkPath(groupPath, path);
			}
		}
	}

	/**
	 * Helper method that verifies a full path of an object
	 * 
	 * @param groupPath
	 *            Container path of object (null for root)
	 * @param path
	 *            Path related to root or group
	 */
	public final void checkPath(final String groupPath, final String path) {
		// A null tester or null path skips the check entirely, so calls without a tester cost only
		// this test.
		if (this.tester != null && path != null) {
			String fullPath;

			// A root-relative path is passed unchanged, e.g. "a/b"; the tester's root accepts it
			// with or without a leading separator.
			if (groupPath == null) {
				fullPath = path;
			} else {
				// Group paths built by the parser start with a separator, so "/a" and "b" give
				// "/a/b".
				fullPath = groupPath + Element2.SEPARATOR + path;
			}
			// The exception is never thrown; it only carries the caller's stack trace into the
			// log, and the caller continues with its own lookup whatever the outcome.
			if (!this.tester.isPresent(fullPath)) {
				log.error("Unexpected.", new Exception("Path '" + fullPath
						+ "' does not exists."));
			}
		}
	}

	/**
	 * Test whether a flag is true for given path. The path is based on root.
	 * 
	 * @param path
	 *            Path based on root.
	 * @return True in case given path points to an element and flag is set
	 */
	public final boolean isFlagSet(final String path) {
		// Resolves from the root, so relative and absolute paths are both accepted.
		return isFlagSet(this.root, path);
	}

	/**
	 * Test whether a flag is true for given path and group. The path is based on
	 * given group.
	 * 
	 * @param path
	 *            Path based on given group.
	 * @return True in case given path points to an element and flag is set
	 */
	public final boolean isFlagSet(final Group group, final String path) {
		// No separate checkPath here, since getValueElement makes one. Only value nodes come back
		// from it, so an overridden flag on an element with children or without text is never
		// reported and gives false.
		ValueElement elem = getValueElement(group, path);
		if (elem != null) {
			return elem.isFlag();
		}
		return false;
	}

	/**
	 * Accesses the source data value for given path.
	 * 
	 * @param path
	 *            Path to value
	 * @return Text or null in case path is not valid
	 */
	public Object getValue(final String path) {
		// Not final, so subclasses may change what a root-based value is. The group-based overload
		// is final but still goes through the overridable rawValue.
		return rawValue(valueFromRoot(path));
	}

	/**
	 * Accesses the source data value for given path.
	 * 
	 * @param group
	 *            Container of data
	 * @param path
	 *            Path to value
	 * @return Text or null in case path is not valid
	 */
	public final Object getValue(final Group group, final String path) {
		return rawValue(valueIn(group, path));
	}

	/**
	 * Returns the value of given value element.
	 * 
	 * @param val
	 *            Value element to be converted (text at the moment)
	 * @return Untyped Text of the node
	 */
	public Object rawValue(final ValueElement val) {
		// Returns the text stored by the parser, typed as Object; null for a missing element or
		// one without text.
		if (val != null) {
			return val.getText();
		}
		return null;
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Long</code>.
	 * 
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Long getLong(final String path) {
		// Same truncating conversion as getAmount and getLongEntry, which use toLong2; only the
		// logged message differs.
		return toLong(valueFromRoot(path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a long.
	 * 
	 * @param group
	 *            Container of data
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Long getLong(final Group group, final String path) {
		return toLong(valueIn(group, path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Long</code>.<br>
	 * Returns its negated value in case it is not zero.
	 * 
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Long getNegatedLong(final String path) {
		Long retVal = toLong(valueFromRoot(path));
		// The comparison with 0.0 promotes the long to double, and zero is returned unchanged.
		// Example: "12.7" becomes 12, then -12; "-4" becomes 4. A value saturated at
		// Long.MIN_VALUE stays Long.MIN_VALUE because its negation overflows.
		if ((retVal != null) && (retVal.longValue() != 0.0)) {
			retVal = -retVal;
		}
		return retVal;
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Long</code>.<br>
	 * Returns its negated value in case it is not zero.
	 * 
	 * @param group
	 *            Container of data
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Long getNegatedLong(final Group group, final String path) {
		Long retVal = toLong(valueIn(group, path));
		// Same rule as the root-based overload, with the path resolved relative to group.
		if ((retVal != null) && (retVal.longValue() != 0.0)) {
			retVal = -retVal;
		}
		return retVal;
	}

	/**
	 * Accesses the source data value for given path and converts it to an
	 * <code>Long</code>.
	 * 
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Long getAmount(final String path) {
		// Identical in result to getLong and getLongEntry: text parsed as a double and truncated
		// toward zero.
		return toLong2(valueFromRoot(path));
	}

	/**
	 * Accesses the source data value for given path and converts it to an
	 * <code>Long</code>.
	 * 
	 * @param group
	 *            Container of data
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Long getAmount(final Group group, final String path) {
		return toLong2(valueIn(group, path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Integer</code>.
	 * 
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Integer getInteger(final String path) {
		// Truncates fractions, e.g. "7.9" gives 7; see toInteger for the range limits.
		return toInteger(valueFromRoot(path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Integer</code>.
	 * 
	 * @param group
	 *            Container of data
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Integer getInteger(final Group group, final String path) {
		return toInteger(valueIn(group, path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Double</code>.
	 * 
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Double getDouble(final String path) {
		// getDouble and getDoubleValue give identical results for the same arguments.
		return toDouble(valueFromRoot(path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Double</code>.
	 * 
	 * @param group
	 *            Container of data
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Double getDouble(final Group group, final String path) {
		return toDouble(valueIn(group, path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Double</code>.
	 * 
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Double getDoubleValue(final String path) {
		return toDouble(valueFromRoot(path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Double</code>.
	 * 
	 * @param group
	 *            Container of data
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Double getDoubleValue(final Group group, final String path) {
		return toDouble(valueIn(group, path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Long</code>.
	 * 
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Long getLongEntry(final String path) {
		// Same conversion as getAmount.
		return toLong2(valueFromRoot(path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Long</code>.
	 * 
	 * @param group
	 *            Container of data
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case text could not be parsed or path is
	 *         not valid
	 */
	public final Long getLongEntry(final Group group, final String path) {
		return toLong2(valueIn(group, path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Boolean</code>.
	 * 
	 * @param path
	 *            Path to value
	 * @return TRUE in case value is <code>TRUE</code>, <code>FALSE</code> in
	 *         other case and null if value cannot be accessed
	 */
	public final Boolean getBoolean(final String path) {
		// Passes defaultValue false, so a missing element or one without text gives null.
		return getBoolean(path, false);
	}

	/**
	 * Accesses the source data value for given path and converts it to the
	 * inverted <code>Boolean</code>.
	 * 
	 * @param path
	 *            Path to value
	 * @return TRUE in case value is <code>FALSE</code>, <code>FALSE</code> in
	 *         other case and null if value cannot be accessed
	 */
	public final Boolean getInverseBoolean(final String path) {
		// Default false keeps null for a missing value. Boolean.valueOf yields false for anything
		// other than "true" in any letter case, so texts such as "yes" or "1" invert to TRUE.
		Boolean value = getBoolean(path, false);
		if (value != null) {
			value = Boolean.FALSE.equals(value);
		}
		return value;
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Boolean</code>.
	 * 
	 * @param path
	 *            Path to value
	 * @param defaultValue
	 *            Whether <code>FALSE</code> is to be returned instead of null
	 * @return <code>TRUE</code> in case value is <code>TRUE</code>,
	 *         <code>FALSE</code> in other case and <code>FALSE</code> or null
	 *         (depending on <code>defaultValue</code>) if value cannot be
	 *         accessed
	 */
	public final Boolean getBoolean(final String path, final boolean defaultValue) {
		return toBoolean(valueFromRoot(path), defaultValue);
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Boolean</code>.
	 * 
	 * @param group
	 *            Container of data
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case path is not valid
	 */
	public final Boolean getBoolean(final Group group, final String path) {
		// Never substitutes FALSE: a missing value yields null.
		return toBoolean(valueIn(group, path), false);
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Boolean</code>.
	 * 
	 * @param group
	 *            Container of data
	 * @param path
	 *            Path to value
	 * @param defaultValue
	 *            Whether <code>FALSE</code> is to be returned instead of null
	 * @return Converted value, null in case path is not valid and no default
	 *         is requested
	 */
	public final Boolean getBoolean(final Group group, final String path, final boolean defaultValue) {
		// With defaultValue true a missing element gives FALSE, never TRUE.
		return toBoolean(valueIn(group, path), defaultValue);
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * XMLGregorianCalendar object.
	 * 
	 * @param path
	 *            String with date
	 * @return Value as XMLGregorianCalendar, null in case path does not address
	 *         a group or node
	 */
	public final XMLGregorianCalendar getCalendar(final Group group, final String path) {
		// Only a group-based overload exists; toDate parses the text and toCalendar converts the
		// result.
		return toCalendar(valueIn(group, path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Date</code>.
	 * 
	 * @param path
	 *            String with date
	 * @return Value as Date, null in case path does not address a group or node
	 */
	public final Date getDate(final String path) {
		// Text must begin with year, month and day separated by hyphens; see toDate for the
		// parsing rules.
		return toDate(valueFromRoot(path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>Date</code>.
	 * 
	 * @param group
	 *            Container of date
	 * @param path
	 *            String with date
	 * @return Value as Date, null in case path does not address a group or node
	 */
	public final Date getDate(final Group group, final String path) {
		return toDate(valueIn(group, path));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>String</code>.
	 * 
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case path is not valid
	 */
	public final String getString(final String path) {
		// Returns the stored text unchanged, or null.
		return toText((valueFromRoot(path)));
	}

	/**
	 * Accesses the source data value for given path and converts it to a
	 * <code>String</code>.
	 * 
	 * @param group
	 *            Container of data
	 * @param path
	 *            Path to value
	 * @return Converted value, null in case path is not valid
	 */
	public final String getString(final Group group, final String path) {
		return toText(valueIn(group, path));
	}

	/**
	 * Returns {@link ValueElement} object for given path at the root
	 * 
	 * @param path
	 *            Path to value
	 * @return Represented value element, null in case path is not valid
	 */
	public final ValueElement getValueElement(final String path) {
		// The root is passed as group, which is the only case where absolute paths are accepted.
		return getValueElement(this.root, path);
	}

	/**
	 * Returns {@link ValueElement} object for given path in given group
	 * 
	 * @param group
	 *            Container of value element
	 * @param path
	 *            Path to value
	 * @return Represented value element, null in case path is not valid
	 */
	public final ValueElement getValueElement(final Group group, final String path) {
		ValueElement ret = null;

		// An absolute path is refused, with an error logged, unless group is this accessor's own
		// root. Example: getValueElement(root, "/a/b") is looked up, while the same path on a
		// child group returns null.
		if ((this.root != group) && Element2.isAbsolutePath(path)) {
			log.error("Unexpected.", new Exception("Unable to use here an absolute path: " + path));
		} else {
			// A null group or null path returns null without logging.
			if ((group != null) && (path != null)) {
				checkPath(group, path);
				// On a Node2, findElement strips the group's own path prefix and walks relative
				// paths token by token; not found gives null without any log here.
				Element2 elem = group.findElement(path);
				if (elem != null) {
					// Parent nodes, ArrayEntity holders and empty elements fail this test and
					// produce the error below.
					if (elem.isValue()) {
						ret = (ValueElement) elem;
					} else {
						log.error("Domain path is NOT a value: " + path);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Retrieves lists of all children with given path of the root.<br>
	 * Children are of type {@link Group}, but they do not need to be
	 * indexed.<br>
	 * Method {@link Group#isIndexed()} is to be used to check that.
	 * 
	 * @param path
	 *            Path related to root.
	 * @return List of {@link Group} children, empty in case not found.
	 */
	public final List<Group> getChildren(final String path) {
		return getChildren(this.root, path);
	}

	/**
	 * Retrieves lists of all children with given path. Children are of type
	 * {@link Group}, but they do not need to be indexed.<br>
	 * Method {@link Group#isIndexed()} is to be used to check that.
	 * 
	 * @param group
	 *            Group to start search.
	 * @param path
	 *            Path to start search
	 * @return List of {@link Group} children, empty in case not found.
	 */
	public final List<Group> getChildren(final Group group, final String path) {
		// group must not be null: checkPath tolerates it, but findGroups is called on it directly.
		checkPath(group, path);
		// An ArrayEntity yields all its items in index order, empty gap placeholders included. Any
		// other Node2 found yields a one-element list, even a value node.
		List<Group> groups = group.findGroups(path);
		// Null means the path did not resolve; the empty list lets callers iterate without a null
		// check.
		if (groups == null) {
			groups = new ArrayList<Group>();
		}
		return groups;
	}

	/**
	 * Retrieve {@link Group} object for given path related to root
	 * 
	 * @param path
	 *            Path of object
	 * @return Represented object, null in case not found
	 */
	public final Group getGroup(final String path) {
		// Root-based, so absolute paths work here too.
		return getGroup(this.root, path);
	}

	/**
	 * Retrieve {@link Group} object for given path starting from given container
	 * object
	 * 
	 * @param container
	 *            Container
	 * @param path
	 *            Path related to container
	 * @return Represented object, null in case not found
	 */
	public final Group getGroup(final Group container, final String path) {
		Group ret = null;

		checkPath(container, path);
		// Anything implementing Group is returned, value nodes included. An ArrayEntity is not a
		// Group, so a path to repeated indexed elements yields null, and getChildren must be used
		// for those.
		Element2 elem = container.findElement(path);
		if (elem instanceof Group) {
			ret = (Group) elem;
		}
		return ret;
	}

	/**
	 * Retrieve Element2 for given path containing in given indexed element
	 * 
	 * @param container
	 *            Indexed element object
	 * @param path
	 *            Path related to container
	 * @return Represented object, null in case not found
	 */
	public final Element2 getElement(final IndexedElement container, final String path) {
		// Unlike the other lookups, this makes no checkPath call and returns the element whatever
		// its type, ArrayEntity included.
		Element2 elem;

		elem = container.findElement(path);

		return elem;
	}

	/**
	 * Retrieve value elements located by parent and child path. Returned value
	 * is null in various cases:
	 * <ul>
	 * <li>Path is incomplete
	 * <li>Path corresponds to a forking node
	 * </ul>
	 * 
	 * @param parent
	 *            Group to start search.
	 * @param childPath
	 *            Path to start search.
	 * @return Symbolic value, null in case not found.
	 */
	protected final ValueElement getValueAt(final String parent, final String childPath) {
		// A null owner makes getValueIn resolve parent from the root.
		return getValueIn(null, parent, childPath);
	}

	/**
	 * Retrieve value elements located by parent and child path. Returned value
	 * is null in various cases:
	 * <ul>
	 * <li>Path is incomplete
	 * <li>Path corresponds to a forking node
	 * </ul>
	 * 
	 * @param owner
	 *            Object to be used as root.
	 * @param parent
	 *            Group to start search.
	 * @param childPath
	 *            Path to start search.
	 * @return Symbolic value, null in case not found.
	 */
	protected final ValueElement getValueIn(final Group owner, final String parent, final String childPath) {
		ValueElement ret = null;

		// Parent "a" and childPath "b" are checked as "a/b" from the root, or as "/x/a/b" inside
		// an owner whose path is "/x".
		checkPath(owner, parent + Element2.SEPARATOR + childPath);

		List<Group> groups;

		// getChildren runs checkPath on parent alone once more.
		if (owner != null) {
			groups = getChildren(owner, parent);
		} else {
			groups = getChildren(parent);
		}
		if (groups != null) {
			// List contains just one element
			if (groups.size() == 1) {
				// Two or more groups, e.g. an array with items at idx 0 and 1, or none at all give
				// null. Only a unique parent group is searched, and childPath must lead to a value
				// node within it.
				Element2 elem = groups.get(0).findElement(childPath);
				if ((elem != null) && elem.isValue()) {
					ret = (ValueElement) elem;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns numeric value of given element
	 * 
	 * @param val
	 *            Value element
	 * @return Numeric value or null in case of failure to parse
	 */
	public final Long toLong(final ValueElement val) {
		Long ret = null;

		if (val != null) {
			String text = val.getText();
			if (text != null) {
				try {
					// Text is parsed as a double and truncated toward zero: "12.9" gives 12,
					// "-3.7" gives -3, "1e3" gives 1000. Values beyond the long range saturate at
					// Long.MAX_VALUE or Long.MIN_VALUE, and "NaN" gives 0, following the
					// double-to-long conversion.
					Double dbVal = Double.valueOf(text);
					ret = dbVal.longValue();
				} catch (final NumberFormatException e) {
					// Unparsable text leaves ret null. The warning carries a stack trace but
					// neither the text nor the path.
					log.warn("Unexpected.", new Exception("getAmount: Value cannot be parsed to Long."));
				}
			}
		}
		return ret;
	}

	/**
	 * Returns numeric value of given element
	 * 
	 * @param val
	 *            Value element
	 * @return Numeric value or null in case of failure to parse
	 */
	public final Integer toInteger(final ValueElement val) {
		Integer ret = null;

		if (val != null) {
			String text = val.getText();
			if (text != null) {
				try {
					Double dbVal = Double.valueOf(text);
					// Truncates like toLong, and "3e10" saturates at Integer.MAX_VALUE. This
					// converter catches any exception, not only NumberFormatException.
					ret = dbVal.intValue();
				} catch (final Exception e) {
					log.warn("Unexpected.",
							new Exception("getInteger: Value cannot be parsed to Integer."));
				}
			}
		}
		return ret;
	}

	/**
	 * Returns numeric value of given element
	 * 
	 * @param val
	 *            Value element
	 * @return Numeric value or null in case of failure to parse
	 */
	public final Long toLong2(final ValueElement val) {
		Long ret = null;

		if (val != null) {
			String text = val.getText();
			if (text != null) {
				try {
					Double dbVal = Double.valueOf(text);
					// Same conversion and result as toLong; only the logged message differs.
					ret = dbVal.longValue();
				} catch (final NumberFormatException e) {
					log.warn("Unexpected.", new Exception("getLong: Value cannot be parsed to Long."));
				}
			}
		}
		return ret;
	}

	/**
	 * Returns numeric value of given element
	 * 
	 * @param val
	 *            Value element
	 * @return Numeric value or null in case of failure to parse
	 */
	public final Double toDouble(final ValueElement val) {
		Double ret = null;

		if (val != null) {
			String text = val.getText();
			if (text != null) {
				try {
					// Accepts every form Double.valueOf does, including exponents, "NaN" and
					// "Infinity".
					ret = Double.valueOf(text);
				} catch (final NumberFormatException e) {
					log.warn("Unexpected.", new Exception("getDouble: Value cannot be parsed to Double."));
				}
			}
		}
		return ret;
	}

	/**
	 * Returns boolean value of given element
	 * 
	 * @param val
	 *            Value element
	 * @param defaultValue
	 *            Whether <code>FALSE</code> is to be returned instead of null
	 *            in case there is no text
	 * @return <code>TRUE</code> or <code>FALSE</code> in case text is
	 *         available, <code>FALSE</code> or null (depending on
	 *         <code>defaultValue</code>) in other case.
	 */
	public final Boolean toBoolean(final ValueElement val, final boolean defaultValue) {
		Boolean ret = null;

		if (val != null) {
			String text = val.getText();
			if (text != null) {
				try {
					// Boolean.valueOf returns TRUE only for "true" in any letter case and FALSE
					// for every other text.
					ret = Boolean.valueOf(text);
				} catch (final NumberFormatException e) {
					log.warn("Unexpected.", new Exception("getBoolean: Value cannot be parsed to Boolean."));
				}
			}
		}
		// ret is still null only when the element is missing or has no text; defaultValue then
		// chooses FALSE instead of null.
		if (ret == null) {
			if (defaultValue) {
				ret = Boolean.FALSE;
			}
		}
		return ret;
	}

	/**
	 * Returns text value of given element
	 * 
	 * @param val
	 *            Value object
	 * @return Represented text, null in case it is not available
	 */
	public final String toText(final ValueElement val) {
		String ret = null;

		if (val != null) {
			String txt = val.getText();
			if (txt != null) {
				ret = txt;
			}
		}
		return ret;
	}

	/**
	 * Returns date value of given element
	 * 
	 * @param val
	 *            Value object
	 * @return Represented date, null in case date cannot be created
	 */
	public final Date toDate(final ValueElement val) {
		Date ret = null;

		if (val != null) {
			String text = val.getText();
			if (text != null) {
				// A new formatter is built per call, so none is shared between threads. Parsing is
				// lenient and uses the default time zone. The result is local midnight,
				// out-of-range fields roll over (a month of 13 moves into the next year), and any
				// text after the day is ignored.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

				try {
					ret = sdf.parse(text);
				} catch (ParseException e) {
					log.warn("Unexpected.", new Exception("getDate: Value cannot be parsed to Date."));
				}
			}
		}

		return ret;
	}

	/**
	 * Returns date as XMLGregorianCalendar object for given date element
	 * 
	 * @param val
	 *            Symbolic representation of date
	 * @return XMLGregorianCalendar object, null in case date cannot be created
	 */
	public final XMLGregorianCalendar toCalendar(final ValueElement val) {
		XMLGregorianCalendar ret = null;

		if (val != null) {
			Date date = toDate(val);
			if (date != null) {
				// The calendar uses the default time zone and locale, so the XMLGregorianCalendar
				// carries local midnight and that zone's offset.
				GregorianCalendar cal = new GregorianCalendar();
				cal.setTime(date);
				try {
					// A new DatatypeFactory is obtained on every call. A configuration failure
					// only logs and returns null.
					ret = DatatypeFactory.newInstance().newXMLGregorianCalendar(cal);
				} catch (DatatypeConfigurationException e) {
					log.warn("Could not initialize XML date", e);
				}
			}
		}
		return ret;
	}

	/**
	 * Returns whether given amount differs from zero
	 * 
	 * @param amount
	 *            potentially null amount
	 * 
	 * @return true if amount != null and amount != 0, false otherwise
	 */
	public final boolean isNonZero(final Long amount) {
		// Null counts as zero.
		if (amount != null) {
			return (amount) != 0;
		}
		return false;
	}

	/**
	 * Returns whether any of given strings contains text
	 * 
	 * @param strs
	 *            list of strings to be tested
	 * 
	 * @return true if one of the list elements is not blank
	 */
	public final boolean anyNotBlank(String... strs) {
		// An empty argument list returns false; the first non-blank string ends the scan.
		for (String s : strs) {
			if (TextUtils.isNotBlank(s)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates the consistency tester from given input.
	 * 
	 * @param istream
	 *            Input stream to be used
	 */
	public void load(final InputStream istream) {
		// The field is assigned only when parsing succeeds, so a failure keeps the previous
		// tester, or null, and path checks go on with it.
		try {
			this.tester = new ConsistencyTester(istream);
		} catch (Exception e) {
			log.warn("Unexpected", new Exception("Unable to create ConsistencyTester", e));
		}
	}
	
	/**
	 * Converts given value to a Long.
	 * 
	 * @param value
	 *            numeric value to be converted
	 * @return Value of given number, null in case given number was null.
	 */
	public final Long toLongValue(Number value) {
		// Fractions are truncated by longValue, e.g. a Double 2.9 gives 2.
		if (value != null) {
			return Long.valueOf(value.longValue());
		}
		return null;
	}
}
