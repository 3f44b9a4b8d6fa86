package com.chat.base.config;

/**
 * Where the app's HTTP API and web pages live. The defaults come from the system properties
 * app.api.url and app.web.url; setBaseUrl points the app elsewhere at run time.
 */
public final class ApiConfig {
    public static volatile String apiBaseUrl = withSlash(System.getProperty("app.api.url", "http://127.0.0.1:8090/v1/"));
    public static volatile String webBaseUrl = withSlash(System.getProperty("app.web.url", "http://127.0.0.1:8090/web/"));

    private ApiConfig() {
    }

    public static void setBaseUrl(String apiUrl, String webUrl) {
        apiBaseUrl = withSlash(apiUrl);
        webBaseUrl = withSlash(webUrl);
        ChatConfig.getInstance().web_url = webBaseUrl;
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
