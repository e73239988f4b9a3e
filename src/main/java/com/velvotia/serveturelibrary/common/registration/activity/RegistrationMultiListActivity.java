/*
 * Shows a list of ListChoice items passed in the launching intent and returns the ids of the
 * selected ones to the caller. onCreate reads the "title" and "items" extras, sets up the toolbar,
 * and gives the listChoices field to MultiChoiceAdapter. Back navigation from the toolbar arrow or
 * the system goes through onBackPressed. onBackPressed collects the selected ids with
 * getSelectedListChoices, which reads isSelected from that same list reference, puts them in the
 * result intent and then finishes.
 */
package com.velvotia.serveturelibrary.common.registration.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.adapter.MultiChoiceAdapter;
import com.velvotia.serveturelibrary.model.ListChoice;

import java.util.ArrayList;
import java.util.List;

public class RegistrationMultiListActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private List<ListChoice> listChoices;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recycler_with_action_bar);

        // Get title from intent
        String title = this.getIntent().getStringExtra("title");

        // The list must arrive under "items", because getSelectedListChoices iterates this field
        // directly when the user navigates back.
        listChoices = this.getIntent().getParcelableArrayListExtra("items");

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Without a "title" extra, the toolbar keeps whatever title the layout gives it.
        if(title != null) {
            toolbar.setTitle(title);
        }
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_navigate_before_black_24dp);
        // SRC_IN keeps only the icon's shape and fills it with the dark blue colour, replacing the
        // drawable's own colour.
        upArrow.setColorFilter(getResources().getColor(R.color.dark_blue_icon_color), PorterDuff.Mode.SRC_IN);
        toolbar.setNavigationIcon(upArrow);
        // Routing the arrow click through onBackPressed means the toolbar arrow also sets the
        // result before finishing.
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_with_ab);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MultiChoiceAdapter(this, listChoices));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The selected ids go under "list_choices". If nothing is selected, an empty list is sent
        // rather than no extra.
        intent.putIntegerArrayListExtra("list_choices", getSelectedListChoices());
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Ids are collected in list order. For example, items with ids 3, 5 and 8 where only 5 and 8
     * are selected give [5, 8].
     */
    private ArrayList<Integer> getSelectedListChoices() {
        ArrayList<Integer> selectedListChoices = new ArrayList<>();
        for(ListChoice listChoice : listChoices) {
            if(listChoice.isSelected()) {
                selectedListChoices.add(listChoice.getId());
            }
        }

        return selectedListChoices;
    }
}
