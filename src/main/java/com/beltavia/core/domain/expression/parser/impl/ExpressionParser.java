/*
 * Parses expression strings into trees of operator, constant, function and scope-path nodes by
 * recursive descent, with one method per grammar rule in the class comment. A Scanner turns the
 * text into tokens. The parser keeps the current token, its value and its position in fields, and
 * peeks one token further through the scanner, so each rule decides by the current token and, for
 * identifiers, by the one after it. Value references are resolved against the entity tree while
 * parsing: each path step carries the entity it reaches, and unknown children or a reference back
 * to the target raise a ParseException. Function names are looked up in a static built-in table
 * first, then in an external factory.
 */
package com.beltavia.core.domain.expression.parser.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IFunction;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.expression.impl.ConstantExpression;
import com.beltavia.core.domain.expression.impl.FuncAbs;
import com.beltavia.core.domain.expression.impl.FuncAccumulatingTotal;
import com.beltavia.core.domain.expression.impl.FuncAddDay;
import com.beltavia.core.domain.expression.impl.FuncAddMonth;
import com.beltavia.core.domain.expression.impl.FuncAddYear;
import com.beltavia.core.domain.expression.impl.FuncAllEmpty;
import com.beltavia.core.domain.expression.impl.FuncAmax;
import com.beltavia.core.domain.expression.impl.FuncAmin;
import com.beltavia.core.domain.expression.impl.FuncCarryOver;
import com.beltavia.core.domain.expression.impl.FuncCeil;
import com.beltavia.core.domain.expression.impl.FuncConcat;
import com.beltavia.core.domain.expression.impl.FuncCountNonEmptyElements;
import com.beltavia.core.domain.expression.impl.FuncDate;
import com.beltavia.core.domain.expression.impl.FuncDateFormat;
import com.beltavia.core.domain.expression.impl.FuncDayOf;
import com.beltavia.core.domain.expression.impl.FuncDays;
import com.beltavia.core.domain.expression.impl.FuncDecimalFormat;
import com.beltavia.core.domain.expression.impl.FuncDefaultVal;
import com.beltavia.core.domain.expression.impl.FuncEntityName;
import com.beltavia.core.domain.expression.impl.FuncExtract;
import com.beltavia.core.domain.expression.impl.FuncFloor;
import com.beltavia.core.domain.expression.impl.FuncFormat;
import com.beltavia.core.domain.expression.impl.FuncIf;
import com.beltavia.core.domain.expression.impl.FuncImplode;
import com.beltavia.core.domain.expression.impl.FuncIndex;
import com.beltavia.core.domain.expression.impl.FuncIndexOf;
import com.beltavia.core.domain.expression.impl.FuncInt;
import com.beltavia.core.domain.expression.impl.FuncIsActive;
import com.beltavia.core.domain.expression.impl.FuncIsCalculated;
import com.beltavia.core.domain.expression.impl.FuncIsEmpty;
import com.beltavia.core.domain.expression.impl.FuncIsEmptyOrZero;
import com.beltavia.core.domain.expression.impl.FuncIsImporting;
import com.beltavia.core.domain.expression.impl.FuncIsNegative;
import com.beltavia.core.domain.expression.impl.FuncIsNullOrWhiteSpace;
import com.beltavia.core.domain.expression.impl.FuncIsOverridden;
import com.beltavia.core.domain.expression.impl.FuncIsUpgrading;
import com.beltavia.core.domain.expression.impl.FuncLeft;
import com.beltavia.core.domain.expression.impl.FuncLogInfo;
import com.beltavia.core.domain.expression.impl.FuncLowerCase;
import com.beltavia.core.domain.expression.impl.FuncMD5;
import com.beltavia.core.domain.expression.impl.FuncMax;
import com.beltavia.core.domain.expression.impl.FuncMin;
import com.beltavia.core.domain.expression.impl.FuncMonthOf;
import com.beltavia.core.domain.expression.impl.FuncMonths;
import com.beltavia.core.domain.expression.impl.FuncNegative;
import com.beltavia.core.domain.expression.impl.FuncNum;
import com.beltavia.core.domain.expression.impl.FuncPadLeft;
import com.beltavia.core.domain.expression.impl.FuncPercent;
import com.beltavia.core.domain.expression.impl.FuncPercentOf;
import com.beltavia.core.domain.expression.impl.FuncPositive;
import com.beltavia.core.domain.expression.impl.FuncPow;
import com.beltavia.core.domain.expression.impl.FuncReplaceAll;
import com.beltavia.core.domain.expression.impl.FuncRound;
import com.beltavia.core.domain.expression.impl.FuncSignum;
import com.beltavia.core.domain.expression.impl.FuncSize;
import com.beltavia.core.domain.expression.impl.FuncStartsWith;
import com.beltavia.core.domain.expression.impl.FuncStr;
import com.beltavia.core.domain.expression.impl.FuncSubstring;
import com.beltavia.core.domain.expression.impl.FuncSwitch;
import com.beltavia.core.domain.expression.impl.FuncTest;
import com.beltavia.core.domain.expression.impl.FuncTotal;
import com.beltavia.core.domain.expression.impl.FuncTrunc;
import com.beltavia.core.domain.expression.impl.FuncUpperCase;
import com.beltavia.core.domain.expression.impl.FuncUuid;
import com.beltavia.core.domain.expression.impl.FuncWorkdays;
import com.beltavia.core.domain.expression.impl.FuncYearDiff;
import com.beltavia.core.domain.expression.impl.FuncYearOf;
import com.beltavia.core.domain.expression.impl.FuncZeroToNull;
import com.beltavia.core.domain.expression.impl.FunctionFactory;
import com.beltavia.core.domain.expression.impl.IScopeOperation;
import com.beltavia.core.domain.expression.impl.OpAdd;
import com.beltavia.core.domain.expression.impl.OpArithmeticNegation;
import com.beltavia.core.domain.expression.impl.OpBooleanAnd;
import com.beltavia.core.domain.expression.impl.OpBooleanNegation;
import com.beltavia.core.domain.expression.impl.OpBooleanOr;
import com.beltavia.core.domain.expression.impl.OpDivide;
import com.beltavia.core.domain.expression.impl.OpEntityReference;
import com.beltavia.core.domain.expression.impl.OpEquals;
import com.beltavia.core.domain.expression.impl.OpGreaterOrEqual;
import com.beltavia.core.domain.expression.impl.OpGreaterThan;
import com.beltavia.core.domain.expression.impl.OpLessOrEqual;
import com.beltavia.core.domain.expression.impl.OpLessThan;
import com.beltavia.core.domain.expression.impl.OpMultiply;
import com.beltavia.core.domain.expression.impl.OpNotEquals;
import com.beltavia.core.domain.expression.impl.OpParenthesis;
import com.beltavia.core.domain.expression.impl.OpRemainder;
import com.beltavia.core.domain.expression.impl.OpSubtract;
import com.beltavia.core.domain.expression.impl.ScopeOpFilteredChild;
import com.beltavia.core.domain.expression.impl.ScopeOpIndexedChild;
import com.beltavia.core.domain.expression.impl.ScopeOpLocal;
import com.beltavia.core.domain.expression.impl.ScopeOpParent;
import com.beltavia.core.domain.expression.impl.ScopeOpRoot;
import com.beltavia.core.domain.expression.parser.IExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * &lt;expression&gt;        :== &lt;boolean-expression&gt; { OR &lt;boolean-expression&gt; }
 * &lt;boolean-expression&gt; :== &lt;boolean-factor&gt; { AND &lt;boolean-factor&gt; }
 * &lt;boolean-factor&gt;     :== &lt;boolean-term&gt; [ &lt;equality-operator&gt; &lt;boolean-term&gt; ]
 * &lt;boolean-term&gt;       :== &lt;simple-expression&gt; [ &lt;relational-operator&gt; &lt;simple-expression&gt; ]
 * &lt;simple-expression&gt;  :== [ APLUS | AMINUS ] &lt;term&gt; { &lt;addition-operator&gt; &lt;term&gt; }
 * &lt;term&gt;               :== &lt;factor&gt; { &lt;multiplication-operator&gt; &lt;factor&gt; }
 * &lt;factor&gt;             :== &lt;functionDesignator&gt; | &lt;constant&gt; | &lt;value-reference&gt; | ( LPAREN &lt;expression&gt; RPAREN ) | (NOT &lt;factor&gt;)
 * 
 * &lt;equality-operator&gt;         :== EQUALS | NOT_EQUAL
 * &lt;relational-operator&gt;       :== LT | LT_EQUAL | GT | GT_EQUAL
 * &lt;addition-operator&gt;         :== PLUS | MINUS
 * &lt;multiplication-operator&gt;   :== MULT | DIV | MODULO
 * 
 * &lt;path-root-or-empty&gt; :== PATH | LOCAL_OP
 * &lt;path-elements&gt;      :== PARENT_OP | ( IDENTIFIER [ &lt;filtered-child-operation&gt; | &lt;indexed-child-operation&gt; ] )
 * 
 * &lt;functionDesignator&gt;         :== identifier LPAREN { &lt;actual-parameter-list&gt; } RPAREN
 * 
 * &lt;value-reference&gt;          :== &lt;valuePath&gt; IDENTIFIER [ DOT IDENTIFIER ]
 * &lt;valuePath&gt;               :== [ &lt;path-root-or-empty&gt; ] { &lt;path-elements&gt; PATH }
 * &lt;filtered-child-operation&gt; :== LBRACE &lt;expression&gt; RBRACE
 * &lt;indexed-child-operation&gt;  :== LBRACKET &lt;simple-expression&gt; RBRACKET
 * &lt;constant&gt;                     :== NUMBER | STRING | DATE | BOOLEAN | NULL
 * </pre>
 * 
 */
