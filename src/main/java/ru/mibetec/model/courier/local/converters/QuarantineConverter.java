/*
 * Turns a Quarantine into its JSON text and back, so it can be stored as a string. Both directions
 * tolerate null: null input, or a null from toJsonObject or parseJsonObject, yields null instead
 * of throwing.
 */
package ru.mibetec.model.courier.local.converters;

import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtilsKt;
import ru.mibetec.model.courier.local.models.Quarantine;

public final class QuarantineConverter {

  public final String fromQuarantine(Quarantine quarantine) {
    JSONObject json = quarantine == null ? null : quarantine.toJsonObject();
    return json == null ? null : json.toString();
  }

  public final Quarantine toQuarantine(String string) {
    JSONObject json = string == null ? null : JsonUtilsKt.parseJsonObject(string);
    return json == null ? null : Quarantine.Companion.fromJson(json);
  }
}
