/*
 * Binds a list of ListChoice items to checkbox rows in a RecyclerView and lets each row toggle on
 * its own. Selection lives on the items themselves, so the caller reads the choices from the same
 * list it passed in. Two tinted drawables are built once in the constructor and shared by all
 * rows.
 */
package com.velvotia.serveturelibrary.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.util.ColorUtil;

import java.util.List;

public class MultiChoiceAdapter extends RecyclerView.Adapter<MultiChoiceAdapter.ViewHolder> {
    private List<ListChoice> choices;
    /**
     * Single instances shared by every row, so the tint applied in the constructor covers all rows
     * that show them.
     */
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;

    public MultiChoiceAdapter(Context context, List<ListChoice> choices) {
        this.choices = choices;

        selectedDrawable = context.getResources().getDrawable(R.drawable.abc_btn_check_to_on_mtrl_015);
        selectedDrawable.setColorFilter(ColorUtil.getPrimaryColor(), PorterDuff.Mode.SRC_IN);

        unselectedDrawable = context.getResources().getDrawable(R.drawable.abc_btn_check_to_on_mtrl_000);
        unselectedDrawable.setColorFilter(ColorUtil.getUnselectedColor(), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public MultiChoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MultiChoiceAdapter.ViewHolder(inflater.inflate(R.layout.list_choice_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final MultiChoiceAdapter.ViewHolder holder, final int position) {
        // The item is read from the caller's list, so changes made to that list outside the
        // adapter need a notify call before they show.
        final ListChoice item = choices.get(position);
        holder.text.setText(item.getItemDisplay());

        if (item.isSelected()) {
            holder.checkbox.setImageDrawable(selectedDrawable);
        } else {
            holder.checkbox.setImageDrawable(unselectedDrawable);
        }

        // Flips the model flag and redraws only this row, using the position captured when the row
        // was bound; other rows keep their state.
        holder.itemView.setOnClickListener(v -> {
            item.setSelected(!item.isSelected());
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.list_choice_text);
            checkbox = itemView.findViewById(R.id.list_choice_checkbox);
        }
    }
}
