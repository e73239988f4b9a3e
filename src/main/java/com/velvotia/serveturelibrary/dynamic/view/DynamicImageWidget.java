/*
 * Shows an image answer in a swipeable row whose pulled-out panel holds add and delete buttons.
 * The base constructor calls createView, which binds the child views, and the constructor here
 * then loads the picture either from the resource base URL plus the field's external path or from
 * its local Uri, collapsing the image when neither exists. Taps on the row, add and delete go to
 * the ImageClickCallback, and deleteImageData and updateImage change what is shown after the
 * field's Uri changes. adjustLayout keeps the title vertically centered only when no image is
 * visible.
 */
package com.velvotia.serveturelibrary.dynamic.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.daimajia.swipe.SwipeLayout;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.dynamic.model.ActivityResultExpecting;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.ImageDynamicField;
import com.velvotia.serveturelibrary.util.AppConfigData;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import org.koin.java.KoinJavaComponent;

/**
 * View for image widget
 */

public class DynamicImageWidget extends DynamicWidgetView implements ActivityResultExpecting {

    /**
     * The initializer runs after the base constructor, and the constructor below then replaces it
     * with the field's custom id.
     */
    private int customId = 1;
    /**
     * These view fields have no initializers, so the values createView assigns during the base
     * constructor survive; fields with initializers, such as customId and appConfigData, are not
     * yet set while createView runs.
     */
    private SwipeLayout swipeLayout;
    private RelativeLayout surfaceView;
    private TextView mTvTitle;
    private ImageView mIvImage;

    private Button btnDelete, btnAdd;

    private ImageView ivShowSwipe;

    private ImageClickCallback callback;

    private AppConfigData appConfigData = KoinJavaComponent.get(AppConfigData.class);

    public interface ImageClickCallback{
        void onImageClick(String imgPath, DynamicImageWidget widget);
        void onAddClicked(DynamicImageWidget widget);
        void onDeleteClicked(DynamicImageWidget widget);
    }

    public DynamicImageWidget(Context context, ImageDynamicField dynamicField, boolean editable, ImageClickCallback callback, @LayoutRes int layoutId) {
        super(context, dynamicField, editable, layoutId);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        this.callback = callback;
        this.customId = dynamicField.getCustomId();

        // adding from right
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, findViewById(R.id.bottom_wrapper));

        mTvTitle.setText(dynamicField.getDisplayName());

        GradientDrawable circularBackground = new GradientDrawable();
        circularBackground.setShape(GradientDrawable.RECTANGLE);
        circularBackground.setColor(Color.DKGRAY);

        String externalUrl = null;
        // The external URL wins over a local Uri; it is fetched with memory and network caching
        // turned off, so the server copy is loaded each time.
        if(dynamicField.getExternalURL() != null) {
            adjustLayout(true);
            externalUrl = appConfigData.getResourceBaseUrl() + dynamicField.getExternalURL();
            Picasso.get().load(externalUrl)
                    .centerCrop()
                    .fit()
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(mIvImage);
        } else if(dynamicField.getUri() != null){
            adjustLayout(true);
            Picasso.get().load(dynamicField.getUri())
                    .centerCrop()
                    .fit()
                    .into(mIvImage);
        } else {
            adjustLayout(false);
        }

        // Copied into an effectively final local for the lambda; it is null when the image came
        // from the Uri or there is none.
        String finalExternalUrl = externalUrl;
        surfaceView.setOnClickListener(view -> {
            callback.onImageClick(finalExternalUrl, this);
        });

        btnAdd.setOnClickListener(view ->{
            callback.onAddClicked(this);
            swipeLayout.close();
        });

        btnDelete.setOnClickListener(view -> {
            // Clears the field and the image before notifying the callback, so the callback
            // already sees a null Uri.
            deleteImageData();
            callback.onDeleteClicked(this);
            swipeLayout.close();
        });

        if(!isEditable()){
            // Swiping is already disabled in createView; this only hides the hint icon.
            ivShowSwipe.setVisibility(View.GONE);
        }
    }

    public ImageClickCallback getCallback() {
        return callback;
    }

    @Override
    protected View createView(@LayoutRes int layoutId) {
        View view = inflate(getContext(), layoutId, null);
        swipeLayout = (SwipeLayout) view.findViewById(R.id.ly_container);
        // isEditable works here because the base constructor stores editable before calling init.
        swipeLayout.setSwipeEnabled(this.isEditable());
        surfaceView = view.findViewById(R.id.sl_surface_view);
        mTvTitle = view.findViewById(R.id.tv_title);
        mIvImage = view.findViewById(R.id.iv_image);

        btnDelete = view.findViewById(R.id.btn_delete_image);
        btnAdd = view.findViewById(R.id.btn_add_image);

        ivShowSwipe = view.findViewById(R.id.iv_show_swipeable);
        ivShowSwipe.setColorFilter(ContextCompat.getColor(getContext(), R.color.request_details_text_color));

        return view;
    }

    public int getCustomId() {
        return customId;
    }

    public void deleteImageData(){
        getDynamicField().setUri(null);
        mIvImage.invalidate();
        mIvImage.setImageResource(0);

        adjustLayout(false);
    }

    @Override
    public ImageDynamicField getDynamicField() {
        // The cast holds while the stored field is an ImageDynamicField, as the constructor and
        // setDynamicField here supply.
        return (ImageDynamicField) super.getDynamicField();
    }

    public void updateImage(){
        // Loads the field's current Uri with Picasso's default caching, unlike the external URL
        // path.
        Uri imgPath = getDynamicField().getUri();
        adjustLayout(true);
        mIvImage.invalidate();
        Picasso.get().load(imgPath)
                .centerCrop()
                .fit()
                .into(mIvImage);
    }

    public void setDynamicField(ImageDynamicField dynamicField){
        super.setDynamicField(dynamicField);
    }

    // shows or hides the image and positions the title accordingly
    private void adjustLayout(boolean hasImage){
        if(hasImage){
            mIvImage.setVisibility(View.VISIBLE);
        } else {
            mIvImage.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams titleParam = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
        RelativeLayout.LayoutParams imgParam = (RelativeLayout.LayoutParams) mIvImage.getLayoutParams();
        RelativeLayout.LayoutParams removeParam = (RelativeLayout.LayoutParams) ivShowSwipe.getLayoutParams();

        if(hasImage){
            // next to the image
            titleParam.removeRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            // empty state
            titleParam.addRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, DynamicField.ShowChildrenCallback showChildrenCallback) {
    }
}
