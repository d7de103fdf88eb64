/*
 * Exercises a document built on test.main from the shared test registry: value updates and the
 * recalculation of dependants, the triple processor, cloning, reading written XML with its
 * upgrade-level check and a cut-off file, decimal and enumeration constraints, and array moves.
 * Each test starts from a freshly initialised document. Constraint checks use USER propagation and
 * inspect the events collected in the default context, which takeEvents drains between steps so
 * each inspection sees only the latest update's events.
 */
package com.beltavia.core.domain.api.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.core.datamodel.impl.XmlDataModelReader;
import com.beltavia.core.datamodel.impl.XmlDataModelWriter;
import com.beltavia.core.domain.DomainTestModels;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.UpgradeLevelTooHighException;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.IModelValueEntity;
import com.beltavia.core.domain.api.IUpdateEvent;
import com.beltavia.core.domain.constraints.IStringConstraints;
import com.beltavia.core.domain.constraints.impl.DecimalValueConstrainedEvent;
import com.beltavia.core.domain.constraints.impl.StringValueConstrainedEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A data document on test.main: values, recalculation, processor, reading, constraints,
 * enumeration.
 */
class DocumentModelTest
{
    private DocumentModel doc;

    @BeforeEach
    void createDocument() throws Exception
    {
        doc = new DocumentModel(DomainTestModels.registry(), "test.main", true);
        // The data model is initialised before any test reads or writes values through the entity
        // helpers.
        doc.initializeDataModel();
    }

    private IModelValueEntity value(String path)
    {
        return doc.getValueEntity(doc.createModelId(path));
    }

    private List<IUpdateEvent> takeEvents()
    {
        List<IUpdateEvent> events = doc.getDefaultContext().getUpdateList().getEvents();
        // The events are copied into a separate list before clear, so the returned events do not
        // depend on whether getEvents gives a view that clear empties.
        List<IUpdateEvent> copy = Arrays.asList(events.toArray(new IUpdateEvent[0]));
        doc.getDefaultContext().getUpdateList().clear();
        return copy;
    }

    @Test
    void setsValuesAndRecalculatesDependants()
    {
        // 21.3 is stored as 21, so doubled and tripled below are computed from 21, not from 21.3.
        value("/root/amount").updateValue(new BigDecimal("21.3"));
        // decimals round to whole units unless the model says otherwise
        assertEquals(new BigDecimal("21"), value("/root/amount").getValue());
        assertEquals(new BigDecimal("42"), value("/root/doubled").getValue());
        // the processor "triple" writes three times amount into tripled
        assertEquals(new BigDecimal("63"), value("/root/tripled").getValue());
        // Doubled is not plain twice the amount: for 3 the model yields 0, while tripled follows
        // the processor to 9.
        value("/root/amount").updateValue(new BigDecimal("3"));
        assertEquals(new BigDecimal("0"), value("/root/doubled").getValue());
        assertEquals(new BigDecimal("9"), value("/root/tripled").getValue());

        value("/root/name").updateValue("abc");
        assertEquals("900150983cd24fb0d6963f7d28e17f72", value("/root/hash").getValue());

        IModelArrayEntity items = doc.getArrayEntity(doc.createModelId("/root/items"));
        // Elements get the values 5, 15 and 25; bigItems sums 15 and 25 but leaves 5 out, giving
        // 40.
        for (int i = 0; i < 3; i++)
        {
            items.insertNewElementBefore(i);
            items.getElementValueEntity(i, "value").updateValue(new BigDecimal(10 * i + 5));
        }
        assertEquals(3, items.getSize());
        assertEquals(new BigDecimal("40"), value("/root/bigItems").getValue());
        // Removing index 2 drops 25, leaving 15.
        items.removeElement(2);
        assertEquals(new BigDecimal("15"), value("/root/bigItems").getValue());

        // a clone carries the data over
        DocumentModel copy = doc.clone();
        // 3 is the last amount set above.
        assertEquals(new BigDecimal("3"), copy.getValueEntity(copy.createModelId("/root/amount")).getValue());
    }

