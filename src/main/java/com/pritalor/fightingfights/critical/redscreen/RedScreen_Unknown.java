/*
 * No-op red screen for unrecognised server versions, so callers need no version check.
 */
package com.pritalor.fightingfights.critical.redscreen;

import org.bukkit.entity.Player;

public class RedScreen_Unknown implements IRedScreen {
    @Override
    public void showTo(Player player) {

    }

    @Override
    public void hideFrom(Player player) {

    }
}
