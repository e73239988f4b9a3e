/*
 * Lists the choices of a single-choice attribute in a RecyclerView and reports a tapped row at
 * once as the attribute's resolved value. On creation it reads a previously saved selected
 * position from a state bundle in the fragment arguments, and saveState returns the adapter's
 * current position in the same shape so it can be restored.
 */
package com.velvotia.serveturelibrary.requester.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.SingleChoiceItem;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.SingleListResolvedAttribute;

import java.util.List;

public class SingleChoiceListFragment extends AttributeFragment<ListChoice> implements StatefullFragment {
    private static final String SELECTED_POSITION = "selected_position";

    private RecyclerView recyclerView;

    /**
     * Only the attribute goes into the arguments; onActivityCreated reads the displayed choices
     * from it.
     */
    public static SingleChoiceListFragment getInstance(List<ListChoice> choices, Attribute attribute) {
        Bundle args = new Bundle();
        args.putParcelable("attribute", attribute);
        SingleChoiceListFragment fragment = new SingleChoiceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recycler, null);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Adds 24 dp of bottom padding, converted to pixels by the screen density.
        int paddingPx = (int) (24 * getResources().getDisplayMetrics().density);
        recyclerView.setPadding(0, 0, 0, paddingPx);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The state bundle is read from the arguments under "statefull_fragment_state"; without
        // it, -1 is passed as the selected position.
        Bundle stateData = getArguments().getBundle("statefull_fragment_state");
        int selectedPosition = stateData != null ? stateData.getInt(SELECTED_POSITION) : -1;

        SingleChoiceAdapter adapter = new SingleChoiceAdapter(getActivity(), attribute.getChoiceList(), selectedPosition);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Bundle saveState() {
        Bundle fragmentState = new Bundle();
        // Casts the adapter set in onActivityCreated, so this must not be called before that
        // method has run.
        int selectedPosition = ((SingleChoiceAdapter)recyclerView.getAdapter()).getSelectedPosition();
        fragmentState.putInt(SELECTED_POSITION, selectedPosition);
        return fragmentState;
    }

    /**
     * An inner class so that each click can reach the fragment's attribute and
     * onAttributeValueResolved.
     */
    private class SingleChoiceAdapter extends com.velvotia.serveturelibrary.adapter.SingleChoiceAdapter {

        public SingleChoiceAdapter(Context context, List<? extends SingleChoiceItem> items) {
            super(context, items);
        }

        public SingleChoiceAdapter(Context context, List<? extends SingleChoiceItem> items, int selectedPosition) {
            super(context, items, selectedPosition);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            final SingleChoiceItem item = choices.get(position);
            // Each tap reports a new resolved value right away; the cast holds because the items
            // come from the attribute's choice list.
            holder.itemView.setOnClickListener(v -> {
                onAttributeValueResolved(new SingleListResolvedAttribute(attribute, (ListChoice) item));
            });
        }
    }
}
