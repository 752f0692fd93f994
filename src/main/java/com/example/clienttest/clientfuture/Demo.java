/*
 * Runs as a manual test harness for a meter client. main starts the client through ClientManager,
 * using the "host" system property or a default host and port 9004, then waits three seconds and
 * returns. Each testAFNxx method builds one request object, or a list of them, from fixed literal
 * values and hands it to the matching ClientManager send method; main calls none of them. The
 * remaining helpers stand alone: test parses marker-headed JSON frames from an in-memory buffer,
 * byte2intDate reads one BCD byte, and startServer runs a MeterServer on its own thread.
 */
package com.example.clienttest.clientfuture;

import com.example.clienttest.client.AFN03Node;
import com.example.clienttest.client.AFN03Object;
import com.example.clienttest.client.AFN04Object;
import com.example.clienttest.client.AFN07Object;
import com.example.clienttest.client.AFN08Object;
import com.example.clienttest.client.AFN09Object;
import com.example.clienttest.client.AFN11Object;
import com.example.clienttest.client.AFN12Object;
import com.example.clienttest.client.AFN13Object;
import com.example.clienttest.client.AFN14Object;
import com.example.clienttest.client.AFN15Object;
import com.example.clienttest.client.AFN19Object;
import com.example.clienttest.client.AFN20Object;
import com.example.clienttest.client.AFN21Object;
import com.example.clienttest.client.AFN22Object;
import com.example.clienttest.client.AFN23Object;
import com.example.clienttest.client.AFN26Object;
import com.example.clienttest.client.AFN27Object;
import com.example.clienttest.client.BaseAFNObject;
import com.example.clienttest.client.DataFrame3761Control;
import com.example.clienttest.service.MeterServer;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.sf.json.JSONObject;

/**
 * Only static members, so nothing is shared between calls except the state that ClientManager
 * itself keeps.
 */
public class Demo {

    /**
     * The port is fixed and only the host can be changed, by passing -Dhost on the command line.
     */
    public static void main(String[] args) {
        //启动客户端
        ClientManager.initClientFuture(System.getProperty("host", "10.10.1.151"), 9004);
        try {

            // The three-second pause gives the client time to run before main returns; no request
            // is sent from here.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            // An interrupt is only printed, and main then returns as usual.
            e.printStackTrace();
        }

    }

    private static void testAFN10(){
        // The three strings go straight into BaseAFNObject, and sendAFN0AMsg takes it as built.
        BaseAFNObject afn10Object = new BaseAFNObject("789021212","10","999999999");
        ClientManager.sendAFN0AMsg(afn10Object);
    }

    private static void testAFN15() {
        AFN15Object afn15Object = new AFN15Object("23435344564", "15", "999999999", "0042475858FFFFFD", "");
        ClientManager.sendAFN15Msg(afn15Object);
    }

