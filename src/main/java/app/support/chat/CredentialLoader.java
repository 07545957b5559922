/*
 * Loads stored chat credentials for an RxJava Single: subscribe reads one credentials row through
 * an ActiveAndroid query, stamps it with the first saved user's id as text and emits it, or emits
 * an error when no row exists.
 */
package app.support.chat;

import com.activeandroid.query.Select;
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers;
import com.app.foodmandu.model.HelpCrunchCredentials;
import com.app.foodmandu.model.UserInfo;
import com.app.foodmandu.mvpArch.database.SyneVikDbManager;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

public final class CredentialLoader implements SingleOnSubscribe {
    public final int type;

    @Override
    public void subscribe(SingleEmitter singleEmitter) {
        HelpCrunchCredentials credentials = (HelpCrunchCredentials) new Select()
                .from(HelpCrunchCredentials.class).executeSingle();
        List<UserInfo> all = UserInfo.getAll();
        UserInfo userInfo = (all == null || all.size() <= 0) ? null : all.get(0);
        if (credentials != null) {
            StringBuilder sb = new StringBuilder();
            // With user id 42 the id becomes 42, while with no user, appending a null Integer
            // gives the text null.
            sb.append(userInfo != null ? Integer.valueOf(userInfo.getUserId()) : null);
            sb.append("");
            credentials.setUserId(sb.toString());
            singleEmitter.onSuccess(credentials);
        } else {
            InlineHelpers.emitErrorMessage("", singleEmitter);
        }
    }

    public CredentialLoader(int i) {
        this.type = i;
    }

    public CredentialLoader(SyneVikDbManager syneVikDbManager) {
        // Ignores the manager and fixes type at 2.
        this.type = 2;
    }
}
