/*
 * Static helpers of two kinds: formatters that turn minutes, milliseconds and choice lists into
 * display text, and builders of AlertDialogs. Each dialog method first asks canShow and returns
 * silently for a null context or a finishing activity. It then usually starts from the private
 * builder, which drops an empty title and renders HTML messages. The listener interfaces carry
 * button presses back to the caller. The input and drop-down dialogs use inflated bindings instead
 * of plain text. Their handlers are wired after show, so that a click can leave the dialog open or
 * act through views of the layout.
 */
package com.velvotia.serveturelibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.databinding.CustomSpinnerDialogLayoutBinding;
import com.velvotia.serveturelibrary.databinding.DialogWithEditTextBinding;
import com.velvotia.serveturelibrary.model.ListChoice;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Dialogs and display formats shared by the screens. Button labels go through LanguageManager, so
 * they follow the loaded translations.
 */
public class ViewUtil {

    public interface DialogChoiceListener {
        void onOkClicked();

        void onCancelClicked();
    }

    public interface DialogCommentListener {
        void onOkClickedWithComment(String comment);

        void onCancelClicked();
    }

    public interface DialogSpinnerListener {
        /**
         * item is null when the user skipped choosing one.
         */
        void onOkClickedSpinnerListenerItem(ListChoice item, Boolean isRequired);

        void onCancelClicked();
    }

    public interface DialogCancelJobOrderListener {
        void onCancelShiftClicked();

        void onCancelAllShiftClicked();

        void onNoClicked();
    }

    // ---------------------------------------------------------------------------------------------
    // Formats
    // ---------------------------------------------------------------------------------------------

    /**
     * A duration in minutes as hours and minutes, zero parts left out: 90 gives "1 hr 30 mins",
     * 60 gives "1 hr", 1 gives "1 min" and 0 or less gives "0 mins".
     */
    public static String getDurationValue(int minutes) {
        // Integer division and remainder split the minutes, so 125 gives 2 and 5, which becomes "2
        // hr 5 mins". When a part is left out, the space beside it is removed by trim, as in 60
        // giving "1 hr".
        String text = (ExtensionsKt.asTimeUnitString(minutes / 60, "hr", "hrs") + " "
                + ExtensionsKt.asTimeUnitString(minutes % 60, "min", "mins")).trim();
        // When both parts are left out the trimmed text is empty, and the fixed zero text is
        // returned instead.
        return text.isEmpty() ? "0 mins" : text;
    }

    /**
     * A duration in milliseconds as whole hours and minutes, seconds dropped: 3,900,000 gives
     * "1 hour 5 minutes"; under a minute gives "0 minutes".
     */
    public static String createDurationStringFromMillis(long millis) {
        // Integer division drops seconds and milliseconds, so 3,959,999 ms still counts as 65
        // minutes.
        long minutes = millis / 60000;
        String text = (ExtensionsKt.asTimeUnitString(minutes / 60, "hour", "hours") + " "
                + ExtensionsKt.asTimeUnitString(minutes % 60, "minute", "minutes")).trim();
        return text.isEmpty() ? "0 minutes" : text;
    }

    /**
     * Minutes as a clock reading of hours and minutes: 90 gives "1:30", 5 gives "0:05".
     */
    public static String minutesCountToTime(int minutes) {
        // Only the minutes are padded to two digits; hours are not wrapped, so 1500 gives "25:00".
        return (minutes / 60) + ":" + String.format(Locale.US, "%02d", minutes % 60);
    }

    /**
     * Epoch milliseconds in the given Joda-Time pattern, in the device's zone.
     */
    public static String getDate(long millis, String pattern) {
        // Example: 0 with the pattern "HH:mm" gives "00:00" on a device set to UTC, and a
        // different time in other zones.
        return new DateTime(millis).toString(pattern);
    }

