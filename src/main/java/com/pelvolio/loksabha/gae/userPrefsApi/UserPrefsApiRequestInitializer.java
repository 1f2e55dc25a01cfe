package com.pelvolio.loksabha.gae.userPrefsApi;

/**
 * UserPrefsApi request initializer for setting properties like key and userIp on every request.
 *
 * <p>
 * The simplest usage is to use it to set the key parameter:
 * </p>
 *
 * <pre>
  public static final GoogleClientRequestInitializer KEY_INITIALIZER =
      new UserPrefsApiRequestInitializer(KEY);
 * </pre>
 */
public class UserPrefsApiRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {

  public UserPrefsApiRequestInitializer() {
    super();
  }

  /**
   * @param key API key or {@code null} to leave it unchanged
   */
  public UserPrefsApiRequestInitializer(String key) {
    super(key);
  }
}
