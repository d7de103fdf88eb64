/*
 * Turns an expression string into a tree of Expression objects by recursive descent with one token
 * of lookahead: the fields currentToken, currentValue and position hold the token being examined,
 * while the Lexer already sits on the next token, which checkNext reads. parse and parseReference
 * call init to load a new lexer, run the grammar from parseLogicalOr or parseValueReference,
 * demand EOF, and clear the state in reset; because this state lives in instance fields, calls on
 * one parser must not overlap. Function names resolve first through a static name-to-class map
 * filled by the constructor, then through the injected IFunctionFactory. Path references become
 * chains of PathReference objects linked with setParent, each segment resolved against the
 * ExpressionContext of the segment before it. Every syntax or lookup problem goes through error,
 * which throws a ParseException carrying the position.
 */
package com.beltavia.core.domain.expression.parser.impl;

import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.expression.DataModelNode;
import com.beltavia.core.domain.expression.ExpressionException;
import com.beltavia.core.domain.expression.impl.DefaultValueFunction;
import com.beltavia.core.domain.expression.impl.EntityNameFunction;
import com.beltavia.core.domain.expression.impl.ExtractFunction;
import com.beltavia.core.domain.expression.impl.FloorFunction;
import com.beltavia.core.domain.expression.impl.FormatFunction;
import com.beltavia.core.domain.expression.impl.IfFunction;
import com.beltavia.core.domain.expression.impl.FunctionFactory;
import com.beltavia.core.domain.expression.impl.ImplodeFunction;
import com.beltavia.core.domain.expression.impl.IndexFunction;
import com.beltavia.core.domain.expression.impl.IndexOfFunction;
import com.beltavia.core.domain.expression.impl.IntFunction;
import com.beltavia.core.domain.expression.impl.IsActiveFunction;
import com.beltavia.core.domain.expression.impl.IsCalculatedFunction;
import com.beltavia.core.domain.expression.impl.IsEmptyFunction;
import com.beltavia.core.domain.expression.impl.IsEmptyOrZeroFunction;
import com.beltavia.core.domain.expression.impl.IsImportingFunction;
import com.beltavia.core.domain.expression.impl.IsNegativeFunction;
import com.beltavia.core.domain.expression.impl.NullOrWhiteSpaceFunction;
import com.beltavia.core.domain.expression.impl.IsOverriddenFunction;
import com.beltavia.core.domain.expression.impl.IsUpgradingFunction;
import com.beltavia.core.domain.expression.impl.LeftFunction;
import com.beltavia.core.domain.expression.impl.LogInfoFunction;
import com.beltavia.core.domain.expression.impl.LowerCaseFunction;
import com.beltavia.core.domain.expression.impl.Md5Function;
import com.beltavia.core.domain.expression.impl.MaxFunction;
import com.beltavia.core.domain.expression.impl.MinFunction;
import com.beltavia.core.domain.expression.impl.PathReference;
import com.beltavia.core.domain.expression.impl.AddExpression;
import com.beltavia.core.domain.expression.impl.NegateExpression;
import com.beltavia.core.domain.expression.impl.AndExpression;
import com.beltavia.core.domain.expression.impl.NotExpression;
import com.beltavia.core.domain.expression.impl.OrExpression;
import com.beltavia.core.domain.expression.impl.DivideExpression;
import com.beltavia.core.domain.expression.impl.OpEntityReference;
import com.beltavia.core.domain.expression.impl.EqualsExpression;
import com.beltavia.core.domain.expression.impl.GreaterOrEqualExpression;
import com.beltavia.core.domain.expression.impl.GreaterThanExpression;
import com.beltavia.core.domain.expression.impl.LessOrEqualExpression;
import com.beltavia.core.domain.expression.impl.LessThanExpression;
import com.beltavia.core.domain.expression.impl.MultiplyExpression;
import com.beltavia.core.domain.expression.impl.NotEqualExpression;
import com.beltavia.core.domain.expression.impl.ParenthesizedExpression;
import com.beltavia.core.domain.expression.impl.ModuloExpression;
import com.beltavia.core.domain.expression.impl.SubtractExpression;
import com.beltavia.core.domain.expression.impl.ChildPathExpression;
import com.beltavia.core.domain.expression.impl.IndexedPathExpression;
import com.beltavia.core.domain.expression.impl.ScopeSwitchPathExpression;
import com.beltavia.core.domain.expression.impl.ParentPathExpression;
import com.beltavia.core.domain.expression.impl.RootPathExpression;
import com.beltavia.core.domain.expression.impl.MonthOfFunction;
import com.beltavia.core.domain.expression.impl.MonthsFunction;
import com.beltavia.core.domain.expression.impl.NegativeFunction;
import com.beltavia.core.domain.expression.impl.NumFunction;
import com.beltavia.core.domain.expression.impl.PadLeftFunction;
import com.beltavia.core.domain.expression.impl.PercentFunction;
import com.beltavia.core.domain.expression.impl.PercentOfFunction;
import com.beltavia.core.domain.expression.impl.PositiveFunction;
import com.beltavia.core.domain.expression.impl.PowFunction;
import com.beltavia.core.domain.expression.impl.ReplaceAllFunction;
import com.beltavia.core.domain.expression.impl.RoundFunction;
import com.beltavia.core.domain.expression.impl.SignumFunction;
import com.beltavia.core.domain.expression.impl.SizeFunction;
import com.beltavia.core.domain.expression.impl.StartsWithFunction;
import com.beltavia.core.domain.expression.impl.StrFunction;
import com.beltavia.core.domain.expression.impl.SubstringFunction;
import com.beltavia.core.domain.expression.impl.SwitchFunction;
import com.beltavia.core.domain.expression.impl.RegexTestFunction;
import com.beltavia.core.domain.expression.impl.TotalFunction;
import com.beltavia.core.domain.expression.impl.TruncFunction;
import com.beltavia.core.domain.expression.impl.UpperCaseFunction;
import com.beltavia.core.domain.expression.impl.UuidFunction;
import com.beltavia.core.domain.expression.impl.WorkdaysFunction;
import com.beltavia.core.domain.expression.impl.YearDiffFunction;
import com.beltavia.core.domain.expression.impl.YearOfFunction;
import com.beltavia.core.domain.expression.impl.ZeroToNullFunction;
import com.beltavia.core.domain.expression.impl.AbsFunction;
import com.beltavia.core.domain.expression.impl.AccumulatingTotalFunction;
import com.beltavia.core.domain.expression.impl.AddDayFunction;
import com.beltavia.core.domain.expression.impl.AddMonthFunction;
import com.beltavia.core.domain.expression.impl.AddYearFunction;
import com.beltavia.core.domain.expression.impl.AllEmptyFunction;
import com.beltavia.core.domain.expression.impl.AmaxFunction;
import com.beltavia.core.domain.expression.impl.AminFunction;
import com.beltavia.core.domain.expression.impl.CarryOverFunction;
import com.beltavia.core.domain.expression.impl.CeilFunction;
import com.beltavia.core.domain.expression.impl.ConcatFunction;
import com.beltavia.core.domain.expression.impl.DateFunction;
import com.beltavia.core.domain.expression.impl.DateFormatFunction;
import com.beltavia.core.domain.expression.impl.DayOfFunction;
import com.beltavia.core.domain.expression.impl.DaysFunction;
import com.beltavia.core.domain.expression.impl.DecimalFormatFunction;
import com.beltavia.core.domain.expression.impl.Constant;
import com.beltavia.core.domain.expression.Function;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.domain.expression.ExpressionContext;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.parser.EntityTarget;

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
 * Implements the parser interface of the same simple name, which is why that interface is written
 * fully qualified here.
 */
