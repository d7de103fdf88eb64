/*
 * Splits a path string into a flat list of token/value pairs, and throws ParseException when the
 * text does not follow the absolute or relative grammar. Each public call builds a new Tokenizer
 * over the string and a Parser on top of it, so no state carries over between calls. The Parser
 * reads ahead one token, checks it against a small state machine and records every accepted token.
 * The Tokenizer keeps a token-start index and a read index into the input, and moves back to the
 * start when a candidate token does not match.
 */
package com.beltavia.core.importer.xml;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parser that parses absolute and relative path of the following syntax.
 * <code>
 * absolute path:
 * /ident1/ident2/ident3/...
 * relative path:
 * ../ident1/ident2/ident3
 * ../ident1/../ident2/...
 * ident1/ident2/ident3/......
 * </code>
 */
class PathParser {

	private static final Logger log = LoggerFactory.getLogger(PathParser.class);

	/**
	 * EOF is only an end marker; the parse methods remove it before returning their lists.
	 */
	public static enum TokenType {
		PathSeparator, ParentOperation, Identifier, EOF
	}

	/**
	 * The result alternates separators and identifiers, starting with a separator: "/a/b" yields
	 * PathSeparator, Identifier "a", PathSeparator, Identifier "b". A trailing slash and a lone
	 * "/" are accepted, but empty input or "//" throw ParseException.
	 */
	public List<TokenValuePair> parseAbsolutePath(String path)
			throws ParseException {
		return new Parser(new Tokenizer(path)).parseAbsolute();
	}

	/**
	 * Segments are ".." or identifiers joined by single separators: "../a" yields ParentOperation,
	 * PathSeparator, Identifier "a". A trailing slash is accepted, but a leading slash or empty
	 * input throws ParseException.
	 */
	public List<TokenValuePair> parseRelativePath(String path)
			throws ParseException {
		return new Parser(new Tokenizer(path)).parseRelative();
	}

	public static class TokenValuePair {
		private TokenType token;
		private Object value;

		public TokenValuePair(TokenType token, Object value) {
			this.token = token;
			this.value = value;
		}

		public TokenType getToken() {
			return token;
		}

		public Object getValue() {
			return value;
		}

		@Override
		public String toString() {
			return String.format("TokenValuePair [token=%s, value=%s]", token,
					value);
		}
	}

	private static class Parser {

		private Tokenizer tokenizer;
		/**
		 * expect fills this list in the order tokens are accepted, including the final EOF pair.
		 */
		private List<TokenValuePair> tokens = new ArrayList<>();

		public Parser(Tokenizer tokenizer) {
			this.tokenizer = tokenizer;
		}

		public List<TokenValuePair> parseAbsolute() throws ParseException {
			// Reads the first token ahead, because expect always inspects the token that is
			// already current.
			tokenizer.next();
			int state = 0;

			do {
				switch (state) {

				case 0:
					expect(TokenType.PathSeparator);
					// After a separator, only an identifier continues the path; any other token
					// ends the loop and must then be EOF.
					state = tokenizer.getType() == TokenType.Identifier ? 1 : 99;
					break;

				case 1:
					expect(TokenType.Identifier);
					state = tokenizer.getType() == TokenType.PathSeparator ? 0 : 99;
					break;

				}
			} while (state < 99);

			expect(TokenType.EOF);

			// Removes the EOF pair that the last expect appended.
			tokens.remove(tokens.size() - 1);
			return tokens;
		}

		public List<TokenValuePair> parseRelative() throws ParseException {
			tokenizer.next();
			int state = 0;

			do {
				switch (state) {

				case 0:
					if (tokenizer.getType() == TokenType.ParentOperation) {
						expect(TokenType.ParentOperation);
					} else {
						expect(TokenType.Identifier);
					}

					state = tokenizer.getType() == TokenType.PathSeparator ? 1 : 99;
					break;

				// A separator must be followed by ".." or an identifier to continue; otherwise the
				// loop ends and only EOF is allowed, which permits a trailing slash.
				case 1:
					expect(TokenType.PathSeparator);
					state = (tokenizer.getType() == TokenType.Identifier
							|| tokenizer.getType() == TokenType.ParentOperation) ? 0
							: 99;
					break;

				}
			} while (state < 99);

			expect(TokenType.EOF);

			tokens.remove(tokens.size() - 1);
			return tokens;
		}

		/**
		 * On a match, records the current token and advances to the next one. On a mismatch, fail
		 * always throws, so the null return is never reached.
		 */
		private Object expect(TokenType type) throws ParseException {
			if (tokenizer.getType() == type) {
				tokens.add(new TokenValuePair(tokenizer.getType(),
						tokenizer.getValue()));
				Object ret = tokenizer.getValue();
				tokenizer.next();
				return ret;
			} else {
				fail("Token " + type + " expected.");
				return null;
			}
		}

		/**
		 * The reported offset is the tokenizer's read position, which lies just past the offending
		 * token. At EOF it is beyond the input length, because readChar keeps counting past the
		 * end.
		 */
		private void fail(String comment) throws ParseException {
			StringBuilder error = new StringBuilder(comment);
			error.append(System.getProperty("line.separator"));
			error.append("expression-string: \"");
			error.append(tokenizer.getInput());
			error.append("\"");
			error.append(", position: ");
			error.append(tokenizer.getPosition());
			error.append(", token: ");
			error.append(tokenizer.getType());
			if (tokenizer.getType() != null) {
				error.append(", value: \"");
				error.append(tokenizer.getValue());
				error.append("\"");
			}
			throw new ParseException(error.toString(), tokenizer.getPosition());
		}

	}

