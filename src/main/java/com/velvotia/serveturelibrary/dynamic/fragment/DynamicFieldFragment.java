/*
 * Sits between the form widgets and the rest of the app. Widgets call into it through the four
 * callback interfaces it implements. It starts the matching picker, keeps the ids the result will
 * need in DataManager or a field, and on return forwards every result to
 * DynamicFieldManager.onActivityResult; file picks also go to the host's DynamicFragmentListener.
 * Child visibility lives in the DynamicField tree through setParentHasValue. Every change ends in
 * showWidgets, which brings the LinearLayout in line with the manager's widget list.
 */
package com.velvotia.serveturelibrary.dynamic.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.accessories.ApplicationScreen;
import com.velvotia.serveturelibrary.databinding.DynamicLinearBinding;
import com.velvotia.serveturelibrary.dynamic.activity.SignaturePadActivity;
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.dynamic.view.DynamicImageWidget;
import com.velvotia.serveturelibrary.dynamic.view.DynamicSupervisorSignatureWidget;
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView;
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicFileUploadWidget;
import com.velvotia.serveturelibrary.util.ChooseProfilePhotoActivity;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.LanguageManager;

import java.util.List;

/**
 * Shows the widgets of a DynamicFieldManager in a vertical list. Layouts host it through a
 * fragment tag, and the screen hands it the manager later with setDynamicFieldManager; the
 * widgets appear as soon as both the view and the manager exist.
 * It starts the pickers the widgets ask for (image 1232, file 1233, signature 1234) and passes
 * every result on to the manager, which hands it to the widgets.
 */
