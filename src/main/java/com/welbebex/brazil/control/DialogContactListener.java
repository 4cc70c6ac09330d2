/*
 * Callback a contact dialog uses to hand back the chosen email address or phone number.
 */
package com.welbebex.brazil.control;

public interface DialogContactListener {
    void callEmail(String contactEmail);
    void callPhone(String contactPhone);
}
