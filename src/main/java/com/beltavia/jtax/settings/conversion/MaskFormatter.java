package com.beltavia.jtax.settings.conversion;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Formats values according to a character mask.
 */
public class MaskFormatter {
    private static final Logger log = LoggerFactory.getLogger(MaskFormatter.class);


    /**
     * Indicates a digit is allowed.
     */
    private static final char DIGIT_MARK = '#';
    /**
     * Escapes the next character in a mask.
     */
    private static final char ESCAPE_MARK = '\'';
    /**
     * Indicates the next character should be converted to upper-case.
     */
    private static final char UPPER_MARK = 'U';
    /**
     * Indicates the next character should be converted to lower-case.
     */
    private static final char LOWER_MARK = 'L';
    /**
     * Indicates the next character may be a letter or a digit.
     */
    private static final char ALPHANUM_MARK = 'A';
    /**
     * Indicates next character may be a letter.
     */
    private static final char LETTER_MARK = '?';
    /**
     * Indicates next character can be anything.
     */
    private static final char ANY_MARK = '*';
    /**
     * Indicates next character can be a hex number [0-9a-fA-F].
     */
    private static final char HEX_MARK = 'H';

    /**
     * A zero length array of Tokens used when the mask is empty.
     */
    private static final Token[] EMPTY_TOKENS = new Token[0];

    /**
     * The mask used to format input values.
     */
    private String mask;

    /**
     * The tokens parsed from the mask.
     */
    private transient Token[] tokens;

    /**
     * The set of characters that can be used.
     */
    private String validChars;
    /**
     * The set of characters that can <b>not</b> be used.
     */
    private String invalidChars;

    /*
     * Characters inserted for slots not filled by the input, by position.
     */
    private String placeholder;

    /*
     * The character inserted for slots not filled by the input if the placeholder has none; a
     * space unless set.
     */
    private char placeholderChar = ' ';

    /**
     * Whether the literal characters of the mask are expected in the input.
     */
    private boolean strict;


    //********************************************************* Actual implementation

    /**
     * Creates a MaskFormatter with the given mask.
     */
    public MaskFormatter(String mask) throws ParseException {
        setMask(mask);
    }

    /**
     * Sets the mask used to format input values.
     *
     * @param mask a string representing the mask used for formatting an input value
     */
    public void setMask(String mask) throws ParseException {
        this.mask = mask;
        parseMask();
    }

    /**
     * Returns the mask to format input values.
     *
     * @return the mask to format input values
     */
    public String getMask() {
        return mask;
    }

    /**
     * Specifies the valid characters that can be placed in an input value.
     *
     * @param validChars a string containing the valid characters
     * @see #setInvalidChars
     */
    public void setValidChars(String validChars) {
        this.validChars = validChars;
    }

    /**
     * Returns the valid characters used to edit input values.
     *
     * @return a string containing the valid input characters
     */
    public String getValidChars() {
        return validChars;
    }

    /**
     * Specifies the invalid characters that aren't accepted to edit input values.
     *
     * @param invalidChars a string containing the invalid characters
     * @see #setValidChars
     */
    public void setInvalidChars(String invalidChars) {
        this.invalidChars = invalidChars;
    }

    /**
     * Returns the string specifying characters that are not allowed to edit input values.
     *
     * @return a string containing the invalid characters
     */
    public String getInvalidChars() {
        return invalidChars;
    }

    /**
     * Sets the string value that will be inserted for non-filled slots.
     */
    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholderChar(char c) {
        this.placeholderChar = c;
    }

    public char getPlaceholderChar() {
        return placeholderChar;
    }

    /**
     * Set the strict flag.
     * @param strict whether the mask has strict behavior or not.
     */
    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    /**
     *
     * @return whether the mask process strict parts or not.
     */
    public boolean isStrict() {
        return strict;
    }

    // Begin of implementation the actual formatting.

    public String format(Object value) throws ParseException {
        // A null value is formatted as an empty string, so every slot gets placeholder text.
        String newValue = value == null ? "" : value.toString();
        // Strictness is recomputed on every call, and this overrides any earlier setStrict. With
        // mask "####-####", the input "12345678" has no "-", so the "-" is inserted. The input
        // "1234-5678" contains it, so the "-" is consumed.
        setStrict(this.mask != null && containsAnyLiteral(this.mask, newValue));

        StringBuffer result = new StringBuffer();
        String placeholder = getPlaceholder();
        // A one-element array serves as a shared cursor that each token advances. Input characters
        // left over after the last token are dropped.
        formatTokens(result, newValue, new int[]{0}, placeholder, tokens);

        return result.toString();
    }

