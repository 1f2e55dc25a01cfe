package com.pelvolio.loksabha.gae.userPrefsApi;

/**
 * Base class for all userPrefsApi requests.
 */
public abstract class UserPrefsApiRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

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
  public UserPrefsApiRequest(UserPrefsApi client, String method, String uriTemplate, Object content,
      Class<T> responseClass) {
    // uriTemplate is resolved against the client's base URL, root URL plus service path.
    super(client, method, uriTemplate, content, responseClass);
  }

  /** Data format for the response. */
  @com.google.api.client.util.Key
  private String alt;

  /** Selector specifying which fields to include in a partial response. */
  @com.google.api.client.util.Key
  private String fields;

  /** API key. Your API key identifies your project and provides you with API access, quota, and reports. Required unless you provide an OAuth 2.0 token. */
  @com.google.api.client.util.Key
  private String key;

  /** OAuth 2.0 token for the current user. */
  @com.google.api.client.util.Key("oauth_token")
  private String oauthToken;

  /** Returns response with indentations and line breaks. */
  @com.google.api.client.util.Key
  private Boolean prettyPrint;

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary string assigned to a user, but should not exceed 40 characters. */
  @com.google.api.client.util.Key
  private String quotaUser;

  /** IP address of the site where the request originates. Use this if you want to enforce per-user limits. */
  @com.google.api.client.util.Key
  private String userIp;

  /** Data format for the response.
   */
  public String getAlt() {
    return alt;
  }

  /** Data format for the response. */
  public UserPrefsApiRequest<T> setAlt(String alt) {
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response.
   */
  public String getFields() {
    return fields;
  }

  /** Selector specifying which fields to include in a partial response. */
  public UserPrefsApiRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. Your API key identifies your project and provides you with API access, quota, and reports. Required unless you provide an OAuth 2.0 token.
   */
  public String getKey() {
    return key;
  }

  /** API key. Your API key identifies your project and provides you with API access, quota, and reports. Required unless you provide an OAuth 2.0 token. */
  public UserPrefsApiRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user.
   */
  public String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public UserPrefsApiRequest<T> setOauthToken(String oauthToken) {
    // Sent on the wire as the oauth_token query parameter because of the @Key name, not as
    // oauthToken.
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks.
   */
  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public UserPrefsApiRequest<T> setPrettyPrint(Boolean prettyPrint) {
    // Like the other @Key fields here, a non-null value becomes a query parameter, for example
    // prettyPrint=false. Null leaves the parameter out.
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary string assigned to a user, but should not exceed 40 characters.
   */
  public String getQuotaUser() {
    return quotaUser;
  }

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary string assigned to a user, but should not exceed 40 characters. */
  public UserPrefsApiRequest<T> setQuotaUser(String quotaUser) {
    // The limit of 40 characters is not enforced here.
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates. Use this if you want to enforce per-user limits.
   */
  public String getUserIp() {
    return userIp;
  }

  /** IP address of the site where the request originates. Use this if you want to enforce per-user limits. */
  public UserPrefsApiRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * The cast holds because the constructor only accepts a UserPrefsApi. Final keeps subclasses
   * from changing this.
   */
  @Override
  public final UserPrefsApi getAbstractGoogleClient() {
    return (UserPrefsApi) super.getAbstractGoogleClient();
  }

  @Override
  public UserPrefsApiRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    // Affects only request bodies, so it matters for InsertUserPrefs and has no effect on a GET.
    return (UserPrefsApiRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public UserPrefsApiRequest<T> setRequestHeaders(com.google.api.client.http.HttpHeaders headers) {
    // Replaces the whole headers object rather than merging into it.
    return (UserPrefsApiRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public UserPrefsApiRequest<T> set(String parameterName, Object value) {
    // A name that matches no @Key field is sent as an extra query parameter.
    return (UserPrefsApiRequest<T>) super.set(parameterName, value);
  }
}
