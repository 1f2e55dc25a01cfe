package com.pelvolio.loksabha.gae.deviceRegistrationInfoApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for DeviceRegistrationInfo.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the deviceRegistrationInfoApi.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class DeviceRegistrationInfo extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String androidId;

  /**
   * The id that the server hands out; empty when it refuses the device.
   * The value may be {@code null}.
   */
  @Key
  private String id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String imei;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String phoneNumber;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String wifiMac;

  /**
   * @param androidId androidId or {@code null} for none
   */
  public DeviceRegistrationInfo setAndroidId(String androidId) {
    this.androidId = androidId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getId() {
    return id;
  }

  /**
   * @param imei imei or {@code null} for none
   */
  public DeviceRegistrationInfo setImei(String imei) {
    this.imei = imei;
    return this;
  }

  /**
   * @param phoneNumber phoneNumber or {@code null} for none
   */
  public DeviceRegistrationInfo setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
    return this;
  }

  /**
   * @param wifiMac wifiMac or {@code null} for none
   */
  public DeviceRegistrationInfo setWifiMac(String wifiMac) {
    this.wifiMac = wifiMac;
    return this;
  }

}
