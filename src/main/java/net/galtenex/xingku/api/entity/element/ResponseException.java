/*
 * Unchecked exception carrying an int status code next to its message; the message is also passed
 * to the superclass constructor.
 */
package net.galtenex.xingku.api.entity.element;

public class ResponseException extends RuntimeException{

    private String message;
    private int status_code = 0;

    public ResponseException(int status_code, String msg) {
        super(msg);
        this.status_code = status_code;
        this.message = msg;
    }

    public int getStatus_code() {
        return status_code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
