/*
 * Binds one image attribute row in an overview list, with a swipe panel offering add and delete.
 * The constructor finds the views and sets a lay-down swipe mode and the localized button labels.
 * bindView then picks the image source and attaches click listeners for the bound attribute, all
 * forwarded to ImageViewHolderClickCallback.
 */
package com.velvotia.serveturelibrary.dynamic.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;
import com.velvotia.serveturelibrary.requester.overview.viewholders.OverviewViewHolder;
import com.velvotia.serveturelibrary.util.AppConfigData;
import com.velvotia.serveturelibrary.util.LanguageManager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import org.koin.java.KoinJavaComponent;

public class ImageViewHolder extends OverviewViewHolder {

    private SwipeLayout mSwipeLayout;
    private ImageView mIvImage, mIvRemoveImage;
    private TextView mTvAdd, mTvDelete;

    private Context mContext;
    private ImageViewHolderClickCallback mCallback;

    private AppConfigData appConfigData = KoinJavaComponent.get(AppConfigData.class);

    public ImageViewHolder(View itemView, Context context, ImageViewHolderClickCallback callback) {
        super(itemView);
        mSwipeLayout = itemView.findViewById(R.id.swipe_layout_parent);
        mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
        mIvRemoveImage = (ImageView) itemView.findViewById(R.id.iv_remove_image);
        mTvAdd = (TextView) itemView.findViewById(R.id.tv_add);
        mTvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
        mSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        mContext = context;
        mCallback = callback;

        mTvAdd.setText(LanguageManager.getInstance().getString(R.string.add_action));
        mTvDelete.setText(LanguageManager.getInstance().getString(R.string.delete_action));
    }

    @Override
    public void bindView(Attribute subEntry, ResolvedAttribute resolvedAttribute) {
        super.bindView(subEntry, resolvedAttribute);

        if(resolvedAttribute != null){
            // A resolved attribute wins and its first display value is loaded, so that array must
            // hold at least one entry.
            Picasso.get().load(resolvedAttribute.getResolvedDisplayValues()[0]).fit().centerCrop()
                    .into(mIvImage);
        } else if(subEntry.getDefaultText() != null) {
            // Otherwise the default text is a path under the resource base URL, fetched with
            // caching turned off.
            String imgUrl = appConfigData.getResourceBaseUrl() + subEntry.getDefaultText();
            Picasso.get().load(imgUrl).centerCrop().fit().networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(mIvImage);
        } else {
            // With no source the image is cleared, so no picture from an earlier bind stays shown.
            mIvImage.setImageResource(0);
        }

        // Listeners are set on every bind and capture this subEntry, replacing those from an
        // earlier bind.
        mSwipeLayout.getSurfaceView().setOnClickListener(view -> {
            mCallback.surfaceClicked(subEntry);
        });

        mTvAdd.setOnClickListener(view ->{
            mCallback.addClicked(subEntry);
            mSwipeLayout.close();
        });

        mTvDelete.setOnClickListener(view -> {
            // Delete closes the panel before calling back, while add calls back first and then
            // closes.
            mSwipeLayout.close();
            mCallback.deleteClicked(subEntry);
        });
    }

    public interface ImageViewHolderClickCallback{
        void surfaceClicked(Attribute attribute);
        void deleteClicked(Attribute attribute);
        void addClicked(Attribute attribute);
    }
}
