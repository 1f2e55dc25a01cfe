/*
 * Builds a new client for each of the four backend APIs on every call, all sharing one HTTP
 * transport and one Gson JSON factory. Each getter passes its generated builder through setUp,
 * which sets the application name and, when the system property is set, the root URL, before
 * building. The property is read at build time, so changing it affects clients built afterwards
 * but not ones already held.
 */
package com.pelvolio.loksabha;

import android.text.TextUtils;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.pelvolio.loksabha.gae.deviceRegistrationInfoApi.DeviceRegistrationInfoApi;
import com.pelvolio.loksabha.gae.mPInfoApi.MPInfoApi;
import com.pelvolio.loksabha.gae.userMPRatingApi.UserMPRatingApi;
import com.pelvolio.loksabha.gae.userPrefsApi.UserPrefsApi;

/**
 * Builds the clients of the backend's APIs. The setting ROOT_URL_SETTING, a system property,
 * points every API at another root URL, such as a backend on this machine; without it each API
 * keeps its generated default root URL.
 */
public class ServerApi {
    public static final String ROOT_URL_SETTING = "loksabha.rootUrl";
    /**
     * One transport and one JSON factory are shared by every client these getters build.
     */
    private static final HttpTransport TRANSPORT = new NetHttpTransport();
    private static final JsonFactory JSON_FACTORY = GsonFactory.getDefaultInstance();

    public static DeviceRegistrationInfoApi getDeviceRegistrationInfoApi() {
        return (DeviceRegistrationInfoApi) setUp(new DeviceRegistrationInfoApi.Builder(TRANSPORT,
                JSON_FACTORY, null)).build();
    }

    public static UserPrefsApi getUserPrefsApi() {
        return (UserPrefsApi) setUp(new UserPrefsApi.Builder(TRANSPORT, JSON_FACTORY, null))
                .build();
    }

    public static UserMPRatingApi getUserMPRatingApi() {
        return (UserMPRatingApi) setUp(new UserMPRatingApi.Builder(TRANSPORT, JSON_FACTORY,
                null)).build();
    }

    public static MPInfoApi getMPInfoApi() {
        return (MPInfoApi) setUp(new MPInfoApi.Builder(TRANSPORT, JSON_FACTORY, null)).build();
    }

    private static AbstractGoogleClient.Builder setUp(AbstractGoogleClient.Builder builder) {
        builder.setApplicationName("loksabha");
        // Read on every build, not cached, so a value set later still applies to new clients.
        String rootUrl = System.getProperty(ROOT_URL_SETTING);
        // A null or empty value leaves the builder's generated default root URL in place.
        if (!TextUtils.isEmpty(rootUrl)) {
            builder.setRootUrl(rootUrl);
        }
        return builder;
    }
}
