package com.zalmevio.core.network;

public class NetworkConfig {
    /**
     * True nếu là môi trường dev, trường hợp còn lại là false
     */
    public static boolean DEV_MODE = true;

    public static String SERVER_ENDPOINT = "http://service.media-site.example/svcmobile/";

    public static final int NETWORK_TIMEOUT_SECONDS = 60;

    /**
     * Must run before the first RestClient.getInstance(), which reads both values once.
     */
    public static void init(String serverEndPoint, boolean isDevMode) {
        NetworkConfig.DEV_MODE = isDevMode;
        NetworkConfig.SERVER_ENDPOINT = serverEndPoint;
    }
}
