package com.pelvolio.loksabha;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Static helpers for device validation, Wi-Fi MAC lookup, debug logging and sharing the app.
 */
public class Utils {

    private static final String TAG = "Utils";

    // Whether debug logging is enabled
    public static final boolean DEBUG = false;

    // The emulator PRODUCT and HARDWARE
    private static final String EMULATOR_PRODUCT = "google_sdk";
    private static final String EMULATOR_HARDWARE = "goldfish";

    // IMEI for emulator
    private static final String EMULATOR_IMEI = "000000000000000";

    // Serial for emulator
    private static final String EMULATOR_SERIAL = "unknown";

    // IMEI length: 14 or 15
    private static final int IMEI_LEN = 14;

    // Max retry cnt to enable Wi-Fi and get WIFI MAC
    private static final int MAX_RETRY_CNT_FOR_WIFI_MAC = 20;

    // Min length of a serial number
    private static final int MIN_SERIAL_LEN = 8;

    /**
     * Checks if the device is supported: it must not be an emulator, must have a valid serial
     * number and, if it is a phone, a valid IMEI.
     */
    public static boolean isSupportedDevice(Context context) {

        // Check for device
        if(!isEmulator(Build.PRODUCT, Build.HARDWARE, Build.FINGERPRINT) && isValidSerial(Build.SERIAL)){

            // Check for phone
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // A device with PHONE_TYPE_NONE has no IMEI to check, so it passes on the emulator and
            // serial checks alone.
            if(tm.getPhoneType() ==  TelephonyManager.PHONE_TYPE_NONE){
                // It is a tablet
                return true;
            }
            else{
                // It is a phone, check for IMEI
                String imei = tm.getDeviceId();
                // A null device id fails isValidIMEI, so a phone that reports no id is rejected.
                return isValidIMEI(imei);
            }
        }
        else{
            // Reached for any emulator match or an invalid serial, before telephony is queried at
            // all.
            return false;
        }
    }

    /**
     * Checks the IMEI for the device is valid or not.
     * @param imei the IMEI for the device
     * @return true if the IMEI for the device is valid, and false otherwise
     */
    public static boolean isValidIMEI(String imei){

        // Check null and emulator
        if(imei == null || imei.equals(EMULATOR_IMEI)){
            return false;
        }

        // Check IMEI length
        if(imei.length() < IMEI_LEN){
            // Any length of 14 or more passes; there is no upper bound.
            return false;
        }

        // Check for HEX characters
        try {
            // Decimal IMEIs pass because decimal digits are valid hex. A value above
            // Long.MAX_VALUE, such as 17 hex digits, throws and counts as invalid.
            Long.parseLong(imei, 16);
        } catch(NumberFormatException e) {
            return false;
        }

        // All is good
        return true;
    }

    /**
     * Checks if the serial number of the device is valid or not.
     * @param serial the serial number.
     * @return true if the serial number is valid, and false otherwise
     */
    public static boolean isValidSerial(String serial) {

        // Check for null or `unknown`
        if (serial == null || serial.equalsIgnoreCase(EMULATOR_SERIAL)) {
            // The comparison ignores case, so "UNKNOWN" is rejected too.
            return false;
        }

        // Check for length of the serial
        if (serial.length() < MIN_SERIAL_LEN) {
            // For example, "ABC1234" has 7 characters and is rejected.
            return false;
        }

        // Check for alphanumeric
        boolean isAlphanumeric = true;
        for (int i = 0; i < serial.length(); i++) {
            char c = serial.charAt(i);
            // isLetterOrDigit accepts Unicode letters and digits, not only ASCII. Any other
            // character, such as '-' or a space, fails the whole serial.
            isAlphanumeric &= Character.isLetterOrDigit(c);
        }
        return isAlphanumeric;
    }

