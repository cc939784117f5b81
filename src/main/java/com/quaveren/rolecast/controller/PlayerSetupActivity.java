/*
 * Lets the user build and order the player list: players are loaded through SPM into a Players
 * model and shown in a DragSortListView through an ArrayAdapter. Every change (add, remove, drag,
 * tap) updates mPlayers, refreshes the adapter and saves the whole list back through SPM. Tapping
 * a player toggles its checked flag and moves it so checked players stay grouped ahead of
 * unchecked ones. The list's own check states are moved or removed alongside each data change so
 * they stay aligned with the rows. mDslv is set in onCreate and must exist before any listener or
 * moveListItem runs.
 */
package com.quaveren.rolecast.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.mobeta.android.dslv.DragSortListView;
import com.quaveren.rolecast.free.R;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PlayerSetupActivity extends AppCompatActivity {

    /**
     * Player model loaded in onCreate; the adapter displays its getPlayers() list, so the adapter
     * is notified after each change made here.
     */
    private Players mPlayers;
    private ArrayAdapter<Player> mAdapter;
    private DragSortListView mDslv;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_player_setup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_add_item) {
            addPlayer();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for a name in a dialog. On Ok a non-empty name becomes a new Player appended at the end
     * and saved, then clicked programmatically so it goes through the same toggle-and-move logic
     * as a tap. Empty input is ignored, and Cancel only hides the keyboard.
     */
    private void addPlayer() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Add Player");
        alert.setIcon(R.mipmap.ic_action_add_person);

        final EditText input = new EditText(this);
        input.setTextSize(24);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        input.setHint("Enter Player Name");

        // Toggles the soft keyboard on each focus change of the name field, gaining or losing.
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        alert.setView(input);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                // Hides the keyboard using the field's window token before the dialog closes;
                // Cancel does the same.
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

                String playerName = input.getText().toString();
                if (playerName.length() > 0) {
                    Player player = new Player(playerName);
                    mPlayers.addPlayer(player);   //add the newly created player to our players list
                    mAdapter.notifyDataSetChanged(); //tell the adapter to notify its dependents that the data has changed
                    SPM.savePlayersData(PlayerSetupActivity.this, mPlayers);

                    //select the new player in the dragsortlistview
                    final int position = mPlayers.numPlayers() - 1;
                    getListView().performItemClick(
                            getListView().getChildAt(position),
                            position,
                            getListView().getAdapter().getItemId(position));
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();

        // The dialog's buttons exist only after show(), so they are looked up afterwards; button1
        // is the positive (Ok) button and button2 the negative (Cancel) one.
        Button b1 = (Button) dialog.findViewById(android.R.id.button1);
        b1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22); //set the button text size manually
        Button b2 = (Button) dialog.findViewById(android.R.id.button2);
        b2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22); //set the button text size manually
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playersetup);

        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_action_back); //back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //load the player data
        mPlayers = SPM.getPlayersData(this);

        //setup the DSLV parent data
        //use a simple adapter to display out data
        mAdapter = new ArrayAdapter<Player>(
                this,
                R.layout.dslv_list_item,
                R.id.text,
                mPlayers.getPlayers());

        mDslv = (DragSortListView) findViewById(R.id.dslv);
        mDslv.setAdapter(mAdapter);

        //restore the checked states from the saved player data
        for (int i = 0; i < mDslv.getCount(); i++) {
            try {
                mDslv.setItemChecked(i, mPlayers.getPlayer(i).isChecked());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        getListView().setDropListener(onDrop);
        getListView().setRemoveListener(onRemove);
        // Tap handler: toggles the player's checked flag, refreshes and saves, then moves the row
        // so checked players come first.
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Player player = mPlayers.getPlayer(position);
                try {
                    player.toggleChecked();
                    mAdapter.notifyDataSetChanged();
                    SPM.savePlayersData(PlayerSetupActivity.this, mPlayers);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                // The player was just unchecked: scan from the end for the last checked player and
                // move this one down to that index. For [A✓,B✓,C✓,D], tapping A unchecks it, the
                // scan stops at C (2), and A moves from 0 to 2, giving [B✓,C✓,A,D]. If no player
                // is checked the scan ends at -1 and nothing moves.
                if (!player.isChecked()) {
                    Integer to = 0;

                    //find the to position by looking for the last checked one starting from the end
                    Integer i = mPlayers.numPlayers();
                    while (--i >= 0) {
                        if (mPlayers.getPlayer(i).isChecked()) { //found it
                            break;
                        }
                    }

                    to = i;

                    //do the move
                    if(position < to) {
                        moveListItem(position, to);
                    }
                }
                else {
                    // The player was just checked: find the first unchecked player and move this
                    // one up to that index. For [A✓,B,C,D], tapping C checks it, the first
                    // unchecked is B (1), and C moves from 2 to 1, giving [A✓,C✓,B,D]. If every
                    // player is checked, to equals the player count and nothing moves.
                    Integer to = 0;

                    int i;
                    for (i = 0; i < mPlayers.numPlayers(); i++) {
                        if(!mPlayers.getPlayer(i).isChecked()) { //found it
                            break;
                        }
                    }

                    to = i;

                    //do the move
                    if(position > to) {
                        moveListItem(position, to);
                    }
                }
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

    /**
     * Runs when a row is removed from the list. The check state is dropped before the player so
     * the remaining flags stay aligned with their rows; then the list is refreshed and saved.
     */
    private DragSortListView.RemoveListener onRemove =
            new DragSortListView.RemoveListener() {
                @Override
                public void remove(int which) {
                    //takes care of keeping the checked states consistent
                    getListView().removeCheckState(which);
                    mPlayers.removePlayer(which);
                    mAdapter.notifyDataSetChanged();
                    SPM.savePlayersData(PlayerSetupActivity.this, mPlayers);
                }
            };

    /**
     * Drag-and-drop reorders go through moveListItem, the same path taps use.
     */
    private DragSortListView.DropListener onDrop =
            (from, to) -> moveListItem(from, to);

    /**
     * Moves a player between indices in the model and in the list's check states together, then
     * refreshes and saves. Equal indices return early and nothing is saved.
     */
    public void moveListItem(int from, int to) {

        if(from == to) return;
        mPlayers.movePlayer(from, to);
        mDslv.moveCheckState(from, to);
        mAdapter.notifyDataSetChanged();
        SPM.savePlayersData(this, mPlayers);
    }


    public DragSortListView getListView() {
        return mDslv;
    }

}
