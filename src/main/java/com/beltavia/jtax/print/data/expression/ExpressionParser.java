package com.beltavia.jtax.print.data.expression;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Recursive-descent parser with one method per grammar level; each level calls the next tighter
 * one, so a later method binds more strongly. Every binary loop folds to the left: "a - b - c"
 * becomes Subtraction(Subtraction(a, b), c).
 */
public class ExpressionParser {

	private static final Logger LOG = LoggerFactory.getLogger(ExpressionParser.class);

	/*
	 *
	 * Grammar:
	 *
	 * B ::= B 'or' C
	 *     | C
	 *
	 * C ::= C 'and' D
	 *     | D
	 *
	 * D ::= D '=' E
	 *     | D '<>' E
	 *     | E
	 *
	 * E ::= F ( '>' | '>=' | '<' | '<=' ) F
	 *     | F
	 *
	 * F ::= F + G
	 *     | F - G
	 *     | G
	 *
	 * G ::= G * H
	 *     | G / H
	 *     | G % H
	 *     | H
	 *
	 * H ::= H ^ K
	 *     | I
	 *
	 * I ::= - K
	 *     | 'not' K
	 *     | K
	 *
	 * K ::= number
	 *     | ( B )
	 *     | variable
	 *     | string
	 *     | function
	 *     | boolean
	 *
	 * */
	static public char EQUALS_CHAR = '=';

	private Tokenizer tokenizer;
	private Token current;

	private FormulaEvaluator functions;

	/**
	 * Set commentsEnabled to true to let "//" start a comment that runs to the end of the line.
	 */
	public ExpressionParser(String expr, FormulaEvaluator functions, boolean commentsEnabled) {
		this.tokenizer = new Tokenizer(new StringReader(expr));
		this.tokenizer.setCommentsEnabled(commentsEnabled);
        this.functions = functions;
		// Reads the first token up front. Every parse method expects current to hold the first
		// token it has not yet consumed.
		advance();
	}

	protected boolean isAtEnd() {
		return current.equals(Token.EOF);
	}

	/** The whole formula; text left over after it is a syntax error. */
	public Expression parse() {
		Expression expression = parseOr();
		if (!isAtEnd())
			throw new Error("Unexpected text after the formula.");
		return expression;
	}

	protected Expression parseOr() {
		// B ::= B 'or' C
        //     | C
		Expression left = parseAnd();
		// "a or b or c" is built as Or(Or(a, b), c).
		while (current.equals(Token.OR)) {
			advance();
			Expression right = parseAnd();
			left = new OrOperator(left, right);
		}
		return left;
	}

	protected Expression parseAnd() {
		// C ::= C 'and' D
        //     | D
		Expression left = parseEquality();
		while (current.equals(Token.AND)) {
			advance();
			Expression right = parseEquality();
            left = new AndOperator(left, right);
		}
		return left;
	}

    protected Expression parseEquality() {
        // D ::= D '=' E
        //     | D '<>' E
        //     | E
        Expression left = parseComparison();
        while (current.equals(Token.EQ) || current.equals(Token.NE)) {

            if (current.equals(Token.EQ)) {
                advance();
                Expression right = parseComparison();
                left = new EqualOperator(left, right);
            } else if (current.equals(Token.NE)) {
                advance();
                Expression right = parseComparison();
                left = new NotEqualOperator(left, right);
            }
        }
        return left;
    }

    protected Expression parseComparison() {
		// E ::= F '>' F
        //     | F '>=' F
        //     | F '<' F
        //     | F '<=' F
        //     | F
        Expression left = parseAdditive();

        // The check below throws on a second comparison, so at most one comparison is built per
        // operand. "a < b < c" throws instead of chaining.
        while (isComparisonOperator()) {

			if (current.equals(Token.GT)) {
                advance();
                Expression right = parseAdditive();
				left = new GreaterThanOperator(left, right);
			} else if (current.equals(Token.GE)) {
                advance();
                Expression right = parseAdditive();
                left = new GreaterOrEqualOperator(left, right);
            } else if (current.equals(Token.LT)) {
                advance();
                Expression right = parseAdditive();
                left = new LessThanOperator(left, right);
            } else if (current.equals(Token.LE)) {
                advance();
                Expression right = parseAdditive();
                left = new LessOrEqualOperator(left, right);
            }

			if (isComparisonOperator()) {
				throw new Error("Missing operation AND or OR.");
            }
		}

		return left;
	}

    protected boolean isComparisonOperator() {
        return current.equals(Token.LE) || current.equals(Token.GE)
                || current.equals(Token.LT) || current.equals(Token.GT);
    }

    protected Expression parseAdditive() {
		// F ::= F + G
        //     | F - G
        //     | G
		Expression left = parseMultiplicative();
		while (current.equals(Token.ADD) || current.equals(Token.SUB)) {
			if (current.equals(Token.ADD)) {
				advance();
				Expression right = parseMultiplicative();
                left = new AddOperator(left, right);
			} else if (current.equals(Token.SUB)) {
				advance();
				Expression right = parseMultiplicative();
                left = new SubtractOperator(left, right);
            }
		}
		return left;
	}

