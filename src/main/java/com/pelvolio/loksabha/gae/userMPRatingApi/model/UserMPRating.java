package com.pelvolio.loksabha.gae.userMPRatingApi.model;

/**
  * Model definition for UserMPRating.
  *
  * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
  * transmitted over HTTP when working with the com.pelvolio.loksabha.gae.userMPRatingApi.
  * </p>
  *
  */
@SuppressWarnings("javadoc")
public final class UserMPRating extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String deviceId;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String mpId;

  /**
   * Rating given to the MP by user.
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer rating;

  /**
   * @return value or {@code null} for none
   */
  public String getDeviceId() {
    return deviceId;
  }

  /**
   * @param deviceId deviceId or {@code null} for none
   */
  public UserMPRating setDeviceId(String deviceId) {
    // Each setter returns this so calls can be chained.
    this.deviceId = deviceId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMpId() {
    return mpId;
  }

  /**
   * @param mpId mpId or {@code null} for none
   */
  public UserMPRating setMpId(String mpId) {
    this.mpId = mpId;
    return this;
  }

  /**
   * Rating given to the MP by user.
   * @return value or {@code null} for none
   */
  public Integer getRating() {
    return rating;
  }

  /**
   * Rating given to the MP by user.
   * @param rating rating or {@code null} for none
   */
  public UserMPRating setRating(Integer rating) {
    // Integer rather than int, so null can stand for no rating, kept apart from a rating of 0.
    this.rating = rating;
    return this;
  }

  @Override
  public UserMPRating set(String fieldName, Object value) {
    // Returning the concrete type keeps chained calls typed as UserMPRating. A name that matches a
    // @Key field sets that field; any other name is kept as an extra JSON key.
    return (UserMPRating) super.set(fieldName, value);
  }

  @Override
  public UserMPRating clone() {
    // The cast holds because the parent clone returns an object of the same runtime class.
    return (UserMPRating) super.clone();
  }

}
