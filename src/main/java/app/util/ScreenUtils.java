package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.SuperscriptSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.DockAreaPosition;
import com.google.gson.Gson;

import net.jpountz.lz4.LZ4Factory;

import org.opencv.core.Mat;
import org.opencv.core.Point;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's grab-bag of static helpers: display units and views, state drawables, the byte
 * decoding of device frames (ints and chars big-endian, floats, doubles and longs little-endian,
 * as the frame parsers copy them), request ids, LZ4, area/time formatting and list copies.
 */
public class ScreenUtils {
    private static final float DESIGN_WIDTH = 1080f;
    private static final double SQUARE_FEET_PER_SQUARE_METER = 10.7639;
    private static final AtomicLong REQUEST_SEQ = new AtomicLong();
    private static final Pattern WHOLE_NUMBER = Pattern.compile("-?[0-9]+");
    private static String requestId = "";
    private static String unitTag;

    // ---- display ----

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dpToPx(App.getContext(), dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int dp2pxByContext(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** A size laid out for a 1080 px wide screen, scaled to this screen's width. */
    public static int scaleToScreen(float value) {
        return (int) (value * App.getScreenWidth() / DESIGN_WIDTH);
    }

    public static int scaleWidth(float value) {
        return scaleToScreen(value);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet() {
        return isTablet(App.getContext());
    }

    public static boolean isLandscape() {
        return App.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isWideScreen() {
        return App.getScreenWidth() > App.getScreenHeight();
    }

    /** A view's size as it wants to be when nothing limits it: {width, height}. */
    public static int[] measureView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /** A view's laid-out size, or its measured size before the first layout. */
    public static int[] getViewSize(View view) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return new int[]{view.getWidth(), view.getHeight()};
        }
        return measureView(view);
    }

    public static int[] getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static Bitmap captureView(View view) {
        return captureView(view, view.getWidth(), view.getHeight());
    }

    public static Bitmap captureView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap getBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap loadBitmap(Drawable drawable) {
        return getBitmap(drawable);
    }

    /** Lets the window pan so that the focused field stays above the soft keyboard. */
    public static void assistActivity(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /** Panning is needed where the screen is too short to resize around the keyboard. */
    public static boolean isAdjustPanNeeded() {
        return App.getScreenHeight() < dpToPx(640f);
    }

    public static boolean copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    // ---- drawables and colours ----

    /** Normal, pressed and selected images of one button as a state list. */
    public static Drawable getStateDrawable(Context context, int normalId, int pressedId, int selectedId) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, ContextCompat.getDrawable(context, pressedId));
        drawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(context, selectedId));
        drawable.addState(new int[]{android.R.attr.state_checked}, ContextCompat.getDrawable(context, selectedId));
        drawable.addState(new int[]{}, ContextCompat.getDrawable(context, normalId));
        return drawable;
    }

    public static StateListDrawable createStateListDrawable(Context context, int normalId, int pressedId, int selectedId) {
        return (StateListDrawable) getStateDrawable(context, normalId, pressedId, selectedId);
    }

    /** Text colours for the normal, pressed, selected and disabled states (colour resources). */
    public static ColorStateList createColorStateList(int normalId, int pressedId, int selectedId, int disabledId) {
        Context context = App.getContext();
        int[][] states = {
                {android.R.attr.state_pressed}, {android.R.attr.state_selected},
                {-android.R.attr.state_enabled}, {}
        };
        int[] colors = {
                ContextCompat.getColor(context, pressedId), ContextCompat.getColor(context, selectedId),
                ContextCompat.getColor(context, disabledId), ContextCompat.getColor(context, normalId)
        };
        return new ColorStateList(states, colors);
    }

    // ---- bytes ----

    public static int bytesToInt(byte[] b) {
        int value = 0;
        for (int i = 0; i < b.length && i < 4; i++) {
            value = (value << 8) | (b[i] & 0xFF);
        }
        return value;
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }

    public static char bytesToChar(byte[] b) {
        return (char) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
    }

    private static long littleEndian(byte[] b, int count) {
        long value = 0;
        for (int i = Math.min(count, b.length) - 1; i >= 0; i--) {
            value = (value << 8) | (b[i] & 0xFF);
        }
        return value;
    }

    public static float bytesToFloat(byte[] b) {
        return Float.intBitsToFloat((int) littleEndian(b, 4));
    }

