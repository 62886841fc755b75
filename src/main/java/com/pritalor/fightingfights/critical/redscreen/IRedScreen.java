/*
 * Version-neutral contract for switching a player's red low-health screen on and off.
 */
package com.pritalor.fightingfights.critical.redscreen;

import org.bukkit.entity.Player;

public interface IRedScreen {

    void showTo(Player player);

    void hideFrom(Player player);

}