public class ExpressionParser implements com.beltavia.core.domain.expression.parser.ExpressionParser {
    private static final Logger logger = LoggerFactory.getLogger(ExpressionParser.class);
    /**
     * Created fresh by init for each parse and set to null by reset; error reads it, so it must be
     * set whenever error can run.
     */
    private Lexer lexer;
    /**
     * Token under examination; the lexer's own getToken already returns the token after this one.
     */
    private Token currentToken;
    /**
     * Value the lexer attached to currentToken; expect returns it, parseConstant casts it to the
     * constant's Java type, and error prints it when it is not null.
     */
    private Object currentValue;
    /**
     * Lexer position of currentToken, reported in error messages and as the ParseException offset;
     * reset sets it to -1.
     */
    private int position;
    /**
     * Target the expression belongs to; parseLeadingPathOperator hands this field to
     * ScopeSwitchPathExpression, and error prints its identification.
     */
    private EntityTarget target;
    /**
     * Handed to every created function through setDomainContext; null when the no-argument
     * constructor is used.
     */
    private final DomainContext domainContext;

    /**
     * Static, so one map is shared by all parser instances and every constructor call puts the
     * same entries again; names found here take precedence over functionFactory.
     */
    private static Map<String, Class<? extends Function>> functions = new HashMap<String, Class<? extends Function>>();

    /**
     * Consulted only for names absent from functions: isRegistered decides whether the name is
     * known, and create builds the instance.
     */
    private final IFunctionFactory functionFactory;

    /**  @see com.beltavia.core.domain.expression.parser.impl.ExpressionParser#ExpressionParser(IFunctionFactory, DomainContext) */
    public ExpressionParser() {
        // Uses a new FunctionFactory and no DomainContext, so functions created by such a parser
        // receive null as their domain context.
        this(new FunctionFactory(), null);
    }

