package com.pelvolio.loksabha.gae.userPrefsApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for UserPrefs.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the userPrefsApi.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class UserPrefs extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer age;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String deviceId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer gender;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String leader;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String party;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String state;

  /**
   * @return value or {@code null} for none
   */
  public Integer getAge() {
    return age;
  }

  /**
   * @param age age or {@code null} for none
   */
  public UserPrefs setAge(Integer age) {
    // No range check is made; null means the value is absent.
    this.age = age;
    // Setters return this so calls can be chained.
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDeviceId() {
    return deviceId;
  }

  /**
   * @param deviceId deviceId or {@code null} for none
   */
  public UserPrefs setDeviceId(String deviceId) {
    this.deviceId = deviceId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getGender() {
    return gender;
  }

  /**
   * @param gender gender or {@code null} for none
   */
  public UserPrefs setGender(Integer gender) {
    this.gender = gender;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getId() {
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public UserPrefs setId(Long id) {
    // Because of @JsonString, the id travels in JSON as a quoted string, so 64-bit values keep
    // full precision in clients that read numbers as doubles.
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLeader() {
    return leader;
  }

  /**
   * @param leader leader or {@code null} for none
   */
  public UserPrefs setLeader(String leader) {
    this.leader = leader;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getParty() {
    return party;
  }

  /**
   * @param party party or {@code null} for none
   */
  public UserPrefs setParty(String party) {
    this.party = party;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getState() {
    return state;
  }

  /**
   * @param state state or {@code null} for none
   */
  public UserPrefs setState(String state) {
    this.state = state;
    return this;
  }

  @Override
  public UserPrefs set(String fieldName, Object value) {
    // The cast holds because the inherited set returns this object; overriding keeps chained calls
    // typed as UserPrefs. Names matching an @Key field set that field.
    return (UserPrefs) super.set(fieldName, value);
  }

  @Override
  public UserPrefs clone() {
    // The cast holds because clone keeps the runtime class of this object.
    return (UserPrefs) super.clone();
  }

}
