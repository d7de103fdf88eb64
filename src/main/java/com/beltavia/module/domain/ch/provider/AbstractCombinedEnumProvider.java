package com.beltavia.module.domain.ch.provider;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.enumeration.IEnumerationEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An enum provider that combines the entries from different static domain enums into one view.
 */
public abstract class AbstractCombinedEnumProvider extends AbstractEnumProvider {
    /**
     * Each provider class keeps its own logger instance.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractCombinedEnumProvider.class);
    
    /**
     * Stays empty until setDomainContext has run, so getValues returns an empty list before that.
     */
    protected List<IEnumerationEntry> enumerationEntries = new ArrayList<>();
    
    @Override
    public void setDomainContext(IDomainContext context) {
        super.setDomainContext(context);
        Stream<IEnumerationEntry> stream = 
            getStaticDomainEnumerationIds().stream()
                  .map(id -> {
                      IEnumeration enumeration = context.getDomainModel().getStaticEnumeration(id);
                      // An id with no static enumeration adds no entries instead of failing the
                      // whole combination.
                      return (enumeration == null) ? Collections.<IEnumerationEntry>emptyList() : enumeration.getEntries();
                  })
                  .flatMap(Collection::stream)
                  .filter(entry -> getEnumValueFilter().test(entry.getValue()));

        // With no comparator, values keep the order of the ids and then of each enumeration's
        // entries. Sorting is stable, so equal values also keep that order.
        if (getEnumValueComparator() != null) {
            stream = stream.sorted(Comparator.comparing(IEnumerationEntry::getValue, getEnumValueComparator()));
        }

        List<IEnumerationEntry> entries = 
            stream.collect(Collectors.toList());
        
        // Clearing first makes a repeated setDomainContext replace the entries rather than append.
        // A value present in two enumerations is still listed twice.
        enumerationEntries.clear();
        enumerationEntries.addAll(entries);
    }
    
    @Override
    public List<?> getValues(IDataContext context) {
        return enumerationEntries.stream()
            .map(entry -> entry.getValue())
            .collect(Collectors.toList());
    }

    // Override this method to provide the list of static domain enumeration ids 
    // that the enum values should be taken from.
    protected Collection<String> getStaticDomainEnumerationIds() {
        return Collections.emptyList();
    }

    // Filter for the enum values of the combined enumeration. Only values matching
    // this filter will be used.
    protected Predicate<Object> getEnumValueFilter() {
        return (value -> true);
    }
    
    protected Comparator<Object> getEnumValueComparator() {
        return null;
    }
}