    public static double bytesToDouble(byte[] b) {
        return Double.longBitsToDouble(littleEndian(b, 8));
    }

    public static long bytesToLong(byte[] b) {
        return littleEndian(b, 8);
    }

    public static String bytesToHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    public static String toHexString(byte[] b) {
        return bytesToHex(b);
    }

    public static String bytes2HexString(byte[] b) {
        return bytesToHex(b);
    }

    /** Each byte as 8 binary digits, most significant bit first. */
    public static String bytesToBinaryString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            String s = Integer.toBinaryString(x & 0xFF);
            for (int i = s.length(); i < 8; i++) {
                sb.append('0');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    public static String bytesToBinary(byte[] b) {
        return bytesToBinaryString(b);
    }

    /** LZ4 block data of a device reply, back to its sourceSize bytes; null when it does not unpack to that size. */
    public static byte[] decompressLz4(byte[] data, int sourceSize, String tag) {
        try {
            return LZ4Factory.fastestInstance().fastDecompressor().decompress(data, sourceSize);
        } catch (RuntimeException e) {
            NoopReporter.getInstance().report(tag + " lz4 " + e);
            return null;
        }
    }

    public static byte[] decompressMapData(byte[] data, int sourceSize, String tag) {
        return decompressLz4(data, sourceSize, tag);
    }

    // ---- request ids ----

    /**
     * This phone's request id, made on the first request and kept: the robot answers every phone on
     * its topic, and each presenter keeps the replies carrying it (several requests may be in flight
     * at once, as the map screens send them; PhotoWallPresenter compares a reply with this call).
     */
    public static String generateRequestId() {
        if (requestId.isEmpty()) {
            requestId = System.currentTimeMillis() + "" + REQUEST_SEQ.incrementAndGet() % 1000;
        }
        return requestId;
    }

    public static String newRequestId() {
        return generateRequestId();
    }

    public static String getRequestId() {
        return requestId;
    }

    // ---- numbers, versions, text ----

    /** Folder of the video screen's captures and recordings (the app's external files folder). */
    public static String getScreenPath() {
        return StoragePaths.getExternalFilesDirPath();
    }

    /** The first whole number in a text ("120h" gives 120, "539994.0" gives 539994); 0 when there is none. */
    public static int parseNumber(String text) {
        if (text == null) {
            return 0;
        }
        Matcher number = WHOLE_NUMBER.matcher(text);
        return number.find() ? Integer.parseInt(number.group()) : 0;
    }

    /** Compares dotted versions part by part as numbers: negative, 0 or positive. */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseNumber(a[i]) : 0;
            int y = i < b.length ? parseNumber(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /** 6 to 20 characters with at least one letter and one digit. */
    public static boolean isPasswordValid(String password) {
        return password != null && password.matches("^(?=.*[A-Za-z])(?=.*[0-9]).{6,20}$");
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    public static double getDistance(double x1, double y1, double x2, double y2) {
        return distance(x1, y1, x2, y2);
    }

    /** Distance from (px, py) to the segment (x1, y1)-(x2, y2). */
    public static double pointToLineDistance(double x1, double y1, double x2, double y2, double px, double py) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double len2 = dx * dx + dy * dy;
        if (len2 == 0) {
            return distance(x1, y1, px, py);
        }
        double t = Math.max(0, Math.min(1, ((px - x1) * dx + (py - y1) * dy) / len2));
        return distance(x1 + t * dx, y1 + t * dy, px, py);
    }

    // ---- units, areas and times ----

    public static boolean isFootUnit(String tag) {
        return "foot".equals(tag);
    }

    public static void applyUnit(String tag) {
        unitTag = tag;
    }

    private static boolean footUnit() {
        if (unitTag == null) {
            unitTag = SettingsStore.getKeyCurUnitTag();
        }
        return isFootUnit(unitTag);
    }

    /** An area in square metres with one decimal. */
    public static String formatArea(String area) {
        try {
            return String.format(Locale.US, "%.1f", Float.parseFloat(area));
        } catch (Exception e) {
            return "0.0";
        }
    }

    public static String parseArea(String area) {
        return formatArea(area);
    }

    /** A device area (m²) in the unit the user picked, one decimal. */
    public static String formatCleanArea(String area) {
        try {
            double value = Double.parseDouble(area);
            if (footUnit()) {
                value *= SQUARE_FEET_PER_SQUARE_METER;
            }
            return String.format(Locale.US, "%.1f", value);
        } catch (Exception e) {
            return area;
        }
    }

    /** The area part of a file name: digits only, "12.5" gives "12_5" when withDecimal. */
    public static String formatAreaTag(String area, boolean withDecimal) {
        String formatted = formatArea(area);
        return withDecimal ? formatted.replace('.', '_') : formatted.substring(0, formatted.indexOf('.'));
    }

    public static String formatDecimal(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** A decimal text with one (oneDecimal) or two decimals. */
    public static String formatDecimal(String value, boolean oneDecimal) {
        try {
            return String.format(Locale.US, oneDecimal ? "%.1f" : "%.2f", Float.parseFloat(value));
        } catch (Exception e) {
            return value;
        }
    }

    /** Seconds to whole minutes, rounded up so a started minute counts. */
    public static String formatDuration(String seconds) {
        try {
            long s = Long.parseLong(seconds.trim());
            return String.valueOf((s + 59) / 60);
        } catch (Exception e) {
            return "0";
        }
    }

    public static String parseDuration(String seconds) {
        return formatDuration(seconds);
    }

    /** Minutes as a whole number for the detail screen. */
    public static String formatCleanTime(String minutes) {
        return String.valueOf(parseNumber(minutes));
    }

    /** A total of seconds as "h:mm", a started minute counting as formatDuration counts it. */
    public static String formatTime(long seconds) {
        long minutes = (seconds + 59) / 60;
        return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
    }

    public static String getCurrentTime(boolean withSeconds) {
        return new SimpleDateFormat(withSeconds ? "HH:mm:ss" : "HH:mm", Locale.getDefault()).format(new Date());
    }

    public static String getMemoryInfo() {
        Runtime rt = Runtime.getRuntime();
        long used = (rt.totalMemory() - rt.freeMemory()) / (1024 * 1024);
        return used + "MB/" + rt.maxMemory() / (1024 * 1024) + "MB";
    }

    /** "m²" or "ft²" after the unit setting, with the 2 raised. */
    public static SpannableString getSquareMeterText() {
        SpannableString s = new SpannableString(footUnit() ? "ft2" : "m2");
        s.setSpan(new SuperscriptSpan(), s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new RelativeSizeSpan(0.6f), s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static SpannableString getSquareMeterSpan() {
        return getSquareMeterText();
    }

    /**
     * What follows the area in a log line, before the " | " its callers append: the area's unit
     * (" m²" or " ft²").
     */
    public static SpannableString separatorSpan() {
        return new SpannableString(TextUtils.concat(" ", getSquareMeterText()));
    }

    // ---- countries ----

    private static final Map<String, String> CALLING_CODES = new HashMap<>();

    static {
        String[] pairs = {"AU", "61", "BE", "32", "CA", "1", "CN", "86", "DE", "49", "ES", "34", "FR", "33", "BG", "359",
                "HK", "852", "IN", "91", "IT", "39", "JP", "81", "KR", "82", "SA", "966", "DK", "45", "MY", "60", "MX", "52",
                "NL", "31", "NZ", "64", "NO", "47", "RU", "7", "AR", "54", "CL", "56", "ID", "62", "AT", "43", "PH", "63",
                "PL", "48", "CH", "41", "SG", "65", "ZA", "27", "FI", "358", "SE", "46", "TH", "66", "AE", "971", "GB", "44",
                "US", "1", "VN", "84", "UA", "380"};
        for (int i = 0; i < pairs.length; i += 2) {
            CALLING_CODES.put(pairs[i], pairs[i + 1]);
        }
    }

    /** A country's calling code as shown next to the phone field ("+86"). */
    public static String formatCountryCode(String country) {
        String code = CALLING_CODES.get(country == null ? "" : country.toUpperCase(Locale.US));
        return "+" + (code == null ? "1" : code);
    }

    public static String formatCode(String country) {
        return formatCountryCode(country);
    }

    /** The country as sent to the robot and matched against the service list ("CN"). */
    public static String toCountryCode(String country) {
        return country == null ? "" : country.toUpperCase(Locale.US);
    }

    public static String buildMapManageInfo(String country) {
        return toCountryCode(country);
    }

    // ---- strings carried in JSON ----

    /**
     * A base64 picture or map from a device reply (any data-URI prefix and line breaks removed),
     * decoded to text of one char a byte (ISO-8859-1), which the callers turn back into the bytes;
     * "" when it is not base64.
     */
    public static String decodeMapString(String data) {
        if (data == null) {
            return null;
        }
        int comma = data.indexOf("base64,");
        String s = comma >= 0 ? data.substring(comma + 7) : data;
        s = s.replace("\\n", "").replace("\\/", "/").replaceAll("\\s", "");
        try {
            return new String(android.util.Base64.decode(s, android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static String decodeMapData(String data) {
        return decodeMapString(data);
    }

    public static String decodeImageString(String data) {
        return decodeMapString(data);
    }

    public static String decodePicture(String data) {
        return decodeMapString(data);
    }

    // ---- lists ----

    public static <T> List<T> copyList(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public static <T> List<T> copyItems(List<T> list) {
        return copyList(list);
    }

    public static <T> List<T> toStringList(List<T> list) {
        return copyList(list);
    }

    public static <T> ArrayList<T> convertList(List<T> list) {
        return new ArrayList<T>(list);
    }

    /** Element-wise copies (through Gson), so changes to the copy leave the source alone. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> list) {
        Gson gson = App.getGson();
        List<T> copy = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                copy.add(item == null ? null : (T) gson.fromJson(gson.toJson(item), item.getClass()));
            }
        }
        return copy;
    }

    public static <T> List<T> toJson(List<T> list) {
        return deepCopy(list);
    }

    /** Same size and the same items in order, compared by their JSON form. */
    public static boolean isSameList(List<?> a, List<?> b) {
        if (a == null || b == null) {
            return a == b;
        }
        Gson gson = App.getGson();
        return gson.toJson(a).equals(gson.toJson(b));
    }

    // ---- device configuration and map data ----

    /** The robot's system configuration (JSON) as a bean. */
    public static DeveloperSystemConfigBean parseSystemConfig(String json) {
        return App.getGson().fromJson(json, DeveloperSystemConfigBean.class);
    }

    public static DeveloperSystemConfigBean parseDeveloperConfig(String json) {
        return parseSystemConfig(json);
    }

    public static DeveloperSystemConfigBean parseDeveloperSystemConfig(String json) {
        return parseSystemConfig(json);
    }

    public static DeveloperSystemConfigBean parseSecurityInfo(String json) {
        return parseSystemConfig(json);
    }

    private static final String[] MAP_DATA_TYPES = {"MAP_LIST", "MAP_INFO", "MAP_PATH", "PATH_COMMAND", "MAP_LAYER", "ROOM_EDIT_INFO"};

    /** The name of a map-manager data type (LucyMapType.MapManageType) for the log. */
    public static String getDataTypeName(int type) {
        return type >= 0 && type < MAP_DATA_TYPES.length ? MAP_DATA_TYPES[type] : "UNKNOWN(" + type + ")";
    }

    public static String describeDataType(int type) {
        return getDataTypeName(type);
    }

    public static String describeMapType(int type) {
        return getDataTypeName(type);
    }

    /**
     * The map of a GET_LUCY_MAP reply (MapGridLoader): its Base64 text of an LZ4 block, unpacked to
     * the reply's lz4 source size; null when it cannot be read.
     */
    public static byte[] downloadBytes(String data, int sourceSize, String tag) {
        try {
            return decompressLz4(android.util.Base64.decode(data, android.util.Base64.DEFAULT), sourceSize, tag);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Whether a touch falls on the dock's area of the map. */
    public static boolean isInDockArea(int x, int y, DockAreaPosition area) {
        return area != null && x >= area.getLeft() && x <= area.getRight() && y >= area.getTop() && y <= area.getBottom();
    }

    /** Whether a map cell lies inside the map. */
    public static boolean isValidPosition(Point point, Mat map) {
        return point != null && map != null && point.x >= 0 && point.y >= 0 && point.x < map.cols() && point.y < map.rows();
    }

    // ---- debug output ----

    private static boolean isDebuggable() {
        return (App.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Detailed error messages are worked out only in debuggable builds. */
    public static boolean isLogEnabled() {
        return isDebuggable();
    }

    /** Developer toasts (such as an invalid URL) show only in debuggable builds. */
    public static boolean shouldShowToast() {
        return isDebuggable();
    }
}