    /**
     * Funktionen, die nicht fest registriert sind, werden ueber die uebergebene Factory aufgeloest.
     *
     * @param functionFactory Factory fuer zusaetzlich registrierte Funktionen
     * @param domainContext Kontext, der an die erzeugten Funktionen uebergeben wird
     */
    public ExpressionParser(IFunctionFactory functionFactory, DomainContext domainContext) {
        // Each key is the exact, case-sensitive name written before the opening parenthesis, and
        // each class needs a public no-argument constructor because parseFunctionCall instantiates
        // it through getConstructor. The name index is not in this map; parseFunctionCall handles
        // it before the lookup.
        functions.put("total", TotalFunction.class);
        functions.put("accumulatingTotal", AccumulatingTotalFunction.class);
        functions.put("allEmpty", AllEmptyFunction.class);
        functions.put("size", SizeFunction.class);
        functions.put("concat", ConcatFunction.class);
        functions.put("implode", ImplodeFunction.class);
        functions.put("if", IfFunction.class);
        functions.put("switch", SwitchFunction.class);
        functions.put("replaceAll", ReplaceAllFunction.class);
        functions.put("num", NumFunction.class);
        functions.put("str", StrFunction.class);
        functions.put("min", MinFunction.class);
        functions.put("amin", AminFunction.class);
        functions.put("max", MaxFunction.class);
        functions.put("amax", AmaxFunction.class);
        functions.put("percent", PercentFunction.class);
        functions.put("percentOf", PercentOfFunction.class);
        functions.put("yearOf", YearOfFunction.class);
        functions.put("monthOf", MonthOfFunction.class);
        functions.put("dayOf", DayOfFunction.class);
        functions.put("date", DateFunction.class);

        functions.put("addDay", AddDayFunction.class);
        functions.put("addMonth", AddMonthFunction.class);
        functions.put("addYear", AddYearFunction.class);
        functions.put("yearDiff", YearDiffFunction.class);
        functions.put("isActive", IsActiveFunction.class);
        functions.put("isOverridden", IsOverriddenFunction.class);

        functions.put("isCalculated", IsCalculatedFunction.class);
        functions.put("isEmpty", IsEmptyFunction.class);
        functions.put("isEmptyOrZero", IsEmptyOrZeroFunction.class);
        functions.put("isNullOrWhiteSpace", NullOrWhiteSpaceFunction.class);
        functions.put("positive", PositiveFunction.class);
        functions.put("negative", NegativeFunction.class);
        functions.put("isNegative", IsNegativeFunction.class);
        functions.put("round", RoundFunction.class);
        functions.put("ceil", CeilFunction.class);
        functions.put("floor", FloorFunction.class);
        functions.put("trunc", TruncFunction.class);
        functions.put("uuid", UuidFunction.class);

        functions.put("carryOver", CarryOverFunction.class);

        functions.put("abs", AbsFunction.class);
        functions.put("indexOf", IndexOfFunction.class);
        functions.put("signum", SignumFunction.class);

        functions.put("defaultVal", DefaultValueFunction.class);
        functions.put("extract", ExtractFunction.class);

        functions.put("pow", PowFunction.class);

        functions.put("logInfo", LogInfoFunction.class);

        functions.put("format", FormatFunction.class);
        functions.put("padLeft", PadLeftFunction.class);

        functions.put("int", IntFunction.class);
        functions.put("zeroToNull", ZeroToNullFunction.class);

        functions.put("decimalFormat", DecimalFormatFunction.class);
        functions.put("dateFormat", DateFormatFunction.class);
        functions.put("days", DaysFunction.class);
        functions.put("workdays", WorkdaysFunction.class);

        functions.put("md5", Md5Function.class);

        functions.put("upperCase", UpperCaseFunction.class);
        functions.put("lowerCase", LowerCaseFunction.class);

        functions.put("isImporting", IsImportingFunction.class);
        functions.put("isUpgrading", IsUpgradingFunction.class);

        functions.put("left", LeftFunction.class);

        functions.put("months", MonthsFunction.class);

        functions.put("entityName", EntityNameFunction.class);

        functions.put("test", RegexTestFunction.class);
        functions.put("substring", SubstringFunction.class);

        functions.put("startsWith", StartsWithFunction.class);

        // The factory is stored as given; parseFunctionCall calls isRegistered on it for every
        // name missing from the map, so it must not be null if expressions use such names.
        this.functionFactory = functionFactory;
        this.domainContext = domainContext;
    }

    /**
     * Parses a complete expression; the whole string must be consumed, so "a + b c" builds the sum
     * and then fails at expect(EOF) on the token after b.
     */
    @Override
    public Expression parse(final EntityTarget target, final ExpressionContext expressionContext, final String expression) throws ParseException, ExpressionException {
        this.init(target, expression);
        try {
            // Starting at the lowest-precedence rule makes the whole operator hierarchy available
            // at top level.
            final Expression expr = this.parseLogicalOr(target, expressionContext);
            // Without this check trailing input would be ignored, for instance the second
            // comparison in "a == b == c", because parseEquality takes at most one operator.
            expect(Token.EOF);
            return expr;
        } finally {
            // Runs also when a ParseException or ExpressionException leaves the method, so a
            // failed parse leaves no lexer or target behind for the next call.
            this.reset();
        }
    }

    /**
     * Accepts only a single value reference, that is optional path operations, an identifier and
     * an optional member after a dot; operators or function calls leave tokens over and fail at
     * expect(EOF).
     */
    @Override
    public EntityReference parseReference(final EntityTarget target, final ExpressionContext expressionContext, final String reference) throws ExpressionException, ParseException {
        this.init(target, reference);
        try {
            final OpEntityReference ref = this.parseValueReference(target, expressionContext);
            expect(Token.EOF);
            return ref;
        } finally {
            this.reset();
        }
    }

