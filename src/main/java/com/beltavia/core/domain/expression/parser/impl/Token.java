/*
 * Token kinds produced by Scanner: symbols and brackets, keyword operators, Identifier, typed
 * constants whose values are read separately, Null, and EOF for end of input.
 */
package com.beltavia.core.domain.expression.parser.impl;

public enum Token
{
    Equals,
    NotEqual,
    LessThan,
    LessOrEqual,
    GreaterThan,
    GreaterOrEqual,
    Plus,
    Minus,
    Mult,
    Div,
    Not,
    Comma,
    Dot,
    PathSeparator,
    ParentOperation,
    LocalOperation,
    LParen,
    RParen,
    LBracket,
    RBracket,
    LBrace,
    RBrace,
    And,
    Or,
    Modulo,
    Identifier,

    NumberConstant,
    BooleanConstant,
    DateConstant,
    StringConstant,
    
    Null,

    EOF
}
