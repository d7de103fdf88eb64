/*
 * Loads domain models from XML fragments through a registry and checks how they are merged,
 * validated and constrained. One test queries the merged test.main model. Others expect a
 * DomainModelRegistryException for a type conflict, for an extension not marked with extends, and
 * for a schema error when validation is on. Fragments written to a temporary directory test
 * constraint sets declared in a base and in its extension, and a model whose import is not
 * registered. The second argument of getDomainModel turns schema validation on or off, as the
 * odd.xml case shows.
 */
package com.beltavia.core.domain.registry.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.core.domain.DomainTestModels;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.core.domain.constraints.IDecimalConstraints;
import com.beltavia.core.domain.registry.DomainModelRegistryException;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Load, merge and validate a domain model from XML fragments and query it.
 */
class DomainModelRegistryTest
{
    @Test
    void loadsMergesAndQueriesAModel() throws Exception
    {
        IDomainModel model = DomainTestModels.registry().getDomainModel("test.main", true);

        assertEquals("test.main", model.getId());
        // one root structure holding the base's and the extension's entities
        assertEquals(1, model.getChildren().size());
        // Relative paths are resolved from the model root, so root/amount names the same entity as
        // /root/amount.
        assertTrue(model.findEntity("root/amount").isValueEntity());
        assertTrue(model.findEntity("root/doubled").isValueEntity());
        assertTrue(model.findEntity("root/items").isArrayEntity());
        assertTrue(model.findEntity("/root/items/value").isValueEntity());
        // An unknown path yields null, not an exception.
        assertNull(model.findEntity("root/missing"));
        assertEquals(Arrays.asList("male", "female"), model.getStaticEnumeration("gender").getValues());
    }

    @Test
    void rejectsAMergeConflictAndAnUnmarkedExtension()
    {
        DomainModelRegistry registry = DomainTestModels.registry();

        // test.conflict declares the decimal root/amount of test.base again as a string
        Exception e = assertThrows(DomainModelRegistryException.class, () -> registry.getDomainModel("test.conflict", true));
        // The reason for the failure sits in the cause of the registry exception.
        assertTrue(e.getCause().getMessage().contains("amount --> Error: incompatibel with"), e.getCause().getMessage());

        // test.unmarked extends root without extends="true"
        e = assertThrows(DomainModelRegistryException.class, () -> registry.getDomainModel("test.unmarked", true));
        assertTrue(e.getCause().getMessage().contains("StructureEntity=<root> must be marked as extension"), e.getCause().getMessage());
    }

    @Test
    void validatesAgainstTheSchemaOnlyWhenAsked(@TempDir Path dir) throws Exception
    {
        Path fragment = dir.resolve("odd.xml");
        // money is not an element the schema allows, so only validation can reject this fragment.
        Files.write(fragment, ("<domain xmlns=\"http://www.ringler.ch/xmlns/domain/1\" id=\"test.odd\" version=\"1\">"
            + "<structure id=\"root\"><decimal id=\"a\"/><money id=\"b\"/></structure></domain>").getBytes(StandardCharsets.UTF_8));
        DomainModelRegistry registry = DomainTestModels.registry();
        registry.registerModel("test.odd", fragment.toUri().toURL());

        Exception e = assertThrows(DomainModelRegistryException.class, () -> registry.getDomainModel("test.odd", true));
        // The schema error is three causes deep, and its message names the offending element with
        // its namespace.
        assertTrue(e.getCause().getCause().getCause().getMessage().contains("'{\"http://www.ringler.ch/xmlns/domain/1\":money}'"));
        // without validation the unknown element is skipped
        IDomainModel model = registry.getDomainModel("test.odd", false);
        assertTrue(model.findEntity("root/a").isValueEntity());
        assertNull(model.findEntity("root/b"));
    }

