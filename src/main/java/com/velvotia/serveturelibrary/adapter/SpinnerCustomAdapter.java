/*
 * ArrayAdapter that renders ListChoice names for a spinner. The closed view treats position 0 as a
 * placeholder, greyed and without the icon. The dropdown shows every entry, including position 0,
 * as a plain name row.
 */
package com.velvotia.serveturelibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.model.ListChoice;

import java.util.List;

public class SpinnerCustomAdapter  extends ArrayAdapter<ListChoice>
{
    LayoutInflater layoutInflater;

    public SpinnerCustomAdapter(Context context, int ResourceId, List<ListChoice> mListState)
    {
        super(context, ResourceId, mListState);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh view is inflated on every call and convertView is ignored; with a null parent
        // the attach flag has no effect, and the new view is returned.
        View mView = layoutInflater.inflate(R.layout.spinner_row_item_dialog, null, true);
        final ListChoice listState = getItem(position);

        TextView listChoiceText = (TextView)mView.findViewById(R.id.list_of_choice);
        ImageView imgIcon = (ImageView)mView.findViewById(R.id.img_icon);

        listChoiceText.setText(listState.getName());

        // Example: position 0 shows grey text and no icon, while position 3 shows black text with
        // the icon.
        if (position == 0) {
            listChoiceText.setTextColor(Color.GRAY);
            imgIcon.setVisibility(View.GONE);
        } else {
            listChoiceText.setTextColor(Color.BLACK);
            imgIcon.setVisibility(View.VISIBLE);
        }

        return mView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        View mView = convertView;
        // Recycled rows are reused, and only their text is reset.
        if(mView == null)
        {
            mView = layoutInflater.inflate(R.layout.spinner_row_dropdown_item_dialog, parent, false);
        }
        final ListChoice listState = getItem(position);

        TextView listChoiceText = (TextView)mView.findViewById(R.id.list_of_choice);
        listChoiceText.setText(listState.getName());

        return mView;
    }
}
