/*
 * Splits one expression string into tokens on demand. Each nextToken call skips whitespace, then
 * tries in turn operator symbols, dd.MM.yyyy dates, decimal numbers, quoted strings, and
 * identifiers or keywords, and it stores the resulting Token and its value for getCurToken and
 * getCurTokenVal. Two cursors drive every recognizer: m_startPos marks where the current token
 * began, and m_curPos is the read position that next advances. A recognizer that fails rewinds
 * m_curPos to m_startPos so the next one starts fresh, and only accept moves m_startPos forward
 * once a token is taken. An instance holds mutable state, including its SimpleDateFormat, so it
 * must be used by one thread at a time.
 */
package com.beltavia.core.domain.expression.parser.impl;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class Scanner
{
	private static final Logger LOGGER = LoggerFactory.getLogger(Scanner.class);

    /**
     * Returned by next for every read past the end of input, and nextToken maps it to Token.EOF.
     */
    private static final char EOF              = '\0';
    
    /**
     * Each keyword is compared to a whole identifier with case-sensitive equals, so "True" or
     * "AND" stay Identifiers. Only true and false carry a value (a Boolean), and the others leave
     * the token value null.
     */
    private static final StringTokenPair[] KEYWORDS = new StringTokenPair[] {
        new StringTokenPair("true", Token.BooleanConstant, Boolean.TRUE),
        new StringTokenPair("false", Token.BooleanConstant, Boolean.FALSE),
        new StringTokenPair("null", Token.Null),
        new StringTokenPair("lt", Token.LessThan),
        new StringTokenPair("gt", Token.GreaterThan),
        new StringTokenPair("le", Token.LessOrEqual),
        new StringTokenPair("ge", Token.GreaterOrEqual),
        new StringTokenPair("eq", Token.Equals),
        new StringTokenPair("div", Token.Div),
        new StringTokenPair("and", Token.And),
        new StringTokenPair("or", Token.Or)
    };

    /**
     * Entries are tried in array order and the first full match wins, so each two-character entry
     * sits before any single-character entry sharing its first character. "<=" must be tried
     * before "<" and ".." before "."; reversed, "<=" would scan as LessThan and the lone "=" would
     * then fail. A lone "=" or "~" matches nothing here.
     */
    private static final CharactersTokenPair[] SPECIALS = new CharactersTokenPair[] { 
        new CharactersTokenPair("&&".toCharArray(), Token.And),
        new CharactersTokenPair("||".toCharArray(), Token.Or),
        new CharactersTokenPair("==".toCharArray(), Token.Equals),
        new CharactersTokenPair("!=".toCharArray(), Token.NotEqual),
        new CharactersTokenPair("<=".toCharArray(), Token.LessOrEqual),
        new CharactersTokenPair(">=".toCharArray(), Token.GreaterOrEqual),
        new CharactersTokenPair("..".toCharArray(), Token.ParentOperation),
        new CharactersTokenPair("~/".toCharArray(), Token.LocalOperation),
        new CharactersTokenPair(new char[] { '+' }, Token.Plus),
        new CharactersTokenPair(new char[] { '-' }, Token.Minus),
        new CharactersTokenPair(new char[] { '*' }, Token.Mult),
        new CharactersTokenPair(new char[] { '<' }, Token.LessThan),
        new CharactersTokenPair(new char[] { '>' }, Token.GreaterThan),
        new CharactersTokenPair(new char[] { '(' }, Token.LParen),
        new CharactersTokenPair(new char[] { ')' }, Token.RParen),
        new CharactersTokenPair(new char[] { '[' }, Token.LBracket),
        new CharactersTokenPair(new char[] { ']' }, Token.RBracket),
        new CharactersTokenPair(new char[] { '{' }, Token.LBrace),
        new CharactersTokenPair(new char[] { '}' }, Token.RBrace),
        new CharactersTokenPair(new char[] { '%' }, Token.Modulo),
        new CharactersTokenPair(new char[] { ',' }, Token.Comma),
        new CharactersTokenPair(new char[] { '.' }, Token.Dot),
        new CharactersTokenPair(new char[] { '/' }, Token.PathSeparator),
        new CharactersTokenPair(new char[] { '!' }, Token.Not)
    };

    private final String     m_input;
    /**
     * The start of the token being scanned. Only accept moves it, and every rewind returns
     * m_curPos to it.
     */
    private int              m_startPos = 0;
    /**
     * The read position. It can run past the input length because next still advances it at the
     * end.
     */
    private int              m_curPos   = 0;
    private Token            m_curToken;
    /**
     * Holds text for identifiers; a BigDecimal, Date, String or Boolean for constants; and null
     * for symbols, null and the other keywords.
     */
    private Object           m_curTokenVal;
    /**
     * Reused for every date literal, with lenient parsing switched off in recognizeDate before
     * each parse.
     */
    private final SimpleDateFormat m_dtFormat = new SimpleDateFormat("dd.MM.yyyy");

    public Scanner(String aInput)
    {
        m_input = aInput;
    }

    /**
     * Always throws, and the message repeats the whole input and the given position. Both callers
     * run while the current token and its value are still null, so the message shows "token: null"
     * and has no value part.
     */
    private void error(final String message, final int pos) throws ParseException
    {
        StringBuilder sb = new StringBuilder(message);
        sb.append(System.getProperty("line.separator"));
        sb.append("target: n.a.");
        sb.append(",").append(System.getProperty("line.separator"));
        sb.append("expression-string: \"");
        sb.append(getInput());
        sb.append("\"");
        sb.append(", position: ");
        sb.append(pos);
        sb.append(", token: ");
        sb.append(m_curToken);
        if (m_curTokenVal != null)
        {
        	sb.append(", value: \"");
        	sb.append(m_curTokenVal);
        	sb.append("\"");
        }
        throw new ParseException(sb.toString(), pos);
    }

    public String getInput()
    {
        return m_input;
    }

    public int getCurPos()
    {
        return m_curPos;
    }
    
    /**
     * Returns the next token and also stores it, and once the input is used up every further call
     * returns Token.EOF again. For example, "a <= 3" yields Identifier "a", LessOrEqual,
     * NumberConstant 3 and then EOF.
     */
    public Token nextToken() throws ParseException 
    {
        // Cleared first so a value from the previous token cannot carry over into this one.
        m_curToken = null;
        m_curTokenVal = null;

        char ch = next();
        // Each whitespace char is accepted on its own, which moves m_startPos past it so it never
        // becomes part of the token text.
        while (Character.isWhitespace(ch) == true)
        {
            accept();
            ch = next();
        }

        // EOF is returned without accept or stepback, which leaves m_curPos past the end, where
        // next keeps yielding EOF.
        if (ch == EOF)
        {
            m_curToken = Token.EOF;
            return m_curToken;
        }
        // Un-reads the first non-whitespace char so each recognizer starts reading at m_startPos.
        stepback();

        // The order matters. Specials come first, so a leading "-" is Minus and "-5" scans as
        // Minus then 5. Date comes before number, so "01.02.2020" is not cut into the number 01.02
        // and further tokens.
        m_curToken = recognizeSpecials();
        if (m_curToken == null)
        {
            m_curToken = recognizeDate();
        }
        if (m_curToken == null)
        {
            m_curToken = recognizeNumber();
        }
        if (m_curToken == null)
        {
            m_curToken = recognizeString();
        }
        if (m_curToken == null)
        {
            m_curToken = recognizeIdentifierOrReserved();
        }
        if (m_curToken == null)
        {
            // error throws, so accept below runs only after a recognizer succeeded, when m_curPos
            // sits right after the token.
            error("Unexpected token found", m_startPos);
        }
        accept();

        return m_curToken;
    }

    /**
     * State 0 needs a letter (any Unicode letter, per Character.isLetter) or "_". State 1 consumes
     * letters, digits and "_", and state 2 un-reads the first char that does not fit and
     * classifies the text. For example, "ab_1+" reads a, b, _, 1, then "+" moves to state 2, and
     * stepback leaves "ab_1" as the Identifier and "+" for the next call.
     */
    private Token recognizeIdentifierOrReserved()
    {
    	Token ret = null;
    	
        int state = 0;
        loop : while (true)
        {
            switch (state)
            {
                case 0:
                    char ch = next();

                    if (Character.isLetter(ch) == true || ch == '_')
                    {
                        state = 1;
                    }
                    else
                    {
                        backToStart();
                        return null;
                    }
                    break;
                case 1:
                    ch = next();
                    if (Character.isLetterOrDigit(ch) == true || ch == '_')
                    {
                        state = 1;
                    }
                    else
                    {
                        state = 2;
                    }
                    break;
                case 2:
                    stepback();
                    m_curTokenVal = getCurrentTokenString();
                    // For a keyword, reservedWord replaces the text value with the keyword's own
                    // value, so getCurTokenVal gives Boolean.TRUE for true and null for and.
                    ret = reservedWord(m_curTokenVal);
                    if (ret != null)
                    {
                        break loop;
                    }
                    else
                    {
                        ret = Token.Identifier;
                        break loop;
                    }
            }
        }

        return ret;
    }

    /**
     * Reads a double-quoted literal. The token value is the content without the quotes, with \\
     * and \" unescaped, so the input "a\"b" yields the value a"b.
     */
    private Token recognizeString() throws ParseException
    {
    	Token ret = null;
    	
        int state = 0;
        StringBuilder sb = null;
        loop: while (true)
        {
            switch (state)
            {
                case 0:
                    char ch = next();
                    if (ch == '\"')
                    {
                        state = 1;
                        sb = new StringBuilder();
                    }
                    else
                    {
                        backToStart();
                        return null;
                    }
                    break;
                case 1:
                    ch = next();
                    if (ch == '\\')
                        state = 2;
                    else if (ch == '\"')
                        state = 3;
                    else if (ch == EOF)
                    {
                        // A missing closing quote is the only case here that throws, and the
                        // reported position is the input length plus one, since next has already
                        // stepped past the end.
                        error("Missing string terminator", m_curPos);
                    }
                    else
                    {
                        sb.append(ch);
                        state = 1;
                    }
                    break;
                case 2:
                    ch = next();
                    if (ch == '\\' || ch == '\"')
                    {
                        sb.append(ch);
                        state = 1;
                    }
                    else
                    {
                        // Any other escaped char, such as \n, makes the whole literal
                        // unrecognized. The cursor rewinds, the identifier recognizer then rejects
                        // the quote, and nextToken raises "Unexpected token found".
                        backToStart();
                        return null;
                    
                    }
                    break;
                case 3:
                    // State 3 is entered right after the closing quote has been consumed, so no
                    // stepback is needed.
                    m_curTokenVal = sb.toString();
                    ret = Token.StringConstant;
                    break loop;
            }
        }

        return ret;
    }

    /**
     * The states are: 11 first digit, 12 integer digits, 14 just after ".", 15 fraction digits, 17
     * after E, 19 after the exponent sign, 18 exponent digits, and 16, which un-reads the stopping
     * char and builds a BigDecimal. Only an upper-case E after a "." starts an exponent, so
     * "2.5E+3" is one number while "12E3" scans as 12 followed by the identifier E3.
     */
    private Token recognizeNumber()
    {
    	Token ret = null;
    	
        int state = 11;

        // digits [ . [digits] ] [ E [+-] digits ]

        loop: while (true)
        {
            switch (state)
            {
                case 11:
                    char ch = next();
                    if (Character.isDigit(ch) == true)
                    {
                        state = 12;
                    }
                    else
                    {
                        backToStart();
                        return null;
                    }
                    break;
                case 12:
                    ch = next();
                    if (Character.isDigit(ch) == true)
                    {
                        state = 12;
                    }
                    else if (ch == '.')
                    {
                        // A trailing dot is kept: "7.)" yields the text "7.", which BigDecimal
                        // parses as 7.
                        state = 14;
                    }
                    else
                    {
                        state = 16;
                    }
                    break;
                case 14:
                    ch = next();
                    if (Character.isDigit(ch) == true)
                    {
                        state = 15;
                    }
                    else if (ch == 'E')
                    {
                        state = 17;
                    }
                    else
                    {
                        state = 16;
                    }
                    break;
                case 15:
                    ch = next();
                    if (Character.isDigit(ch) == true)
                    {
                        state = 15;
                    }
                    else if (ch == 'E')
                    {
                        state = 17;
                    }
                    else
                    {
                        state = 16;
                    }
                    break;
                case 17:
                    ch = next();
                    if (ch == '+' || ch == '-')
                    {
                        state = 19;
                    }
                    else if (Character.isDigit(ch) == true)
                    {
                        state = 18;
                    }
                    else
                    {
                        // An E not followed by a digit, or by a sign and a digit, rejects the
                        // whole number. For example, "1.5Ex" rewinds to m_startPos, and the later
                        // recognizers then end in "Unexpected token found".
                        backToStart();
                        return null;
                    }
                    break;
                case 19:
                    ch = next();
                    if (Character.isDigit(ch) == true)
                    {
                        state = 18;
                    }
                    else
                    {
                        backToStart();
                        return null;
                    }
                    break;
                case 18:
                    ch = next();
                    if (Character.isDigit(ch) == true)
                    {
                        state = 18;
                    }
                    else
                    {
                        state = 16;
                    }
                    break;
                case 16:
                    stepback();
                    String numberString = getCurrentTokenString();
                    // BigDecimal keeps the written scale, so "1.50" gives unscaled value 150 with
                    // scale 2.
                    m_curTokenVal = new BigDecimal(numberString);
                    ret = Token.NumberConstant;
                    break loop;
            }
        }

        return ret;
    }

    /**
     * Needs exactly two digits, ".", two digits, ".", four digits. The && chain stops reading at
     * the first mismatch, and on any failure the cursor rewinds so the number recognizer sees the
     * same chars. A fifth year digit is not consumed, so "01.02.20201" gives the date and then the
     * number 1.
     */
    private Token recognizeDate()
    {
      if (Character.isDigit(next()) && Character.isDigit(next()) && next() == '.'
            && Character.isDigit(next()) && Character.isDigit(next()) && next() == '.'
            && Character.isDigit(next()) && Character.isDigit(next()) && Character.isDigit(next()) && Character.isDigit(next()))
        {
          m_dtFormat.setLenient(false);
          String dateString = getCurrentTokenString();
          try
          {
              // Strict parsing rejects impossible dates such as "31.02.2020". These are only
              // logged, and their chars are then scanned as other tokens.
              m_curTokenVal = m_dtFormat.parse(dateString);
            return Token.DateConstant;
          }
          catch (ParseException e)
          {
            LOGGER.warn("unexpected", new Exception("Invalid date-constant found [" + dateString + "]"));
          }
        }
      backToStart();
      return null;
    }

    /**
     * Returns the text from the token start up to but not including m_curPos, so recognizers that
     * read one char too far step back first.
     */
    private String getCurrentTokenString()
    {
        return m_input.substring(m_startPos, m_curPos);
    }

	/**
	 * Matches chars one at a time through next. A full match returns with the cursor left after
	 * the symbol, while a mismatch rewinds before the next candidate. The stored value is null for
	 * every entry in SPECIALS.
	 */
	private Token recognizeSpecials() 
	{
		for (CharactersTokenPair p : SPECIALS)
		{
			boolean found = true;
			for (char c  : p.getChars())
			{
				if (c != next())
				{
					found = false;
					break;
				}
			}
			if (found == true)
			{
				m_curTokenVal = p.getValue();
				return p.getToken();
			}
			backToStart();
		}
		return null;
	}

	/**
	 * A linear scan of KEYWORDS. For a non-keyword it returns null and leaves m_curTokenVal
	 * holding the identifier text.
	 */
	private Token reservedWord(Object aString)
	{
		for (StringTokenPair p : KEYWORDS)
		{
			if (p.getString().equals(aString) == true)
			{
				m_curTokenVal = p.getValue();
				return p.getToken();
			}
		}
		return null;
	}

	public Object getCurTokenVal() 
	{
		return m_curTokenVal;
	}

	public Token getCurToken()
	{
		return m_curToken;
	}

	/**
	 * Returns the char at m_curPos and advances. Past the end it returns EOF but still advances,
	 * so a following stepback lands back on the end position.
	 */
	private char next()
    {
        char ret = 0;

        if (m_curPos < m_input.length())
        {
            ret = m_input.charAt(m_curPos);
            m_curPos++;
        }
        else
        {
            m_curPos++;
            ret = EOF;
        }
        return ret;
    }
	
    private void accept()
    {
    	m_startPos = m_curPos;
    }
	
    /**
     * Undoes one next, and it never leaves m_curPos before m_startPos.
     */
    private void stepback()
    {
    	m_curPos--;
    	if (m_curPos < m_startPos)
    	{
    		// Integritaet wiederhergestellt
    		LOGGER.warn("unexcepted", new Exception("stepback not allowed"));
    		m_curPos = m_startPos;
    	}
    }
    
    /**
     * Discards everything a failed recognizer read for the current token.
     */
    private void backToStart()
    {
    	m_curPos = m_startPos;
	}
    
    /**
     * A symbol-table entry: the chars to match in sequence, the Token they produce and an optional
     * value.
     */
    private static class CharactersTokenPair
    {
    	private final char[] m_chars;
    	private final Token m_token;
    	private final Object m_value;
    	
    	public CharactersTokenPair(char[] aChars, Token aToken)
    	{
    		this(aChars, aToken, null);
    	}
    	
    	public CharactersTokenPair(char[] aChars, Token aToken, Object aVal)
    	{
    		m_chars = aChars;
    		m_token = aToken;
    		m_value = aVal;
    	}

		public char[] getChars() 
		{
			return m_chars;
		}

		public Token getToken() 
		{
			return m_token;
		}

		public Object getValue() 
		{
			return m_value;
		}
    }

    /**
     * A keyword entry: the exact word, its Token and an optional value such as Boolean.TRUE.
     */
    private static class StringTokenPair
    {
    	private final String m_string;
    	private final Token m_token;
    	private final Object m_value;
    	
    	public StringTokenPair(String aString, Token aToken)
    	{
    		this(aString, aToken, null);
    	}
    	
    	public StringTokenPair(String aString, Token aToken, Object aValue)
    	{
    		m_string = aString;
    		m_token = aToken;
    		m_value = aValue;
    	}

		public String getString() 
		{
			return m_string;
		}

		public Token getToken() 
		{
			return m_token;
		}

		public Object getValue() 
		{
			return m_value;
		}
    }
}
