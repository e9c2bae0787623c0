/*
 * Adds no behaviour of its own; the constructor passes the error code and message straight to
 * FormError.
 */
package consent;

import com.google.android.ump.FormError;

/**
 * The consent SDK's error (FormError) under the name this package uses.
 */
public class ConsentResult extends FormError {
    public ConsentResult(int errorCode, String message) {
        super(errorCode, message);
    }
}
