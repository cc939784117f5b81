/*
 * Configures the Hitler game type with Hitler as its one base role, already selected, and with
 * Liberal and Fascist registered as the two pad role classes.
 */
package com.quaveren.rolecast.model.hitler;

import com.quaveren.rolecast.model.GameSettings;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.List;

public class HitlerGameSettings extends GameSettings {

    public HitlerGameSettings() {
        super();

        mGameName = "Secret Hitler";
        mGameType = Role.GameTYPE.GT_HITLER;

        // The base roles
        Hitler hitler = new Hitler();
        mBaseRoles.addRole(hitler);

        mGGPadRoleCls = Liberal.class;
        mBGPadRoleCls = Fascist.class;

        setRoleSelection(hitler, true);
    }


    /**
     * num is ignored, and a new empty list is returned on every call, so a caller may change it
     * freely.
     */
    @Override
    public List<Role.RoleTYPE> getRecommendedRoles(int num) {

        // There are no optional roles
        return new ArrayList<>();
    }
}
