package app.lucy.map;

import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.Point;

/**
 * Finds the barrier pixels of a rendered barrier layer. Each barrier class is drawn in its own
 * colour (see LucyMapBuilder.colorForLabel): shoes brown, wires blue, socks purple, stands cyan.
 */
public class BarrierDetector {
    private static final int[][] COLORS = {{130, 97, 43}, {82, 190, 218}, {204, 0, 255}, {0, 255, 255}};
    private static BarrierDetector instance;

    public static synchronized BarrierDetector getInstance() {
        if (instance == null) {
            instance = new BarrierDetector();
        }
        return instance;
    }

    /** Appends the (x, y) of every pixel of each barrier colour to the matching list. */
    public void detectBarriers(Mat mat, List<Point> shoePoints, List<Point> wirePoints, List<Point> sockPoints, List<Point> standPoints) {
        if (mat == null || mat.empty() || mat.channels() < 3) {
            return;
        }
        List<Point>[] out = new List[]{shoePoints, wirePoints, sockPoints, standPoints};
        int channels = mat.channels();
        byte[] pixels = new byte[(int) (mat.total() * channels)];
        Mat src = mat.isContinuous() ? mat : mat.clone();
        src.get(0, 0, pixels);
        for (int i = 0; i < mat.total(); i++) {
            int r = pixels[i * channels] & 0xff, g = pixels[i * channels + 1] & 0xff, b = pixels[i * channels + 2] & 0xff;
            for (int k = 0; k < COLORS.length; k++) {
                if (r == COLORS[k][0] && g == COLORS[k][1] && b == COLORS[k][2]) {
                    out[k].add(new Point(i % mat.cols(), i / mat.cols()));
                    break;
                }
            }
        }
    }
}
