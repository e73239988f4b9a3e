/*
 * Holds process-wide static state for the pay stub screens; every caller shares the values, and
 * they last until reassigned or until the process ends.
 */
package paystub.com.serveture.paystublibrary.util;

import com.velvotia.serveturelibrary.util.PayStubAppName;

/**
 * What the pay stub screens know of the worker and the app they run in, set by the pay list from
 * the partner info it is opened with. Not the app's own DataManager.
 */
public class DataManager {

    /**
     * The worker's external employee id, as the pay service knows them.
     */
    public static String employeeId;

    /**
     * Defaults to WORKN; the field is public, so it can be assigned directly as well as read
     * through getCurrentApp.
     */
    public static PayStubAppName currentApp = PayStubAppName.WORKN;

    public static PayStubAppName getCurrentApp() {
        return currentApp;
    }
}
