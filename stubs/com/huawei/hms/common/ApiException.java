// Stand-in for Huawei HMS Core: the error of a failed HMS call.
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(int statusCode, String message) {
        super(message);
    }

}
