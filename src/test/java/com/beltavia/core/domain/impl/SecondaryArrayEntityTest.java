/*
 * Checks that an element can be inserted into a secondary array of the model test.secondary, both
 * when that array lies over a plain array ("picked") and when it lies over another secondary array
 * ("repicked"). Each insert at index 0 must raise the array's size to 1.
 */
package com.beltavia.core.domain.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.domain.DomainTestModels;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.impl.DocumentModel;

import org.junit.jupiter.api.Test;

/**
 * Secondary arrays of test.secondary: "picked" over the array "items", "repicked" over "picked".
 */
class SecondaryArrayEntityTest
{
    @Test
    void insertsIntoASecondaryArrayOverASecondaryArray() throws Exception
    {
        DocumentModel doc = new DocumentModel(DomainTestModels.registry(), "test.secondary", false);
        // The data model is initialized before any entity is looked up by its model id.
        doc.initializeDataModel();
        IModelArrayEntity picked = doc.getArrayEntity(doc.createModelId("/root/picked"));
        picked.insertNewElementBefore(0);
        assertEquals(1, picked.getSize());
        // "repicked" is filled after "picked" already holds its element, so the insert into the
        // nested secondary array runs over a non-empty base.
        IModelArrayEntity repicked = doc.getArrayEntity(doc.createModelId("/root/repicked"));
        repicked.insertNewElementBefore(0);
        assertEquals(1, repicked.getSize());
    }
}