	private static class Tokenizer {

		/**
		 * readChar returns this at the end of input, so a literal NUL character in the input also
		 * ends tokenizing.
		 */
		private static final char EOF_CHAR = '\0';

		private static class TokenSpec {
			private final char[] chars;
			private final TokenType type;
			private final Object value;

			public TokenSpec(char[] chars, TokenType type) {
				this(chars, type, null);
			}

			public TokenSpec(char[] chars, TokenType type, Object value) {
				this.chars = chars;
				this.type = type;
				this.value = value;
			}

			public char[] getChars() {
				return chars;
			}

			public TokenType getType() {
				return type;
			}

			public Object getValue() {
				return value;
			}
		}

		/**
		 * readSymbol tries these specs in order. They carry no value, so separators and parent
		 * steps pair with null.
		 */
		private static final TokenSpec SPECS[] = { new TokenSpec("..".toCharArray(),
				TokenType.ParentOperation), new TokenSpec(new char[] { '/' },
				TokenType.PathSeparator) };

		private final String input;
		private int tokenStart = 0;
		/**
		 * Index of the next character to read. It can exceed the input length, because readChar
		 * still increments past the end.
		 */
		private int position = 0;
		private TokenType tokenType;
		private Object tokenValue;

		public Tokenizer(String input) {
			this.input = input;
		}

		/**
		 * Called with tokenStart, the start of the unrecognised text. Type and value were reset in
		 * next, so the token prints as null and no value is appended.
		 */
		private void error(String message, int position) throws ParseException {
			StringBuilder error = new StringBuilder(message);
			error.append(System.getProperty("line.separator"));
			error.append("target: n.a.");
			error.append(",")
			.append(System.getProperty("line.separator"));
			error.append("expression-string: \"");
			error.append(getInput());
			error.append("\"");
			error.append(", position: ");
			error.append(position);
			error.append(", token: ");
			error.append(tokenType);
			if (tokenValue != null) {
				error.append(", value: \"");
				error.append(tokenValue);
				error.append("\"");
			}
			throw new ParseException(error.toString(), position);
		}

		public String getInput() {
			return input;
		}

		public int getPosition() {
			return position;
		}

		/**
		 * Reads the next token from the input string.
		 * 
		 * @return the type of the token read.
		 * @throws ParseException if no known token starts at the current position
		 */
		public TokenType next() throws ParseException {
			tokenType = null;
			tokenValue = null;

			// white space skipping
			char c = readChar();
			// Moving the token start past each whitespace character lets input such as "/ a / b"
			// tokenize like "/a/b".
			while (Character.isWhitespace(c)) {
				startToken();
				c = readChar();
			}

			// check for EOF
			if (c == EOF_CHAR) {
				return (tokenType = TokenType.EOF);
			}
			// put back
			stepBack();

			// try to read all kinds of tokens
			tokenType = readSymbol();
			if (tokenType == null) {
				tokenType = readIdentifier();
			}

			if (tokenType == null) {
				error("Unexpected token found", tokenStart);
			}

			// cleanup
			startToken();
			return tokenType;
		}

		/**
		 * Reads a letter or underscore followed by letters, digits or underscores, so "a1_b"
		 * matches and "1a" does not. Character.isLetter also accepts non-ASCII letters.
		 */
		private TokenType readIdentifier() {
			char c;
			int state = 0;

			do {
				switch (state) {
				case 0:
					c = readChar();
					if (Character.isLetter(c) || c == '_') {
						state = 1;
					} else {
						rewind();
						return null;
					}
					break;

				case 1:
					c = readChar();
					if (Character.isLetterOrDigit(c) || c == '_') {
						state = 1;
					} else {
						state = 2;
					}
					break;

				}
			} while (state < 2);

			// The loop has read one character past the identifier, possibly the end marker.
			stepBack(); // one to much

			tokenValue = currentText();
			return TokenType.Identifier;
		}

		private String currentText() {
			return input.substring(tokenStart, position);
		}

		/**
		 * Each spec must match every one of its characters. A partial match such as a single "."
		 * rewinds to tokenStart before the next spec is tried.
		 */
		private TokenType readSymbol() {
			char c;
			for (TokenSpec spec : SPECS) {
				boolean isMatch = true;
				for (char ch : spec.getChars()) {
					c = readChar();
					if (ch != c) {
						isMatch = false;
						break;
					}
				}
				if (isMatch) {
					tokenValue = spec.getValue();
					return spec.getType();
				} else {
					rewind();
				}
			}
			return null;
		}

		public Object getValue() {
			return tokenValue;
		}

		public TokenType getType() {
			return tokenType;
		}

		private char readChar() {
			if (position < input.length()) {
				return input.charAt(position++);
			} else {
				// Counting past the end keeps stepBack symmetric, so stepping back after the end
				// marker returns to the input length.
				position++;
				return EOF_CHAR;
			}
		}

		private void startToken() {
			tokenStart = position;
		}

		/**
		 * Never moves before tokenStart; an attempt to do so is clamped and logged instead of
		 * thrown.
		 */
		private void stepBack() {
			position--;
			if (position < tokenStart) {
				log.warn("unexcepted", new Exception("stepback not allowed"));
				position = tokenStart;
			}
		}

		private void rewind() {
			position = tokenStart;
		}
	}
}
