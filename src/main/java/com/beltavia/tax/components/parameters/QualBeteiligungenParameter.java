/*
 * Wraps a collection of qualified participations as a generic parameter with a caller-given id and
 * the QualBeteiligungen type tag. The constructors take an existing collection, a list that is
 * copied into a new QualifizierteBeteiligungenImpl, or varargs added one at a time. cloneParameter
 * deep-copies the elements through QualifizierteBeteiligungenImpl.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.QualBeteiligungen;

import java.util.List;

public class QualBeteiligungenParameter extends AbstractGenericParameter<QualBeteiligungen>
{
    private final QualBeteiligungen m_list;

    public QualBeteiligungenParameter(Gp id, QualBeteiligungen list)
    {
        super(id, Gpt.QualBeteiligungen);
        // Keeps the given collection by reference, so later changes to it show through getValue.
        m_list = list;

    }

    public QualBeteiligungenParameter(Gp id, List<IQualBeteiligung> list)
    {
        super(id, Gpt.QualBeteiligungen);
        // ArrayList's copy constructor copies the element references into a new list; a null list
        // throws NullPointerException.
        m_list = new QualifizierteBeteiligungenImpl(list);
    }

    public QualBeteiligungenParameter(Gp id, IQualBeteiligung... beteiligungen)
    {
        super(id, Gpt.QualBeteiligungen);
        m_list = new QualifizierteBeteiligungenImpl();

        // A null or empty varargs array leaves the list empty instead of failing.
        if (beteiligungen != null && beteiligungen.length > 0)
        {
            for (IQualBeteiligung param : beteiligungen)
            {
                m_list.add(param);
            }
        }
    }

    @Override
    public QualBeteiligungen getValue()
    {
        return m_list;
    }

    @Override
    public QualBeteiligungenParameter cloneParameter()
    {
        // The cast needs the stored collection to be a QualifizierteBeteiligungenImpl, and
        // cloneObject clones each element, so the copy shares no participation objects.
        return new QualBeteiligungenParameter(getId(), ((QualifizierteBeteiligungenImpl) getValue()).cloneObject());
    }

}
