/*
 * Sends configured chat messages to command senders and fakes a brief in-bed pose for a player,
 * which every online client sees. Messages are looked up by path through the plugin's config
 * loader and serialized to section-sign legacy text. The animation goes out as raw packets through
 * ProtocolLib. showSleepAnimation sends the sleeping state, then schedules showWakeUpAnimation 20
 * ticks later to send the matching reset.
 */
package com.zentelio.free.isleep.utils;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.BlockPosition;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.WrappedDataValue;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;
import com.zentelio.free.isleep.Main;
import com.zentelio.free.isleep.lib.net.kyori.adventure.text.Component;
import com.zentelio.free.isleep.lib.net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SleepUtils {
    
    private final Main main;
    /**
     * May be null, in which case both animation methods return at once and send nothing.
     */
    private final ProtocolManager protocolManager;

    public SleepUtils(Main main, ProtocolManager protocolManager) {
        this.main = main;
        this.protocolManager = protocolManager;
    }

    /**
     * Same as sendMessage except that the config loader supplies the text with the plugin prefix
     * attached.
     */
    public void sendPrefixedMessage(CommandSender sender, String path) {
        Component message = main.getConfigLoader().getPrefixedMessage(path);
        sender.sendMessage(LegacyComponentSerializer.legacySection().serialize(message));
    }

    public void sendMessage(CommandSender sender, String path) {
        Component message = main.getConfigLoader().getMessage(path);
        sender.sendMessage(LegacyComponentSerializer.legacySection().serialize(message));
    }

    /**
     * Wakes only a player who is actually sleeping; passing false to wakeup leaves the player's
     * spawn location unchanged.
     */
    public void forceExitSleep(Player player) {
        if (player.isSleeping()) {
            player.wakeup(false);
        }
    }

    public void showSleepAnimation(Player player, Block bed) {
        if (protocolManager == null) return;
        
        // Takes the part before the first dash and reads its second dot-separated number, so a
        // version like "1.13-..." yields minor 13 and selects the BED branch.
        String bukkitVersion = Bukkit.getServer().getBukkitVersion().split("-")[0];
        String[] versionParts = bukkitVersion.split("\\.");
        int minor = Integer.parseInt(versionParts[1]);

        if (minor < 14) {
            // 1.13 and below - use BED packet
            PacketContainer bedPacket = protocolManager.createPacket(PacketType.Play.Server.BED);
            // The entity id tells each client which player the packet applies to.
            bedPacket.getIntegers().write(0, player.getEntityId());
            // Copies the bed block's coordinates so clients place the sleeping player at that bed.
            bedPacket.getBlockPositionModifier().write(0, new BlockPosition(bed.getX(), bed.getY(), bed.getZ()));
            protocolManager.broadcastServerPacket(bedPacket);
        } else {
            // 1.14+ - use Entity Metadata packet
            PacketContainer metadataPacket = protocolManager.createPacket(PacketType.Play.Server.ENTITY_METADATA);
            metadataPacket.getIntegers().write(0, player.getEntityId());
            
            // Looks up the data-watcher serializer for the pose enum, needed so the pose value is
            // encoded in the client's format.
            WrappedDataWatcher.Serializer serializer = WrappedDataWatcher.Registry.get(
                    EnumWrappers.getEntityPoseClass());
            WrappedDataValue poseValue = new WrappedDataValue(
                    6, // Pose index
                    serializer, 
                    EnumWrappers.EntityPose.SLEEPING.toNms());
            
            // Writes a one-entry list, so only the pose changes and the player's other metadata is
            // left as it is.
            metadataPacket.getDataValueCollectionModifier().write(0, Collections.singletonList(poseValue));
            protocolManager.broadcastServerPacket(metadataPacket);
        }

        // Schedule wake up animation after 1 second
        Bukkit.getScheduler().runTaskLater(main, () -> {
            // Runs on the server thread after 20 ticks, for the same Player object; it is reached
            // only if the sleep packet was sent.
            showWakeUpAnimation(player);
        }, 20L);
    }

    /**
     * Reverses showSleepAnimation with the same version test, sending either an animation packet
     * or a STANDING pose.
     */
    private void showWakeUpAnimation(Player player) {
        if (protocolManager == null) return;
        
        String bukkitVersion = Bukkit.getServer().getBukkitVersion().split("-")[0];
        String[] versionParts = bukkitVersion.split("\\.");
        int minor = Integer.parseInt(versionParts[1]);

        if (minor < 14) {
            // 1.13 and below - use Animation packet
            PacketContainer animationPacket = protocolManager.createPacket(PacketType.Play.Server.ANIMATION);
            animationPacket.getIntegers().write(0, player.getEntityId());
            animationPacket.getIntegers().write(1, 2); // 2 = Wake up
            protocolManager.broadcastServerPacket(animationPacket);
        } else {
            // 1.14+ - use Entity Metadata packet
            PacketContainer metadataPacket = protocolManager.createPacket(PacketType.Play.Server.ENTITY_METADATA);
            metadataPacket.getIntegers().write(0, player.getEntityId());
            
            WrappedDataWatcher.Serializer serializer = WrappedDataWatcher.Registry.get(
                    EnumWrappers.getEntityPoseClass());
            // STANDING at the same index overwrites the SLEEPING pose set earlier.
            WrappedDataValue poseValue = new WrappedDataValue(
                    6, // Pose index
                    serializer, 
                    EnumWrappers.EntityPose.STANDING.toNms());
            
            metadataPacket.getDataValueCollectionModifier().write(0, Collections.singletonList(poseValue));
            protocolManager.broadcastServerPacket(metadataPacket);
        }
    }
}
