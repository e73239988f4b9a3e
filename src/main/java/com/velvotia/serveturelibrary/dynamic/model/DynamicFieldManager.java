/*
 * Builds and manages the widget views for a list of dynamic field models. The constructor sorts
 * the fields by order, and setDynamicFieldFragment or regenerateDynamicWidgets then builds one
 * widget per field, chosen by the field's type string, its widget-type number and its name, and
 * walks into child attributes. The manager registers itself as change listener on each widget it
 * builds. It recomputes total time when service time changes and then passes the change on to the
 * fragment's listener. It also routes image and file activity results back to the matching field
 * and widget, adds and removes repeated image instances, flags required or out-of-range fields,
 * and turns widget filter values into a FilterState. Most methods iterate dynamicWidgets, which
 * stays null until widgets are first built, so a widget-building call must come first.
 */
package com.velvotia.serveturelibrary.dynamic.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.dynamic.fragment.DynamicFieldFragment;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CheckBoxDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CountDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CurrencyDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DecimalDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.FileUploadDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.ImageDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.SingleListDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField;
import com.velvotia.serveturelibrary.dynamic.view.DynamicFieldChangeListener;
import com.velvotia.serveturelibrary.dynamic.view.DynamicImageWidget;
import com.velvotia.serveturelibrary.dynamic.view.DynamicSupervisorSignatureWidget;
import com.velvotia.serveturelibrary.dynamic.view.DynamicTextFaceliftWidget;
import com.velvotia.serveturelibrary.dynamic.view.DynamicTextWidget;
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicCheckBoxWidget;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicCountEditWidget;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicCountRatingWidget;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicCountTimeWidget;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicCurrencyWidget;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicDateFilterWidget;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicDecimalEditWidget;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicEditableSupervisorSignOffTextWidget;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicEditableTextWidget;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicFileUploadWidget;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicLocationListWidget;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicMultiListWidget;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicSingleListWidget;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicSliderWidget;
import com.velvotia.serveturelibrary.jobsearch.FilterState;
import com.velvotia.serveturelibrary.jobsearch.FilterStateBuilder;
import com.velvotia.serveturelibrary.model.City;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.DebugHelpersKt;
import com.velvotia.serveturelibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;

public class DynamicFieldManager implements DynamicFieldChangeListener, FilterStateBuilder {

    /**
     * Context handed to the constructor of every widget this manager creates.
     */
    @Nonnull
    private Context context;

    /**
     * The caller's list itself, sorted in place by the constructor, so the caller sees the new
     * order too; image instances are later added to and removed from this same list.
     */
    private List<DynamicField> dynamicFields;

    /**
     * Flat list of widgets, with children placed right after their parent; replaced by a new list
     * on every top-level build and null before the first one.
     */
    private List<DynamicWidgetView> dynamicWidgets;
    /**
     * When false, widgets are built read-only and text or place fields without content are skipped
     * entirely; read by every create method, so it must be set before widgets are built.
     */
    private boolean editFields = true;

    /**
     * Receives every field change after the manager's own total-time handling; null until
     * setFragmentDynamicChangeValueListener is called, and changes are then not passed on.
     */
    private DynamicFieldFragment.DynamicValueChangeListener fragmentChangeListener;

    /**
     * When true, every field becomes a facelift text widget, with no filtering, no type dispatch
     * and no walk into child attributes; only the five-argument constructor sets it.
     */
    private boolean isFacelift;

    //Layouts
    private int dynamicTextFaceLiftLayout = R.layout.dynamic_basic_facelift_text;
    private int dynamicTextLayout = R.layout.dynamic_basic_text;
    private int dynamicEditableTextLayout = R.layout.dynamic_edit_text;
    private int dynamicDecimalLayout = R.layout.dynamic_edit_decimal;
    private int dynamicCurrencyLayout = R.layout.dynamic_edit_currency;
    private int dynamicCountEditWidgetLayout = R.layout.dynamic_edit_count;
    private int dynamicCountRatingWidgetLayout = R.layout.dynamic_rating_view;
    private int dynamicCountTimeWidgetLayout = R.layout.dynamic_count_time_widget;
    /**
     * Multi-list, single-list and location widgets share the basic text layout by default; the
     * layout-taking constructor replaces the text, single-list and multi-list values.
     */
    private int dynamicMultiListWidgetLayout = R.layout.dynamic_basic_text;
    private int dynamicMultiListManualDaysOfWeekWidgetLayout = R.layout.dynamic_manual_days_of_week;
    private int dynamicSingleListWidgetLayout = R.layout.dynamic_basic_text;
    private int dynamicLocationListWidgetLayout = R.layout.dynamic_basic_text;
    private int dynamicImageWidgetLayout = R.layout.dynamic_basic_image;
    private int dynamicDateFilterWidgetLayout = R.layout.dynamic_date_filter;
    private int dynamicSliderFilterWidgetLayout = R.layout.dynamic_slider_widget;

    /**
     * Set through setRadiusDisplayAsCount; when true, an editable count field of widget type 10
     * named radius or coworx_pay_rate gets a count edit widget instead of a slider.
     */
    private boolean showAsCountWidget = false;

    /**
     * Handed to every widget and to the signature widget's constructor; also passed as the image
     * click callback and file upload listener when widgets are rebuilt.
     */
    private DynamicFieldFragment dynamicFieldFragment;

    /**
     * creates the dynamicFieldManager. Will sort the dynamic field list by order.
     * @param context
     * @param dynamicFields
     */
    public DynamicFieldManager(@Nonnull Context context, List<DynamicField> dynamicFields) {
        this.context = context;
        this.dynamicFields = dynamicFields;
        // Sorting happens here, but no widgets exist until setDynamicFieldFragment is called.
        sortDynamicFieldsByOrder();
    }

