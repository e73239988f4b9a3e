/*
 * Lets the user pick a duration, held in the count field as total minutes, with an hours spinner
 * and a minutes spinner. createView builds both choice lists from the field's max and increment,
 * binds them to adapters and makes this widget the selection listener for both spinners. It then
 * selects the entries that match the current count. Every selection runs determineCount, which
 * turns the chosen hour and minute back into minutes, stores that in the field and notifies
 * changeListener. A change on the hours spinner also rebuilds the minute choices, because the last
 * hour may only allow minutes up to the max.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CountDynamicField;
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView;

public class DynamicCountTimeWidget extends DynamicWidgetView<CountDynamicField> implements AdapterView.OnItemSelectedListener
{
    private Spinner hoursSpinner, minutesSpinner;
    private TextView title;
    private ArrayAdapter<String> hoursAdapter, minutesAdapter;
    /**
     * The selected spinner positions index into these arrays to get the hour and minute values.
     * minutes is replaced whenever the hour changes.
     */
    private String[] hours, minutes;
    private String TAG = "DynamicCountTimeWidget";

    public DynamicCountTimeWidget(Context context, CountDynamicField dynamicField, boolean editable, int position)
    {
        super(context, dynamicField, editable, position);
    }

    @Override
    protected View createView(int resourceID)
    {
        View view = inflate(getContext(), resourceID, null);
        hoursSpinner = view.findViewById(R.id.hours_spinner);
        minutesSpinner = view.findViewById(R.id.minutes_spinner);
        title = view.findViewById(R.id.textView30);
        errorText = view.findViewById(R.id.tv_error);

        // The arrays must exist before the adapters are filled from them.
        initHoursMinutes();

        hoursAdapter = new ArrayAdapter<>(getContext(), R.layout.count_spinner_row, R.id.spinner_text);
        hoursAdapter.addAll(hours);
        hoursSpinner.setAdapter(hoursAdapter);
        minutesAdapter = new ArrayAdapter<>(getContext(), R.layout.count_spinner_row, R.id.spinner_text);
        minutesAdapter.addAll(minutes);
        minutesSpinner.setAdapter(minutesAdapter);
        // Both spinners share this listener; determineCount tells them apart by view id.
        hoursSpinner.setOnItemSelectedListener(this);
        minutesSpinner.setOnItemSelectedListener(this);
        title.setText(getDynamicField().getDisplayName());

        // Runs after the listeners are attached, so the selections it makes can come back through
        // onItemSelected and determineCount.
        setDefaultCount();

        return view;
    }

    private void setDefaultCount(){
        int count = getDynamicField().getCount();
        int increment = getDynamicField().getIncrement();

        // Integer division splits the total: a count of 135 gives hour index 2, since hour entry i
        // holds the value i, and 15 minutes.
        int hourIndex = count / 60;

        int minuteVal = count % 60;

        hoursSpinner.setSelection(hourIndex);

        // With an increment of 15, 15 minutes gives index 1. A zero increment uses the minute
        // value itself.
        int minutesIndex = (increment != 0) ? (minuteVal / increment) : minuteVal;
        // Lowered only while it is past the last minute choice.
        while(minutesIndex > minutes.length - 1) {
            minutesIndex--;
        }

        try{
            // With max 150 and increment 15, a count of 135 builds minutes 0, 15 and 30 and
            // selects index 15 / 15 = 1, which is "15". Any exception from setSelection is printed
            // rather than thrown, so view creation goes on.
            minutesSpinner.setSelection(minutesIndex);
        }
        catch(Exception e){
            e.printStackTrace();
        }

        if(minutesIndex == 60){
            hoursSpinner.setSelection(hourIndex + 1);
            minutesSpinner.setSelection(0);
        }
    }

    private void initHoursMinutes()
    {
        // Both lists come from max and increment, and a zero increment is treated as 5 here.
        int max = getDynamicField().getMax();
        int increment = getDynamicField().getIncrement();
        if (increment == 0)
        {
            increment = 5;
        }
        // Example: max 150 and increment 15 give minutes 0, 15 and 30 (30 / 15 + 1 = 3 entries)
        // and hours 0, 1 and 2.
        int minuteInterval = (getDynamicField().getCount() / 60 < max / 60) ? 59 : max % 60;
        // When the current count lies below the last hour, minuteInterval is 59. Increment 15 then
        // gives 59 / 15 + 1 = 4 entries: 0, 15, 30 and 45.
        int minuteLength = minuteInterval / increment + 1;
        // Keeps at least one minute entry even when a negative max makes max % 60 negative.
        minuteLength = Math.max(minuteLength, 1);
        minutes = new String[minuteLength];
        for (int i = 0; i < minutes.length; i++)
        {
            minutes[i] = String.valueOf(i * increment);
        }

        // Math.max stops a negative array size, which a max of -120 or below would give.
        int hoursIndex = Math.max(0, max / 60 + 1);
        hours = new String[hoursIndex];
        for (int i = 0; i < hours.length; i++)
        {
            hours[i] = String.valueOf(i);
        }
    }

    private void determineCount(AdapterView<?> adapterView)
    {
        Log.i(TAG, "determineCount started");
        int hourValue = 0, minuteValue = 0;
        // Positions are checked against the current arrays for two reasons: the minutes list may
        // have just been rebuilt shorter, and a spinner reports -1 when nothing is selected. A
        // position that fails the check counts as 0.
        if(hoursSpinner.getSelectedItemPosition() != -1 && hoursSpinner.getSelectedItemPosition() < hours.length) {
            hourValue = Integer.valueOf(hours[hoursSpinner.getSelectedItemPosition()]);
        }

        if(minutesSpinner.getSelectedItemPosition() != -1 && minutesSpinner.getSelectedItemPosition() < minutes.length) {
            minuteValue = Integer.valueOf(minutes[minutesSpinner.getSelectedItemPosition()]);
        }

        int max = getDynamicField().getMax();
        int maxHours = max / 60;

        // Changing the hour rebuilds the minute choices; the last hour only offers minutes up to the max
        if (adapterView.getId() == R.id.hours_spinner)
        {
            int increment = getDynamicField().getIncrement();
            if (hourValue < maxHours)
            {
                // Below the last hour, minutes cover the full hour, so 60 / 15 gives 0..45. A zero
                // increment falls back to 5, as in setup.
                increment = (increment == 0) ? 5 : increment;
                minutes = new String[60 / increment];
                for (int i = 0; i < minutes.length; i++)
                {
                    minutes[i] = String.valueOf(i * increment);
                }
            }
            else
            {
                // In the last hour the list stops at max % 60. Max 150 and increment 15 give 31 /
                // 15 = 2, raised by one to 3 entries: 0, 15 and 30. Max 120 gives 1 / 15 = 0,
                // raised to a single entry, 0.
                int minuteInterval = max % 60;
                int minutesIndex = Math.max(1, minuteInterval + 1);
                // With an increment of 0 or 1, no extra entry is added, so max 150 gives 31
                // entries, 0 to 30.
                increment = (increment == 0) ? 1 : increment;
                int minuteLength = minutesIndex / increment;
                minuteLength = (increment > 1) ? (minuteLength == 0) ? 1 : minuteLength + 1 : minuteLength;
                minutes = new String[minuteLength];
                for (int i = 0; i < minutes.length; i++) {
                    minutes[i] = String.valueOf(i * increment);
                }
            }

            // The adapter's contents are swapped for the new array, so the minutes spinner offers
            // the rebuilt choices.
            minutesAdapter.clear();
            minutesAdapter.addAll(minutes);
        }


        int count;
        // Example: hour 2 and minute 15 store 135.
        count = (hourValue * 60) + minuteValue;
        getDynamicField().setCount(count);

        if(changeListener != null){
            changeListener.dynamicFieldChanged(getDynamicField());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        determineCount(adapterView);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }
}
