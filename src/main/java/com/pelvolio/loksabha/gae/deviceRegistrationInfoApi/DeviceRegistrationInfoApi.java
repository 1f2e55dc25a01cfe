package com.pelvolio.loksabha.gae.deviceRegistrationInfoApi;

import com.pelvolio.loksabha.gae.deviceRegistrationInfoApi.model.DeviceRegistrationInfo;
import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Preconditions;

import java.io.IOException;

/**
 * Service definition for DeviceRegistrationInfoApi (v1).
 *
 * <p>
 * This service uses {@link DeviceRegistrationInfoApiRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
public class DeviceRegistrationInfoApi extends AbstractGoogleJsonClient {

  static {
    // Runs once at class load. If google-api-client is not major version 1 with minor 15 or
    // higher, checkState throws and the class fails to initialize. For example, 1.14 fails, 1.20
    // passes and 2.0 fails.
    Preconditions.checkState(
        GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.21.0 of the deviceRegistrationInfoApi library.", GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service. This is determined when the library is generated
   * and normally should not be changed.
   */
  public static final String DEFAULT_ROOT_URL = "https://api-backend.example/_ah/api/";

  /**
   * The default encoded service path of the service. This is determined when the library is
   * generated and normally should not be changed.
   */
  public static final String DEFAULT_SERVICE_PATH = "deviceRegistrationInfoApi/v1/";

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
   *        or {@link com.google.api.client.googleapis.apache.GoogleApacheHttpTransport#newTrustedTransport()}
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
  public DeviceRegistrationInfoApi(HttpTransport transport, JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    // Delegates to a Builder, which supplies DEFAULT_ROOT_URL and DEFAULT_SERVICE_PATH.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  DeviceRegistrationInfoApi(Builder builder) {
    super(builder);
  }

  /**
   * The base initialize applies the request initializer set on the Builder, if any. Every request
   * must pass through here before execute so those settings reach it.
   */
  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "insertDeviceRegistrationInfo".
   *
   * This request holds the parameters needed by the the deviceRegistrationInfoApi server.  After setting any optional
   * parameters, call the {@link InsertDeviceRegistrationInfo#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.pelvolio.loksabha.gae.deviceRegistrationInfoApi.model.DeviceRegistrationInfo}
   * @return the request
   */
  public InsertDeviceRegistrationInfo insertDeviceRegistrationInfo(DeviceRegistrationInfo content) throws IOException {
    InsertDeviceRegistrationInfo result = new InsertDeviceRegistrationInfo(content);
    // Called before the request is handed out, so initializer-set parameters are already present
    // when the caller adds its own.
    initialize(result);
    return result;
  }

  /**
   * A POST request that sends a DeviceRegistrationInfo as the JSON body and parses the reply into
   * the same type.
   */
  public class InsertDeviceRegistrationInfo extends DeviceRegistrationInfoApiRequest<DeviceRegistrationInfo> {

    /**
     * There is no leading '/', so this path is appended after the service path instead of
     * replacing it.
     */
    private static final String REST_PATH = "deviceregistrationinfo";

    /**
     * Create a request for the method "insertDeviceRegistrationInfo".
     *
     * This request holds the parameters needed by the the deviceRegistrationInfoApi server.  After setting any optional
     * parameters, call the {@link InsertDeviceRegistrationInfo#execute()} method to invoke the remote
     * operation. <p> {@link DeviceRegistrationInfoApi#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.pelvolio.loksabha.gae.deviceRegistrationInfoApi.model.DeviceRegistrationInfo}
     */
    protected InsertDeviceRegistrationInfo(DeviceRegistrationInfo content) {
      // DeviceRegistrationInfoApi.this binds the request to its enclosing client. Because the
      // class is an inner class, it can only be created through a client instance.
      super(DeviceRegistrationInfoApi.this, "POST", REST_PATH, content, DeviceRegistrationInfo.class);
    }

    /**
     * These overrides only narrow the return type, so chained setters keep the
     * InsertDeviceRegistrationInfo type.
     */
    @Override
    public InsertDeviceRegistrationInfo setAlt(String alt) {
      return (InsertDeviceRegistrationInfo) super.setAlt(alt);
    }

    @Override
    public InsertDeviceRegistrationInfo setFields(String fields) {
      return (InsertDeviceRegistrationInfo) super.setFields(fields);
    }

    @Override
    public InsertDeviceRegistrationInfo setKey(String key) {
      return (InsertDeviceRegistrationInfo) super.setKey(key);
    }

    @Override
    public InsertDeviceRegistrationInfo setOauthToken(String oauthToken) {
      return (InsertDeviceRegistrationInfo) super.setOauthToken(oauthToken);
    }

    @Override
    public InsertDeviceRegistrationInfo setPrettyPrint(Boolean prettyPrint) {
      return (InsertDeviceRegistrationInfo) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public InsertDeviceRegistrationInfo setQuotaUser(String quotaUser) {
      return (InsertDeviceRegistrationInfo) super.setQuotaUser(quotaUser);
    }

    @Override
    public InsertDeviceRegistrationInfo setUserIp(String userIp) {
      return (InsertDeviceRegistrationInfo) super.setUserIp(userIp);
    }

    /**
     * Sets any query parameter by name, including ones that have no setter of their own.
     */
    @Override
    public InsertDeviceRegistrationInfo set(String parameterName, Object value) {
      return (InsertDeviceRegistrationInfo) super.set(parameterName, value);
    }

    }

  /**
   * Builder for {@link DeviceRegistrationInfoApi}.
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
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // The final false turns off the legacy "data" response wrapper, so JSON replies are parsed
      // as they arrive.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link DeviceRegistrationInfoApi}. */
    @Override
    public DeviceRegistrationInfoApi build() {
      // Each call creates a new client from the builder's current settings.
      return new DeviceRegistrationInfoApi(this);
    }

    /**
     * Like the overrides below, this narrows the return type so builder calls can be chained.
     */
    @Override
    public Builder setRootUrl(String rootUrl) {
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    @Override
    public Builder setHttpRequestInitializer(HttpRequestInitializer httpRequestInitializer) {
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

    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link DeviceRegistrationInfoApiRequestInitializer}.
     */
    public Builder setDeviceRegistrationInfoApiRequestInitializer(
        DeviceRegistrationInfoApiRequestInitializer deviceregistrationinfoapiRequestInitializer) {
      // Stored in the same slot as setGoogleClientRequestInitializer, so whichever of the two is
      // called last wins.
      return (Builder) super.setGoogleClientRequestInitializer(deviceregistrationinfoapiRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
