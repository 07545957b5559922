/*
 * Declares a banking service contract: it accepts banking data, a token and an enabled flag,
 * exposes headers and params as raw maps, and returns BankingResult from buildRequest and
 * fetchBank.
 */
package app.banking;

import com.khalti.checkout.banking.helper.BankingData;

import result.BankingResult;

import java.util.ArrayList;
import java.util.Map;

public interface BankingService {
    void clearSession();

    void setBankingData(BankingData bankingData);

    boolean isReady();

    Map getHeaders();

    void setToken(String token);

    Map getParams();

    void setEnabled(boolean enabled);

    BankingResult buildRequest(ArrayList intents);

    Integer findIndex(String targetKey);

    BankingResult fetchBank(String bankName);
}