    /**
     * Names of the selected choices, joined with ", "; "" when none is selected.
     */
    public static String createCommaSeparatedString(List<ListChoice> choices) {
        List<String> names = new ArrayList<>();
        // A null list and null or unselected entries are all skipped, so each of these cases joins
        // an empty list into "".
        if (choices != null) {
            for (ListChoice choice : choices) {
                if (choice != null && choice.isSelected()) {
                    names.add(choice.getName());
                }
            }
        }
        // Example: choices A and C selected with B unselected give "A, C".
        return TextUtils.join(", ", names);
    }

    /**
     * Every view below root, at any depth, whose tag equals tag.
     */
    public static ArrayList<View> getViewsByTag(ViewGroup root, String tag) {
        // A null root gives an empty list. root itself is never tested, only its descendants.
        ArrayList<View> views = new ArrayList<>();
        if (root == null) {
            return views;
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                // The search is depth-first: a group's matching descendants are added before the
                // group itself is tested.
                views.addAll(getViewsByTag((ViewGroup) child, tag));
            }
            // tag is on the left of equals, so views whose tag is null simply don't match; tag
            // itself must not be null.
            if (tag.equals(child.getTag())) {
                views.add(child);
            }
        }
        return views;
    }

    // ---------------------------------------------------------------------------------------------
    // Dialogs
    // ---------------------------------------------------------------------------------------------

    /**
     * A non-cancelable spinner; the caller shows and dismisses it.
     */
    public static AlertDialog createLoadingDialog(Context context) {
        // setCancelable(false) blocks Back and outside taps, so only a dismiss call closes the
        // dialog.
        return new AlertDialog.Builder(context)
                .setView(createLoadingView(context, null))
                .setCancelable(false)
                .create();
    }

    /**
     * Like createLoadingDialog, with the "please wait" text beside the spinner.
     */
    public static AlertDialog createLoadingDialogWithText(Context context) {
        return new AlertDialog.Builder(context)
                .setView(createLoadingView(context, LanguageManager.getInstance().getString(R.string.general_wait)))
                .setCancelable(false)
                .create();
    }

    public static void showTempErrorDialog(Context context, String message) {
        // A null or empty message is replaced by the generic error text, shown under the warning
        // title.
        String text = TextUtils.isEmpty(message) ? string(R.string.general_error_message) : message;
        showMessageDialog(context, string(R.string.alert_popup_warning_title), text);
    }

    /**
     * Shows the "message" of a server's error body; a body that can't be read, or has none, is
     * only logged.
     */
    public static void showErrorBodyMessage(Context context, ResponseBody errorBody) {
        try {
            // string() reads and closes the body, so the caller cannot read this ResponseBody
            // again. A body that is not JSON, or that lacks the message key, throws JSONException.
            showTempErrorDialog(context, new JSONObject(errorBody.string()).getString("message"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showMessageDialog(Context context, String message) {
        // Passes no title, which builder turns into a dialog without one.
        showMessageDialog(context, null, message);
    }

    public static void showMessageDialog(Context context, String title, String message) {
        if (!canShow(context)) return;
        // A null OK listener leaves the button to close the dialog and do nothing else.
        builder(context, title, message)
                .setPositiveButton(string(R.string.alert_popup_OK), null)
                .show();
    }

    public static void showMessageDialog(Context context, String message, DialogInterface.OnClickListener okListener) {
        if (!canShow(context)) return;
        builder(context, null, message)
                .setPositiveButton(string(R.string.alert_popup_OK), okListener)
                .show();
    }

    /**
     * The listener runs however the dialog goes away.
     */
    public static void showMessageDialog(Context context, String title, String message, DialogInterface.OnDismissListener dismissListener) {
        if (!canShow(context)) return;
        builder(context, title, message)
                .setPositiveButton(string(R.string.alert_popup_OK), null)
                .setOnDismissListener(dismissListener)
                .show();
    }

    public static void showMessageDialog(Context context, @StringRes int title, @StringRes int message, DialogInterface.OnDismissListener dismissListener) {
        // Both resource ids are resolved through LanguageManager before delegating.
        showMessageDialog(context, string(title), string(message), dismissListener);
    }

    /**
     * OK calls listener.onOkClicked and cancel its onCancelClicked; a null cancelText shows no
     * cancel button and a null listener makes the buttons only close the dialog. HTML in the
     * message is rendered.
     */
    public static void showConfirmationMessage(String title, String message, String okText, String cancelText,
                                               DialogChoiceListener listener, Context context, boolean cancelable) {
        if (!canShow(context)) return;
        // cancelable governs only Back and outside taps. Buttons set through the builder always
        // close the dialog after their handler runs.
        AlertDialog.Builder builder = builder(context, title, message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (dialog, which) -> {
                    if (listener != null) listener.onOkClicked();
                });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                if (listener != null) listener.onCancelClicked();
            });
        }
        builder.show();
    }

    /**
     * Same buttons and listener as showConfirmationMessage, the dialog being cancelable.
     */
    public static void showBasicAlertDialog(Context context, String title, String message, String okText,
                                            String cancelText, DialogChoiceListener listener) {
        showConfirmationMessage(title, message, okText, cancelText, listener, context, true);
    }

    /**
     * A null cancelText shows no cancel button; null listeners only close the dialog.
     */
    public static void showAlertDialog(Context context, String title, String message, String okText, String cancelText,
                                       DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        if (!canShow(context)) return;
        AlertDialog.Builder builder = builder(context, title, message)
                .setPositiveButton(okText, okListener);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, cancelListener);
        }
        builder.show();
    }

    /**
     * Explains why a permission is asked for: OK calls listener.onOkClicked, which asks for it.
     */
    public static void showPermissionRationale(Context context, DialogChoiceListener listener, String message) {
        // The dialog is not cancelable, so it closes only through OK or cancel, and a non-null
        // listener always learns which one was chosen.
        showConfirmationMessage(null, message, string(R.string.alert_popup_OK), string(R.string.alert_popup_cancel),
                listener, context, false);
    }

    /**
     * Three choices: cancel this shift, cancel all shifts, or keep them.
     */
    public static void showCancelJobOrderDialog(String title, String message, String cancelShiftText, String cancelAllText,
                                                String noText, DialogCancelJobOrderListener listener, Context context,
                                                boolean cancelable) {
        if (!canShow(context)) return;
        // The positive, neutral and negative slots carry the three answers. listener is called
        // without a null check, so it must not be null.
        builder(context, title, message)
                .setCancelable(cancelable)
                .setPositiveButton(cancelShiftText, (dialog, which) -> listener.onCancelShiftClicked())
                .setNeutralButton(cancelAllText, (dialog, which) -> listener.onCancelAllShiftClicked())
                .setNegativeButton(noText, (dialog, which) -> listener.onNoClicked())
                .show();
    }

    /**
     * A dialog with a text field. When isRequired, OK does nothing until the field holds text;
     * a null cancelText shows no cancel button.
     */
    public static void showAlertDialogWithInputField(String title, String message, String okText, String cancelText,
                                                     DialogCommentListener listener, Context context, boolean cancelable,
                                                     int inputType, String hint, boolean isRequired) {
        if (!canShow(context)) return;
        // The binding is inflated without a parent, then handed to the dialog through setView.
        DialogWithEditTextBinding binding = DialogWithEditTextBinding.inflate(LayoutInflater.from(context));
        binding.inputField.setInputType(inputType);
        binding.inputField.setHint(hint);
        AlertDialog.Builder builder = builder(context, title, message)
                .setView(binding.getRoot())
                .setCancelable(cancelable)
                .setPositiveButton(okText, null);
        if (cancelText != null) {
            // Unlike showConfirmationMessage, the cancel and OK paths call listener without a null
            // check.
            builder.setNegativeButton(cancelText, (dialog, which) -> listener.onCancelClicked());
        }
        // getButton returns null until the dialog has been shown, which is why show comes first.
        AlertDialog dialog = builder.show();
        // Set after show, so that a refused OK leaves the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            // The comment reaches the listener untrimmed; only the required check trims it, so
            // text of spaces alone counts as empty.
            String comment = binding.inputField.getText().toString();
            if (isRequired && comment.trim().isEmpty()) {
                // The hint doubles as the error text shown on the field.
                binding.inputField.setError(hint);
                return;
            }
            // The dialog is dismissed before the callback, so the listener can open another dialog
            // without this one still on screen.
            dialog.dismiss();
            listener.onOkClickedWithComment(comment);
        });
    }

    /**
     * A dialog to pick one of choices. Submit reports the picked choice; skip, offered only when
     * a choice is not required, reports none; the close icon calls onCancelClicked.
     */
    public static void showAlertDialogWithDropDown(DialogSpinnerListener listener, Context context, boolean cancelable,
                                                   Boolean isRequired, List<ListChoice> choices) {
        if (!canShow(context)) return;
        // A null choices list gives an empty spinner. items and names stay index-aligned, so a
        // spinner position indexes items directly.
        List<ListChoice> items = choices != null ? choices : new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ListChoice choice : items) {
            names.add(choice.getName());
        }
        CustomSpinnerDialogLayoutBinding binding = CustomSpinnerDialogLayoutBinding.inflate(LayoutInflater.from(context));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_row_item_dialog, R.id.list_of_choice, names);
        adapter.setDropDownViewResource(R.layout.spinner_row_dropdown_item_dialog);
        binding.dropdownSpinner.setAdapter(adapter);
        // Boolean.TRUE.equals treats a null isRequired as not required, so skip is shown. The
        // listener still receives the original Boolean, null included.
        boolean required = Boolean.TRUE.equals(isRequired);
        binding.textSkip.setVisibility(required ? View.GONE : View.VISIBLE);

        // This builder sets no title, message or buttons; views of the inflated layout act as the
        // controls.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(binding.getRoot())
                .setCancelable(cancelable)
                .show();
        binding.feedBack.setOnClickListener(view -> {
            int position = binding.dropdownSpinner.getSelectedItemPosition();
            // With nothing selected, for example on an empty list, getSelectedItemPosition returns
            // INVALID_POSITION (-1), and the range check turns that into a null item.
            ListChoice item = position >= 0 && position < items.size() ? items.get(position) : null;
            dialog.dismiss();
            listener.onOkClickedSpinnerListenerItem(item, isRequired);
        });
        binding.textSkip.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onOkClickedSpinnerListenerItem(null, isRequired);
        });
        binding.iconCancellation.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onCancelClicked();
        });
    }

    /**
     * Tells the user that notifications are off, with a button to the app's notification
     * settings.
     */
    public static void createNotificationsTurnedOffAlertDialog(Context context) {
        if (!canShow(context)) return;
        // The title and message are fixed English text, while the button labels go through
        // LanguageManager.
        builder(context, "Notifications are turned off",
                "Turn on notifications to hear about new jobs and changes to your shifts.")
                .setPositiveButton(string(R.string.alert_popup_settings), (dialog, which) -> {
                    Intent intent;
                    // Android 8 (API 26) added a settings screen for an app's notifications; older
                    // versions open the app details screen, addressed by a package: URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    } else {
                        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                    }
                    context.startActivity(intent);
                })
                .setNegativeButton(string(R.string.alert_popup_cancel), null)
                .show();
    }

    // ---------------------------------------------------------------------------------------------

    private static String string(@StringRes int id) {
        return LanguageManager.getInstance().getString(id);
    }

    /**
     * A dialog needs a context, and an activity that is not finishing.
     */
    private static boolean canShow(Context context) {
        // Any context that is not an Activity, such as an application context, passes this check.
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    /**
     * An empty or null title shows none.
     */
    private static AlertDialog.Builder builder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // isHtml chooses between rendered HTML and plain text; legacy mode puts blank lines around
        // block elements. A null message skips the test and is set as it is.
        if (message != null && ExtensionsKt.isHtml(message)) {
            builder.setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            builder.setMessage(message);
        }
        return builder;
    }

    private static View createLoadingView(Context context, String text) {
        // 24 dp converted to pixels, for example 72 px at a density of 3.0.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        // A null text leaves only the centred spinner, which is what createLoadingDialog shows.
        if (text != null) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setPadding(padding, 0, 0, 0);
            layout.addView(textView);
        }
        return layout;
    }
}
