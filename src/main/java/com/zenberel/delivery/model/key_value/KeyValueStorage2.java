/*
 * Describes a key-value store whose reads return CacheEntry objects and whose writes go through a
 * chained Editor ended by apply. Changes are announced to registered Callback2 listeners.
 */
package com.zenberel.delivery.model.key_value;

import android.graphics.Bitmap;

import entries.CacheEntry;

import java.io.File;

public interface KeyValueStorage2 {

  CacheEntry get(String key);

  interface Editor {

    Editor putString(String key, String value);

    Editor putBoolean(String key, boolean value);

    Editor putFile(String key, File value);

    Editor putBitmap(String key, Bitmap bitmap);

    Editor remove(String key);

    Editor clear();

    void apply();
  }

  interface Callback2 {
    void onChanged();
  }

  void addListener(Callback2 callback);

  void removeListener(Callback2 callback);

  Editor edit2();
}
