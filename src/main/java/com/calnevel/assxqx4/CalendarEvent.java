/*
 * Turns a JSON description of a calendar event into an Android Intent and starts it from the given
 * activity. addEvent reads each field from the JSON, turning absent or null fields into empty
 * strings. It converts start, end and sometimes a detail value to epoch milliseconds through
 * parseToMillis, and hands any recurrence object to the nested Recurrence class, which builds a
 * rule string and a joined date list. Every JSON key, extra name, action, type and date pattern is
 * computed at run time by a decode method from a byte table and a static seed. Start or end
 * failures abort the call, while recurrence and detail failures are logged or printed and skipped.
 */
package com.calnevel.assxqx4;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and a nested class, so it is used without instances; being abstract
 * keeps it from being created directly.
 */
abstract class CalendarEvent {
    /**
     * Each outer decode call reads a run of this table, and entries such as encodedStrings[5] also
     * serve as decode arguments, so editing or reordering any entry changes many keys at once.
     */
    private static final byte[] encodedStrings = new byte[]{
        112, 31, 96, -42, -13, 10, -14, 3, 6, 5,
        54, -59, -5, -6, 15, -9, -6, 70, -51, -2,
        -17, 11, -6, 1, 64, -27, -5, -5, 14, -13,
        -2, 1, 17, -45, 0, 3, -3, 82, -73, -5,
        78, -82, 13, 2, -18, 3, 0, 13, -9, 11,
        -2, 0, -3, 9, 7, 5, -3, -2, -2, -5,
        26, -21, -4, 8, 2, -11, 7, -9, 10, 3,
        -17, 19, -10, 5, 4, -5, -7, 1, 15, -14,
        13, 2, -18, 3, 0, 13, -9, 11, -2, 2,
        17, -13, -5, 3, 15, -17, 13, -9, 11, -22,
        -1, 19, -19, -1, 2, -19, 20, 3, -19, 15,
        -13, 10, -14, 3, 6, 5, 54, -59, -5, -6,
        15, -9, -6, 70, -51, -2, -17, 11, -6, 1,
        64, -23, 1, -5, -11, -1, -14, 16, -15, 9,
        -7, -4, 11, -6, 1, 0, 0, 0, 76, -32,
        0, 32, -55, 0, 61, -45, 45, -33, 0, 14,
        -51, 0, 51, -57, 0, 25, 11, -11, 8, 7,
        -9, 10, 8, 10, 54, -51, -13, 10, -14, 3,
        6, 5, 54, -53, -18, 3, -1, 4, -3, 68,
        -59, -11, 15, -8, 62, -54, -17, 17, -9, -6,
        -2, 8, 0, 12, -17, -7, 13, -8, 4, -5,
        10, -1, -13, -17, 17, -9, -6, 40, -35, 12,
        2, -19, 11, -6, 1, -1, 19, -17, -2, -17,
        17, -9, -6, 21, -10, 5, -17, 17, -9, -6,
        33, -33, 19, -19, -1, 2, -3, 12, 2, -19,
        11, -6, 1, -9, 10, 16, -21, -4, 8
    };
    /**
     * Mixed into many decode arguments, as in seed & 0x38b; changing it shifts every such argument
     * and so every string built from it.
     */
    private static int seed = 247;