    /**
     * After this the lexer is null, so error must not be reached until the next init.
     */
    private void reset() {
        this.lexer = null;
        this.currentToken = null;
        this.currentValue = null;
        this.position = -1;
        this.target = null;
    }

    /**
     * Must run before any parsing method, since check, expect and error read the fields set here
     * and the lexer created here.
     */
    private void init(final EntityTarget target, final String expression) throws ParseException {
        this.target = target;
        lexer = new Lexer(expression);
        // advance copies the lexer's current token into the fields and then moves the lexer on, so
        // after the second call the fields hold a token and the lexer already holds the one after
        // it, which checkNext needs as lookahead.
        advance();
        advance();
    }

    /*
     * Uebernimmt das naechste Token vom Lexer; der Lexer haelt danach bereits das folgende Token.
     */
    private void advance() throws ParseException {
        this.currentToken = lexer.getToken();
        this.currentValue = lexer.getValue();
        this.position = lexer.getPosition();
        // Moving the lexer only after copying keeps it exactly one token ahead of currentToken at
        // all times.
        lexer.nextToken();
    }

    // *********************************************************************
    // start of parsing procedures

    /** valueReference = pathOperations identifier ("." identifier)? */
    private OpEntityReference parseValueReference(final EntityTarget target, final ExpressionContext expressionContext) throws ParseException, ExpressionException {
        // Stays null when the reference has no path prefix; the identifier is then looked up
        // directly in the given expressionContext.
        PathReference pathOperations = null;
        switch (this.currentToken) {
            case LocalOperation:
            case ParentOperation:
            case Identifier:
            case PathSeparator: {
                // Consumes a leading root or scope-switch operator and every segment that is
                // followed by a path separator; what remains must be the final identifier.
                pathOperations = parsePathOperations(target, expressionContext);
                // properties[0] is the entity name and properties[1] the member after the dot, or
                // null when there is none.
                String[] properties = parseReferenceParts(expressionContext);
                DataModelNode en;

                // Kontext anhand pathOperations ermitteln
                PathReference parent = pathOperations;
                if (parent != null) {
                    // letztes Element der Pfadkette holen
                    while (parent.getParent() != null) {
                        parent = parent.getParent();
                    }
                }
                // getParent leads from the first operator towards the last segment, so the loop
                // stops on the segment nearest the identifier and its context is where the name is
                // searched; for a chain of root operator, segment x and segment y the name is
                // looked up under y.
                final ExpressionContext parentContext = parent != null ? parent.getExpression() : expressionContext;

                // A path step can yield no context; the reference then cannot be resolved and
                // parsing stops with a ParseException.
                if (parentContext == null) {
                    error("parent entitiy not found (probably result of a relative path operation outside of the tree)");
                    return null;
                }

                // entitaet suchen
                en = parentContext.getChild(properties[0]);
                if (en == null) {
                    error("entity [" + properties[0] + "] not found in " + parentContext.getPath() + "/");
                } else if (en == target) {
                    error("Cyclic dependency detected.");
                }

                // Reached only when the node was found and differs from the target, because error
                // always throws.
                return new OpEntityReference(en, pathOperations, properties[1]);
            }
            default: {
                // Only parseReference can get here, when the string does not start with a path
                // operator or identifier; parseUnary calls this method for those four tokens only.
                error("valueReference unexpected token");
            }
        }
        return null;
    }

    private String[] parseReferenceParts(final ExpressionContext expressionContext) throws ParseException {
        // The entity name must be an identifier; "amount.net" yields {"amount", "net"} and
        // "amount" yields {"amount", null}.
        String refName = (String) expect(Token.Identifier);
        String property = parseOptionalMemberName();
        return new String[] {refName, property};
    }

    /** memberName = ( "." identifier )? . */
    private String parseOptionalMemberName() throws ParseException {
        // The member part is optional, so no dot gives null instead of an error; once a dot is
        // seen an identifier must follow it.
        if (this.check(Token.Dot)) {
            expect(Token.Dot);
            return (String) expect(Token.Identifier);
        } else {
            return null;
        }
    }

    /** pathOperations = leadingPathOperator pathTail */
    private PathReference parsePathOperations(final EntityTarget target, final ExpressionContext expressionContext) throws ParseException, ExpressionException {
        // Any other token gives null, which callers treat as a reference without path operations.
        switch (this.currentToken) {
            case LocalOperation:
            case ParentOperation:
            case Identifier:
            case PathSeparator: {
                // Null when the reference starts directly with a segment or the final identifier.
                final PathReference op1 = parseLeadingPathOperator(expressionContext);
                // Segments after a leading operator are resolved from the context that operator
                // reports through getExpression, not from the caller's context.
                final PathReference op2 = parsePathTail(target, expressionContext, (op1 != null ? op1.getExpression() : expressionContext));

                if (op1 == null) {
                    return op2;
                }
                // op2 is null when no segment follows, so the chain then consists of the leading
                // operator alone.
                op1.setParent(op2);
                return op1;
            }
            default: {
            }
        }
        return null;
    }

