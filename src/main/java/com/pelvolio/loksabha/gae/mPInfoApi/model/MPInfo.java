package com.pelvolio.loksabha.gae.mPInfoApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for MPInfo.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the mPInfoApi.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class MPInfo extends GenericJson {

  /**
   * The member's key, "serialNumber-name".
   * The value may be {@code null}.
   */
  @Key
  private String id;

  /**
   * How many devices rated the member.
   * The value may be {@code null}.
   */
  @Key
  private Integer numRatings;

  /**
   * The mean of the ratings, out of 10.
   * The value may be {@code null}.
   */
  @Key
  private Double rating;

  /**
   * @return value or {@code null} for none
   */
  public String getId() {
    return id;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getNumRatings() {
    return numRatings;
  }

  /**
   * @return value or {@code null} for none
   */
  public Double getRating() {
    return rating;
  }

}
