/*
 * Runs the game-in-progress screen: it takes the current Game from the RoleCast application, lists
 * the selected roles coloured by side, and turns each performed tactic that was not thwarted into
 * a rule line in the on-screen log. Rule lines go through log_rule and lookup or investigate
 * actions go through log. Both write to the Game's log first and then call displayLog, which keeps
 * logItems newest first and redraws the log view. The lookup and investigate buttons open a player
 * list, then a confirmation, and start RevealActivity with the chosen name; Done asks for
 * confirmation and moves on to GameSummaryActivity. A recreated activity replays the Game's log
 * instead of applying the tactics again.
 */
package com.quaveren.rolecast.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quaveren.dialoglistview.DialogListAdapter;
import com.quaveren.rolecast.free.R;
import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;
import com.quaveren.rolecast.model.RoleCast;
import com.quaveren.rolecast.model.Roles;
import com.quaveren.rolecast.model.tactic.Tactic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Everything the screen shows comes from the Game held by the RoleCast application, and every
 * entry it logs is written back to that Game so that a recreated instance of this activity can
 * rebuild its log.
 */
public class GameActivity extends AppCompatActivity
{
    /**
     * Set once in onCreate from the application; when it is null there, onCreate finishes the
     * activity before any view or listener is set up.
     */
    private Game               mGame;
    /**
     * Rendered log lines, newest at index 0; displayLog inserts, recolours and reorders them, and
     * they are rebuilt from the Game's log when the activity is recreated.
     */
    private List<SpannableStringBuilder> logItems;
    /**
     * Stays null when onCreate returns early for a missing game, which is why onResume, onPause
     * and onDestroy check it before use.
     */
    private AdView             mAdView;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_game);
        // Hides the action bar and applies the application's fullscreen setup; onResume repeats
        // both each time the screen comes back to the front.
        getSupportActionBar().hide ();
        ((RoleCast) getApplication()).fullscreen (getWindow());

        getWindow().addFlags (LayoutParams.FLAG_KEEP_SCREEN_ON);     // keeps screen from timing out
        // Created before the null-game check, so onResume and onPause still have a lock to acquire
        // and release even while a gameless activity is finishing.
        mWakeLock      = ((PowerManager) getSystemService (Context.POWER_SERVICE)).newWakeLock (PowerManager.FULL_WAKE_LOCK, "Full Wake Lock");
        // Must exist before the first displayLog call, including the log replay further down.
        logItems       = new ArrayList<>();
        mGame          = ((RoleCast) getApplication()).getCurrentGame();
        // No game is held after Android ended the app's process; the screen closes instead.
        if (mGame == null)
        { finish (); return; }

        mAdView = (AdView) findViewById (R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build ();
        // Only the banner depends on this request; nothing else on the screen waits for it.
        mAdView.loadAd (adRequest);

        TextView  tv_GameInProgress = (TextView) findViewById (R.id.tv_GameInProgress);
        TextView  tv_Notifications  = (TextView) findViewById (R.id.tv_Notifications);
        TextView  tv_RoleInfo       = (TextView) findViewById (R.id.tv_RoleInfo);
        TextView  tv_RoleInfoTitle  = (TextView) findViewById (R.id.tv_RoleInfoTitle);

        Button btnDone = (Button) findViewById (R.id.btn_Done);
        // The three listeners are instance fields declared further down; field initialisers run
        // when the activity is constructed, so they are already set when onCreate runs.
        btnDone.setOnClickListener (doneClick);

        Button btnLookup = (Button) findViewById (R.id.btn_Lookup);
        btnLookup.setOnClickListener (lookupClick);

        Button btnInvestigate = (Button) findViewById (R.id.btn_Investigate);
        btnInvestigate.setOnClickListener (investigateClick);

        // The game type picks the title and the button row; only GT_HITLER shows the investigate
        // button, and the final else covers every other type.
        if (mGame.getGameType() == Role.GameTYPE.GT_RESISTANCE)
        {
            tv_GameInProgress.setText ("Game [The Resistance]");
            // With investigate gone, lookup takes weight 2 against done's weight 1 in the row.
            btnInvestigate.setVisibility (View.GONE);
            ((LinearLayout.LayoutParams) btnLookup.getLayoutParams ()).weight = (float) 2.0;
            ((LinearLayout.LayoutParams) btnDone.getLayoutParams ()).weight   = (float) 1.0;
        }
        else if (mGame.getGameType() == Role.GameTYPE.GT_HITLER)
        {
            tv_GameInProgress.setText ("Game [Secret Hitler]");
            // Three buttons share the row with weights 1, 1.5 and 1, so investigate gets the
            // largest share of the space the weights divide.
            btnInvestigate.setVisibility (View.VISIBLE);
            ((LinearLayout.LayoutParams) btnLookup.getLayoutParams ()).weight        = (float) 1.0;
            ((LinearLayout.LayoutParams) btnInvestigate.getLayoutParams ()).weight   = (float) 1.5;
            ((LinearLayout.LayoutParams) btnDone.getLayoutParams ()).weight          = (float) 1.0;
        }
        else        // Avalon
        {
            tv_GameInProgress.setText ("Game [Avalon]");
            btnInvestigate.setVisibility (View.GONE);
            ((LinearLayout.LayoutParams) btnLookup.getLayoutParams ()).weight = (float) 2.0;
            ((LinearLayout.LayoutParams) btnDone.getLayoutParams ()).weight   = (float) 1.0;
        }

        Roles     roles = mGame.getGameSettings().getSelectedRoles();
        // Sorted before the two passes below, so each of the good and bad lists comes out in the
        // order Roles.sort leaves them.
        roles.sort ();

        // Only the heading changes for secret roles; the role list below is shown either way.
        if (mGame.getGameSettings().secretRoles())
            tv_RoleInfoTitle.setText ("Roles [Secret]");
        else
            tv_RoleInfoTitle.setText ("Roles");

        // Holds a line of good roles followed by a line of bad roles, each name lower-cased and
        // coloured by Game.getRoleColor.
        SpannableStringBuilder builder = new SpannableStringBuilder ();

        for (Role role : roles)
        {
            // Good and bad roles are taken in two separate passes, so every good role comes before
            // any bad one whatever order the sort produced.
            if (role.isGG())
            {
                SpannableString temp = new SpannableString (role.getName().toLowerCase());
                temp.setSpan (new ForegroundColorSpan (Game.getRoleColor (role)), 0, temp.length (), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append (temp);
                builder.append (", ");
            }
        }

        // Turns the last ", " after the good roles into a single space and starts a new line only
        // when bad roles exist. Example with good a, b and bad c: "a, b, " becomes "a, b " plus a
        // newline, and after the second pass the text is "a, b \nc ".
        int index = builder.toString().lastIndexOf (", ");
        // index is -1 when no good role was added, so no newline is inserted and the bad roles
        // begin the text.
        if (index > 0)
        {
            builder.replace (index, index + 1, "");
            if (mGame.getGameSettings ().getSelectedRoles ().getNumBG () > 0)
                builder.append ("\n");
        }

        for (Role role : roles)
        {
            if (role.isBG())
            {
                SpannableString temp = new SpannableString(role.getName().toLowerCase());
                temp.setSpan(new ForegroundColorSpan(Game.getRoleColor(role)), 0, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(temp);
                builder.append(", ");
            }
        }

        // Only the trailing ", " of the bad roles loses its comma; without bad roles the last ", "
        // is a real comma between good roles.
        index = builder.toString().lastIndexOf (", ");
        if (index > 0 && builder.toString().endsWith (", "))
            builder.replace (index, index + 1, "");

        // The builder keeps its colour spans when set on the view.
        tv_RoleInfo.setText (builder);

        // A recreated screen only redraws what its game has logged, so no rule is logged twice
        // and the scheme team stays the same.
        List<Tactic> performed = new ArrayList<> ();
        // A fresh start reads the performed tactics and logs their rules; a recreated activity
        // leaves performed empty, so both tactic loops below do nothing.
        if (savedInstanceState == null)
            performed = mGame.getTactics().getPerformedTactics();
        else
        {
            // Replays in the Game log's order; since displayLog puts each new entry on top, the
            // rebuilt view ends up in the same newest-first order as before.
            for (Game.LogItem li : mGame.getGameLog ())
            {
                // Rule lines come back as plain text because log_rule stored builder.toString(),
                // which drops the highlight spans. Lookup and investigate entries store only the
                // player, so they are redrawn as the lower-cased name behind their type label.
                if (li.getType () == Game.LOGTYPE.LT_INFO)
                    displayLog (li.getType (), li.getRule ());
                else if (li.getType () != Game.LOGTYPE.LT_TACTIC)
                    displayLog (li.getType (), li.getPlayer ().getName ().toLowerCase ());
            }
        }

        // process pre-game rule-altering tactics
        for (Tactic t : performed)
        {
            // A thwarted tactic produces no line. Each check below compares the exact tactic name,
            // so a name matching none of them is skipped without output.
            if (!t.thwarted())
            {
                // log_rule puts " is " between the target and the verb, giving for example "bob is
                // blackmailed: unable to include self on their proposed teams".
                if (t.getName ().equals ("Blackmail"))
                    log_rule (t.getTargetPlayer ().getName ().toLowerCase (), "blackmailed", ": unable to include self on their proposed teams");

                // Bribe reads two targets: index 0 is the bribed player and index 1 the player
                // they must include, so getTargetPlayers needs at least two entries here.
                if (t.getName ().equals ("Bribe"))
                    log_rule (t.getTargetPlayers ().get (0).getName ().toLowerCase (), "bribed", ": must include " + t.getTargetPlayers ().get (1).getName ().toLowerCase () + " on their proposed teams");

                // Coerce targets a role rather than a player, so the line names the role.
                if (t.getName ().equals ("Coerce"))
                    log_rule (t.getTargetRole ().getName ().toLowerCase (), "coerced", ": must always play fail");

                // Endorse and Vilify cancel each other: when one player is affected by both, both
                // lines report no effect, for example "bob is endorsed: negated by vilify; no
                // effect" and "bob is vilified: negated by endorse; no effect".
                if (t.getName().equals("Endorse"))
                {
                    if (mGame.getTactics().isAffectedBy(t.getTargetPlayer(), "Vilify"))
                        log_rule (t.getTargetPlayer ().getName ().toLowerCase (), "endorsed", ": negated by vilify; no effect");
                    else if (mGame.getGameType () == Role.GameTYPE.GT_RESISTANCE)
                        log_rule (t.getTargetPlayer ().getName ().toLowerCase (), "endorsed", ": must be included by other team leaders on first mission team");
                    else
                        log_rule (t.getTargetPlayer ().getName ().toLowerCase (), "endorsed", ": must be included by other team leaders on first quest team");
                }

                if (t.getName ().equals ("Extort"))
                    log_rule (t.getTargetPlayer ().getName ().toLowerCase (), "extorted", ": must play 1 fail to win");

                if (t.getName ().equals ("Incapacitate"))
                    log_rule (t.getTargetPlayer ().getName ().toLowerCase (), "incapacitated", ": all team selections skipped (no vote)");

                if (t.getName ().equals ("Observe"))
                {
                    if (mGame.getGameType () == Role.GameTYPE.GT_RESISTANCE)
                        log_rule (t.getTargetPlayer ().getName ().toLowerCase (), "observed", ": must vote face up on all missions");
                    else
                        log_rule (t.getTargetPlayer ().getName ().toLowerCase (), "observed", ": must vote face up on all quests");
                }

                if (t.getName ().equals ("Promote"))
                {
                    // A promoted player who is also incapacitated is still listed as initial
                    // leader, but without selecting the first team.
                    if (mGame.getTactics().isAffectedBy(t.getTargetPlayer(), "Incapacitate"))
                        log_rule (t.getTargetPlayer ().getName ().toLowerCase (), "promoted", ": initial team leader (incapacitated)");
                    else
                        log_rule (t.getTargetPlayer ().getName ().toLowerCase (), "promoted", ": initial team leader; selects first team (no vote)");
                }

                if (t.getName ().equals ("Vilify"))
                {
                    if (mGame.getTactics().isAffectedBy(t.getTargetPlayer(), "Endorse"))
                        log_rule (t.getTargetPlayer ().getName ().toLowerCase (), "vilified", ": negated by endorse; no effect");
                    else
                        log_rule (t.getTargetPlayer ().getName ().toLowerCase (), "vilified", ": can't go on missions until a fail is played");
                }
            }
        }

        // process mission tactics
        for (Tactic t : performed)
        {
            // These run in a second pass so mission changes are logged after every pre-game rule,
            // which places them above those rules in the newest-first log view.
            if (!t.thwarted())
            {
                // The unbraced if/else belongs to the Overload check alone. A null player makes
                // log_rule leave out the "player is " part, giving "overloaded: first mission size
                // increased by 1".
                if (t.getName().equals("Overload"))
                    if (mGame.getGameType () == Role.GameTYPE.GT_RESISTANCE)
                        log_rule (null, "overloaded", ": first mission size increased by 1");
                    else
                        log_rule (null, "overloaded", ": first quest size increased by 1");

                // Scheme fixes the second team at once: the scheming player plus enough randomly
                // chosen others to reach the second mission's size.
                if (t.getName ().equals ("Scheme"))
                {
                    List<String> players = new ArrayList<> ();
                    players.add (t.getPlayer ().getName ().toLowerCase ());
                    // The scheming player is passed as the one to leave out, so the size minus one
                    // fills the rest without repeating them. Example: a second team of 3 gives the
                    // schemer plus 2 others.
                    for (Player player : mGame.getPlayers ().getRandomOtherPlayers (mGame.getNumPlayersOnMission (2) - 1, t.getPlayer ()))
                    {
                        players.add (player.getName ().toLowerCase ());
                    }
                    // Shuffled so the scheming player's name does not always come first in the
                    // listed team.
                    Collections.shuffle (players);

                    StringBuilder sb = new StringBuilder();
                    for (String player : players)
                    {
                        sb.append (player);
                        sb.append (", ");
                    }

                    // Same trimming as the role list: "a, b, c, " becomes "a, b, c " with only the
                    // final comma removed.
                    int index1 = sb.toString().lastIndexOf (", ");
                    if (index1 > 0)
                        sb.replace (index1, index1 + 1, "");

                    if (mGame.getGameType () == Role.GameTYPE.GT_RESISTANCE)
                        log_rule (null, "scheme", ": second mission team: " + sb.toString ());
                    else
                        log_rule (null, "scheme", ": second quest team: " + sb.toString ());
                }
            }
        }

        try
        {
            // Any exception from reading the starting player is printed, and the notification
            // keeps whatever text the layout gave it.
            Player player = mGame.getPlayers ().getStartingPlayer ();
            tv_Notifications.setText (player.getName ().toLowerCase ());
        }
        catch (Exception e)
        { e.printStackTrace (); }
    }

    @Override
    protected void attachBaseContext (Context newBase)
    { super.attachBaseContext (CalligraphyContextWrapper.wrap (newBase)); }

    @Override
    public boolean onCreateOptionsMenu (Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater ().inflate (R.menu.menu_game, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId ();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings)
            return true;

        // Every item other than action_settings goes to default handling; action_settings itself
        // is consumed above without any action.
        return super.onOptionsItemSelected (item);
    }

    /**
     * Records a lookup or investigate action in the Game and then shows it. player must not be
     * null, because its name forms the displayed text; the text argument goes only to the Game's
     * log.
     */
    private void log (Game.LOGTYPE logtype, Player player, Tactic tactic, String text)
    {
        // Written to the Game before display so a recreated activity can replay the entry from the
        // log.
        mGame.addToGameLog (logtype, player, tactic, text);
        displayLog (logtype, player.getName ().toLowerCase ());
    }

    /**
     * Formats a rule as "player is verb text" with player and verb highlighted, stores it as an
     * LT_INFO entry and shows the styled version; a null player drops the "player is " part.
     */
    private void log_rule (String player, String verb, String text)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder ();
        SpannableString        temp;

        if (player != null)
        {
            temp = new SpannableString (player);
            temp.setSpan (new ForegroundColorSpan (ContextCompat.getColor (this, R.color.highlight)), 0, temp.length (), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append (temp);
            builder.append (" is ");
        }

        temp = new SpannableString (verb);
        temp.setSpan (new ForegroundColorSpan (ContextCompat.getColor (this, R.color.highlight)), 0, temp.length (), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append (temp);
        builder.append (text);

        // toString drops the spans, so the Game keeps plain text; it is taken before displayLog,
        // which appends a newline to the builder.
        mGame.addToGameLog (Game.LOGTYPE.LT_INFO, null, null, builder.toString ());
        displayLog (Game.LOGTYPE.LT_INFO, builder);
    }

    private void displayLog (Game.LOGTYPE logtype, String text)
    {
        // Wraps plain text so both callers share the spanned overload.
        displayLog(logtype, new SpannableStringBuilder(text));
    }

    /**
     * Adds one entry at the top of logItems and redraws tv_Log with the whole list. Lookup and
     * investigate entries are numbered and labelled; other entries get "*  " and no label.
     */
    private void displayLog (Game.LOGTYPE logtype, SpannableStringBuilder text)
    {
        SpannableString logTypeLabel = null;

        // Before a new lookup or investigate line goes in, every earlier entry containing "lookup"
        // or "investigate" is recoloured half_black over its full length, so only the newest one
        // keeps its label colour. Each builder is cleared and refilled in place because logItems
        // holds those same objects.
        if (logtype != Game.LOGTYPE.LT_INFO)
        {
            Iterator<SpannableStringBuilder> itr = logItems.iterator ();
            while (itr.hasNext ())
            {
                SpannableStringBuilder ssb = itr.next ();
                if (ssb.toString ().contains ("lookup") || ssb.toString ().contains ("investigate"))
                {
                    SpannableString temp = new SpannableString(ssb);
                    temp.setSpan (new ForegroundColorSpan (ContextCompat.getColor (this, R.color.half_black)), 0, temp.length (), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.clear ();
                    ssb.append (temp);
                }
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder ();
        // logItems.size() counts every shown line, subtracting the Game's LT_INFO count removes
        // the rule lines, and +1 counts the new entry. Example: 4 rules and one earlier lookup
        // give 5 - 4 + 1 = 2, so the line starts "2] ".
        String                 numItems = Integer.toString (logItems.size () - mGame.getNumItemsInGameLog(Game.LOGTYPE.LT_INFO) + 1) + "] ";

        switch (logtype)
        {
            case LT_LOOKUP:
                logTypeLabel = new SpannableString ("lookup: ");
                logTypeLabel.setSpan (new ForegroundColorSpan (Color.argb (0xFF, 0xB3, 0xE5, 0xFC)), 0, logTypeLabel.length (), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;

            case LT_INVESTIGATE:
                logTypeLabel = new SpannableString ("investigate: ");
                logTypeLabel.setSpan (new ForegroundColorSpan (Color.argb (0xFF, 0xB3, 0xE5, 0xFC)), 0, logTypeLabel.length (), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;

            // Covers LT_INFO and any other type without a case, replacing the number with "*  "
            // and using an empty label.
            default:
                logTypeLabel = new SpannableString ("");
                numItems = "*  ";
                break;
        }

        builder.append (numItems);
        builder.append (logTypeLabel);
        // append changes the caller's builder as well, adding the newline to it.
        builder.append (text.append ("\n"));
        logItems.add(0, builder);

        // reorder logged lookup/investigate items at the end
        SpannableStringBuilder temp = new SpannableStringBuilder ();
        // Rebuilds the view text in two passes: lines without "lookup" or "investigate" first,
        // then lines with them, each group kept newest first. Example: rules R1, R2 then lookups
        // L1, L2 show as R2, R1, L2, L1.
        Iterator<SpannableStringBuilder> itr = logItems.iterator ();
        while(itr.hasNext())
        {
            SpannableStringBuilder ssb = itr.next();
            if (!ssb.toString ().contains ("lookup") && !ssb.toString ().contains ("investigate"))
                temp.append(ssb);
        }
        itr = logItems.iterator();
        while(itr.hasNext())
        {
            SpannableStringBuilder ssb = itr.next();
            if (ssb.toString ().contains ("lookup") || ssb.toString ().contains ("investigate"))
                temp.append(ssb);
        }

        TextView tv_Log = (TextView) findViewById (R.id.tv_Log);
        // Replaces the whole log text on each call rather than appending.
        tv_Log.setText (temp);
    }

    /**
     * Yes opens GameSummaryActivity and finishes this activity; No only cancels the dialog.
     */
    final View.OnClickListener doneClick = new View.OnClickListener()
    {
        public void onClick (View v)
        {
            // confirm we want to quit
            ContextThemeWrapper wrapper = new ContextThemeWrapper (GameActivity.this, R.style.AlertDialogTheme);
            AlertDialog.Builder builder = new AlertDialog.Builder (wrapper);
            builder.setTitle ("Confirm")
                    .setMessage ("Complete the game?")
                    .setPositiveButton ("Yes", new DialogInterface.OnClickListener()
                    {
                        public void onClick (DialogInterface dialog, int which)
                        {
                            // this jumps to the game summary activity
                            Intent intent = new Intent (GameActivity.this, GameSummaryActivity.class);
                            startActivity (intent);
                            dialog.dismiss ();

                            // Finishing removes the game screen, so going back from the summary
                            // does not return here.
                            finish ();
                        }
                    })
                    .setNegativeButton ("No", new DialogInterface.OnClickListener()
                    {
                        public void onClick (DialogInterface dialog, int which)
                        { dialog.cancel(); }
                    });
            final AlertDialog alertDialog = builder.create();
            // The flag is set before show() and cleared after the activity's system UI flags are
            // copied onto the dialog, keeping the dialog from bringing the bars back.
            alertDialog.getWindow ().setFlags (LayoutParams.FLAG_NOT_FOCUSABLE, LayoutParams.FLAG_NOT_FOCUSABLE);    // don't exit fullscreen
            alertDialog.show ();

            Typeface blockFont = Typeface.createFromAsset (getAssets (), "fonts/typedemi.otf");
            // The message view and buttons are looked up only after show(), once the dialog has
            // built its views.
            TextView messageTextView = (TextView) alertDialog.findViewById (android.R.id.message);
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
            messageTextView.setTypeface (blockFont);

            Button yesBtn = (Button) alertDialog.findViewById (android.R.id.button1);
            yesBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
            Button noBtn = (Button) alertDialog.findViewById (android.R.id.button2);
            noBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);

            // this is a hack to still go immersive on dialog close and keep status bar hidden
            final int activityFlags = getWindow ().getDecorView().getSystemUiVisibility ();
            alertDialog.getWindow ().getDecorView().setSystemUiVisibility (activityFlags);

            alertDialog.getWindow ().clearFlags (LayoutParams.FLAG_NOT_FOCUSABLE);     // allow focus again typically
        }
    };

    /**
     * Lookup picks a player from the list, asks for confirmation, logs an LT_LOOKUP entry for that
     * player and opens RevealActivity with the name under the "LOOKUP" extra.
     */
    final View.OnClickListener lookupClick = new View.OnClickListener()
    {
        public void onClick (View v)
        {
            // Read once per click and shared by the adapter and the selection handler, so which
            // indexes the same names the list shows.
            final List<String> players = mGame.getPlayers ().getPlayerNames();

            ContextThemeWrapper wrapper = new ContextThemeWrapper (GameActivity.this, R.style.AlertDialogTheme);
            AlertDialog.Builder builder = new AlertDialog.Builder (wrapper);
            builder.setTitle ("Select your identity");

            builder.setAdapter (new DialogListAdapter (GameActivity.this, R.layout.dialog_list_item, players), new DialogInterface.OnClickListener()
            {
                public void onClick (DialogInterface dialog, final int which)
                {
                    // confirm lookup
                    ContextThemeWrapper wrapper = new ContextThemeWrapper (GameActivity.this, R.style.AlertDialogTheme);
                    AlertDialog.Builder builder = new AlertDialog.Builder (wrapper);
                    // Captured here because the positive-button handler's own which parameter
                    // hides this one and refers to the pressed button instead.
                    final String who = players.get(which);
                    builder.setTitle ("Confirm")
                            .setMessage ("Reveal role info for " + who + "?")
                            .setPositiveButton ("Yes", new DialogInterface.OnClickListener()
                            {
                                public void onClick (DialogInterface dialog, int which)
                                {
                                    // this jumps to the reveal activity
                                    Intent intent = new Intent (GameActivity.this, RevealActivity.class);
                                    intent.putExtra ("LOOKUP", who);

                                    // A failure in getPlayer or in logging is printed and ignored,
                                    // and RevealActivity still starts.
                                    try
                                    { log (Game.LOGTYPE.LT_LOOKUP, mGame.getPlayers ().getPlayer (who), null, null); }
                                    catch (Exception e)
                                    { e.printStackTrace(); }

                                    // This activity is not finished, so the new log line is
                                    // visible when the reveal screen is closed.
                                    startActivity (intent);
                                }
                            })
                            .setNegativeButton ("No", new DialogInterface.OnClickListener()
                            {
                                public void onClick (DialogInterface dialog, int which)
                                { dialog.cancel(); }
                            });
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow ().setFlags (LayoutParams.FLAG_NOT_FOCUSABLE, LayoutParams.FLAG_NOT_FOCUSABLE);    // don't exit fullscreen
                    alertDialog.show ();

                    Typeface blockFont = Typeface.createFromAsset (getAssets (), "fonts/typedemi.otf");
                    TextView messageTextView = (TextView) alertDialog.findViewById (android.R.id.message);
                    messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
                    messageTextView.setTypeface (blockFont);

                    Button yesBtn = (Button) alertDialog.findViewById (android.R.id.button1);
                    yesBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
                    Button noBtn = (Button) alertDialog.findViewById (android.R.id.button2);
                    noBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);

                    // this is a hack to still go immersive on dialog close and keep status bar hidden
                    final int activityFlags = getWindow ().getDecorView().getSystemUiVisibility ();
                    alertDialog.getWindow ().getDecorView().setSystemUiVisibility (activityFlags);

                    alertDialog.getWindow ().clearFlags (LayoutParams.FLAG_NOT_FOCUSABLE);     // allow focus again typically
                }
            });

            // The player list dialog gets the same fullscreen steps but no font changes, since it
            // has only a title and the list.
            final AlertDialog alertDialog = builder.create();
            alertDialog.getWindow ().setFlags (LayoutParams.FLAG_NOT_FOCUSABLE, LayoutParams.FLAG_NOT_FOCUSABLE);    // don't exit fullscreen
            alertDialog.show ();

            // this is a hack to still go immersive on dialog close and keep status bar hidden
            final int activityFlags = getWindow ().getDecorView().getSystemUiVisibility ();
            alertDialog.getWindow ().getDecorView().setSystemUiVisibility (activityFlags);

            alertDialog.getWindow ().clearFlags (LayoutParams.FLAG_NOT_FOCUSABLE);     // allow focus again typically
        }
    };

    /**
     * Investigate follows the same steps as lookup, using LT_INVESTIGATE and the "INVESTIGATE"
     * extra; its button is visible only for GT_HITLER.
     */
    final View.OnClickListener investigateClick = new View.OnClickListener()
    {
        public void onClick (View v)
        {
            final List<String> players = mGame.getPlayers ().getPlayerNames();

            ContextThemeWrapper wrapper = new ContextThemeWrapper (GameActivity.this, R.style.AlertDialogTheme);
            AlertDialog.Builder builder = new AlertDialog.Builder (wrapper);
            builder.setTitle ("Choose player to investigate");

            builder.setAdapter (new DialogListAdapter (GameActivity.this, R.layout.dialog_list_item, players), new DialogInterface.OnClickListener()
            {
                public void onClick (DialogInterface dialog, int which)
                {
                    // confirm investigation
                    ContextThemeWrapper wrapper = new ContextThemeWrapper (GameActivity.this, R.style.AlertDialogTheme);
                    AlertDialog.Builder builder = new AlertDialog.Builder (wrapper);
                    // Captured before the nested handler, whose which parameter refers to the
                    // pressed button.
                    final String who = players.get(which);
                    builder.setTitle ("Confirm")
                            .setMessage ("Investigate " + who + "?")
                            .setPositiveButton ("Yes", new DialogInterface.OnClickListener()
                            {
                                public void onClick (DialogInterface dialog, int which)
                                {
                                    // this jumps to the reveal activity
                                    Intent intent = new Intent (GameActivity.this, RevealActivity.class);
                                    intent.putExtra ("INVESTIGATE", who);

                                    // As with lookup, a failure here is printed and the reveal
                                    // screen opens anyway.
                                    try
                                    { log (Game.LOGTYPE.LT_INVESTIGATE, mGame.getPlayers ().getPlayer (who), null, null); }
                                    catch (Exception e)
                                    { e.printStackTrace(); }

                                    startActivity (intent);
                                }
                            })
                            .setNegativeButton ("No", new DialogInterface.OnClickListener()
                            {
                                public void onClick (DialogInterface dialog, int which)
                                { dialog.cancel(); }
                            });
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow ().setFlags (LayoutParams.FLAG_NOT_FOCUSABLE, LayoutParams.FLAG_NOT_FOCUSABLE);    // don't exit fullscreen
                    alertDialog.show ();

                    Typeface blockFont = Typeface.createFromAsset (getAssets (), "fonts/typedemi.otf");
                    TextView messageTextView = (TextView) alertDialog.findViewById (android.R.id.message);
                    messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
                    messageTextView.setTypeface (blockFont);

                    Button yesBtn = (Button) alertDialog.findViewById (android.R.id.button1);
                    yesBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
                    Button noBtn = (Button) alertDialog.findViewById (android.R.id.button2);
                    noBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);

                    // this is a hack to still go immersive on dialog close and keep status bar hidden
                    final int activityFlags = getWindow ().getDecorView().getSystemUiVisibility ();
                    alertDialog.getWindow ().getDecorView().setSystemUiVisibility (activityFlags);

                    alertDialog.getWindow ().clearFlags (LayoutParams.FLAG_NOT_FOCUSABLE);     // allow focus again typically
                }
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.getWindow ().setFlags (LayoutParams.FLAG_NOT_FOCUSABLE, LayoutParams.FLAG_NOT_FOCUSABLE);    // don't exit fullscreen
            alertDialog.show ();

            // this is a hack to still go immersive on dialog close and keep status bar hidden
            final int activityFlags = getWindow ().getDecorView().getSystemUiVisibility ();
            alertDialog.getWindow ().getDecorView().setSystemUiVisibility (activityFlags);

            alertDialog.getWindow ().clearFlags (LayoutParams.FLAG_NOT_FOCUSABLE);     // allow focus again typically
        }
    };

    @Override
    public void onResume()
    {
        // Each acquire here is matched by the release in onPause, so the lock is held only while
        // this screen is in front.
        super.onResume ();
        getSupportActionBar().hide ();
        ((RoleCast) getApplication()).fullscreen (getWindow());
        if (mAdView != null) mAdView.resume ();
        mWakeLock.acquire();
    }

    @Override
    public void onPause()
    {
        // Released before super.onPause so the device can sleep once another screen takes over.
        mWakeLock.release();
        if (mAdView != null) mAdView.pause ();
        super.onPause ();
    }

    @Override
    public void onDestroy()
    {
        // The ad view is destroyed before the activity's own teardown.
        if (mAdView != null) mAdView.destroy ();
        super.onDestroy ();
    }

    /**
     * Full wake lock created in onCreate; held between onResume and onPause.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * Back does nothing, so leaving the game goes through the Done confirmation.
     */
    @Override
    public void onBackPressed() {}
}