    /**
     * Parses a buffer of back-to-back frames. Each frame is a 0xA7 marker byte, a two-byte length
     * at offsets 1 and 2 with the low byte first, one more header byte, and then UTF-8 JSON text.
     * Only the last parsed object is kept in jsonObj.
     */
    private static void test() {
        // The second frame breaks off partway, so its declared length runs past the end of the
        // array and the loop stops there.
        byte[] bytes = new byte[]{
                -89, 74, 0, -128, 123, 34, 65, 102, 110, 34, 58, 34, 48, 48, 34, 44, 34, 74, 122, 113,
                65, 100, 100, 114, 34, 58, 34, 34, 44, 34, 82, 101, 115, 117, 108, 116, 65, 102, 110, 34,
                58, 34, 54, 34, 44, 34, 82, 101, 115, 117, 108, 116, 67, 111, 100, 101, 34, 58, 34, 49, 34, 44,
                34, 81, 117, 101, 117, 101, 71, 85, 73, 68, 34, 58, 34, 34, 125,
                -89, -53, 0, -128, 123, 34, 65, 102, 110, 34, 58, 34, 48, 52, 34, 44, 34, 74, 122, 113, 65, 100, 100, 114,
                34, 58, 34, 57, 57, 57, 57, 57, 57, 57, 57, 57, 34, 44, 34, 68, 98, 100, 122, 34, 58, 34, 52, 50, 51, 52, 50, 51, 52, 50, 51,
                52, 50, 51, 34, 44, 34, 68, 73, 34, 58, 34, 48, 48, 48, 49, 48, 48,
                48, 48, 34, 44, 34, 68, 97, 116, 97, 34, 58, 34, 34, 44, 34, 81, 117, 101, 117, 101, 71, 85, 73, 68,
                34, 58, 34, 54, 54, 98, 51, 49, 100, 49, 56, 45, 56, 49, 51, 51, 45, 99, 56, 51, 52, 45, 102, 97,
                52, 100, 45, 52, 51, 100, 52, 54, 100, 53, 48, 57, 56, 55, 51, 34,
                44, 34, 71, 114, 111, 117, 112, 71, 85, 73, 68, 34, 58, 34, 49, 34, 44, 34, 80, 111, 114, 116, 34, 58, 34,
                51, 50, 34, 44, 34, 84, 105, 109, 101, 34, 58, 34, 50, 48, 49, 56};
        byte[] byteremain = new byte[]{45, 48, 51, 45, 48, 54, 32, 49, 48, 58, 50, 51, 58};
        boolean mulResult = true;
        JSONObject jsonObj = null;
        byte[] tempByte = null;
        // Split the buffer into 0xA7-headed frames and parse each JSON payload
        while (mulResult) {
            // Each pass reads the header from index 0 because the consumed frame is cut off the
            // front of bytes at the end of the pass.
            byte header = bytes[0];
            // The high byte is weighted by 256. With bytes[1] = 10 and bytes[2] = 1 this gives
            // 266, and the frame then spans 269 bytes counting the three leading header bytes.
            int len = (bytes[2] & 0xFF) * 256 + (bytes[1] & 0xFF);
            int arrayByteLength = bytes.length;
            // The loop stops on a wrong marker byte or when the buffer is shorter than the
            // declared frame; a length of 10 needs at least 13 bytes.
            if (header != (byte) DataFrame3761Control.Header || arrayByteLength < len + 3) {
                mulResult = false;
                continue;
            }
            try {
                byte[] ret = new byte[len];
                // The copy starts at offset 4, past the marker, both length bytes and the extra
                // header byte, and takes len - 1 bytes, so it ends exactly on the frame's last
                // byte at offset len + 2.
                System.arraycopy(bytes, 4, ret, 0, len - 1);
                String str = new String(ret, "UTF-8");
                // jsonObj is overwritten on every successful pass, so it ends up holding the last
                // frame parsed.
                jsonObj = JSONObject.fromObject(str);
                // A 269-byte frame in a 272-byte buffer leaves 3 bytes, which is 4 or fewer, so
                // the loop ends without trying to parse them.
                if (bytes.length - (len + 3) <= 4) {
                    mulResult = false;
                    continue;
                }
                // The whole buffer is copied first because bytes is about to be replaced by the
                // shorter array that is filled from this copy.
                tempByte = new byte[bytes.length];
                System.arraycopy(bytes, 0, tempByte, 0, bytes.length);

                // Drops the consumed frame from the front. With a 269-byte frame at the start of a
                // 300-byte buffer, 31 bytes remain for the next pass.
                bytes = new byte[tempByte.length - (len + 3)];
                System.arraycopy(tempByte, len + 3, bytes, 0, bytes.length);
                continue;
            } catch (Exception e) {
                e.printStackTrace();
                mulResult = false;
            }
        }


    }

    /**
     * Reads a packed BCD byte: 0x23 gives high nibble 2 and low nibble 3, so 23. The nibbles are
     * not checked against 9, so 0x1A gives 1 * 10 + 10 = 20.
     */
    public static int byte2intDate(byte d) {
        int digit1 = d & 0x0f;
        int digit2 = (d & 0xf0) >> 4;
        return digit2 * 10 + digit1;
    }


    public static void startServer() {
        // Uses the same "host" property as main, but listens on port 7500.
        final MeterServer server = new MeterServer(System.getProperty("host", "10.10.1.151"), 7500);

        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();

        // submit hands the server to the single worker thread and returns at once, so startServer
        // does not wait for the server.
        newSingleThreadExecutor.submit(server);
    }

