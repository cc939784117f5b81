/*
 * Lets the user pick which roles a game uses. The game's settings are loaded through SPM using the
 * GAME_NAME extra and listed in base, expansion and fan-made groups, each under a header row, with
 * every role row tagged with its Role. Checking or unchecking a row updates the selection in
 * GameSettings and saves it at once. The menu can replace the selection with the recommendation
 * for the number of checked players in the saved player list.
 */
package com.quaveren.rolecast.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaveren.groupedlistview.GLVArrayAdapter;
import com.quaveren.groupedlistview.GLVHeader;
import com.quaveren.groupedlistview.GLVItem;
import com.quaveren.groupedlistview.GLVListItem;
import com.quaveren.rolecast.free.R;
import com.quaveren.rolecast.model.AppSettings;
import com.quaveren.rolecast.model.GameSettings;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RoleSetupActivity extends AppCompatActivity {

    /**
     * Read only to count checked players for the recommended roles.
     */
    private Players mPlayers;
    private GameSettings mGameSettings;
    ListView mRoleListView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_role_setup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_set_recommended_roles) {
            setRecommendedRoles();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Walks every row, skipping headers (rows with no tag), and sets each role's check and
     * selection to match the recommended list for the checked player count. Rows that already
     * match are left alone: a selected role that is recommended stays as is, while a selected role
     * that is not recommended is unchecked. Settings are saved once after the loop.
     */
    private void setRecommendedRoles() {
        List<Role.RoleTYPE> recommendedRoles = mGameSettings.getRecommendedRoles(mPlayers.numCheckedPlayers());

        for(int i = 0; i < mRoleListView.getCount(); i++) {
            GLVListItem item = (GLVListItem) mRoleListView.getItemAtPosition(i);

            if(item.getTag() != null) {
                Role role = (Role)item.getTag();
                boolean checkIt = recommendedRoles.contains(role.getType());
                //only change roles whose selection differs from the recommendation
                if((checkIt && !mGameSettings.getSelectedRoles().hasRole(role.getType())) || (!checkIt && mGameSettings.getSelectedRoles().hasRole(role.getType()))) {
                    mRoleListView.setItemChecked(i, checkIt);
                    mGameSettings.setRoleSelection(role, checkIt);
                }
            }
        }

        SPM.saveGameSettingsData(RoleSetupActivity.this, mGameSettings);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_setup);

        AppSettings appSettings = SPM.getAppSettings(this);

        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_action_back); //back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //load the player data
        mPlayers = SPM.getPlayersData(this);

        //load the game data
        Intent intent = getIntent();
        String game_name = intent.getStringExtra("GAME_NAME");
        mGameSettings = SPM.getGameSettingsData(this, game_name);

        //setup our list view
        ArrayList<GLVListItem> items = new ArrayList<>();
        //group the roles under base, expansion and fan made headers
        if(mGameSettings.getBaseRoles().getNumRoles() > 0) {
            items.add(new GLVHeader("Base Roles"));
            for(Role role : mGameSettings.getBaseRoles()) {
                int pic = (role.isGG()) ? R.drawable.blue_silhouette : R.drawable.red_silhouette;
                items.add(new GLVItem(role.getName(), role.getDesc().toLowerCase(), pic, true, role));
            }
        }

        if(mGameSettings.getExpansionRoles(appSettings).getNumRoles() > 0) {
            items.add(new GLVHeader("Expansion Roles"));
            for(Role role : mGameSettings.getExpansionRoles(appSettings)) {
                int pic = (role.isGG()) ? R.drawable.blue_silhouette : R.drawable.red_silhouette;
                items.add(new GLVItem(role.getName(), role.getDesc().toLowerCase(), pic, true, role));
            }
        }

        if(mGameSettings.getProRoles().getNumRoles() > 0) {
            items.add(new GLVHeader("Fan Made Roles"));
            for(Role role : mGameSettings.getProRoles()) {
                int pic = (role.isGG()) ? R.drawable.blue_silhouette : R.drawable.red_silhouette;
                items.add(new GLVItem(role.getName(), role.getDesc().toLowerCase(), pic, true, role));
            }
        }

        GLVArrayAdapter adapter = new GLVArrayAdapter(this, items);
        mRoleListView = (ListView) findViewById(R.id.list);
        mRoleListView.setAdapter(adapter);

        //restore the checked states from the selected roles
        for (int i = 0; i < mRoleListView.getCount(); i++) {
            GLVListItem item = (GLVListItem)mRoleListView.getItemAtPosition(i);
            if(item.getTag() != null) {
                Role role = (Role)item.getTag();
                mRoleListView.setItemChecked(i, mGameSettings.getSelectedRoles().hasRole(role));
            }
        }

        mRoleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // ListView updates its check state before calling this listener, so the row's
                // checked flag is read as the new selection. The role comes from the row view's
                // tag.
                Role role = (Role) view.getTag();
                CheckableLinearLayout itemChecked = (CheckableLinearLayout) view;

                mGameSettings.setRoleSelection(role, itemChecked.isChecked());
                SPM.saveGameSettingsData(RoleSetupActivity.this, mGameSettings);
            }
        });

    }

    /**
     * Wraps the base context with Calligraphy's wrapper so the library's font handling applies to
     * this activity's views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
