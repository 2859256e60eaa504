/*
 * Holds fixed byte arrays as public static fields, grouped so that entries in a group share their
 * first two bytes and differ only in the trailing ones.
 */
package app.bluetooth.protocol;

/**
 * The fields are not final and arrays are mutable, so an element written through any reference is
 * seen by every later reader of that field.
 */
public class CommandBytesSecondary {
    // 15
    public static byte[] altEnable15On = {0x03, 0x0f, 0x00, 0x01};
    public static byte[] altEnable15Off = {0x03, 0x0f, 0x00, 0x00};

    // 16
    public static byte[] altSet16Mode1 = {0x03, 0x10, 0x01, 0x01};
    public static byte[] altSet16Mode2 = {0x03, 0x10, 0x02, 0x01};

    // 17
    public static byte[] altSet17Sub0 = {0x03, 0x11, 0x00, 0x00};
    public static byte[] altSet17Sub1 = {0x03, 0x11, 0x00, 0x01};
    public static byte[] altSet17Sub2 = {0x03, 0x11, 0x00, 0x02};
    public static byte[] altSet17Sub3 = {0x03, 0x11, 0x00, 0x03};
    public static byte[] altSet17Sub4 = {0x03, 0x11, 0x00, 0x04};
    /**
     * These two are three bytes long, unlike the four-byte entries around them.
     */
    public static byte[] altQuery17One = {0x02, 0x11, 0x01};
    public static byte[] altQuery17Two = {0x02, 0x11, 0x02};

    // 18
    public static byte[] altQuery18Sub0 = {0x03, 0x12, 0x00, 0x00};
    public static byte[] altQuery18Sub1 = {0x03, 0x12, 0x00, 0x01};
    public static byte[] altQuery18Sub2 = {0x03, 0x12, 0x00, 0x02};
    public static byte[] altQuery18Sub3 = {0x03, 0x12, 0x00, 0x03};
    public static byte[] altQuery18Sub4 = {0x03, 0x12, 0x00, 0x04};
}
