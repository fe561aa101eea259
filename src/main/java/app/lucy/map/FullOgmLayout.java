/*
 * Turns a raw occupancy-grid image into a cleaned black-and-white map and collects outline points
 * from it. When the new-beauty setting is on, layout hands the whole job to the native
 * OpencvJniHelper. Otherwise it runs a fixed chain of MapUtils steps: threshold, two erode/dilate
 * passes, native gridify and correction, spur pruning, a third pass, an optional second
 * correction, a final threshold, small-region removal and a one-pixel erosion. MapConfig sets some
 * of the sizes; fields with fixed defaults supply the rest. The caller's nodes list receives the
 * points.
 */
package app.lucy.map;

import com.belrero.trifohome.OpencvJniHelper;

import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import app.util.NoopReporter;
import app.util.SettingsStore;

public class FullOgmLayout {
    Scalar fillColor = new Scalar(127.0, 127.0, 127.0);
    private int maxValue = 255;
    private int smoothRadius = 100;
    private int binaryThreshold = 100; //ogm thredshold value
    private int closeSize = 100;
    private int closeDelta = 2;
    private int openSize = 4;
    private int openDelta = 4;

    private int secondOpenSize = 4; //second opening kernel size
    private int secondOpenDelta = 4;

    private int sample1 = 2;
    private int sample0 = 2;
    private int spare1 = 4;
    private int spare0 = 4;
    int spurLength = 30; //spur invalid length
    int noiseSize = 50; //minimum size of a kept region
    /**
     * When false, small dark regions survive the final step untouched.
     */
    boolean removeSmallRegionsEnabled = true;
    private boolean enableFilter = true;
    MapUtils mapUtils = MapUtils.getInstance();

    /**
     * On the native path nodes is left alone and the aux Mat is dropped. On the Java path nodes
     * gains its points before the final erosion, so they come from the mask one pixel before it
     * shrinks.
     */
    public Mat layout(Mat src, MapConfig config, List<Point> nodes, double discretization, boolean trimSpurs, Mat Beauty) {
            //if new map beauty, no need to do others  map expansion
        if(SettingsStore.isNewMapBeauty()) {
            Mat dst = new Mat();
            Mat aux = new Mat();
            //调用opencv 接口，地图处理、美化
            OpencvJniHelper.getInstance().mapBeautification(src, dst, aux, discretization, trimSpurs, Beauty);
            return dst;
        }
            // Scratch and result Mats; some change roles later, as opened and tmp1 do in the third
            // erode/dilate pass.
            Mat thresholdMat = new Mat();
            Mat erodeDefaultMat = new Mat();
            Mat tmp = new Mat();
            Mat dilation_dst = new Mat();
            Mat opened = new Mat();
            Mat smooth = new Mat();
            Mat tmp1 = new Mat();
            mapUtils= MapUtils.getInstance();
            // Every timing report after this prints the milliseconds elapsed since this start.
            long time = System.currentTimeMillis();
            NoopReporter.getInstance().report("FullOgmLayouttime 1111111111111111111111 =time ="+time);
            //threshold
            Imgproc.threshold(src, thresholdMat, config.threshold, maxValue, 0);
            // Erodes then dilates with config's two kernel radii into dilation_dst; tmp only holds
            // the eroded stage.
            mapUtils.morphOpen(thresholdMat, tmp, dilation_dst, config.openKernelSize, config.dilateKernelSize);
            NoopReporter.getInstance().report("FullOgmLayouttime 22222222222222222222222 =time ="+(System.currentTimeMillis()-time));
            mapUtils.applyFlagsFilter(dilation_dst,true, true,true);
            NoopReporter.getInstance().report("FullOgmLayouttime 3333333333333333333333333 =time ="+(System.currentTimeMillis()-time));
            NoopReporter.getInstance().report("FullOgmLayouttime =mMapUtils.layout(dilation_dst, smooth, aae, destair);");

            // Radius 4 for both steps means 9x9 squares, so bright features narrower than nine
            // pixels vanish and are not restored.
            mapUtils.morphOpen(dilation_dst, tmp1, opened, openSize, openDelta);
            NoopReporter.getInstance().report("FullOgmLayout mMapUtils.close(dilation_dst, tmp1, tm");

            NoopReporter.getInstance().report("FullOgmLayouttime 4444444444444444444444444 =time ="+(System.currentTimeMillis()-time));

            //smoothing
            opened.copyTo(smooth);
            // smooth was seeded with a copy of opened so it already matches in size and type when
            // the native gridify step takes it as destination.
            mapUtils.applyEdgeFilter(opened,smooth,config.gridPixelSize);
            NoopReporter.getInstance().report("FullOgmLayouttime 5555555555555555555555555 =time ="+(System.currentTimeMillis()-time));

            //correction
            mapUtils.applyCorrection(smooth,config.correctionSize,smoothRadius);
            NoopReporter.getInstance().report("FullOgmLayouttime 6666666666666666666666666 =time ="+(System.currentTimeMillis()-time));

            //beautify
            mapUtils.applyFlagsFilter(smooth,true, true,true);

            //spurs
            mapUtils.pruneSpurs(smooth, smooth,spurLength);
            NoopReporter.getInstance().report("FullOgmLayouttime 777777777777777777777777 =time ="+(System.currentTimeMillis()-time));

            //second opening
            mapUtils.morphOpen(smooth, opened, tmp1, secondOpenSize, secondOpenDelta);

            // At this point opened has served as scratch for the third pass, and tmp1 holds its
            // result, which every later step works on.
            NoopReporter.getInstance().report("FullOgmLayouttime 888888888888888888888888 =time ="+(System.currentTimeMillis()-time));

            //second correction
            if (config.secondCorrection) {
                // closeDelta (2) goes in as the size and closeSize (100) as the bound size, the
                // slots config.correctionSize and smoothRadius filled in the first correction.
                mapUtils.applyCorrection(tmp1, closeDelta,closeSize);
            }

            Mat binary = new Mat();
            // Re-binarises at 100: a grey 127 pixel becomes 255, while a pixel of exactly 100
            // becomes 0.
            Imgproc.threshold(tmp1, binary, binaryThreshold, maxValue, 0);
            if (removeSmallRegionsEnabled) {
                // Runs in place; dark regions with fewer than noiseSize (50) pixels are turned
                // white.
                mapUtils.removeSmallRegions(binary, binary, noiseSize);
            }

            nodes.addAll(OpencvJniHelper.getInstance().getBeautyPointLists(binary));
            /*收缩一个像素*/
            Imgproc.erode(binary, binary, Imgproc.getStructuringElement(Imgproc.MORPH_RECT,new  org.opencv.core.Size(3,3),new org.opencv.core.Point(1,1)));
         NoopReporter.getInstance().report("FullOgmLayouttime 1010101010101010101010 =time ="+(System.currentTimeMillis()-time));
            return binary;
    }
}