    /**
     * Sets editFields and leaves isFacelift false.
     */
    public DynamicFieldManager(@Nonnull Context context, List<DynamicField> dynamicFields, boolean editFields, boolean notFacelift) {
        this.context = context;
        this.dynamicFields = dynamicFields;
        this.editFields = editFields;
        sortDynamicFieldsByOrder();
    }

    /**
     * The only constructor that can switch facelift mode on.
     */
    public DynamicFieldManager(@Nonnull Context context, List<DynamicField> dynamicFields, boolean editFields, boolean notFacelift, boolean isFacelift) {
        this.context = context;
        this.dynamicFields = dynamicFields;
        this.editFields = editFields;
        this.isFacelift = isFacelift;
        sortDynamicFieldsByOrder();
    }

    /**
     * Delegates with true for the fourth argument, so the result matches the four-argument
     * constructor.
     */
    public DynamicFieldManager(@Nonnull Context context, List<DynamicField> dynamicFields, boolean editFields) {
        this(context, dynamicFields, editFields, true);
    }

    /**
     * The layout overrides are applied after delegation; because widgets are only built later, in
     * setDynamicFieldFragment, every text, single-list and multi-list widget uses them.
     */
    public DynamicFieldManager(@Nonnull Context context, List<DynamicField> dynamicFields, boolean editFields, int textLayout, int singleListLayout, int multiListLayout) {
        this(context, dynamicFields, editFields, true);
        dynamicTextLayout = textLayout;
        dynamicSingleListWidgetLayout = singleListLayout;
        dynamicMultiListWidgetLayout = multiListLayout;
    }

    /**
     * this will sort the dynamic fields by their order value.
     */
    private void sortDynamicFieldsByOrder() {

        // Any exception, for example from a null list or a null element, is logged and
        // construction still finishes.
        try {

            // Lists of zero or one element need no sorting.
            if (dynamicFields.size() > 1) {

                // Ascending by order value; Collections.sort is stable, so fields with equal order
                // keep their input order. Example: orders 3, 1, 2 become 1, 2, 3.
                Collections.sort(dynamicFields, (o1, o2) -> Integer.compare(o1.getOrder(), o2.getOrder()));

            }

        } catch (Exception e) {

            // String.valueOf turns a null message into the text null.
            Log.e("DynamicFieldManager", String.valueOf(e.getLocalizedMessage()));
        }

    }

    /**
     * this will set a reference to the dynamicFieldFragment. This is
     * important because now, when dynamic fields are created, they can check certain states of the dynamic field fragment
     * @param dynamicFieldFragment
     */
    public void setDynamicFieldFragment(DynamicFieldFragment dynamicFieldFragment) {

        // Stored before the build because createDynamicWidgets reads this field to hand the
        // fragment to each widget.
        this.dynamicFieldFragment = dynamicFieldFragment;

        // The fragment serves both as image click callback and as file upload listener, so it must
        // implement both interfaces.
        createDynamicWidgets(dynamicFieldFragment, dynamicFieldFragment, true, dynamicFields);

    }

    /**
     * Rebuilds all widgets from the current field list with the stored fragment; before
     * setDynamicFieldFragment that fragment is null.
     */
    public void regenerateDynamicWidgets() {
        createDynamicWidgets(dynamicFieldFragment, dynamicFieldFragment, true, dynamicFields);
    }



