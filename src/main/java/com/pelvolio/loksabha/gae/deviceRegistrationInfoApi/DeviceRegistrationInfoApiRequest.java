package com.pelvolio.loksabha.gae.deviceRegistrationInfoApi;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.Key;

/**
 * DeviceRegistrationInfoApi request.
 */
public abstract class DeviceRegistrationInfoApiRequest<T> extends
    AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client Google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL. If it starts with a "/"
   *        the base path from the base URL will be stripped out. The URI template can also be a
   *        full URL. URI template expansion is done using
   *        {@link com.google.api.client.http.UriTemplate#expand(String, String, Object, boolean)}
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public DeviceRegistrationInfoApiRequest(DeviceRegistrationInfoApi client, String method, String uriTemplate,
      Object content, Class<T> responseClass) {
    // Accepting only DeviceRegistrationInfoApi here is what keeps the cast in
    // getAbstractGoogleClient from failing.
    super(client, method, uriTemplate, content, responseClass);
  }

  /** Data format for the response. */
  @Key
  private String alt;

  /** Selector specifying which fields to include in a partial response. */
  @Key
  private String fields;

  /** API key. Your API key identifies your project and provides you with API access, quota, and reports. Required unless you provide an OAuth 2.0 token. */
  @Key
  private String key;

  /** OAuth 2.0 token for the current user. */
  @Key("oauth_token")
  private String oauthToken;

  /** Returns response with indentations and line breaks. */
  @Key
  private Boolean prettyPrint;

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary string assigned to a user, but should not exceed 40 characters. Overrides userIp if both are provided. */
  @Key
  private String quotaUser;

  /** IP address of the site where the request originates. Use this if you want to enforce per-user limits. */
  @Key
  private String userIp;

  /** Data format for the response.
   */
  public String getAlt() {
    return alt;
  }

  /** Data format for the response. */
  public DeviceRegistrationInfoApiRequest<T> setAlt(String alt) {
    // Each setter stores its value for the next execute and returns this for chaining. The @Key
    // fields are sent as query parameters named after the field; a field left null is not sent.
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response.
   */
  public String getFields() {
    return fields;
  }

  /** Selector specifying which fields to include in a partial response. */
  public DeviceRegistrationInfoApiRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. Your API key identifies your project and provides you with API access, quota, and reports. Required unless you provide an OAuth 2.0 token.
   */
  public String getKey() {
    return key;
  }

  /** API key. Your API key identifies your project and provides you with API access, quota, and reports. Required unless you provide an OAuth 2.0 token. */
  public DeviceRegistrationInfoApiRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user.
   */
  public String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public DeviceRegistrationInfoApiRequest<T> setOauthToken(String oauthToken) {
    // Sent under the query name "oauth_token", not the field name.
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks.
   */
  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public DeviceRegistrationInfoApiRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary string assigned to a user, but should not exceed 40 characters. Overrides userIp if both are provided.
   */
  public String getQuotaUser() {
    return quotaUser;
  }

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary string assigned to a user, but should not exceed 40 characters. Overrides userIp if both are provided. */
  public DeviceRegistrationInfoApiRequest<T> setQuotaUser(String quotaUser) {
    // The 40-character limit in the description is not checked; the value is stored as given.
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates. Use this if you want to enforce per-user limits.
   */
  public String getUserIp() {
    return userIp;
  }

  /** IP address of the site where the request originates. Use this if you want to enforce per-user limits. */
  public DeviceRegistrationInfoApiRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * This cast cannot fail, since the constructor only takes a DeviceRegistrationInfoApi. The
   * method is final so subclasses cannot change the type.
   */
  @Override
  public final DeviceRegistrationInfoApi getAbstractGoogleClient() {
    return (DeviceRegistrationInfoApi) super.getAbstractGoogleClient();
  }

  /**
   * This and the next overrides only narrow the return type, keeping chained calls on this request
   * type.
   */
  @Override
  public DeviceRegistrationInfoApiRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    return (DeviceRegistrationInfoApiRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public DeviceRegistrationInfoApiRequest<T> setRequestHeaders(HttpHeaders headers) {
    return (DeviceRegistrationInfoApiRequest<T>) super.setRequestHeaders(headers);
  }

  /**
   * Writes any parameter by name, including names with no field here.
   */
  @Override
  public DeviceRegistrationInfoApiRequest<T> set(String parameterName, Object value) {
    return (DeviceRegistrationInfoApiRequest<T>) super.set(parameterName, value);
  }
}