    /**
     * The annotation only tells lint to accept newer APIs here; it adds no run-time version check.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void addEvent(BrowserActivity activity, String str) throws ActivityNotFoundException, Exception {
        // Malformed input throws JSONException out of addEvent before any intent exists.
        JSONObject json = new JSONObject(str);
        // isNull is true both for a missing key and for a JSON null, so either case gives an empty
        // string; each field below decodes its key twice, once for the check and once for the
        // read.
        String desc = json.isNull(decode(seed & 0x38b, encodedStrings[5], encodedStrings[233])) ? "" : json.getString(decode(seed & 0x38b, encodedStrings[5], encodedStrings[233]));
        String title = json.isNull(decode(encodedStrings[162], encodedStrings[23], encodedStrings[137])) ? "" : json.getString(decode(encodedStrings[162], encodedStrings[23], encodedStrings[137]));
        String name = json.isNull(decode(seed & 0x3cc, encodedStrings[8], encodedStrings[8])) ? "" : json.getString(decode(seed & 0x3cc, encodedStrings[8], encodedStrings[8]));
        String descP = json.isNull(decode(seed - 5, encodedStrings[54], encodedStrings[42])) ? "" : json.getString(decode(seed - 5, encodedStrings[54], encodedStrings[42]));
        // An absent start becomes an empty string, which parseToMillis cannot parse, so start is
        // effectively required.
        String start = json.isNull(decode(221, encodedStrings[74], encodedStrings[8])) ? "" : json.getString(decode(221, encodedStrings[74], encodedStrings[8]));
        String end = json.isNull(decode(seed & 0x3ae, encodedStrings[43], encodedStrings[106])) ? "" : json.getString(decode(seed & 0x3ae, encodedStrings[43], encodedStrings[106]));
        String org = json.isNull(decode(encodedStrings[2], encodedStrings[9], encodedStrings[8])) ? "" : json.getString(decode(encodedStrings[2], encodedStrings[9], encodedStrings[8]));
        String zone = json.isNull(decode(seed & 0x15d, encodedStrings[21], encodedStrings[9])) ? "" : json.getString(decode(seed & 0x15d, encodedStrings[21], encodedStrings[9]));
        String s_details = json.isNull(decode(202, encodedStrings[54], encodedStrings[54])) ? "" : json.getString(decode(202, encodedStrings[54], encodedStrings[54]));
        String recurrenceJson = json.isNull(decode(encodedStrings[148], encodedStrings[53], encodedStrings[54])) ? "" : json.getString(decode(encodedStrings[148], encodedStrings[53], encodedStrings[54]));
        // The negated table entry is the length argument, and three less than it is the key, for
        // the string passed to the Intent constructor.
        int intentArg = -encodedStrings[25];
        Intent intent = new Intent(decode(encodedStrings[34], intentArg, intentArg - 3));
        // This replaces the action the constructor set, so the receiving app sees only the action
        // decoded here.
        intent.setAction(decode(106, encodedStrings[165], encodedStrings[165] - 1));
        intent.putExtra(decode(encodedStrings[154] - 1, encodedStrings[5], -encodedStrings[99]), title);
        intent.putExtra(decode(seed & 0x3d9, encodedStrings[203], encodedStrings[106]), descP);
        // Start and end go in as long extras. Their parse errors are not caught, so an empty or
        // unmatched value propagates out of addEvent and no activity is started.
        intent.putExtra(decode(seed & 0x3c, encodedStrings[63], -encodedStrings[131]), CalendarEvent.parseToMillis(start));
        intent.putExtra(decode(seed + 2, encodedStrings[8], encodedStrings[106]), CalendarEvent.parseToMillis(end));
        intent.putExtra(decode(232, encodedStrings[5], encodedStrings[106]), org);
        // Uses the same decode arguments as the zone lookup above, so this extra name equals that
        // JSON key.
        intent.putExtra(decode(seed & 0x15d, encodedStrings[21], encodedStrings[9]), zone);
        // An empty string means the recurrence field was absent or null, and both recurrence
        // extras are left out.
        if (recurrenceJson != null && !recurrenceJson.equals("")) {
            try {
                Recurrence mRecurrence = new Recurrence(recurrenceJson);
                // If getDate throws after this line, the rule extra stays on the intent and the
                // dates extra is missing.
                intent.putExtra(decode(47, encodedStrings[74], encodedStrings[54]), mRecurrence.getRrule());
                // dates is null when the recurrence JSON has no dates array, and the extra is then
                // an empty string.
                intent.putExtra(decode(seed & 0x16d, encodedStrings[9], encodedStrings[106]), mRecurrence.dates != null ? mRecurrence.getDate(mRecurrence.dates) : "");
            } catch (Exception e) {
                // Any recurrence failure, such as a count outside the short range or the
                // IllegalArgumentException from getRrule, is logged here and the event is still
                // sent.
                AdLog.error(decode(29, -encodedStrings[44], seed & 0x3c), e);
            }
        }

        try {
            if (s_details != null && !s_details.equals("")) {
                // The title is added under a second name before the detail is parsed, so a later
                // parse failure leaves this extra in place.
                intent.putExtra(decode(seed & 0x3e9, encodedStrings[54], encodedStrings[106]), title);
                // Values beginning with the decoded prefix pass through as text; others must match
                // parseToMillis's pattern and are sent as a long, so this one extra name can carry
                // either type.
                if (s_details.startsWith(decode(encodedStrings[148], encodedStrings[34], encodedStrings[148]))) {
                    intent.putExtra(decode(encodedStrings[17], encodedStrings[8], encodedStrings[203]), s_details);
                } else {
                    intent.putExtra(decode(encodedStrings[17], encodedStrings[8], encodedStrings[203]), CalendarEvent.parseToMillis(s_details));
                }
            }
        } catch (Exception e) {
            // A detail failure only prints a stack trace; the intent is still sent without the
            // detail extra.
            e.printStackTrace();
        }
        intent.setType(decode(168, 28, encodedStrings[7]));
        // Name and description are added last; the description extra reuses the exact decode
        // arguments of its JSON key.
        intent.putExtra(decode(seed & 0x3aa, encodedStrings[74], encodedStrings[9]), name);
        intent.putExtra(decode(seed & 0x38b, encodedStrings[5], encodedStrings[233]), desc);
        // Request code 7 marks this call in the activity's result callback. If no installed
        // activity handles the intent, the system throws ActivityNotFoundException, which
        // propagates to the caller.
        activity.startActivityForResult(intent, 7);
    }

    /**
     * Parses with the decoded pattern and time zone, re-formats with the default SimpleDateFormat
     * pattern in that zone, then parses that text again in the same zone. The final value is
     * therefore limited to what the default pattern keeps. Throws ParseException on input that
     * does not match.
     */
    private static long parseToMillis(String str) throws Exception {
        // The zone is set before parsing, so fields are interpreted in the decoded zone rather
        // than the device zone.
        SimpleDateFormat format = new SimpleDateFormat(decode(141, encodedStrings[233], encodedStrings[34]));
        // TimeZone.getTimeZone returns GMT for an id it does not recognise, so an unknown id does
        // not throw.
        format.setTimeZone(TimeZone.getTimeZone(decode(-encodedStrings[25], encodedStrings[43], seed & 0x2c)));
        Date mDate = format.parse(str);
        // Prints to standard output using the device's default zone; the result does not depend on
        // it.
        System.out.println(mDate);
        // The no-argument constructor takes its pattern from the default locale, so how much of
        // the time survives this round trip can differ between devices.
        SimpleDateFormat defaultFormat = new SimpleDateFormat();
        defaultFormat.setTimeZone(TimeZone.getTimeZone(decode(-encodedStrings[25], encodedStrings[43], seed & 0x2c)));
        String sdate = defaultFormat.format(mDate);
        // Parsing the formatter's own text again yields the millis it kept; for example, if the
        // locale pattern has no seconds field, a time with 30 seconds comes back with seconds at
        // zero.
        return defaultFormat.parse(sdate).getTime();
    }

