/*
 * Unchecked exception carrying an error code; getMessage returns the stored message, not the
 * superclass one.
 */
package app.network;

public final class ApiException extends RuntimeException {
    private int code;
    private String message;
    public ApiException(int code, String message) {
        super();
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
