/*
 * Stand-in for the InMobi SDK's InMobiAdRequestStatus (outside code that can't be had here).
 */
package com.inmobi.ads;

public class InMobiAdRequestStatus {

    public final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