    @Test
    void readsDataAndChecksItsUpgradeLevel() throws Exception
    {
        value("/root/name").updateValue("abc");
        // A second document on the same domain model receives the data written from the first.
        DocumentModel read = new DocumentModel(doc.getDomainModel(), null);
        read.readDataModel(new XmlDataModelReader(new ByteArrayInputStream(write(0))), null);
        assertEquals("abc", read.getValueEntity(read.createModelId("/root/name")).getValue());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", read.getValueEntity(read.createModelId("/root/hash")).getValue());

        // data of a newer upgrade level than the model's (0) is refused
        byte[] newer = write(1);
        assertThrows(UpgradeLevelTooHighException.class,
            () -> read.readDataModel(new XmlDataModelReader(new ByteArrayInputStream(newer)), null));
    }

    @Test
    void aFileCutOffWhileBeingReadIsReportedToTheCaller() throws Exception
    {
        value("/root/name").updateValue("abc");
        byte[] whole = write(0);
        // Half of the written bytes, so the XML ends mid-document.
        byte[] cut = Arrays.copyOf(whole, whole.length / 2);
        DocumentModel read = new DocumentModel(doc.getDomainModel(), null);
        assertThrows(UncheckedIOException.class,
            () -> read.readDataModel(new XmlDataModelReader(new ByteArrayInputStream(cut)), null));
        // The raw read path reports the cut the same way.
        assertThrows(UncheckedIOException.class,
            () -> read.readDataModelRaw(new XmlDataModelReader(new ByteArrayInputStream(cut))));
    }

    private byte[] write(long upgradeLevel) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlDataModelWriter writer = new XmlDataModelWriter(out, "test.main", upgradeLevel);
        doc.getDataModel().writeTo(writer);
        // The writer is closed before the bytes are taken, so the written XML is complete.
        writer.close();
        return out.toByteArray();
    }

    @Test
    void clampsAndRejectsValuesByConstraints()
    {
        IModelValueEntity amount = value("/root/amount");
        // 1500 is above the range, so it is clamped to 1000, and a Range event is the first one
        // collected.
        amount.updateValue(new BigDecimal("1500"), Propagation.USER);
        assertEquals(new BigDecimal("1000"), amount.getValue());
        DecimalValueConstrainedEvent clamped = (DecimalValueConstrainedEvent) takeEvents().get(0);
        assertEquals(DecimalValueConstrainedEvent.DecimalConstraint.Range, clamped.getConstraint());

        // share has an exclusive maximum of 100: 100 is rejected and the old value stays
        IModelValueEntity share = value("/root/share");
        // 99.994 rounds to 99.99 at two decimals.
        share.updateValue(new BigDecimal("99.994"), Propagation.USER);
        assertEquals(new BigDecimal("99.99"), share.getValue());
        // Drains the rounding update's events so that get(0) below sees the rejection event.
        takeEvents();
        share.updateValue(new BigDecimal("100"), Propagation.USER);
        assertEquals(new BigDecimal("99.99"), share.getValue());
        assertEquals(DecimalValueConstrainedEvent.DecimalConstraint.Maximum,
            ((DecimalValueConstrainedEvent) takeEvents().get(0)).getConstraint());
    }

    @Test
    void offersAndEnforcesTheEnumeration()
    {
        IModelValueEntity gender = value("/root/gender");
        // state queries work on a fresh entity, before any value was read
        assertTrue(gender.isEnabled() && gender.isActive());
        IStringConstraints constraints = (IStringConstraints) gender.getConstraints();
        // The enumeration is offered in the order male, female.
        assertEquals(Arrays.asList("male", "female"), constraints.getEnumerationValues(gender.getContext()));

        gender.updateValue("female", Propagation.USER);
        assertEquals("female", gender.getValue());
        // Clears the events of the accepted update.
        takeEvents();
        // other is not in the enumeration, so it is rejected and female stays.
        gender.updateValue("other", Propagation.USER);
        assertEquals("female", gender.getValue());
        assertEquals(StringValueConstrainedEvent.StringConstraint.Enumeration,
            ((StringValueConstrainedEvent) takeEvents().get(0)).getConstraint());
    }

    @Test
    void movingTheLastElementPastTheEndKeepsEveryElement()
    {
        IModelArrayEntity items = doc.getArrayEntity(doc.createModelId("/root/items"));
        for (int i = 0; i < 3; i++)
        {
            items.insertNewElementBefore(i);
            items.getElementValueEntity(i, "value").updateValue(new BigDecimal(10 * i + 5));
        }
        // Moving index 2 to 3 reports false and leaves the size at 3 and the value 25 at index 2.
        assertFalse(items.moveElement(2, 3));
        assertEquals(3, items.getSize());
        assertEquals(new BigDecimal("25"), items.getElementValueEntity(2, "value").getValue());
    }
}
