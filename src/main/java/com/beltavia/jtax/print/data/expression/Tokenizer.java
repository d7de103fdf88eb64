/*
 * Splits formula text into tokens for ExpressionParser, one token for each nextToken call.
 * Whitespace is skipped, and so are // comments up to the end of the line when comments are
 * enabled. A single pushback character lets any step that reads one character too far, as
 * operators, numbers and identifiers do, return it to the stream.
 */
package com.beltavia.jtax.print.data.expression;

import java.io.IOException;
import java.io.Reader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple formula tokenizer.
 */

class Tokenizer {

    private static final Logger LOG = LoggerFactory.getLogger(Tokenizer.class);

	// means no character ungetted
	private static final int NO_CHAR = -99;

	private Reader reader;
	// The character pushed back by unread().
	// It is returned by the next call of readChar().
	private int pushback = NO_CHAR;

	/**
	 * True by default; when false, a // pair yields two division tokens.
	 */
	private boolean commentsEnabled;

	public Tokenizer(Reader reader) {
		this.reader = reader;
        this.commentsEnabled = true;
	}

	/**
	 * Returns the next non-whitespace character.
	 * Returns -1 if the reader is at its end.
	 */
	private int nextNonWhitespace() throws IOException {
		while (true) {
			int ch = readChar();
			if (ch < 0)
				return -1;
			if (!Character.isWhitespace((char)ch))
				return ch;
		}
	}

	/**
	 * Returns the next non-comment non-whitespace char.
	 * Returns -1 if the reader is at its end.
	 */
	private int nextSignificantChar() throws IOException {
		while (true) {
			int ch = nextNonWhitespace();
			if (ch < 0)
				return -1;
			// Peeks at the next character and always pushes it back; when a comment is skipped,
			// the loop below reads that second slash again on its way to the newline.
			if (ch == '/') {
				// check for comments
				int next = readChar();
				boolean skip = next == '/' && isCommentsEnabled();
				unread(next);
				if (skip) {
					// skip comment until end of line or end of file
					while (true) {
						ch = readChar();
						if (ch < 0)
							return -1;
						else if (ch == '\n')
							break;
					}
				} else {
					// a normal /
					return ch;
				}
			} else
				return ch;
		}
	}

	public Token nextToken() throws IOException {
		int ch = nextSignificantChar();
		if (ch < 0)
			return Token.EOF;
		else if (ch == '+')
			return Token.ADD;
		else if (ch == '-')
			return Token.SUB;
		else if (ch == '*')
			return Token.MUL;
		else if (ch == '/')
			return Token.DIV;
		else if (ch == '^')
			return Token.POW;
        else if (ch == '%')
            return Token.MOD;
        else if (ch == '(')
			return Token.LPAREN;
		else if (ch == ')')
			return Token.RPAREN;
		else if (ch == ',')
			return Token.COMMA;
		else if (ch == '=')
			return Token.EQ;
		else if (ch == '>') {
			// One character of lookahead tells >= from >; anything else is pushed back, so "a>b"
			// yields GT followed by the identifier b.
			ch = readChar();
			if (ch == '=')
				return Token.GE;
			unread(ch);
			return Token.GT;
		}
		else if (ch == '<') {
			ch = readChar();
			if (ch == '=')
				return Token.LE;
            else if (ch == '>')
                return Token.NE;
			unread(ch);
			return Token.LT;
		}
		else if (ch == '"')
			return readString(ch);
		else if (Character.isDigit((char)ch))
			return readNumber(ch);
		else if (Character.isJavaIdentifierStart((char)ch))
			return readIdentifier(ch);
		// ExpressionParser.advance turns this IOException into an Error.
		throw new IOException("Unknown character '" + (char)ch + "'");
	}

	private Token readIdentifier(int ch) throws IOException {
		StringBuffer sb = new StringBuffer(16);
		// Colons are accepted inside a name, so a:b forms one identifier; digits may follow the
		// first character, but a leading digit goes to readNumber instead.
		while (Character.isJavaIdentifierPart((char)ch) || ch == ':') {
			sb.append((char)ch);
			ch = readChar();
		}
		unread(ch);
		return new Token(sb.toString());
	}

	/**
	 * Reads up to the closing quote; at end of input it stops and returns what it has read, with
	 * no error.
	 */
	public Token readString(int ch) throws IOException {
		StringBuffer sb = new StringBuffer(16);
		while ((ch = readChar()) != '"') {
			// end of input before the closing quote
			if (ch < 0)
				break;
			// A backslash before a quote yields just the quote; before any other character both
			// are kept, so \n stays two characters.
			if (ch == '\\') {
				// special characters
				ch = readChar();
				if (ch != '"')
					sb.append('\\');
			}
			sb.append((char)ch);
		}
		return new Token().withString(sb.toString());
	}

	/**
	 * Plain digits give a Long, and a decimal point or an exponent gives a Double: 42 is Long 42,
	 * and 3.5e-2 becomes Double 0.035. Text that fails to parse, such as 1e or a Long out of
	 * range, raises an IOException.
	 */
	private Token readNumber(int ch) throws IOException {
		boolean longnumber = true;
		StringBuffer sb = new StringBuffer(16);
		// first part of the number
		while (Character.isDigit((char)ch)) {
			sb.append((char)ch);
			ch = readChar();
		}
		// decimal separator
		if (ch == '.') {
			longnumber = false;
			sb.append('.');
			ch = readChar();
			while (Character.isDigit((char)ch)) {
				sb.append((char)ch);
				ch = readChar();
			}
		}
		// exponent
		if (ch == 'e' || ch == 'E') {
			longnumber = false;
			sb.append('e');
			ch = readChar();
			if (ch == '+' || ch == '-') {
				sb.append((char)ch);
				ch = readChar();
			}
			while (Character.isDigit((char)ch)) {
				sb.append((char)ch);
				ch = readChar();
			}
		}
		unread(ch);
		try {
			return longnumber
				? new Token(new Long(sb.toString()))
				: new Token(new Double(sb.toString()));
		} catch (NumberFormatException e) {
			throw new IOException("Wrong number format.");
		}
	}

	private int readChar() throws IOException {
		if (pushback != NO_CHAR) {
			int ch = pushback;
			pushback = NO_CHAR;
			return ch;
		}
		return reader.read();
	}

	/**
	 * Holds at most one character; a second unread before the next readChar throws an Error.
	 */
	private void unread(int ch) {
		if (this.pushback != NO_CHAR)
			throw new Error("unget called twice");
		else
			this.pushback = ch;
	}

	public boolean isCommentsEnabled() {
		return commentsEnabled;
	}

	public void setCommentsEnabled(boolean commentsEnabled) {
		this.commentsEnabled = commentsEnabled;
	}
}
