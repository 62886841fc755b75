package org.bukkit.entity;

/**
 * Stand-in for the Minecraft server: an arrow and whoever shot it.
 */
public class Projectile implements Entity {

    private final Entity shooter;

    public Projectile(Entity shooter) {
        this.shooter = shooter;
    }

    public Entity getShooter() {
        return shooter;
    }
}
