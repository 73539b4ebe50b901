package ru.mibetec.base.model.database;

import app.callback.Callback;

public interface DatabaseAccess {
   /**
    * Returns the DAO of type daoClass that this database hands out.
    */
   <T> T createDao(Class<T> daoClass);

   void runInTransaction(Callback block);
}