    /**
     * Checks if the given parameters belong to an emulator.
     * @param product the product as returned by android.os.Build.PRODUCT.
     * @param hardware the hardware as returned by android.os.Build.HARDWARE.
     * @param fingerprint the fingerprint as returned by android.os.Build.FINGERPRINT.
     * @return true if it is an emulator, and false otherwise
     */
    public static boolean isEmulator(String product, String hardware, String fingerprint) {
        // product must be non-null; hardware may be null because equalsIgnoreCase is called on the
        // constant. The underscores in the regex are optional, so any product containing "sdk"
        // matches, e.g. "sdk_phone_x86" or "mysdkbuild".
        return product.endsWith(EMULATOR_PRODUCT) || EMULATOR_HARDWARE.equalsIgnoreCase(hardware) || product.matches(".*_?sdk_?.*");
    }

    /**
     * Gets the Wi-Fi MAC of the device.
     * @param context the context.
     * @return the Wi-Fi MAC of the device, or null if the MAC cannot be determined
     */
    public static String getWiFiMAC(Context context) {

        // Check for Wi-Fi on
        WifiManager m_wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        String MAC = m_wm.getConnectionInfo().getMacAddress();
        // On API 22 and below, a non-empty MAC from WifiManager is returned at once. Newer
        // versions always go on to the file read below.
        if (Build.VERSION.SDK_INT <= 22 && (MAC != null && !MAC.isEmpty())) {
            return MAC;
        }

        // No MAC yet: if Wi-Fi is off, turn it on, poll for the MAC and turn it off again
        try {
            if (!m_wm.isWifiEnabled()) {
                // Wi-Fi is switched on only when it was off, and it is switched off again after
                // polling.
                m_wm.setWifiEnabled(true);
                int cnt = 0;
                while (true) {

                    // Retry after 100 ms
                    try {
                        // An interrupt does not end polling; it is swallowed and the next attempt
                        // proceeds.
                        Thread.sleep(100);
                    } catch (InterruptedException ignore) {
                    }

                    // Check for MAC
                    if (Build.VERSION.SDK_INT > 22) {
                        MAC = readMACOnAndroidM(m_wm);
                    } else {
                        MAC = m_wm.getConnectionInfo().getMacAddress();
                    }
                    cnt++;
                    // Up to 20 attempts 100 ms apart, about 2 seconds, stopping at the first
                    // non-empty MAC. After 20 attempts the last value is kept, possibly null or
                    // empty.
                    if (cnt < MAX_RETRY_CNT_FOR_WIFI_MAC && (MAC == null || MAC.isEmpty())) {
                        continue;
                    } else {
                        break;
                    }
                }

                // Turn Wi-Fi OFF and return
                m_wm.setWifiEnabled(false);
            } else if (Build.VERSION.SDK_INT > 22) {
                // Wi-Fi was already on, so a single read is made without polling.
                MAC = readMACOnAndroidM(m_wm);
            }
        } catch (Exception ignore) {
        }

        // Return the Wi-Fi MAC address
        return MAC;
    }

    /**
     * Reads the MAC on Android M and later.
     * @param m_wm the Wi-FI manager.
     * @return the MAC for Android M and later.
     */
    private static String readMACOnAndroidM(WifiManager m_wm){

        // Initialize the MAC from WifiManager
        String MAC = m_wm.getConnectionInfo().getMacAddress();

        // Try to read the MAC
        try {

            // Path of the Wi-Fi interface address file
            String fileName = "/sys/class/net/wlan0/address";

            // Read the MAC
            BufferedReader br = new BufferedReader(new FileReader(fileName));
            // Only the first line is used, trimmed. A missing file, or an empty one where readLine
            // returns null, lands in the catch and keeps the WifiManager value.
            try {
                MAC = br.readLine().trim();
            } finally {
                br.close();
            }
        } catch (Exception ignore) {
        }

        // Return the MAC
        return MAC;
    }

    /**
     * Prints a string to log, if debug logging is enabled.
     * @param text the string to log.
     */
    public static void print(String text) {

        // DEBUG is a compile-time false constant, so this body never runs as the class stands.
        if (DEBUG) {
            if (text != null) {
                Log.i(TAG, text);
            } else {
                Log.i(TAG, (text == null) ? "Null" : "Empty");
            }
        }
    }

    /**
     * Shares the application through a chooser.
     * @param context the context.
     */
    public static void share(Context context) {

        // Share the application
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_subject));
        String packageName = context.getPackageName();
        // The package name fills the format argument of share_text.
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.
                        getString(R.string.share_text), packageName)
        );
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_title)));
    }
}