    public static void testAFN07() {
        // The first argument has the GUID form of the queue GUIDs seen in the test frames.
        AFN07Object afn07Object = new AFN07Object("0D7FF498-DC22-4E05-AF20-3B4A533DAE95", "519023985", "1", "10", "");
        ClientManager.sendAFN07Msg(afn07Object);
    }

    public static void testAFN11() {
        // Uses the same GUID as testAFN11_ex; the two calls differ only in the fourth and fifth
        // arguments.
        AFN11Object afn11Object = new AFN11Object("0D7FF498-DC22-4E05-AF20-3B4A533DAE95",
                "11", "999999999", "0008000000000112", "2");
        ClientManager.sendAFN11Msg(afn11Object);
    }

    public static void testAFN14() {
        AFN14Object afn14Object = new AFN14Object("0D7FF498-DC22-4E05-AF20-3B4A533DAE95", "14", "519023985", "3", "");
        ClientManager.sendAFN14Msg(afn14Object);
    }

    public static void testAFN13() {
        // The same 16-digit value is passed twice, as the fifth and sixth arguments.
        AFN13Object afn13Object = new AFN13Object("0D7FF498-DC22-4E05-AF20-3B4A533DAE93", "13",
                "999999999", "3", "000C201803160004", "000C201803160004", "15", "2", "140");
        ClientManager.sendAFN13Msg(afn13Object);
    }

    public static void testCMD() {
        String str = "bcmd -c readLogs;";
        // getBytes uses the platform default charset, so the bytes sent match this ASCII command
        // string on common charsets.
        byte[] bytes2 = str.getBytes();
        ClientManager.testCMD(bytes2);
    }

    public static void testAFN11_ex() {
        AFN11Object afn11Object = new AFN11Object("0D7FF498-DC22-4E05-AF20-3B4A533DAE95",
                "11", "999999999", "0008201711210001", "1"
        );
        ClientManager.sendAFN11Msg(afn11Object);
    }

    public static void testAFN12() {
        AFN12Object afn12Object = new AFN12Object("0D7FF498-DC22-4E05-AF20-3B4A533DAE95",
                "12", "999999999", "0008201711210001", "1", "2016-12-22 14:00:00"
        );
        ClientManager.sendAFN12Msg(afn12Object);
    }

    public static void testAFN03() {
        // sendAFN03Msg takes a list of objects, and each object carries its own list of nodes;
        // here there is one of each.
        ArrayList<AFN03Node> afn03NodeList = new ArrayList<>();
        AFN03Node node = new AFN03Node("C", "7", "5", "5", "3", "32", "30", "2054675", "4", "0002000000001234");
        afn03NodeList.add(node);

        ArrayList<AFN03Object> listAFN03 = new ArrayList<>();
        AFN03Object afn03Object = new AFN03Object("787878799978231", "999999999", "0042475858fffffd", "32", afn03NodeList);
        listAFN03.add(afn03Object);
        ClientManager.sendAFN03Msg(listAFN03);
    }

    public static void testAFN05() {
    }

    public static void testAFN02() {
        BaseAFNObject afn02Object = new BaseAFNObject("12312321888", "02", "10100101");
        ClientManager.sendAFN02Msg(afn02Object);
    }

    public static void testAFN01() {
        BaseAFNObject afn01Object = new BaseAFNObject("12312321888", "01", "519023985");
        ClientManager.sendAFN02Msg(afn01Object);
    }

    public static void testAFN08() {
        ArrayList<AFN08Object> afn08ObjectList = new ArrayList<>();
        // The two objects differ only in the fourth argument and go out together through the batch
        // sender.
        AFN08Object afn08Object = new AFN08Object("01c6b1f4-1133-ee17-eb51-b178d9a75112", "999999999", "000000000000",
                "000011186298", "07", "30", "32", "1", "111", "", "", "");
        AFN08Object afn08Object1 = new AFN08Object("01c6b1f4-1133-ee17-eb51-b178d9a75112", "999999999", "000000000000",
                "160222000100", "07", "30", "32", "1", "111", "", "", "");
        afn08ObjectList.add(afn08Object);
        afn08ObjectList.add(afn08Object1);
        ClientManager.sendMulAFN08Msg(afn08ObjectList);

    }