    /**
     * A top-level call starts a new widget list; recursive calls with topLevel false append to it,
     * so the tree of fields is flattened depth-first. The callback and listener are passed down
     * unchanged to image and file widgets at every level.
     */
    protected void createDynamicWidgets(DynamicImageWidget.ImageClickCallback callback, DynamicFileUploadWidget.FileUploadClickListner fileUploadListner, boolean topLevel, List<DynamicField> listDynamicFields) {
        if (topLevel) {
            dynamicWidgets = new ArrayList<>();
        }
        for (DynamicField dynamicField : listDynamicFields) {

            // Facelift mode builds a widget for every field in this list, including ones
            // filterDynamicFields would name, and sets no child flag.
            if (isFacelift) {
                DynamicWidgetView dynamicWidgetView = createFaceLiftTextWidget(dynamicField);
                dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                dynamicWidgetView.setDynamicFieldChangeListener(this);
                dynamicWidgets.add(dynamicWidgetView);

            } else {

                // Skipping here also skips the field's children, because the recursion comes after
                // this point.
                if (fieldIsFiltered(dynamicField)) {
                    continue;
                }
                //Set Is Child Value for field
				dynamicField.setIsChild(!topLevel);

                // Type names are compared case-insensitively; a type that matches no branch gets
                // no widget, but its children are still processed below.
                if (dynamicField.getType().equalsIgnoreCase("multi_list")) {

                    DynamicMultiListWidget dynamicMultiListWidget = createMultiListWidget((MultiListDynamicField) dynamicField);
                    dynamicMultiListWidget.setDynamicFieldFragment(dynamicFieldFragment);
                    dynamicMultiListWidget.setDynamicFieldChangeListener(this);
                    dynamicWidgets.add(dynamicMultiListWidget);

                } else if (dynamicField.getType().equalsIgnoreCase("single_list")) {

                    DynamicSingleListWidget dynamicSingleListWidget = createSingleListWidget((SingleListDynamicField) dynamicField);
                    dynamicSingleListWidget.setDynamicFieldFragment(dynamicFieldFragment);
                    dynamicSingleListWidget.setDynamicFieldChangeListener(this);
                    dynamicWidgets.add(dynamicSingleListWidget);

                } else if (dynamicField.getType().equalsIgnoreCase("text")) {

                    // Assumes every field of type text is a TextDynamicField; a different class
                    // would throw ClassCastException.
                    TextDynamicField textDynamicField = (TextDynamicField) dynamicField;
                    // Widget types 32 and 35 are checked before editFields, so those fields are
                    // built in read-only mode too, even with empty text.
                    if (dynamicField.getWidgetType() == 32) {

                        DynamicWidgetView dynamicWidgetView = createLocationListWidget(textDynamicField);
                        dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                        dynamicWidgetView.setDynamicFieldChangeListener(this);
                        dynamicWidgets.add(dynamicWidgetView);

                    } else if (dynamicField.getWidgetType() == 35) {

                        DynamicWidgetView dynamicWidgetView = createSupervisorSignOffTextWidget(textDynamicField);
                        dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                        dynamicWidgetView.setDynamicFieldChangeListener(this);
                        dynamicWidgets.add(dynamicWidgetView);

                    } else {

                        // In edit mode a text field always gets a widget; in read-only mode the
                        // check below hides it when empty. Only the exact text $0 counts as zero,
                        // so $0.00 would still be shown.
                        if (editFields) {

                            DynamicWidgetView dynamicWidgetView = createTextWidget(textDynamicField);
                            dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                            dynamicWidgetView.setDynamicFieldChangeListener(this);
                            dynamicWidgets.add(dynamicWidgetView);

                        } else {

                            //If the Text is not null, and not empty, and does not equal zero
                            if (!(textDynamicField.getText() == null || textDynamicField.getText().equals("") ||
                                    textDynamicField.getText().equals("$0"))) {

                                DynamicWidgetView dynamicWidgetView = createTextWidget(textDynamicField);
                                dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                                dynamicWidgetView.setDynamicFieldChangeListener(this);
                                dynamicWidgets.add(dynamicWidgetView);
                            }

                        }

                    }


                } else if (dynamicField.getType().equalsIgnoreCase("count")) {

                    //These count fields are shown as sliders
                    if (dynamicField.getName().equals("shc_jsa_contract_length") ||
                            dynamicField.getName().equals("shc_jsa_weekly_pay") ||
                            dynamicField.getName().equals("masis_jsaPayRate") ||
                            dynamicField.getName().equals("gqr_jsaSalary") ||
                            dynamicField.getName().equals("gqr_jsaPayRate")) {

                        // The named fields get a slider even when editFields is false, because
                        // createSliderFilterWidget always passes editable true.
                        DynamicWidgetView dynamicWidgetView = createSliderFilterWidget((CountDynamicField) dynamicField);
                        dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                        dynamicWidgetView.setDynamicFieldChangeListener(this);
                        dynamicWidgets.add(dynamicWidgetView);
                    } else {
                        // createCountWidget returns null for editable count fields of unsupported
                        // widget types; those fields get no widget, but their children are still
                        // built.
                        DynamicWidgetView dynamicWidgetView = createCountWidget((CountDynamicField) dynamicField);
                        if (dynamicWidgetView != null) {
                            dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                            dynamicWidgetView.setDynamicFieldChangeListener(this);
                            dynamicWidgets.add(dynamicWidgetView);
                        }
                    }


                } else if (dynamicField.getType().equalsIgnoreCase("image")) {

                    // Widget type 33 gets the signature widget, which takes the fragment directly
                    // instead of the image click callback.
                    if (dynamicField.getWidgetType() == 33) {

                        DynamicWidgetView dynamicWidgetView = createSignatureWidget((ImageDynamicField) dynamicField);
                        dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                        dynamicWidgetView.setDynamicFieldChangeListener(this);
                        dynamicWidgets.add(dynamicWidgetView);


                    } else {

                        DynamicWidgetView dynamicWidgetView = createImageWidget((ImageDynamicField) dynamicField, callback);
                        dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                        dynamicWidgetView.setDynamicFieldChangeListener(this);
                        dynamicWidgets.add(dynamicWidgetView);
                    }

                } else if (dynamicField.getType().equalsIgnoreCase("place")) {

                    // A place field is read as text and shown only when it has content, in edit
                    // mode too; createTextWidget still makes it editable when editFields is true.
                    TextDynamicField textDynamicField = (TextDynamicField) dynamicField;

                    //If the Text is not null, and not empty, and does not equal zero
                    if (!(textDynamicField.getText() == null || textDynamicField.getText().equals("") ||
                            textDynamicField.getText().equals("$0"))) {
                        DynamicWidgetView dynamicWidgetView = createTextWidget(textDynamicField);
                        dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                        dynamicWidgetView.setDynamicFieldChangeListener(this);
                        dynamicWidgets.add(dynamicWidgetView);
                    }

                } else if (dynamicField.getType().equalsIgnoreCase("decimal")) {

                    // createDecimalWidget shows plain text in read-only mode.
                    DynamicWidgetView dynamicWidgetView = createDecimalWidget((DecimalDynamicField) dynamicField);
                    dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                    dynamicWidgetView.setDynamicFieldChangeListener(this);
                    dynamicWidgets.add(dynamicWidgetView);

                } else if (dynamicField.getType().equalsIgnoreCase("doc_type")) {

                    // The file upload listener from the top-level call is used for nested file
                    // fields as well.
                    DynamicWidgetView dynamicWidgetView = createFileUploadWidget((FileUploadDynamicField) dynamicField, fileUploadListner);
                    dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                    dynamicWidgetView.setDynamicFieldChangeListener(this);
                    dynamicWidgets.add(dynamicWidgetView);

                } else if (dynamicField.getType().equalsIgnoreCase("currency")) {

                    // createCurrencyWidget falls back to plain text when editFields is false.
                    DynamicWidgetView dynamicWidgetView = createCurrencyWidget((CurrencyDynamicField) dynamicField);
                    dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                    dynamicWidgetView.setDynamicFieldChangeListener(this);
                    dynamicWidgets.add(dynamicWidgetView);

                } else if (dynamicField.getType().equalsIgnoreCase("date")) {

                    // Date fields always get an editable date filter widget, whatever editFields
                    // says.
                    DynamicWidgetView dynamicWidgetView = createDateFilterWidget((TextDynamicField) dynamicField);
                    dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                    dynamicWidgetView.setDynamicFieldChangeListener(this);
                    dynamicWidgets.add(dynamicWidgetView);

                } else if (dynamicField.getType().equalsIgnoreCase("flag")) {

                    // Flag fields always get a checkbox widget, which takes no editable flag or
                    // layout.
                    DynamicWidgetView dynamicWidgetView = createCheckBoxWidget((CheckBoxDynamicField) dynamicField);
                    dynamicWidgetView.setDynamicFieldFragment(dynamicFieldFragment);
                    dynamicWidgetView.setDynamicFieldChangeListener(this);
                    dynamicWidgets.add(dynamicWidgetView);

                }

                // Children are built right after their parent's widget, so in the flat list they
                // follow it directly.
                if (dynamicField.hasChildAttribs()) {
                    createDynamicWidgets(callback, fileUploadListner, false, dynamicField.getChildAttribs());
                }
            }
        }
    }

