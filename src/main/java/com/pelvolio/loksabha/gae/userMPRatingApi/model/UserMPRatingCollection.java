package com.pelvolio.loksabha.gae.userMPRatingApi.model;

/**
  * Model definition for UserMPRatingCollection.
  *
  * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
  * transmitted over HTTP when working with the com.pelvolio.loksabha.gae.userMPRatingApi.
  * </p>
  *
  */
@SuppressWarnings("javadoc")
public final class UserMPRatingCollection extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<UserMPRating> items;

  static {
    // keeps UserMPRating referenced so it is not stripped out
    com.google.api.client.util.Data.nullOf(UserMPRating.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<UserMPRating> getItems() {
    // Null, not an empty list, when no items were set or parsed, so callers must check for null
    // before iterating.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public UserMPRatingCollection setItems(java.util.List<UserMPRating> items) {
    // The list is stored as given, so later changes to that list show up here.
    this.items = items;
    return this;
  }

  @Override
  public UserMPRatingCollection set(String fieldName, Object value) {
    // Narrows the return type so chained calls stay typed as UserMPRatingCollection.
    return (UserMPRatingCollection) super.set(fieldName, value);
  }

  @Override
  public UserMPRatingCollection clone() {
    return (UserMPRatingCollection) super.clone();
  }

}