    public static void testAFNTel() {
        // sendTel takes no arguments, so whatever it sends comes from ClientManager itself.
        ClientManager.sendTel();
    }

    public static void testAFN09() {
        AFN09Object afn09Object =
                new AFN09Object("87878799879", "999999999", "0002902175202016", "000000000002"
                        , "000000000001", "07", "10", "60", "32", "50");
        ClientManager.sendAFN09Msg(afn09Object);
    }

    public static void testCheckMeter() {
        String[] DI = new String[]{"00900201,00900200,00010000"};
        String[] DataFormat = new String[]{"4.2", "4.2"};

        // The check-meter sender takes a list, even though only one object is built here.
        ArrayList<AFN04Object> afn04ObjectList = new ArrayList<>();

        AFN04Object afn04Object_hx = new AFN04Object("123123123", "123123123",
                "999999999", "07", "0002000000001234", "2054675"
                , "32", "30", "3", DI, DataFormat, "180", "0");
        afn04ObjectList.add(afn04Object_hx);
        ClientManager.sendMulCheckMeter(afn04ObjectList);
    }

    public static void testAFN19() {
        // The constructor mixes string arguments with two int arguments, 1 and 3, near the end.
        AFN19Object afn19Object_hx = new AFN19Object("123123", "19", "999999999",
                "0042475858FFFFEB", "0007201809060096", "0",
                "2", "off", "23333", "233333"
                , "1", "1", "2", 1, 3, "300");

        ClientManager.sendAFN19Msg(afn19Object_hx);
    }

    private static void testAFN20() {
        AFN20Object afn20Object = new AFN20Object("123123", "20", "999999999",
                "0042475858FFFFFB", "0007201807260198", "2", "23333", "233333");
        ClientManager.sendAFN20Msg(afn20Object);
    }

    private static void testAFN21() {
        // Runs 11 times, for i from 10 through 20.
        for(int i=10;i<=20;i++)
        {
            String moteEUI = "00079201831000";
            // i is appended as decimal digits, so i = 10 turns the 14-character prefix into the
            // 16-character value 0007920183100010.
            moteEUI += i;
            AFN21Object afn21Object = new AFN21Object("123123", "21", "999999999",
                    "0042475858FFFFDF", moteEUI, "2", "23333", "233333",
                    "3", "280", "120", "0.2", "1800");
            try {
                // The 4000 ms pause comes before each send, so the loop takes about 44 seconds; an
                // interrupt is printed and the send still happens.
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            ClientManager.sendAFN21Msg(afn21Object);
        }
    }

    private static void testAFN22() {
        // The fifth argument equals the value that testAFN21 builds on its i = 17 pass.
        AFN22Object afn22Object = new AFN22Object("123123", "22", "999999999",
                "0042475858FFFFDF", "0007920183100017", "23333", "233333", "2");
        ClientManager.sendAFN22Msg(afn22Object);
    }

    private static void testAFN23() {
        // Same target values as testAFN22, with two extra trailing arguments, "1" and "60".
        AFN23Object afn23Object = new AFN23Object("123123", "23", "999999999",
                "0042475858FFFFDF", "0007920183100017", "23333", "233333", "1","60");
        ClientManager.sendAFN23Msg(afn23Object);
    }

    private static void testAFN26() {
        // The constructor ends with the int argument 0 rather than a string.
        AFN26Object afn26Object = new AFN26Object("123123", "999999999", "0042475858FFFFEB",
                "0007201809060097", "23333","233333", "1", "0000000000000123","0", 0);
        ClientManager.sendAFN26Msg(afn26Object);
    }

    private static void testAFN27() {
        // Same leading six arguments as testAFN26, without its last four.
        AFN27Object afn27Object = new AFN27Object("123123", "999999999", "0042475858FFFFEB",
                "0007201809060097", "23333","233333");
        ClientManager.sendAFN27Msg(afn27Object);
    }
}
