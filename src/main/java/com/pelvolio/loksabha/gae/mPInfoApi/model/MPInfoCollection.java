package com.pelvolio.loksabha.gae.mPInfoApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

/**
 * Model definition for MPInfoCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the mPInfoApi.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class MPInfoCollection extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<MPInfo> items;

  static {
    // keeps MPInfo referenced so it is not stripped out
    Data.nullOf(MPInfo.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<MPInfo> getItems() {
    return items;
  }

}
