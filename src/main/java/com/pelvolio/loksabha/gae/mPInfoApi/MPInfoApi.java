package com.pelvolio.loksabha.gae.mPInfoApi;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;

/**
 * Service definition for MPInfoApi (v1): each member's mean rating and count over all devices.
 */
@SuppressWarnings("javadoc")
public class MPInfoApi extends AbstractGoogleJsonClient {

  static {
    com.google.api.client.util.Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
        com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.21.0 of the mPInfoApi library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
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
  public static final String DEFAULT_SERVICE_PATH = "mPInfoApi/v1/";

  /**
   * @param builder builder
   */
  MPInfoApi(Builder builder) {
    super(builder);
  }

  /**
   * Create a request for the method "list": one page of the members' ratings.
   *
   * @param deviceId the registered device
   * @param offset how many items to skip
   * @param limit the most items in the page
   * @return the request
   */
  public List list(String deviceId, Integer offset, Integer limit) throws java.io.IOException {
    List result = new List(deviceId, offset, limit);
    initialize(result);
    return result;
  }

  public class List extends MPInfoApiRequest<com.pelvolio.loksabha.gae.mPInfoApi.model.MPInfoCollection> {

    private static final String REST_PATH = "mpinfo/{deviceId}";

    protected List(String deviceId, Integer offset, Integer limit) {
      super(MPInfoApi.this, "GET", REST_PATH, null, com.pelvolio.loksabha.gae.mPInfoApi.model.MPInfoCollection.class);
      this.deviceId = com.google.api.client.util.Preconditions.checkNotNull(deviceId, "Required parameter deviceId must be specified.");
      this.offset = offset;
      this.limit = limit;
    }

    /** Fills the {deviceId} placeholder in REST_PATH. */
    @com.google.api.client.util.Key
    private String deviceId;

    /** Sent as the offset query parameter. */
    @com.google.api.client.util.Key
    private Integer offset;

    /** Sent as the limit query parameter. */
    @com.google.api.client.util.Key
    private Integer limit;
  }

  /**
   * Builder for {@link MPInfoApi}.
   *
   * <p>
   * Implementation is not thread-safe.
   * </p>
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
        com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link MPInfoApi}. */
    @Override
    public MPInfoApi build() {
      return new MPInfoApi(this);
    }
  }
}
