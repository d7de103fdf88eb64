/*
 * Builds a test.main document, fills a few root values and a three-element items array, then
 * parses expression strings against the root entity and evaluates them in root's scope.
 * createDocument sets the shared parser, root and context before every test, and the eval helper
 * needs all three. The tests check arithmetic, logic, string and date functions, array paths and
 * filters, comparisons of numbers that differ only in scale, and the messages of parse errors. The
 * malformed-expression test calls the parser directly, because parsing itself must fail there,
 * before any evaluation.
 */
package com.beltavia.core.domain.expression.parser.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.core.domain.DomainTestModels;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.parser.IExpressionParser;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Expressions parsed by the model's parser (ExpressionParserFactory) and evaluated on a
 * document of test.main.
 */
class ExpressionParserTest
{
    private IExpressionParser parser;
    private IParentEntity root;
    private IDataContext context;

    @BeforeEach
    void createDocument() throws Exception
    {
        DocumentModel doc = new DocumentModel(DomainTestModels.registry(), "test.main", false);
        // Values are set only after the data model has been initialised.
        doc.initializeDataModel();
        doc.getValueEntity(doc.createModelId("/root/amount")).updateValue(new BigDecimal("21"));
        doc.getValueEntity(doc.createModelId("/root/name")).updateValue("abc");
        // share rounds to 0.01, so its zero is stored as 0.00
        doc.getValueEntity(doc.createModelId("/root/share")).updateValue(BigDecimal.ZERO);
        doc.getValueEntity(doc.createModelId("/root/birth")).updateValue(new SimpleDateFormat("dd.MM.yyyy").parse("15.03.1980"));
        IModelArrayEntity items = doc.getArrayEntity(doc.createModelId("/root/items"));
        for (int i = 0; i < 3; i++)
        {
            // Inserting before index i, which equals the current size, appends, so the elements
            // end up at indexes 0, 1 and 2.
            items.insertNewElementBefore(i);
            // 10 * i + 5 gives 5, 15 and 25, the values that the path, filter and indexOf
            // assertions below rely on.
            items.getElementValueEntity(i, "value").updateValue(new BigDecimal(10 * i + 5));
        }
        parser = doc.getDomainModel().getDomainContext().getParser();
        // The parser resolves relative names such as amount or items against this parent entity.
        root = (IParentEntity) doc.getDomainModel().findEntity("root");
        // expressions of root's children are evaluated in root's scope
        context = doc.createContext(doc.createModelId("/root/amount").getScopeId());
    }

    private Object eval(String expression) throws Exception
    {
        // Every call parses afresh and evaluates in the one shared context, so all expressions see
        // the values set in createDocument.
        return parser.parse(null, root, expression).eval(context);
    }

    @Test
    void evaluatesOperatorsFunctionsAndPaths() throws Exception
    {
        assertEquals(new BigDecimal("3"), eval("1 + 2"));
        // Unary minus applies before the addition: -21 + 1 = -20.
        assertEquals(new BigDecimal("-20"), eval("-amount + 1"));
        assertEquals(new BigDecimal("40"), eval("(amount - 1) * 2"));
        // div is decimal division and keeps the fraction: 21 / 4 = 5.25, not 5.
        assertEquals(new BigDecimal("5.25"), eval("amount div 4"));
        // 21 = 5 * 4 + 1, so the remainder is 1.
        assertEquals(new BigDecimal("1"), eval("amount % 4"));
        // amount >= 21 and !(amount == 20) are both true, so the || false does not change the
        // result.
        assertEquals(Boolean.TRUE, eval("amount >= 21 and !(amount == 20) || false"));
        assertEquals("big", eval("if(amount gt 10, \"big\", \"small\")"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", eval("md5(name)"));
        // The single-blank argument adds nothing to the joined result, and the number 1 is
        // appended as text.
        assertEquals("ab1", eval("concat(\"a\", \" \", \"b\", 1)"));
        // str(7) gives "7", which padLeft fills on the left with "0" to width 3.
        assertEquals("007", eval("padLeft(str(7), 3, \"0\")"));
        // upperCase gives "ABC", and left keeps the first two characters.
        assertEquals("AB", eval("left(upperCase(name), 2)"));
        // The second argument is a date literal written without quotes, and yearDiff counts the
        // whole years from birth up to it.
        assertEquals(new BigDecimal("40"), eval("yearDiff(birth, 31.12.2020)"));
        // Indexes start at zero, so items[1] is the second element, holding 15.
        assertEquals(new BigDecimal("15"), eval("items[1]/value"));
        // The filter keeps the elements with 15 and 25, and total adds them up to 40.
        assertEquals(new BigDecimal("40"), eval("total(items{value > 10}/value)"));
        assertEquals(new BigDecimal("3"), eval("countNonEmptyElements(items)"));
        assertEquals(new BigDecimal("21"), eval("/root/amount"));
    }

    @Test
    void isEmptyOrZeroTakesAZeroOfAnyScale() throws Exception
    {
        assertEquals(Boolean.TRUE, eval("isEmptyOrZero(share)"));
    }

    @Test
    void indexOfFindsANumberOfAnyScale() throws Exception
    {
        // items/value holds 5, 15, 25; 15.00 == 15 is true
        assertEquals(new BigDecimal("1"), eval("indexOf(15.00, items/value)"));
    }

    @Test
    void switchMatchesANumberOfAnyScale() throws Exception
    {
        // share is stored as 0.00
        assertEquals("zero", eval("switch(share, 1, \"one\", 0, \"zero\")"));
    }

    @Test
    void rejectsMalformedExpressions()
    {
        // Each string breaks a different rule: a dangling operator, a single =, an unclosed
        // parenthesis, an unclosed string, an unknown function, min with one argument, and an
        // unknown name.
        for (String bad : new String[] { "1 +", "amount = 1", "(amount", "\"open", "foo(1)", "min(1)", "missing * 2" })
        {
            ParseException e = assertThrows(ParseException.class, () -> parser.parse(null, root, bad), bad);
            // The message must quote the whole expression string, so the parse error can be traced
            // back to its source.
            assertTrue(e.getMessage().contains("expression-string: \"" + bad + "\""), e.getMessage());
        }
    }
}
