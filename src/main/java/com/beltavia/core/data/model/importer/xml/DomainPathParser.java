/*
 * Splits a domain path string into a flat list of token/value pairs, and throws a ParseException
 * for strings that break the path grammar. Each public entry point builds a fresh Scanner over the
 * string and a Parser on top of it. The parser pulls one token at a time from the scanner, and
 * match() appends each accepted token to the parser's list before advancing. Absolute paths must
 * start with a separator, while relative paths start with a name or a '..' step. Whitespace
 * between tokens is skipped.
 */
package com.beltavia.core.data.model.importer.xml;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class DomainPathParser {

  private static final Logger LOGGER = LoggerFactory.getLogger(DomainPathParser.class);

  /**
   * One accepted token; the value is the identifier text for Identifier tokens and null for
   * separators, '..' steps and EOF.
   */
  public static class TokenValuePair {
    private Token token;
    private Object value;

    public TokenValuePair(Token token, Object value) {
      this.token = token;
      this.value = value;
    }

    public Token getToken() {
      return this.token;
    }

    public Object getValue() {
      return this.value;
    }

    @Override
    public String toString() {
      return "TokenValuePair [token=" + token + ", value=" + value + "]";
    }
  }

  public enum Token {
	  PathSeparator, ParentOperation, Identifier, EOF
  }

  /**
   * Example: "/a/b" yields Sep, a, Sep, b. A trailing separator, as in "/a/", is kept as a last
   * Sep entry. An empty string fails because a separator is expected first.
   */
  public List<TokenValuePair> parseAbsoluteDomainPath(String path) throws ParseException {
    Parser parser = new Parser(new Scanner(path));
    return parser.parseAbsolutePath();
  }

  /**
   * Example: "../x" yields ParentOperation, Sep, x. A leading separator or an empty string fails
   * with "Token Identifier expected."
   */
  public List<TokenValuePair> parseRelativeDomainPath(String path) throws ParseException {
	  Parser parser = new Parser(new Scanner(path));
	  return parser.parseRelativeDomainPath();
  }

  private static class Parser {

    private Scanner scanner;
    /**
     * Collects the pairs accepted by match(); it is never cleared, so each Parser serves a single
     * parse.
     */
    private List<TokenValuePair> ast = new ArrayList<>();

    public Parser(Scanner scanner) {
      this.scanner = scanner;
    }

    public List<TokenValuePair> parseAbsolutePath() throws ParseException {
      // Primes the scanner so getCurToken() holds the first token before any match. The states
      // then alternate between separator (0) and identifier (1), and any other lookahead leads to
      // state 99, which demands end of input.
      scanner.nextToken();
      int state = 0;
      while (true) {
        switch (state) {
          case 0:
          {
            match(Token.PathSeparator);
            if (scanner.getCurToken() == Token.Identifier) {
              state = 1;
            }
            else {
              state = 99;
            }
            break;
          }
          case 1:
          {
            match(Token.Identifier);
            if (scanner.getCurToken() == Token.PathSeparator) {
              state = 0;
            }
            else {
              state = 99;
            }
            break;
          }
          case 99:
            match(Token.EOF);
            // Drops the EOF pair that match just appended, so the result holds only path tokens.
            this.ast.remove(this.ast.size() - 1);
            return ast;
        }
      }
    }

    public List<TokenValuePair> parseRelativeDomainPath() throws ParseException {
    	scanner.nextToken();
    	int state = 0;
    	while (true) {
    		switch (state) {
    		case 0:
    			// A step is either '..' or a name; when it is neither, match(Identifier) throws.
    			if (scanner.getCurToken() == Token.ParentOperation) {
    				match(Token.ParentOperation);
    			} else {
    				match(Token.Identifier);
    			}
    			if (scanner.getCurToken() == Token.PathSeparator) {
    				state = 1;
    			} else {
    				state = 99;
    			}
    			break;

    		case 1:
    			match(Token.PathSeparator);
    			// A separator followed by end of input falls through to state 99, so a trailing
    			// '/' is accepted and kept in the list.
    			if (scanner.getCurToken() == Token.ParentOperation || scanner.getCurToken() == Token.Identifier) {
    				state = 0;
    			} else {
    				state = 99;
    			}
    			break;
    			
    		case 99:
    			match(Token.EOF);
    			this.ast.remove(this.ast.size() - 1);
    			return ast;
    		}
    	}
    }
    
    /**
     * Consumes the current token only when it is the expected one: it records the token, returns
     * the value held before advancing, and moves the scanner on. Otherwise error() throws, so the
     * final return is not reached.
     */
    private Object match(Token token) throws ParseException {
      Object tokenVal;
      if (scanner.getCurToken() == token) {
        this.ast.add(new TokenValuePair(scanner.getCurToken(), scanner.getCurTokenVal()));
        tokenVal = scanner.getCurTokenVal();
        scanner.nextToken();
        return tokenVal;
      }
      else {
        error("Token " + token + " expected.");
      }
      return null;
    }

    /**
     * Reports the scanner's current position, which after nextToken() is the end of the lookahead
     * token, plus that token's value when a token is set.
     */
    private void error(String message) throws ParseException {
      StringBuilder sb = new StringBuilder(message);
      sb.append(System.getProperty("line.separator"));
      sb.append("expression-string: \"");
      sb.append(scanner.getInput());
      sb.append("\"");
      sb.append(", position: ");
      sb.append(scanner.getCurPos());
      sb.append(", token: ");
      sb.append(scanner.getCurToken());
      if (scanner.getCurToken() != null) {
        sb.append(", value: \"");
        sb.append(scanner.getCurTokenVal());
        sb.append("\"");
      }
      throw new ParseException(sb.toString(), scanner.getCurPos());
    }
  }

  private static class Scanner {
    /**
     * Returned by next() once the read position passes the end of the input.
     */
    private final static char EOF = (char)0x00;
    /**
     * Fixed-text tokens, tried in this order; both carry a null value.
     */
    private static final CharactersTokenPair[] SPECIALS = {
      new CharactersTokenPair("..".toCharArray(), Token.ParentOperation),
      new CharactersTokenPair("/".toCharArray(), Token.PathSeparator)
      };

    private final String m_input;

    /**
     * m_startPos marks where the token being scanned begins and m_curPos the next character to
     * read; accept() moves the start up to the read position once a token is complete.
     */
    private int m_startPos = 0;
    private int m_curPos = 0;
    private Token m_curToken;
    private Object m_curTokenVal;

    public Scanner(String input) {
      this.m_input = input;
    }

    private void error(String message, int pos) throws ParseException {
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
      if (m_curTokenVal != null) {
        sb.append(", value: \"");
        sb.append(m_curTokenVal);
        sb.append("\"");
      }

      throw new ParseException(sb.toString(), pos);
    }

    public String getInput() {
      return this.m_input;
    }

    public int getCurPos() {
      return this.m_curPos;
    }

    /**
     * Skips whitespace, moving the start past each character, then yields EOF, a special or an
     * identifier. The first non-space character has already been read, so stepback() returns to it
     * before the recognizers rescan from the token start.
     */
    public Token nextToken() throws ParseException {
      char ch;
      m_curToken = null;
      m_curTokenVal = null;

      ch = next();
      while (Character.isWhitespace(ch)) {
        accept();
        ch = next();
      }

      // The start is not advanced here, so later calls keep returning EOF.
      if (ch == EOF) {
        m_curToken = Token.EOF;
        return m_curToken;
      }
      stepback();

      m_curToken = recognizeSpecials();
      if (m_curToken == null) {
        m_curToken = recognizeIdentifierOrReserved();
      }
      if (m_curToken == null) {
        // Neither recognizer matched, for example a lone '.', which is not '..' and cannot start a
        // name; the error points at the token start.
        error("Unexpected token found", m_startPos);
      }
      accept();
      return m_curToken;
    }

    /**
     * Reads a letter or '_' followed by letters, digits or '_'. For "abc/" the read stops after
     * taking '/' at position 4, stepback moves back to 3, and the value is "abc".
     */
    private Token recognizeIdentifierOrReserved() {
      char ch;
      int state = 0;
      while (true) {
        switch (state)
        {
        case 0:
          ch = next();
          if ((!Character.isLetter(ch)) && (ch != '_')) {
            backToStart();
            return null;
          }
          state = 1;
          break;
        case 1:
          ch = next();
          if ((Character.isLetterOrDigit(ch)) || (ch == '_')) {
            state = 1;
          }
          else {
            state = 2;
          }
          break;
        case 2:
          stepback();

          m_curTokenVal = getCurrentTokenString();
          return Token.Identifier;
        }
      }
    }

    private String getCurrentTokenString() {
      return m_input.substring(m_startPos, m_curPos);
    }

    /**
     * On a partial match the read position is reset to the token start before the next candidate
     * is tried; on a full match it is left just after the special text.
     */
    private Token recognizeSpecials() {
      for (CharactersTokenPair p : SPECIALS) {
        boolean found = true;
        for (char c : p.getChars()) {
          if (c != next()) {
            found = false;
            break;
          }
        }
        if (found) {
          m_curTokenVal = p.getValue();
          return p.getToken();
        }
        backToStart();
      }
      return null;
    }

    public Object getCurTokenVal() {
      return this.m_curTokenVal;
    }

    public Token getCurToken() {
      return this.m_curToken;
    }

    /**
     * Keeps counting past the end so that one stepback after reading EOF lands back on the input
     * length; for "abc" the position goes to 4 and then back to 3.
     */
    private char next() {
      if (m_curPos < m_input.length()) {
        return m_input.charAt(m_curPos++);
      }

      m_curPos++;
      return EOF;
    }

    private void accept() {
      m_startPos = m_curPos;
    }

    /**
     * Never moves before the token start; an attempt to do so logs a warning and clamps the
     * position.
     */
    private void stepback() {
      m_curPos--;
      if (m_curPos < m_startPos) {
        LOGGER.warn("unexcepted", new Exception("stepback not allowed"));
        m_curPos = m_startPos;
      }
    }

    private void backToStart() {
      m_curPos = m_startPos;
    }

   private static class CharactersTokenPair {
     private final char[] m_chars;
     private final Token m_token;
     private final Object m_value;

     /**
      * The value defaults to null.
      */
     public CharactersTokenPair(char[] chars, Token token) {
       this(chars, token, null);
     }

     public CharactersTokenPair(char[] chars, Token token, Object value) {
       this.m_chars = chars;
       this.m_token = token;
       this.m_value = value;
     }

     public char[] getChars() {
      return this.m_chars;
    }

    public Token getToken() {
      return this.m_token;
    }

    public Object getValue() {
      return this.m_value;
    }
   }
  }
}