public class ExpressionParser implements IExpressionParser {

    /**
     * Used only to warn when a function node cannot be created or cannot be given its domain
     * context.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ExpressionParser.class);

    /** Referenz auf Scanner. */
    private Scanner m_scanner;

    /** Referenz auf einen aktuellen Token. */
    private Token m_curToken;

    /** Referenz auf einen aktuellen Value eines Token. */
    private Object m_curTokenVal;

    /** Aktuelle Position des Scanners. */
    private int m_curScannerPos;

    /** Target. */
    private IExpressionParserTarget m_curTarget;

    /** Built in functions im Scriptparser. */
    private static Map<String, Class<? extends IFunction>> s_builtInFunctions = new HashMap<>();

    /** Externe Function factory. */
    private final IFunctionFactory m_externalFunctionFactory;

    /** Domain context. */
    private final IDomainContext m_domainContext;

    /**
     * Ohne external function und domain context.
     */
    public ExpressionParser() {
        // Uses a new FunctionFactory as the external source and no domain context, so every
        // function created by this parser receives a null context.
        this(new FunctionFactory(), null);
    }

    /**
     * Default, mit function factory und domain context.
     * 
     * @param externalFunctionFactory
     *            Externe function factory.
     * @param domainContext
     *            Domain context (kann null sein).
     */
    public ExpressionParser(final IFunctionFactory externalFunctionFactory, final IDomainContext domainContext) {
        // Fills the shared static name-to-class table on every construction, so later
        // constructions put the same classes under the same keys again. Keys are case-sensitive
        // and are matched against the identifier before the opening parenthesis. Names here take
        // precedence over the external factory, which is asked only for names absent from this
        // table. The name index is not in the table because functionDesignator builds that node
        // separately.
        s_builtInFunctions.put("total", FuncTotal.class);
        s_builtInFunctions.put("accumulatingTotal", FuncAccumulatingTotal.class);
        s_builtInFunctions.put("allEmpty", FuncAllEmpty.class);
        s_builtInFunctions.put("size", FuncSize.class);
        s_builtInFunctions.put("concat", FuncConcat.class);
        s_builtInFunctions.put("implode", FuncImplode.class);
        s_builtInFunctions.put("if", FuncIf.class);
        s_builtInFunctions.put("switch", FuncSwitch.class);
        s_builtInFunctions.put("replaceAll", FuncReplaceAll.class);
        s_builtInFunctions.put("num", FuncNum.class);
        s_builtInFunctions.put("str", FuncStr.class);
        s_builtInFunctions.put("min", FuncMin.class);
        s_builtInFunctions.put("amin", FuncAmin.class);
        s_builtInFunctions.put("max", FuncMax.class);
        s_builtInFunctions.put("amax", FuncAmax.class);
        s_builtInFunctions.put("percent", FuncPercent.class);
        s_builtInFunctions.put("percentOf", FuncPercentOf.class);
        s_builtInFunctions.put("yearOf", FuncYearOf.class);
        s_builtInFunctions.put("monthOf", FuncMonthOf.class);
        s_builtInFunctions.put("dayOf", FuncDayOf.class);
        s_builtInFunctions.put("date", FuncDate.class);
        s_builtInFunctions.put("addDay", FuncAddDay.class);
        s_builtInFunctions.put("addMonth", FuncAddMonth.class);
        s_builtInFunctions.put("addYear", FuncAddYear.class);
        s_builtInFunctions.put("yearDiff", FuncYearDiff.class);
        s_builtInFunctions.put("isActive", FuncIsActive.class);
        s_builtInFunctions.put("isOverridden", FuncIsOverridden.class);
        s_builtInFunctions.put("isCalculated", FuncIsCalculated.class);
        s_builtInFunctions.put("isEmpty", FuncIsEmpty.class);
        s_builtInFunctions.put("isEmptyOrZero", FuncIsEmptyOrZero.class);
        s_builtInFunctions.put("isNullOrWhiteSpace", FuncIsNullOrWhiteSpace.class);
        s_builtInFunctions.put("positive", FuncPositive.class);
        s_builtInFunctions.put("negative", FuncNegative.class);
        s_builtInFunctions.put("isNegative", FuncIsNegative.class);
        s_builtInFunctions.put("round", FuncRound.class);
        s_builtInFunctions.put("ceil", FuncCeil.class);
        s_builtInFunctions.put("floor", FuncFloor.class);
        s_builtInFunctions.put("trunc", FuncTrunc.class);
        s_builtInFunctions.put("uuid", FuncUuid.class);
        s_builtInFunctions.put("carryOver", FuncCarryOver.class);
        s_builtInFunctions.put("abs", FuncAbs.class);
        s_builtInFunctions.put("indexOf", FuncIndexOf.class);
        s_builtInFunctions.put("signum", FuncSignum.class);
        s_builtInFunctions.put("defaultVal", FuncDefaultVal.class);
        s_builtInFunctions.put("extract", FuncExtract.class);
        s_builtInFunctions.put("pow", FuncPow.class);
        s_builtInFunctions.put("logInfo", FuncLogInfo.class);
        s_builtInFunctions.put("format", FuncFormat.class);
        s_builtInFunctions.put("padLeft", FuncPadLeft.class);
        s_builtInFunctions.put("int", FuncInt.class);
        s_builtInFunctions.put("zeroToNull", FuncZeroToNull.class);
        s_builtInFunctions.put("decimalFormat", FuncDecimalFormat.class);
        s_builtInFunctions.put("dateFormat", FuncDateFormat.class);
        s_builtInFunctions.put("days", FuncDays.class);
        s_builtInFunctions.put("workdays", FuncWorkdays.class);
        s_builtInFunctions.put("md5", FuncMD5.class);
        s_builtInFunctions.put("upperCase", FuncUpperCase.class);
        s_builtInFunctions.put("lowerCase", FuncLowerCase.class);
        s_builtInFunctions.put("isImporting", FuncIsImporting.class);
        s_builtInFunctions.put("isUpgrading", FuncIsUpgrading.class);
        s_builtInFunctions.put("left", FuncLeft.class);
        s_builtInFunctions.put("months", FuncMonths.class);
        s_builtInFunctions.put("entityName", FuncEntityName.class);
        s_builtInFunctions.put("test", FuncTest.class);
        s_builtInFunctions.put("substring", FuncSubstring.class);
        s_builtInFunctions.put("startsWith", FuncStartsWith.class);
        s_builtInFunctions.put("countNonEmptyElements", FuncCountNonEmptyElements.class);
        // The factory is called for every function name missing from the built-in table, so such
        // names can only be parsed when a factory is present.
        m_externalFunctionFactory = externalFunctionFactory;
        // May be null; it is passed unchanged to each function node together with that function's
        // origin entity.
        m_domainContext = domainContext;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.beltavia.core.domain.expression.parser.IExpressionParser#parse(com.beltavia.core.domain.expression.parser.IExpressionParserTarget,
     * com.beltavia.core.domain.expression.IParentEntity, java.lang.String)
     */
    @Override
    public IExpression parse(final IExpressionParserTarget target, final IParentEntity origin, final String expression)
            throws ParseException, UninitializedEntityException {
        // Must run before any rule method, because every rule reads m_curToken and the scanner
        // that are set here.
        initParser(target, expression);

        // rekursiver parse
        try {
            // The whole string must form one expression. After the top rule returns, only end of
            // input may remain. For a = b = c, booleanFactor consumes a = b and returns, so
            // match(EOF) meets the second = and throws.
            IExpression expr = expression(target, origin);
            match(Token.EOF);

            return expr;
        } finally {
            // Runs on success and on exception, so a failed parse leaves no scanner, token or
            // target behind for the next call.
            cleanupParser();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.beltavia.core.domain.expression.parser.IExpressionParser#parseEntityReference(com.beltavia.core.domain.expression.parser.IExpressionParserTarget,
     * com.beltavia.core.domain.expression.IParentEntity, java.lang.String)
     */
    @Override
    public IEntityReference parseEntityReference(final IExpressionParserTarget target, final IParentEntity origin,
            final String expression) throws UninitializedEntityException, ParseException {
        // Accepts only a path-plus-identifier reference. An operator, constant or function call
        // fails, either because valueReference rejects the starting token or because EOF is not
        // next.
        initParser(target, expression);
        try {
            IEntityReference entityReference = valueReference(target, origin);
            match(Token.EOF);
            return entityReference;
        } finally {
            cleanupParser();
        }
    }

    /**
     * Resets all per-parse state; position -1 marks that no token is current.
     */
    private void cleanupParser() {
        m_scanner = null;
        m_curToken = null;
        m_curTokenVal = null;
        m_curScannerPos = -1;
        m_curTarget = null;
    }

    /**
     * Stores the target for local-scope paths and error messages, then creates a scanner over the
     * text.
     */
    private void initParser(final IExpressionParserTarget target, final String expression) throws ParseException {
        // init variablen
        m_curTarget = target;
        m_scanner = new Scanner(expression);

        // init. von token
        nextToken();
        // Two advances are needed. After them, m_curToken holds the first token to parse, while
        // the scanner's own current token is the one after it, which aheadTokenEquals reads as
        // one-token lookahead.
        nextToken();
    }

    /**
     * Shifts the scanner's current token, value and position into the parser fields, then advances
     * the scanner. The scanner therefore stays one token ahead of m_curToken, and the stored
     * position belongs to the token being parsed, which is the position error reports.
     */
    private void nextToken() throws ParseException {
        m_curToken = m_scanner.getCurToken();
        m_curTokenVal = m_scanner.getCurTokenVal();
        m_curScannerPos = m_scanner.getCurPos();
        m_scanner.nextToken();
    }

    /**
     * Builds a reference node from an optional scope path plus an identifier with an optional key
     * after a dot. Example: for a/b.x from origin O, the path yields one child step for a on O,
     * the identifier is b and the key is x. The last step's entity becomes the parent, its child b
     * is looked up, and the node keeps that entity, the whole path and key x. Without a path, the
     * origin is the parent.
     */
    private OpEntityReference valueReference(final IExpressionParserTarget target, final IParentEntity origin)
            throws ParseException, UninitializedEntityException {
        switch (m_curToken) {
        case LocalOperation:
        case ParentOperation:
        case Identifier:
        case PathSeparator:
            // 1: pfad (scope operationen)
            IScopeOperation scopeOp = valuePath(target, origin);

            // 2: referenzierter wert -> id und key
            String[] arrIds = referencedValue(origin);

            // durch scopes gehen und wert auslesen
            IScopeOperation nextScopeOp = scopeOp;
            // Walks to the last step of the chain, since only the entity reached at the end of the
            // path holds the referenced child. A chain that starts with a root or local step is
            // walked the same way to its deepest step.
            if (nextScopeOp != null) {
                while (nextScopeOp.getNext() != null) {
                    nextScopeOp = nextScopeOp.getNext();
                }
            }

            // get parent entity
            IParentEntity parentEntity = nextScopeOp != null ? nextScopeOp.getEntity() : origin;
            // A step can leave no entity, for example a parent step above the root, so the
            // reference is rejected here before getChild is called on null.
            if (parentEntity == null) {
                error("parent entitiy not found (probably result of a relative path operation outside of the tree)");
                return null; // aus kompatibilitaetsgruenden noetig
            }

            IEntity entity = parentEntity.getChild(arrIds[0]);
            // Unknown names fail at parse time, with the parent's path in the message.
            if (entity == null) {
                error("entity [" + arrIds[0] + "] not found in " + parentEntity.getPath() + "/");
            } else {
                // A reference to the very entity the expression is computed for would make it
                // depend on itself, so the identity comparison with the target aborts the parse.
                if (entity == target) {
                    error("Cyclic dependency detected.");
                }
            }

            // op erzeugen
            return new OpEntityReference(entity, scopeOp, arrIds[1]);

        // Any other token, including constants, operators and EOF, cannot start a reference.
        default:
            error("valueReference unexpected token");
            return null; // aus kompatibilitaetsgruenden noetig
        }
    }

    /**
     * Reads the referenced name and the optional key. The returned array always has two slots,
     * with null in the second when no key follows.
     */
    private String[] referencedValue(final IParentEntity parentEntity) throws ParseException {
        String id = (String) match(Token.Identifier);
        String key = referencedKey();

        return new String[] { id, key };
    }

    private String referencedKey() throws ParseException {
        // A dot after the name introduces the key; without one, null is returned.
        if (curTokenEquals(Token.Dot)) {
            match(Token.Dot);
            return (String) match(Token.Identifier);
        }
        return null;
    }

    /**
     * Combines an optional root step with the chained path elements. The root's entity, or the
     * origin when there is no root, is the start for the first element. When a root exists, the
     * elements are attached as its next step, so the returned head is the first step in source
     * order. Null is returned when neither part is present, as for a bare identifier.
     */
    private IScopeOperation valuePath(final IExpressionParserTarget target, final IParentEntity origin)
            throws ParseException, UninitializedEntityException {
        switch (m_curToken) {
        case LocalOperation:
        case ParentOperation:
        case Identifier:
        case PathSeparator:
            IScopeOperation scopeOpStart = pathRoot(origin);
            IScopeOperation scopeOpNext = pathElements(target, origin, scopeOpStart != null ? scopeOpStart.getEntity() : origin);
            if (scopeOpStart == null) {
                return scopeOpNext;
            } else {
                scopeOpStart.setNext(scopeOpNext);
                return scopeOpStart;
            }
        default:
            break;
        }

        return null;
    }

    /**
     * A leading path separator anchors the path at the root through a ScopeOpRoot built from the
     * origin. The local operation starts from the current target and the origin. In both cases the
     * token is consumed before the step is built; any other token leaves no root step.
     */
    private IScopeOperation pathRoot(final IParentEntity origin) throws ParseException {
        if (curTokenEquals(Token.PathSeparator)) {
            match(Token.PathSeparator);
            return new ScopeOpRoot(origin);
        } else if (curTokenEquals(Token.LocalOperation)) {
            match(Token.LocalOperation);
            return new ScopeOpLocal(m_curTarget, origin);
        }

        return null;
    }

    /**
     * Consumes steps as long as the current token begins one. A parent operation always does; an
     * identifier does only when the next token is a path separator, brace or bracket. An
     * identifier followed by anything else, such as a dot or end of input, is the referenced value
     * itself and is left for referencedValue. Example: parent, separator, items, separator, amount
     * yields two linked steps and stops at amount.
     */
    private IScopeOperation pathElements(final IExpressionParserTarget target, final IParentEntity origin, final IParentEntity parentEntity)
            throws ParseException, UninitializedEntityException {
        if (curTokenEquals(Token.ParentOperation)
                || (curTokenEquals(Token.Identifier) && (aheadTokenEquals(Token.PathSeparator) || aheadTokenEquals(Token.LBrace) || aheadTokenEquals(Token.LBracket)))) {
            IScopeOperation scopeOp = pathOperation(target, origin, parentEntity);
            // Every step, including a filtered or indexed one, must be followed by a separator
            // before the next element or the referenced name.
            match(Token.PathSeparator);
            // Recursion builds the linked list front to back from the entity each step reaches;
            // the null returned when no step follows terminates the chain.
            scopeOp.setNext(pathElements(target, origin, scopeOp.getEntity()));
            return scopeOp;
        }

        return null;
    }

    /**
     * Turns the single step at the current token into a scope operation. An
     * IllegalArgumentException from building the step is rethrown as a ParseException with scanner
     * details.
     */
    private IScopeOperation pathOperation(final IExpressionParserTarget target, final IParentEntity origin, final IParentEntity parentEntity)
            throws ParseException, UninitializedEntityException {
        if (curTokenEquals(Token.ParentOperation)) {
            match(Token.ParentOperation);

            try {
                return new ScopeOpParent(parentEntity);
            } catch (IllegalArgumentException e) {
                error(e.getMessage());
            }
        } else if (curTokenEquals(Token.Identifier)) {
            try {
                return child(target, origin, parentEntity);
            } catch (IllegalArgumentException e) {
                error(e.getMessage());
            }
        } else {
            error("pathOperation invalid token");
        }

        return null; // aus kompatibilitaetsgruenden noetig
    }

    /**
     * Consumes the child name and delegates the optional filter or index part.
     */
    private IScopeOperation child(final IExpressionParserTarget target, final IParentEntity origin, final IParentEntity parentEntity) throws ParseException,
            UninitializedEntityException {
        // 1. ident
        String id = (String) match(Token.Identifier);

        // childOperation
        return childOperation(target, origin, parentEntity, id);
    }

    /**
     * Checks the name against the parent at parse time, then picks the step by the token after the
     * name. A brace gives a filtered step, a bracket an indexed one, and anything else a
     * ScopeOpFilteredChild without a filter.
     */
    private IScopeOperation childOperation(final IExpressionParserTarget target, final IParentEntity origin, final IParentEntity parentEntity, final String id)
            throws ParseException, UninitializedEntityException {
        // existence check
        if (parentEntity.getChild(id) == null) {
            // Fails with the name and the parent's path before any step object is made.
            error("entity [" + id + "] not found in " + parentEntity.getPath() + "/");
        }

        if (curTokenEquals(Token.LBrace)) {
            return filteredChildOperation(target, origin, parentEntity, id);
        } else if (curTokenEquals(Token.LBracket)) {
            return indexedChildOperation(target, origin, parentEntity, id);
        }

        return new ScopeOpFilteredChild(parentEntity, id);
    }

    /**
     * The step is created before the filter is parsed because the filter is parsed with that
     * step's entity as origin. Names inside the braces are therefore resolved against the child
     * reached, not against the outer origin. The filter is a full expression and may itself
     * contain paths and further filters.
     */
    private IScopeOperation filteredChildOperation(final IExpressionParserTarget target, final IParentEntity origin, final IParentEntity parentEntity,
            final String id) throws ParseException, UninitializedEntityException {
        ScopeOpFilteredChild scopeOpFilteredChild = new ScopeOpFilteredChild(parentEntity, id);
        match(Token.LBrace);
        IExpression filter = expression(target, scopeOpFilteredChild.getEntity());
        scopeOpFilteredChild.setFilter(filter);
        match(Token.RBrace);

        return scopeOpFilteredChild;
    }

    /**
     * Unlike a filter, the index is parsed against the outer origin and only as a simple
     * expression. Comparisons and boolean operators can appear between the brackets only inside
     * parentheses, while [i + 1] is accepted directly.
     */
    private IScopeOperation indexedChildOperation(final IExpressionParserTarget target, final IParentEntity origin, final IParentEntity parentEntity,
            final String id) throws ParseException, UninitializedEntityException {
        match(Token.LBracket);
        IExpression index = simpleExpression(target, origin);
        match(Token.RBracket);

        return new ScopeOpIndexedChild(parentEntity, id, index);
    }

    /**
     * Lowest precedence level: folds OR operands left to right, so a or b or c becomes Or(Or(a,
     * b), c).
     */
    private IExpression expression(final IExpressionParserTarget target, final IParentEntity origin) throws ParseException, UninitializedEntityException {
        IExpression booleanExpression = booleanExpression(target, origin);

        while (curTokenEquals(Token.Or)) {
            match(Token.Or);
            IExpression rightBooleanExpression = booleanExpression(target, origin);

            booleanExpression = new OpBooleanOr(booleanExpression, rightBooleanExpression);
        }

        return booleanExpression;
    }

    /**
     * AND binds tighter than OR. Each OR operand is parsed here first, so a or b and c groups as a
     * or (b and c).
     */
    private IExpression booleanExpression(final IExpressionParserTarget target, final IParentEntity origin) throws ParseException,
            UninitializedEntityException {
        IExpression booleanfactor = booleanFactor(target, origin);
        while (curTokenEquals(Token.And)) {
            match(Token.And);
            IExpression rightBooleanfactor = booleanFactor(target, origin);

            booleanfactor = new OpBooleanAnd(booleanfactor, rightBooleanfactor);
        }

        return booleanfactor;
    }

    /**
     * Takes at most one equality operator, so equalities do not chain; a second one is left to the
     * caller and ends the parse as an unexpected token. Without an operator, the term passes
     * through unchanged.
     */
    private IExpression booleanFactor(final IExpressionParserTarget target, final IParentEntity origin) throws ParseException, UninitializedEntityException {
        IExpression booleanTerm = booleanTerm(target, origin);
        Token opToken;
        IExpression rightBooleanTerm;
        switch (m_curToken) {
        case Equals:
        case NotEqual:
            opToken = equalityOperator();
            rightBooleanTerm = booleanTerm(target, origin);

            // zusammenstecken
            switch (opToken) {
            case Equals:
                booleanTerm = new OpEquals(booleanTerm, rightBooleanTerm);
                break;
            case NotEqual:
                booleanTerm = new OpNotEquals(booleanTerm, rightBooleanTerm);
                break;
            default:
                error("unexpected operator");
            }
            break;
        default:
            break;
        }

        return booleanTerm;
    }

    /**
     * Same shape as booleanFactor one level down: at most one of the four relational operators, so
     * a < b < c is not accepted. Relations bind tighter than equality, so a < b = c compares the
     * result of a < b with c.
     */
    private IExpression booleanTerm(final IExpressionParserTarget target, final IParentEntity origin) throws ParseException, UninitializedEntityException {
        IExpression simpleExpression = simpleExpression(target, origin);

        Token opToken;
        IExpression rightSimpleExpression;
        switch (m_curToken) {
        case LessThan:
        case LessOrEqual:
        case GreaterThan:
        case GreaterOrEqual:
            opToken = relationalOperator();
            rightSimpleExpression = simpleExpression(target, origin);

            // zusammenstecken
            switch (opToken) {
            case LessThan:
                simpleExpression = new OpLessThan(simpleExpression, rightSimpleExpression);
                break;
            case LessOrEqual:
                simpleExpression = new OpLessOrEqual(simpleExpression, rightSimpleExpression);
                break;
            case GreaterThan:
                simpleExpression = new OpGreaterThan(simpleExpression, rightSimpleExpression);
                break;
            case GreaterOrEqual:
                simpleExpression = new OpGreaterOrEqual(simpleExpression, rightSimpleExpression);
                break;
            default:
                error("unexpected operator");
            }
            break;
        default:
            break;
        }

        return simpleExpression;
    }

    /**
     * An optional leading sign applies only to the first term, and a plus sign is simply dropped.
     * Because the term already includes multiplication, -2 * 3 + 4 becomes
     * Add(Negation(Multiply(2, 3)), 4), which yields -2. Additions and subtractions then fold
     * left, so 10 - 4 - 3 becomes Subtract(Subtract(10, 4), 3), which is 3.
     */
    private IExpression simpleExpression(final IExpressionParserTarget target, final IParentEntity origin) throws ParseException,
            UninitializedEntityException {
        boolean arithmeticNegation = false;
        switch (m_curToken) {
        case Plus:
            match(Token.Plus);
            break;
        case Minus:
            match(Token.Minus);
            arithmeticNegation = true;
            break;
        default:
            break;
        }
        IExpression term = term(target, origin);
        if (arithmeticNegation) {
            term = new OpArithmeticNegation(term);
        }
        while (curTokenEquals(Token.Plus) || curTokenEquals(Token.Minus)) {
            Token opToken = additionOperator();
            IExpression rightTerm = term(target, origin);

            // zusammenstecken
            switch (opToken) {
            case Plus:
                term = new OpAdd(term, rightTerm);
                break;
            case Minus:
                term = new OpSubtract(term, rightTerm);
                break;
            default:
                error("unexpected operator");
            }
        }

        return term;
    }

    /**
     * Folds multiply, divide and remainder left to right over factors, so 8 / 4 * 2 is
     * Multiply(Divide(8, 4), 2), giving 4 rather than 1.
     */
    private IExpression term(final IExpressionParserTarget target, final IParentEntity origin) throws ParseException,
            UninitializedEntityException {
        IExpression factor = factor(target, origin);
        while (curTokenEquals(Token.Mult) || curTokenEquals(Token.Div) || curTokenEquals(Token.Modulo)) {
            Token opToken = multiplicationOperator();
            IExpression rightFactor = factor(target, origin);

            // zusammenstecken
            switch (opToken) {
            case Mult:
                factor = new OpMultiply(factor, rightFactor);
                break;
            case Div:
                factor = new OpDivide(factor, rightFactor);
                break;
            case Modulo:
                factor = new OpRemainder(factor, rightFactor);
                break;
            default:
                error("unexpected operator");
            }
        }

        return factor;
    }

    /**
     * Chooses the rule by the current token alone, except for an identifier, where the lookahead
     * decides. An identifier followed by an opening parenthesis is a function call; otherwise it
     * starts a value reference.
     */
    private IExpression factor(final IExpressionParserTarget target, final IParentEntity origin) throws ParseException, UninitializedEntityException {
        switch (m_curToken) {
        case LocalOperation:
        case ParentOperation:
        case PathSeparator:
            return valueReference(target, origin);
        case Identifier:
            // rekusiver aufruf oder functionDesignator
            if (aheadTokenEquals(Token.LParen)) {
                // functionDesignator
                return functionDesignator(target, origin);
            } else {
                // identifier
                return valueReference(target, origin);
            }
        case NumberConstant:
        case StringConstant:
        case DateConstant:
        case BooleanConstant:
        case Null:
            // constant
            return constant();
        // Parentheses restart at the lowest precedence level and keep an explicit OpParenthesis
        // node in the tree.
        case LParen:
            // rekusiver expression aufruf
            match(Token.LParen);
            IExpression factor = new OpParenthesis(expression(target, origin));
            match(Token.RParen);
            return factor;
        // Not applies to a single factor, so not a = b groups as (not a) = b; the comparison must
        // be parenthesized to negate it.
        case Not:
            // Boolean negation
            match(Token.Not);
            return new OpBooleanNegation(factor(target, origin));
        default:
            // Any other token, such as an operator or EOF where an operand is required, ends the
            // parse. error always throws, so control never reaches the return below.
            error("factor invalid token");
        }

        return null;
    }

    /**
     * Wraps the value of the literal token in a ConstantExpression. The casts rely on the scanner
     * giving each literal kind its matching value type; for Null, the token's value is stored as
     * is.
     */
    private IExpression constant() throws ParseException {
        switch (m_curToken) {
        case NumberConstant:
            return new ConstantExpression<>((BigDecimal) match(Token.NumberConstant));
        case StringConstant:
            return new ConstantExpression<>((String) match(Token.StringConstant));
        case DateConstant:
            return new ConstantExpression<>((Date) match(Token.DateConstant));
        case BooleanConstant:
            return new ConstantExpression<>((Boolean) match(Token.BooleanConstant));
        case Null:
            return new ConstantExpression<>(match(Token.Null));
        default:
            error("constant unexpected token");
        }

        return null; // aus kompatibilitaetsgruenden noetig
    }

    /**
     * Consumes and returns the first listed operator that matches the current token; the caller
     * invokes it only after seeing one of them.
     */
    private Token equalityOperator() throws ParseException {
        Token[] tokens = new Token[] { Token.Equals, Token.NotEqual };
        for (Token t : tokens) {
            if (curTokenEquals(t)) {
                match(t);
                return t;
            }
        }

        error("equalityOperator: unexpected token");
        return null; // aus kompatibilitaetsgruenden noetig
    }

    /**
     * Same pattern as equalityOperator, for the four comparison operators.
     */
    private Token relationalOperator() throws ParseException {
        Token[] tokens = new Token[] { Token.LessThan, Token.LessOrEqual, Token.GreaterThan, Token.GreaterOrEqual };
        for (Token t : tokens) {
            if (curTokenEquals(t)) {
                match(t);
                return t;
            }
        }

        error("relationalOperator: unexpected token");
        return null; // aus kompatibilitaetsgruenden noetig
    }

    /**
     * Same pattern for plus and minus; the returned token decides between OpAdd and OpSubtract.
     */
    private Token additionOperator() throws ParseException {
        // ob plus oder minus
        Token[] tokens = new Token[] { Token.Plus, Token.Minus };
        for (Token t : tokens) {
            if (curTokenEquals(t)) {
                match(t);
                return t;
            }
        }

        error("additionOperator: unexpected token");
        return null; // aus kompatibilitaetsgruenden noetig
    }

    /**
     * Same pattern for the three multiplicative operators.
     */
    private Token multiplicationOperator() throws ParseException {
        Token[] tokens = new Token[] { Token.Mult, Token.Div, Token.Modulo };
        for (Token t : tokens) {
            if (curTokenEquals(t)) {
                match(t);
                return t;
            }
        }

        error("multiplicationOperator unexpected token");
        return null; // aus kompatibilitaetsgruenden noetig
    }

    /**
     * Parses name(args), then instantiates the node. The name index is built directly and takes no
     * arguments; other names come from the built-in table or else from the external factory.
     * Built-ins are created by reflection, so they need a public no-argument constructor. The
     * function receives the domain context and origin before its parameters. A function may reject
     * its argument list with IllegalArgumentException, which becomes a ParseException.
     */
    private IExpression functionDesignator(final IExpressionParserTarget target, final IParentEntity origin) throws ParseException,
            UninitializedEntityException {
        // 1. ident
        List<IExpression> expressions = null;
        String id = (String) match(Token.Identifier);

        // 2. ( { actualparameterlist } )
        match(Token.LParen);
        // An immediately closing parenthesis leaves the list null, so a call without arguments
        // passes a null parameter array rather than an empty one.
        if (!curTokenEquals(Token.RParen)) {
            expressions = actualParameterList(target, origin);
        }
        match(Token.RParen);

        // function instanziieren
        if ("index".equals(id)) {
            // Any argument to index is rejected, with FuncIndex's usage text as the message.
            if (expressions != null) {
                error(FuncIndex.usage());
            }

            return new FuncIndex(origin);
        }

        // funktion muss registriert sein
        Class<? extends IFunction> buildInFunctionClazz = s_builtInFunctions.get(id);
        // Unknown names fail only after the closing parenthesis has been consumed, so the reported
        // position is the one after the call.
        if (buildInFunctionClazz == null && !m_externalFunctionFactory.isFunctionRegistered(id)) {
            error("function [" + id + "] not found");
            return null;
        }

        // kontext und parms
        IFunction function = null;
        // Any exception while creating the function or handing it the context is only logged. If
        // creation itself failed, function stays null, parameters are skipped and null is returned
        // as the node.
        try {
            // externe function instanziieren oder eingebaute
            if (buildInFunctionClazz != null) {
                Constructor<? extends IFunction> ctor = buildInFunctionClazz.getConstructor();
                function = ctor.newInstance();
            } else {
                function = m_externalFunctionFactory.createFunctionInstance(id);
            }

            function.setDomainContext(m_domainContext, origin);
        } catch (Exception e) {
            LOGGER.warn("unexpected", e);
        }

        if (function != null) {
            try {
                // Arguments are copied into an array in source order.
                IExpression[] params = expressions == null ? null : expressions.toArray(new IExpression[expressions.size()]);
                function.setParameters(params);
            } catch (IllegalArgumentException iae) {
                error(iae.getMessage());
            }
        }

        return function;
    }

    /**
     * Each argument is a full expression, so commas are the only separators and arguments may
     * contain comparisons and boolean operators. A single argument returns a singleton list;
     * several are collected and returned as a read-only list.
     */
    private List<IExpression> actualParameterList(final IExpressionParserTarget target, final IParentEntity origin) throws ParseException,
            UninitializedEntityException {
        IExpression expr = expression(target, origin);
        if (!curTokenEquals(Token.Comma)) {
            return Collections.singletonList(expr);
        }

        // weitere parameter
        List<IExpression> expressions = new ArrayList<>();
        expressions.add(expr);
        while (curTokenEquals(Token.Comma)) {
            match(Token.Comma);
            expressions.add(expression(target, origin));
        }
        return Collections.unmodifiableList(expressions);
    }

    private boolean curTokenEquals(final Token token) {
        // Compares with the token being parsed, never with the lookahead.
        return m_curToken == token;
    }

    private boolean aheadTokenEquals(final Token token) {
        // Reads the scanner's current token, which nextToken keeps one step ahead of m_curToken.
        return m_scanner.getCurToken() == token;
    }

    /**
     * Consumes the expected token and returns the value the scanner attached to it, such as an
     * identifier's text or a literal's value. On a mismatch it throws through error without
     * advancing.
     */
    private Object match(final Token token) throws ParseException {
        if (m_curToken == token) {
            Object tokenVal = m_curTokenVal;
            nextToken();

            return tokenVal;
        }

        error("Token " + token + " expected.");
        return null; // aus kompatibilitaetsgruenden noetig
    }

    /**
     * Always throws ParseException. The message adds the target's identification or n.a., the full
     * input, the current position and token, and the token's value when present. The same position
     * becomes the exception's error offset. It reads m_scanner, so it is called only between
     * initParser and cleanupParser.
     */
    private void error(final String message) throws ParseException {
        // fehler mit scanner-informationen ausgeben
        StringBuilder sb = new StringBuilder(message);
        sb.append(System.getProperty("line.separator"));
        sb.append("target: ").append(m_curTarget != null ? m_curTarget.getIdentification() : "n.a.");
        sb.append(",").append(System.getProperty("line.separator"));
        sb.append("expression-string: \"");
        sb.append(m_scanner.getInput());
        sb.append("\"");
        sb.append(", position: ");
        sb.append(m_curScannerPos);
        sb.append(", token: ");
        sb.append(m_curToken);
        if (m_curTokenVal != null) {
            sb.append(", value: \"");
            sb.append(m_curTokenVal);
            sb.append("\"");
        }

        throw new ParseException(sb.toString(), m_curScannerPos);
    }
}