    /**
     * Applies the specified tokens from index 0 to the matching
     * characters of text, and returns the processed text.
     */
    private void formatTokens(StringBuffer toAppendTo, String text,
                              int[] index, String placeholder, Token[] tokens) throws ParseException {
        for (Token t : tokens) {
            t.appendTo(toAppendTo, text, index, placeholder);
        }
    }

    /**
     * Parses out of mask and populate the instance variables.
     */
    private void parseMask() {
        // A null or empty mask yields no tokens, so format returns an empty string.
        String mask = getMask();
        ArrayList<Token> temp = new ArrayList<>();
        if (mask != null) {
            for (int counter = 0, maxCounter = mask.length();
                 counter < maxCounter; counter++) {
                char maskChar = mask.charAt(counter);
                switch (maskChar) {
                    case DIGIT_MARK:
                        temp.add(new DigitToken());
                        break;
                    case UPPER_MARK:
                        temp.add(new UpperToken());
                        break;
                    case LOWER_MARK:
                        temp.add(new LowerToken());
                        break;
                    case ALPHANUM_MARK:
                        temp.add(new AlphanumToken());
                        break;
                    case LETTER_MARK:
                        temp.add(new LetterToken());
                        break;
                    case ANY_MARK:
                        temp.add(new Token());
                        break;
                    case HEX_MARK:
                        temp.add(new HexToken());
                        break;
                    case ESCAPE_MARK:
                        // A quote makes the next mask character literal, so "'#" produces a
                        // literal "#". A quote at the very end of the mask is dropped.
                        if (++counter < maxCounter) {
                            maskChar = mask.charAt(counter);
                            temp.add(new LiteralToken(maskChar));
                        }
                        break;
                    default:
                        temp.add(new LiteralToken(maskChar));
                        break;
                }
            }
        }
        if (temp.size() == 0) {
            tokens = EMPTY_TOKENS;
        } else {
            tokens = new Token[temp.size()];
            temp.toArray(tokens);
        }
    }

    private Token tokenAt(int offset) {
        // Returns null past the end, so isLiteralAt is called only after a bounds check.
        return (offset >= tokens.length) ? null : tokens[offset];
    }

    private boolean isLiteralAt(int offset) {
        return tokenAt(offset).isLiteral();
    }

    private int tokenCount() {
        return tokens.length;
    }

    //*********************************************** Begin of serialization methods to allow for deserialization after parsing the token mask.

    private void readObject(ObjectInputStream stream) throws
            IOException, ClassNotFoundException {
        stream.defaultReadObject();
        parseMask();
    }

    /**
     * Returns true if the passed in offset corresponds
     * with an editable location in the text.
     */
    boolean isEditable(int offset) {
        // The bounds check must come first, because isLiteralAt would otherwise dereference a null
        // token.
        return (offset < tokenCount() && !isLiteralAt(offset));
    }

    //************************************************* Start of token and token implementations

    /**
     * Each Token represents a portion of the mask. Each Token is
     * responsible for managing the appendTo method for the portion
     * of the mask it represents.
     * <p>
     * Subclasses can override accepts, transform and isLiteral.
     */
    private class Token {
        public Token() {
        }

        public boolean isLiteral() {
            return false;
        }

        /**
         * Returns true if c is a valid character for the mask represented
         * by this.
         * The default implementation does the following, in order:
         * <p><pre>
         *   - returns true if isLiteral() is true and transform(c) returns c
         *   - returns false if there are valid/invalid masks specified, and c
         *              is not found in the valid mask or is present in the invalid mask.
         *   - returns true
         * </pre>
         *
         * @param c Character to check.
         * @return true if c is legal for this mask
         */
        public boolean accepts(char c) {
            // A literal token accepts only its own literal character.
            if (isLiteral())
                return (transform(c) == c);
            // The filters are checked against the transformed character. A hex "a" is tested as
            // "A", so validChars must list "A".
            c = transform(c);
            String validChars = getValidChars();

            if ((validChars != null) && (validChars.indexOf(c) == -1))
                return false;
            String invalidChars = getInvalidChars();

            return ((invalidChars == null) || (invalidChars.indexOf(c)== -1));
        }

        /**
         * Returns the character to insert into the text for this Token.
         *
         * @param c the Character to add to the text
         * @return the Character to add to the text
         */
        public char transform(char c) {
            return c;
        }

