/*
 * Collects an email address in a dialog, checks it locally, and posts it to
 * account/SendPasswordResetLink, then shows the server's Message field to the user. onCreateView
 * inflates and binds the layout and keeps the Unbinder so onDestroyView can release the bindings.
 * The submit and cancel clicks arrive through those bindings. A progress dialog is shown before
 * the request and dismissed in the success and failure callbacks, and the dialog closes itself
 * after either outcome.
 */
package com.app.foodmandu.feature.migratedModule.login;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.foodmandu.R;
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.apiInterface.RequestParams;
import com.app.foodmandu.feature.base.BaseDialogFragment;
import com.app.foodmandu.network.FoodManduRestClient;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.routes.Routes;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordDialog extends BaseDialogFragment {

    /**
     * Set in onCreateView and used once in onDestroyView; the binding class throws
     * IllegalStateException if unbind is called twice.
     */
    public Unbinder unbinder;

    @BindView(R.id.edt_email) EditText edtEmail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(1);
        View view = inflater.inflate(R.layout.fragment_forgot_password, container);
        // Binding must follow inflation because it looks up edt_email, txt_submit and txt_cancel
        // inside this view, and a missing id fails here rather than on first use.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears edtEmail and the click listeners once the view hierarchy is gone, so the fragment
        // holds no stale views.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen(getString(R.string.forgot_password));
    }

    @OnClick(R.id.txt_cancel)
    public void setCancelTextViewClicked(View view) {
        // Allowing state loss lets cancel close the dialog even after the host has saved its
        // state, where plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.txt_submit)
    public void submitTextViewClicked(View view) {
        // Trimming first means input of only spaces counts as empty and gets the user_empty error
        // rather than invalid_email.
        String email = edtEmail.getText().toString().trim();
        if (email.isEmpty()) {
            Util.showError(getActivity(), getString(R.string.user_empty));
            return;
        }
        // Uses the platform email pattern, so for example "user@" is rejected here before any
        // request is made.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Valid email: the request is sent below
        } else {
            Util.showError(getActivity(), getString(R.string.invalid_email));
            return;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("Email", email);
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached, so the progress dialog is shown only
        // when there is a host; the request is sent either way.
        if (activity != null) {
            Util.showProgressDialog(activity, "");
        }
        FoodManduRestClient.sendAuthenticatedPost("account/SendPasswordResetLink", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onServiceUnavailable(String body) {
                Routes.openMaintenanceMode(getContext(), body);
            }

            // Left empty because the progress dialog is dismissed in onSuccess and onFailure
            // instead.
            @Override public void onFinish() {}

            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                Util.dismissProgressDialog();
                String response = new String(responseBody);

                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws JSONException when Message is missing or the body is not
                    // JSON; the catch then only logs and still dismisses, so in that case the user
                    // sees no message.
                    String message = object.getString("Message");
                    Util.showSuccess(getActivity(), message);
                    dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismiss();
                }

            }

            @Override
            public void onFailure(int statusCode, String responseBody, Throwable error) {
                Util.dismissProgressDialog();

                // A JSON body with Message shows that text, any other body is shown raw, and a
                // null body gets the generic error; for example {"Message":"No account"} shows "No
                // account", while plain text "Bad Request" is shown as is.
                if (responseBody != null) {
                    String response = new String(responseBody);
                    try {
                        JSONObject object = new JSONObject(response);
                        Util.showError(getActivity(), object.getString("Message"));
                    } catch (JSONException e1) {
                        Util.showError(getActivity(), response);
                        e1.printStackTrace();
                    }
                } else {
                    Util.showGenericError(getActivity());
                }

                // Dismissed after every failure, so the user has to reopen the dialog to try
                // again.
                dismiss();
            }

        });
    }
}
