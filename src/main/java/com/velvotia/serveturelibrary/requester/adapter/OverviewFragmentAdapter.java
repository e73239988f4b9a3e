/*
 * Turns the controller's required and optional attributes into a filtered list of rows, picks a
 * view holder by attribute type, and writes edits back to the controller as resolved attributes
 * keyed by attribute id. Picker rows hand an intent and a request code to
 * controller.createResultActivity, so their values come back through the controller rather than
 * through this class. The count dialog and the date/time pickers store directly and rebuild the
 * rows at once, while flag and text rows store without rebuilding. rows is replaced whole on each
 * rebuild, so a position means something only until the next one.
 */
package com.velvotia.serveturelibrary.requester.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.SingleChoiceItem;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.CountResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.DateTimeResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.FlagResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.TextResolvedAttribute;
import com.velvotia.serveturelibrary.requester.activity.MultiListActivity;
import com.velvotia.serveturelibrary.requester.activity.RequesterPickListActivity;
import com.velvotia.serveturelibrary.requester.activity.SingleListWithExtraOptionActivity;
import com.velvotia.serveturelibrary.requester.controller.AttributeCollectionController;
import com.velvotia.serveturelibrary.requester.overview.viewholders.OverviewViewHolder;
import com.velvotia.serveturelibrary.requester.overview.viewholders.TitleValueViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The rows of a request being created: the required attributes, then the optional ones, each
 * showing its value. Text, switch and date/time rows are edited in place; list, location, worker
 * and count rows open a picker whose result the controller takes through the request codes it
 * knows (1056 single list, 1057 location, 1060 multi list, 1049 workers). Which rows show depends
 * on the when choice, as the controller's submission reads them: the bundled job (3) has its own
 * dates, days and workers instead of one start, and only a request for now (2) has a maximum ETA.
 */
public class OverviewFragmentAdapter extends RecyclerView.Adapter<OverviewViewHolder> {

    /**
     * View types are chosen from the attribute type in getItemViewType; any type without its own
     * holder becomes a title and value row, the only kind that opens a picker.
     */
    private static final int TYPE_TITLE_VALUE = 0;
    private static final int TYPE_DATE_TIME = 1;
    private static final int TYPE_FLAG = 2;
    private static final int TYPE_TEXT = 3;

    /**
     * Names that belong to the bundled job only; isShown hides them for every other when choice.
     */
    private static final List<String> BUNDLED_ONLY = Arrays.asList("start_date", "end_date", "days", "start_time", "select_workers", "number_of_workers");

    private final AttributeCollectionController controller;
    private final Activity activity;
    /**
     * Only buildRows assigns it, with a new list each time.
     */
    private List<Attribute> rows = new ArrayList<>();

    public OverviewFragmentAdapter(AttributeCollectionController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
        // Rows are built here, so the attributes the controller holds at construction are shown
        // until notifyAttributesDataChanged.
        buildRows();
    }

    /**
     * Rebuilds the rows from the controller, whose attributes, values or when choice changed.
     */
    public void notifyAttributesDataChanged() {
        buildRows();
        // A full refresh rather than finer notices, since a new when choice can add, drop and
        // shift rows.
        notifyDataSetChanged();
    }

    private void buildRows() {
        List<Attribute> shown = new ArrayList<>();
        // Read once, so every attribute is judged against the same when choice.
        int when = controller.getWhenAttribute();
        for (Attribute attribute : controller.getRequiredAttributes()) {
            if (isShown(attribute, when)) shown.add(attribute);
        }
        for (Attribute attribute : controller.getOptionalAttributes()) {
            if (isShown(attribute, when)) shown.add(attribute);
        }
        // Required rows come first and optional ones after, each group in the controller's order.
        rows = shown;
    }

    private static boolean isShown(Attribute attribute, int when) {
        // The when choice is made with the form's tabs, not with a row.
        if ("when".equals(attribute.getType())) return false;
        String name = attribute.getName();
        // For these names the when choice alone decides: start_date, say, shows only for when 3.
        if (BUNDLED_ONLY.contains(name)) return when == 3;
        // A request for now starts when it is sent, and a bundled job from its start date.
        if ("date_time".equals(name)) return when != 2 && when != 3;
        if ("max_eta".equals(name)) return when == 2;
        // Every other attribute shows whatever the when choice.
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        switch (rows.get(position).getType()) {
            case "date_time":
            case "time":
                return TYPE_DATE_TIME;
            case "flag":
                return TYPE_FLAG;
            case "text":
                return TYPE_TEXT;
            // Anything else, lists, locations, counts and unknown types alike, is a title and
            // value row.
            default:
                return TYPE_TITLE_VALUE;
        }
    }

