/*
 * Holds one fixed four-byte payload for each infrared fan key.
 */
package core.control.app.command;

/**
 * Infrared fan keys A-E, in CommandBytes' layout: count, opcode, sub, value. Opcode 0x10 is the
 * remote companion's fan key opcode (SimpleCommands.opcode16Sub*); the value is the key index.
 */
public class InfraredFanCommands {
    /**
     * Key values count up from zero, so A sends value 0 and E sends value 4.
     */
    public static byte[] FAN_COMMAND_A = {0x03, 0x10, 0x00, 0x00};
    public static byte[] FAN_COMMAND_B = {0x03, 0x10, 0x00, 0x01};
    public static byte[] FAN_COMMAND_C = {0x03, 0x10, 0x00, 0x02};
    public static byte[] FAN_COMMAND_D = {0x03, 0x10, 0x00, 0x03};
    public static byte[] FAN_COMMAND_E = {0x03, 0x10, 0x00, 0x04};
}
