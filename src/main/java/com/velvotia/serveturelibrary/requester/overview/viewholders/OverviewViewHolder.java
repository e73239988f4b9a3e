/*
 * Binds the title of an overview row from the attribute's display name. Both bindView overloads do
 * the same thing here and ignore resolvedAttribute, which leaves the value to subclasses.
 */
package com.velvotia.serveturelibrary.requester.overview.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;

/**
 * A row of the request overview. The base shows the attribute's display name in the row's title;
 * subclasses show the value.
 */
public abstract class OverviewViewHolder extends RecyclerView.ViewHolder {

    private final TextView title;

    public OverviewViewHolder(View itemView) {
        super(itemView);
        // May be null when the row layout has no view with this id. bindTitle then skips the title
        // instead of failing.
        title = itemView.findViewById(R.id.overview_row_title);
    }

    /**
     * resolvedAttribute is null while nothing is chosen for the attribute.
     */
    public void bindView(Attribute attribute, ResolvedAttribute resolvedAttribute) {
        bindTitle(attribute);
    }

    public void bindView(Attribute attribute) {
        bindTitle(attribute);
    }

    private void bindTitle(Attribute attribute) {
        if (title != null) {
            title.setText(attribute.getDisplayName());
        }
    }
}
