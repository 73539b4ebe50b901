/*
 * Cached list of recommender types loaded with the GET_RECOMMENDERS_TYPES server method. It
 * reports four hours to Updatable as the time between updates. Readers get copies of the list, and
 * an update builds a complete new list before replacing the old one. Recommender looks up type ids
 * in this list.
 */
package com.zenberel.delivery.model;

import com.zenberel.delivery.model.server.ServerResponse;
import com.zenberel.delivery.model.server.ServerApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.utils.JsonUtils;
import ru.mibetec.base.logging.Logger;

public class RecommenderTypesList extends Updatable {
  /**
   * 1000 ms × 60 × 60 × 4 = 14,400,000 ms, which is four hours and fits in an int before widening
   * to long.
   */
  private static final long FOUR_HOURS = 1000 * 60 * 60 * 4;

  private static final long serialVersionUID = -9097272336269700973L;

  private ArrayList<RecommenderType> types = new ArrayList<RecommenderType>();

  /**
   * The caller gets its own list, so changes to it do not touch the cache, and a later update does
   * not alter it.
   */
  public ArrayList<RecommenderType> getTypes() {
    // Defensive paranoid copy
    return new ArrayList<RecommenderType>(this.types);
  }

  @Override
  protected Consts.Errors performUpdate() {
    ServerResponse resp = ServerApi.executeMethod(Consts.Methods.GET_RECOMMENDERS_TYPES);

    if (resp.isSuccessful()) {
      try {
        JSONObject json = resp.getJson();
        JSONArray typesJson = json.getJSONArray("courier_recommendation_types");

        ArrayList<RecommenderType> newList = new ArrayList<RecommenderType>();

        for (int i = 0; i < typesJson.length(); i++) {
          JSONObject obj = typesJson.getJSONObject(i);
          int id = JsonUtils.getInt(obj.get("id"));
          String name = JsonUtils.getString(obj.get("name"));
          // A type string that matches no kind gives a null kind instead of failing the parse.
          RecommenderType.RecommenderKind kind = RecommenderType.RecommenderKind.fromString(JsonUtils.getString(obj.get("type")));
          newList.add(new RecommenderType(id, name, kind));
        }

        // A single reference swap. If any entry throws before this point, the previous types stay
        // in place and UNKNOWN_ERROR is returned.
        this.types = newList;
        return null;
      } catch (Exception jsonE) {
        Logger.error("Cannot update recommender types list", jsonE);
        Logger.report("SERVER: Cannot parse " + RecommenderTypesList.class.getSimpleName(), jsonE);
        return Consts.Errors.UNKNOWN_ERROR;
      }
    } else {
      // A failed server response passes its own error on unchanged, and the old types are kept.
      return resp.getError();
    }
  }

  @Override
  protected long getTimeBetweenUpdates() {
    return FOUR_HOURS;
  }
}
