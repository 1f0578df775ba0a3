// Stand-in for the Facebook SDK's Graph request: "me" answers the signed-in account's fields that the
// "fields" parameter asks for (plus id), on the main thread; an unknown token gets an error.
package a.k;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class s {
    public final a_2 token;
    public final String path;
    public final b callback;
    public Bundle f;

    /**
     * httpMethod is ignored here; the Facebook SDK's Graph request sends with it.
     */
    public s(a_2 token, String path, Bundle parameters, Object httpMethod, b callback) {
        this.token = token;
        this.path = path;
        this.f = parameters;
        this.callback = callback;
    }

    /**
     * Answers from LoginManager without any network call and returns nothing, where the SDK's
     * executeAsync sends an HTTP request and returns its task.
     */
    public void e() {
        t response;
        if (!path.equals("me") || !token.token.equals(LoginManager.issuedToken)) {
            response = new t(null, new Exception("Invalid request"));
        } else {
            try {
                JSONObject account = LoginManager.account();
                JSONObject answer = new JSONObject().put("id", account.getString("id"));
                for (String field : f.getString("fields", "").split(",")) {
                    if (account.has(field)) {
                        answer.put(field, account.get(field));
                    }
                }
                response = new t(answer, null);
            } catch (JSONException e) {
                response = new t(null, e);
            }
        }
        t answered = response;
        new Handler(Looper.getMainLooper()).post(() -> callback.a(answered));
    }

    public interface b {
        void a(t response);
    }

    public interface d_2 {
        void a(JSONObject object, t response);
    }
}