        /**
         * Appends to buffer the matching character from text
         * starting at index and advances the index.
         * Throws a ParseException if the character is not accepted.
         *
         * @param buffer to append the matching character
         * @param text the text which provide the character
         * @param index where to started in text
         * @param placeholder characters to append where the text has none
         */
        public void appendTo(StringBuffer buffer, String text, int[] index,  String placeholder) throws ParseException {
            boolean charAvailable = index[0] < text.length();
            // When the input is used up, the character becomes 0.
            char l = charAvailable ? text.charAt(index[0]) : 0;

            // A literal is always written. Only in strict mode does it also consume one input
            // character, and it throws if that character differs from the literal.
            if (isLiteral()) {
                buffer.append(transform(l));

                if (isStrict()) {
                    if (charAvailable) {
                        if (l != transform(l)) {
                            throw new ParseException("Invalid character: " + l,
                                index[0]);
                        }

                    }
                    // In strict mode the cursor advances even when the input is exhausted, so any
                    // placeholder lookup after this point shifts by one position.
                    index[0]++;
                }
            }
            else if (index[0] >= text.length()) {
                // No character in text
                if (placeholder != null && index[0] < placeholder.length()) {
                    buffer.append(placeholder.charAt(index[0]));
                }
                else {
                    buffer.append(getPlaceholderChar());
                }
                index[0]++;
            }
            else if (accepts(l)) {
                buffer.append(transform(l));
                index[0]++;
            }
            else {
                // The exception offset is the position in the input, not the position in the mask.
                throw new ParseException("Invalid character: " + l,
                                         index[0]);
            }
        }
    }

    private class LiteralToken extends Token {
        private char literal;

        public LiteralToken(char aLiteral) {
            literal = aLiteral;
        }

        @Override
        public boolean isLiteral() {
            return true;
        }

        @Override
        public char transform(char c) {
            return literal;
        }
    }


    /**
     * Character.isDigit also accepts non-ASCII Unicode digits.
     */
    private class DigitToken extends Token {
        @Override
        public boolean accepts(char c) {
            return Character.isDigit(c) && super.accepts(c);
        }
    }

    private class UpperToken extends Token {
        @Override
        public boolean accepts(char c) { return true;}
        @Override
        public char transform(char c) {
            return Character.toUpperCase(c);
        }
    }

    private class LowerToken extends Token {
        @Override
        public boolean accepts(char c) { return true;}

        @Override
        public char transform(char c) {
            return Character.toLowerCase(c);
        }
    }

    private class AlphanumToken extends Token {
        @Override
        public boolean accepts(char c) {
            return (Character.isLetterOrDigit(c) && super.accepts(c));
        }
    }

    private class LetterToken extends Token {
        @Override
        public boolean accepts(char c) {
            return (Character.isLetter(c) && super.accepts(c));
        }
    }

    /**
     * Accepts only 0-9, a-f and A-F. Letters are stored in upper case.
     */
    private class HexToken extends Token {
        @Override
        public boolean accepts(char c) {
            return (((c=='0') ||(c=='1') ||(c=='2') ||(c=='3') || (c=='4') ||
                    (c=='5') ||(c=='6') ||(c=='7') || (c=='8') || (c=='9') ||
                    (c=='a') || (c=='A') || (c=='b') || (c=='B') || (c=='c') ||
                    (c=='C') || (c=='d') || (c=='D') || (c=='e') || (c=='E') ||
                    (c=='f') || (c=='F')) && super.accepts(c));
        }

        @Override
        public char transform(char c) {
            if (Character.isDigit(c))
                return c;
            return Character.toUpperCase(c);
        }
    }


    /**
     * Returns true if the input contains any of the literal characters of the mask.
     */
    public static boolean containsAnyLiteral(String mask, String input) {
        char[] literalChars = literalChars(mask);
        for (char c : literalChars) {
            if (input.indexOf(c) != -1) {
                return true;
            }
        }
        return false;
    }


    /**
     * Collects the mask's literal characters in order, duplicates included. It follows the same
     * escape rules as parseMask, so the two always agree on which characters are literal.
     */
    private static char[] literalChars(String mask) {
        List<Character> result = new ArrayList<>();

        for (int pos = 0, max = mask.length(); pos < max; ++pos) {
            char mark = mask.charAt(pos);
            switch (mark) {
                case DIGIT_MARK:
                case UPPER_MARK:
                case LOWER_MARK:
                case ALPHANUM_MARK:
                case LETTER_MARK:
                case ANY_MARK:
                case HEX_MARK:
                    break;
                case ESCAPE_MARK:
                    if (++pos < max) {
                        mark = mask.charAt(pos);
                        result.add(mark);
                    }
                    break;
                default:
                    result.add(mark);
                    break;
            }
        }

        char[] chars = new char[result.size()];
        for (int i = 0; i < chars.length; ++i) {
            chars[i] = result.get(i);
        }
        return  chars;
    }

}