    @Test
    void appliesConstraintSetsOfAModelAndOfItsExtensionAndLoadsAModelWhoseImportIsMissing(@TempDir Path dir) throws Exception
    {
        DomainModelRegistry registry = DomainTestModels.registry();
        String ns = "<domain xmlns=\"http://www.ringler.ch/xmlns/domain/1\" version=\"1\" id=";
        // a model without imports whose constraints block has decimal declarations only, as the schema allows
        registry.registerModel("test.cbase", write(dir, "cbase.xml", ns + "\"test.cbase\"><constraints><constraints-decimal>"
            + "<declaration id=\"pct\"><maxDigits>5</maxDigits></declaration>"
            + "<declaration id=\"wage\"><maxValue>500000</maxValue></declaration></constraints-decimal></constraints>"
            + "<structure id=\"root\"><decimal id=\"rate\"/><decimal id=\"salary\" constraint-set=\"wage\"/></structure></domain>"));
        // its extension declares date and string sets the base lacks and a decimal set for its own new entity
        registry.registerModel("test.decl", write(dir, "decl.xml", ns + "\"test.decl\"><import src=\"test.cbase\"/><constraints>"
            + "<constraints-decimal><declaration id=\"small\"><maxValue>100</maxValue></declaration></constraints-decimal>"
            + "<constraints-date><declaration id=\"since\"><fixedYear>2020</fixedYear></declaration></constraints-date>"
            + "<constraints-string><declaration id=\"short\"><maxChars>3</maxChars></declaration></constraints-string></constraints>"
            + "<structure id=\"root\" extends=\"true\"><decimal id=\"rate\" extends=\"true\" constraint-set=\"pct\"/>"
            + "<decimal id=\"fee\" constraint-set=\"small\"/><string id=\"code\" constraint-set=\"short\"/></structure></domain>"));

        DocumentModel base = new DocumentModel(registry, "test.cbase", true);
        base.initializeDataModel();
        // A user update of 600000 is cut to wage's maximum of 500000.
        base.getValueEntity(base.createModelId("/root/salary")).updateValue(new BigDecimal("600000"), Propagation.USER);
        assertEquals(new BigDecimal("500000"), base.getValueEntity(base.createModelId("/root/salary")).getValue());

        IDomainModel decl = registry.getDomainModel("test.decl", true);
        // rate gets its 5 digits from pct, which is declared in the base but attached by the
        // extension.
        assertEquals(5, ((IDecimalConstraints) decl.findEntity("root/rate").getConstraints()).getMaximumDigits());
        DocumentModel doc = new DocumentModel(registry, "test.decl", true);
        doc.initializeDataModel();
        doc.getValueEntity(doc.createModelId("/root/fee")).updateValue(new BigDecimal("250"), Propagation.USER);
        // fee is capped by small, so 250 becomes 100.
        assertEquals(new BigDecimal("100"), doc.getValueEntity(doc.createModelId("/root/fee")).getValue());
        doc.getValueEntity(doc.createModelId("/root/code")).updateValue("abcdef", Propagation.USER);
        // code allows at most 3 characters, so abcdef is cut to abc.
        assertEquals("abc", doc.getValueEntity(doc.createModelId("/root/code")).getValue());

        // the only import is not registered: the model keeps its own structure
        registry.registerModel("test.orphan", write(dir, "orphan.xml", ns + "\"test.orphan\"><import src=\"test.none\"/>"
            + "<structure id=\"root\"><decimal id=\"a\"/></structure></domain>"));
        IDomainModel orphan = registry.getDomainModel("test.orphan", true);
        // The missing import contributes nothing, and loading still succeeds with the model's own
        // structure.
        assertEquals(1, orphan.getChildren().size());
        assertTrue(orphan.findEntity("root/a").isValueEntity());
    }

    private static java.net.URL write(Path dir, String name, String xml) throws Exception
    {
        // Files.write returns the path it wrote, which is turned into the URL that registerModel
        // expects.
        return Files.write(dir.resolve(name), xml.getBytes(StandardCharsets.UTF_8)).toUri().toURL();
    }
}