	protected Expression parseMultiplicative() {
		// G ::= G * H
        //     | G / H
        //     | G % H
        //     | H
		Expression left = parsePower();
		// Comparing by identity works only because the tokenizer hands back the shared MUL, DIV
		// and MOD constants.
		while (current == Token.MUL || current == Token.DIV || current == Token.MOD) {
			if (current.equals(Token.MUL)) {
				advance();
				Expression right = parsePower();
                left = new MultiplyOperator(left, right);
			} else if (current.equals(Token.DIV)) {
				advance();
				Expression right = parsePower();
                left = new DivideOperator(left, right);
			} else if (current.equals(Token.MOD)) {
                advance();
                Expression right = parsePower();
                left = new ModuloOperator(left, right);
            }
		}
		return left;
	}

	protected Expression parsePower() {
		// H ::= H ^ K
        //     | I
		Expression left = parseUnary();
		while (current.equals(Token.POW)) {
			advance();
			// The exponent is parsed as a primary. With the left fold, 2^3^2 is (2^3)^2 = 64.
			Expression right = parsePrimary();
            left = new PowerOperator(left, right);
		}
		return left;
	}

	protected Expression parseUnary() {
		// Only one prefix is consumed. Since power calls unary first, -2^2 is (-2)^2 = 4.
		boolean minus = current.equals(Token.SUB);
        boolean not = current.equals(Token.NOT);
		if (minus || not)
			advance();
		Expression expr = parsePrimary();
		if (minus) {
			// Negation is expressed as multiplying by -1, so "-5" becomes MultiplyOperator(5, -1).
			// Results of any other kind are returned without the sign.
			if (expr instanceof NumberLiteral ||
				expr instanceof NamedReference || expr instanceof BinaryOperation || expr instanceof FunctionCall)
                expr = new MultiplyOperator(expr, new NumberLiteral(-1l));
		} else if (not) {
			if (expr instanceof BooleanLiteral ||
				expr instanceof NamedReference || expr instanceof BinaryOperation || expr instanceof FunctionCall)
                expr = new NotOperator(expr);
		}
		return expr;
	}

	protected Expression parsePrimary() {
		// Throws when the current token starts no operand, for example an operator or end of
		// input.
		if (current.equals(Token.LPAREN)) {
			advance();
			Expression expr = parseOr();
			if (!current.equals(Token.RPAREN))
				throw new Error("Missing right bracket.");
			advance();
			return expr;
		} else if (current.isString()) {
			return parseString();
		} else if (current.isIdentifier()) {
			return parseIdentifier();
 		} else if (current.isNumeric()) {
			return parseNumber();
		} else if (current.isBoolean()) {
			return parseBoolean();
		}
		throw new Error("Missing operand.");
	}

	// It is either a variable or a function
	protected Expression parseIdentifier() {
		// "pi" and "e" are matched case-insensitively and win over variables and functions of the
		// same name. A known function name must be followed by '(', or parseArguments throws.
		String identifier = current.getIdentifierName();
		advance();
        // a constant (pi or e)
        if (identifier.equalsIgnoreCase("pi"))
            return new NumberLiteral(Math.PI);
        else if (identifier.equalsIgnoreCase("e"))
            return new NumberLiteral(Math.E);
        // a simple variable unless it names a built in function
        else if (!functions.hasFunction(identifier))
            return new NamedReference(identifier);

        return functions.invoke(identifier, parseArguments());
	}

	// parses the bracketed, comma separated arguments of a function call
	protected Expression[] parseArguments() {
		if (!current.equals(Token.LPAREN)) {
			throw new Error("Missing brackets");
		}

		// The first advance consumes '(' and each later one consumes ','. "f()" yields an empty
		// array and "f(a, b)" yields two arguments.
		List list = new ArrayList();
		boolean first = true;
		do {
			advance();
			if (first) {
				first = false;
				if (current.equals(Token.RPAREN)) {
					break; // zero arguments
				}
			}
			list.add(parseOr());
		} while (current.equals(Token.COMMA));
		if (!current.equals(Token.RPAREN)) {
			throw new Error("Missing right bracket.");
		} else {
            // compose arguments array
            Expression arguments[] = new Expression[list.size()];
            for (int i = 0; i < list.size(); i++) {
                arguments[i] = (Expression)list.get(i);
            }
            advance();
            return arguments;
        }
	}

	protected Expression parseNumber() {
		// Integer text gives a long literal and anything with a point or exponent gives a double:
		// "3" versus "3.0".
		Number n = (Number)current.getValue();
		advance();
		if (n instanceof Long)
			return new NumberLiteral(n.longValue());
		else
			return new NumberLiteral(n.doubleValue());
	}

	protected Expression parseString() {
		String s = current.getStringValue();
		advance();
		return new StringLiteral(s);
	}

	protected Expression parseBoolean() {
		Boolean b = (Boolean)current.getValue();
		advance();
		return new BooleanLiteral(b);
	}

	/**
	 * Advances to the successive token.
	 */
	protected void advance() {
		// Tokenizer failures, such as an unknown character or a bad number, become an unchecked
		// Error. The parse methods therefore need no throws clause.
		try {
			this.current = tokenizer.nextToken();
		}
		catch (IOException e) {
			throw new Error("i/o error");
		}
	}
}
