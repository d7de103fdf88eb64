/*
 * Defines the lexical tokens that Tokenizer hands to ExpressionParser. Operators and punctuation
 * are shared constants that the tokenizer returns as they are. Keywords, identifiers, numbers and
 * strings are built for each occurrence and matched against the constants through equals, which
 * compares the type code and, when this token has a value, the value too.
 */
package com.beltavia.jtax.print.data.expression;

class Token {

	private static final String AND_WORD = "and";
	private static final String OR_WORD = "or";
    private static final String NOT_WORD = "not";
	private static final String GT_SYMBOL = ">";
	private static final String LT_SYMBOL = "<";
	private static final String GE_SYMBOL = ">=";
	private static final String LE_SYMBOL = "<=";
    private static final String EQ_SYMBOL = "=";
    private static final String NE_SYMBOL = "<>";
	private static final String TRUE_WORD = "true";
	private static final String FALSE_WORD = "false";

	/**
	 * Has type -1 and no value; the tokenizer returns this instance once the input is exhausted.
	 */
	public static final Token EOF = new Token();
	public static final Token X_TOKEN = new Token('x');
	/**
	 * The char argument widens to int, so each of these tokens uses its own character code as its
	 * type.
	 */
	public static final Token ADD = new Token('+');
	public static final Token SUB = new Token('-');
	public static final Token MUL = new Token('*');
	public static final Token DIV = new Token('/');
	public static final Token POW = new Token('^');
    public static final Token MOD = new Token('%');
    public static final Token LPAREN = new Token('(');
	public static final Token RPAREN = new Token(')');
	public static final Token COMMA = new Token(',');
    /**
     * Built through the String constructor, which gives the keyword and comparison tokens type
     * codes 1 to 9 and no value.
     */
    public static final Token NOT = new Token(NOT_WORD);
	public static final Token GT = new Token(GT_SYMBOL);
	public static final Token LT = new Token(LT_SYMBOL);
	public static final Token GE = new Token(GE_SYMBOL);
	public static final Token LE = new Token(LE_SYMBOL);
    public static final Token EQ = new Token(EQ_SYMBOL);
    public static final Token NE = new Token(NE_SYMBOL);
	public static final Token AND = new Token(AND_WORD);
	public static final Token OR = new Token(OR_WORD);
	public static final Token TRUE = new Token(TRUE_WORD);
	public static final Token FALSE = new Token(FALSE_WORD);

	private int type;
	private Object value;

	public Token() {
		this.type = -1;
	}

	public Token(int type) {
		this.type = type;
	}

	/**
	 * Matching ignores case, so "AND", "And" and "and" all give type 1. "true" and "false" become
	 * Boolean literals, and any other text becomes an identifier that carries the text as its
	 * value.
	 */
	public Token(String symbol) {
		if (symbol.equalsIgnoreCase(AND_WORD))
			type = 1;
		else if (symbol.equalsIgnoreCase(OR_WORD))
			type = 2;
        else if (symbol.equalsIgnoreCase(NOT_WORD))
            type = 3;
        else if (symbol.equalsIgnoreCase(EQ_SYMBOL))
            type = 4;
        else if (symbol.equalsIgnoreCase(NE_SYMBOL))
            type = 5;
		else if (symbol.equalsIgnoreCase(GT_SYMBOL))
			type = 6;
		else if (symbol.equalsIgnoreCase(LT_SYMBOL))
			type = 7;
		else if (symbol.equalsIgnoreCase(GE_SYMBOL))
			type = 8;
		else if (symbol.equalsIgnoreCase(LE_SYMBOL))
			type = 9;
		else if (symbol.equalsIgnoreCase(TRUE_WORD)) {
			type = 0x30;
			value = new Boolean(true);
		} else if (symbol.equalsIgnoreCase(FALSE_WORD)) {
			type = 0x30;
			value = new Boolean(false);
		} else {
			type = 0x6e;
			value = symbol;
		}
	}

	public Token(Double doubleValue) {
		type = 0x30;
		value = doubleValue;
	}

	public Token(Long longValue) {
		type = 0x30;
		value = longValue;
	}

	public Token(Boolean booleanValue) {
		type = 0x30;
		value = booleanValue;
	}

	/**
	 * Turns this token into a string literal in place and returns it; Tokenizer calls it on a
	 * freshly built token.
	 */
	public Token withString(String s) {
		type = 0x73;
		value = s;
		return this;
	}

	public String getStringValue() {
		return (String)value;
	}

	public String getIdentifierName() {
		return (String)value;
	}

	public Object getValue() {
		return value;
	}

	protected int getType() {
		return type;
	}

	public boolean isIdentifier() {
		return type == 0x6e;
	}

	/**
	 * Numbers and Booleans share type 0x30, so the kind of literal is told by the class of the
	 * value, not by the type.
	 */
	public boolean isNumeric() {
		return value instanceof Number;
	}

	public boolean isDouble() {
		return value instanceof Double;
	}

	public boolean isLong() {
		return value instanceof Long;
	}

	public boolean isBoolean() {
		return value instanceof Boolean;
	}

	public boolean isString() {
		return type == 0x73;
	}

	/**
	 * When this token has no value, only the types are compared, so a keyword read from text
	 * equals the matching constant. Literal constants also compare values, so Token.TRUE equals
	 * only a token holding Boolean true.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (!(o instanceof Token))
			return false;
		Token t = (Token) o;
		if (type != t.getType())
			return false;
		if (value != null && !value.equals(t.getValue()))
			return false;
		return true;
	}
}