    /** leadingPathOperator = ( pathSeparator | localOperation )? */
    private PathReference parseLeadingPathOperator(final ExpressionContext expressionContext) throws ParseException {
        // A PathSeparator at the very start selects the root path; a leading LocalOperation
        // switches scope using the target field, not a parameter.
        if (this.check(Token.PathSeparator)) {
            this.expect(Token.PathSeparator);
            return new RootPathExpression(expressionContext);
        } else if (this.check(Token.LocalOperation)) {
            this.expect(Token.LocalOperation);
            return new ScopeSwitchPathExpression(target, expressionContext);
        }
        return null;
    }

    /** pathTail = ( pathSegment pathSeparator pathTail )? */
    private PathReference parsePathTail(final EntityTarget target, final ExpressionContext expressionContext, final ExpressionContext currentExpressionContext) throws ParseException, ExpressionException {
        // A token starts a segment only if it is a ParentOperation or an identifier followed by
        // PathSeparator, LBrace or LBracket; a bare identifier, or one followed by a dot, is left
        // for parseReferenceParts as the final name, which is why checkNext must look one token
        // ahead.
        if (this.check(Token.ParentOperation) || (this.check(Token.Identifier) && (this.checkNext(Token.PathSeparator) || this.checkNext(Token.LBrace) || this.checkNext(Token.LBracket)))) {
            final PathReference op1 = parsePathSegment(target, expressionContext, currentExpressionContext);
            // A separator is required after every segment, including one closed by a brace or
            // bracket, so a filtered or indexed segment cannot be the last element of a reference.
            this.expect(Token.PathSeparator);
            // The recursion passes this segment's context, so each segment resolves against the
            // one before it.
            final PathReference op2 = parsePathTail(target, expressionContext, op1.getExpression());
            // Links forward: getParent on a segment returns the next segment, and the last
            // segment's getParent is null.
            op1.setParent(op2);
            return op1;
        }
        return null;
    }

    /** pathSegment = parentOperation | identifier [ "{" condition "}" | "[" expression "]" ]. */
    private PathReference parsePathSegment(final EntityTarget target, final ExpressionContext expressionContext, final ExpressionContext currentExpressionContext) throws ParseException, ExpressionException {
        if (this.check(Token.ParentOperation)) {
            this.expect(Token.ParentOperation);
            try {
                return new ParentPathExpression(currentExpressionContext);
            } catch (final IllegalArgumentException iae) {
                // IllegalArgumentException from the segment constructors is turned into a
                // ParseException, so callers see a single error type with position and expression
                // text; the parent branch above does the same.
                this.error(iae.getMessage());
            }
        } else if (this.check(Token.Identifier)) {
            try {
                return parseNamedSegment(target, expressionContext, currentExpressionContext);
            } catch (final IllegalArgumentException iae) {
                this.error(iae.getMessage());
            }
        } else {
            error("pathOperation invalid token");
        }

        return null;
    }

    private PathReference parseNamedSegment(final EntityTarget target, final ExpressionContext expressionContext, final ExpressionContext currentExpressionContext) throws ParseException, ExpressionException {
        final String identifier = (String) this.expect(Token.Identifier);

        return parseSegment(target, expressionContext, currentExpressionContext, identifier);
    }

    private PathReference parseSegment(final EntityTarget target, final ExpressionContext expressionContext, final ExpressionContext currentExpressionContext, final String identifier) throws ParseException, ExpressionException {
        // An unknown name fails here, with the path of the context in the message, before any
        // brace or bracket is read.
        final DataModelNode ptdhn = currentExpressionContext.getChild(identifier);
        if (ptdhn == null) {
            this.error("entity [" + identifier + "] not found in " + currentExpressionContext.getPath() + "/");
        }

        // The token after the identifier picks the segment kind: LBrace a filter condition,
        // LBracket an index, anything else a plain child step.
        if (this.check(Token.LBrace)) {
            return parseBraceSegment(target, expressionContext, currentExpressionContext, identifier);
        } else if (this.check(Token.LBracket)) {
            return parseBracketSegment(target, expressionContext, currentExpressionContext, identifier);
        } else {
            return new ChildPathExpression(currentExpressionContext, identifier);
        }
    }

    private PathReference parseBraceSegment(final EntityTarget target, final ExpressionContext expressionContext, final ExpressionContext currentExpressionContext, final String identifier) throws ParseException, ExpressionException {
        final ChildPathExpression cpe = new ChildPathExpression(currentExpressionContext, identifier);
        expect(Token.LBrace);
        // The condition is parsed against the child's own context from cpe.getExpression(), so
        // names inside the braces resolve relative to the filtered child, and the full boolean
        // grammar is allowed.
        cpe.setCondition(parseLogicalOr(target, cpe.getExpression()));
        expect(Token.RBrace);
        return cpe;
    }

    private PathReference parseBracketSegment(final EntityTarget target, final ExpressionContext expressionContext, final ExpressionContext currentExpressionContext, final String identifier) throws ParseException, ExpressionException {
        // case 2: identifier [IndexedExpression]
        expect(Token.LBracket);
        // The index is parsed with parseAdditive against the outer expressionContext, not the
        // segment's context, so names inside the brackets resolve from where the expression
        // starts, and comparisons or logical operators are not accepted there.
        final Expression expr = parseAdditive(target, expressionContext);
        expect(Token.RBracket);
        return new IndexedPathExpression(currentExpressionContext, identifier, expr);
    }

