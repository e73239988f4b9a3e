/*
 * Shows the attributes collected for a service request in a list and submits the request to the
 * server. The host screen is given through setParentScreen, or taken from the host activity in
 * onActivityCreated. From the screen the fragment gets the shared AttributeCollectionController,
 * which owns the resolved attribute values that the list adapter, activity results and submission
 * all read. On submit, the fragment checks the user location and every required attribute, then
 * reads the repeat_session count. A count above 1 waits for a confirmation dialog whose OK sends
 * one submission per repeat. Each submission is posted, its details are fetched, and a message
 * dialog is shown that opens job details when dismissed.
 */
package com.velvotia.serveturelibrary.requester.overview;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.ServerModelRequest;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;
import com.velvotia.serveturelibrary.model.response.SendServiceRequestResponse;
import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestSubmission;
import com.velvotia.serveturelibrary.requester.adapter.OverviewFragmentAdapter;
import com.velvotia.serveturelibrary.requester.controller.AttributeCollectionController;
import com.velvotia.serveturelibrary.requester.screen.IRequestInterpreterScreen;
import com.velvotia.serveturelibrary.server.Server;
import com.velvotia.serveturelibrary.util.LanguageManager;
import com.velvotia.serveturelibrary.util.UserAuth;
import com.velvotia.serveturelibrary.util.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestInterpreterOverviewFragment extends Fragment implements ViewUtil.DialogChoiceListener {
    private static final String TAG = "OverviewFragment";
    private IRequestInterpreterScreen screen;
    private AttributeCollectionController attributeCollectionController;
    private RecyclerView recyclerView;
    private Button submitButton;

    /**
     * Count read from the repeat_session attribute in submitRequest and used later by onOkClicked
     * to send that many submissions; it starts at 0 and is only changed when such an attribute is
     * found.
     */
    private int numberOfRepeats;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.request_interpreter_overview_recycler, null);

        recyclerView = view.findViewById(R.id.request_interpreter_overview_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));

        submitButton = view.findViewById(R.id.ri_overview_submit);

        // The click only starts the checks; nothing is sent unless every check in submitRequest
        // passes.
        submitButton.setOnClickListener((View v) -> {
            submitRequest();
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



        // A screen given earlier through setParentScreen is kept; otherwise the host activity is
        // expected to implement IRequestInterpreterScreen, and a failed cast is only printed.
        if (screen == null) {
            try {
                screen = (IRequestInterpreterScreen) getActivity();
            } catch (ClassCastException ex) {
                ex.printStackTrace();
            }
        }
        attributeCollectionController = screen.getAttributeCollectionController();

        // The controller starts its pickers through this fragment, so their results come back to
        // onActivityResult below, which hands them to the controller.
        attributeCollectionController.setResultActivityCreator((intent, requestCode) -> {
            startActivityForResult(intent, requestCode);
        });

        showOverViewData(attributeCollectionController.getWhenAttribute());
    }

    /**
     * Runs the checks in order (location, required attributes, repeat count) and returns at the
     * first one that fails, so later checks and the submission are skipped.
     */
    private void submitRequest() {
        //check that user has allowed location
        if (screen.getUserLocation() == null) {
            // Without a location the submission cannot set its from-location, so the user sees a
            // toast and the host activity is closed.
            Toast.makeText(getActivity(), "An Error Occurred, Please Try Again", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }

        // check if all required attributes has resolved data, display error message and return if not
        List<Attribute> requiredAttributes = attributeCollectionController.getRequiredAttributes();
        HashMap<Integer, ResolvedAttribute> resolvedAttributes = attributeCollectionController.getResolvedAttributes();

        // Each required attribute counts as filled when any resolved attribute has the same name;
        // for example, a required attribute with no resolved entry shows "<display name> is
        // empty!" and stops at that first gap.
        for (Attribute attribute : requiredAttributes) {
            boolean attributeHasData = false;
            for (ResolvedAttribute resolvedAttribute : resolvedAttributes.values()) {
                if (attribute.getName().equals(resolvedAttribute.getAttribute().getName())) {
                    attributeHasData = true;
                }
            }
            if (!attributeHasData) {
                String missingAttributeName = attribute.getDisplayName();
                String emptyErrorMessage = missingAttributeName + " is empty!";
                ViewUtil.showMessageDialog(getContext(), emptyErrorMessage);
                return;
            }
        }

        //check if repeat_session
        for (ResolvedAttribute resolvedAttribute : resolvedAttributes.values()) {
            // The name is matched case-insensitively and its resolved data is cast to int to get
            // the number of copies to send.
            if (resolvedAttribute.getAttribute().getName().equalsIgnoreCase("repeat_session")) {
                //check how many repetitions
                numberOfRepeats = (int) resolvedAttribute.getResolvedData();
                // For example, a count of 3 shows the confirmation dialog with this fragment as
                // listener; nothing is sent here, and onOkClicked then sends three submissions.
                if (numberOfRepeats > 1) {

                    String description = "Please acknowledge that you want " + numberOfRepeats + " number of this request type for the same conditions including date and time, duration, skills etc.";
                    String okButton = LanguageManager.getInstance().getString(R.string.alert_popup_confirm2);
                    String cancelButton = LanguageManager.getInstance().getString(R.string.alert_popup_no);
                    ViewUtil.showConfirmationMessage(null, description, okButton, cancelButton, this, getContext(), false);
                }
            }
        }

        // Only a count of 0 (no repeat_session found) or 1 submits straight away; counts above 1
        // wait for the dialog.
        if ( numberOfRepeats == 0 || numberOfRepeats == 1){
            callSubmitRequestAPI();
        }

    }

    /**
     * Shows a loading dialog, builds the submission from the controller's data, and posts it with
     * the user's auth token. When the server accepts it, a second call fetches the new request's
     * details by its id. Every outcome of both calls dismisses the loading dialog.
     */
    private void callSubmitRequestAPI() {
        final AlertDialog alertDialog = ViewUtil.createLoadingDialog(screen.getContext());
        alertDialog.show();

        ServiceRequestSubmission requestSubmission = attributeCollectionController.createServiceRequestSubmission();
        // The location was checked to be non-null in submitRequest before this method is reached.
        requestSubmission.setFromLocation(screen.getUserLocation());

        Server.getInstance().submitServiceRequest(UserAuth.getAuthToken(getActivity()), requestSubmission)
                .enqueue(new Callback<SendServiceRequestResponse>() {
                    @Override
                    public void onResponse(Call<SendServiceRequestResponse> call, Response<SendServiceRequestResponse> response) {
                        if (response.isSuccessful()) {
                            SendServiceRequestResponse localResponse = response.body();
                            // An HTTP success can still carry a failure flag in the body; in that
                            // case the server's own message is shown as a toast.
                            if (localResponse.isSuccess()) {
                                String messageResponse = localResponse.getMessage();
                                Map<String, Integer> requestData = new HashMap<>();
                                // The details call needs only the id returned by the submission.
                                requestData.put("request_id", localResponse.getRequestId());

                                Call<ServerModelRequest> getRequestCall = Server.getInstance().getRequestDetails(UserAuth.getAuthToken(getActivity()), requestData);

                                getRequestCall.enqueue(new Callback<ServerModelRequest>() {
                                    @Override
                                    public void onResponse(Call<ServerModelRequest> call, Response<ServerModelRequest> response) {
                                        alertDialog.dismiss();
                                        if (response.isSuccessful()) {
                                            alertDialog.dismiss();
                                            Request request = response.body().createRequest();
                                            // The created-request event is posted before the
                                            // activity check, so it is sent even when the fragment
                                            // is no longer attached.
                                            screen.postRequestCreatedEvent(request);
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setMessage(messageResponse);
                                            // Closing the message dialog, whether through OK or
                                            // any other dismissal, opens the job details for the
                                            // new request.
                                            builder.setOnDismissListener((DialogInterface) -> screen.startRequesterJobDetails(request));
                                            builder.setPositiveButton("OK", (DialogInterface dialog, int which) -> {
                                                dialog.dismiss();
                                            });
                                            // This local dialog shadows the loading dialog, which
                                            // was already dismissed above.
                                            AlertDialog alertDialog = builder.create();
                                            alertDialog.show();
                                        }
                                    }

                                    // A failed details call only removes the loading dialog; no
                                    // message is shown.
                                    @Override
                                    public void onFailure(Call<ServerModelRequest> call, Throwable t) {
                                        alertDialog.dismiss();
                                    }
                                });

                            } else {
                                Toast.makeText(getActivity(), localResponse.getMessage(), Toast.LENGTH_LONG).show();
                                alertDialog.dismiss();
                            }
                        } else {
                            alertDialog.dismiss();
                            // A non-success HTTP status gets a generic toast.
                            Toast.makeText(screen.getContext(), "An Error Occurred, Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A network failure of the submission only removes the loading dialog.
                    @Override
                    public void onFailure(Call<SendServiceRequestResponse> call, Throwable t) {
                        alertDialog.dismiss();
                    }
                });
    }

    /**
     * Sends one separate submission per repeat, each with its own loading and result dialogs; for
     * example, a count of 3 makes three calls built from the same controller data.
     */
    @Override
    public void onOkClicked() {

        for (int i = 0; i < numberOfRepeats ; i++){
            callSubmitRequestAPI();
        }
    }

    /**
     * Sets the repeat_session value back to 1 and stores it in the controller under its attribute
     * id; this does not submit, so the user has to press submit again.
     */
    @Override
    public void onCancelClicked() {
        // reset the number of repeats to 1
        HashMap<Integer, ResolvedAttribute > resolvedAttributes = attributeCollectionController.getResolvedAttributes();
        ResolvedAttribute resolvedRepeatAttribute= null;

        //check if repeat_session
        for (ResolvedAttribute resolvedAttribute : resolvedAttributes.values()) {
            if (resolvedAttribute.getAttribute().getName().equalsIgnoreCase("repeat_session")) {
                resolvedRepeatAttribute = resolvedAttribute;
            }
        }

        if (resolvedRepeatAttribute != null){
            resolvedRepeatAttribute.setResolvedData(1);
            attributeCollectionController.putResolvedAttribute(resolvedRepeatAttribute.getAttribute().getAttributeId(), resolvedRepeatAttribute);
        }

    }

    /**
     * Creates the adapter on the first call; later calls refresh the adapter's attribute data
     * instead of replacing it.
     */
    public void showOverViewData(int whenSeletion) {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new OverviewFragmentAdapter(attributeCollectionController, getActivity()));
        } else {
            ((OverviewFragmentAdapter) recyclerView.getAdapter()).notifyAttributesDataChanged();
        }

    }

    /**
     * After the controller stores a picked value, the list is refreshed so the new value shows up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        attributeCollectionController.onActivityResult(requestCode, resultCode, data);
        ((OverviewFragmentAdapter) recyclerView.getAdapter()).notifyAttributesDataChanged();
    }

    /**
     * Must be called before onActivityCreated to take effect instead of the activity cast.
     */
    public void setParentScreen(IRequestInterpreterScreen screen) {
        this.screen = screen;
    }
}
