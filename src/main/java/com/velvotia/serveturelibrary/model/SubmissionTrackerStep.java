package com.velvotia.serveturelibrary.model;

/**
 * One step of the application tracker, parsed from the marketplace's "submission_tracker" general
 * data. The steps are only handed on, so nothing of a step is read yet.
 */
public class SubmissionTrackerStep {
}
