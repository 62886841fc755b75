/*
 * Fakes the red low-health tint on a 1.14 server by sending one player a world-border packet built
 * from a fresh WorldBorder object, so the world's real border is not changed. showTo sends a small
 * border whose warning zone covers the player. hideFrom sends a much wider border to replace it.
 */
package com.pritalor.fightingfights.critical.redscreen;

import net.minecraft.server.v1_14_R1.PacketPlayOutWorldBorder;
import net.minecraft.server.v1_14_R1.WorldBorder;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class RedScreen_V1_14 implements IRedScreen {

    @Override
    public void showTo(Player player) {
        WorldBorder worldBorder = new WorldBorder();

        worldBorder.world = ((CraftWorld) player.getWorld()).getHandle();

        int diameter = 100000;
        worldBorder.setSize(diameter);
        worldBorder.setDamageAmount(0.0);
        // Centred on the player, the edge lies 50000 blocks away (half of 100000), far inside the
        // 500000 warning distance, so the client shows the warning tint.
        worldBorder.setWarningDistance(500000);

        Location location = player.getLocation();
        int centerX = location.getBlockX();
        // The border is centred on the player in the horizontal plane.
        int centerZ = location.getBlockZ();
        worldBorder.setCenter(centerX, centerZ);

        // INITIALIZE sends size, centre, damage and warning values together, and only to this
        // player's connection.
        PacketPlayOutWorldBorder packetPlayOutWorldBorder = new PacketPlayOutWorldBorder(worldBorder, PacketPlayOutWorldBorder.EnumWorldBorderAction.INITIALIZE);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packetPlayOutWorldBorder);
    }

    @Override
    public void hideFrom(Player player) {
        WorldBorder worldBorder = new WorldBorder();

        worldBorder.world = ((CraftWorld) player.getWorld()).getHandle();

        // Warning distance is left as a new WorldBorder has it; only the larger size and the fresh
        // centre differ from showTo.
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