    /** orCondition = andCondition ( booleanOrOperator andCondition )*. */
    private Expression parseLogicalOr(final EntityTarget target, final ExpressionContext expressionContext) throws ParseException, ExpressionException {
        Expression rop1 = null;
        rop1 = parseLogicalAnd(target, expressionContext);

        // Builds a left-associative chain: x Or y Or z becomes Or(Or(x, y), z). Each operand comes
        // from parseLogicalAnd, so And binds tighter than Or.
        while (this.check(Token.Or)) {
            this.expect(Token.Or);
            final Expression rop2 = parseLogicalAnd(target, expressionContext);
            rop1 = new OrExpression(rop1, rop2);
        }
        return rop1;
    }

    /** andCondition = booleanCondition ( booleanAndOperator booleanCondition )*. */
    private Expression parseLogicalAnd(final EntityTarget target, final ExpressionContext expressionContext) throws ParseException, ExpressionException {
        Expression rop1 = null;
        rop1 = parseEquality(target, expressionContext);
        // Same left-associative scheme one level down: x And y And z becomes And(And(x, y), z),
        // with equality tests as operands.
        while (this.check(Token.And)) {
            this.expect(Token.And);
            final Expression rop2 = parseEquality(target, expressionContext);
            rop1 = new AndExpression(rop1, rop2);
        }
        return rop1;
    }

    /** booleanCondition = relationalCondition [ equalityOperator relationalCondition ]. */
    private Expression parseEquality(final EntityTarget target, final ExpressionContext expressionContext) throws ParseException, ExpressionException {
        Expression rop1 = null;

        rop1 = parseRelational(target, expressionContext);
        // A switch and not a loop, so at most one equality operator is taken; a second one is left
        // unconsumed and at top level fails at expect(EOF).
        switch (this.currentToken) {
            case Equals:
            case NotEqual: {
                // parseEqualityOperator consumes the token, and the inner switch picks the node
                // class from it; only Equals and NotEqual lead here, so its default branch is not
                // reached.
                final Token token = parseEqualityOperator();
                final Expression rop2 = parseRelational(target, expressionContext);
                switch (token) {
                    case Equals:
                        rop1 = new EqualsExpression(rop1, rop2);
                        break;
                    case NotEqual:
                        rop1 = new NotEqualExpression(rop1, rop2);
                        break;
                    default:
                        error("unexpected operator");
                }
                break;
            }
            default:
                break;
        }
        return rop1;
    }

    /** relationalCondition = expression [ relationalOperator expression ]. */
    private Expression parseRelational(final EntityTarget target, final ExpressionContext expressionContext) throws ParseException, ExpressionException {
        Expression rop1 = null;

        rop1 = parseAdditive(target, expressionContext);

        // Like equality, at most one relational operator is taken, so "1 < x < 3" fails; both
        // sides are additive, so "a + 1 < b * 2" compares two full sums.
        switch (this.currentToken) {
            case LessThan:
            case LessOrEqual:
            case GreaterThan:
            case GreaterOrEqual: {
                final Token token = parseRelationalOperator();
                final Expression rop2 = parseAdditive(target, expressionContext);
                switch (token) {
                    case LessThan:
                        rop1 = new LessThanExpression(rop1, rop2);
                        break;
                    case LessOrEqual:
                        rop1 = new LessOrEqualExpression(rop1, rop2);
                        break;
                    case GreaterThan:
                        rop1 = new GreaterThanExpression(rop1, rop2);
                        break;
                    case GreaterOrEqual:
                        rop1 = new GreaterOrEqualExpression(rop1, rop2);
                        break;
                    default:
                        error("unexpected operator");
                }
                break;
            }
            default:
                break;
        }

        return rop1;
    }

    /** expression = [ additionOperator ] term { additionOperator term } . */
    private Expression parseAdditive(final EntityTarget target, final ExpressionContext expressionContext) throws ParseException, ExpressionException {
        Expression rop1 = null;
        boolean minus = false;
        // A leading sign applies to the whole first term, since NegateExpression wraps what
        // parseMultiplicative returns: "-a * b + c" becomes Add(Negate(Multiply(a, b)), c). A
        // leading plus is consumed and creates no node.
        switch (this.currentToken) {
            case Plus:
                this.expect(Token.Plus);
                break;
            case Minus:
                this.expect(Token.Minus);
                minus = true;
                break;
            default: // nothing
        }
        rop1 = parseMultiplicative(target, expressionContext);
        if (minus) {
            rop1 = new NegateExpression(rop1);
        }
        // Remaining operators combine left to right: "a - b - c" becomes Subtract(Subtract(a, b),
        // c), i.e. (a - b) - c.
        while (this.check(Token.Plus) || this.check(Token.Minus)) {
            final Token token = parseAdditiveOperator();
            final Expression rop2 = parseMultiplicative(target, expressionContext);
            switch (token) {
                case Plus:
                    rop1 = new AddExpression(rop1, rop2);
                    break;
                case Minus:
                    rop1 = new SubtractExpression(rop1, rop2);
                    break;
                default:
                    error("unexpected operator");
            }
        }
        return rop1;
    }

