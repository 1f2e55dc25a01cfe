package com.pelvolio.loksabha.gae.deviceRegistrationInfoApi;

/**
 * DeviceRegistrationInfoApi request initializer for setting properties like key and userIp on every request.
 *
 * <p>
 * The simplest usage is to use it to set the key parameter:
 * </p>
 *
 * <pre>
  public static final GoogleClientRequestInitializer KEY_INITIALIZER =
      new DeviceRegistrationInfoApiRequestInitializer(KEY);
 * </pre>
 */
public class DeviceRegistrationInfoApiRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {

  public DeviceRegistrationInfoApiRequestInitializer() {
    super();
  }

  /**
   * @param key API key or {@code null} to leave it unchanged
   */
  public DeviceRegistrationInfoApiRequestInitializer(String key) {
    super(key);
  }
}
