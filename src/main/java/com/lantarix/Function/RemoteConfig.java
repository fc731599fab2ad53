package com.lantarix.Function;

/**
 * Settings that may be served from afar; nothing fetches them yet, so the defaults stand.
 */
public class RemoteConfig {
    private static RemoteConfig instance;

    // The percentage with which the native interstitial shows its visible close button.
    private int closeButtonPercent = 50;

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public int getCloseButtonPercent() {
        return closeButtonPercent;
    }
}