    /** term = factor { multiplicationOperator factor }. */
    private Expression parseMultiplicative(final EntityTarget target, final ExpressionContext expressionContext) throws ParseException, ExpressionException {
        Expression rop1 = null;
        rop1 = parseUnary(target, expressionContext);

        // Operands come from parseUnary, which has no case for a sign, so "a * -b" fails with
        // "factor invalid token" while "a * (-b)" works. "a / b * c" becomes Multiply(Divide(a,
        // b), c).
        while (this.check(Token.Mult) || this.check(Token.Div) || check(Token.Modulo)) {
            final Token token = parseMultiplicativeOperator();

            final Expression rop2 = parseUnary(target, expressionContext);

            switch (token) {
                case Mult:
                    rop1 = new MultiplyExpression(rop1, rop2);
                    break;
                case Div:
                    rop1 = new DivideExpression(rop1, rop2);
                    break;
                case Modulo:
                    rop1 = new ModuloExpression(rop1, rop2);
                    break;
                default:
                    error("unexpected operator");
            }
        }
        return rop1;
    }

    /**
     * factor = ( valueReference | identifier "(" expressionList? ")" | constant | "(" condition ")" | not factor ).
     */
    private Expression parseUnary(final EntityTarget target, final ExpressionContext expressionContext) throws ParseException, ExpressionException {
        Expression expression = null;

        switch (this.currentToken) {
            case Identifier:
                // Funktion aufloesen
                if (this.checkNext(Token.LParen)) {
                    expression = parseFunctionCall(target, expressionContext);
                    break;
                } // sonst Referenz
            case LocalOperation:
            case ParentOperation:
            case PathSeparator:
                expression = parseValueReference(target, expressionContext);
                break;

            case Null:
            case BooleanConstant:
            case StringConstant:
            case DateConstant:
            case NumberConstant:
                expression = parseConstant();
                break;

            case LParen:
                this.expect(Token.LParen);
                // Parentheses restart at the lowest precedence, so any full expression may appear
                // inside; the grouping is kept as its own ParenthesizedExpression node.
                expression = new ParenthesizedExpression(parseLogicalOr(target, expressionContext));
                this.expect(Token.RParen);
                break;

            case Not:
                this.expect(Token.Not);
                // Not applies to a single factor and recurses, so it binds tighter than every
                // binary operator: Not x And y becomes And(Not(x), y), and repeated Not tokens
                // nest.
                expression = new NotExpression(parseUnary(target, expressionContext));
                break;

            default:
                // Reached for any token that cannot start an operand, such as a sign after an
                // operator, a closing parenthesis, a comma or EOF.
                error("factor invalid token");
        }

        return expression;
    }

    /** constant = true | false | number | string | date | null */
    private Expression parseConstant() throws ParseException {
        switch (this.currentToken) {
            case NumberConstant:
                // Each case casts the value the lexer attached to the token to the Java type the
                // Constant is declared with.
                return new Constant<BigDecimal>((BigDecimal) this.expect(Token.NumberConstant));
            case StringConstant:
                return new Constant<String>((String) this.expect(Token.StringConstant));
            case DateConstant:
                return new Constant<Date>((Date) this.expect(Token.DateConstant));
            case BooleanConstant:
                return new Constant<Boolean>((Boolean) this.expect(Token.BooleanConstant));
            case Null:
                return new Constant<Object>(this.expect(Token.Null));
            default:
                error("constant unexpected token");
        }
        return null;
    }

    /** equalityOperator = ( "==" | "!=" ) */
    private Token parseEqualityOperator() throws ParseException {
        // Tries the listed tokens in order and consumes the first that matches; parseEquality
        // switches on currentToken before calling, so the error line below is reached only if a
        // caller skips that check. The other operator helpers below work the same way.
        for (final Token token : new Token[] {Token.Equals, Token.NotEqual}) {
            if (this.check(token)) {
                this.expect(token);
                return token;
            }
        }
        error("equalityOperator: unexpected token");
        return null;
    }

    /** relationalOperator = ( "<" | "<=" | ">" | ">=" ) */
    private Token parseRelationalOperator() throws ParseException {
        for (final Token token : new Token[] {
                Token.LessThan, Token.LessOrEqual, Token.GreaterThan, Token.GreaterOrEqual
        }) {
            if (this.check(token)) {
                this.expect(token);
                return token;
            }
        }
        error("relationalOperator: unexpected token");
        return null;
    }

    /** additionOperator = ( "+" | "-" ) */
    private Token parseAdditiveOperator() throws ParseException {
        for (final Token token : new Token[] {
                Token.Plus, Token.Minus
        }) {
            if (this.check(token)) {
                this.expect(token);
                return token;
            }
        }
        error("additionOperator: unexpected token");
        return null;
    }

    /** multiplicationOperator = ( "*" | "/" | modulo ) */
    private Token parseMultiplicativeOperator() throws ParseException {
        // Modulo is a token of its own, so it is matched here alongside Mult and Div and shares
        // their precedence.
        for (final Token token : new Token[] {
                Token.Mult, Token.Div, Token.Modulo
        }) {
            if (this.check(token)) {
                this.expect(token);
                return token;
            }
        }
        error("multiplicationOperator unexpected token");
        return null;
    }

