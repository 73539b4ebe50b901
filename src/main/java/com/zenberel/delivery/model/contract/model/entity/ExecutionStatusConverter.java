/*
 * Maps ExecutionStatus to and from its stored text: the constant name on write, and a
 * case-insensitive name match on read.
 */
package com.zenberel.delivery.model.contract.model.entity;

import kotlin.text.StringsKt;

public final class ExecutionStatusConverter {
   public final String toDatabaseValue(ExecutionStatus execution) {
      return execution != null ? execution.name() : null;
   }

   public final ExecutionStatus fromDatabaseValue(String value) {
      ExecutionStatus[] statuses = ExecutionStatus.values();

      for(ExecutionStatus status : statuses) {
         if(StringsKt.equals(status.name(), value, true)) {
            return status;
         }
      }

      // Reached for null or unrecognised text, so callers get null instead of an exception.
      return null;
   }
}
