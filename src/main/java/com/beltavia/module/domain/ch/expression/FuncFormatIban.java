/*
 * Formats an IBAN for display: it removes every character that is not a letter or digit,
 * upper-cases letters and inserts a space after every fourth character. evalImpl passes a
 * parameter that has a value to the public static formatIban, which other code can call directly;
 * an empty parameter gives null. stripSpaces runs first, so input that already carries spaces or
 * dashes is regrouped from scratch rather than getting extra spaces.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringTools;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Function zur Erzeugung einer korrekt formatierten Iban <br/>
 */
public class FuncFormatIban extends AbstractFunction
{
    /**
     * @logging
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncFormatIban.class);

    public static final String NAME = "formatIban";

    public FuncFormatIban()
    {
        super();
    }

    /**
     * @see com.beltavia.core.domain.api.IFunction#getFunctionName()
     */
    @Override
    public String getFunctionName()
    {
        return NAME;
    }

    /**
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#usage()
     */
    @Override
    public String usage()
    {
        return getFunctionName() + "(iban)";
    }

    /**
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getMandatoryParams()
     */
    @Override
    protected int getMandatoryParams()
    {
        return 1;
    }

    /**
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getMaxParams()
     */
    @Override
    protected int getMaxParams()
    {
        return 1;
    }

    /**
     * berechnet das Ergebnis
     * 
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#evalImpl(com.beltavia.core.domain.api.IDataContext)
     */
    @Override
    protected Object evalImpl(IDataContext domCtx)
    {
        // The parameter must evaluate to a String, otherwise this cast throws.
        String strIban = (String) getParam(0).eval(domCtx);

        if (StringTools.hasValue(strIban))
        {
            return formatIban(strIban);
        }

        return null;
    }
    
    /**
     * Entfernt Leerzeichen, Tabs, etc. - alle Zeichen außer Buchstaben und Ziffern
     * 
     * @param iban
     * @return
     */
    private static String stripSpaces(String iban)
    {
        String result = null;
        
        if ( iban != null )
        {
          char[] chars = iban.toCharArray();
          StringBuffer buff = new StringBuffer();  
          for (int i=0; i < chars.length; i++)
          {
              // Character.isLetterOrDigit keeps Unicode letters and digits, so spaces, tabs,
              // dashes and punctuation are all dropped; e.g. "CH93-0076 2011" becomes
              // "CH9300762011".
              if (Character.isLetterOrDigit(chars[i]))
                buff.append(chars[i]);
          }
          result = buff.toString();
        }
        
        return result;
    }

    /**
     * Formatiert die IBAN mit Leerzeichen nach jeder 4. Stelle
     * 
     * @param unformatted
     * @return
     */
    public static String formatIban(String unformatted)
    {
      String result = null;
    
      // Null input stays null, and input made only of separators becomes "" and formats to "".
      String stripped = stripSpaces(unformatted);
      if (stripped != null)
      {
        char[] chars = stripped.toCharArray();
        StringBuffer buff = new StringBuffer();
        
        for (int i = 0; i < chars.length; i++)
        {
            buff.append(Character.toUpperCase(chars[i]));
            // A space follows every fourth character but the last, e.g. "ch9300762011623852957"
            // becomes "CH93 0076 2011 6238 5295 7".
            if ((i+1) % 4 == 0 && i+1 < chars.length)
              buff.append(" ");
        }
        
        result = buff.toString();
      }
      
      return result;     
    }
}
