// Stand-in for Umeng social SDK 5.x's SocializeException.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
    public SocializeException(String message) {
        super(message);
    }
}
