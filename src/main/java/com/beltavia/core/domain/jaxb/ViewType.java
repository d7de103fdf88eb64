/*
 * Extends ArrayEntity with the JAXB binding of "viewType": an optional strategy element followed
 * by a list of "source" elements, in the order given by propOrder.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ArrayEntity;
import com.beltavia.core.domain.impl.ViewOutputStrategy;
import com.beltavia.core.domain.impl.ViewSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "viewType", propOrder = {
        "strategy",
        "sources"
})
public class ViewType
        extends ArrayEntity
        implements Serializable {

    private static final long serialVersionUID = 1L;
    
    // The field is bound as a token-typed element with a declared default of "removeUnused", but
    // getStrategy returns the field as is, so callers see null when nothing set it.
    @XmlElement(defaultValue = "removeUnused")
    @XmlSchemaType(name = "token")
    protected ViewOutputStrategy strategy;
    
    // Each "source" element maps to one ViewSource, kept in document order.
    @XmlElement(name = "source", type = ViewSource.class)
    protected List<ViewSource> sources;

    public ViewOutputStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(ViewOutputStrategy value) {
        this.strategy = value;
    }

    // Lazily creates the list, so it never returns null; sources are added through the returned
    // live list.
    public List<ViewSource> getSources() {
        if (sources == null) {
            sources = new ArrayList<>();
        }
        return this.sources;
    }

}
