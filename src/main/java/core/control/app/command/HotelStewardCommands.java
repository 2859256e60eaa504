/*
 * Holds the fixed four-byte payloads that the hotel steward screen sends for fan speed and for
 * mode.
 */
package core.control.app.command;

/**
 * Hotel steward commands, in CommandBytes' layout: count, opcode, sub, value. The light frame
 * (0x0E, sub on/off, value light id) is built by the screen. 0x11 fan speed 1-4; 0x12 mode, sub
 * the mode group, value the two last digits of the name (MODE2_021 is 03 12 02 21).
 */
public class HotelStewardCommands {
    /**
     * The value byte is the speed itself, so SPEED_3 sends 03 11 00 03.
     */
    public static byte[] SPEED_1 = {0x03, 0x11, 0x00, 0x01};
    public static byte[] SPEED_2 = {0x03, 0x11, 0x00, 0x02};
    public static byte[] SPEED_3 = {0x03, 0x11, 0x00, 0x03};
    public static byte[] SPEED_4 = {0x03, 0x11, 0x00, 0x04};

    /**
     * The value byte is written in hex with the name's digits, so MODE1_010 sends 0x10 (sixteen),
     * not ten.
     */
    public static byte[] MODE1_000 = {0x03, 0x12, 0x01, 0x00};
    public static byte[] MODE1_001 = {0x03, 0x12, 0x01, 0x01};
    public static byte[] MODE1_010 = {0x03, 0x12, 0x01, 0x10};
    public static byte[] MODE1_011 = {0x03, 0x12, 0x01, 0x11};

    public static byte[] MODE2_010 = {0x03, 0x12, 0x02, 0x10};
    public static byte[] MODE2_011 = {0x03, 0x12, 0x02, 0x11};
    public static byte[] MODE2_020 = {0x03, 0x12, 0x02, 0x20};
    public static byte[] MODE2_021 = {0x03, 0x12, 0x02, 0x21};
}