    /**
     * this will get the filter values of the widgets whose attribute ids are in the given list.
     * @param ids
     */
    public Map<Integer, Object> getFilterValues(List<Integer> ids) {
        // Keyed by attribute id; if two widgets share an id, the later one in the list wins.
        // Values may be null when a widget reports none.
        Map<Integer, Object> values = new HashMap<>();
        for (DynamicWidgetView view : dynamicWidgets) {
            int id = view.getDynamicField().getAttributeId();
            if (ids.contains(id)) {
                values.put(id, view.getFilterValue());
            }
        }
        return values;
    }

    /**
     * Matches names case-insensitively against filterDynamicFields, which returns null here, so no
     * field is filtered unless a subclass overrides it.
     */
    private boolean fieldIsFiltered(DynamicField dynamicField) {
        String[] filtered = filterDynamicFields();
        if (filtered == null) {
            return false;
        }
        for (String outKey : filtered) {
            if (outKey.equalsIgnoreCase(dynamicField.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list, which callers can change; null before the first build.
     */
    public List<DynamicWidgetView> getDynamicWidgets() {
        return dynamicWidgets;
    }


    /**
     * Only the exact, case-sensitive name manual_days_of_week gets the days-of-week layout.
     */
    protected DynamicMultiListWidget createMultiListWidget(MultiListDynamicField dynamicField) {

        if (dynamicField.getName().equals("manual_days_of_week")) {

            return new DynamicMultiListWidget(context, dynamicField, editFields, dynamicMultiListManualDaysOfWeekWidgetLayout);

        } else {

            return new DynamicMultiListWidget(context, dynamicField, editFields, dynamicMultiListWidgetLayout);

        }

    }

    protected DynamicSingleListWidget createSingleListWidget(SingleListDynamicField dynamicField) {
        return new DynamicSingleListWidget(context, dynamicField, editFields, dynamicSingleListWidgetLayout);
    }

    /**
     * Editable text widgets always get true for editable; read-only widgets receive the field's
     * current text as the value to show.
     */
    protected DynamicWidgetView createTextWidget(TextDynamicField dynamicField) {
        if (editFields) {

            return new DynamicEditableTextWidget(context, dynamicField, true, dynamicEditableTextLayout);
        } else {
            if (isFacelift) {
                return new DynamicTextFaceliftWidget(context, dynamicField, false, dynamicField.getText(), dynamicTextFaceLiftLayout);
            }
            return new DynamicTextWidget(context, dynamicField, false, dynamicField.getText(), dynamicTextLayout);
        }

    }

    /**
     * Takes any field type and passes null as the display text instead of the field's text.
     */
    protected DynamicWidgetView createFaceLiftTextWidget(DynamicField dynamicField) {
        return new DynamicTextFaceliftWidget(context, dynamicField, false, null, dynamicTextFaceLiftLayout);
    }

    /**
     * The editable flag passed to the widget is always the current editFields value.
     */
    protected DynamicWidgetView createLocationListWidget(TextDynamicField dynamicField) {
        if (editFields) {
            return new DynamicLocationListWidget(context, dynamicField, true, dynamicLocationListWidgetLayout);
        } else {
            return new DynamicLocationListWidget(context, dynamicField, false, dynamicLocationListWidgetLayout);
        }
    }

    /**
     * Takes no editable flag or layout, so edit mode does not change this widget.
     */
    protected DynamicWidgetView createSupervisorSignOffTextWidget(TextDynamicField dynamicField) {
        return new DynamicEditableSupervisorSignOffTextWidget(context, dynamicField);
    }

    /**
     * Always created editable with the date filter layout.
     */
    protected DynamicWidgetView createDateFilterWidget(TextDynamicField dynamicField) {
        return new DynamicDateFilterWidget(context, dynamicField, true,dynamicDateFilterWidgetLayout);
    }

    /**
     * In read-only mode the number is shown in its default string form, with no rounding or
     * formatting.
     */
    protected DynamicWidgetView createDecimalWidget(DecimalDynamicField dynamicField) {
        if (editFields) {
            return new DynamicDecimalEditWidget(context, dynamicField, true, dynamicDecimalLayout);
        } else {
            return new DynamicTextWidget(context, dynamicField, false, String.valueOf(dynamicField.getData()), dynamicTextLayout);
        }
    }

    /**
     * Reuses the single-list layout and passes editFields through.
     */
    protected DynamicWidgetView createFileUploadWidget(FileUploadDynamicField dynamicField, DynamicFileUploadWidget.FileUploadClickListner fileUploadListner) {
        return new DynamicFileUploadWidget(context, dynamicField, editFields, dynamicSingleListWidgetLayout, fileUploadListner);
    }

    /**
     * Editable currency reuses the decimal layout; read-only shows the raw number, with no
     * currency symbol added here.
     */
    protected DynamicWidgetView createCurrencyWidget(CurrencyDynamicField dynamicField) {
        if (editFields) {
            return new DynamicCurrencyWidget(context, dynamicField, true, dynamicDecimalLayout);
        } else {
            return new DynamicTextWidget(context, dynamicField, false, String.valueOf(dynamicField.getData()), dynamicTextLayout);
        }
    }

    /**
     * Always editable, even when editFields is false.
     */
    protected DynamicWidgetView createSliderFilterWidget(CountDynamicField dynamicField) {
        return new DynamicSliderWidget(context, dynamicField, true, dynamicSliderFilterWidgetLayout);
    }

    /**
     * The name checks come before the widget-type checks. total_break and total_time always show
     * duration text, even in edit mode, and service_total_time does so only when read-only. In
     * edit mode widget type 30 or the name service_total_time gives a time widget, 10 a slider or
     * count editor, 19 a rating, 31 a slider, and any other type null. Example: an editable field
     * named radius of type 10 gets a slider unless setRadiusDisplayAsCount(true) was called first.
     */
    protected DynamicWidgetView createCountWidget(CountDynamicField dynamicField) {

        if (dynamicField.getName().equals("total_break") || dynamicField.getName().equals("total_time")) {

            return new DynamicTextWidget(context, dynamicField, editFields, ViewUtil.getDurationValue(dynamicField.getCount()), dynamicTextLayout);

        } else if (dynamicField.getName().equals("service_total_time")) {

            if (!editFields) {

                return new DynamicTextWidget(context, dynamicField, editFields, ViewUtil.getDurationValue(dynamicField.getCount()), dynamicTextLayout);
            }
        }

        if (editFields) {
            if (dynamicField.getWidgetType() == 30 ||
                    dynamicField.getName().equals("service_total_time")) {

                return new DynamicCountTimeWidget(context, dynamicField, editFields, dynamicCountTimeWidgetLayout);

            } else if (dynamicField.getWidgetType() == 10) {

                if (
                        ("radius".equals(dynamicField.getName()) || dynamicField.getName().equalsIgnoreCase("coworx_pay_rate")) && ! showAsCountWidget
                ) {
                    // Debug output of the field name and count before the slider is built.
                    DebugHelpersKt.debugPrint("Creating DynamicSliderWidget for " + dynamicField.getName() + " (count: " + dynamicField.getCount() + ")", "DynamicFieldManager", 7777);

                    return new DynamicSliderWidget(context, dynamicField, editFields, dynamicSliderFilterWidgetLayout);

                } else {
                    return new DynamicCountEditWidget(context, dynamicField, editFields, dynamicCountEditWidgetLayout);
                }
            } else if (dynamicField.getWidgetType() == 19) {

                return new DynamicCountRatingWidget(context, dynamicField, editFields, dynamicCountRatingWidgetLayout);

            } else if (dynamicField.getWidgetType() == 31) {

                return new DynamicSliderWidget(context, dynamicField, editFields, dynamicSliderFilterWidgetLayout);

            } else {

                return null;

            }
        } else {

            // Read-only counts show the raw number, so a count of 5 shows as 5 without duration
            // formatting.
            return new DynamicTextWidget(context, dynamicField, editFields, String.valueOf(dynamicField.getCount()), dynamicTextLayout);
        }

    }


    /**
     * Passes the click callback from the build call so taps reach it.
     */
    private DynamicWidgetView createImageWidget(ImageDynamicField dynamicField, DynamicImageWidget.ImageClickCallback callback) {
        return new DynamicImageWidget(context, dynamicField, editFields, callback, dynamicImageWidgetLayout);
    }

    /**
     * Gets the fragment directly and no layout.
     */
    private DynamicWidgetView createSignatureWidget(ImageDynamicField dynamicField) {
        return new DynamicSupervisorSignatureWidget(context, dynamicField, dynamicFieldFragment);
    }

    /**
     * resultCode -1 is Activity.RESULT_OK, so cancelled results skip the image and file handling.
     * The target ids are read from DataManager under fixed keys. Afterwards every widget that
     * implements ActivityResultExpecting gets every result, whatever the request code or result
     * code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, DynamicField.ShowChildrenCallback showChildrenCallback) {
        if (requestCode == 1232 && resultCode == -1) {

            int attributeId = DataManager.integerValueWithKey("attribute_id");
            int customId = DataManager.integerValueWithKey("image_custom_id");
            Uri imageUriResultCrop = data.getData();
            addUriToImageDynamicField(attributeId, customId, imageUriResultCrop);

        }

        if (requestCode == 1233 && resultCode == -1) {
            int fileUploadCustomId = DataManager.integerValueWithKey("file_custom_id");
            addUriToFileUploadDynamicField(fileUploadCustomId, data.getData());
        }

        // Runs after the built-in handling, so the field models are already updated when widgets
        // see the result.
        for (DynamicWidgetView dynamicWidgetView : dynamicWidgets) {
            if (dynamicWidgetView instanceof ActivityResultExpecting) {
                ((ActivityResultExpecting) dynamicWidgetView).onActivityResult(requestCode, resultCode, data, showChildrenCallback);
            }
        }
    }

    /**
     * The stored custom id is compared with the widget's hashCode, so it only matches while that
     * same widget object is still in the list; each match gets selectFile followed by the new uri.
     */
    private void addUriToFileUploadDynamicField(int fileUploadCustomId, Uri data) {
        for (DynamicWidgetView widget : dynamicWidgets) {
            if (widget.hashCode() == fileUploadCustomId && widget instanceof DynamicFileUploadWidget) {

                DynamicFileUploadWidget fileUploadWidget = (DynamicFileUploadWidget) widget;
                //Sets the File Path in the Dynamic Widget View
                fileUploadWidget.selectFile();
                //Sets the Uri
                fileUploadWidget.getDynamicField().setUri(data);
            }

        }
    }

    /**
     * Only the top-level field list is searched, so an image field nested in child attributes is
     * not updated here; every image field matching both ids gets the uri.
     */
    private void addUriToImageDynamicField(int attributeId, int customId, Uri data) {
        //look for the image fields with the given attribute and custom id
        for (int i = 0; i < dynamicFields.size(); i++) {
            if (dynamicFields.get(i) instanceof ImageDynamicField) {
                ImageDynamicField imageDynamicField = (ImageDynamicField) dynamicFields.get(i);
                if (imageDynamicField.getAttributeId() == attributeId && imageDynamicField.getCustomId() == customId) {
                    imageDynamicField.setUri(data);
                    updateImageWidgetDynamicField(attributeId, customId, imageDynamicField);
                }
            }
        }


    }

    /**
     * Widgets are matched by the field's attribute id and the widget's own custom id, then given
     * the updated field and redrawn.
     */
    private void updateImageWidgetDynamicField(int attributeId, int customId, ImageDynamicField dynamicField) {
        for (int i = 0; i < dynamicWidgets.size(); i++) {
            if (dynamicWidgets.get(i) instanceof DynamicImageWidget) {
                DynamicImageWidget imageWidget = (DynamicImageWidget) dynamicWidgets.get(i);
                if (imageWidget.getDynamicField().getAttributeId() == attributeId && imageWidget.getCustomId() == customId) {
                    imageWidget.setDynamicField(dynamicField);
                    imageWidget.updateImage();
                }
            }
        }
    }

    //--------------------------------------
    // Dynamic
    //--------------------------------------
    public List<DynamicField> getDynamicFields() {
        return dynamicFields;
    }

    /**
     * Fields are matched by the exact value of name. An image field acts only when record_id
     * matches and delete_flag is true, and otherwise the search goes on, so image instances with
     * the same name are told apart by record id. A non-image field is updated at its first name
     * match and the method stops.
     */
    public void updateField(JsonObject field) {
        for (int i = 0; i < dynamicFields.size(); i++) {
            DynamicField dynamicField = dynamicFields.get(i);
            if (field.get("name").getAsString().equals(dynamicField.getName())) {
                if (dynamicField instanceof ImageDynamicField) {
                    if (field.has("record_id") && field.get("record_id").getAsInt() == dynamicField.getRecordId() && field.has("delete_flag")) {
                        boolean deleteFlag = field.get("delete_flag").getAsBoolean();
                        if (deleteFlag) {
                            deleteImageWidgetById(dynamicField.getAttributeId(), dynamicField.getRecordId());
                            // The index is used once and the method returns at once, so the
                            // removal cannot upset the loop.
                            dynamicFields.remove(i);
                            return;
                        }
                    }
                } else {
                    dynamicField.update(field);
                    return;
                }
            }
        }
    }

    /**
     * Matches widgets of any type whose field has both ids, not only image widgets.
     */
    private void deleteImageWidgetById(int attributeId, int recordId) {
        for (int i = 0; i < dynamicWidgets.size(); i++) {
            if (dynamicWidgets.get(i).getDynamicField().getAttributeId() == attributeId && dynamicWidgets.get(i).getDynamicField().getRecordId() == recordId) {
                dynamicWidgets.remove(i);
            }
        }
    }

    /**
     * The match uses the widget's hashCode, as in addUriToFileUploadDynamicField; a widget whose
     * field is a FileUploadDynamicField is assumed to be a DynamicFileUploadWidget.
     */
    public void removeFile(int hashCode) {

        for (int i = 0; i < dynamicWidgets.size(); i++) {

            if (dynamicWidgets.get(i).hashCode() == hashCode && dynamicWidgets.get(i).getDynamicField() instanceof FileUploadDynamicField) {

                //Clears the Uri of the field
                ((FileUploadDynamicField) dynamicWidgets.get(i).getDynamicField()).setUri(null);
                //refresh the view
                ((DynamicFileUploadWidget) dynamicWidgets.get(i)).deleteFile();

            }

        }

    }

    /**
     * The count includes the widget being deleted. With three instances the data is cleared and
     * the widget removed, leaving two; with one, only the data is cleared, so an empty slot
     * remains. The field model stays in dynamicFields either way.
     */
    public void deleteImage(DynamicImageWidget imageWidget) {
        // This counts image widgets of the attribute being deleted.
        int count = 0;
        for (int i = 0; i < dynamicWidgets.size(); i++) {
            if (dynamicWidgets.get(i) instanceof DynamicImageWidget
                    && dynamicWidgets.get(i).getDynamicField().getAttributeId() == imageWidget.getDynamicField().getAttributeId()) {
                count++;
            }
        }
        clearImageDataByCustomId(imageWidget);
        if (count > 1) {
            dynamicWidgets.remove(imageWidget);
        }
    }

    /**
     * An image with an external URL is marked with the delete flag rather than cleared; one
     * without has only its uri dropped.
     */
    private void clearImageDataByCustomId(DynamicImageWidget imageWidget) {
        //look for the image fields with the widget's attribute and custom id
        for (int i = 0; i < dynamicFields.size(); i++) {
            if (dynamicFields.get(i) instanceof ImageDynamicField) {
                ImageDynamicField imageDynamicField = (ImageDynamicField) dynamicFields.get(i);
                if (imageDynamicField.getAttributeId() == imageWidget.getDynamicField().getAttributeId() && imageDynamicField.getCustomId() == imageWidget.getDynamicField().getCustomId()) {
                    if (imageDynamicField.getExternalURL() != null) {
                        imageDynamicField.setDeleteFlag(true);
                    } else {
                        imageDynamicField.setUri(null);
                    }

                }
            }
        }

    }

    /**
     * Counts widgets of this image's attribute and adds one only while the count is below
     * getMaxIntance; with a maximum of 3 and three existing widgets nothing happens. The new field
     * copies attribute, display name and display flag, and gets the old record id plus a random
     * int so it can be told apart in updateField. The field goes to the end of dynamicFields, but
     * the widget goes right after the first widget of that attribute.
     */
    public void createDynamicImageWidget(DynamicImageWidget imageWidget) {
        int maxInstances = imageWidget.getDynamicField().getMaxIntance();
        int count = 0;
        for (DynamicWidgetView widgetView : dynamicWidgets) {
            if (widgetView instanceof DynamicImageWidget) {
                if (imageWidget.getDynamicField().getAttributeId() == widgetView.getDynamicField().getAttributeId()) {
                    count++;
                }
            }
        }
        if (count < maxInstances) {
            for (int i = 0; i < dynamicWidgets.size(); i++) {
                if (dynamicWidgets.get(i) instanceof DynamicImageWidget) {
                    if (dynamicWidgets.get(i).getDynamicField().getAttributeId() == imageWidget.getDynamicField().getAttributeId()) {
                        ImageDynamicField imageDynamicField = imageWidget.getDynamicField();

                        ImageDynamicField newImageDynamicField = new ImageDynamicField(null, imageDynamicField.getAttribute());
                        newImageDynamicField.setDisplayName(imageDynamicField.getDisplayName());
                        newImageDynamicField.setRecordId(imageDynamicField.getRecordId() + DataManager.getRandomInt());
                        newImageDynamicField.setDisplay(imageDynamicField.isDisplay());
                        dynamicFields.add(newImageDynamicField);

                        DynamicImageWidget dynamicImageWidget = new DynamicImageWidget(context, newImageDynamicField, imageWidget.isEditable(), imageWidget.getCallback(), dynamicImageWidgetLayout);
                        dynamicWidgets.add(i + 1, dynamicImageWidget);
                        return;
                    }
                }
            }
        }

    }


    //--------------------------------------
    // CheckBox Support
    //--------------------------------------

    private DynamicWidgetView createCheckBoxWidget(CheckBoxDynamicField checkBoxDynamicField) {
        // The checkbox widget takes no layout or editable flag.
        return new DynamicCheckBoxWidget(context, checkBoxDynamicField);
    }


    /**
     * Searches top-level fields only and compares names case-insensitively.
     */
    private boolean hasDynamicField(String name) {
        for (DynamicField dynamicField : dynamicFields) {
            if (dynamicField.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }


    //---------------------------------------------------------------------------------
    // DynamicFieldChangeListener
    //---------------------------------------------------------------------------------
    @Override
    public void dynamicFieldChanged(DynamicField field) {

        //Sum service time and break into total time
        if (field.getName().equalsIgnoreCase("service_total_time")) {
            // Assumes service_total_time is a CountDynamicField. The loop finds total_time and
            // total_break among top-level fields and stops once both are found; if either is
            // missing no total is computed.
            CountDynamicField sourceField = (CountDynamicField) field;

            CountDynamicField totalTimeField = null;
            CountDynamicField breakField = null;

            //Find fields that we need to update
            for (DynamicField dynamicField : dynamicFields) {
                if (dynamicField.getName().equalsIgnoreCase("total_time")) {
                    totalTimeField = (CountDynamicField) dynamicField;
                }
                if (dynamicField.getName().equalsIgnoreCase("total_break")) {
                    breakField = (CountDynamicField) dynamicField;
                }

                if (totalTimeField != null && breakField != null) {
                    break;
                }

            }

            if (breakField != null && totalTimeField != null) {
                //Sum the current breaks with the supplied service time
                totalTimeField.setCount(sourceField.getCount() + breakField.getCount());
                // The refresh list uses the exact name total_time, while the lookup above ignores
                // case.
                refreshWidgets(Collections.singletonList("total_time"));
            }
        }

        // Runs after the total is recomputed, so the listener sees the new total; both overloads
        // are called, the second with the whole field list.
        if (fragmentChangeListener != null) {
            fragmentChangeListener.dynamicFieldChanged(field);
            fragmentChangeListener.dynamicFieldChanged(field, getDynamicFields());
        }
    }

    /**
     * A null list refreshes every widget; otherwise names must match exactly.
     */
    private void refreshWidgets(List<String> fieldNames) {

        for (DynamicWidgetView widget : dynamicWidgets) {

            if (fieldNames == null || fieldNames.contains(widget.getDynamicField().getName())) {

                widget.refreshView();

            }

        }

    }

    /**
     * Every widget's error state is set or cleared, with no early exit, so all failing widgets
     * show their error at once. The required check covers displayed, required, editable fields
     * that are not filled. Only when it does not flag a widget does a decimal field get a range
     * check, which also runs for hidden fields. Example: min 0, max 100 and data 150 is an error.
     */
    public boolean hasDynamicFieldError() {
        boolean hasError = false;
        for (DynamicWidgetView widget : dynamicWidgets) {
            if (widget.getDynamicField().isDisplay() && widget.getDynamicField().isRequired() && !widget.getDynamicField().isReadOnly() && !widget.getDynamicField().isFilled()) {
                hasError = true;
                widget.setErrorState(true, null);
            } else if (widget.getDynamicField() instanceof DecimalDynamicField) {
                DecimalDynamicField decimalDynamicField = (DecimalDynamicField) widget.getDynamicField();
                if (decimalDynamicField.getData() > decimalDynamicField.getMaxAmount() || decimalDynamicField.getData() < decimalDynamicField.getMinAmount()) {
                    hasError = true;
                    widget.setErrorState(true, null);
                } else {
                    widget.setErrorState(false, null);
                }
            } else {
                widget.setErrorState(false, null);
            }
        }
        return hasError;
    }

    /**
     * Must be set for changes to reach the fragment.
     */
    public void setFragmentDynamicChangeValueListener(DynamicFieldFragment.DynamicValueChangeListener dynamicValueChangeListener) {
        this.fragmentChangeListener = dynamicValueChangeListener;
    }

    /**
     * Clears top-level field models only; widgets are not refreshed here.
     */
    public void clearAllData() {
        for (DynamicField dynamicField : dynamicFields) {
            dynamicField.clear();
        }
    }

    /**
     * Read only when widgets are built, so call it before setDynamicFieldFragment or call
     * regenerateDynamicWidgets afterwards.
     */
    public void setRadiusDisplayAsCount(boolean asCount) {
        this.showAsCountWidget = asCount;
    }

    /**
     * Null means nothing is filtered; a subclass can return names to leave out of the build.
     */
    public String[] filterDynamicFields() {
        return null;
    }

    /**
     * filterValues gets the marketplace id, the selected city, its state and postal code when not
     * empty, and widget values for attribute ids 54 and 1128. newfilterValues gets defaultRadius
     * when the address is unchanged and the value for id 854. Other ids are ignored, and later
     * widgets with the same id overwrite earlier ones. Example: with a changed address and no
     * value for 854 the second map is empty, so null is passed.
     */
    @Override
    public FilterState createBoldFilterState(int id, City city, City selectedCity, int defaultRadius, boolean addressChanged, boolean hasChanges) {
        Map<String, Object> filterValues = new HashMap<>();
        Map<String, Object> newfilterValues = new HashMap<>();

        filterValues.put("market_place_id", id);
        if(!addressChanged) newfilterValues.put("defaultRadius", defaultRadius);

        //Set location information
        if (selectedCity != null) {
            filterValues.put("city", selectedCity.getName());
            String state = selectedCity.getRegion();
            String postalCode = selectedCity.getPostalCode();
            if (state != null && !state.isEmpty()) {
                filterValues.put("state", state);
            }
            if (postalCode != null && !postalCode.isEmpty()) {
                filterValues.put("postalCode", postalCode);
            }
        }

        //Set list of dynamic field values
        for (DynamicWidgetView widgetView : dynamicWidgets) {
            int attributeId = widgetView.getDynamicField().getAttributeId();
            Object value = widgetView.getFilterValue();
            DebugHelpersKt.debugPrint("dyna widget (" + attributeId + ") >> " + widgetView, "DynFieldMgr", 7890);
            if (value != null) {

                //Check the attribute id against numbers.
                switch(attributeId) {
                    case 54:
                        //The radius is only used when the address has not changed
                        if(!addressChanged) {
                            // Assumes the radius filter value is an Integer; zero or less adds no
                            // radius. The fallback postal code from city is used only when no
                            // selectedCity supplied one.
                            if ((int) value > 0) {
                                filterValues.put("radius", value);
                                if (selectedCity == null) {
                                    if (city != null && city.getPostalCode() != null) {
                                        filterValues.put("postalCode", city.getPostalCode());
                                    }
                                }
                            }
                        }
                        break;
                    case 1128:
                        //It's a keyword.
                        filterValues.put("keywords", value);
                        break;
                    case 854:
                        //pay rate!
                        newfilterValues.put("payRate", value);
                        break;
                }

            }
        }

        // The second map is passed as null when empty, so a receiver can tell whether extra values
        // were given.
        return new FilterState(filterValues, addressChanged, hasChanges, newfilterValues.isEmpty() ? null : newfilterValues);
    }

    /**
     * Objects.equals matches exact names and also handles null; only top-level fields are
     * searched, and every match is cleared.
     */
    @Override
    public void clearField(String fieldName) {
        for (DynamicField field : dynamicFields) {
            if (Objects.equals(field.getName(), fieldName)) {
                field.clear();
            }
        }
    }

}