public class DynamicFieldFragment extends Fragment implements DynamicImageWidget.ImageClickCallback,
        DynamicFileUploadWidget.FileUploadClickListner, DynamicSupervisorSignatureWidget.SignatureClickListener,
        DynamicField.ShowChildrenCallback {

    // DynamicFieldManager.onActivityResult and the signature widget read these request codes.
    private static final int IMAGE_REQUEST = 1232;
    /**
     * Only this request is also handled here before the manager sees it, because the host needs
     * the picked file's Uri and display name.
     */
    private static final int FILE_REQUEST = 1233;
    /**
     * SignaturePadActivity sends back no intent data, only RESULT_OK or RESULT_CANCELED; the
     * signature itself is in the files that activity wrote.
     */
    private static final int SIGNATURE_REQUEST = 1234;

    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, showWidgets does
     * nothing.
     */
    private DynamicLinearBinding binding;
    /**
     * Set only through setDynamicFieldManager. Until then showWidgets, showChildren and
     * onActivityResult return early. The image and file callbacks assume it is set, since the
     * widgets that call them come from this manager.
     */
    private DynamicFieldManager dynamicFieldManager;
    /**
     * Optional, and every use checks for null. Without it, picked files, removals, stored-file
     * requests and picker errors reach only the manager or nothing.
     */
    private DynamicFragmentListener listener;
    /**
     * Both margins are kept in dp and turned into pixels on each showWidgets pass, so they follow
     * the current display density.
     */
    private int horizontalMarginDp;
    private int verticalMarginDp;
    /**
     * Attribute id of the file widget whose picker is open. addFile sets it and the FILE_REQUEST
     * branch of onActivityResult reads it.
     */
    private int fileAttributeId;

    /**
     * The host's side of the file widgets: a picked file, a removed one, a stored one to open.
     */
    public interface DynamicFragmentListener {
        /**
         * Called with the stored key of a file the user wants to open, and only with a non-null
         * key.
         */
        void getS3AbsoluteUrl(String s3Key);

        /**
         * Called once per picked file with its content Uri, its display name (or the Uri's last
         * path segment) and the attribute id saved in addFile.
         */
        void setUriItem(Uri uri, String fileName, int attributeId);

        /**
         * Receives text for the user, here the localized message when no app can pick a file.
         */
        void showMessage(String message);

        /**
         * Called after the manager has been told about the removal, with the same widget id.
         */
        void removeFile(int widgetId);
    }

    public interface DynamicValueChangeListener {
        void dynamicFieldChanged(DynamicField field);

        void dynamicFieldChanged(DynamicField field, List<DynamicField> dynamicFields);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        // showWidgets here covers a manager that was set before the view existed.
        binding = DynamicLinearBinding.inflate(inflater, container, false);
        showWidgets();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps showWidgets off a destroyed view. The widgets stay with the
        // manager, and the next view re-adds them after detaching them from the old container.
        binding = null;
    }

    public DynamicFieldManager getDynamicFieldManager() {
        return dynamicFieldManager;
    }

    /**
     * Builds the manager's widgets for this fragment (they exist when this returns) and shows
     * them. Children of a parent that already has a value start visible.
     */
    public void setDynamicFieldManager(DynamicFieldManager dynamicFieldManager) {
        this.dynamicFieldManager = dynamicFieldManager;
        // The child flags are set before showWidgets runs, so they are in place when the widgets
        // are first shown.
        markChildrenOfFilledParents(dynamicFieldManager.getDynamicFields());
        // Must come before showWidgets, which reads the manager's widget list.
        dynamicFieldManager.setDynamicFieldFragment(this);
        showWidgets();
    }

    public void setListener(DynamicFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Margins in dp around each widget: left and right, then top and bottom.
     */
    public void setMargins(int horizontalMarginDp, int verticalMarginDp) {
        this.horizontalMarginDp = horizontalMarginDp;
        this.verticalMarginDp = verticalMarginDp;
        // Applies the new margins to widgets already shown. Before a view and a manager exist, it
        // only stores them.
        showWidgets();
    }

    /**
     * Puts the manager's widgets into the list in the manager's order, dropping those it no
     * longer has and adding new ones in place (widgets already shown stay attached), and hides
     * the ones whose field is not displayed.
     */
    private void showWidgets() {
        // Both the view and the manager must exist. Whichever of onCreateView and
        // setDynamicFieldManager comes second does the first real pass.
        if (binding == null || dynamicFieldManager == null) {
            return;
        }
        LinearLayout container = binding.dynamicLinear;
        List<DynamicWidgetView> widgets = dynamicFieldManager.getDynamicWidgets();
        // Walks backwards so that removing a child does not shift the indexes still to visit.
        // Example: children [A, X, B] with widgets [A, B] keeps B, removes X, then keeps A.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (!widgets.contains(container.getChildAt(i))) {
                container.removeViewAt(i);
            }
        }
        // After the removal pass, the container holds only listed widgets in list order, so index
        // i is the right insert point. Example: widgets [A, N, B] with children [A, B] inserts N
        // at 1.
        for (int i = 0; i < widgets.size(); i++) {
            DynamicWidgetView widget = widgets.get(i);
            // Fresh params on every pass, so a margin change from setMargins also reaches widgets
            // that are already attached.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int horizontal = toPx(horizontalMarginDp);
            int vertical = toPx(verticalMarginDp);
            params.setMargins(horizontal, vertical, horizontal, vertical);
            // A widget already in this container only gets new params, which keeps its view in
            // place. One still inside an earlier container must be detached first, because addView
            // rejects a child that has a parent.
            if (widget.getParent() != container) {
                if (widget.getParent() != null) {
                    ((ViewGroup) widget.getParent()).removeView(widget);
                }
                container.addView(widget, i, params);
            } else {
                widget.setLayoutParams(params);
            }
            // Runs for every widget on each pass, so a changed parent value or display flag shows
            // at the next showWidgets.
            widget.setVisibility(widget.isDisplay() ? View.VISIBLE : View.GONE);
        }
    }

    private int toPx(int dp) {
        // Example: 8 dp at density 2.0 gives 16 px. The cast drops fractions, so 1 dp at density
        // 1.5 gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Sets each child's flag from whether its own direct parent is filled, then recurses. A
     * grandchild therefore follows its parent, not the top field. Fields without children are left
     * alone.
     */
    private static void markChildrenOfFilledParents(List<DynamicField> fields) {
        for (DynamicField field : fields) {
            if (field.hasChildAttribs()) {
                for (DynamicField child : field.getChildAttribs()) {
                    child.setParentHasValue(field.isFilled());
                }
                markChildrenOfFilledParents(field.getChildAttribs());
            }
        }
    }

    /**
     * Searches the whole tree for fields with this attribute id and sets the flag on their direct
     * children only. The search continues after a match, so every field with that id is updated.
     * Only fields that have children are checked or descended into.
     */
    private static void setParentHasValue(List<DynamicField> fields, int attributeId, boolean hasValue) {
        for (DynamicField field : fields) {
            if (field.hasChildAttribs()) {
                if (field.getAttributeId() == attributeId) {
                    for (DynamicField child : field.getChildAttribs()) {
                        child.setParentHasValue(hasValue);
                    }
                }
                setParentHasValue(field.getChildAttribs(), attributeId, hasValue);
            }
        }
    }

    /**
     * A list widget got a value (or lost it): the children of that field show or hide with it.
     */
    @Override
    public void showChildren(int attributeId, boolean isDisplayed) {
        // A callback can arrive before any manager is set; then there is no tree to update.
        if (dynamicFieldManager == null) {
            return;
        }
        setParentHasValue(dynamicFieldManager.getDynamicFields(), attributeId, isDisplayed);
        showWidgets();
    }

    /**
     * Started from the parent fragment when there is one, as DynamicWidgetView does, so the result
     * comes back the way the parent forwards it.
     */
    private void startForResult(Intent intent, int requestCode) {
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(intent, requestCode);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a manager the result is dropped, a picked file included, because the host
        // listener is only called past this point.
        if (dynamicFieldManager == null) {
            return;
        }
        // The host gets the file first. The manager then sees every request code, this one
        // included. A cancelled pick, or one without a Uri, reaches only the manager.
        if (requestCode == FILE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null && listener != null) {
            listener.setUriItem(data.getData(), getFileName(data.getData()), fileAttributeId);
        }
        dynamicFieldManager.onActivityResult(requestCode, resultCode, data, this);
    }

    private String getFileName(Uri uri) {
        // try-with-resources closes the cursor. query may return null, and only the display-name
        // column is requested, so it is column 0.
        try (Cursor cursor = requireContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (name != null) {
                    return name;
                }
            }
        } catch (RuntimeException e) {
            // Providers that cannot answer fall back to the last path segment.
        }
        // Fallback for a missing name or a provider that throws. It may be an id rather than a
        // file name, and it is null for a Uri without path segments.
        return uri.getLastPathSegment();
    }

    //---------------------------------------------------------------------------------
    // DynamicImageWidget.ImageClickCallback
    //---------------------------------------------------------------------------------

    /**
     * An editable image picks a new one (the ids go through DataManager, where the manager reads
     * them back with the result); a read-only image with a URL opens it.
     */
    @Override
    public void onImageClick(String imgPath, DynamicImageWidget widget) {
        // An editable image stores its ids for the manager, so a second pick started before the
        // first returns overwrites them. A read-only image opens only when the host activity is an
        // ApplicationScreen and the path is non-null; otherwise the click does nothing.
        if (widget.isEditable()) {
            DataManager.putIntegerValueWithKey("attribute_id", widget.getDynamicField().getAttributeId());
            DataManager.putIntegerValueWithKey("image_custom_id", widget.getCustomId());
            startForResult(new Intent(requireContext(), ChooseProfilePhotoActivity.class), IMAGE_REQUEST);
        } else if (imgPath != null && getActivity() instanceof ApplicationScreen) {
            ((ApplicationScreen) getActivity()).showFlyoverWebView(imgPath, widget.getDynamicField().getDisplayName(), false, false, null);
        }
    }

    @Override
    public void onAddClicked(DynamicImageWidget widget) {
        // The manager creates the extra widget, and showWidgets then inserts it at its position in
        // the manager's list.
        dynamicFieldManager.createDynamicImageWidget(widget);
        showWidgets();
    }

    @Override
    public void onDeleteClicked(DynamicImageWidget widget) {
        // showWidgets then brings the container in line with the manager's list after the
        // deletion.
        dynamicFieldManager.deleteImage(widget);
        showWidgets();
    }

    //---------------------------------------------------------------------------------
    // DynamicFileUploadWidget.FileUploadClickListner
    //---------------------------------------------------------------------------------

    @Override
    public void addFile(int widgetId, int attributeId) {
        // The manager finds the widget by this id when the file comes back.
        DataManager.putIntegerValueWithKey("file_custom_id", widgetId);
        // Read back by the FILE_REQUEST branch of onActivityResult to tell the host which field
        // the file belongs to.
        fileAttributeId = attributeId;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startForResult(intent, FILE_REQUEST);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.showMessage(LanguageManager.getInstance().getString(R.string.toast_no_file_picker_activity_found));
            }
        }
    }

    @Override
    public void removeFile(int widgetId) {
        // The manager is updated before the host hears of it; without a host listener, only the
        // manager changes.
        dynamicFieldManager.removeFile(widgetId);
        if (listener != null) {
            listener.removeFile(widgetId);
        }
    }

    @Override
    public void showFile(String s3Key) {
        if (listener != null && s3Key != null) {
            listener.getS3AbsoluteUrl(s3Key);
        }
    }

    //---------------------------------------------------------------------------------
    // DynamicSupervisorSignatureWidget.SignatureClickListener
    //---------------------------------------------------------------------------------

    @Override
    public void onSignatureClick() {
        // Nothing is stored beforehand, unlike images and files, since SignaturePadActivity always
        // writes the same two files.
        startForResult(new Intent(requireContext(), SignaturePadActivity.class), SIGNATURE_REQUEST);
    }
}
