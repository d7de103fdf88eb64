/*
 * A concrete list of qualified participations: an ArrayList that also meets the QualBeteiligungen
 * and IClonable contracts. Its constructors match ArrayList's empty, copying and capacity forms.
 * cloneObject builds an independent list by cloning each element in order.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.IClonable;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.QualBeteiligungen;

import java.util.ArrayList;
import java.util.List;

public class QualifizierteBeteiligungenImpl extends ArrayList<IQualBeteiligung> implements QualBeteiligungen,
        IClonable<QualifizierteBeteiligungenImpl>
{
    private static final long serialVersionUID = 3172814575790709674L;

    public QualifizierteBeteiligungenImpl()
    {
        super();
    }

    public QualifizierteBeteiligungenImpl(List<IQualBeteiligung> list)
    {
        super(list);
    }

    public QualifizierteBeteiligungenImpl(QualBeteiligungen list)
    {
        super(list);
    }

    /**
     * size is the initial capacity, not the element count, so the list starts empty.
     */
    public QualifizierteBeteiligungenImpl(int size)
    {
        super(size);
    }

    @Override
    public QualifizierteBeteiligungenImpl cloneObject()
    {

        // Each element is copied through its own cloneObject, keeping the order; a null element
        // throws here.
        QualifizierteBeteiligungenImpl retval = new QualifizierteBeteiligungenImpl();
        for (IQualBeteiligung iqb : this)
        {
            retval.add(iqb.cloneObject());
        }
        return retval;
    }

}