    private Expression parseFunctionCall(final EntityTarget target, final ExpressionContext expressionContext) throws ParseException, ExpressionException {
        List<Expression> params = null;
        // The name is taken exactly as written, e.g. "round(x, 2)" looks up "round".
        final String functionName = (String) this.expect(Token.Identifier);
        this.expect(Token.LParen);

        // Empty parentheses leave params null rather than an empty list, and setParameters then
        // receives null.
        if (!this.check(Token.RParen)) {
            params = parseArguments(target, expressionContext);
        }

        this.expect(Token.RParen);

        // index is built directly with the current context and takes no arguments; any argument
        // list ends in a ParseException carrying IndexFunction's usage text.
        if ("index".equals(functionName)) {
            if (params != null) {
                this.error(IndexFunction.usageText());
            }
            return new IndexFunction(expressionContext);
        }

        // The static map is checked first, so a factory registration under a name that is already
        // in the map is never used.
        final Class<? extends Function> function = functions.get(functionName);
        // Names unknown to both the map and the factory fail here, at parse time.
        if (function == null && !this.functionFactory.isRegistered(functionName)) {
            error("function [" + functionName + "] not found");
            return null;
        }

        Function f = null;

        try {
            // Map classes are instantiated by reflection through their public no-argument
            // constructor.
            if (function != null) {
                final Constructor<? extends Function> ctor = function.getConstructor();
                f = ctor.newInstance();
            } else {
                f = functionFactory.create(functionName);
            }

            f.setDomainContext(this.domainContext, expressionContext);
        } catch (Exception e) {
            // Exceptions from reflection, the factory or setDomainContext are logged at warn level
            // and not rethrown; f stays null when creation itself threw.
            logger.warn("unexpected", e);
        }
        try {
            // The null check skips setParameters when no instance was created.
            if (f != null)
                f.setParameters(null == params ? null : (params.toArray(new Expression[params.size()])));
        } catch (final IllegalArgumentException iae) {
            // An IllegalArgumentException from setParameters becomes a ParseException, so it
            // reports the position and expression text like any syntax error.
            this.error(iae.getMessage());
        }
        return f;
    }

    /** expressionList = expr { "," expr} */
    private List<Expression> parseArguments(final EntityTarget target, final ExpressionContext expressionContext) throws ParseException, ExpressionException {
        // Each argument is a full expression from parseLogicalOr, so a nested call keeps its own
        // commas: "max(a, min(b, c))" yields two arguments.
        final Expression ex = parseLogicalOr(target, expressionContext);
        if (!this.check(Token.Comma)) {
            // The single-argument case returns an immutable singleton list; parseFunctionCall only
            // reads it through toArray.
            return Collections.singletonList(ex);
        }

        final List<Expression> list = new ArrayList<Expression>();
        list.add(ex);
        // "if(c, x, y)" yields [c, x, y]; a trailing comma as in "f(a,)" fails in parseUnary
        // because a closing parenthesis cannot start an argument.
        while (this.check(Token.Comma)) {
            this.expect(Token.Comma);
            list.add(parseLogicalOr(target, expressionContext));
        }
        return Collections.unmodifiableList(list);
    }

    // end of parsing procedures
    // *********************************************************************

    private boolean check(final Token tok) {
        // Compares the current token only and never consumes it.
        return (this.currentToken == tok);
    }

    private boolean checkNext(final Token tok) {
        // Reads the lexer's token, one ahead of currentToken; for "f(x)" with currentToken on the
        // identifier f this sees LParen.
        final Token next = this.lexer.getToken();
        return (next == tok);
    }

    private Object expect(final Token tok) throws ParseException {
        // On a match the consumed token's value is returned and the parser moves one token on;
        // callers use this to take identifier text and constant values.
        if (this.currentToken == tok) {
            final Object value = this.currentValue;
            this.advance();
            return value;
        } else {
            this.error("Token " + tok + " expected.");
        }
        // error always throws, so this return is not reached.
        return null;
    }

    /**
     * Builds a message from the text, the target's identification or "n.a.", the whole expression
     * string, the position, the current token and its value when present, then throws; it never
     * returns normally, which callers rely on when they carry on after calling it.
     */
    private void error(final String message) throws ParseException {
        final StringBuilder sb = new StringBuilder(message);
        sb.append(System.getProperty("line.separator"));
        sb.append("target: ").append((this.target != null ? this.target.getIdentification() : "n.a."));
        sb.append(",").append(System.getProperty("line.separator"));
        sb.append("expression-string: \"");
        // Needs a non-null lexer, so error may only run between init and reset.
        sb.append(lexer.getExpressionString()).append("\"");
        sb.append(", position: ").append(this.position);

        sb.append(", token: ").append(this.currentToken);

        if (this.currentValue != null) {
            sb.append(", value: \"").append(this.currentValue).append("\"");
        }
        // The position is also the ParseException error offset, so callers can read it with
        // getErrorOffset without parsing the message.
        throw new ParseException(sb.toString(), this.position);
    }

}
