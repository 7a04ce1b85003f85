// Stand-in for the User Messaging Platform's FormError, written from its caller
// com.valritor.mega2.ConsentManager, which only logs getMessage(). The stand-in never fails, so
// nothing here makes one; the type is only what the failure listeners name.
package com.google.android.ump;

public class FormError {
    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
