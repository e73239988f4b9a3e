/*
 * Declares the review screen's side of ending a job: the presenter reads back whether the form is
 * valid and which open issues (no-show, late) are checked, shows the time left, and then ends the
 * request and closes, ends it and stays, or starts the supervisor sign-off.
 */
package com.velvotia.serveturelibrary.provider.presenter;

import com.velvotia.serveturelibrary.accessories.ApplicationScreen;
import com.velvotia.serveturelibrary.model.Request;

/**
 * The worker's end-of-job review, as ProviderReviewPresenter drives it.
 */
public interface IProviderReviewScreen extends ApplicationScreen {

    boolean validReviewData();

    void scrollToTop();

    boolean openIssueNoShowChecked();

    boolean openIssueLateChecked();

    int openIssueCount();

    void startSuperVisorSignOffActivity();

    /**
     * Checks the request in first when it is still only committed, then ends it and closes.
     */
    void reviewAndClose(Request request);

    void hideTimeLeftTextAndButton();

    void displayTimeLeft(long secondsLeft);

    /**
     * Ends the request without closing the screen (the automatic check-out).
     */
    void reviewRequest(Request request);

    void setOkResultAndClose();
}
