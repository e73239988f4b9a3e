/*
 * Overview row holder that, after the base class binds the row, fills a single value text with the
 * resolved display value, the attribute's display name, or its default string.
 */
package com.velvotia.serveturelibrary.requester.overview.viewholders;

import android.view.View;
import android.widget.TextView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;

public class TitleValueViewHolder extends OverviewViewHolder
{

    TextView value;
    public TitleValueViewHolder(View itemView)
    {
        super(itemView);
        value = itemView.findViewById(R.id.overview_row_value);
    }

    @Override
    public void bindView(Attribute attribute, ResolvedAttribute resolvedAttribute)
    {
        super.bindView(attribute, resolvedAttribute);

        // With resolved data, only the first of the resolved display values is shown; with none,
        // the attribute's display name fills the value text.
        if ( resolvedAttribute != null && resolvedAttribute.getResolvedData() != null ) {

            value.setText(resolvedAttribute.getResolvedDisplayValues()[0]);

        } else {

            value.setText( attribute.getDisplayName()  );
        }

    }

    @Override
    public void bindView(Attribute attribute) {

        super.bindView(attribute);

        String attributeValue = attribute.getDefaultStringValue();
        // A null default is set as empty text, so a reused row holder does not keep text from an
        // earlier binding.
        if ( attributeValue == null ) {
            value.setText("");
        } else {
            value.setText( attributeValue );
        }

    }
}
