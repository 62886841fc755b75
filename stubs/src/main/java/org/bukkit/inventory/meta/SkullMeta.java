package org.bukkit.inventory.meta;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Minecraft server: the meta of a player's head, naming whose head it is.
 */
public class SkullMeta extends ItemMeta {

    private Player owner;

    public void setOwningPlayer(Player owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return super.toString() + (owner == null ? "" : " of " + owner.getName());
    }
}