    // Decodes an obfuscated string from the byte table.
    private static String decode(int start, int len, int key) {
        byte[] table = encodedStrings;
        // Reading begins four entries past start.
        int index = start + 4;
        // The first output byte is 121 minus key; key 21 gives 100.
        int value = 121 - key;
        // One byte more than len is produced, so len 0 yields a one-character string.
        int length = len + 1;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            pos = 0;
            value += -index;
            index++;
        } else {
            pos = 0;
        }
        while (true) {
            // The cast keeps the low eight bits, so a running value outside the byte range wraps
            // around.
            out[pos] = (byte) value;
            if (pos == last) {
                // With a high byte of 0, each byte maps to a character from 0 to 255; intern makes
                // equal results the same String object.
                return new String(out, 0).intern();
            }
            pos++;
            // Each further byte is the previous one minus the next table entry; from 100, an entry
            // of 3 gives 97. Running past the table end throws ArrayIndexOutOfBoundsException.
            value += -table[index];
            index++;
        }
    }

    /**
     * Parses a recurrence JSON object into frequency, count, until, explicit dates and five
     * numeric lists, then renders them as one rule string through getRrule and as joined dates
     * through getDate.
     */
    public static class Recurrence {
        /**
         * Used only by Recurrence.decode, which shadows the outer method; its entries also serve
         * as that method's arguments.
         */
        private static final byte[] encodedStrings = new byte[]{
            19, -25, -24, 17, 11, -8, 10, 16, 18, -32,
            47, -23, 44, 9, 16, -2, 15, 16, -5, 23,
            14, -11, 21, -5, 33, -2, 12, 9, 16, -2,
            6, 7, 34, -18, 22, -3, 22, 14, -6, 19,
            -1, 32, 33, -2, 12, 9, 16, -2, -1, 26,
            -48, -16, 42, 13, 1, 3, -33, -16, 12, 33,
            8, -8, 10, 16, 13, 11, -8, 7, 34, 4,
            -32, 47, -13, 24, 10, 16, 15, 16, -5, 23,
            14, -11, 21, 29, -11, 12, 21, 14, -1, 16,
            9, -32, 39, 29, -5, 24, 33, -11, 7, 34,
            -18, 10, 10, 10, -34, 10, 33, 10, -51, 55,
            -35, 43, 10, 47, 10, 16, 10, -66, 61, -41,
            3, 16, -1, 13, -5, 29, 2, 3, 19, -3,
            24, 22, -3, 22, -10, 33, 10, -10, 6, 27,
            -4, 7, 34, -18, 22, -8, -8, 12, 9, 16,
            -2, 21, -32, 47, -11, 22, 6, 27, 12, 7,
            34, 4, -32, 47, -23, 44, 9, 16, -2, -2,
            10, 10, 10, -66, 42, 10, -22, 65, 10, 7,
            34, 4, -32, 47, -11, 22, 6, 27
        };
        /**
         * Feeds many Recurrence decode arguments, so any change alters the strings they produce.
         */
        private static int seed = 254;
        /**
         * Each key field holds the string that the matching read in the constructor decodes again
         * from identical arguments.
         */
        final String byDayKey;
        final String byMonthDayKey;
        final String byWeekNoKey;
        final String byYearDayKey;
        final String byMonthKey;
        final String countKey;
        final String datesKey;
        final String freqKey;
        final JSONObject json;
        final String untilKey;
        short[] byDay;
        short[] byMonthDay;
        short[] byYearDay;
        short[] byWeekNo;
        short[] byMonth;

        /**
         * Seven strings indexed directly by byDay values in getDate(short[]).
         */
        String[] labels;
        /**
         * Zero stands for absent, both when parsed and when getRrule decides whether to emit a
         * count.
         */
        short count;
        String freq;
        String[] dates;
        String until;

        public Recurrence(String str) throws NullPointerException, JSONException {
            // All seven labels share the same len argument and differ only in start and key.
            String[] strArr = new String[7];
            strArr[0] = decode(encodedStrings[22], encodedStrings[54], seed & 0x27);
            strArr[1] = decode(121, encodedStrings[54], encodedStrings[12]);
            strArr[2] = decode(175, encodedStrings[54], encodedStrings[54] | 36);
            strArr[3] = decode(encodedStrings[32], encodedStrings[54], encodedStrings[32]);
            strArr[4] = decode(encodedStrings[6], encodedStrings[54], encodedStrings[54] | 36);
            strArr[5] = decode(-encodedStrings[110], encodedStrings[54], -encodedStrings[108]);
            strArr[6] = decode(encodedStrings[24], encodedStrings[54], seed & 0x27);
            this.labels = strArr;
            this.freqKey = decode(145, encodedStrings[60], encodedStrings[0]);
            this.countKey = decode(103, encodedStrings[31], encodedStrings[7]);
            this.untilKey = decode(seed & 0x37, encodedStrings[30], seed & 0x15);
            this.datesKey = decode(seed & 0x160, encodedStrings[53], seed & 0x15);
            this.byDayKey = decode(seed & 0x170, encodedStrings[13], encodedStrings[22]);
            this.byMonthDayKey = decode(seed & 0x15, encodedStrings[6], encodedStrings[22]);
            this.byYearDayKey = decode(encodedStrings[54] - 1, encodedStrings[13], encodedStrings[22]);
            this.byWeekNoKey = decode(seed & 0x3af, encodedStrings[4], encodedStrings[126]);
            this.byMonthKey = decode(encodedStrings[41], encodedStrings[4], encodedStrings[26]);
            // Parsing comes after every key is decoded; a malformed string throws JSONException
            // out of the constructor.
            this.json = new JSONObject(str);
            this.freq = this.json.isNull(decode(145, encodedStrings[60], encodedStrings[0])) ? "" : this.json.getString(decode(145, encodedStrings[60], encodedStrings[0]));
            // Parsing the string form means a value such as 40000 or 2.5 throws
            // NumberFormatException out of the constructor.
            this.count = this.json.isNull(decode(103, encodedStrings[31], encodedStrings[7])) ? 0 : Short.parseShort(this.json.getString(decode(103, encodedStrings[31], encodedStrings[7])));
            this.until = this.json.isNull(decode(seed & 0x37, encodedStrings[30], seed & 0x15)) ? "" : this.json.getString(decode(seed & 0x37, encodedStrings[30], seed & 0x15));
            // getJSONArray throws JSONException when the value exists but is not an array.
            JSONArray jSONArray = this.json.isNull(decode(seed & 0x160, encodedStrings[53], seed & 0x15)) ? null : this.json.getJSONArray(decode(seed & 0x160, encodedStrings[53], seed & 0x15));
            if (jSONArray != null) {
                // Entries keep their JSON order and are not checked until getDate parses them.
                this.dates = new String[jSONArray.length()];
                for (int i = 0; i < this.dates.length; i++) {
                    this.dates[i] = jSONArray.getString(i);
                }
            }
            // Each list is null when its key is missing or null and an empty array when the JSON
            // array is empty; getRrule treats these cases differently.
            this.byDay = parseShortArray(decode(seed & 0x170, encodedStrings[13], encodedStrings[22]));
            this.byMonthDay = parseShortArray(decode(seed & 0x15, encodedStrings[6], encodedStrings[22]));
            this.byYearDay = parseShortArray(decode(encodedStrings[54] - 1, encodedStrings[13], encodedStrings[22]));
            this.byWeekNo = parseShortArray(decode(seed & 0x3af, encodedStrings[4], encodedStrings[126]));
            this.byMonth = parseShortArray(decode(encodedStrings[41], encodedStrings[4], encodedStrings[26]));
        }

        /**
         * Reads the named JSON array as shorts. getInt throws JSONException for elements it cannot
         * read as an int, and the cast keeps the low 16 bits, so 40000 becomes -25536.
         */
        private short[] parseShortArray(String str) throws NullPointerException, JSONException {
            short[] sArr;
            JSONArray jSONArray = this.json.isNull(str) ? null : this.json.getJSONArray(str);
            if (jSONArray != null) {
                sArr = new short[jSONArray.length()];
                for (int i = 0; i < sArr.length; i++) {
                    sArr[i] = (short) jSONArray.getInt(i);
                }
            } else {
                sArr = null;
            }
            return sArr;
        }

        /**
         * Maps each number n to labels[n] and joins the labels with the decoded separator; [1, 3]
         * gives labels[1], separator, labels[3]. A value outside 0 to 6 throws
         * ArrayIndexOutOfBoundsException, and an empty array yields "".
         */
        public String getDate(short[] sArr) {
            String str = "";
            for (int i = 0; i < sArr.length; i++) {
                if (i == 0) {
                    str = str + this.labels[sArr[i]];
                } else {
                    // The same separator decode is used in join and in getDate(String[]).
                    str = str + decode(seed & 0x170, encodedStrings[54] - 1, encodedStrings[54] - 1 | 77) + this.labels[sArr[i]];
                }
            }
            return str;
        }

        /** Joins the numbers with the separator of getDate(short[]). An empty array yields "". */
        private String join(short[] sArr) {
            String str = "";
            for (int i = 0; i < sArr.length; i++) {
                str = str + (i == 0 ? "" : decode(seed & 0x170, encodedStrings[54] - 1, encodedStrings[54] - 1 | 77)) + sArr[i];
            }
            return str;
        }

        /**
         * Parses each entry with the decoded input pattern and reformats it with the decoded
         * output pattern, both in the default zone, then joins the results with the shared
         * separator. One unmatched entry throws ParseException and fails the whole call.
         */
        public String getDate(String[] strArr) throws Exception {
            String str = "";
            for (int i = 0; i < strArr.length; i++) {
                if (i == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decode(encodedStrings[13], encodedStrings[13], encodedStrings[54] - 1));
                    Date parse = simpleDateFormat.parse(strArr[i]);
                    // The printed line is diagnostic only and does not feed into the result.
                    System.out.println(decode(seed & 0x383, encodedStrings[55], encodedStrings[22]) + parse);
                    str = str + new SimpleDateFormat(decode(seed & 0x14f, encodedStrings[0], encodedStrings[54] - 1)).format(parse);
                } else {
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(decode(encodedStrings[13], encodedStrings[13], encodedStrings[54] - 1));
                    Date parse2 = simpleDateFormat2.parse(strArr[i]);
                    System.out.println(decode(seed & 0x383, encodedStrings[55], encodedStrings[22]) + parse2);
                    str = str + decode(seed & 0x170, encodedStrings[54] - 1, encodedStrings[54] - 1 | 77) + new SimpleDateFormat(decode(seed & 0x14f, encodedStrings[0], encodedStrings[54] - 1)).format(parse2);
                }
            }
            return str;
        }

        /**
         * Single-value form of the conversion above, used by getRrule for the until value.
         */
        public String getDate(String str) throws Exception {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decode(encodedStrings[13], encodedStrings[13], encodedStrings[54] - 1));
            Date parse = simpleDateFormat.parse(str);
            System.out.println(decode(seed & 0x383, encodedStrings[55], encodedStrings[22]) + parse);
            return new SimpleDateFormat(decode(seed & 0x14f, encodedStrings[0], encodedStrings[54] - 1)).format(parse);
        }

        /**
         * Appends each present part followed by the same decoded terminator. The parts always come
         * in this order: frequency, count, until, then the by-lists. A count of 0 is treated as
         * absent. An until date or a day that cannot be converted throws IllegalArgumentException.
         */
        public String getRrule() {
            StringBuilder sb = new StringBuilder();
            try {
                // An empty frequency, which is also the result of a missing key, emits no
                // frequency part.
                if (this.freq != null && !this.freq.equals("")) {
                    sb.append(decode(-encodedStrings[50], encodedStrings[69], -encodedStrings[108]) + this.freq + decode(83, encodedStrings[54] - 1, encodedStrings[54] - 1 | 62));
                }
                if (0 != this.count) {
                    sb.append(decode(163, encodedStrings[60], -encodedStrings[50]) + this.count + decode(83, encodedStrings[54] - 1, encodedStrings[54] - 1 | 62));
                }
                if (this.until != null && !this.until.equals("")) {
                    // An unparsable until makes getDate throw, and the catch below turns that into
                    // IllegalArgumentException, so no partial rule is returned.
                    sb.append(decode(59, -encodedStrings[18], seed & 0x25) + getDate(this.until) + decode(83, encodedStrings[54] - 1, encodedStrings[54] - 1 | 62));
                }
                if (this.byDay != null) {
                    // An empty byDay array still appends the prefix and terminator with nothing
                    // between them; only null skips the part.
                    sb.append(decode(83, -encodedStrings[18], encodedStrings[109]) + getDate(this.byDay) + decode(83, encodedStrings[54] - 1, encodedStrings[54] - 1 | 62));
                }
                if (this.byMonthDay != null) {
                    // Numeric lists go through join, which writes raw numbers, unlike byDay, which
                    // goes through labels.
                    sb.append(decode(155, encodedStrings[6], encodedStrings[109]) + join(this.byMonthDay) + decode(83, encodedStrings[54] - 1, encodedStrings[54] - 1 | 62));
                }
                if (this.byYearDay != null) {
                    sb.append(decode(encodedStrings[12], encodedStrings[13], encodedStrings[109]) + join(this.byYearDay) + decode(83, encodedStrings[54] - 1, encodedStrings[54] - 1 | 62));
                }
                if (this.byWeekNo != null) {
                    sb.append(decode(seed & 0x178, encodedStrings[60], encodedStrings[109]) + join(this.byWeekNo) + decode(83, encodedStrings[54] - 1, encodedStrings[54] - 1 | 62));
                }
                if (this.byMonth != null) {
                    sb.append(decode(137, encodedStrings[31], encodedStrings[109]) + join(this.byMonth) + decode(83, encodedStrings[54] - 1, encodedStrings[54] - 1 | 62));
                }
                new StringBuilder().append(decode(seed >>> 1, encodedStrings[30], encodedStrings[92])).append(sb.toString());
                AdLog.debug();
            } catch (Exception e) {
                // Wrapping every checked or unchecked failure gives callers a single exception
                // type to catch.
                throw new IllegalArgumentException(e);
            }
            return sb.toString();
        }

        // Decodes an obfuscated string from the byte table.
        private static String decode(int start, int len, int key) {
            byte[] table = Recurrence.encodedStrings;
            int length = len + 1;
            // The first output byte is 121 minus key; key 21 gives 100.
            int value = 121 - key;
            // start counts down from 179, so start 179 begins at index 0 and a start above 179
            // throws ArrayIndexOutOfBoundsException.
            int index = 179 - start;
            byte[] out = new byte[length];
            int pos;
            if (table == null) {
                value = index + length - 10;
                index++;
                pos = 0;
            } else {
                pos = 0;
            }
            while (true) {
                int next = pos + 1;
                out[pos] = (byte) value;
                if (next == length) {
                    // Uses the same byte-to-character mapping and interning as the outer decode.
                    return new String(out, 0).intern();
                }
                // Each step adds the table entry minus 10 to the previous value; from 100, an
                // entry of 13 gives 103.
                value = table[index] + value - 10;
                index++;
                pos = next;
            }
        }
    }
}
