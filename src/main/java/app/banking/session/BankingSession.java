/*
 * Declares a banking session contract: it takes credential, phone, PIN and amount strings, exposes
 * banking data, a raw attribute map, user name and merchant, and returns a BankingResult from
 * createRequest.
 */
package app.banking.session;

import com.khalti.checkout.banking.helper.BankingData;

import result.BankingResult;

import java.util.Map;

public interface BankingSession {
    void saveCredentials(String phone, String email, String password);

    void clearData();

    String getUserName();

    void setPhone(String phone);

    BankingData getBankingData();

    void setPin(String pin);

    Map getAttributes();

    String getMerchant();

    boolean isVerified();

    void removeItem(String item);

    BankingResult createRequest();

    void setAmount(String amount);
}
