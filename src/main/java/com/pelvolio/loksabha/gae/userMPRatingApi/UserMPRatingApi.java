package com.pelvolio.loksabha.gae.userMPRatingApi;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;

/**
 * Service definition for UserMPRatingApi (v1): the ratings that one device gave.
 */
@SuppressWarnings("javadoc")
public class UserMPRatingApi extends AbstractGoogleJsonClient {

  static {
    com.google.api.client.util.Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
        com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.21.0 of the userMPRatingApi library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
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
  public static final String DEFAULT_SERVICE_PATH = "userMPRatingApi/v1/";

  /**
   * @param builder builder
   */
  UserMPRatingApi(Builder builder) {
    super(builder);
  }

  /**
   * Create a request for the method "insertUserRatings": the device's ratings, the members in
   * mps and their ratings at the same places in ratings.
   *
   * @param deviceId the registered device
   * @return the request
   */
  public InsertUserRatings insertUserRatings(String deviceId) throws java.io.IOException {
    InsertUserRatings result = new InsertUserRatings(deviceId);
    initialize(result);
    return result;
  }

  public class InsertUserRatings extends UserMPRatingApiRequest<com.pelvolio.loksabha.gae.userMPRatingApi.model.UserMPRating> {

    private static final String REST_PATH = "usermprating/{deviceId}";

    protected InsertUserRatings(String deviceId) {
      super(UserMPRatingApi.this, "POST", REST_PATH, null, com.pelvolio.loksabha.gae.userMPRatingApi.model.UserMPRating.class);
      this.deviceId = com.google.api.client.util.Preconditions.checkNotNull(deviceId, "Required parameter deviceId must be specified.");
    }

    /** Fills the {deviceId} placeholder in REST_PATH. */
    @com.google.api.client.util.Key
    private String deviceId;

    /** Sent as repeated mps query parameters. */
    @com.google.api.client.util.Key
    private java.util.List<java.lang.String> mps;

    /** Sent as repeated ratings query parameters, out of 10. */
    @com.google.api.client.util.Key
    private java.util.List<java.lang.Integer> ratings;

    public InsertUserRatings setMps(java.util.List<java.lang.String> mps) {
      this.mps = mps;
      return this;
    }

    public InsertUserRatings setRatings(java.util.List<java.lang.Integer> ratings) {
      this.ratings = ratings;
      return this;
    }
  }

  /**
   * Create a request for the method "list": one page of the device's ratings.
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

  public class List extends UserMPRatingApiRequest<com.pelvolio.loksabha.gae.userMPRatingApi.model.UserMPRatingCollection> {

    private static final String REST_PATH = "usermprating/{deviceId}";

    protected List(String deviceId, Integer offset, Integer limit) {
      super(UserMPRatingApi.this, "GET", REST_PATH, null, com.pelvolio.loksabha.gae.userMPRatingApi.model.UserMPRatingCollection.class);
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
   * Builder for {@link UserMPRatingApi}.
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

    /** Builds a new instance of {@link UserMPRatingApi}. */
    @Override
    public UserMPRatingApi build() {
      return new UserMPRatingApi(this);
    }
  }
}
