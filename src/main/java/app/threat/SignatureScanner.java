/*
 * Checks installed apps and files against two fixed signature lists and returns the first matching
 * TextToken, or null when nothing matches. An app is first tested by a case-insensitive substring
 * search of its package name and name against appSignatures. Only if that finds nothing is the
 * file at its sourceDir passed to scanFile. scanFile skips some media extensions by name, then
 * reads the file through one static 4096-byte buffer and searches each block for every pattern in
 * binarySignatures using ByteSearch. Signature values are written as spaced hex and turned into
 * strings by decodeHex while the static lists are built, so decodeHex runs during class
 * initialization.
 */
package app.threat;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.ui.apps.AppInfo;

import app.util.ByteSearch;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * All members are static, so callers use the class directly and every scan shares the same lists
 * and buffer. The lists come from Arrays.asList, which gives fixed-size lists: entries can be
 * replaced with set but not added or removed. The fields are public and not final, so other code
 * can also reassign them.
 */
public class SignatureScanner {
    // Matched against the lower-cased "<packageName>-<name>" of an app
    public static List<TextToken> appSignatures = Arrays.asList(
            new TextToken(2, "Android/Arspam", decodeHex("61 6c 41 72 61 62 69 79 79 61 68"), ""),
            new TextToken(2, "Android/BaseBridge A", decodeHex("63 6f 6d 2e 61 6e 64 72 6f 69 64 2e 62 61 74 74 65 72 79"), ""),
            new TextToken(2, "Android/Bgyoulu A", decodeHex("42 67 53 65 72 76 69 63 65"), ""),
            new TextToken(2, "Android/CallAccepter.A", decodeHex("41 74 74 61 63 6b 41 6e 64 72 6f 69 64"), ""),
            new TextToken(2, "Android/Carotap A", decodeHex("63 6f 6d 2e 63 61 72 72 6f 74 61 70 70 2e 73 6d 73 73 70 79 70 72 6f"), ""),
            new TextToken(2, "Android/Carotap B", decodeHex("63 6f 6d 2e 63 61 72 72 6f 74 61 70 70 2e 73 6d 73 73 70 79 66 72 65 65"), ""),
            new TextToken(2, "Android/Crusewin A", decodeHex("6d 6d 73 32 39"), ""),
            new TextToken(2, "Android/Crusewin B", decodeHex("66 6c 61 73 68 70 32 39"), ""),
            new TextToken(2, "Android/Crusewin C", decodeHex("66 6c 61 73 68 73 65 72 76 69 63 65"), ""),
            new TextToken(2, "Android/Droisnake A", decodeHex("61 6e 64 72 6f 69 64 6f 73 2e 64 72 6f 69 73 6e 61 6b 65 2e 61"), ""),
            new TextToken(2, "Android/Fakeplayer A", decodeHex("6f 72 67 2e 6d 65 2e 61 6e 64 72 6f 69 64 61 70 70 6c 69 63 61 74 69 6f 6e 31"), ""),
            new TextToken(2, "Android/Foncy", decodeHex("53 75 69 43 6f 6e 46 6f"), ""),
            new TextToken(2, "Android/FakeDefender", decodeHex("4c 61 62 65 6c 52 65 61 64 65 72"), ""),
            new TextToken(2, "Android/Geinimi A", decodeHex("63 6f 6d 2e 64 73 65 66 66 65 63 74 73 2e 4d 6f 6e 6b 65 79 4a 75 6d 70 32"), ""),
            new TextToken(2, "Android/Geinimi A", decodeHex("63 6f 6d 2e 73 77 61 6d 70 79 2e 73 65 78 70 6f 73"), ""),
            new TextToken(2, "Android/Geinimi A", decodeHex("63 6f 6d 2e 63 6f 6d 70 75 74 65 72 74 69 6d 65 63 6f 2e 61 6e 64 72 6f 69 64 2e 61 6c 69 65 6e 73 70 72 65 73 69 64 65 6e 74"), ""),
            new TextToken(2, "Android/Logkare A", decodeHex("53 65 72 76 69 63 63 65"), ""),
            new TextToken(2, "Android/Notcompatible A", decodeHex("63 6f 6d 2e 53 65 63 75 72 69 74 79 2e 55 70 64 61 74 65"), ""),
            new TextToken(2, "Android-Elite-Virus A", decodeHex("63 6f 6d 2e 65 6c 69 74 65 2e 4d 61 69 6e 41 63 74 69 76 69 74 79"), ""),
            new TextToken(2, "Android/Trojan Tascudap A", decodeHex("63 6f 6d 2e 67 6f 6f 67 6c 65 2e 74 68 65 6d 65 73 2e 70 72 6f 76 69 64 65 72"), ""),
            new TextToken(2, "Android/Spitmo", decodeHex("6f 72 67 2e 61 6e 64 72 6f 69 64 2e 73 79 73 74 65 6d"), ""),
            new TextToken(2, "Android/BlitzForce A", decodeHex("63 6f 6d 2e 62 6c 69 74 7a 66 6f 72 63 65 2e 6d 61 73 73 61 64 61"), ""),
            new TextToken(2, "EICAR Virus Signature or EICAR Virus Test", decodeHex("70 72 75 65 62 61 74 75 61 6e 74 69 76 69 72 75 73"), ""),
            new TextToken(2, "Android/BaseBridge C", decodeHex("63 6f 6d 2e 6b 65 6a 69 2e 75 6e 63 6c 65 61 72"), ""),
            new TextToken(2, "Android/BaseBridge", decodeHex("63 6f 6d 2e 64 72 6f 69 64 68 65 6e 2e 64 75 63 6b"), ""),
            new TextToken(2, "Android/Boxer", decodeHex("63 6f 6d 2e 64 65 70 6f 73 69 74 6d 6f 62 69 2e 4d 61 69 6e"), ""),
            new TextToken(2, "Android/Crusewind", decodeHex("63 6f 6d 2e 66 6c 61 73 68 70 2e 46 6c 61 73 68 53 65 72 76 69 63 65"), ""),
            new TextToken(2, "Android/Crusewind", decodeHex("63 6f 6d 2e 66 6c 61 73 68 70 2e 64 61 74 61 2e 50 68 6f 6e 65 44 61 74 61 4d 61 6e 61 67 65 72"), ""),
            new TextToken(2, "Android/DogoWar", decodeHex("63 6f 6d 2e 64 6f 67 62 69 74 65"), ""),
            new TextToken(2, "Android/DroidDeluxe", decodeHex("63 6f 6d 2e 70 6f 63 6b 65 74 6c 75 78 75 73 2e 72 65 63 6f 76 65 72 79"), ""),
            new TextToken(2, "Android/DroidDream", decodeHex("63 6f 6d 2e 61 6e 64 72 6f 69 64 2e 70 72 6f 76 69 64 65 72 73 2e 64 6f 77 6e 6c 6f 61 64 73 6d 61 6e 61 67 65 72 2e 63"), ""),
            new TextToken(2, "Android/DroidDreamLight", decodeHex("63 6f 6d 2e 70 61 73 73 69 6f 6e 74 65 61 6d 2e 6c 69 67 68 74 64 64"), ""),
            new TextToken(2, "Android/DroidDream", decodeHex("63 6f 6d 2e 61 6e 64 72 6f 69 64 2e 72 6f 6f 74 2e 53 65 74 74 69 6e 67"), ""),
            new TextToken(2, "Android/DroidKungfu", decodeHex("63 6f 6d 2e 67 6f 6f 67 6c 65 2e 73 73 65 61 72 63 68 2e 53 65 61 72 63 68 53 65 72 76 69 63 65"), ""),
            new TextToken(2, "Android/DroidKungfu2", decodeHex("63 6f 6d 2e 74 75 74 75 73 77 2e 6f 6e 65 6b 65 79 76 70 6e"), ""),
            new TextToken(2, "Android/DroidKungfu.3", decodeHex("63 6f 6d 2e 67 6f 6f 67 6c 65 2e 73 73 65 61 72 63 68 2e 53 65 61 72 63 68 53 65 72 76 69 63 65"), ""),
            new TextToken(2, "Android/Ewalls.B", decodeHex("63 6f 6d 2e 6a 61 63 6b 65 65 79 2e 65 57 61 6c 6c 70 61 70 65 72 73 2e 67 75 6e 64 61 6d"), ""),
            new TextToken(2, "Android/Ewalls", decodeHex("63 6f 6d 2e 6a 61 63 6b 65 65 79 2e 65 57 61 6c 6c 70 61 70 65 72 73 2e 63 61 72 74 6f 6f 6e 5f 68 65 6c 6c 6f 5f 6b 69 74 74 79"), ""),
            new TextToken(2, "Android/Foncy.B", decodeHex("6f 72 67 2e 65 61 70 70 2e 4d 61 67 69 63 53 4d 53 41 63 74 69 76 69 74 79"), ""),
            new TextToken(2, "Android/Foncy.C", decodeHex("6f 72 67 2e 6c 6f 6b 79 2e 4d 61 67 69 63 53 4d 53 41 63 74 69 76 69 74 79"), ""),
            new TextToken(2, "Android/Foncy", decodeHex("63 6f 6d 2e 6d 61 67 69 63 73 6d 73 2e 6f 77 6e 2e 4d 61 67 69 63 53 4d 53 41 63 74 69 76 69 74 79"), ""),
            new TextToken(2, "Android/GGTracker", decodeHex("74 34 74 2e 70 6f 77 65 72 2e 6d 61 6e 61 67 65 6d 65 6e 74 2e 61 63 74 69 76 69 74 79"), ""),
            new TextToken(2, "Android/GingerMaster", decodeHex("63 6f 6d 2e 69 67 61 6d 65 70 6f 77 65 72 2e 61 70 70 6d 61 73 74 65 72"), ""),
            new TextToken(2, "Android/GoldDream", decodeHex("63 6f 6d 2e 47 6f 6c 64 44 72 65 61 6d 2e 7a 6a"), ""),
            new TextToken(2, "Android/HippoSMS.B", decodeHex("63 6f 6d 2e 6b 75 36 2e 61 6e 64 72 6f 69 64 2e 76 69 64 65 6f 62 72 6f 77 73 65 72"), ""),
            new TextToken(2, "Android/Hongtoutou", decodeHex("63 6f 6d 2e 78 78 78 2e 79 79 79 2e 4d 79 53 65 72 76 69 63 65"), ""),
            new TextToken(2, "Android/Logastrod", decodeHex("63 6f 6d 2e 70 61 76 65 6c 2e 6e 65 77 6d 6f 64 75 6c 65"), ""),
            new TextToken(2, "Android/Lovetrap", decodeHex("6d 75 6a 65 65 2e 52 65 61 64 50 6f 72 74 61 6c 2e 63 6f 6e 6e 6d 67 72"), ""),
            new TextToken(2, "Android/Moghava", decodeHex("63 6f 6d 2e 4d 6f 67 68 61 76 61"), ""),
            new TextToken(2, "Android/NickySpy", decodeHex("63 6f 6d 2e 6e 69 63 6b 79 2e 6c 79 79 77 73 2e 78 6d 61 6c 6c"), ""),
            new TextToken(2, "Android/Ozotshielder.B", decodeHex("63 6f 6d 2e 6a 78 2e 61 64"), ""),
            new TextToken(2, "Android/Ozotshielder.C", decodeHex("63 6f 6d 2e 6b 6d 2e 4d 61 69 6e 41 63 74 69 76 69 74 79"), ""),
            new TextToken(2, "Android/Ozotshielder", decodeHex("63 6f 6d 2e 6b 6d 2e 63 68 61 72 67 65 2e 43 68 61 72 67 65 55 74 69 6c"), ""),
            new TextToken(2, "Android/Plankton.B", decodeHex("63 6f 6d 2e 70 6c 61 6e 6b 74 6f 6e 2e 64 65 76 69 63 65 2e 61 6e 64 72 6f 69 64 2e 73 65 72 76 69 63 65 2e 41 6e 64 72 6f 69 64 4d 44 4b 53 65 72 76 69 63 65"), ""),
            new TextToken(2, "Android/Plankton.C", decodeHex("63 6f 6d 2e 70 6c 61 6e 6b 74 6f 6e 2e 64 65 76 69 63 65"), ""),
            new TextToken(2, "Android/RogueSPPush", decodeHex("63 6f 6d 2e 67 6f 31 30 38 2e 6c 69 63 2e 75 74 69 6c 2e 53 6d 73 52 65 63 65 69 76 65 72"), ""),
            new TextToken(2, "Android/SMSHider", decodeHex("6a 2e 53 4d 53 48 69 64 65 72 2e 4d 79 49 6e 66 6f 72 6d 61 74 69 6f 6e"), ""),
            new TextToken(2, "Android/SMSSend", decodeHex("6f 72 67 2e 6d 65 2e 61 6e 64 72 6f 69 64 61 70 70 6c 69 63 61 74 69 6f 6e 31 2e 4d 6f 76 69 65 50 6c 61 79 65 72"), ""),
            new TextToken(2, "Android/SndApps", decodeHex("63 6f 6d 2e 61 6e 64 2e 73 6e 64 2e 4e 6f 74 69 66 69 65 72"), ""),
            new TextToken(2, "Android/SndApps", decodeHex("63 6f 6d 2e 61 6e 64 2e 73 6e 64 2e 4d 6f 73 71 75 69 74 6f 53 6f 75 6e 64 53 65 72 76 69 63 65"), ""),
            new TextToken(2, "Android/Spy32", decodeHex("63 6f 6d 2e 61 6e 64 72 6f 69 64 2e 6d 61 69 6e 2e 4d 61 69 6e 53 65 72 76 69 63 65"), ""),
            new TextToken(2, "Android/Wat", decodeHex("63 6f 6d 2e 69 6e 63 6f 72 70 6f 72 61 74 65 61 70 70 73 2e 77 61 6c 6b 74 65 78 74 2e 4c 69 63 65 6e 73 65 43 68 65 63 6b"), ""),
            new TextToken(2, "Android/YZHCSMS.B", decodeHex("44 61 65 6d 6f 6e 2e 50 72 6f 74 6f 63 6f 6c 2e 52 65 67 48 74 74 70"), ""),
            new TextToken(2, "Android/YZHCSMS", decodeHex("44 61 65 6d 6f 6e 2e 53 65 72 76 69 63 65 2e 52 65 72 76 69 63 65 48 74 74 70"), ""),
            new TextToken(2, "Android/YZHCSMS", decodeHex("44 61 65 6d 6f 6e 2e 53 65 72 76 69 63 65 2e 53 4d 53 4f 62 73 65 72 76 65 72"), ""),
            new TextToken(2, "Android/Zitmo", decodeHex("63 6f 6d 2e 73 79 73 74 65 6d 73 65 63 75 72 69 74 79 36 2e 67 6d 73"), ""),
            new TextToken(2, "Android/Zsone", decodeHex("63 6f 6d 2e 6d 6a 2e 69 43 61 6c 65 6e 64 61 72 2e 53 6d 73 52 65 63 65 69 76 65 72"), ""),
            new TextToken(2, "Android/Trojan AsiaHitGroup", decodeHex("76 6e 2e 73 6f 6c 61 72 6a 73 63 2e 66 61 6b 65 61 64 73 2e 53 68 6f 77 41 64 73 53 65 72 76 69 63 65"), ""),
            new TextToken(2, "Android/Trojan AsiaHitGroup", decodeHex("64 75 79 2e 76 61 6e 2e 64 61 6f 2e 71 72 63 6f 64 65"), ""),
            new TextToken(2, "Android/Trojan AsiaHitGroup", decodeHex("63 6f 6d 2e 76 61 72 76 65 74 2e 62 61 72 63 6f 64 65 72 65 61 64 65 72"), ""),
            new TextToken(2, "Android/Trojan AsiaHitGroup", decodeHex("63 6f 6d 2e 6d 61 7a 69 61 6f 2e 61 6c 61 72 6d"), ""),
            new TextToken(2, "Android/Trojan AsiaHitGroup", decodeHex("63 6f 6d 2e 6d 61 67 69 61 6f 6d 61 74 64 61 79 2e 65 64 69 74 69 6d 61 67 65"), ""),
            new TextToken(2, "Android/Trojan AsiaHitGroup", decodeHex("63 6f 6d 2e 6d 61 7a 69 61 6f 2e 73 70 65 65 64 74 65 73 74"), ""),
            new TextToken(2, "Android/Trojan AsiaHitGroup SMS", decodeHex("63 6f 6d 2e 72 75 7a 69 61 6e 2e 65 78 70 6c 6f 72 65 72"), ""),
            new TextToken(2, "Android/Adware AsiaHitGroup", decodeHex("63 6f 6d 2e 6f 66 66 65 72 2e 66 6c 61 73 68 63 61 6c 6c"), ""),
            new TextToken(2, "Android/TrojanDropper Agent BKY", decodeHex("63 6f 6d 2e 66 6c 65 65 65 69 73 68 65 69 2e 65 72 61 62 6c 61 64 6d 6f 75 6e 73 65 6d"), ""),
            new TextToken(2, "Android/TrojanDropper Agent BKY", decodeHex("63 6f 6d 2e 73 6f 66 74 6d 75 69 69 75 72 6b 65 74 2e 63 6c 65 61 6e 65 72 66 6f 72 61 6e 64 72 6f 69 64"), ""),
            new TextToken(2, "Android/TrojanDropper Agent BKY", decodeHex("63 6f 6d 2e 65 78 70 6a 68 76 6a 68 65 72 74 73 6f 66 74 2e 62 65 73 74 72 61 6d 62 6f 6f 73 74 65 72"), ""),
            new TextToken(2, "Android/TrojanDropper Agent BKY", decodeHex("67 6f 74 6f 76 2e 67 61 6d 65 73 2e 74 6f 70 70 72 6f"), ""),
            new TextToken(2, "Android/TrojanDropper Agent BKY", decodeHex("73 6c 6f 74 73 2e 66 6f 72 67 61 6d 65 2e 76 75 6c"), ""),
            new TextToken(2, "Android/TrojanDropper Agent BKY", decodeHex("63 6f 6d 2e 62 75 63 68 6f 6c 72 65 67 61 75 6d 2e 68 61 6d 70 65 6c 70 61"), ""),
            new TextToken(2, "Android/TrojanDropper Agent BKY", decodeHex("63 6f 6d 2e 70 65 72 69 64 65 73 75 72 61 6d 61 6e 74 2e 77 6f 72 6c 64 6e 65 77 73"), ""),
            new TextToken(2, "Android/TrojanDropper Agent BKY", decodeHex("63 6f 6d 2e 70 65 72 69 64 65 73 75 72 72 72 61 6d 61 6e 74 2e 77 6f 72 6c 64 6e 65 77 73"), "")
    );
    // Byte patterns searched for inside file contents
    public static List<TextToken> binarySignatures = Arrays.asList(
            new TextToken(1, "EICAR Virus Signature or EICAR Virus Test", "", decodeHex(
                    "58 35 4f 21 50 25 40 41 50 5b 34 5c 50 5a 58 35 34 28 50 5e 29 37 43 43 29 37 7d 24 45 49 43 41 52" +
                            "2d 53 54 41 4e 44 41 52 44 2d 41 4e 54 49 56 49 52 55 53 2d 54 45 53 54 2d 46 49 4c 45 21 24 48 2b 48 2a"
            )),
            new TextToken(1, "Android/Trojan Kmin", "", decodeHex(
                    "26 54 3d 30 00 05 26 74 70 3d 32 00 26 68 74 74 70 3a 2f 2f 73 75 2e 35 6b 33 67 2e 63 6f 6d 2f 70 6f 72 74 61 6c 2f 6d 2f 63 35 2f 30 2e 61 73 68" +
                            "78 3f 00"
            )),
            new TextToken(1, "Android/Trojan Kmin", "", decodeHex(
                    "67 65 74 48 74 74 70 4a 73 6f 6e 00 26 68 74 74 70 3a 2f 2f 73 75 2e 35 6b 33 67 2e 63 6f 6d 2f 70 6f 72 74 61 6c 2f 6d 2f 63 35 2f 33 2e 61 73 68 78" +
                            "3f 00 05 26 6e 74 32 3d 00 04 75 72 6c 3d 00 0c 72 65 73 70 6f 6e 73 65 43 6f 64 65 00 0f 67 65 74 52 65 73 70 6f 6e 73 65 43 6f 64 65 00"
            )),
            new TextToken(1, "Android/Trojan Kmin", "", decodeHex(
                    "68 74 74 70 3a 2f 2f 73 75 2e 35 6b 33 67 2e 63 6f 6d 2f 70 6f 72 74 61 6c 2f 6d 2f 63 35 2f 30 2e 61 73 68 78 3f"
            )),
            new TextToken(1, "Android/Trojan Rooter", "", decodeHex(
                    "67 65 74 49 4d 53 49 0f 67 65 74 53 75 62 73 63 72 69 62 65 72 49 64 0e 70 72 65 70 61 72 65 52 61 77 46 69 6c 65 12 72" +
                            "61 67 65 61 67 61 69 6e 73 74 74 68 65 63 61 67 65 07 70 72 6f 66 69 6c 65 1a 4c 63 6f 6d 2f 61 6e 64 72 6f 69 64 2f 72 6f 6f 74 2f" +
                            "53 65 74 74 69 6e 67 3b 04 5a 4c 4c 4c 0e 67 65 74 52 61 77 52 65 73 6f 75 72 63" +
                            "65 02 62 31"
            )),
            new TextToken(1, "Android/Trojan GMaster", "", decodeHex(
                    "69 6e 67 65 72 62 72 65 61 6b 2c 20 73 64 20 63 61 72 64 20 75 6e 6d 6f 75 6e 74 65 64 0a 43" +
                            "61 74 63 68 20 6e 75 6c 6c 0e 43 6f 6e 74 65 6e 74 2d 4c 65 6e 67 74 68 0f 43 6f 6e 74 65 6e 74 4c 65 6e 67 74 68 3a 20" +
                            "0e 43 72 65 61 74 65 20 54 69 6d 65 72 3a 20 31"
            )),
            new TextToken(1, "Android/Trojan Plangton A", "", decodeHex(
                    "23 61 6e 64 72 6f 69 64 2e 69 6e 74 65 6e 74 2e 62 72 6f 77 73 65 72 2e 53 45 54 5f 48 4f 4d 45 50 41"
            )),
            new TextToken(1, "Android/Trojan Plangton B", "", decodeHex(
                    "2c 68 74 74 70 3a 2f 2f 77 77 77 2e 61 70 70 65 72 68 61 6e 64 2e 63 6f 6d 2f 50 72 6f 74 6f 63 6f 6c 47 57 2f 70 72" +
                            "6f 74 6f 63"
            )),
            new TextToken(1, "Android/Trojan Boxer.SMS", "", decodeHex(
                    "41 43 54 49 56 41 54 45 44 5f 55 52 4c 00 14 41 43 54 49 56 49 54 59 5f 52 45 41 44 5f 4f 46 46 45 52 54" +
                            "00 0a 41 4c 5a 48 49 52 5f 4d 43 43 00 0a 41 4e 47 4c 49 41 5f 4d 43 43 00 12 41 50 50 5f 4e 41 4d 45 5f 50 41 52 41 4d 45 54" +
                            "45 52 00 0a 41 52 41 56 49 41 5f 4d 43 43 00 0d 41 52 47 45 4e 54 49 4e 41 5f 4d 43 43 00 0b 41 52 4d 45 4e 49 41 5f 4d 43 43" +
                            "00 0b 41 56 53 54 52 49 41 5f 4d 43 43 00 06 41 5a 5f 4d 43 43 00 1b 41 63 74 69 76 61 74 69 6f 6e 44 6f 6e 65 41 63 74 69 76" +
                            "69 74 79 2e 6a 61 76 61 00 15 41 63 74 69 76 61 74 69 6f 6e 53 63 68 65 6d 65 2e 6a 61 76 61 00 15 41 63 74 69 76 61 74 6f 72" +
                            "5f 70 72 65 66 65 72 65 6e 63 65 73 00 0a 42 45 4c 47"
            )),
            new TextToken(1, "Android/Trojan SMS", "", decodeHex(
                    "6c 6f 61 64 2d 63 65 6e 74 65 72 2e 72 75"
            )),
            new TextToken(1, "Android/Trojan Fake iMessage A", "", decodeHex(
                    "48 75 4c 75 57 61 20 54 65 61 6d"
            )),
            new TextToken(1, "Android/Trojan Fake iMessage B", "", decodeHex(
                    "41 6e 64 72 6f 69 64 20 76 65 72 73 69 6f 6e 20 6f 66 20 69 4d 65 73 73 61 67 65"
            )),
            new TextToken(1, "Android/Trojan Oldboot A", "", decodeHex(
                    "67 65 74 42 61 6b 53 79 73 49 6e 66 6f"
            )),
            new TextToken(1, "Android/Trojan Oldboot B", "", decodeHex(
                    "30 39 30 2f 69 6e 73 74 61 6c 6c 61 70 70 2e 64 6f"
            )),
            new TextToken(1, "Android/Trojan Zdtpay", "", decodeHex(
                    "4c 63 6f 6d 2f 7a 64 74 70 61 79 2f 4d 61 69 6e 41 63 74 69 76 69 74 79 3b 00"
            )),
            new TextToken(1, "Android/Kuguo A", "", decodeHex(
                    "4c 63 6f 6d 2f 6b 75 67 75 6f 2f 61 64 2f 50 75 73 68 41 64 73 4d 61 6e 61 67 65 72 3b 00"
            )),
            new TextToken(1, "Android/Kuguo B", "", decodeHex(
                    "4c 63 6f 6d 2f 6b 75 67 75 6f 2f 61 64 2f 4b 75 67 75 6f 41 64 73 4d 61 6e 61 67 65 72 3b 00"
            )),
            new TextToken(1, "Android/Kuguo C", "", decodeHex(
                    "4c 63 6f 6d 2f 6b 75 67 75 6f 2f 70 75 73 68 2f 50 75 73 68 41 64 73 4d 61 6e 61 67 65 72 3b 00"
            )),
            new TextToken(1, "Android/Kuguo D", "", decodeHex(
                    "4c 63 6f 6d 2f 6b 75 67 75 6f 2f 61 2f 62 3b 00"
            )),
            new TextToken(1, "Android/Kuguo E", "", decodeHex(
                    "63 6f 6d 2e 6b 75 67 75 6f 2e 70 75 73 68 2e 4d 61 69 6e 41 63 74 69 76 69 74 79 00"
            )),
            new TextToken(1, "Android/Smspacem", "", decodeHex(
                    "62 69 6f 66 61 63 74 69 6f 6e 2e 6e 6f 2d 69 70 2e 62 69 7a"
            )));
    /**
     * Each extension must match exactly the lower-cased extension that scanFile derives from the
     * file's URI, so a name ending in ".JPG" is skipped but ".jpeg" is not. A file with no
     * extension yields an empty string, which is not listed, so that file is read.
     */
    public static List<String> skippedExtensions = Arrays.asList(
            "jpg",
            "png",
            "mov",
            "mp3",
            "wav",
            "mp4"
    );
    /**
     * This single array is reused by every scanFile call; each read overwrites its front, and a
     * full read is searched in place without copying. Its length sets the block size, so a
     * 10000-byte file read in full blocks is searched as blocks of 4096, 4096 and 1808 bytes.
     */
    public static byte[] buffer = new byte[4096];

