package com.beltavia.module.domain.ch.impl;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.apache.commons.lang.WordUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Processor splitting a string data into string lines. These lines are inserted into a array data
 * (with a string child).
 */
public class ProcRemarksSplitter extends AbstractProcessor {

  @SuppressWarnings("unused")
  private static final Logger     LOGGER = LoggerFactory.getLogger(ProcRemarksSplitter.class);

  /** the name of this processor */
  public static final String NAME = "procRemarksSplitter";

  /**
   * The parameter IDs used by this processor.
   *
   */
  public static enum ParamId implements IParameterId {
    /** input: String. the String data */
    srcRemark("srcRemark", Nature.INPUT, false, false),

    /**
     * output: array receiving one element per line. The engine handles this parameter itself. The
     * modifications done to this parameter propagate automatically to the model.
     */
    dstArray("dstArray", Nature.OUTPUT_DIRECT, true, false),

    /** output: String */
    dstArrayRemark("dstArray.text", Nature.OUTPUT_DIRECT, true, false),

    /**
     * output: one occurrence per line; each receives the wrapped line with the same index.
     */
    dstRemarkLine("dstRemarkLine", Nature.OUTPUT_DIRECT, true, true),

    /** output: word wrapped copy of srcRemark */
    dstMultiline("dstMultiline", Nature.OUTPUT_DIRECT, true, false);

    private final String m_value;

    private final Nature m_nature;

    private final boolean m_optional;

    private final boolean m_multiple;

    private ParamId(final String value,
        final Nature pNature,
        final boolean optional,
        final boolean multiple) {
      m_value = value;
      m_nature = pNature;
      m_optional = optional;
      m_multiple = multiple;
    }

    /**
     * Lookup the enumeration value for the passed string value.
     *
     * @param v the argument name
     * @return the enumeration value
     * @throws IllegalArgumentException if the argument name is unknown
     */
    public static ParamId forString(final String v) {
      for (final ParamId c : values()) {
        if (c.m_value.equals(v))
          return c;
      }
      throw new IllegalArgumentException("Unknown argument name: " + v);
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
      return m_multiple;
    }
  }

  @Override
  protected IParameterId getParameterId(final String key) throws IllegalArgumentException {
    return ParamId.forString(key);
  }

  @Override
  protected IParameterId[] getParameterIds() {
    return ParamId.values();
  }

  @Override
  protected void doProcessChange(final ISourceContext sourceContext, final IDataContext context,
      final IDependencyEvent event) {
    // Without a source context no output is touched.
    if (sourceContext == null)
      return;


    // A null remark is treated as "", which still splits into one empty line, so the array gets
    // one empty element.
    final String srcRemark = getString(context, ParamId.srcRemark);

    // wrap and split the string
    final String wrappedRemark = wrapWords(srcRemark != null ? srcRemark : "");
    // WordUtils.wrap inserts the system line separator, so both CRLF and LF are split. Trailing
    // empty lines are dropped by split.
    final String lines[] = wrappedRemark.split("\\r?\\n");
    final int countSourceLines = lines.length;
    // manage the number of array elements
    final IArrayParameter dstArray = getArrayParam(ParamId.dstArray);
    // The array is rebuilt on every run. Removing from the last index down keeps the remaining
    // indices valid, then one element is inserted per line.
    if (dstArray != null) {
      // remove existing elements (from end to begin)
      for (int index = dstArray.getSize(context) - 1; index >= 0; index--)
        dstArray.removeElement(context, index, Propagation.USER);

      // add one entry for each string. data propagates automatically to model
      for (int index = 0; index < countSourceLines; index++) {
        dstArray.insertNewElement(context, index, Propagation.USER);

        // The text must be written through the element's own context, so the element has to exist
        // first.
        final IDataContext elementContext = dstArray.deriveElementContext(context, index);

        // set the line text of the new element
        dstArray.updateValue(elementContext, ParamId.dstArrayRemark, lines[index],
            Propagation.USER);
      }
    }
    final int countDstLines = getOccurrenceCount(ParamId.dstRemarkLine);
    for (int index = 0; index < countDstLines; index++) {
      // Surplus occurrences get null so a shorter remark clears lines from earlier runs. Lines
      // beyond the last occurrence are not written here.
      if (index < countSourceLines) {
        getValueParamOccurrence(ParamId.dstRemarkLine, index).updateValue(context, lines[index], Propagation.USER);
      } else {
        getValueParamOccurrence(ParamId.dstRemarkLine, index).updateValue(context, null, Propagation.USER);
      }
    }
    IValueParameter dstMultiline = getValueParam(ParamId.dstMultiline);
    if (dstMultiline != null) {
      dstMultiline.updateValue(context, wrappedRemark, Propagation.USER);
    }
  }

  /**
   * Wraps at 130 columns. Words longer than that are not broken.
   */
  private String wrapWords(String source) {
    return WordUtils.wrap(source, 130);
  }

}
