/*
 * Shows one game's setup screen as a preference list, with a Play button and a banner ad added
 * below the list. The fragment is built by newInstance with a GameSettings object and keeps only
 * its game name across recreation, reloading the settings by that name in onCreate and again in
 * onStart. The game name decides which preferences stay on the screen: one game loses the roles,
 * tactics and secret-role entries, another loses only tactics and secret roles. Checkbox clicks
 * copy the stored preference into the settings and save them, and Play builds a Game from the
 * checked players and hands it to PassActivity through the application object.
 */
package com.quaveren.rolecast.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quaveren.rolecast.free.R;
import com.quaveren.rolecast.model.AppSettings;
import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.GameSettings;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;
import com.quaveren.rolecast.model.RoleCast;
import com.quaveren.rolecast.model.Roles;

import java.security.InvalidParameterException;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * A {@link PreferenceFragment} subclass displays the game settings.
 */

public class GameSetupFragment extends PreferenceFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Current game's settings, set by newInstance or reloaded by game name in onCreate and
     * onStart; every handler reads the game name from it, so it must be non-null once onCreate has
     * run.
     */
    private GameSettings    mGameSettings;
    /**
     * Default shared preferences, assigned at the end of onCreate; read by the checkbox click
     * handlers, and the change listener is registered on it in onStart and removed in onPause.
     */
    private SharedPreferences mPrefs;

    /**
     * Created in onCreate and attached in onCreateView, so it relies on the fragment lifecycle
     * running onCreate first.
     */
    private Button btn_Play;
    private AdView mAdView;

    /**
     * Rejects null with an AssertionError, because onCreate reads the game name from the settings
     * right away.
     */
    public static GameSetupFragment newInstance(GameSettings gameSettings) {
        if (gameSettings == null) {
            throw new AssertionError();
        }

        GameSetupFragment instance = new GameSetupFragment();
        instance.mGameSettings = gameSettings;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The superclass returns its own preference layout; casting it to LinearLayout assumes
        // that root type, and views added to it land below the preference list.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Add 'Play' button at the bottom of the fragment
        LinearLayout ll = (LinearLayout) rootView;
        ll.addView(btn_Play);

        if(mAdView != null) {
            // Create a banner ad. The ad size and ad unit ID must be set before calling loadAd.
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Start loading the ad in the background.
            mAdView.loadAd(adRequest);

            // The ad gets a 2 dp top margin; applyDimension turns dp into pixels, so a screen
            // density of 3.0 gives 6 px.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int marginTopPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

            llp.setMargins(0, marginTopPx, 0, 0);
            ll.addView(mAdView, llp);
        }

        return rootView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // When Android recreates the fragment it skips newInstance, so mGameSettings is null; the
        // name saved in onSaveInstanceState is used to load the settings again.
        if (savedInstanceState != null) {
            String gameName = savedInstanceState.getString("GAME_NAME");
            mGameSettings = SPM.getGameSettingsData(getActivity(), gameName);
        }

        // Must run before any findPreference call below, since those look up keys defined in this
        // XML.
        addPreferencesFromResource(R.xml.pref_game_setup);

        mAdView = new AdView(getActivity());

        // Set up the "Play" button
        btn_Play = new Button(new ContextThemeWrapper(getActivity(), R.style.CoolButton), null, 0);

        btn_Play.setText("Play");
        btn_Play.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/heavywei.ttf"));

        btn_Play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Settings and players are loaded at click time, so edits made on the player and
                // role screens are included.
                AppSettings appSettings = SPM.getAppSettings(getActivity());
                Players players = SPM.getPlayersData(getActivity());

                try {
                    //----------------------------------------------
                    // Keep only the checked players
                    //----------------------------------------------
                    Players activePlayers = new Players();
                    // Only checked players enter the game; unchecked ones stay in storage but are
                    // left out.
                    for (Player p : players.getCheckedPlayers())
                        activePlayers.addPlayer(p);

                    //----------------------------------------------
                    // Start the game!!!
                    //----------------------------------------------
                    Game currentGame = new Game(appSettings, mGameSettings, activePlayers);
                    ((RoleCast) getActivity().getApplication()).setCurrentGame(currentGame);
                    // The game is stored on the application object before the next activity starts
                    // so that activity can read it; finish removes this screen from the back
                    // stack.
                    Intent intent = new Intent(getActivity(), PassActivity.class);
                    startActivity(intent);
                    getActivity().finish();

                } catch (InvalidParameterException e) {
                    // An InvalidParameterException raised while building the game shows its
                    // message as a toast and the screen stays open; any other exception is only
                    // printed.
                    Toast.makeText(getActivity(),e.getLocalizedMessage(),Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Preference: Setup Players
        Preference prefPlayers = findPreference("TEST-players_data");

        // Opens player setup and passes the game name, so that screen can tell which game it is
        // editing.
        prefPlayers.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getActivity(), PlayerSetupActivity.class);
                intent.putExtra("GAME_NAME", mGameSettings.getGameName());
                startActivity(intent);
                return true;
            }
        });

        // Preference: Setup Roles
        Preference prefRoles = findPreference("TEST-roles_data");
        // Tactics and secret-role preferences are looked up before the branch because either
        // branch may remove them.
        Preference prefTactics = findPreference("pref_tactics");
        Preference prefRandomVisibleRoles = findPreference("pref_secretroles");

        //Secret Hitler has no roles to configure
        if(mGameSettings.getGameName().equals("Secret Hitler")) {
            // Removed preferences are gone from the screen, so findPreference later returns null
            // for the roles key and updateSummary returns early.
            getPreferenceScreen().removePreference(prefRoles);
            getPreferenceScreen().removePreference(prefTactics);
            getPreferenceScreen().removePreference(prefRandomVisibleRoles);
        } else {
            prefRoles.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent(getActivity(), RoleSetupActivity.class);
                    intent.putExtra("GAME_NAME", mGameSettings.getGameName());
                    startActivity(intent);
                    return true;
                }
            });

            // This game keeps role setup but has no tactics or secret roles, so only those two
            // entries are removed.
            if(mGameSettings.getGameName().equals("Hostile Intent")) {
                getPreferenceScreen().removePreference(prefTactics);
                getPreferenceScreen().removePreference(prefRandomVisibleRoles);
            } else {

                prefTactics.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // The CheckBoxPreference toggles and stores its own value before this
                        // listener runs, so reading mPrefs gives the new state, which is then
                        // copied into this game's settings and saved.
                        mGameSettings.setTacticsEnabled(mPrefs.getBoolean("pref_tactics", false));
                        SPM.saveGameSettingsData(getActivity(), mGameSettings);

                        return true;
                    }
                });
                SpannableStringBuilder sb_prefTactics = new SpannableStringBuilder();
                sb_prefTactics.append("enable the use of tactics");
                // The typeface span covers the whole summary text, from 0 to its length.
                sb_prefTactics.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), "fonts/typedemi.otf")), 0, sb_prefTactics.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                prefTactics.setSummary(sb_prefTactics);
                // The boxes share one key for all games, so they show this game's own values.
                ((CheckBoxPreference) prefTactics).setChecked(mGameSettings.tacticsEnabled());
                ((CheckBoxPreference) prefRandomVisibleRoles).setChecked(mGameSettings.secretRoles());

                // Same pattern as tactics: read the stored checkbox value, copy it into this
                // game's settings and save.
                prefRandomVisibleRoles.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        mGameSettings.setSecretRoles(mPrefs.getBoolean("pref_secretroles", false));
                        SPM.saveGameSettingsData(getActivity(), mGameSettings);

                        return true;
                    }
                });
                SpannableStringBuilder sb_prefRandom = new SpannableStringBuilder();
                sb_prefRandom.append("random, hidden roles");
                sb_prefRandom.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), "fonts/typedemi.otf")), 0, sb_prefRandom.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                prefRandomVisibleRoles.setSummary(sb_prefRandom);

            }

        }

        // Assigned last in onCreate; the click handlers use it only on later clicks, and onStart
        // uses it after onCreate has finished.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        ((MainActivity) getActivity()).onSectionAttached(mGameSettings.getGameName());

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ListView) this.getView().findViewById(android.R.id.list)).setDivider(null);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onPause, so the listener is active only while the screen
        // is in the foreground.
        mPrefs.registerOnSharedPreferenceChangeListener(this);
        // The player and role screens save their own copies, so the settings are read back here.
        mGameSettings = SPM.getGameSettingsData(getActivity(), mGameSettings.getGameName());

        //Make sure the roles and players summaries are up-to-date
        updateSummary(findPreference("TEST-players_data"));
        // Both summaries are rebuilt each time the screen becomes visible, using the settings and
        // players just reloaded.
        updateSummary(findPreference("TEST-roles_data"));

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onPause() {
        // Unregistered before the ad is paused, matching the registration in onStart.
        mPrefs.unregisterOnSharedPreferenceChangeListener(this);

        if (mAdView != null) {
            mAdView.pause();
        }

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the game name is saved; onCreate rebuilds the rest of the settings from it.
        outState.putString("GAME_NAME", mGameSettings.getGameName());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (mAdView != null) {
            // The ad view is destroyed together with the fragment's views, before the superclass
            // tears them down.
            mAdView.destroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    //
    // Update the Summary, depending on the_Preference type
    //
    public void updateSummary(Preference pref) {
        // Null arrives when a preference was removed from the screen, for example the roles entry
        // for the game that has no roles.
        if (pref == null) {
            return;
        }

        if (pref instanceof ListPreference) {
            ListPreference listPref = (ListPreference) pref;

            // A list preference shows its current value as the summary.
            pref.setSummary(listPref.getValue());

        } else if (pref instanceof MultiSelectListPreference) {
            MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) pref;

            String summarytext = "";

            for (String s : multiSelectListPreference.getValues()) {
                // Values are joined with single spaces in the set's iteration order, so {a, b}
                // gives "a b".
                summarytext = (summarytext.isEmpty()) ? s : summarytext + " " + s;
            }
            pref.setSummary(summarytext);

        } else if (pref.getKey().equals("TEST-roles_data")) {

            // Roles are listed in two passes: good-side roles first, then bad-side roles, each
            // name lower-cased and coloured by Game.getRoleColor.
            Roles roles = mGameSettings.getSelectedRoles();
            SpannableString ss;
            SpannableStringBuilder sb = new SpannableStringBuilder();

            for (Role r : roles) {
                if (r.isGG()) {
                    // Show GG Roles in colored text
                    ss = new SpannableString(r.getName().toLowerCase());
                    ss.setSpan(new ForegroundColorSpan(Game.getRoleColor(r)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append(ss);
                    sb.append(", ");
                }
            }

            //Remove last ', ' simulate a line-break if BG Roles are required
            String s = sb.toString();
            // Only the comma of the last ", " is removed and the space stays: "merlin, percival, "
            // becomes "merlin, percival " plus a newline when bad-side roles follow; with no
            // good-side roles the index is -1 and nothing changes.
            int str_index = s.lastIndexOf(", ");
            if (str_index > 0) {
                sb.replace(str_index, str_index + 1, "");
                if (mGameSettings.getSelectedRoles().getNumBG() > 0)
                    sb.append("\n");
            }

            for (Role r : roles) {
                if (r.isBG()) {
                    // Show BG Roles in colored text
                    ss = new SpannableString(r.getName().toLowerCase());
                    ss.setSpan(new ForegroundColorSpan(Game.getRoleColor(r)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append(ss);
                    sb.append(", ");
                }
            }

            //Remove last ', ' if bad-guy roles left one; else it would be a comma between good-guy roles
            s = sb.toString();
            str_index = s.lastIndexOf(", ");
            // The endsWith check matters when no bad-side role was added: "merlin, percival " does
            // not end with ", ", so the comma between the two good-side roles is kept.
            if (str_index > 0 && s.endsWith(", ")) sb.replace(str_index, str_index + 1, "");

            sb.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), "fonts/typedemi.otf")), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            pref.setSummary(sb);

        } else if (pref.getKey().equals("TEST-players_data")) {

            // The player list is loaded from storage here, not taken from mGameSettings.
            Players players = SPM.getPlayersData(getActivity());

            StringBuffer strBuf = new StringBuffer();
            for (Player p : players) {
                if (p.isChecked()) {
                    strBuf.append(p.getName().toLowerCase());
                    strBuf.append(", ");
                }
            }

            //Remove last ', '
            String s = strBuf.toString();
            int str_index = s.lastIndexOf(", ");
            // Drops the final comma but keeps the space, so "ann, bob, " becomes "ann, bob "; an
            // empty list gives index -1 and is left alone.
            if (str_index > 0) strBuf.replace(str_index, str_index + 1, "");

            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(strBuf);
            sb.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), "fonts/typedemi.otf")), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The title counts checked players, so two checked players give "2 Players".
            pref.setTitle(players.numCheckedPlayers() + " Players");
            pref.setSummary(sb);

        }
    }

}
