/*
 * Unchecked exception the XML exporters throw to wrap stream-writer, factory-configuration and
 * expression failures, keeping the original failure as cause.
 */
package com.beltavia.core.datamodel.export;

public class ExportException extends RuntimeException {
   
   private static final long serialVersionUID = 1L;
   
   public ExportException() {
      super();
   }
   
   public ExportException(String msg, Throwable cause) {
      super(msg, cause);
   }
   
   public ExportException(String msg) {
      super(msg);
   }
}
