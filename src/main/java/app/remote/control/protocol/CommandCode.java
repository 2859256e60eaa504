/*
 * Gathers the byte arrays the control screens send. Each one is a shared static array, not a copy,
 * so writing into one changes it for every later sender.
 */
package app.remote.control.protocol;

import app.bluetooth.protocol.ExtendedCommands;

/**
 * Pillow and demo commands, in CommandBytes' layout: count, opcode, sub, value. PacketUtils.frame
 * adds the AB header and the checksum. 0x0E power, 0x0F sub 01 heat level and sub 02 mute, 0x10
 * pause/resume, 0x11 speed, 0x12 scene, 0x13 timer minutes, 0x14 status query.
 */
public class CommandCode {
    /**
     * These four are the same array objects as the ExtendedCommands fields they name, so a change
     * to either side shows in both.
     */
    public static byte[] QUERY_STATUS = ExtendedCommands.short20;
    public static byte[] POWER_OFF = ExtendedCommands.enable14Off;
    public static byte[] PAUSE = ExtendedCommands.query16Off;
    public static byte[] RESUME = ExtendedCommands.query16On;

    // 0x0F sub 01: heat 0 off, 1 low, 2 medium, 3 high (status byte 5)
    public static byte[] HEAT_OFF = {0x03, 0x0f, 0x01, 0x00};
    public static byte[] HEAT_LOW = {0x03, 0x0f, 0x01, 0x01};
    /**
     * For example, {0x03, 0x0f, 0x01, 0x02} reads as a count of 3, opcode 0x0F, sub 01 and value
     * 2, which is medium heat.
     */
    public static byte[] HEAT_MEDIUM = {0x03, 0x0f, 0x01, 0x02};
    public static byte[] HEAT_HIGH = {0x03, 0x0f, 0x01, 0x03};

    // 0x0F sub 02: mute (status byte 13)
    public static byte[] UNMUTE = {0x03, 0x0f, 0x02, 0x00};
    public static byte[] MUTE = {0x03, 0x0f, 0x02, 0x01};

    // 0x11: speed 0 off, 1 low, 3 high (status byte 7)
    public static byte[] SPEED_OFF = {0x03, 0x11, 0x00, 0x00};
    /**
     * Only values 0, 1 and 3 are defined here, so there is no constant for the value 2.
     */
    public static byte[] SPEED_LOW = {0x03, 0x11, 0x00, 0x01};
    public static byte[] SPEED_HIGH = {0x03, 0x11, 0x00, 0x03};

    // 0x12: scene 1 relax, 2 classic (status byte 12)
    public static byte[] MODE_RELAX = {0x03, 0x12, 0x00, 0x01};
    public static byte[] MODE_CLASSIC = {0x03, 0x12, 0x00, 0x02};

    // 0x13: timer in minutes (status byte 8)
    public static byte[] TIMER_5 = {0x03, 0x13, 0x00, 0x05};
    /**
     * The value byte is the minute count itself: 0x0a is 10 and 0x0f is 15.
     */
    public static byte[] TIMER_10 = {0x03, 0x13, 0x00, 0x0a};
    public static byte[] TIMER_15 = {0x03, 0x13, 0x00, 0x0f};
}
