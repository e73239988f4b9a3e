/*
 * Shows SingleChoiceItem rows with a check image and records the last tapped row in
 * selectedPosition. Each tap stores the position, rebinds every row and then calls onItemClick,
 * which subclasses override to react. The model is never written; the tapped selection exists only
 * in the adapter and is read through getSelectedPosition.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.model.SingleChoiceItem;
import com.velvotia.serveturelibrary.util.ColorUtil;

import java.util.List;

public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.ViewHolder> {
    /**
     * -1 means no row was tapped or preselected; it matches no position, so it checks no row.
     */
    private int selectedPosition = -1;
    protected List<? extends SingleChoiceItem> choices;
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;

    public SingleChoiceAdapter(Context context, List<? extends SingleChoiceItem> choices) {
        this.choices = choices;

        selectedDrawable = context.getResources().getDrawable(R.drawable.abc_btn_check_to_on_mtrl_015);
        selectedDrawable.setColorFilter(ColorUtil.getPrimaryColor(), PorterDuff.Mode.SRC_IN);

        unselectedDrawable = context.getResources().getDrawable(R.drawable.abc_btn_check_to_on_mtrl_000);
        unselectedDrawable.setColorFilter(ColorUtil.getUnselectedColor(), PorterDuff.Mode.SRC_IN);
    }

    /**
     * The preselected index is not range checked; a value outside the list checks no row.
     */
    public SingleChoiceAdapter(Context context, List<? extends SingleChoiceItem> choices, int selected) {
        this(context, choices);
        this.selectedPosition = selected;
    }

    @NonNull
    @Override
    public SingleChoiceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SingleChoiceAdapter.ViewHolder(inflater.inflate(R.layout.list_choice_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SingleChoiceAdapter.ViewHolder holder, final int position) {
        final SingleChoiceItem item = choices.get(position);
        holder.text.setText(item.getItemDisplay());

        // A row is checked if it is the tapped one or its item reports selected. Example:
        // selectedPosition 2 with item 0 reporting selected checks rows 0 and 2.
        if (selectedPosition == position || item.getSelected()) {
            holder.checkbox.setImageDrawable(selectedDrawable);
        } else {
            holder.checkbox.setImageDrawable(unselectedDrawable);
        }

        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            // A full refresh is needed because the previously checked row is not tracked and must
            // be redrawn unchecked.
            notifyDataSetChanged();

            onItemClick(selectedPosition);
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    /**
     * Empty by default; it runs after selectedPosition is updated and the refresh is requested.
     */
    public void onItemClick(int position) {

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
