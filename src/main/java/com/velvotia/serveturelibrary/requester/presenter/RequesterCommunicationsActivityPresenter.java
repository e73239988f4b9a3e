/*
 * Backs the screen for silencing notifications. The spinner offers ten choices, and
 * silenceSpinnerClicked maps the chosen position to a duration in minutes or to "indefinitely".
 * saveCommunicationPreference then stores the end time under "silence" and the position under
 * "selected_time" before closing. getDefaultSelection restores the stored position while that end
 * time is still in the future, and otherwise returns 0.
 */
package com.velvotia.serveturelibrary.requester.presenter;

import android.widget.ArrayAdapter;

import com.velvotia.serveturelibrary.accessories.Presenter;
import com.velvotia.serveturelibrary.requester.screen.IRequesterCommunicationsScreen;
import com.velvotia.serveturelibrary.util.DataManager;

import java.util.Calendar;

public class RequesterCommunicationsActivityPresenter extends Presenter<IRequesterCommunicationsScreen, Void> {

    /**
     * Set by silenceSpinnerClicked and read by saveCommunicationPreference; before any click they
     * mean 0 minutes and not indefinite.
     */
    private int silenceInMinutes = 0;
    private int selectedSilenceItem;
    private boolean silenceIndefinitly = false;

    public RequesterCommunicationsActivityPresenter(IRequesterCommunicationsScreen screen) {
        super(screen, null);
    }

    public void navigateBack() {
        screen.close();
    }

    public void saveCommunicationPreference() {
        if (silenceIndefinitly) {
            // "Indefinitely" is stored as an end time 100 years ahead, so getDefaultSelection
            // keeps treating it as active.
            Calendar calendar = (Calendar) Calendar.getInstance().clone();
            calendar.add(Calendar.YEAR, 100);
            DataManager.putLongValueWithKey("silence", calendar.getTimeInMillis());
        } else {
            Calendar calendar = (Calendar) Calendar.getInstance().clone();
            // For example, position 2 sets 60 minutes, so the end time is now plus one hour;
            // position 0 stores the current time, which has passed by the next read, so the
            // default goes back to 0.
            calendar.add(Calendar.MINUTE, silenceInMinutes);
            DataManager.putLongValueWithKey("silence", calendar.getTimeInMillis());
        }
        DataManager.putIntegerValueWithKey("selected_time", selectedSilenceItem);
        screen.close();
    }

    /**
     * The entries must stay in this order, because silenceSpinnerClicked and the stored
     * "selected_time" use these positions.
     */
    public ArrayAdapter<String> initSilenceSpinnerAdapter(int spinnerItemLayout) {

        //Creating the ArrayAdapter instance having the list of silence durations
        ArrayAdapter<String> spinner_adapter = new ArrayAdapter<>(screen.getContext(), spinnerItemLayout);
        spinner_adapter.add("Not set");
        spinner_adapter.add("30 min");
        spinner_adapter.add("1 hour");
        spinner_adapter.add("4 hours");
        spinner_adapter.add("8 hours");
        spinner_adapter.add("10 hours");
        spinner_adapter.add("1 day");
        spinner_adapter.add("1 week");
        spinner_adapter.add("1 month");
        spinner_adapter.add("Indefinitely");
        return spinner_adapter;
    }

    public int getDefaultSelection() {
        long timeInMilliseconds = DataManager.longValueWithKey("silence");
        // An end time that has passed or was never stored falls back to position 0, "Not set".
        if (timeInMilliseconds < System.currentTimeMillis()) {
            return 0;
        } else {
            return DataManager.integerValueWithKey("selected_time");
        }
    }

    public void silenceSpinnerClicked(int silenceSpinnerItemPosition) {
        this.selectedSilenceItem = silenceSpinnerItemPosition;
        silenceIndefinitly = false;
        switch (silenceSpinnerItemPosition) {
            case 0:
                silenceInMinutes = 0;//Not set
                break;
            case 1:
                silenceInMinutes = 30;//30 min
                break;
            case 2:
                silenceInMinutes = 60;//1 hour
                break;
            case 3:
                silenceInMinutes = 240;//4 hours
                break;
            case 4:
                silenceInMinutes = 480;//8 hours
                break;
            case 5:
                silenceInMinutes = 600;//10 hours
                break;
            case 6:
                silenceInMinutes = 1440;//24 hours
                break;
            case 7:
                silenceInMinutes = 10080;//1 week
                break;
            case 8:
                // 40320 minutes is 28 days (28 × 1440).
                silenceInMinutes = 40320;//1 month
                break;
            // silenceInMinutes keeps its previous value here, but the indefinite flag takes
            // priority when saving.
            case 9:
                silenceIndefinitly = true;//Indefinitely
                break;
        }
    }
}
