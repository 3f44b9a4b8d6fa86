// Stand-in for the Huawei HMS SDK's failure of an API call (a push service).
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
