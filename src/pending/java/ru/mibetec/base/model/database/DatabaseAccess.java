package ru.mibetec.base.model.database;

import app.callback.Callback;

public interface DatabaseAccess {
   /**
    * Returns Object, so callers cast the result to daoClass themselves.
    */
   Object createDao(Class daoClass);

   void addListener(Callback listener);
}
