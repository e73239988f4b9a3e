/*
 * Declares the commands the partner-fed parts of the hub take, with no answer back to the caller.
 * Unlike IProviderMainScreen it does not extend ApplicationScreen, so it declares its own loading
 * bar calls.
 */
package com.velvotia.serveturelibrary.provider.presenter;

import com.velvotia.serveturelibrary.jobsearch.model.Workflow;

import java.util.HashMap;
import java.util.List;

/**
 * The hub's parts fed by the partner job-search back ends: the forms (workflows) button and list,
 * the job search bar and the weekly availability prompt.
 */
public interface IProviderMainExternalScreen {

    void setWorkflowButtonVisibility(boolean isVisible, String title);

    void showWorkflowList(List<Workflow> workflows);

    void showLoadingBar();

    void hideLoadingBar();

    void showFlyoverWebView(String url, String title, boolean isHtml, boolean isOnboarding,
                            HashMap<String, String> headers);

    void setJobSearchBarVisibility(boolean isVisible);

    void setAvailabilityIconStatus(boolean isActive);
}