    /**
     * Returns a string with one char per hex pair, each char's value in 0 to 255, so the result
     * can be compared char by char with byte data. For example, "0a ff" yields two chars with
     * values 10 and 255. After spaces are dropped, the input must hold an even number of valid hex
     * digits; otherwise substring or parseInt throws. Because the signature lists call this from
     * static initializers, such an error would stop the class from initializing.
     */
    public static String decodeHex(String sequence) {
        StringBuilder stringBuilder = new StringBuilder();
        // Spaces are removed before pairing, so digits pair across the whole string. Pieces joined
        // with + and no space between them still line up, as long as each piece before a join
        // holds whole bytes.
        String realSequence = sequence.replaceAll(" ", "");
        // i steps by two so each pass consumes exactly one byte's two digits; with six digits, i
        // takes the values 0, 2 and 4 and the loop ends at 6.
        for (int i = 0; i < realSequence.length(); i += 2) {
            // parseInt with radix 16 accepts upper- or lower-case digits. Two hex digits give at
            // most 255, so casting to char keeps the value unchanged.
            stringBuilder.append((char) Integer.parseInt(realSequence.substring(i, i + 2), 16));
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the first appSignatures entry whose compactValue occurs anywhere in the app key,
     * ignoring case. Otherwise it returns the result of scanning the app's sourceDir file, which
     * is also null when that scan finds nothing. When several entries match, list order decides
     * which one is reported.
     */
    public static TextToken findAppSignature(AppInfo app) {
        // Both parts are in one string, so a token can also match text that spans the hyphen. A
        // null field becomes the text "null" through string concatenation.
        String appKey = app.packageName + "-" + app.name;

        // Entries are tried in list order and the loop stops at the first hit, so entries later in
        // the list are reached only when every earlier one failed.
        for (TextToken textToken : appSignatures) {
            // Both sides are lower-cased on every pass, so tokens written with capitals, such as
            // mixed-case class names, still match. contains is a substring test: a token matches
            // anywhere in the key, not only as the whole package name, so a short token can match
            // many different keys.
            if (appKey.toLowerCase().contains(textToken.compactValue.toLowerCase())) {
                return textToken;
            }
        }
        // Reached only when no name token matched. sourceDir is used as a plain path; if that file
        // is missing or unreadable, scanFile's catch turns the failure into null.
        return scanFile(new File(app.sourceDir));
    }

    /**
     * Returns the first binarySignatures entry whose payload ByteSearch finds in any block. Blocks
     * are checked in file order and, within a block, signatures in list order. Returns null for a
     * skipped extension, for no match and on IOException, so callers get the same null in all
     * three cases.
     */
    public static TextToken scanFile(File file) {
        // Uri.fromFile turns the path into a file URI string, from which MimeTypeMap takes the
        // extension. Lower-casing that extension makes the skip list independent of the name's
        // case.
        final String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
        // A skipped file is never opened, so its contents are not searched at all and the result
        // is null whatever bytes it holds.
        if (skippedExtensions.contains(extension)) {
            return null;
        }
        // The file is searched one buffer at a time, so a pattern split across two reads is not found
        try (FileInputStream fis = new FileInputStream(file)) {
            // n is how many bytes the latest read placed at the front of buffer; FileInputStream
            // may return fewer than the buffer's length even before the end of the file.
            int n;
            // read returns -1 only at end of stream, so an empty file skips the loop and reaches
            // the null return below.
            while ((n = fis.read(buffer)) != -1) {
                // A short read is searched only up to the bytes it read, so bytes left over from
                // an earlier read or file are never searched.
                byte[] block = n == buffer.length ? buffer : Arrays.copyOf(buffer, n);
                // The search stops at the first hit, so no later signatures or blocks are examined
                // once one matches. Returning from inside the try still closes the stream through
                // try-with-resources.
                for (TextToken signature : binarySignatures) {
                    // Only a result of -1 counts as no match; any other value is taken as a hit,
                    // whatever position it reports.
                    if (ByteSearch.indexOf(block, signature.payload) != -1) {
                        // The returned entry is the shared list element itself, so every file
                        // carrying the same pattern yields the same TextToken instance.
                        return signature;
                    }
                }
            }
            // The stream ended without any block matching any signature.
            return null;
        } catch (IOException e) {
            // A failure to open or read, such as a missing file, is reported the same as no match,
            // and the exception is dropped without being logged.
            return null;
        }
    }
}
