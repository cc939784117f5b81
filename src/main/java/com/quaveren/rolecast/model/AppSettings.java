/*
 * Keeps the stored preferences: the list of game type names marked as owned, and a preference
 * version that reads as 0 until setPrefVersion stamps it with PREF_VERSION.
 */
package com.quaveren.rolecast.model;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {

    public static final Integer PREF_VERSION = 11;

    private List<String> mOwnedGames = new ArrayList<>();

    public List<String> getOwnedGames() {
        return  mOwnedGames;
    }

    public Integer getPrefVersion(){
        if(mPrefVersion == null){
            return 0;
        }
        return mPrefVersion;
    }

    public void setPrefVersion(){
        mPrefVersion = PREF_VERSION;
    }

    private Integer mPrefVersion;


    public Boolean isGameOwned(String type){
        // A null type always counts as owned, so setGameOwnership(null, true) adds nothing while
        // setGameOwnership(null, false) calls remove(null); the checks also keep the list free of
        // duplicates.
        return type == null || mOwnedGames.contains(type);
    }

    public void setGameOwnership(String type, Boolean owned){
        if(owned && !isGameOwned(type)){
            mOwnedGames.add(type);
        } else if(!owned && isGameOwned(type)){
            mOwnedGames.remove(type);
        }
    }



}
