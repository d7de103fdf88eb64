package com.beltavia.core.domain.registry.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.core.domain.DomainTestModels;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.constraints.IDecimalConstraints;
import com.beltavia.core.domain.registry.DomainModelRegistryException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * B1: load, merge and validate a domain model from XML fragments and query it.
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
        assertTrue(model.findEntity("root/amount").isValueEntity());
        assertTrue(model.findEntity("root/doubled").isValueEntity());
        assertTrue(model.findEntity("root/items").isArrayEntity());
        assertTrue(model.findEntity("/root/items/value").isValueEntity());
        assertNull(model.findEntity("root/missing"));
        assertEquals(Arrays.asList("male", "female"), model.getStaticEnumeration("gender").getValues());
    }

    @Test
    void rejectsAMergeConflictAndAnUnmarkedExtension()
    {
        DomainModelRegistry registry = DomainTestModels.registry();

        // test.conflict declares the decimal root/amount of test.base again as a string
        Exception e = assertThrows(DomainModelRegistryException.class, () -> registry.getDomainModel("test.conflict", true));
        assertTrue(e.getCause().getMessage().contains("amount --> Error: incompatibel with"), e.getCause().getMessage());

        // test.unmarked extends root without extends="true"
        e = assertThrows(DomainModelRegistryException.class, () -> registry.getDomainModel("test.unmarked", true));
        assertTrue(e.getCause().getMessage().contains("StructureEntity=<root> must be marked as extension"), e.getCause().getMessage());
    }

    @Test
    void validatesAgainstTheSchemaOnlyWhenAsked(@TempDir Path dir) throws Exception
    {
        Path fragment = dir.resolve("odd.xml");
        Files.write(fragment, ("<domain xmlns=\"http://www.ringler.ch/xmlns/domain/1\" id=\"test.odd\" version=\"1\">"
            + "<structure id=\"root\"><decimal id=\"a\"/><money id=\"b\"/></structure></domain>").getBytes(StandardCharsets.UTF_8));
        DomainModelRegistry registry = DomainTestModels.registry();
        registry.registerModel("test.odd", fragment.toUri().toURL());

        Exception e = assertThrows(DomainModelRegistryException.class, () -> registry.getDomainModel("test.odd", true));
        assertTrue(e.getCause().getCause().getCause().getMessage().contains("'{\"http://www.ringler.ch/xmlns/domain/1\":money}'"));
        // without validation the unknown element is skipped
        IDomainModel model = registry.getDomainModel("test.odd", false);
        assertTrue(model.findEntity("root/a").isValueEntity());
        assertNull(model.findEntity("root/b"));
    }

    @Test
    void loadsAPartialConstraintsBlockAndAModelWhoseImportIsMissing(@TempDir Path dir) throws Exception
    {
        DomainModelRegistry registry = DomainTestModels.registry();
        String ns = "<domain xmlns=\"http://www.ringler.ch/xmlns/domain/1\" version=\"1\" id=";
        // an imported constraints block with decimal declarations only, as the schema allows
        registry.registerModel("test.cbase", write(dir, "cbase.xml", ns + "\"test.cbase\"><constraints><constraints-decimal>"
            + "<declaration id=\"pct\"><maxDigits>5</maxDigits></declaration></constraints-decimal></constraints>"
            + "<structure id=\"root\"><decimal id=\"rate\"/></structure></domain>"));
        registry.registerModel("test.decl", write(dir, "decl.xml", ns + "\"test.decl\"><import src=\"test.cbase\"/>"
            + "<structure id=\"root\" extends=\"true\"><decimal id=\"rate\" extends=\"true\" constraint-set=\"pct\"/>"
            + "</structure></domain>"));
        IDomainModel decl = registry.getDomainModel("test.decl", true);
        assertEquals(5, ((IDecimalConstraints) decl.findEntity("root/rate").getConstraints()).getMaximumDigits());

        // the only import is not registered: the model keeps its own structure
        registry.registerModel("test.orphan", write(dir, "orphan.xml", ns + "\"test.orphan\"><import src=\"test.none\"/>"
            + "<structure id=\"root\"><decimal id=\"a\"/></structure></domain>"));
        IDomainModel orphan = registry.getDomainModel("test.orphan", true);
        assertEquals(1, orphan.getChildren().size());
        assertTrue(orphan.findEntity("root/a").isValueEntity());
    }

    private static java.net.URL write(Path dir, String name, String xml) throws Exception
    {
        return Files.write(dir.resolve(name), xml.getBytes(StandardCharsets.UTF_8)).toUri().toURL();
    }
}
