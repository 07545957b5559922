package com.app.foodmandu.util;

import android.util.Patterns;

import com.app.foodmandu.R;

/**
 * Checks of form input; a result carries whether the input is valid and, if not, the message
 * to show.
 */
public class FormValidation {

    /** The last result of a check; screens may replace it with their own. */
    public static Validation validation = new Validation();

    /** An empty or malformed e-mail address is invalid. */
    public static Validation validateEmail(String email) {
        validation = new Validation();
        if (email == null || email.trim().isEmpty()) {
            validation.setValid(false);
            validation.messageResId = R.string.error_email_empty;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            validation.setValid(false);
            validation.messageResId = R.string.error_email_invalid;
        } else {
            validation.setValid(true);
        }
        return validation;
    }

    /** An empty password is invalid. */
    public static Validation validatePassword(String password) {
        validation = new Validation();
        if (password == null || password.isEmpty()) {
            validation.setValid(false);
            validation.messageResId = R.string.error_password_empty;
        } else {
            validation.setValid(true);
        }
        return validation;
    }

    /** The result of a check. */
    public static class Validation {
        public boolean valid;
        public int messageResId;

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }
}
