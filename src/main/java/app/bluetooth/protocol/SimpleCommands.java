/*
 * Holds three-byte arrays as public static fields, each starting with 0x02 and grouped by the
 * second byte; within a group the last byte counts up from zero with no gaps.
 */
package app.bluetooth.protocol;

/**
 * Names follow the bytes: the number after opcode is the second byte in decimal and the Sub number
 * is the third, so opcode15Sub10 is {0x02, 0x0f, 0x0A}.
 */
public class SimpleCommands {
    /**
     * Twelve entries, Sub0 to Sub11.
     */
    public static byte[] opcode14Sub0 = {0x02, 0x0e, 0x00};
    public static byte[] opcode14Sub1 = {0x02, 0x0e, 0x01};
    public static byte[] opcode14Sub2 = {0x02, 0x0e, 0x02};
    public static byte[] opcode14Sub3 = {0x02, 0x0e, 0x03};
    public static byte[] opcode14Sub4 = {0x02, 0x0e, 0x04};
    public static byte[] opcode14Sub5 = {0x02, 0x0e, 0x05};
    public static byte[] opcode14Sub6 = {0x02, 0x0e, 0x06};
    public static byte[] opcode14Sub7 = {0x02, 0x0e, 0x07};
    public static byte[] opcode14Sub8 = {0x02, 0x0e, 0x08};
    public static byte[] opcode14Sub9 = {0x02, 0x0e, 0x09};
    public static byte[] opcode14Sub10 = {0x02, 0x0e, 0x0A};
    public static byte[] opcode14Sub11 = {0x02, 0x0e, 0x0B};
    /**
     * Fifteen entries, Sub0 to Sub14.
     */
    public static byte[] opcode15Sub0 = {0x02, 0x0f, 0x00};
    public static byte[] opcode15Sub1 = {0x02, 0x0f, 0x01};
    public static byte[] opcode15Sub2 = {0x02, 0x0f, 0x02};
    public static byte[] opcode15Sub3 = {0x02, 0x0f, 0x03};
    public static byte[] opcode15Sub4 = {0x02, 0x0f, 0x04};
    public static byte[] opcode15Sub5 = {0x02, 0x0f, 0x05};
    public static byte[] opcode15Sub6 = {0x02, 0x0f, 0x06};
    public static byte[] opcode15Sub7 = {0x02, 0x0f, 0x07};
    public static byte[] opcode15Sub8 = {0x02, 0x0f, 0x08};
    public static byte[] opcode15Sub9 = {0x02, 0x0f, 0x09};
    public static byte[] opcode15Sub10 = {0x02, 0x0f, 0x0A};
    public static byte[] opcode15Sub11 = {0x02, 0x0f, 0x0B};
    public static byte[] opcode15Sub12 = {0x02, 0x0f, 0x0C};
    public static byte[] opcode15Sub13 = {0x02, 0x0f, 0x0D};
    public static byte[] opcode15Sub14 = {0x02, 0x0f, 0x0E};
    /**
     * Four entries, Sub0 to Sub3.
     */
    public static byte[] opcode16Sub0 = {0x02, 0x10, 0x00};
    public static byte[] opcode16Sub1 = {0x02, 0x10, 0x01};
    public static byte[] opcode16Sub2 = {0x02, 0x10, 0x02};
    public static byte[] opcode16Sub3 = {0x02, 0x10, 0x03};
    /**
     * Eight entries; opcode17Sub1 and opcode17Sub2 hold the same bytes as altQuery17One and
     * altQuery17Two in CommandBytesSecondary but are distinct arrays, so changing one leaves the
     * other untouched.
     */
    public static byte[] opcode17Sub0 = {0x02, 0x11, 0x00};
    public static byte[] opcode17Sub1 = {0x02, 0x11, 0x01};
    public static byte[] opcode17Sub2 = {0x02, 0x11, 0x02};
    public static byte[] opcode17Sub3 = {0x02, 0x11, 0x03};
    public static byte[] opcode17Sub4 = {0x02, 0x11, 0x04};
    public static byte[] opcode17Sub5 = {0x02, 0x11, 0x05};
    public static byte[] opcode17Sub6 = {0x02, 0x11, 0x06};
    public static byte[] opcode17Sub7 = {0x02, 0x11, 0x07};
}
