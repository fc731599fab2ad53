// Stand-in for CloudTech mediation's CloudmobiError: carries the message of a failure.
package com.cloudtech.mediationsdk.util;

public class CloudmobiError {
    private final String message;

    public CloudmobiError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
