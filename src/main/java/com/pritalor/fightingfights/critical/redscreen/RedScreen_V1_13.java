/*
 * Fakes the red low-health tint on a 1.13 server by sending one player a world-border packet built
 * from a fresh WorldBorder object, so the world's real border is not changed. showTo sends a small
 * border whose warning zone covers the player. hideFrom sends a much wider border to replace it.
 */
package com.pritalor.fightingfights.critical.redscreen;

import net.minecraft.server.v1_13_R2.PacketPlayOutWorldBorder;
import net.minecraft.server.v1_13_R2.WorldBorder;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class RedScreen_V1_13 implements IRedScreen {

    @Override
    public void showTo(Player player) {
        WorldBorder worldBorder = new WorldBorder();

        worldBorder.world = ((CraftWorld) player.getWorld()).getHandle();

        int diameter = 100000;
        worldBorder.setSize(diameter);
        worldBorder.setDamageAmount(0.0);
        // With the border centred on the player, the edge is 50000 blocks away (half of 100000),
        // well inside the 500000 warning distance, so the client draws its warning tint.
        worldBorder.setWarningDistance(500000);

        Location location = player.getLocation();
        int centerX = location.getBlockX();
        // The border is centred on the player in the horizontal plane.
        int centerZ = location.getBlockZ();
        worldBorder.setCenter(centerX, centerZ);

        // INITIALIZE carries the whole border state in one packet, sent only on this player's
        // connection.
        PacketPlayOutWorldBorder packetPlayOutWorldBorder = new PacketPlayOutWorldBorder(worldBorder, PacketPlayOutWorldBorder.EnumWorldBorderAction.INITIALIZE);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packetPlayOutWorldBorder);
    }

    @Override
    public void hideFrom(Player player) {
        WorldBorder worldBorder = new WorldBorder();

        worldBorder.world = ((CraftWorld) player.getWorld()).getHandle();

        // No warning distance is set here, so the client gets whatever a new WorldBorder carries;
        // only the larger size and the new centre differ from showTo.
        int diameter = 600000;
        worldBorder.setSize(diameter);

        Location location = player.getLocation();
        int centerX = location.getBlockX();
        int centerZ = location.getBlockZ();
        worldBorder.setCenter(centerX, centerZ);

        worldBorder.setDamageAmount(0.0);

        PacketPlayOutWorldBorder packetPlayOutWorldBorder = new PacketPlayOutWorldBorder(worldBorder, PacketPlayOutWorldBorder.EnumWorldBorderAction.INITIALIZE);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packetPlayOutWorldBorder);
    }
}
