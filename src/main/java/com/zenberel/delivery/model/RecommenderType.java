/*
 * Describes a kind of person who can recommend a user: a numeric id, a display name and an
 * optional category. Identity rests on the id alone, so equals and hashCode ignore the name and
 * kind.
 */
package com.zenberel.delivery.model;

import java.io.Serializable;

public class RecommenderType implements Serializable {

  private static final long serialVersionUID = 980127611436528749L;

  public static enum RecommenderKind {
    SPOUSE, FATHER, MOTHER, BROTHER, CLASSMATE, EMPLOYER, COLLEAGUE, FRIEND, UNCLE, GRANNY, CHILD, MISC;
    /**
     * Matches text against constant names ignoring case, so "Friend" gives FRIEND. Text that
     * matches no constant, including null, gives null.
     */
    public static RecommenderKind fromString(String text) {
      for (RecommenderKind k : RecommenderKind.values()) {
        if (k.toString().equalsIgnoreCase(text)) {
          return k;
        }
      }
      return null;
    }
  }

  private int id;
  private String name;

  private RecommenderKind recommenderKind;

  /**
   * The id stays 0 and the kind stays null, so any two instances built this way are equal.
   */
  public RecommenderType(String name) {
    this.name = name;
  }

  protected RecommenderType(int id, String name, RecommenderKind recommenderKind) {
    this.id = id;
    this.name = name;
    this.recommenderKind = recommenderKind;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof RecommenderType)) {
      return false;
    }
    return id == ((RecommenderType) obj).getId();
  }

  @Override
  public int hashCode() {
    return id;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public RecommenderKind getRecommenderKind() {
    return recommenderKind;
  }

  @Override
  public String toString() {
    // The name is what lists and adapters display when they call toString.
    return name;
  }

}
