package com.pelvolio.loksabha.gae.userPrefsApi;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;

/**
 * Service definition for UserPrefsApi (v1).
 *
 * <p>
 * This service uses {@link UserPrefsApiRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
@SuppressWarnings("javadoc")
public class UserPrefsApi extends AbstractGoogleJsonClient {

  static {
    // This runs when the class loads. Any google-api-client outside 1.x with minor version at
    // least 15 fails with IllegalStateException, so no instance can be made on a wrong library
    // version.
    com.google.api.client.util.Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
        com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.21.0 of the userPrefsApi library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service. This is determined when the library is generated
   * and normally should not be changed.
   */
  public static final String DEFAULT_ROOT_URL = "https://backend.example/_ah/api/";

  /**
   * The default encoded service path of the service. This is determined when the library is
   * generated and normally should not be changed.
   */
  public static final String DEFAULT_SERVICE_PATH = "userPrefsApi/v1/";

  /**
   * The default encoded base URL of the service. This is determined when the library is generated
   * and normally should not be changed.
   */
  public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

  /**
   * Constructor.
   *
   * <p>
   * Use {@link Builder} if you need to specify any of the optional parameters.
   * </p>
   *
   * @param transport HTTP transport, which should normally be:
   *        <ul>
   *        <li>Google App Engine:
   *        {@code com.google.api.client.extensions.appengine.http.UrlFetchTransport}</li>
   *        <li>Android: {@code newCompatibleTransport} from
   *        {@code com.google.api.client.extensions.android.http.AndroidHttp}</li>
   *        <li>Java: {@link com.google.api.client.googleapis.javanet.GoogleNetHttpTransport#newTrustedTransport()}
   *        </li>
   *        </ul>
   * @param jsonFactory JSON factory, which may be:
   *        <ul>
   *        <li>Jackson: {@code com.google.api.client.json.jackson2.JacksonFactory}</li>
   *        <li>Google GSON: {@code com.google.api.client.json.gson.GsonFactory}</li>
   *        <li>Android Honeycomb or higher:
   *        {@code com.google.api.client.extensions.android.json.AndroidJsonFactory}</li>
   *        </ul>
   * @param httpRequestInitializer HTTP request initializer or {@code null} for none
   */
  public UserPrefsApi(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
      com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
    // Goes through Builder so both ways of building the client share the same default root URL and
    // service path.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  UserPrefsApi(Builder builder) {
    // Package-private, so outside code gets instances only through this constructor or
    // Builder.build.
    super(builder);
  }

  @Override
  protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
    // The parent applies the client's GoogleClientRequestInitializer, if one is set. Nothing else
    // is added here.
    super.initialize(httpClientRequest);
  }

  /**
   * Returns a User and saved preferences for that user
   *
   * Create a request for the method "getUserPrefs".
   *
   * This request holds the parameters needed by the the userPrefsApi server.  After setting any
   * optional parameters, call the {@link GetUserPrefs#execute()} method to invoke the remote
   * operation.
   *
   * @param id
   * @return the request
   */
  public GetUserPrefs getUserPrefs(String id) throws java.io.IOException {
    // Initialize runs before the request is returned, so setters the caller uses afterwards
    // override any global parameters the initializer set.
    GetUserPrefs result = new GetUserPrefs(id);
    initialize(result);
    return result;
  }

  public class GetUserPrefs extends UserPrefsApiRequest<com.pelvolio.loksabha.gae.userPrefsApi.model.UserPrefs> {

    private static final String REST_PATH = "userprefs/{id}";

    /**
     * Returns a User and saved preferences for that user
     *
     * Create a request for the method "getUserPrefs".
     *
     * This request holds the parameters needed by the the userPrefsApi server.  After setting any
     * optional parameters, call the {@link GetUserPrefs#execute()} method to invoke the remote
     * operation. <p> {@link GetUserPrefs#initialize(com.google.api.client.googleapis.services.Abstr
     * actGoogleClientRequest)} must be called to initialize this instance immediately after
     * invoking the constructor. </p>
     *
     * @param id
     */
    protected GetUserPrefs(String id) {
      // A GET has no body, so content is null. The response is parsed into UserPrefs.
      super(UserPrefsApi.this, "GET", REST_PATH, null, com.pelvolio.loksabha.gae.userPrefsApi.model.UserPrefs.class);
      // A null id fails here with NullPointerException. setId below does not repeat this check.
      this.id = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    /**
     * The parent method is protected. This override makes the HEAD variant public for the GET
     * request only.
     */
    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
      return super.buildHttpRequestUsingHead();
    }

    /**
     * Overrides like this one only narrow the return type so chaining keeps the GetUserPrefs type.
     */
    @Override
    public GetUserPrefs setAlt(String alt) {
      return (GetUserPrefs) super.setAlt(alt);
    }

    @Override
    public GetUserPrefs setFields(String fields) {
      return (GetUserPrefs) super.setFields(fields);
    }

    @Override
    public GetUserPrefs setKey(String key) {
      return (GetUserPrefs) super.setKey(key);
    }

    @Override
    public GetUserPrefs setOauthToken(String oauthToken) {
      return (GetUserPrefs) super.setOauthToken(oauthToken);
    }

    @Override
    public GetUserPrefs setPrettyPrint(Boolean prettyPrint) {
      return (GetUserPrefs) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetUserPrefs setQuotaUser(String quotaUser) {
      return (GetUserPrefs) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetUserPrefs setUserIp(String userIp) {
      return (GetUserPrefs) super.setUserIp(userIp);
    }

    /**
     * The field name must stay id to match the {id} placeholder in REST_PATH.
     */
    @com.google.api.client.util.Key
    private String id;


    public String getId() {
      return id;
    }

    /**
     * Changing id after construction changes the path the request is sent to.
     */
    public GetUserPrefs setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public GetUserPrefs set(String parameterName, Object value) {
      return (GetUserPrefs) super.set(parameterName, value);
    }
  }

  /**
   * Updates or creates a User and saved preferences for that user
   *
   * Create a request for the method "insertUserPrefs".
   *
   * This request holds the parameters needed by the the userPrefsApi server.  After setting any
   * optional parameters, call the {@link InsertUserPrefs#execute()} method to invoke the remote
   * operation.
   *
   * @param content the {@link com.pelvolio.loksabha.gae.userPrefsApi.model.UserPrefs}
   * @return the request
   */
  public InsertUserPrefs insertUserPrefs(com.pelvolio.loksabha.gae.userPrefsApi.model.UserPrefs content) throws java.io.IOException {
    InsertUserPrefs result = new InsertUserPrefs(content);
    initialize(result);
    return result;
  }

  public class InsertUserPrefs extends UserPrefsApiRequest<com.pelvolio.loksabha.gae.userPrefsApi.model.UserPrefs> {

    /**
     * There is no path parameter. The UserPrefs body carries the data.
     */
    private static final String REST_PATH = "userprefs";

    /**
     * Updates or creates a User and saved preferences for that user
     *
     * Create a request for the method "insertUserPrefs".
     *
     * This request holds the parameters needed by the the userPrefsApi server.  After setting any
     * optional parameters, call the {@link InsertUserPrefs#execute()} method to invoke the remote
     * operation. <p> {@link InsertUserPrefs#initialize(com.google.api.client.googleapis.services.Abstr
     * actGoogleClientRequest)} must be called to initialize this instance immediately after
     * invoking the constructor. </p>
     *
     * @param content the {@link com.pelvolio.loksabha.gae.userPrefsApi.model.UserPrefs}
     */
    protected InsertUserPrefs(com.pelvolio.loksabha.gae.userPrefsApi.model.UserPrefs content) {
      // POST with content serialized as the JSON body. Unlike id in GetUserPrefs, content has no
      // null check here.
      super(UserPrefsApi.this, "POST", REST_PATH, content, com.pelvolio.loksabha.gae.userPrefsApi.model.UserPrefs.class);
    }

    @Override
    public InsertUserPrefs setAlt(String alt) {
      return (InsertUserPrefs) super.setAlt(alt);
    }

    @Override
    public InsertUserPrefs setFields(String fields) {
      return (InsertUserPrefs) super.setFields(fields);
    }

    @Override
    public InsertUserPrefs setKey(String key) {
      return (InsertUserPrefs) super.setKey(key);
    }

    @Override
    public InsertUserPrefs setOauthToken(String oauthToken) {
      return (InsertUserPrefs) super.setOauthToken(oauthToken);
    }

    @Override
    public InsertUserPrefs setPrettyPrint(Boolean prettyPrint) {
      return (InsertUserPrefs) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public InsertUserPrefs setQuotaUser(String quotaUser) {
      return (InsertUserPrefs) super.setQuotaUser(quotaUser);
    }

    @Override
    public InsertUserPrefs setUserIp(String userIp) {
      return (InsertUserPrefs) super.setUserIp(userIp);
    }

    @Override
    public InsertUserPrefs set(String parameterName, Object value) {
      return (InsertUserPrefs) super.set(parameterName, value);
    }
  }

  /**
   * Builder for {@link UserPrefsApi}.
   *
   * <p>
   * Implementation is not thread-safe.
   * </p>
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport, which should normally be:
     *        <ul>
     *        <li>Google App Engine:
     *        {@code com.google.api.client.extensions.appengine.http.UrlFetchTransport}</li>
     *        <li>Android: {@code newCompatibleTransport} from
     *        {@code com.google.api.client.extensions.android.http.AndroidHttp}</li>
     *        <li>Java: {@link com.google.api.client.googleapis.javanet.GoogleNetHttpTransport#newTrustedTransport()}
     *        </li>
     *        </ul>
     * @param jsonFactory JSON factory, which may be:
     *        <ul>
     *        <li>Jackson: {@code com.google.api.client.json.jackson2.JacksonFactory}</li>
     *        <li>Google GSON: {@code com.google.api.client.json.gson.GsonFactory}</li>
     *        <li>Android Honeycomb or higher:
     *        {@code com.google.api.client.extensions.android.json.AndroidJsonFactory}</li>
     *        </ul>
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
        com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      // The final false means responses are not expected inside a legacy "data" wrapper object.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link UserPrefsApi}. */
    @Override
    public UserPrefsApi build() {
      // The client takes the builder's settings at this moment. Later builder changes do not
      // affect clients already built.
      return new UserPrefsApi(this);
    }

    @Override
    public Builder setRootUrl(String rootUrl) {
      // The parent normalizes the root URL to end with "/" so it joins cleanly with the service
      // path.
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    @Override
    public Builder setHttpRequestInitializer(com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
    }

    @Override
    public Builder setApplicationName(String applicationName) {
      return (Builder) super.setApplicationName(applicationName);
    }

    @Override
    public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
      return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
    }

    @Override
    public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    /**
     * Turns off both the pattern checks and the required-parameter checks at once.
     */
    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link UserPrefsApiRequestInitializer}.
     */
    public Builder setUserPrefsApiRequestInitializer(
        UserPrefsApiRequestInitializer userprefsapiRequestInitializer) {
      // Fills the same slot as setGoogleClientRequestInitializer, so whichever is called last
      // wins.
      return (Builder) super.setGoogleClientRequestInitializer(userprefsapiRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
