/*
 * Stores app settings, player data and per-game settings as JSON strings in the default
 * SharedPreferences, and reads them back, falling back to new default objects when nothing usable
 * is stored. Each save method serializes with Gson under a fixed "v1-" key, and the matching get
 * method reads that same key. Game settings get one key per game name, and both their save and
 * read use a Gson with InterfaceAdapter registered for Role. Every method throws AssertionError on
 * a null Context, and also on null data or a null game name. Saves queue their writes with apply,
 * while clearAllPreferences erases the whole file synchronously.
 */
package com.quaveren.rolecast.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quaveren.rolecast.model.AppSettings;
import com.quaveren.rolecast.model.GameSettings;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

public class SPM {

    @SuppressLint("CommitPrefEdits")
    public static void clearAllPreferences(Context context) {
        if (context == null) {
            throw new AssertionError();
        }

        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        // commit blocks until the cleared file is written, unlike the apply calls in the save
        // methods. It removes every key in the default preferences, not only the ones written
        // here.
        preferences.edit().clear().commit();
    }

    public static void saveAppSettings(Context context, AppSettings appSettings) {
        if (context == null) {
            throw new AssertionError();
        }
        if (appSettings == null) {
            throw new AssertionError();
        }

        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);

        Gson gson = new Gson();
        String json = gson.toJson(appSettings);
        preferences.edit().putString("v1-app_settings", json).apply();
    }

    public static AppSettings getAppSettings(Context context) {
        if (context == null) {
            throw new AssertionError();
        }

        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);

        Gson gson = new Gson();
        String json = preferences.getString("v1-app_settings", "");
        // A missing key yields the empty string, which Gson parses to null, so the else branch
        // returns a new default AppSettings.
        AppSettings appSettings = gson.fromJson(json, AppSettings.class);
        if (appSettings != null) {
            return appSettings;
        } else {
            return new AppSettings();
        }
    }

    public static void savePlayersData(Context context, Players players) {
        if (context == null) {
            throw new AssertionError();
        }
        if (players == null) {
            throw new AssertionError();
        }

        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);

        Gson gson = new Gson();
        String json = gson.toJson(players);
        preferences.edit().putString("v1-players_data", json).apply();
    }

    public static Players getPlayersData(Context context) {
        if (context == null) {
            throw new AssertionError();
        }

        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);

        Gson gson = new Gson();
        String json = preferences.getString("v1-players_data", "");
        // Absent or empty data parses to null and is replaced by an empty Players.
        Players players = gson.fromJson(json, Players.class);
        if (players != null) {
            return players;
        } else {
            return new Players();
        }
    }

    public static void saveGameSettingsData(Context context, GameSettings gameSettings) {
        if (context == null) {
            throw new AssertionError();
        }
        if (gameSettings == null) {
            throw new AssertionError();
        }

        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Role.class, new InterfaceAdapter<Role>());
        Gson gson = builder.create();

        String json = gson.toJson(gameSettings);

        // The key suffix is the object's own game name, so getGameSettingsData finds it only when
        // asked for that same name after its remapping. For example, settings whose name is Avalon
        // are stored under v1-game_settings-Avalon.
        String key = "v1-game_settings-" + gameSettings.getGameName();

        preferences.edit().putString(key, json).apply();
    }

    /**
     * Deserializes into whatever class GameSettings.getGameSettingsCls returns for the remapped
     * name, and builds a fresh instance of that class when no data is stored.
     */
    public static <T extends GameSettings> GameSettings getGameSettingsData(Context context, String gameName) {
        if (context == null) {
            throw new AssertionError();
        }
        if (gameName == null) {
            throw new AssertionError();
        }

        // Lancelot and RogueAgent use the settings of Avalon and The Resistance
        if (gameName.equals("Lancelot")) {
            gameName = "Avalon";
        }
        if (gameName.equals("RogueAgent")) {
            gameName = "The Resistance";
        }

        Class gameSettingsCls = GameSettings.getGameSettingsCls(gameName);

        try {
            SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);

            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Role.class, new InterfaceAdapter<Role>());
            Gson gson = builder.create();

            String key = "v1-game_settings-" + gameName;
            // A null default, unlike the empty string used above, lets a missing key be told apart
            // and sent to newInstance.
            String json = preferences.getString(key, null);
            if (json != null) {
                return (T) gson.fromJson(json, gameSettingsCls);
            } else {
                return (T) gameSettingsCls.newInstance();
            }
        } catch( Exception e) {
            // Any failure while reading or parsing, such as malformed JSON, falls back to a
            // default instance. If constructing that also fails, the trace is printed and
            // AssertionError is thrown.
            try {
                return (T) gameSettingsCls.newInstance();
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
            throw new AssertionError();
        }

    }
}