    @NonNull
    @Override
    public OverviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_DATE_TIME:
                return new DateTimeViewHolder(inflater.inflate(R.layout.overview_date_time_row, parent, false));
            case TYPE_FLAG:
                return new FlagViewHolder(inflater.inflate(R.layout.overview_flag_row, parent, false));
            case TYPE_TEXT:
                return new TextViewHolder(inflater.inflate(R.layout.overview_text_row, parent, false));
            default:
                return new TitleValueViewHolder(inflater.inflate(R.layout.overview_title_value_row, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OverviewViewHolder holder, int position) {
        Attribute attribute = rows.get(position);
        // Looked up by id; with no stored value the one-argument bindView draws the attribute's
        // own default.
        ResolvedAttribute resolvedAttribute = controller.getResolvedAttribute(attribute.getAttributeId());
        if (resolvedAttribute != null) {
            holder.bindView(attribute, resolvedAttribute);
        } else {
            holder.bindView(attribute);
        }
        if (holder instanceof TitleValueViewHolder) {
            // The listener captures the value as of this bind; each rebind sets a new one, so the
            // picker opens with the value last drawn.
            holder.itemView.setOnClickListener(view -> openPicker(attribute, resolvedAttribute));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    private void openPicker(Attribute attribute, ResolvedAttribute resolvedAttribute) {
        // Read-only rows still show but ignore clicks.
        if (attribute.isReadOnly()) return;
        // Tested before the type switch, so either test sends the row to the worker picker
        // whatever its type.
        if ("select_workers".equals(attribute.getName()) || attribute.getAttributeId() == -7) {
            openWorkerPicker(resolvedAttribute);
            return;
        }
        // A title and value row of any type not listed below does nothing on click.
        switch (attribute.getType()) {
            case "single_list":
                openSingleList(attribute, new ArrayList<SingleChoiceItem>(attribute.getChoiceList()), 1056);
                break;
            case "location":
                // Without locations from the controller the picker still opens, with an empty
                // list.
                if (controller.getLocations() != null) {
                    openSingleList(attribute, new ArrayList<SingleChoiceItem>(controller.getLocations()), 1057);
                } else {
                    openSingleList(attribute, new ArrayList<>(), 1057);
                }
                break;
            case "multi_list":
                openMultiList(attribute, resolvedAttribute);
                break;
            case "count":
                openCountPicker(attribute, resolvedAttribute);
                break;
        }
    }

    private void openSingleList(Attribute attribute, ArrayList<SingleChoiceItem> items, int requestCode) {
        Intent intent = new Intent(activity, SingleListWithExtraOptionActivity.class);
        intent.putExtra("attribute", (Parcelable) attribute);
        intent.putParcelableArrayListExtra("items", (ArrayList) items);
        controller.createResultActivity(intent, requestCode);
    }

    /**
     * The list opens with the chosen values checked.
     */
    private void openMultiList(Attribute attribute, ResolvedAttribute resolvedAttribute) {
        // The chosen ids come from a stored list of ListChoice; a value of any other shape leaves
        // every box unchecked.
        List<Integer> chosen = selectedIds(resolvedAttribute);
        ArrayList<ListChoice> items = new ArrayList<>();
        if (attribute.getChoiceList() != null) {
            for (ListChoice choice : attribute.getChoiceList()) {
                // New ListChoice objects carry the checked state, so this method changes nothing
                // in the attribute's choice list.
                items.add(new ListChoice(choice.getId(), choice.getName(), chosen.contains(choice.getId())));
            }
        }
        Intent intent = new Intent(activity, MultiListActivity.class);
        intent.putParcelableArrayListExtra("items", items);
        intent.putExtra("title", attribute.getDisplayName());
        // MultiListActivity sends this id back with its result, tying the checked list to this
        // attribute.
        intent.putExtra("attribute_id", attribute.getAttributeId());
        controller.createResultActivity(intent, 1060);
    }

    /**
     * The workers who qualify depend on the whole request, so the request as collected so far goes
     * with the picker, with the workers already chosen.
     */
    private void openWorkerPicker(ResolvedAttribute resolvedAttribute) {
        Intent intent = new Intent(activity, RequesterPickListActivity.class);
        intent.putExtra("serviceRequestSubmission", (Parcelable) controller.createServiceRequestSubmission());
        // The ids go in their own ArrayList, the type the extra needs.
        intent.putIntegerArrayListExtra("selected_ids", new ArrayList<>(selectedIds(resolvedAttribute)));
        controller.createResultActivity(intent, 1049);
    }

    private static List<Integer> selectedIds(ResolvedAttribute resolvedAttribute) {
        List<Integer> ids = new ArrayList<>();
        // Null or anything other than a list yields no ids, and items in a list that are not
        // ListChoice are skipped.
        if (resolvedAttribute != null && resolvedAttribute.getResolvedData() instanceof List) {
            for (Object item : (List<?>) resolvedAttribute.getResolvedData()) {
                if (item instanceof ListChoice) {
                    ids.add(((ListChoice) item).getId());
                }
            }
        }
        return ids;
    }

    /**
     * Counts run from the attribute's minimum to its maximum in its increments (a duration of 60
     * to 720 minutes by 30, say); without a usable range they run from 0 to 100 by 1.
     */
    private void openCountPicker(Attribute attribute, ResolvedAttribute resolvedAttribute) {
        int min = attribute.getMinAmount();
        // A step of 0 or less becomes 1, which keeps the divisions below from dividing by zero.
        int step = attribute.getIncAmount() > 0 ? attribute.getIncAmount() : 1;
        // A maximum not above the minimum is replaced by one 100 steps past it: min 10, step 5
        // gives 510.
        int max = attribute.getMaxAmount() > min ? attribute.getMaxAmount() : min + 100 * step;
        // Integer division drops a remainder: min 60, max 700, step 30 gives 21 steps, so the top
        // label is 690.
        int steps = (max - min) / step;
        String[] labels = new String[steps + 1];
        for (int i = 0; i <= steps; i++) {
            labels[i] = String.valueOf(min + i * step);
        }
        NumberPicker picker = new NumberPicker(activity);
        // The wheel runs over step indexes 0 to steps and shows the labels, so its value maps back
        // as min + value * step.
        picker.setMinValue(0);
        picker.setMaxValue(steps);
        picker.setDisplayedValues(labels);
        // No wrapping, so the first and last labels are real ends of the range.
        picker.setWrapSelectorWheel(false);
        // With no stored value the attribute's default count is the start; either is used only
        // when it is an Integer, and otherwise the wheel starts at index 0.
        Object current = resolvedAttribute != null ? resolvedAttribute.getResolvedData() : attribute.getDefaultCount();
        if (current instanceof Integer) {
            // Rounded down and clamped: 95 with min 60, step 30 starts at index 1, the label 90; a
            // value below min starts at 0 and one above max at the top.
            picker.setValue(Math.max(0, Math.min(steps, ((Integer) current - min) / step)));
        }
        new AlertDialog.Builder(activity)
                .setTitle(attribute.getDisplayName())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Stores the label's number, not the index: index 2 with min 60, step 30
                    // stores 120.
                    controller.putResolvedAttribute(attribute.getAttributeId(), new CountResolvedAttribute(attribute, min + picker.getValue() * step));
                    // Rebuilt at once so the row shows the new count; cancel stores nothing.
                    notifyAttributesDataChanged();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * A date and a time, each set with its own picker; a time-only attribute shows the time alone.
     */
    private class DateTimeViewHolder extends OverviewViewHolder {
        private final TextView date;
        private final TextView time;

        DateTimeViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.overview_row_date);
            time = itemView.findViewById(R.id.overview_row_time);
        }

        @Override
        public void bindView(Attribute attribute, ResolvedAttribute resolvedAttribute) {
            super.bindView(attribute, resolvedAttribute);
            // The stored value is cast to Calendar, so a date/time row's resolved data has to be
            // one.
            bindDateTime(attribute, (Calendar) resolvedAttribute.getResolvedData());
        }

        @Override
        public void bindView(Attribute attribute) {
            super.bindView(attribute);
            bindDateTime(attribute, null);
        }

        private void bindDateTime(Attribute attribute, Calendar value) {
            // Without a value the pickers open at the current date and time while the row shows
            // '-'.
            Calendar shown = value != null ? value : Calendar.getInstance();
            date.setVisibility("time".equals(attribute.getType()) ? View.GONE : View.VISIBLE);
            // Both labels format one instant, the date with the weekday and a two-digit year, the
            // time on a 12-hour clock.
            date.setText(value != null ? new org.joda.time.DateTime(shown.getTimeInMillis()).toString("EEE M/d/yy") : "-");
            time.setText(value != null ? new org.joda.time.DateTime(shown.getTimeInMillis()).toString("h:mm aa") : "-");
            // A disabled field takes no clicks, which keeps read-only rows from opening pickers.
            date.setEnabled(!attribute.isReadOnly());
            time.setEnabled(!attribute.isReadOnly());
            date.setOnClickListener(view -> new DatePickerDialog(activity, (picker, year, month, day) -> {
                // A clone, so the new date keeps the shown time and the shown Calendar, possibly
                // the stored value itself, is left unchanged.
                Calendar chosen = (Calendar) shown.clone();
                // The picker's month is zero-based, as Calendar.set expects.
                chosen.set(year, month, day);
                putDateTime(attribute, chosen);
            }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show());
            // The dialog uses a 12-hour clock, like the time label.
            time.setOnClickListener(view -> new TimePickerDialog(activity, (picker, hour, minute) -> {
                Calendar chosen = (Calendar) shown.clone();
                // HOUR_OF_DAY takes the picker's 0 to 23 hour; seconds and milliseconds stay as
                // they were in the shown value.
                chosen.set(Calendar.HOUR_OF_DAY, hour);
                chosen.set(Calendar.MINUTE, minute);
                putDateTime(attribute, chosen);
            }, shown.get(Calendar.HOUR_OF_DAY), shown.get(Calendar.MINUTE), false).show());
        }

        private void putDateTime(Attribute attribute, Calendar chosen) {
            controller.putResolvedAttribute(attribute.getAttributeId(), new DateTimeResolvedAttribute(attribute, chosen));
            // A date change rebuilds the rows, so this row is bound again with the new label and
            // with listeners that start from the new value.
            notifyAttributesDataChanged();
        }
    }

    private class FlagViewHolder extends OverviewViewHolder {
        private final Switch flag;

        FlagViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.overview_row_flag_switch);
        }

        @Override
        public void bindView(Attribute attribute, ResolvedAttribute resolvedAttribute) {
            super.bindView(attribute, resolvedAttribute);
            // Only a stored Boolean true checks the switch; null or any other value leaves it off.
            bindFlag(attribute, Boolean.TRUE.equals(resolvedAttribute.getResolvedData()));
        }

        @Override
        public void bindView(Attribute attribute) {
            super.bindView(attribute);
            // The default shows but is not stored until the switch is toggled.
            bindFlag(attribute, attribute.getDefaultFlag());
        }

        /**
         * The listener is cleared before the switch is set, so binding a recycled row stores no
         * value.
         */
        private void bindFlag(Attribute attribute, boolean checked) {
            flag.setOnCheckedChangeListener(null);
            flag.setChecked(checked);
            flag.setEnabled(!attribute.isReadOnly());
            // Toggling stores at once, keyed by the attribute bound last, without rebuilding the
            // list.
            flag.setOnCheckedChangeListener((button, isChecked) ->
                    controller.putResolvedAttribute(attribute.getAttributeId(), new FlagResolvedAttribute(attribute, isChecked)));
        }
    }

    private class TextViewHolder extends OverviewViewHolder {
        private final EditText text;
        /**
         * Held between binds so bindText can replace it.
         */
        private TextWatcher watcher;

        TextViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.overview_row_edit_text);
        }

        @Override
        public void bindView(Attribute attribute, ResolvedAttribute resolvedAttribute) {
            super.bindView(attribute, resolvedAttribute);
            // The stored value is cast to String, so a text row's resolved data has to be one.
            bindText(attribute, (String) resolvedAttribute.getResolvedData());
        }

        @Override
        public void bindView(Attribute attribute) {
            super.bindView(attribute);
            // A default text shows but is not stored until edited.
            bindText(attribute, attribute.getDefaultText());
        }

        /**
         * Typing stores the text without redrawing the list, so the field keeps its focus; an
         * emptied field removes the value. The watcher of the row's previous attribute is removed
         * first, so setting the text stores nothing.
         */
        private void bindText(Attribute attribute, String value) {
            if (watcher != null) text.removeTextChangedListener(watcher);
            text.setText(value);
            text.setEnabled(!attribute.isReadOnly());
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        controller.removeResolvedAttribute(attribute);
                    } else {
                        // Each change replaces the stored value with the whole current text.
                        controller.putResolvedAttribute(attribute.getAttributeId(), new TextResolvedAttribute(attribute, s.toString()));
                    }
                }
            };
            text.addTextChangedListener(watcher);
        }
    }
}
